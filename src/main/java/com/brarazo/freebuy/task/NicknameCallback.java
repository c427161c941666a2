/*
 * Applies the result of a nickname change request. Any server message is shown as a toast. Only a
 * code of "2000" puts the new name on screen and into the cached user info. A null result or a
 * failure changes nothing.
 */
package com.brarazo.freebuy.task;

import android.text.TextUtils;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.common.ToastUtils;

class NicknameCallback implements BaseApi.ResultCallback<ServerResultBean> {
    final MyFragment fragment;
    final String newName;

    NicknameCallback(MyFragment myFragment, String newName) {
        fragment = myFragment;
        this.newName = newName;
    }

    @Override
    public void onSuccess(final ServerResultBean result) {
        if (result != null) {
            if (!TextUtils.isEmpty(result.getMessage())) {
                ToastUtils.showMessage(fragment.getActivity(), result.getMessage());
            }
            // Updating userInfo too makes the next edit dialog prefill with the new name instead
            // of the old one.
            if (result.getCode().equals("2000")) {
                fragment.nicknameView.setText(newName);
                if (fragment.userInfo != null) {
                    fragment.userInfo.setNickName(newName);
                }
            }
        }
    }

    @Override
    public void onFailure(final String error) {

    }
}
