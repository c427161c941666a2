/*
 * Compares update info from the server with the installed app, and shows an update dialog through
 * AppUpdateManager when a newer version is offered.
 */
package com.brarazo.freebuy;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.UpdateBean;
import com.brarazo.freebuy.common.AppInstallUtil;
import com.brarazo.freebuy.common.AppUpdateManager;

class UpdateCheckCallback implements BaseApi.ResultCallback<UpdateBean> {
    final MainActivity activity;
    UpdateCheckCallback(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(UpdateBean response) {
        // The code must equal "2000" before the version string is parsed, because &&
        // short-circuits. For example, a server version "12" against an installed 11 shows the
        // dialog, while "11" does nothing. A non-numeric version string makes Integer.valueOf
        // throw NumberFormatException.
        if (response.getCode().equals("2000") && Integer.valueOf(response.getVersionCode()) > AppInstallUtil.getVersionCode(activity)) {
            AppUpdateManager appUpdateManager = new AppUpdateManager(activity);
            appUpdateManager.showUpdateDialog(response);
        }
    }

    @Override
    public void onFailure(String msg) {

    }
}
