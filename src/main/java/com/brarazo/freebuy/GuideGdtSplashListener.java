/*
 * Does the same job as the Baidu splash listener for the GDT splash ad: a dismissed ad calls
 * onAdCompleted, and having no ad goes to the main screen.
 */
package com.brarazo.freebuy;

import com.qq.e.ads.splash.SplashADListener;

class GuideGdtSplashListener implements SplashADListener {

    final FirstGuideSSPActivity activity;

    GuideGdtSplashListener(FirstGuideSSPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onADPresent() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADDismissed() {
        activity.onAdCompleted();
    }

    @Override
    public void onNoAD(int errorCode) {
        // Any error code takes the same path, so onNoAD does not tell error kinds apart.
        activity.goToMain();
    }
}
