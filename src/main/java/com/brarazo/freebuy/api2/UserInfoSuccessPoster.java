/*
 * Delivers the parsed UserInfoBean to the callback once posted to AccountApi's main-thread
 * Handler.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.UserInfoBean;

class UserInfoSuccessPoster implements Runnable {
    final UserInfoResponseHandler handler;
    final UserInfoBean user;

    UserInfoSuccessPoster(UserInfoResponseHandler handler, UserInfoBean user) {
        this.handler = handler;
        this.user = user;
    }

    @Override
    public void run() {
        handler.callback.onSuccess(user);
    }
}
