// Stand-in for the Weibo SDK's IWeiboShareAPI: no Weibo here; requests are logged and reported as sent.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

public interface IWeiboShareAPI {
    boolean registerApp();
    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
