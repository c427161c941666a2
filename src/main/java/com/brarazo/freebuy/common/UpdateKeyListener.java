/*
 * Consumes non-repeated back key events on a forced-update prompt so it cannot be closed that way;
 * every other key falls through to default handling.
 */
package com.brarazo.freebuy.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UpdateKeyListener implements android.content.DialogInterface.OnKeyListener {
	
	final AppUpdateManager owner;

    UpdateKeyListener(AppUpdateManager manager) {
    	super();
        owner = manager;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }
}
