// Stand-in for the GDT (Tencent ads) SDK's SplashAD: no ads here; the listener is told there is no ad.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

public class SplashAD {
    public SplashAD(Activity activity, ViewGroup container, String appId, String posId, SplashADListener listener) {
        listener.onNoAD(0);
    }
}
