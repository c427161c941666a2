/*
 * Delivers a decoded BulletinListBean to the BulletinResponseHandler's callback.onSuccess. It is
 * posted to mainHandler so the callback runs on that handler's thread.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.BulletinListBean;

class DeliverBulletinRunnable implements Runnable {
    final BulletinResponseHandler owner;
    final BulletinListBean bean;

    DeliverBulletinRunnable(BulletinResponseHandler handler, BulletinListBean bulletinListBean) {
        owner = handler;
        bean = bulletinListBean;
    }

    @Override
    public void run() {
        owner.callback.onSuccess(bean);
    }
}
