/*
 * Shows the account's addresses in a list and offers a button that opens AddAddressActivity. The
 * "selection" extra read in onCreate only changes the title here. onResume rebuilds the list,
 * adapter and item click listener and asks the API for the addresses again, so coming back from
 * the add screen reloads the data.
 */
package com.brarazo.freebuy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarazo.freebuy.api2.AccountApi;
import com.brarazo.freebuy.bean.AddressListBean;
import com.brarazo.freebuy.common.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity {
  ListView listView;
  List<AddressListBean.DataEntity> addressList;
  TextView tvRight;
  BaseListAdapter<AddressListBean.DataEntity> adapter;
  LinearLayout backLayout;
  AccountApi apiClient;
  /**
   * Set from the intent in onCreate, which runs before onResume reads it through initViews.
   */
  Boolean selectMode = false;

  private void initContentView() {
    apiClient = AccountApi.getInstance(this);
    addressList = new ArrayList<>();
    // The result comes back through AddressListCallback, which is given this activity.
    apiClient.fetchAddressList(new AddressListCallback(this));
  }

  private void initViews() {
    addressList = new ArrayList<>();
    tvRight = (TextView) findView(R.id.tv_rigth);
    tvRight.setText(R.string.add_address);
    tvRight.setOnClickListener(this);
    listView = (ListView) findView(R.id.lv_address);
    listView.setAdapter(adapter = new AddressListAdapter(this, this, addressList, R.layout.item_address_list));
    listView.setOnItemClickListener(new AddressItemClickListener(this));
    backLayout = (LinearLayout) findView(R.id.ll_back);
    backLayout.setVisibility(View.VISIBLE);
    backLayout.setOnClickListener(this);
    if (selectMode) {
      ((TextView)findViewById(R.id.tv_middle)).setText("请选择收货地址");
    }
  }

  @Override public int getContentLayoutId() {
    return R.layout.activity_addressklist;
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_back:
        finish();
        break;
      case R.id.tv_rigth:
        startActivity(new Intent(this, AddAddressActivity.class));
        break;
      default:
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    selectMode = getIntent().getBooleanExtra("selection", false);
  }

  @Override
  protected void onResume() {
    super.onResume();
    initViews();
    initContentView();
  }
}
