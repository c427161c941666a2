/*
 * Hands the RegisterTaskBean parsed by a RegisterTaskHandler, which can be null after an empty
 * body, to its listener.onSuccess when run.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.RegisterTaskBean;

class RegisterTaskDelivery implements Runnable {
    final RegisterTaskHandler handler;
    final RegisterTaskBean result;

    RegisterTaskDelivery(RegisterTaskHandler handler, RegisterTaskBean result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public void run() {
        handler.listener.onSuccess(result);
    }
}
