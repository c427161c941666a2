/*
 * Handles a submit result much like ProductTaskPayCallback, but it shows the server message first.
 * It also never returns coins, and it treats a null result as failed.
 */
package com.brarazo.freebuy;

import android.content.Intent;
import android.text.TextUtils;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.common.ToastUtils;

/**
 * 结果回调，成功时带回进度并关闭页面
 */
class ProductTaskPayResultCallback implements BaseApi.ResultCallback<ServerResultBean> {

    final ProductTaskDetailActivity activity;

    ProductTaskPayResultCallback(ProductTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ServerResultBean result) {
        if (result != null) {
            // The message is shown before any state changes, so it appears whatever the code turns
            // out to be.
            if (!TextUtils.isEmpty(result.getMessage())) {
                ToastUtils.showToast(activity, result.getMessage());
            }
        }
        // A null result does not pass this check and reaches the else branch, which clears both
        // flags. For example, a null response leaves isFinished and isRunning false.
        if (result != null && result.getCode().equals("2000")) {
            activity.isFinished = true;
            activity.isRunning = true;
            Intent data = new Intent();
            if (activity.isFinished) {
                if (!TextUtils.isEmpty(activity.position)) {
                    data.putExtra("position", activity.position);
                }
            }
            data.putExtra("isAddProgress", true);
            // Only the position, isAddProgress and extra1 as "progress" are returned. Extra2 is
            // not passed back here.
            data.putExtra("progress", result.getExtra1());
            activity.setResult(10010, data);
            activity.finish();
        } else {
            activity.isFinished = false;
            activity.isRunning = false;
        }
    }

    @Override
    public void onFailure(String message) {

    }
}
