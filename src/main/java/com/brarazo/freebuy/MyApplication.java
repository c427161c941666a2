/*
 * Application subclass that keeps a static reference to itself and a list of activities that
 * callers add and remove. At startup it also sets up Universal Image Loader with its default
 * configuration.
 */
package com.brarazo.freebuy;

import android.app.Activity;
import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用入口：保存实例，记录存活的Activity，初始化图片加载
 */
public class MyApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static MyApplication instance;

    private final List<Activity> activities = new LinkedList<Activity>();

    public static MyApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // ImageDisplayer needs the loader initialised before any image is shown.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
