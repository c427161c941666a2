/*
 * Passes a loaded task page to TaskFragment.onTaskListLoaded. On failure it hides the host's
 * right-hand icon and swallows any exception, such as a null activity after detach or a host that
 * isn't a MainActivity.
 */
package com.brarazo.freebuy.task;

import com.brarazo.freebuy.MainActivity;
import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.TaskListBean;

class TaskListCallback implements BaseApi.ResultCallback<TaskListBean> {

    TaskFragment fragment;

    TaskListCallback(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(TaskListBean result) {
        fragment.onTaskListLoaded(result);
    }

    @Override
    public void onFailure(String error) {
        try {
            ((MainActivity)fragment.getActivity()).hideRightIcon();
        } catch (Exception e) {
        }
    }

}
