/*
 * Reloads the task details when the update manager reports that an install has started, so the
 * screen shows fresh task data.
 */
package com.brarazo.freebuy;

import com.brarazo.freebuy.common.AppUpdateManager;

/**
 * 回调时重新加载任务详情
 */
class ProductTaskReloadListener implements AppUpdateManager.UpdateCallback {

    final ProductTaskDetailActivity activity;

    ProductTaskReloadListener(ProductTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInstallStarted() {
        activity.loadTaskDetail();
    }
}
