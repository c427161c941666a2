/*
 * Shows the user's orders in a list, with a back button in the title bar. onCreate binds an empty
 * list to OrderListAdapter, then asks AccountApi for the orders, and OrderListCallback receives
 * the reply.
 */
package com.brarazo.freebuy;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarazo.freebuy.api2.AccountApi;
import com.brarazo.freebuy.bean.OrderListBean;
import com.brarazo.freebuy.common.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class OrderListActivity extends BaseActivity {
    List<OrderListBean.DataEntity> orders;
    BaseListAdapter<OrderListBean.DataEntity> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findView(R.id.tv_middle)).setText(R.string.order_list);
        LinearLayout backLayout = (LinearLayout) findView(R.id.ll_back);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);
        orders = new ArrayList<OrderListBean.DataEntity>();
        adapter = new OrderListAdapter(this, this, orders, R.layout.item_order_list);
        ((ListView) findView(R.id.lv_order)).setAdapter(adapter);
        // Runs after the adapter is set, so the list starts empty while the request is in flight.
        AccountApi.getInstance(this).fetchOrders(new OrderListCallback(this));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void onClick(View v) {
        // Only the back layout is wired to this listener here.
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }
}
