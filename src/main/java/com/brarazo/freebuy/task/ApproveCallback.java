/*
 * Handles the server reply to the order submitted by TaskFragment.submitAddress. A reply carrying
 * a message opens the fragment's approval dialog, and a non-empty error is toasted; empty replies
 * are ignored.
 */
package com.brarazo.freebuy.task;

import android.text.TextUtils;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.common.ToastUtils;

class ApproveCallback implements BaseApi.ResultCallback<ServerResultBean> {

    TaskFragment fragment;

    ApproveCallback(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ServerResultBean result) {
        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
            fragment.showApproveDialog(result);
        }
    }

    @Override
    public void onFailure(String error) {
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.show(fragment.activity, error);
        }
    }
}
