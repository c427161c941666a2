// Stand-in for the Youmi ad SDK's SplashView: an empty view holding the intent to open after the splash.
package net.youmi.android.spot;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public class SplashView {
    private final View view;
    Intent intent;

    public SplashView(Context context, Object settings) {
        view = new View(context);
    }

    public View getSplashView() {
        return view;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
