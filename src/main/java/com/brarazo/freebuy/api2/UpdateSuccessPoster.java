/*
 * Passes the parsed UpdateBean to the update-check callback when posted through the requester's
 * mainHandler.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.UpdateBean;

class UpdateSuccessPoster implements Runnable {
    final UpdateResponseHandler handler;
    final UpdateBean update;

    UpdateSuccessPoster(UpdateResponseHandler handler, UpdateBean update) {
        this.handler = handler;
        this.update = update;
    }

    @Override
    public void run() {
        handler.callback.onSuccess(update);
    }
}
