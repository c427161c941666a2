/*
 * Loads the fetched addresses into the address list screen, updating both the list that taps read
 * from and the adapter that draws the rows.
 */
package com.brarazo.freebuy;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.AddressListBean;

/**
 * 地址列表回调
 */
class AddressListCallback implements BaseApi.ResultCallback<AddressListBean> {

    final AddressListActivity activity;

    AddressListCallback(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AddressListBean result) {
        if (result != null) {
            // Both activity.addressList and the adapter get the same data, which keeps the click
            // listener's position lookups in step with the rows shown. A null result or a failure
            // changes neither.
            activity.addressList = result.getData();
            activity.adapter.addItems(result.getData());
        }
    }

    @Override
    public void onFailure(String message) {

    }
}
