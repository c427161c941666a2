/*
 * Passes the error bytes of an OptionalBodyResultHandler to its listener.onFailure as text; null
 * or zero-length bytes give an empty message.
 */
package com.brarazo.freebuy.api2;

class OptionalBodyErrorDelivery implements Runnable {
    final OptionalBodyResultHandler handler;
    final byte[] body;

    OptionalBodyErrorDelivery(OptionalBodyResultHandler handler, byte[] body) {
        this.handler = handler;
        this.body = body;
    }

    @Override
    public void run() {
        String msg = (body == null || body.length <= 0) ? "" : new String(body);
        handler.listener.onFailure(msg);
    }
}
