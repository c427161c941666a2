/*
 * Image-load listener created per ImageDisplayer call with the caller's integer key; it overrides
 * only onLoadingComplete, keeping the other SimpleImageLoadingListener callbacks.
 */
package com.brarazo.freebuy.common;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * 加载图片的监听器<BR>
 * 
 * 
 */
class ImageLoadListener extends SimpleImageLoadingListener {

    private int index = 1000;

    public ImageLoadListener(int index) {
        this.index = index;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

}
