/*
 * Listens to the Youmi spot dialog on the guide screen but takes no action on any callback.
 * Showing, clicking or closing the spot therefore does not change the guide flow.
 */
package com.brarazo.freebuy;

import net.youmi.android.spot.SpotDialogListener;

class GuideSpotDialogListener implements SpotDialogListener {

    final FirstGuideSSPActivity activity;

    GuideSpotDialogListener(FirstGuideSSPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowSuccess() {

    }

    @Override
    public void onShowFailed() {

    }

    @Override
    public void onSpotClick(boolean b) {

    }

    @Override
    public void onSpotClosed() {

    }
}
