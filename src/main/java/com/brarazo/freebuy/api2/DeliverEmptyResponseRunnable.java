/*
 * Reports an empty reply to a ResultResponseHandler's callback as onSuccess(null), so callbacks
 * must accept a null bean.
 */
package com.brarazo.freebuy.api2;

class DeliverEmptyResponseRunnable implements Runnable{
    final ResultResponseHandler owner;

    DeliverEmptyResponseRunnable(ResultResponseHandler handler) {
        owner = handler;
    }

    @Override
    public void run() {
        owner.callback.onSuccess(null);
    }
}
