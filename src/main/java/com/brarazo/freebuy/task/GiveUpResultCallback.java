/*
 * Handles the server reply to TaskFragment.giveUpProduct. A reply with a message returns the page
 * to its no-product state: it toasts the message, closes the popup, clears the stored and intent
 * product ids, hides the title-bar icon, empties the task list and shows the guide page. A failure
 * only closes the popup.
 */
package com.brarazo.freebuy.task;

import android.text.TextUtils;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.bean.TaskListBean.DataEntity;
import com.brarazo.freebuy.common.ToastUtils;

import java.util.ArrayList;

class GiveUpResultCallback implements BaseApi.ResultCallback<ServerResultBean> {
    TaskFragment fragment;

    GiveUpResultCallback(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ServerResultBean result) {
        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
            ToastUtils.show(fragment.activity, result.getMessage());
            fragment.popupWindow.dismiss();
            //需要重置info 的productID
            fragment.userSession.clearMyProductId();
            fragment.activity.getIntent().putExtra("productID", "");
            fragment.activity.hideRightIcon();
            fragment.taskList = new ArrayList<DataEntity>();
            fragment.adapter.setItems(null);
            fragment.clearProduct();
        }
    }

    @Override
    public void onFailure(String error) {
        fragment.popupWindow.dismiss();
    }
}
