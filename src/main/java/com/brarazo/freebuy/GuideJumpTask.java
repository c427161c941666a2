/*
 * A Runnable that moves from the guide screen to the main screen and closes the guide.
 */
package com.brarazo.freebuy;

import android.app.Activity;
import android.content.Intent;

class GuideJumpTask implements Runnable {

    final Activity activity;

    GuideJumpTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            // The transition is set right after startActivity so it applies to this change of
            // screen. finish() then takes the guide off the back stack.
            activity.overridePendingTransition(R.anim.fade, R.anim.hold);
            activity.finish();
        } catch (Exception e) {
            // Any exception is printed and swallowed, so a failed jump leaves the current screen
            // open and nothing else happens.
            e.printStackTrace();
        }
    }
}
