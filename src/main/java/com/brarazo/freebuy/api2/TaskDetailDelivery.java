/*
 * Hands the TaskDetailBean parsed by a TaskDetailHandler, which can be null after an empty body,
 * to its listener.onSuccess when run.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.TaskDetailBean;

class TaskDetailDelivery implements Runnable {
    final TaskDetailHandler handler;
    final TaskDetailBean result;

    TaskDetailDelivery(TaskDetailHandler handler, TaskDetailBean result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public void run() {
        handler.listener.onSuccess(result);
    }
}
