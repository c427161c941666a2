/*
 * Decodes the product list reply into a ProductListBean with Gson and hands the result to
 * ProductListSuccessPoster or ProductListFailurePoster, posted on the MainManager's mainHandler.
 * Transport failures and any RuntimeException during decoding both end in onFailure, after
 * reportError.
 */
package com.brarazo.freebuy.api2;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarazo.freebuy.bean.ProductListBean;

import org.apache.http.Header;

class ProductListResponseHandler extends AsyncHttpResponseHandler {
    final MainManager owner;
    final BaseApi.ResultCallback callback;

    ProductListResponseHandler(MainManager mainManager, BaseApi.ResultCallback
            resultCallback) {
        owner = mainManager;
        callback = resultCallback;
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] body, Throwable throwable) {
        owner.reportError(throwable);
        // The raw body goes to the poster unchanged. Any conversion to text happens when
        // mainHandler runs it.
        owner.mainHandler.post(new ProductListFailurePoster(this, body));
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] body) {
        try {
            // There is no empty check here: a null body makes new String throw, and the catch
            // turns that into onFailure.
            String bodyString = new String(body);
            ProductListBean productListBean = new Gson().fromJson(bodyString,
                    ProductListBean.class);
            owner.mainHandler.post(new ProductListSuccessPoster(this, productListBean));
        } catch (RuntimeException e) {
            // A 200 reply that is not valid JSON takes the same failure path as a transport error.
            onFailure(i, headers, body, e);
        }
    }
}
