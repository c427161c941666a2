/*
 * Turns a reply into a ServerResultBean with fastjson rather than Gson. Success or failure is
 * posted through the MainManager requester's mainHandler to the caller's callback.
 */
package com.brarazo.freebuy.api2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarazo.freebuy.bean.ServerResultBean;

import org.apache.http.Header;

class ServerResultResponseHandler extends AsyncHttpResponseHandler {
    final MainManager requester;
    final BaseApi.ResultCallback callback;

    ServerResultResponseHandler(MainManager requester, BaseApi.ResultCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String content = new String(responseBody);
            // An empty body is handed to onFailure. If parsing throws, the catch below hands that
            // to onFailure as well.
            if (!TextUtils.isEmpty(content)) {
                ServerResultBean result = JSON.parseObject(content, ServerResultBean.class);
                requester.mainHandler.post(new ServerResultSuccessPoster(this, result));
            } else {
                // The null error means reportError logs nothing for an empty body, while the
                // failure poster still runs.
                onFailure(statusCode, headers, responseBody, null);
            }
        } catch (RuntimeException e) {
            onFailure(statusCode, headers, responseBody, e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Runs for library failures and for both rerouted cases above. The poster gets the
        // original body, so the callback's error text is that body or an empty string.
        requester.reportError(error);
        requester.mainHandler.post(new ServerResultFailurePoster(this, responseBody));
    }
}
