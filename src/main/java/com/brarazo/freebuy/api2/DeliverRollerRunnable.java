/*
 * Delivers the decoded RollerListBean to a RollerResponseHandler's callback.onSuccess once
 * mainHandler runs it.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.RollerListBean;

class DeliverRollerRunnable implements Runnable {
    final RollerResponseHandler owner;
    final RollerListBean bean;

    DeliverRollerRunnable(RollerResponseHandler handler, RollerListBean rollerListBean) {
        owner = handler;
        bean = rollerListBean;
    }

    @Override
    public void run() {
        owner.callback.onSuccess(bean);
    }
}
