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
        String content = new String(responseBody);
        // An empty body posts nothing, so neither onSuccess nor onFailure runs for that request.
        // If parsing throws, the post is skipped as well.
        if (!TextUtils.isEmpty(content)) {
            ServerResultBean result = JSON.parseObject(content, ServerResultBean.class);
            requester.mainHandler.post(new ServerResultSuccessPoster(this, result));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        requester.reportError(error);
        requester.mainHandler.post(new ServerResultFailurePoster(this, responseBody));
    }
}
