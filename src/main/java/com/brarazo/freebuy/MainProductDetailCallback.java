package com.brarazo.freebuy;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ProductDetailBean;
import com.brarazo.freebuy.common.AppSettings;

/**
 * Shows the fetched product details on the main screen and clears the saved login flag when a
 * request fails as unauthorized.
 */
class MainProductDetailCallback implements BaseApi.ResultCallback<ProductDetailBean> {

    final MainActivity activity;

    MainProductDetailCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ProductDetailBean result) {

        // The result goes through unchecked, so showProductDetail must cope with a null result.
        activity.showProductDetail(result);
    }

    @Override
    public void onFailure(String message) {

        // Only failure messages that contain "Unauthorized" reset the login state. All other
        // failures are ignored.
        if (message.contains("Unauthorized")) {
            AppSettings.getInstance(activity).setLogin(false);
        }
    }
}
