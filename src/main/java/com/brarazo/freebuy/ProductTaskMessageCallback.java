/*
 * Shows the server's message as a toast when a request returns code "2000". Other codes, null
 * results and failures show nothing.
 */
package com.brarazo.freebuy;

import android.text.TextUtils;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.common.ToastUtils;

/**
 * 成功时提示服务器消息
 */
class ProductTaskMessageCallback implements BaseApi.ResultCallback<ServerResultBean> {

    final ProductTaskDetailActivity activity;

    ProductTaskMessageCallback(ProductTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ServerResultBean result) {
        if (result != null && result.getCode().equals("2000")) {
            if (!TextUtils.isEmpty(result.getMessage())) {
                ToastUtils.showToast(activity, result.getMessage());
            }
        }
    }

    @Override
    public void onFailure(String message) {

    }
}
