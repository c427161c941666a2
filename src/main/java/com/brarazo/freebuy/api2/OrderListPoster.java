/*
 * Runnable that OrderListHandler posts to the main handler after fastjson parsing succeeds; run
 * passes the OrderListBean to the callback's onSuccess on that thread.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.OrderListBean;

/**
 * 成功收到请求结果后 回调返回结果
 */
class OrderListPoster implements Runnable {
    final OrderListBean result;
    final OrderListHandler handler;

    OrderListPoster(OrderListHandler handler, OrderListBean result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public void run() {
        handler.callback.onSuccess(result);
    }
}
