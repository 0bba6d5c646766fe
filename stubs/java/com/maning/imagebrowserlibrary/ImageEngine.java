/* Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary), which Maven Central does not serve: only the members this app calls. */
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** 图片浏览器的图片加载引擎：把 url 加载进 imageView，加载结束后隐藏 progressView */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView, View progressView);
}
