/*
 * Passes the parsed ServerResultBean to the callback once posted through the requester's
 * mainHandler.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.ServerResultBean;

class ServerResultSuccessPoster implements Runnable {
    final ServerResultResponseHandler handler;
    final ServerResultBean result;

    ServerResultSuccessPoster(ServerResultResponseHandler handler, ServerResultBean result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public void run() {
        handler.callback.onSuccess(result);
    }
}
