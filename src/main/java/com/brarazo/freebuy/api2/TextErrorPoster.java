package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.common.AppInstallUtil;

/**
 * The error handling after the async request fails for text error message response.
 * 处理异步网络请求返回的错误信息
 */
class TextErrorPoster implements Runnable {
    final byte[] body;
    final CreateAddressResponseHandler handler;

    TextErrorPoster(CreateAddressResponseHandler handler, byte[] body) {
        this.handler = handler;
        this.body = body;
    }

    @Override
    public void run() {
        // Starts as "" so onFailure always gets a non-null string, even when the body is missing
        // or empty.
        String resultString = "";

        if (!AppInstallUtil.isEmpty(body)) {
            // Decoded with the platform default charset.
            resultString = new String(body);
        }
        handler.callback.onFailure(resultString);
    }
}
