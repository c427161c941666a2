/*
 * Sends the guide screen on its way based on how the Baidu splash ad ends: a dismissed ad counts
 * as completed, and a failed ad goes straight to the main screen.
 */
package com.brarazo.freebuy;

import com.baidu.mobads.SplashAdListener;

class GuideBaiduSplashListener implements SplashAdListener {

    final FirstGuideSSPActivity activity;

    GuideBaiduSplashListener(FirstGuideSSPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdPresent() {

    }

    @Override
    public void onAdDismissed() {
        activity.onAdCompleted();
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdFailed(String error) {
        // If the ad fails to load, onAdCompleted is skipped and the flow moves on at once, so the
        // guide never stalls waiting for an ad.
        activity.goToMain();
    }
}
