package com.brarazo.freebuy.api2;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarazo.freebuy.bean.OrderListBean;

import org.apache.http.Header;

import com.brarazo.freebuy.api2.BaseApi.ResultCallback;

/**
 * 自定义的处理异步请求返回结果
 */
class OrderListHandler extends AsyncHttpResponseHandler {
    final AccountApi owner;
    /**
     * Raw ResultCallback: it must expect an OrderListBean, or it fails at runtime.
     */
    final ResultCallback callback;

    OrderListHandler(AccountApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * The error is reported first. The listener then gets only the body text, on mainHandler's
     * thread.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable cause) {
        // 网络请求错误
        owner.reportError(cause);
        owner.mainHandler.post(new OrderErrorPoster(OrderListHandler.this, body));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            // 网络请求返回结果
            String result = new String(body);
            // Parsed with fastjson before posting. Invalid JSON throws here, and the catch below
            // hands that to onFailure.
            OrderListBean resultData = JSON.parseObject(result, OrderListBean.class);

            owner.mainHandler.post(new OrderListPoster(OrderListHandler.this, resultData));
        } catch (RuntimeException e) {
            onFailure(statusCode, headers, body, e);
        }
    }
}
