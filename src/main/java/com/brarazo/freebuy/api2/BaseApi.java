/*
 * Base for the API classes: each instance gets a main-looper Handler and a shared error-logging
 * step, and results reach callers through ResultCallback.
 */
package com.brarazo.freebuy.api2;

import android.os.Handler;
import android.os.Looper;

import com.brarazo.freebuy.common.AppLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseApi {

    // 用于后台启动异步任务
    private static ExecutorService executor = Executors.newFixedThreadPool(5);

    // 用于启动异步求后提交UI消息给主进程
    protected Handler mainHandler;

    public BaseApi() {
        // Bound to the main looper, so runnables posted from network callbacks run on the UI
        // thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public interface ResultCallback<T>
    {
        void onSuccess(T result);
        void onFailure(String error);
    }

    protected final void reportError(Throwable throwable) {
        if (throwable != null) {
            AppLogger.logError(throwable);
        }
    }
}
