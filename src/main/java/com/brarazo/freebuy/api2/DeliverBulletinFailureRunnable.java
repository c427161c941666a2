package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.common.ApiUtil;

class DeliverBulletinFailureRunnable implements Runnable {
    final BulletinResponseHandler owner;
    final byte[] body;

    DeliverBulletinFailureRunnable(BulletinResponseHandler handler, byte[] message) {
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
