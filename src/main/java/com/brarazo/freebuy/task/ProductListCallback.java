package com.brarazo.freebuy.task;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ProductListBean;

/**
 * Delivers each product page to showProducts. A failure leaves the list as it was and steps the
 * page back, as an empty page does, so the next load asks for that page again.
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
        fragment.page -= 1;
    }
}
