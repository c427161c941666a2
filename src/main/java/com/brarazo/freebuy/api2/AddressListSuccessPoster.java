/*
 * Hands a parsed AddressListBean to the request's callback; it is posted to AccountApi's
 * main-thread Handler, so the callback runs on the UI thread.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.AddressListBean;

class AddressListSuccessPoster implements Runnable {
    final AddressListResponseHandler handler;
    final AddressListBean addresses;

    AddressListSuccessPoster(AddressListResponseHandler handler, AddressListBean addresses) {
        this.handler = handler;
        this.addresses = addresses;
    }

    @Override
    public void run() {
        handler.callback.onSuccess(addresses);
    }
}
