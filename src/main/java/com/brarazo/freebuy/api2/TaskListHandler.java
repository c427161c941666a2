package com.brarazo.freebuy.api2;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.brarazo.freebuy.bean.TaskListBean;

import org.apache.http.Header;

import com.brarazo.freebuy.api2.BaseApi.ResultCallback;

/**
 * Handles the async request result as a TaskListBean
 */
class TaskListHandler extends AsyncHttpResponseHandler {
    final TaskApi owner;
    /**
     * Raw ResultCallback: it must expect a TaskListBean, or it fails with a ClassCastException at
     * runtime.
     */
    final ResultCallback callback;

    TaskListHandler(TaskApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * reportError gets the Throwable. The listener gets only the body text, later, on
     * mainHandler's thread.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable cause) {
        // The error handling
        owner.reportError(cause);
        owner.mainHandler.post(new TaskErrorPoster(this, body));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            // The success resolution
            String resultString = new String(body);
            // Parsed before posting. A null body or malformed JSON throws here, and the catch below
            // hands that to onFailure.
            TaskListBean result = new Gson().fromJson(resultString, TaskListBean.class);

            owner.mainHandler.post(new TaskListPoster(this, result));
        } catch (RuntimeException e) {
            onFailure(statusCode, headers, body, e);
        }
    }
}
