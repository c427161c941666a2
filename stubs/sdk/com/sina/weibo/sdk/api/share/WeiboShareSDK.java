// Stand-in for the Weibo SDK's WeiboShareSDK: gives an IWeiboShareAPI that logs each call and hands
// back the answer the intent carries (extra errCode; none means success).
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class WeiboShareSDK {
    public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey) {
        return new IWeiboShareAPI() {
            public boolean registerApp() {
                Log.i("WeiboShare", "registerApp " + appKey);
                return true;
            }

            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
                Log.i("WeiboShare", "sendRequest " + request.transaction);
                return true;
            }

            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                Log.i("WeiboShare", "handleWeiboResponse " + intent);
                BaseResponse response = new BaseResponse();
                response.errCode = intent.getIntExtra("errCode", 0);
                handler.onResponse(response);
                return true;
            }
        };
    }
}
