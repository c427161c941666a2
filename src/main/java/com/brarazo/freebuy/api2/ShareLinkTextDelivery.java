package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.common.AppInstallUtil;

class ShareLinkTextDelivery implements Runnable {
    final ShareLinkHandler listener;
    final byte[] body;

    ShareLinkTextDelivery(ShareLinkHandler listener, byte[] body) {
        this.listener = listener;
        this.body = body;
    }

    @Override
    public void run() {
        // A body that isEmpty reports as empty becomes an empty string, so onFailure never
        // receives null.
        String msg = AppInstallUtil.isEmpty(body) ? "" : new String(body);
        listener.callback.onFailure(msg);
    }
}
