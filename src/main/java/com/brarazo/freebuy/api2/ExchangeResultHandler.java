/*
 * Parses a successful body into a ServerResultBean with Gson and posts an ExchangeResultDelivery;
 * failures go to client.reportError, then an ExchangeErrorDelivery is posted, both through
 * client.mainHandler.
 */
package com.brarazo.freebuy.api2;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarazo.freebuy.bean.ServerResultBean;

import org.apache.http.Header;

class ExchangeResultHandler extends AsyncHttpResponseHandler {
    final TaskApi client;
    final BaseApi.ResultCallback listener;

    ExchangeResultHandler(TaskApi client, BaseApi.ResultCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] error, Throwable e) {
        /** Report */
        client.reportError(e);
        client.mainHandler.post(new ExchangeErrorDelivery(this, error));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            // A null body or invalid JSON throws here; the catch below hands that to onFailure.
            String text = new String(body);
            // For an empty but non-null body Gson returns null, so listener.onSuccess then
            // receives null.
            ServerResultBean bean = new Gson().fromJson(text, ServerResultBean.class);

            client.mainHandler.post(new ExchangeResultDelivery(this, bean));
        } catch (RuntimeException e) {
            // Reusing the body as error bytes makes the failure message the reply text, not the
            // exception.
            onFailure(statusCode, headers, body, e);
        }
    }
}
