/*
 * Hands a ServerResultBean, which can be null after an empty body, to the ShareTaskResultHandler's
 * listener.onSuccess when the posted runnable runs.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.ServerResultBean;

class ShareTaskResultDelivery implements Runnable {
    final ShareTaskResultHandler handler;
    final ServerResultBean result;

    ShareTaskResultDelivery(ShareTaskResultHandler handler, ServerResultBean result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public void run() {
        handler.listener.onSuccess(result);
    }
}
