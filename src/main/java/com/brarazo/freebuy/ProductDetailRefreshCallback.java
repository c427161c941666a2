/*
 * After a successful server result, closes the activity's dialog if one exists and then calls
 * purchase. The response content is not inspected, and failures are ignored.
 */
package com.brarazo.freebuy;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ServerResultBean;

class ProductDetailRefreshCallback implements BaseApi.ResultCallback<ServerResultBean> {
    final ProductDetailActivity activity;
    ProductDetailRefreshCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(ServerResultBean response){
        // The dialog field is null unless a dialog was stored there, for example by
        // ProductDetailAuthCallback.
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
        activity.purchase();
    }
    @Override
    public void onFailure(String msg){

    }
}
