/*
 * Image loader for the image browser library: it loads a URL into an ImageView through Glide as a
 * bitmap and hides the caller's progress view once the load ends, whether it succeeds or fails.
 */
package com.cyvenix.efj.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.cyvenix.efj.R;
import com.maning.imagebrowserlibrary.ImageEngine;

public class GlideImageEngine implements ImageEngine {
    @Override
    public void loadImage(Context context, String url, ImageView imageView, final View progressView) {
        // The request scales the image to fit, shows the placeholder while loading and falls back
        // to the launcher icon on error.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions()
                        .fitCenter()
                        .error(R.mipmap.ic_launcher)
                        .placeholder(R.drawable.default_placeholder))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // progressView is used without a null check, so the caller must pass a
                        // view.
                        progressView.setVisibility(View.GONE);
                        // Returning false lets Glide continue as normal, so the error drawable is
                        // still shown.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        progressView.setVisibility(View.GONE);
                        // Returning false lets Glide set the bitmap into the ImageView itself.
                        return false;
                    }
                })
                .into(imageView);
    }
}
