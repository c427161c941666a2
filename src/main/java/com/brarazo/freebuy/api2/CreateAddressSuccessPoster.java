/*
 * Delivers the parsed create-address ServerResultBean to the callback;
 * CreateAddressResponseHandler posts it to AccountApi's main-thread Handler so the callback runs
 * there.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.ServerResultBean;

class CreateAddressSuccessPoster implements Runnable {
    final CreateAddressResponseHandler handler;
    final ServerResultBean result;

    CreateAddressSuccessPoster(CreateAddressResponseHandler handler, ServerResultBean result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public void run() {
        handler.callback.onSuccess(result);
    }
}
