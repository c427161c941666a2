package com.brarazo.freebuy.api2;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarazo.freebuy.bean.ServerResultBean;

import org.apache.http.Header;

import com.brarazo.freebuy.api2.BaseApi.ResultCallback;

/**
 * Handles the async request result as a ServerResultBean
 */
class TaskResultHandler extends AsyncHttpResponseHandler {
    final TaskApi owner;
    /**
     * Raw ResultCallback: a listener for another bean type compiles, but fails at runtime.
     */
    final ResultCallback callback;

    TaskResultHandler(TaskApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * reportError runs first, on the callback thread. The listener only sees the body text,
     * through mainHandler.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable cause) {
        // The error handling
        owner.reportError(cause);
        owner.mainHandler.post(new TaskResultErrorPoster(this, body));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            // The success resolution
            String resultString = new String(body);
            // Parsed before posting. A null body or malformed JSON throws here, and the catch below
            // hands that to onFailure.
            ServerResultBean result = new Gson().fromJson(resultString, ServerResultBean.class);

            owner.mainHandler.post(new TaskResultPoster(this, result));
        } catch (RuntimeException e) {
            onFailure(statusCode, headers, body, e);
        }
    }
}
