/*
 * Static helpers around the package manager and the device. They read this app's version, check
 * phone numbers and empty response bodies, return the device ID, and check for or launch other
 * installed apps. The version getters share packageInfo and fall back to 0 or an empty string when
 * the lookup fails.
 */
package com.brarazo.freebuy.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * 应用版本、设备、已安装应用相关的工具方法
 */
public class AppInstallUtil {

    /**
     * Looks up this app's own package with no flags; a NameNotFoundException yields null, which
     * each caller turns into its default.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The version sent with requests: the version name.
     */
    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * True for a null or empty response body.
     */
    public static boolean isEmpty(byte[] body) {
        return body == null || body.length == 0;
    }

    /**
     * 大陆手机号：1开头的11位数字
     */
    public static boolean isMobileNumber(String number) {
        // matches needs the whole string to fit, so "13912345678" passes while "1391234567" (10
        // digits) and "+8613912345678" fail.
        return number != null && number.matches("1\\d{10}");
    }

    public static boolean isValidPhoneNumber(String number) {
        return isMobileNumber(number);
    }

    /**
     * The device's ANDROID_ID, sent as machineID.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only whether the lookup throws matters; the returned info is ignored.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the package's launcher activity; does nothing when it has none.
     */
    public static void launchApp(String packageName, Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK lets this be called with a non-Activity context, such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
