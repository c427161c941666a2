// Stand-in for the Youmi ad SDK's SpotManager: no ads here; a splash reports failure, then opens its intent.
package net.youmi.android.spot;

import android.app.Activity;
import android.content.Context;

public class SpotManager {
    private static final SpotManager INSTANCE = new SpotManager();

    public static SpotManager getInstance(Context context) {
        return INSTANCE;
    }

    public void showSplashSpotAds(Context context, SplashView splashView, SpotDialogListener listener) {
        listener.onShowFailed();
        if (splashView.intent != null) {
            context.startActivity(splashView.intent);
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
