/*
 * Decodes a body to text, using an empty string for a null or zero-length body, and passes it to
 * the OptionalBodyJsonHandler listener's onFailure.
 */
package com.brarazo.freebuy.api2;

class DeliverStringRunnable implements Runnable {
    final OptionalBodyJsonHandler owner;
    final byte[] body;

    DeliverStringRunnable(OptionalBodyJsonHandler handler, byte[] body) {
        owner = handler;
        this.body = body;
    }

    @Override
    public void run() {
        String response = "";
        if (body != null && body.length > 0) {
            response = new String(body);
        }
        owner.listener.onFailure(response);
    }
}
