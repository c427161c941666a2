/*
 * Sends a failed reply's body to a ResultResponseHandler callback's onFailure as text decoded with
 * the platform default charset. A null or zero-length body becomes an empty string, never null.
 */
package com.brarazo.freebuy.api2;

class DeliverFailureBodyRunnable implements Runnable {
    final ResultResponseHandler owner;
    final byte [] body;
    DeliverFailureBodyRunnable(ResultResponseHandler handler, byte[] message) {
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
