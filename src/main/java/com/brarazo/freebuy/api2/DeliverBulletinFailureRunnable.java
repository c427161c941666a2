package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.common.AppInstallUtil;

class DeliverBulletinFailureRunnable implements Runnable {
    final BulletinResponseHandler owner;
    final byte[] body;

    DeliverBulletinFailureRunnable(BulletinResponseHandler handler, byte[] message) {
        owner = handler;
        body = message;
    }

    @Override
    public void run() {
        // Stays an empty string when AppInstallUtil.isEmpty holds for the body, so onFailure never
        // receives null.
        String response = "";
        if (!AppInstallUtil.isEmpty(body)) {
            response = new String(body);
        }
        owner.callback.onFailure(response);
    }
}
