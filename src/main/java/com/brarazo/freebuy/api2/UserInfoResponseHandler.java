/*
 * Parses the user-info reply with Gson into UserInfoBean and passes success or failure to the
 * callback through AccountApi's main-thread Handler.
 */
package com.brarazo.freebuy.api2;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarazo.freebuy.bean.UserInfoBean;

import org.apache.http.Header;

class UserInfoResponseHandler extends AsyncHttpResponseHandler {
    final AccountApi accountApi;
    final BaseApi.ResultCallback callback;

    UserInfoResponseHandler(AccountApi accountApi, BaseApi.ResultCallback callback) {
        this.accountApi = accountApi;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] responseBody) {
        try {
            final String content = new String(responseBody);
            // A parse error or a null body throws here; the catch passes i on unchanged as the
            // status code.
            final UserInfoBean user = new Gson().fromJson(content, UserInfoBean.class);
            accountApi.mainHandler.post(new UserInfoSuccessPoster(this, user));
        } catch (RuntimeException e) {
            onFailure(i, headers, responseBody, e);
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable throwable) {
        // Logs any non-null throwable, then queues the failure poster with the raw body.
        accountApi.reportError(throwable);
        accountApi.mainHandler.post(new UserInfoFailurePoster(this, responseBody));
    }
}
