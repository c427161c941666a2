/*
 * Passes a successful server result to the product detail activity. On a failure whose message
 * contains "Unauthorized", it marks the stored login state as false and opens a login dialog
 * tagged "login_dialog".
 */
package com.brarazo.freebuy;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.common.AppSettings;
import com.brarazo.freebuy.task.LoginDialogFragment;

class ProductDetailAuthCallback implements BaseApi.ResultCallback<ServerResultBean> {
    final ProductDetailActivity activity;
    ProductDetailAuthCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(ServerResultBean response){
        activity.handleServerResult(response);
    }
    @Override
    public void onFailure(String msg) {
        // Matching is case-sensitive and by substring, so any other failure text leaves the login
        // state untouched.
        if (msg.contains("Unauthorized")) {
            AppSettings.getInstance(activity).setLogin(false);
            // Kept on the activity so that ProductDetailRefreshCallback can dismiss this same
            // dialog later.
            activity.dialog = new LoginDialogFragment();
            activity.dialog.show(activity.getFragmentManager(), "login_dialog");
        }
    }

}
