/*
 * Closes the task detail screen once the server returns code "2000", first showing the server's
 * message if there is one.
 */
package com.brarazo.freebuy;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.common.ToastUtils;

/**
 * 成功后关闭页面
 */
class ProductTaskCloseCallback implements BaseApi.ResultCallback<ServerResultBean> {

    final ProductTaskDetailActivity activity;

    ProductTaskCloseCallback(ProductTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ServerResultBean result) {
        if (result != null && result.getCode().equals("2000")) {
            // A null or empty message skips the toast, but the screen still closes.
            if (result.getMessage() != null && !result.getMessage().equals("")) {
                ToastUtils.showToast(activity, result.getMessage());
            }
            // isFinished is set to false just before finish(), so any code that reads it as the
            // screen closes sees false.
            activity.isFinished = false;
            activity.finish();
        }
    }

    @Override
    public void onFailure(String message) {

    }
}
