/*
 * Waits for a product's share icon to load, then passes the result to loadBitmapInto along with
 * the share URL and the target ImageView.
 */
package com.brarazo.freebuy;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.brarazo.freebuy.bean.ShareLinkBean;

/**
 * 图标二维码加载监听
 */
class ProductShareImageLoader implements ImageLoadingListener {

    final ProductTaskDetailActivity activity;
    final ShareLinkBean shareLink;
    final android.widget.ImageView imageView;

    ProductShareImageLoader(ProductTaskDetailActivity activity, ShareLinkBean shareLink, android.widget.ImageView imageView) {
        this.activity = activity;
        this.shareLink = shareLink;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        // On failure the next step still runs, with a null bitmap instead of the icon. A cancelled
        // load calls nothing, so the next step never happens.
        activity.loadBitmapInto(shareLink.getShareUrl(), imageView, null);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // On success the loaded icon goes on with the share URL so both can be used for the image
        // shown.
        activity.loadBitmapInto(shareLink.getShareUrl(), imageView, bitmap);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
