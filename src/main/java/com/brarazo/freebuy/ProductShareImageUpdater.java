/*
 * Runs on the UI thread and puts the finished QR code into the ImageView held by its task.
 */
package com.brarazo.freebuy;

/**
 * 图片更新
 */
class ProductShareImageUpdater implements Runnable {

    final ProductShareImageTask task;
    final android.graphics.Bitmap bitmap;

    ProductShareImageUpdater(ProductShareImageTask task, android.graphics.Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Android views may only be touched on the UI thread, which is why this runs through
        // runOnUiThread instead of inside the task.
        task.imageView.setImageBitmap(bitmap);
    }
}
