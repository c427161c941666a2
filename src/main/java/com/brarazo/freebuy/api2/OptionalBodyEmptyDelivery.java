/*
 * Tells the OptionalBodyResultHandler's listener that the call succeeded without a body by calling
 * onSuccess with null.
 */
package com.brarazo.freebuy.api2;

class OptionalBodyEmptyDelivery implements Runnable {
    final OptionalBodyResultHandler handler;

    OptionalBodyEmptyDelivery(OptionalBodyResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.listener.onSuccess(null);
    }
}
