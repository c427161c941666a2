/*
 * Parses a product-detail reply with Gson into ProductDetailBean. Success or failure is posted
 * through the MainManager requester's mainHandler to the caller's callback.
 */
package com.brarazo.freebuy.api2;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarazo.freebuy.bean.ProductDetailBean;

import org.apache.http.Header;

class ProductDetailResponseHandler extends AsyncHttpResponseHandler {
    final MainManager requester;
    final BaseApi.ResultCallback callback;

    ProductDetailResponseHandler(MainManager requester, BaseApi.ResultCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String content = new String(responseBody);
            // If parsing or decoding throws, the catch reroutes it to onFailure, so the callback's
            // error text is the raw body.
            ProductDetailBean product = new Gson().fromJson(content, ProductDetailBean.class);
            requester.mainHandler.post(new ProductDetailSuccessPoster(this, product));
        } catch (RuntimeException e) {
            onFailure(statusCode, headers, responseBody, e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The error is logged before the failure poster is queued; a null error logs nothing.
        requester.reportError(error);
        requester.mainHandler.post(new ProductDetailFailurePoster(this, responseBody));
    }
}
