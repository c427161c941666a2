/*
 * Handles the server's reply to an add-address request for AddAddressActivity. When the reply
 * carries a non-empty message, it shows that message as a toast and closes the activity; a failure
 * or a reply with no message leaves the screen open.
 */
package com.brarazo.freebuy;

import android.text.TextUtils;

import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.common.ToastUtils;

 class AddAddressCallback implements BaseApi.ResultCallback<ServerResultBean> {
     final AddAddressActivity activity;

     AddAddressCallback(AddAddressActivity activity) {
         this.activity = activity;
     }

     @Override
     public void onFailure(String errorMessage) {

     }

     @Override
     public void onSuccess(ServerResultBean result) {
         if (result != null && !TextUtils.isEmpty(result.getMessage())){
             ToastUtils.showMessage(activity, result.getMessage());
             activity.finish();
         }

     }
 }
