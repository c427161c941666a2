/*
 * Handles the verification-code response for the login dialog.
 */
package com.brarazo.freebuy.task;

import android.text.TextUtils;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.common.ToastUtils;

class VerifyCodeCallback implements BaseApi.ResultCallback<ServerResultBean> {
    final LoginDialogFragment fragment;

    VerifyCodeCallback(LoginDialogFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onSuccess(ServerResultBean data) {
        // The server message is shown whatever the code; a failure is silent.
        if (data != null && !TextUtils.isEmpty(data.getMessage())) {
            ToastUtils.showText(fragment.getActivity(), data.getMessage());
        }
        // The resend countdown starts only when the code is "2000".
        if (data != null && data.getCode().equals("2000")) {
            // 开始验证码倒计时
            fragment.verifyTimer.start();
        }
    }

    @Override
    public void onFailure(String errorMsg) {

    }
}
