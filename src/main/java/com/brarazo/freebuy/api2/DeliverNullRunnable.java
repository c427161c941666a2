/*
 * Reports a reply with no bean to an OptionalBodyJsonHandler's listener as onSuccess(null).
 */
package com.brarazo.freebuy.api2;

class DeliverNullRunnable implements Runnable {
    final OptionalBodyJsonHandler owner;

    DeliverNullRunnable(OptionalBodyJsonHandler handler) {
        owner = handler;

    }

    @Override
    public void run() {
        owner.listener.onSuccess(null);
    }
}
