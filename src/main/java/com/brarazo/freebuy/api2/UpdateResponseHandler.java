/*
 * Parses the update-check reply with Gson into UpdateBean and posts success or failure through the
 * MainManager requester's mainHandler to the callback.
 */
package com.brarazo.freebuy.api2;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarazo.freebuy.bean.UpdateBean;

import org.apache.http.Header;

class UpdateResponseHandler extends AsyncHttpResponseHandler {
    final MainManager requester;
    final BaseApi.ResultCallback callback;

    UpdateResponseHandler(MainManager requester, BaseApi.ResultCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            final String content = new String(responseBody);
            // Malformed JSON or a null body throws here, and the catch reroutes it to onFailure
            // with the same body.
            final UpdateBean update = new Gson().fromJson(content, UpdateBean.class);
            requester.mainHandler.post(new UpdateSuccessPoster(this, update));
        } catch (RuntimeException e) {
            onFailure(statusCode, headers, responseBody, e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // reportError ignores a null error; the failure poster always runs.
        requester.reportError(error);
        requester.mainHandler.post(new UpdateFailurePoster(this, responseBody));
    }
}
