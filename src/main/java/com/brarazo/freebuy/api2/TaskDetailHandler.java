/*
 * Parses a successful body into a TaskDetailBean with Gson and posts a TaskDetailDelivery;
 * failures go to client.reportError, then a TaskDetailErrorDelivery is posted, both through
 * client.mainHandler.
 */
package com.brarazo.freebuy.api2;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarazo.freebuy.bean.TaskDetailBean;

import org.apache.http.Header;

class TaskDetailHandler extends AsyncHttpResponseHandler {
    final TaskApi client;
    final BaseApi.ResultCallback listener;

    TaskDetailHandler(TaskApi client, BaseApi.ResultCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] error, Throwable e) {
        /** Report */
        client.reportError(e);
        client.mainHandler.post(new TaskDetailErrorDelivery(this, error));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            // A null body or invalid JSON throws here, so no TaskDetailBean is posted; the catch
            // below hands that to onFailure.
            String text = new String(body);
            // For an empty but non-null body Gson returns null, so listener.onSuccess then
            // receives null instead of a bean.
            TaskDetailBean bean = new Gson().fromJson(text, TaskDetailBean.class);

            client.mainHandler.post(new TaskDetailDelivery(this, bean));
        } catch (RuntimeException e) {
            // Reusing the body as error bytes makes the failure message the reply text, not the
            // exception.
            onFailure(statusCode, headers, body, e);
        }
    }
}
