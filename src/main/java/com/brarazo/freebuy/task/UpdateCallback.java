/*
 * Handles the update check that MyFragment starts from its version row. If the server code is
 * "2000" and the server version code is newer than the installed one, an update dialog opens.
 * Every other success result shows a fixed toast instead, and a failure shows nothing.
 */
package com.brarazo.freebuy.task;

import com.brarazo.freebuy.R;
import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.UpdateBean;
import com.brarazo.freebuy.common.AppInstallUtil;
import com.brarazo.freebuy.common.AppUpdateManager;
import com.brarazo.freebuy.common.ToastUtils;

class UpdateCallback implements BaseApi.ResultCallback<UpdateBean> {
    final MyFragment myFragment;

    UpdateCallback(MyFragment myFragment) {
        this.myFragment = myFragment;
    }

    @Override
    public void onSuccess(final UpdateBean result) {

        // The version code arrives as text and is parsed before comparing. For example, server
        // "12" against installed 11 opens the dialog, while "11" shows the toast.
        if (result.getCode().equals("2000")
                && Integer.valueOf(result.getVersionCode()) > AppInstallUtil
                .getVersionCode(myFragment.getActivity())) {
            // A new AppUpdateManager is built for each check, bound to the fragment's current
            // activity.
            final AppUpdateManager manager = new AppUpdateManager(
                    myFragment.getActivity());
            manager.showUpdateDialog(result);
        } else {
            ToastUtils.showToast(myFragment.getActivity(),
                    R.string.version_type_string);
        }

    }

    @Override
    public void onFailure(final String error) {

    }
}
