package com.brarazo.freebuy.api2;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarazo.freebuy.bean.ServerResultBean;

import org.apache.http.Header;

class ShareTaskResultHandler extends AsyncHttpResponseHandler {
    final TaskApi client;
    final BaseApi.ResultCallback listener;

    ShareTaskResultHandler(TaskApi client, BaseApi.ResultCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * The error is reported on this callback's thread before posting; the listener hears of it
     * only when mainHandler runs the delivery.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] error, Throwable e) {
        /** Report */
        client.reportError(e);
        client.mainHandler.post(new ShareTaskErrorDelivery(this, error));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        // Expects a non-null body, decoded with the platform default charset; invalid JSON makes
        // fromJson throw and nothing is posted.
        String text = new String(body);
        ServerResultBean bean = new Gson().fromJson(text, ServerResultBean.class);

        client.mainHandler.post(new ShareTaskResultDelivery(this, bean));
    }
}
