/*
 * Handles the submit result on the task detail screen. On code "2000" it sets both state flags,
 * returns the task position, progress and any coins to the caller, and closes the screen.
 * Otherwise it clears both flags. In both cases it then shows any server message.
 */
package com.brarazo.freebuy;

import android.content.Intent;
import android.text.TextUtils;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.common.ToastUtils;

/**
 * 提交结果回调，成功时带回进度并关闭页面
 */
class ProductTaskPayCallback implements BaseApi.ResultCallback<ServerResultBean> {

    final ProductTaskDetailActivity activity;

    ProductTaskPayCallback(ProductTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ServerResultBean result) {
        // A null result leaves the flags and the screen untouched, unlike
        // ProductTaskPayResultCallback.
        if (result != null) {
            if (result.getCode().equals("2000")) {
                activity.isFinished = true;
                activity.isRunning = true;
                Intent data = new Intent();
                if (activity.isFinished) {
                    // The position is added only when it is non-empty, so the caller must allow
                    // "position" to be missing.
                    if (!TextUtils.isEmpty(activity.position)) {
                        data.putExtra("position", activity.position);
                    }
                }
                data.putExtra("isAddProgress", true);
                // Extra1 of the response goes back as "progress", and extra2 as "coins" only when
                // it is non-null.
                data.putExtra("progress", result.getExtra1());
                if (result.getExtra2() != null) {
                    data.putExtra("coins", result.getExtra2());
                }
                // Result code 10010 is what the launching screen receives with this data.
                activity.setResult(10010, data);
                activity.finish();
            } else {
                activity.isFinished = false;
                activity.isRunning = false;
            }
            // The toast runs after the code check, so on success it is shown after finish() has
            // been called.
            if (!TextUtils.isEmpty(result.getMessage())) {
                ToastUtils.showToast(activity, result.getMessage());
            }
        }
    }

    @Override
    public void onFailure(String message) {

    }
}
