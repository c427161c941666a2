/*
 * Handles the order-list response for the order list activity. A non-empty data list replaces the
 * activity's orders and is pushed into its adapter. A null response, null data or an empty list
 * only shows the "order empty" toast string, and failures do nothing.
 */
package com.brarazo.freebuy;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.OrderListBean;
import com.brarazo.freebuy.common.ToastUtils;

import java.util.ArrayList;

class OrderListCallback implements BaseApi.ResultCallback<OrderListBean> {
    final OrderListActivity activity;
    OrderListCallback(OrderListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(OrderListBean response) {
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            activity.orders = new ArrayList<OrderListBean.DataEntity>();
            activity.orders = response.getData();
            activity.adapter.setItems(response.getData());
        } else {
            // On this path the activity's orders and the adapter keep whatever they held before,
            // since nothing is cleared.
            ToastUtils.show(activity, R.string.order_empty);
        }
    }

    @Override
    public void onFailure(String msg) {

    }
}
