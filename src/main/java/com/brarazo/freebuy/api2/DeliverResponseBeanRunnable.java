/*
 * Delivers the Gson-decoded ServerResultBean to a ResultResponseHandler's callback.onSuccess once
 * mainHandler runs it.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.ServerResultBean;

class DeliverResponseBeanRunnable implements Runnable {
    final ResultResponseHandler owner;
    final ServerResultBean bean;

    DeliverResponseBeanRunnable(ResultResponseHandler handler, ServerResultBean result) {
        owner = handler;
        bean = result;
    }

    @Override
    public void run() {
        owner.callback.onSuccess(bean);
    }
}
