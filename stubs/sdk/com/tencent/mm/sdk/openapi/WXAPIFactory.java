// Stand-in for the WeChat SDK's WXAPIFactory: gives an IWXAPI that logs each call and hands back
// the answer the intent carries (extras errCode and errStr; none means success).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                Log.i("WXAPI", "registerApp " + id);
                return true;
            }

            public boolean sendReq(BaseReq req) {
                Log.i("WXAPI", "sendReq " + req.transaction);
                return true;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Log.i("WXAPI", "handleIntent " + intent);
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra("errCode", BaseResp.ErrCode.ERR_OK);
                resp.errStr = intent.getStringExtra("errStr");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
