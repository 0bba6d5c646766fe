/*
 * Contract for loading an image URL into an ImageView, and for fetching a network image's bytes
 * through a listener.
 */
package com.calrovia.lshybird.impl;

import android.widget.ImageView;

import com.calrovia.lshybird.utils.ImgUtils;

public interface IImageLoadImpl {

    void load(ImageView target, String url);

    void onGetNetworkImageBytes(String url, ImgUtils.SimpleGetImageBytes listener);
}
