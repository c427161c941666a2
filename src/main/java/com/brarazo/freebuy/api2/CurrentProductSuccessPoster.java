package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.ProductDetailBean;

/**
 * Passes the parsed ProductDetailBean to the callback of the current-product request; it is posted
 * through the requester's mainHandler.
 */
class CurrentProductSuccessPoster implements Runnable {
    final CurrentProductResponseHandler handler;
    final ProductDetailBean detail;

    CurrentProductSuccessPoster(CurrentProductResponseHandler handler, ProductDetailBean detail) {
        this.handler = handler;
        this.detail = detail;
    }

    @Override
    public void run() {
        handler.callback.onSuccess(detail);
    }
}
