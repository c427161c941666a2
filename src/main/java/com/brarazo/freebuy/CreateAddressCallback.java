/*
 * Handles the server's reply to creating an address for AddAddressActivity: a reply carrying a
 * non-empty message shows that message as a toast and closes the screen.
 */
package com.brarazo.freebuy;

import android.text.TextUtils;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.common.ToastUtils;

class CreateAddressCallback implements BaseApi.ResultCallback<ServerResultBean> {

    final AddAddressActivity activity;

    CreateAddressCallback(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ServerResultBean result) {
        // A null reply, or one with an empty message, keeps the form open.
        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
            ToastUtils.showToast(activity, result.getMessage());
            activity.finish();
        }
    }

    @Override
    public void onFailure(String message) {

    }
}
