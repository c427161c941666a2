/*
 * Parses the nickname-update reply with Gson into ServerResultBean and hands success or failure to
 * the callback through AccountApi's main-thread Handler.
 */
package com.brarazo.freebuy.api2;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarazo.freebuy.bean.ServerResultBean;

import org.apache.http.Header;

class NicknameResponseHandler extends AsyncHttpResponseHandler {
    final AccountApi accountApi;
    final BaseApi.ResultCallback callback;

    NicknameResponseHandler(AccountApi accountApi, BaseApi.ResultCallback callback) {
        this.accountApi = accountApi;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            final String content = new String(responseBody);
            // A null body or malformed JSON throws a RuntimeException here, which the catch turns
            // into a failure with the same body.
            final ServerResultBean result = new Gson().fromJson(content, ServerResultBean.class);
            accountApi.mainHandler.post(new NicknameSuccessPoster(this, result));
        } catch (RuntimeException e) {
            onFailure(statusCode, headers, responseBody, e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable throwable) {
        // The throwable is logged only when non-null; the failure poster still receives the raw
        // body.
        accountApi.reportError(throwable);
        accountApi.mainHandler.post(new NicknameFailurePoster(this, responseBody));
    }
}
