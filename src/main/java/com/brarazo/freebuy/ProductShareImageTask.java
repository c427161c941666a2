/*
 * Builds a QR code image for the share URL, using the given bitmap as an input to QrCodeGenerator.
 * It then posts the finished image to the UI thread for display.
 */
package com.brarazo.freebuy;

import com.brarazo.freebuy.common.QrCodeGenerator;

/**
 * 生成二维码图片
 */
class ProductShareImageTask implements java.lang.Runnable {

    final ProductTaskDetailActivity activity;
    final String shareUrl;
    final android.graphics.Bitmap bitmap;
    final android.widget.ImageView imageView;

    ProductShareImageTask(ProductTaskDetailActivity activity, String shareUrl, android.graphics.Bitmap bitmap, android.widget.ImageView imageView) {
        this.activity = activity;
        this.shareUrl = shareUrl;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // Building the code happens on whichever thread runs this task. Only the view update below
        // is moved onto the UI thread.
        final android.graphics.Bitmap qrCode = QrCodeGenerator.createQrCode(shareUrl, 300, 300, bitmap);
        // If generation returns null, no update is posted and the ImageView keeps its current
        // image.
        if (qrCode != null) {
            activity.runOnUiThread(new ProductShareImageUpdater(this, qrCode));
        }
    }
}
