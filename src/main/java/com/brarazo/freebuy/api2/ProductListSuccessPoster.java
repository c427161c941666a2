/*
 * Hands the parsed ProductListBean to the callback held by ProductListResponseHandler when the
 * posted runnable runs.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.ProductListBean;

class ProductListSuccessPoster implements Runnable {
    final ProductListResponseHandler handler;
    final ProductListBean products;

    ProductListSuccessPoster(ProductListResponseHandler handler, ProductListBean products) {
        this.handler = handler;
        this.products = products;
    }

    @Override
    public void run() {
        handler.callback.onSuccess(products);
    }
}
