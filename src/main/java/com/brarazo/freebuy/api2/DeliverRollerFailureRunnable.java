package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.common.AppInstallUtil;

class DeliverRollerFailureRunnable implements Runnable {
    final RollerResponseHandler owner;
    final byte[] body;

    DeliverRollerFailureRunnable(RollerResponseHandler handler, byte[] message) {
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
