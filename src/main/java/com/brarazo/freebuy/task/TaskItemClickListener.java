/*
 * Routes a tap on a task row. Out-of-stock ("0") and finished tasks only show a toast, check-in
 * tasks go to the server through the fragment, and wall tasks open the offer wall named by the
 * task's package name. Any other type opens the task detail screen.
 */
package com.brarazo.freebuy.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarazo.freebuy.ProductTaskDetailActivity;
import com.brarazo.freebuy.R;
import com.brarazo.freebuy.bean.TaskListBean.DataEntity;
import com.brarazo.freebuy.common.ToastUtils;

class TaskItemClickListener implements AdapterView.OnItemClickListener {

    final TaskFragment fragment;

    TaskItemClickListener(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DataEntity clickedTask = fragment.taskList.get(position);
        if (clickedTask.getStockNum().equals("0")) {
            ToastUtils.show(fragment.activity, R.string.text_nothave);
            return;
        }
        if (clickedTask.getStatus().equals("done")) {
            ToastUtils.show(fragment.activity, R.string.text_renwufinish);
            return;
        }
        if (clickedTask.getTaskType().equals("CheckinTask")) {
            fragment.handleTaskClick(clickedTask, position);
        } else if (clickedTask.getTaskType().equals("WallTask")) {
            fragment.showOffers(clickedTask.getPackageName());
        } else {
            // The detail screen gets the task id, the product id and the row position as a string;
            // request code 10010 returns its result to TaskFragment.onActivityResult, which uses
            // that position to mark the row done.
            Intent intent = new Intent(fragment.getActivity(), ProductTaskDetailActivity.class);
            intent.putExtra("taskID", fragment.taskList.get(position).getTaskID());
            intent.putExtra("productID", fragment.productDetail.getProductID());
            intent.putExtra("position", "" + position);
            fragment.startActivityForResult(intent, 10010);
        }
    }

}
