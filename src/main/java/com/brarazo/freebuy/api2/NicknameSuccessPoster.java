/*
 * Delivers the nickname-update ServerResultBean to the callback once posted to AccountApi's
 * main-thread Handler.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.ServerResultBean;

class NicknameSuccessPoster implements Runnable {
    final NicknameResponseHandler handler;
    final ServerResultBean result;

    NicknameSuccessPoster(NicknameResponseHandler handler, ServerResultBean result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public void run() {
        handler.callback.onSuccess(result);
    }
}
