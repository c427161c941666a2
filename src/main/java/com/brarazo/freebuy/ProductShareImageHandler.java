/*
 * Downloads the share image for a product and hands it, with the share title and URL, to the share
 * method that matches the share type chosen earlier. An unknown type or a failed download shares
 * nothing.
 */
package com.brarazo.freebuy;

import com.loopj.android.http.DataAsyncHttpResponseHandler;
import com.brarazo.freebuy.bean.ShareLinkBean;

import org.apache.http.Header;

/**
 * 图片二维码处理回调
 */
class ProductShareImageHandler extends DataAsyncHttpResponseHandler {

    final ProductShareLinkCallback parent;
    final ShareLinkBean shareLink;

    ProductShareImageHandler(ProductShareLinkCallback parent, ShareLinkBean shareLink) {
        super();
        this.parent = parent;
        this.shareLink = shareLink;
    }

    @Override
    public void onSuccess(int responseCode, Header[] headers, byte[] binaryData) {
        // BitmapFactory returns null for bytes it cannot decode, so the share methods below may
        // receive a null bitmap.
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeByteArray(binaryData, 0, binaryData.length);
        // The share type comes from the parent callback. Both 微信 and 微信朋友圈 go to shareToWeixin and
        // differ only in the last flag, false or true, while 微博 sends title and URL as one
        // two-line text.
        switch (parent.shareType) {
            case "微信":
                parent.activity.shareToWeixin(shareLink.getShareUrl(), "", shareLink.getShareTitle(), bitmap, false);
                break;
            case "微博":
                parent.activity.shareToWeibo(shareLink.getShareTitle() + "\n" + shareLink.getShareUrl(), bitmap);
                break;
            case "微信朋友圈":
                parent.activity.shareToWeixin(shareLink.getShareUrl(), "", shareLink.getShareTitle(), bitmap, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

    }
}
