/*
 * Runnable that ServerCallHandler posts to the main handler, both on a network error and when Gson
 * parsing throws in onSuccess; the callback's onFailure receives the raw body as text, or an empty
 * string when AppInstallUtil.isEmpty reports it empty.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.common.AppInstallUtil;

/**
 * The error handling after the async request fails
 * 处理异步网络请求返回的错误信息
 */
class ServerCallErrorPoster implements Runnable {
    final byte[] body;
    final ServerCallHandler handler;

    ServerCallErrorPoster(ServerCallHandler handler, byte[] body) {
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
