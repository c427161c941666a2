// Stand-in for the QQ (Tencent Open) SDK's Tencent: no QQ here; a share is logged and reported complete.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Log.i("Tencent", "shareToQQ " + params.getString("targetUrl"));
        listener.onComplete(new JSONObject());
    }
}
