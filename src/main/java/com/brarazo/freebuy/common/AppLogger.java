/*
 * Writes info and error entries to the Android log under tag "L", both gated by the shared enabled
 * flag; errors also carry the throwable's stack trace.
 */
package com.brarazo.freebuy.common;

import android.util.Log;

/**
 * App的日志打印类<BR>
 * 
 * 
 */
public class AppLogger {

    public static boolean enabled= true;
    public static void log(String message) {
        if (enabled) {
            Log.i("L", "==========" + message);
        }
    }
    public static void logError(Throwable throwable) {
        if (enabled) {
            Log.e("L", "AsyncHttpClient returned error", throwable);
        }
    }
}
