package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.common.ApiUtil;

class DeliverRollerFailureRunnable implements Runnable {
    final RollerResponseHandler owner;
    final byte[] body;

    DeliverRollerFailureRunnable(RollerResponseHandler handler, byte[] message) {
        owner = handler;
        body = message;
    }

    @Override
    public void run() {
        // Stays an empty string when ApiUtil.isEmpty holds for the body, so onFailure never
        // receives null.
        String response = "";
        if (!ApiUtil.isEmpty(body)) {
            response = new String(body);
        }
        owner.callback.onFailure(response);
    }
}
