/*
 * Decodes a UserApi reply into a ServerResultBean through the same steps as ParsedResponseHandler,
 * but with its own runnables. A non-empty body gives onSuccess(bean). A null or zero-length body
 * gives onSuccess(null). Transport errors and decode exceptions give onFailure with the body text,
 * always after reportError.
 */
package com.brarazo.freebuy.api2;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarazo.freebuy.bean.ServerResultBean;

import org.apache.http.Header;

class ResultResponseHandler extends AsyncHttpResponseHandler {
    final UserApi owner;
    final BaseApi.ResultCallback callback;

    ResultResponseHandler(UserApi api, BaseApi.ResultCallback resultCallback) {
        owner = api;
        callback = resultCallback;
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] body, Throwable throwable) {
        owner.reportError(throwable);
        // DeliverFailureBodyRunnable turns a null or empty body into "" before calling back.
        owner.mainHandler.post(new DeliverFailureBodyRunnable(this, body));
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] body) {
        try {
            // An empty reply counts as success, so the callback's onSuccess must accept null.
            if (body != null && body.length > 0) {
                String response = new String(body);
                ServerResultBean serverResultBean = new Gson().fromJson(response,
                        ServerResultBean.class);
                owner.mainHandler.post(new DeliverResponseBeanRunnable(this, serverResultBean));
            } else {
                owner.mainHandler.post(new DeliverEmptyResponseRunnable(this));
            }
        } catch (RuntimeException e) {
            // The caught exception is reported through onFailure while the undecodable body is
            // still passed on as the failure text.
            onFailure(i, headers, body, e);
        }
    }
}
