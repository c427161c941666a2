/*
 * Decodes the error bytes kept for a CouponResultHandler and hands the text to that handler's
 * listener.onFailure when the posted runnable runs.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.common.AppInstallUtil;

class CouponErrorDelivery implements Runnable {
    final CouponResultHandler handler;
    final byte[] body;

    CouponErrorDelivery(CouponResultHandler handler, byte[] body) {
        this.handler = handler;
        this.body = body;
    }

    @Override
    public void run() {
        String msg = AppInstallUtil.isEmpty(body) ? "" : new String(body);
        handler.listener.onFailure(msg);
    }
}
