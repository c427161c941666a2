/*
 * Delivers a failed product-list reply to the callback held by ProductListResponseHandler.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.common.AppInstallUtil;

class ProductListFailurePoster implements Runnable {
    final ProductListResponseHandler handler;
    final byte[] body;

    ProductListFailurePoster(ProductListResponseHandler handler, byte[] body) {
        this.handler = handler;
        this.body = body;
    }

    @Override
    public void run() {
        String error = "";
        // A body reported empty gives an empty error string; otherwise the bytes are decoded as
        // text.
        if (!AppInstallUtil.isEmpty(body)) {
            error = new String(body);
        }
        handler.callback.onFailure(error);
    }
}
