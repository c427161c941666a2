/*
 * Decodes the error bytes kept for a ShareLinkHandler and passes the resulting text to that
 * handler's callback.onFailure when the posted runnable runs.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.common.AppInstallUtil;

class ShareLinkTextDelivery implements Runnable {
    final ShareLinkHandler handler;
    final byte[] body;

    ShareLinkTextDelivery(ShareLinkHandler handler, byte[] body) {
        this.handler = handler;
        this.body = body;
    }

    @Override
    public void run() {
        String msg = AppInstallUtil.isEmpty(body) ? "" : new String(body);
        handler.callback.onFailure(msg);
    }
}
