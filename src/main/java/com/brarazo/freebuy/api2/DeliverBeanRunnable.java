/*
 * Carries a ServerResultBean to an OptionalBodyJsonHandler's listener. run only calls
 * listener.onSuccess, so the handler it is posted to decides where the listener runs.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.ServerResultBean;

class DeliverBeanRunnable implements Runnable {
    final OptionalBodyJsonHandler owner;
    final ServerResultBean bean;

    DeliverBeanRunnable(OptionalBodyJsonHandler handler, ServerResultBean resultBean) {
        owner = handler;
        bean = resultBean;
    }

    @Override
    public void run() {
        owner.listener.onSuccess(bean);
    }
}
