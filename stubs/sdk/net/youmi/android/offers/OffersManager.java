// Stand-in for the Youmi offer wall SDK's OffersManager: no offer walls here; walls open nothing.
package net.youmi.android.offers;

import android.content.Context;
import android.content.Intent;

public class OffersManager {
    private static final OffersManager INSTANCE = new OffersManager();

    public static OffersManager getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppLaunch() {}
    public void onAppExit() {}
    public void showOffersWall() {}
    public void showShareWall() {}
    public void handleIntent(Intent intent) {}
    public void setCustomUserId(String userId) {}
    public void setUsingServerCallBack(boolean enabled) {}

    public boolean registerToWx(String wxAppId) {
        return true;
    }
}
