package com.brarazo.freebuy.api2;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarazo.freebuy.bean.ServerResultBean;

import org.apache.http.Header;

import com.brarazo.freebuy.api2.BaseApi.ResultCallback;

/**
 * Handles the async request result as a ServerResultBean
 */
class ServerResultHandler extends AsyncHttpResponseHandler {
    final AccountApi owner;
    /**
     * Raw ResultCallback: a listener typed for another bean compiles, but fails with a
     * ClassCastException once the bean reaches it.
     */
    final ResultCallback callback;

    ServerResultHandler(AccountApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * reportError runs on the callback thread before the post. The listener later receives only
     * the body text, never the Throwable.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable cause) {
        // The error handling
        owner.reportError(cause);
        owner.mainHandler.post(new ServerErrorPoster(this, body));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            // The success resolution
            String resultString = new String(body);
            // Parsed before posting, so the listener gets a bean. A null body or malformed JSON
            // throws here, and the catch below hands that to onFailure.
            ServerResultBean result = new Gson().fromJson(resultString, ServerResultBean.class);

            owner.mainHandler.post(new ServerResultPoster(this, result));
        } catch (RuntimeException e) {
            onFailure(statusCode, headers, body, e);
        }
    }
}
