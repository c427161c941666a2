package com.brarazo.freebuy.task;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ProductListBean;

/**
 * Delivers each product page to showProducts. Failures are ignored and leave the list as it was.
 */
class ProductListCallback implements BaseApi.ResultCallback<ProductListBean> {
    final HomeFragment fragment;
    ProductListCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ProductListBean data) {
        fragment.showProducts(data);
    }

    @Override
    public void onFailure(String errorMsg) {
    }
}
