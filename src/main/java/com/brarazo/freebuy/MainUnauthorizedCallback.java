/*
 * A callback for requests whose success needs no handling; its only job is to clear the saved
 * login flag on a failure whose message contains "Unauthorized".
 */
package com.brarazo.freebuy;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.common.AppSettings;

/**
 * 默认回调实现
 */
class MainUnauthorizedCallback implements BaseApi.ResultCallback<ServerResultBean> {

    final MainActivity activity;

    MainUnauthorizedCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ServerResultBean result) {

    }

    @Override
    public void onFailure(String message) {
        if (message.contains("Unauthorized")) {
            AppSettings.getInstance(activity).setLogin(false);
        }
    }
}
