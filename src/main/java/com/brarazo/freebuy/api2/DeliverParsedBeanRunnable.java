/*
 * Delivers the Gson-decoded ServerResultBean to a ParsedResponseHandler's callback.onSuccess once
 * mainHandler runs it.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.ServerResultBean;

class DeliverParsedBeanRunnable implements Runnable {
    final ParsedResponseHandler owner;
    final ServerResultBean bean;

    DeliverParsedBeanRunnable(ParsedResponseHandler handler, ServerResultBean result) {
        owner = handler;
        bean = result;
    }

    @Override
    public void run() {
        owner.callback.onSuccess(bean);
    }
}
