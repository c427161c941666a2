/*
 * Thin helpers over the Universal Image Loader singleton: each builds options with memory and disk
 * caching and starts an asynchronous load of url into imageView, passing key to a new
 * ImageLoadListener. The variants add 10-pixel rounded corners, stretching to the view size, and a
 * placeholder drawable for loading, empty url and failure. ImageLoader must be initialised before
 * any of them is called.
 */
package com.brarazo.freebuy.common;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brarazo.freebuy.R;

/**
 * 在imageloader基础上又封装了一层便于在多页面使用<BR>
 * 
 * 
 */
public class ImageDisplayer {

    public static void displayImage(ImageView imageView, int key, String url) {
        // Options are rebuilt on every call; nothing here is shared between loads.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();

        ImageLoader.getInstance().displayImage(url, imageView, options, new ImageLoadListener(key));

    }

    /**
     * 显示圆角图片
     * 
     * @param imageView
     * @param key
     * @param url
     */
    public static void displayRoundedImage(ImageView imageView, int key, String url) {
        int roundPixels = 10;
        // EXACTLY_STRETCHED scales the image to the target size, enlarging it if needed, and the
        // displayer rounds its corners by roundPixels.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(roundPixels))
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

        ImageLoader.getInstance().displayImage(url, imageView, options, new ImageLoadListener(key));

    }

    /**
     * 显示圆角图片，加载中、空地址和失败时显示占位图
     * 
     * @param imageView
     * @param key
     * @param url
     */
    public static void displayImageWithPlaceholder(ImageView imageView, int key, String url) {
        int roundPixels = 10;
        // The same placeholder covers all three states, so a failed load looks like one still
        // loading.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .showImageOnLoading(R.drawable.home_loading)
                .showImageForEmptyUri(R.drawable.home_loading)
                .showImageOnFail(R.drawable.home_loading)
                .displayer(new RoundedBitmapDisplayer(roundPixels))
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

        ImageLoader.getInstance().displayImage(url, imageView, options, new ImageLoadListener(key));

    }

}
