package com.brarazo.freebuy.api2;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarazo.freebuy.bean.ShareLinkBean;

import org.apache.http.Header;

import com.brarazo.freebuy.api2.BaseApi.ResultCallback;

/**
 * A client-specific class for resolving json strings returned by the request
 */
class ShareLinkHandler extends AsyncHttpResponseHandler {
    final TaskApi owner;
    /**
     * Raw ResultCallback: it must expect a ShareLinkBean, or it fails at runtime.
     */
    final ResultCallback callback;

    ShareLinkHandler(TaskApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * The Throwable goes only to reportError. The delivery posted next carries just the raw body
     * bytes.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable cause) {
        // 网络请求错误
        owner.reportError(cause);
        owner.mainHandler.post(new ShareLinkTextDelivery(this, body));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            // 网络请求返回结果
            String result = new String(body);
            // Parsed before posting. A null body or malformed JSON throws here, and the catch below
            // hands that to onFailure.
            ShareLinkBean resultData = new Gson().fromJson(result, ShareLinkBean.class);

            // 成功收到请求结果后 回调返回结果

            owner.mainHandler.post(new ShareLinkDelivery(this, resultData));
        } catch (RuntimeException e) {
            onFailure(statusCode, headers, body, e);
        }
    }


}
