/*
 * Sends a failed reply's body as text to a ParsedResponseHandler callback's onFailure. A null or
 * zero-length body becomes an empty string, so the callback never gets null.
 */
package com.brarazo.freebuy.api2;

class DeliverFailureRunnable implements Runnable {
    final ParsedResponseHandler owner;
    final byte [] body;
    DeliverFailureRunnable(ParsedResponseHandler handler, byte[] message) {
        owner = handler;
        body = message;
    }

    @Override
    public void run() {
        String response = "";
        if (body != null && body.length > 0) {
            response = new String(body);
        }
        owner.callback.onFailure(response);
    }
}
