/*
 * Parses a successful body into a RegisterTaskBean with Gson and posts a RegisterTaskDelivery;
 * failures go to client.reportError, then a RegisterTaskErrorDelivery is posted, both through
 * client.mainHandler.
 */
package com.brarazo.freebuy.api2;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarazo.freebuy.bean.RegisterTaskBean;

import org.apache.http.Header;

class RegisterTaskHandler extends AsyncHttpResponseHandler {
    final TaskApi client;
    final BaseApi.ResultCallback listener;

    RegisterTaskHandler(TaskApi client, BaseApi.ResultCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] error, Throwable e) {
        /** Report */
        client.reportError(e);
        client.mainHandler.post(new RegisterTaskErrorDelivery(this, error));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            // A null body or invalid JSON throws here, so no RegisterTaskBean is posted; the catch
            // below hands that to onFailure.
            String text = new String(body);
            // For an empty but non-null body Gson returns null, so listener.onSuccess then
            // receives null instead of a bean.
            RegisterTaskBean bean = new Gson().fromJson(text, RegisterTaskBean.class);

            client.mainHandler.post(new RegisterTaskDelivery(this, bean));
        } catch (RuntimeException e) {
            // Reusing the body as error bytes makes the failure message the reply text, not the
            // exception.
            onFailure(statusCode, headers, body, e);
        }
    }
}
