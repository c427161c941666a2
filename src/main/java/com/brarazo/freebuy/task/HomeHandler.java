/*
 * Handles messages on the looper it was created on: what 1 advances the bulletin line to its next
 * text, any other code is ignored.
 */
package com.brarazo.freebuy.task;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler {
    final HomeFragment fragment;
    HomeHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.bulletinView.showNextText();
                break;

            default:
                break;
        }
    }
}
