/*
 * Receives the product detail requested in TaskFragment.onCreateView. On success it stores the
 * detail on the fragment, passes it to the host MainActivity while attached, and renders it
 * through showProduct, which also starts the task load. On failure the activity receives null.
 */
package com.brarazo.freebuy.task;

import com.brarazo.freebuy.MainActivity;
import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ProductDetailBean;

class ProductDetailCallback implements BaseApi.ResultCallback<ProductDetailBean> {

    TaskFragment fragment;

    ProductDetailCallback(TaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ProductDetailBean detail) {
        fragment.productDetail = detail;
        if (fragment.getActivity() != null) {
            ((MainActivity) fragment.getActivity()).showProductDetail(detail);
        }
        fragment.showProduct();
    }

    @Override
    public void onFailure(String error) {
        if (fragment.getActivity() != null) {
            ((MainActivity) fragment.getActivity()).showProductDetail(null);
        }
    }
}
