/*
 * Short-duration toast helpers. Two show overloads do the work, one for text and one for a string
 * resource id, and every other method forwards to one of them unchanged.
 */
package com.brarazo.freebuy.common;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时Toast提示，文字或字符串资源
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        // LENGTH_SHORT is the only duration used, so a long message may disappear before it is
        // read.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }

    public static void showTextRes(Context context, int resId) {
        show(context, resId);
    }
}
