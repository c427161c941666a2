/*
 * Runnable that TaskListHandler posts to the main handler on a network error or a Gson parse
 * error; the callback's onFailure receives the body as text, or an empty string when the body is
 * empty.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.common.AppInstallUtil;

/**
 * The error handling after the async request fails
 * 处理异步网络请求返回的错误信息
 */
class TaskErrorPoster implements Runnable {
    final byte[] body;
    final TaskListHandler handler;

    TaskErrorPoster(TaskListHandler handler, byte[] body) {
        this.handler = handler;
        this.body = body;
    }

    @Override
    public void run() {
        String resultString = "";

        if (!AppInstallUtil.isEmpty(body)) {
            resultString = new String(body);
        }
        handler.callback.onFailure(resultString);
    }
}
