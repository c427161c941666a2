/*
 * Handles a response whose body may be absent: a null or zero-length body posts an
 * OptionalBodyEmptyDelivery so the listener gets onSuccess(null), other bodies are parsed by Gson
 * and posted as an OptionalBodyResultDelivery, and failures pass through client.reportError before
 * an OptionalBodyErrorDelivery is posted.
 */
package com.brarazo.freebuy.api2;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarazo.freebuy.bean.ServerResultBean;

import org.apache.http.Header;

class OptionalBodyResultHandler extends AsyncHttpResponseHandler {
    final BaseApi.ResultCallback listener;
    final UserApi client;

    OptionalBodyResultHandler(UserApi client, BaseApi.ResultCallback listener) {
        this.listener = listener;
        this.client = client;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] error, Throwable e) {
        /** Report */
        client.reportError(e);

        client.mainHandler.post(new OptionalBodyErrorDelivery(this, error));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            // Because this check precedes decoding, a zero-length reply counts as success rather
            // than failure; a body of three spaces still reaches Gson and yields a null bean.
            if (body == null || body.length <= 0) {
                client.mainHandler.post(new OptionalBodyEmptyDelivery(this));
            } else {
                // Only non-empty bodies reach Gson; invalid JSON makes fromJson throw, and the
                // catch below hands that to onFailure.
                String text = new String(body);
                ServerResultBean bean = new Gson().fromJson(text, ServerResultBean.class);

                client.mainHandler.post(new OptionalBodyResultDelivery(this, bean));
            }
        } catch (RuntimeException e) {
            onFailure(statusCode, headers, body, e);
        }
    }
}
