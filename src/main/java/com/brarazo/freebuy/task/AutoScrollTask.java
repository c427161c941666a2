/*
 * Hands each timer tick to the home fragment's handler, so the bulletin advance runs on the
 * handler's thread rather than the timer's.
 */
package com.brarazo.freebuy.task;

import java.util.TimerTask;

class AutoScrollTask extends TimerTask {

    final HomeFragment fragment;
    AutoScrollTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.sendEmptyMessage(1);
    }
}
