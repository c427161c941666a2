/*
 * Reports a failed server-result request to the callback, run from the requester's Handler.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.common.AppInstallUtil;

class ServerResultFailurePoster implements Runnable {
    final ServerResultResponseHandler handler;
    final byte[] body;

    ServerResultFailurePoster(ServerResultResponseHandler handler, byte[] body) {
        this.handler = handler;
        this.body = body;
    }

    @Override
    public void run() {
        String error = "";
        // When AppInstallUtil.isEmpty reports the body empty, onFailure receives an empty string
        // instead of the decoded body.
        if (!AppInstallUtil.isEmpty(body)) {
            error = new String(body);
        }
        handler.callback.onFailure(error);
    }
}
