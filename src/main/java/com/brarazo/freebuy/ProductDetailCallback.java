/*
 * Stores the fetched product detail on the product detail activity, then has the activity bind it
 * to its views. The response is passed through without a null check, and failures are ignored.
 */
package com.brarazo.freebuy;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ProductDetailBean;

class ProductDetailCallback implements BaseApi.ResultCallback<ProductDetailBean> {
    final ProductDetailActivity activity;
    ProductDetailCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(ProductDetailBean response){
        activity.productDetail = response;
        activity.bindProduct(response);
    }
    @Override
    public void onFailure(String msg){

    }
}
