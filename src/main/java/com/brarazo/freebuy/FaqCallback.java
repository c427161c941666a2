/*
 * Shows the fetched frequently-asked-question list, or an empty-list notice when the response has
 * no data.
 */
package com.brarazo.freebuy;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.FaqListBean;
import com.brarazo.freebuy.common.ToastUtils;

/**
 * 常见问题回调
 */
class FaqCallback implements BaseApi.ResultCallback<FaqListBean> {

    final FaqActivity activity;

    FaqCallback(FaqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FaqListBean result) {
        // Both a null response and a response with null data fall through to the empty notice. A
        // failed request shows nothing.
        if (result != null && result.getData() != null) {
            activity.faqAdapter.setItems(result.getData());
        } else {
            ToastUtils.showToast(activity, R.string.text_empy);
        }
    }

    @Override
    public void onFailure(String message) {

    }
}
