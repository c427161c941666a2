/*
 * Singleton wrapper over the app's default SharedPreferences with string and boolean reads, writes
 * and removal by key. Each write opens an editor and commits synchronously; reads return an empty
 * string or false for missing keys.
 */
package com.brarazo.freebuy.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 系统文件仓库<BR>
 * 
 * 
 */
public class PreferenceStore {
    /**
     * Static and set by the constructor, so it is null until getInstance has run once.
     */
    private static SharedPreferences sharedPreferences;

    private static volatile PreferenceStore instance;

    private PreferenceStore(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }


    /**
     * Later calls reuse the first instance and ignore their context.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null)
            synchronized (PreferenceStore.class) {
                instance = new PreferenceStore(context);
            }

        return instance;
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes to disk on the calling thread; its success flag is dropped.
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * For keys whose missing value should differ from an empty string.
     */
    public String getStringWithDefault(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

    public final String codeKey = "itCode";

    public final String passwordKey = "pwd";

    public final String sessionKeyName = "sessionKey";

    public final String preferenceWayKey = "preference_way";

    public final String selectAreaKey = "select_yuanqu";
}
