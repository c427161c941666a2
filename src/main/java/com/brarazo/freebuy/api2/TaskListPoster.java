package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.TaskListBean;

/**
 * The passing the success result to main thread
 * 异步网络请求返回成功时传递到主线程
 */
class TaskListPoster implements Runnable {
    final TaskListBean result;
    final TaskListHandler handler;

    TaskListPoster(TaskListHandler handler, TaskListBean result) {
        this.handler = handler;
        this.result = result;
    }

    /**
     * Runs on mainHandler's thread and passes on the TaskListBean parsed in TaskListHandler.
     */
    @Override
    public void run() {
        handler.callback.onSuccess(result);
    }
}
