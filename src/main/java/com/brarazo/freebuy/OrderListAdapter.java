/*
 * Binds each order entry to a list row. The order ID, date, product name and status are written on
 * every bind. The remark block and the shipping block are shown only when their text is non-empty,
 * and are hidden otherwise.
 */
package com.brarazo.freebuy;

import android.content.Context;
import android.view.View;

import com.brarazo.freebuy.bean.OrderListBean;
import com.brarazo.freebuy.common.BaseListAdapter;
import com.brarazo.freebuy.common.ViewHolder;

import java.util.List;

class OrderListAdapter extends BaseListAdapter<OrderListBean.DataEntity> {
    final OrderListActivity activity;
    OrderListAdapter(OrderListActivity activity, Context context, List<OrderListBean.DataEntity> items, int itemLayoutId) {
        super(context, items, itemLayoutId);
        this.activity = activity;
    }

    @Override
    public void bindData(ViewHolder holder, OrderListBean.DataEntity item) {
        holder.setText(R.id.tv_order_name, item.getOrderID());
        holder.setText(R.id.tv_ordertime, item.getOrderDate());
        holder.setText(R.id.tv_order_pname, item.getProductName());
        holder.setText(R.id.tv_orderstate, item.getOrderStatus());
        // Null and the empty string both hide the remark row. The else branch sets VISIBLE
        // explicitly, so each bind decides the row's visibility in both cases instead of relying
        // on its prior state.
        if (item.getRemark() == null || item.getRemark().equals("")) {
            holder.setVisible(R.id.ll_order_remark, View.GONE);
        } else {
            holder.setText(R.id.tv_order_remark, item.getRemark()).setVisible(
                    R.id.ll_order_remark, View.VISIBLE);
        }
        // Only the mailer name decides visibility. When a mailer is present, the mail number is
        // written as well, even if that number is itself null or empty.
        if (item.getMailer() == null || item.getMailer().equals("")) {
            holder.setVisible(R.id.ll_mailer, View.GONE);
        } else {
            holder.setText(R.id.tv_order_mailer, item.getMailer())
                    .setText(R.id.tv_order_mail_number, item.getMailNumber())
                    .setVisible(R.id.ll_mailer, View.VISIBLE);
        }
    }
}
