/*
 * Stores the task detail response on the task detail activity and binds it to the views only when
 * it is non-null.
 */
package com.brarazo.freebuy;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.TaskDetailBean;

class ProductTaskDetailCallback implements BaseApi.ResultCallback<TaskDetailBean> {
    final ProductTaskDetailActivity activity;
    ProductTaskDetailCallback(ProductTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TaskDetailBean response){
        // Assigned before the null check, so a null response still overwrites any earlier detail
        // held by the activity.
        activity.taskDetail = response;
        if (response != null) {
            activity.bindTaskDetail(response);
        }
    }
    @Override
    public void onFailure(String msg) {
    }

}
