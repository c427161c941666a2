/*
 * Decodes a reply into a ServerResultBean with Gson and reports it to a ResultCallback by posting
 * runnables to the owning UserApi's mainHandler. A non-empty body gives onSuccess(bean). A null or
 * empty body gives onSuccess(null). Transport errors and decode exceptions give onFailure with the
 * body text.
 */
package com.brarazo.freebuy.api2;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarazo.freebuy.bean.ServerResultBean;

import org.apache.http.Header;

class ParsedResponseHandler extends AsyncHttpResponseHandler {
    final UserApi owner;
    final BaseApi.ResultCallback callback;

    ParsedResponseHandler(UserApi api, BaseApi.ResultCallback resultCallback) {
        owner = api;
        callback = resultCallback;
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] body, Throwable throwable) {
        // Decode errors rerouted from onSuccess also pass through reportError here.
        owner.reportError(throwable);
        owner.mainHandler.post(new DeliverFailureRunnable(this,body));
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] body) {
        try {
            // Checking the length first keeps an empty body away from Gson and reports it as a
            // success with no bean.
            if (body != null && body.length > 0) {
                String responseBody = new String(body);
                ServerResultBean serverResultBean = new Gson().fromJson(responseBody,
                        ServerResultBean.class);
                owner.mainHandler.post(new DeliverParsedBeanRunnable(this, serverResultBean));
            } else {
                owner.mainHandler.post(new DeliverEmptyRunnable(this));
            }
        } catch (RuntimeException e) {
            // The original body is passed on, so the callback's onFailure sees the undecodable
            // text, not the exception.
            onFailure(i, headers, body, e);
        }
    }
}
