package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.ShareLinkBean;

/**
 * Passes the already parsed link to listener.callback.onSuccess when the posted runnable runs.
 */
class ShareLinkDelivery implements Runnable {
    final ShareLinkHandler listener;
    final ShareLinkBean link;

    ShareLinkDelivery(ShareLinkHandler listener, ShareLinkBean link) {
        this.listener = listener;
        this.link = link;
    }

    @Override
    public void run() {
        listener.callback.onSuccess(link);
    }
}
