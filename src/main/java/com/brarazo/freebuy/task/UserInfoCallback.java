/*
 * Copies fetched user info into MyFragment. It caches the whole result for the nickname dialog and
 * fills the nickname, mobile and address views.
 */
package com.brarazo.freebuy.task;

import android.text.TextUtils;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.UserInfoBean;

class UserInfoCallback implements BaseApi.ResultCallback<UserInfoBean> {
    final MyFragment fragment;

    UserInfoCallback(MyFragment myFragment) {
        fragment = myFragment;
    }

    @Override
    public void onSuccess(final UserInfoBean result) {
        // Cached before the field checks, so the nickname dialog can prefill even when some fields
        // are empty.
        fragment.userInfo = result;
        if (!TextUtils.isEmpty(result.getNickName())) {
            fragment.nicknameView.setText(result.getNickName());
        }
        // An empty mobile keeps the locally stored number that initData already showed.
        if (!TextUtils.isEmpty(result.getMobile())) {
            fragment.telnumView.setText(result.getMobile());
        }
        if (!TextUtils.isEmpty(result.getAddress())) {
            fragment.addressText.setText(result.getAddress());
        }
    }

    @Override
    public void onFailure(final String error) {

    }
}
