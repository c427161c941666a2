/*
 * A callback that ignores both success and failure, for requests whose outcome the task detail
 * screen does not need.
 */
package com.brarazo.freebuy;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ServerResultBean;

/**
 * 空回调
 */
class ProductTaskEmptyCallback implements BaseApi.ResultCallback<ServerResultBean> {

    final ProductTaskDetailActivity activity;

    ProductTaskEmptyCallback(ProductTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ServerResultBean result) {

    }

    @Override
    public void onFailure(String message) {

    }
}
