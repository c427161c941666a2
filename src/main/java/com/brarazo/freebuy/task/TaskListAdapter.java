/*
 * Fills one task row: image, name, description, an optional stock line, and a value badge whose
 * text, colour and background depend on stock, type, status and whether the app is installed. It
 * reads resources and the host activity through the owning TaskFragment, so binding needs the
 * fragment to be attached.
 */
package com.brarazo.freebuy.task;

import android.content.Context;
import android.view.View;

import com.brarazo.freebuy.R;
import com.brarazo.freebuy.bean.TaskListBean.DataEntity;
import com.brarazo.freebuy.common.AppInstallUtil;
import com.brarazo.freebuy.common.BaseListAdapter;
import com.brarazo.freebuy.common.ViewHolder;

import java.util.List;

class TaskListAdapter extends BaseListAdapter<DataEntity> {

    final TaskFragment fragment;

    TaskListAdapter(TaskFragment fragment, Context context, List<DataEntity> data, int layoutId) {
        super(context, data, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void bindData(ViewHolder holder, DataEntity task) {
        holder.setImageUrl(R.id.iv_renwu, task.getImageUrl());
        holder.setText(R.id.tv_renwuName, task.getTaskName());
        holder.setText(R.id.tv_briefDesc, task.getBriefDesc());
        // Only AppTask rows show the stock line: the stock label string, then the count, then a
        // unit suffix.
        if (task.getTaskType().equals("AppTask")) {
            holder.setVisible(R.id.tv_stockNum, View.VISIBLE);
            String stock = fragment.getResources().getString(R.string.text_stuckNum).concat(task.getStockNum()).concat("个");
            holder.setText(R.id.tv_stockNum, stock);
        } else {
            holder.setVisible(R.id.tv_stockNum, View.GONE);
        }
        if (task.getTaskType().equals("WallTask")) {
        }
        if (task.getStockNum().equals("0")) { // 库存为0，显示为灰色
            // Out-of-stock rows keep this grey badge whatever their status, because the status
            // check below runs only for in-stock rows.
            holder.setTextColor(R.id.tv_value, fragment.getResources().getColor(R.color.gray));
            // Badge text prefers a non-empty coin amount with its suffix; otherwise it shows the
            // percentage value, e.g. "+5%".
            if (task.getCoins() != null && !task.getCoins().equals("")) {
                holder.setText(R.id.tv_value, (task.getCoins() + "金币"));
            } else {
                holder.setText(R.id.tv_value, ("+" + task.getValue() + "%"));
            }
            holder.findView(R.id.tv_value).setBackgroundDrawable(
                    fragment.activity.getResources().getDrawable(R.drawable.roundcorner_notpadding_grey));
        } else {
            String value;
            // An ongoing AppTask whose package is already installed gets the grey badge here;
            // other in-stock rows get the red one.
            if (task.getTaskType().equals("AppTask") && task.getStatus().equals("ongoing")
                    && AppInstallUtil.isAppInstalled(fragment.activity, task.getPackageName())) {
                if (task.getCoins() != null && !task.getCoins().equals("")) {
                    value = task.getCoins() + "金币";
                } else {
                    value = "+" + task.getValue() + "%";
                }
                holder.setText(R.id.tv_value, value);
                holder.findView(R.id.tv_value).setBackgroundDrawable(
                        fragment.activity.getResources().getDrawable(R.drawable.roundcorner_notpadding_grey));
                holder.setTextColor(R.id.tv_value, fragment.getResources().getColor(R.color.gray));
            } else {
                if (task.getCoins() != null && !task.getCoins().equals("")) {
                    value = task.getCoins() + "金币";
                } else {
                    value = "+" + task.getValue() + "%";
                }
                holder.setText(R.id.tv_value, value);
                holder.findView(R.id.tv_value).setBackgroundDrawable(
                        fragment.activity.getResources().getDrawable(R.drawable.roundcorner_notpadding_redline));
                holder.setTextColor(R.id.tv_value, fragment.getResources().getColor(R.color.red));
            }
            // This status check runs last and sets the final badge: ongoing or done rows end grey
            // and any other status ends red. E.g. an installed ongoing AppTask stays grey, while a
            // row with another status turns red even after the grey branch above.
            if (task.getStatus().equals("ongoing") || task.getStatus().equals("done")) {
                holder.findView(R.id.tv_value).setBackgroundDrawable(
                        fragment.activity.getResources().getDrawable(R.drawable.roundcorner_notpadding_grey));
                holder.setTextColor(R.id.tv_value, fragment.getResources().getColor(R.color.gray));
            } else {
                holder.findView(R.id.tv_value).setBackgroundDrawable(
                        fragment.activity.getResources().getDrawable(R.drawable.roundcorner_notpadding_redline));
                holder.setTextColor(R.id.tv_value, fragment.getResources().getColor(R.color.red));
            }
        }
    }
}
