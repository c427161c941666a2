/*
 * Passes the roller list to the home fragment; a failed request leaves the gallery as it was.
 */
package com.brarazo.freebuy.task;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.RollerListBean;

class RollerCallback implements BaseApi.ResultCallback<RollerListBean> {
    final HomeFragment fragment;
    RollerCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RollerListBean data) {
        fragment.showRollers(data);
    }

    @Override
    public void onFailure(String errorMsg) {

    }
}
