/*
 * Applies the server reply to a task submitted through TaskFragment.handleTaskClick. Any message
 * is toasted. On a "2000" code, the progress in extra2 updates the header text, the bar and the
 * host's progress text, and the submitted row is marked done with extra1 as its new description.
 */
package com.brarazo.freebuy.task;

import android.text.TextUtils;

import com.brarazo.freebuy.MainActivity;
import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.common.ToastUtils;

class TaskSubmitCallback implements BaseApi.ResultCallback<ServerResultBean> {

    TaskFragment fragment;
    int position;

    TaskSubmitCallback(TaskFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(ServerResultBean result) {
        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
            ToastUtils.show(fragment.getActivity(), result.getMessage());
        }
        if (result != null && result.getCode().equals("2000")) {
            // 任务积分兑换
            if (fragment.productDetail.getCoins() != null) {
                fragment.progressValueView.setText(result.getExtra2() + "/" + fragment.productDetail.getCoins());
                // For coin products, extra2 is the earned coin count, converted to a percentage of
                // the needed coins: e.g. 30 of 120 gives 25.0, shown as "25.00" and rounded to 25
                // for the bar.
                Float progress = Float.parseFloat(result.getExtra2()) * 100 / Float.parseFloat(fragment.productDetail.getCoins());
                fragment.updateProgress(Math.round(progress));
                if (fragment.getActivity() != null) {
                    ((MainActivity) fragment.getActivity()).setProgressText(String.format("%.2f", progress));
                }
            } else {
                // 进度积分兑换
                fragment.progressValueView.setText(result.getExtra2() + "%");
                fragment.updateProgress(Math.round(Float.valueOf(result.getExtra2())));
                if (fragment.getActivity() != null) {
                    ((MainActivity) fragment.getActivity()).setProgressText(result.getExtra2());
                }
            }
            // position is the row index captured when the task was tapped, and it indexes the
            // fragment's current list.
            if (fragment.taskList != null && fragment.taskList.size() > 0) {
                fragment.taskList.get(position).setStatus("done");
                fragment.taskList.get(position).setBriefDesc(result.getExtra1());
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(String error) {
    }

}
