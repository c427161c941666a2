package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.ShareLinkBean;

/**
 * Passes the already parsed link to handler.callback.onSuccess when the posted runnable runs.
 */
class ShareLinkDelivery implements Runnable {
    final ShareLinkHandler handler;
    final ShareLinkBean link;

    ShareLinkDelivery(ShareLinkHandler handler, ShareLinkBean link) {
        this.handler = handler;
        this.link = link;
    }

    @Override
    public void run() {
        handler.callback.onSuccess(link);
    }
}
