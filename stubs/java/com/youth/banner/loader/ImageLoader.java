/* Stand-in for banner 1.4.x (com.youth.banner, youth5201314), which Maven Central does not serve: only the members this app calls.
 * The app's loader draws each banner item (the Object handed to Banner.update) into the image view the Banner created. */
package com.youth.banner.loader;

import android.content.Context;

import com.youth.banner.view.RoundImageView;

public abstract class ImageLoader {

    /** 把 path（update 传入列表中的一项）显示到 imageView 上 */
    public abstract void displayImage(Context context, Object path, RoundImageView imageView);
}
