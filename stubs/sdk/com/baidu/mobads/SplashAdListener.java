// Stand-in for the Baidu ad SDK's SplashAdListener: callbacks of a splash ad.
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdPresent();
    void onAdDismissed();
    void onAdClick();
    void onAdFailed(String error);
}
