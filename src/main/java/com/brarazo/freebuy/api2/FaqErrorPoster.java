/*
 * Runnable that FaqListHandler posts to the main thread on failure; it passes the response body as
 * text to the callback's onFailure, or an empty string if AppInstallUtil.isEmpty reports the body
 * empty.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.common.AppInstallUtil;

/**
 * 收到错误请求结果后 回调
 */
class FaqErrorPoster implements Runnable {
    final byte[] body;
    final FaqListHandler handler;

    FaqErrorPoster(FaqListHandler handler, byte[] body) {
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
