/*
 * Reports an empty reply to a ParsedResponseHandler's callback as onSuccess(null), so callbacks
 * must handle a null bean.
 */
package com.brarazo.freebuy.api2;

class DeliverEmptyRunnable implements Runnable{
    final ParsedResponseHandler owner;

    DeliverEmptyRunnable(ParsedResponseHandler handler) {
        owner = handler;
    }

    @Override
    public void run() {
        owner.callback.onSuccess(null);
    }
}
