// Stand-in for the Baidu ad SDK's SplashAd: no ads here; the listener is told the ad failed.
package com.baidu.mobads;

import android.content.Context;
import android.view.ViewGroup;

public class SplashAd {
    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String placeId, boolean canClick) {
        listener.onAdFailed("no ad");
    }
}
