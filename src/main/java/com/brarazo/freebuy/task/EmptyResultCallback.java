/*
 * Callback passed with the installed-app report from TaskFragment.reportInstalledApps. Its success
 * and failure handlers are both empty, so the report's outcome never reaches the screen.
 */
package com.brarazo.freebuy.task;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ServerResultBean;

/**
 * 从任务列表页面跳转过来后，将应用列表报告给服务器
 */
class EmptyResultCallback implements BaseApi.ResultCallback<ServerResultBean> {

    TaskFragment fragment;

    EmptyResultCallback(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ServerResultBean bean) {

    }

    @Override
    public void onFailure(String error) {
    }

}
