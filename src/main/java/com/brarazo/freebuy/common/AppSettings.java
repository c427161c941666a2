/*
 * Persists login state, mobile number, token, product id and the first-run flag, each accessor
 * mapping to one fixed key in PreferenceStore. An instance must be obtained through getInstance or
 * the constructor before any accessor runs, because the constructor sets the static preferences
 * field that they all use.
 */
package com.brarazo.freebuy.common;

import android.content.Context;

/**
 * App 包含的一些配置<BR>
 * 
 * 
 */
public class AppSettings {

    private static AppSettings instance;

    private static PreferenceStore preferences;

    public AppSettings(Context context) {
        preferences = PreferenceStore.getInstance(context);
    }

    /**
     * Returns the first instance built; later calls ignore their context.
     */
    public static AppSettings getInstance(Context context) {

        if (instance == null) {
            synchronized (AppSettings.class) {
                instance = new AppSettings(context);
            }
        }
        return instance;
    }

    public void setMobile(String mobile) {
        preferences.putString("mobile", mobile);
    }
    
    /**
     * 设置是否登录
     * 
     * @param bool
     */
    public void setLogin(boolean bool) {
        preferences.putBoolean("isLogin", bool);
    }
    
    /**
     * False until setFirstIn runs, since missing booleans default to false.
     */
    public boolean isFirstIn() {
        return preferences.getBoolean("isFirstIn");
    }

    /**
     * 标记已进入过应用
     */
    public void setFirstIn() {
        preferences.putBoolean("isFirstIn", true);
    }
    
    public void setToken(String token) {
        preferences.putString("token", token);
    }

    public void setMyProductId(String productId) {
        preferences.putString("myProductID", productId);
    }
    
    public boolean isLogin() {
        return preferences.getBoolean("isLogin");
    }

    /**
     * Missing values read as an empty string, not null.
     */
    public String getMobile() {
        return preferences.getString("mobile");
    }

    public String getToken() {
        return preferences.getString("token");
    }
    
    public String getMyProductId() {
        return preferences.getString("myProductID");
    }

    /**
     * After removal getMyProductId returns an empty string again.
     */
    public void clearMyProductId() {
       preferences.remove("myProductID");
    }
    


}
