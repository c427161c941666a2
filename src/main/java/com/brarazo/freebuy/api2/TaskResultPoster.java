/*
 * Runnable that TaskResultHandler posts to the main handler after Gson parsing succeeds; run gives
 * the ServerResultBean to the callback's onSuccess on the main thread.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.ServerResultBean;

/**
 * The passing the success result to main thread
 * 异步网络请求返回成功时传递到主线程
 */
class TaskResultPoster implements Runnable {
    final ServerResultBean result;
    final TaskResultHandler handler;

    TaskResultPoster(TaskResultHandler handler, ServerResultBean result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public void run() {
        handler.callback.onSuccess(result);
    }
}
