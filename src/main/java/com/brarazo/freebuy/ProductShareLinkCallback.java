/*
 * Takes the share link fetched for a product and sends it on according to the share type given at
 * creation. Types not caught by the earlier branches download the share image, and
 * ProductShareImageHandler finishes the share.
 */
package com.brarazo.freebuy;

import com.brarazo.freebuy.api2.BaseApi;
import com.brarazo.freebuy.bean.ShareLinkBean;
import com.brarazo.freebuy.common.HttpHelper;

/**
 * 获取分享链接回调
 */
class ProductShareLinkCallback implements BaseApi.ResultCallback<ShareLinkBean> {

    final ProductTaskDetailActivity activity;
    /**
     * This field is read later by ProductShareImageHandler to choose the share method.
     */
    final String shareType;

    ProductShareLinkCallback(ProductTaskDetailActivity activity, String shareType) {
        this.activity = activity;
        this.shareType = shareType;
    }

    @Override
    public void onSuccess(ShareLinkBean result) {
        // Nothing happens unless the response is non-null with code "2000". Any other code, a null
        // result or a failure is ignored.
        if (result != null && result.getCode().equals("2000")) {
            if (shareType.equals("QQ") || shareType.equals("")) {
                activity.shareToQq(result.getShareImagUrl(), result.getShareUrl(), result.getShareTitle());
            } else if (shareType.equals("")) {
                activity.shareBySms(result);
            } else if (shareType.equals("")) {
                activity.showQrCodeDialog(result);
            } else {
                // The handler gets this callback as its parent, so it can reach both the activity
                // and the share type.
                HttpHelper.get(result.getShareImagUrl(), null, new ProductShareImageHandler(this, result));
            }
        }
    }

    @Override
    public void onFailure(String message) {

    }
}
