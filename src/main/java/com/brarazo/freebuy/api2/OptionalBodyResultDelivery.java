/*
 * Hands the parsed ServerResultBean, which can be null for example for a whitespace-only body, to
 * the OptionalBodyResultHandler's listener.onSuccess when run.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.ServerResultBean;

class OptionalBodyResultDelivery implements Runnable {
    final OptionalBodyResultHandler handler;
    final ServerResultBean result;

    OptionalBodyResultDelivery(OptionalBodyResultHandler handler, ServerResultBean result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public void run() {
        handler.listener.onSuccess(result);
    }
}
