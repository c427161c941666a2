/*
 * Runnable that ServerResultHandler posts to the main handler after Gson parsing succeeds, so the
 * callback's onSuccess runs on the main thread with the parsed ServerResultBean.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.ServerResultBean;

/**
 * The passing the success result to main thread
 * 异步网络请求返回成功时传递到主线程
 */
class ServerResultPoster implements Runnable {
    final ServerResultBean result;
    final ServerResultHandler handler;

    ServerResultPoster(ServerResultHandler handler, ServerResultBean result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public void run() {
        handler.callback.onSuccess(result);
    }
}
