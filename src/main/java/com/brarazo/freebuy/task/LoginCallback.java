/*
 * Handles the login response for the login dialog and, on success, records the session.
 */
package com.brarazo.freebuy.task;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.common.AppSettings;
import com.brarazo.freebuy.common.ToastUtils;

class LoginCallback implements BaseApi.ResultCallback<ServerResultBean> {
    final LoginDialogFragment fragment;

    LoginCallback(LoginDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ServerResultBean data) {
        // Success needs code "2000" and a non-empty message; it then shows the message, reports
        // the sign-in with the submitted phone, stores the login flag, mobile number and the token
        // from extra1, and notifies the host with a null argument. Any other result only shows the
        // message if one exists.
        if (data != null && data.getCode().equals("2000")
                && !TextUtils.isEmpty(data.getMessage())) {

            ToastUtils.showText(fragment.getActivity(), data.getMessage());
            MobclickAgent.onProfileSignIn(fragment.phone);
            AppSettings.getInstance(fragment.getActivity()).setLogin(true);
            AppSettings.getInstance(fragment.getActivity()).setMobile(fragment.phone);
            AppSettings.getInstance(fragment.getActivity()).setToken(data.getExtra1());

            fragment.loginListener.onLogin(null);

        } else {
            if (data != null && !TextUtils.isEmpty(data.getMessage())) {
                ToastUtils.showText(fragment.getActivity(), data.getMessage());
            }
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtils.showText(fragment.getActivity(), errorMsg);
    }
}
