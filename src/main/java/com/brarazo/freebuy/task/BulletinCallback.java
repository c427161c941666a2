/*
 * Forwards the bulletin list from the API to the home fragment for display.
 */
package com.brarazo.freebuy.task;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.BulletinListBean;

class BulletinCallback implements BaseApi.ResultCallback<BulletinListBean> {
    final HomeFragment fragment;
    BulletinCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BulletinListBean data) {
        fragment.showBulletins(data);
    }

    /**
     * A failed request is ignored, so the header keeps whatever bulletins it already shows.
     */
    @Override
    public void onFailure(String errorMsg) {

    }
}
