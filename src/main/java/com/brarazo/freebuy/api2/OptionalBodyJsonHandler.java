/*
 * Handles a response whose body may be absent: a null or zero-length body posts a
 * DeliverNullRunnable, other bodies are parsed by Gson into a ServerResultBean and posted as a
 * DeliverBeanRunnable, and failures go to client.reportError before a DeliverStringRunnable
 * holding the error bytes is posted.
 */
package com.brarazo.freebuy.api2;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarazo.freebuy.bean.ServerResultBean;

import org.apache.http.Header;

class OptionalBodyJsonHandler extends AsyncHttpResponseHandler {
    final BaseApi.ResultCallback listener;
    final UserApi client;

    OptionalBodyJsonHandler(UserApi client, BaseApi.ResultCallback listener) {
        this.listener = listener;
        this.client = client;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] error, Throwable e) {
        /** Report */
        client.reportError(e);

        client.mainHandler.post(new DeliverStringRunnable(this, error));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            // Checked before decoding, so an empty reply skips Gson; a body of only spaces still
            // reaches Gson, which returns null into DeliverBeanRunnable.
            if (body == null || body.length <= 0) {
                client.mainHandler.post(new DeliverNullRunnable(this));
            } else {
                // Only non-empty bodies are decoded; invalid JSON makes fromJson throw, and the
                // catch below hands that to onFailure.
                String text = new String(body);
                ServerResultBean bean = new Gson().fromJson(text, ServerResultBean.class);

                client.mainHandler.post(new DeliverBeanRunnable(this, bean));
            }
        } catch (RuntimeException e) {
            onFailure(statusCode, headers, body, e);
        }
    }
}
