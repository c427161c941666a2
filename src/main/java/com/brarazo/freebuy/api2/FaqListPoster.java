/*
 * Runnable that FaqListHandler posts to the main handler once fastjson has parsed the reply; run
 * hands the parsed FaqListBean to the callback's onSuccess.
 */
package com.brarazo.freebuy.api2;

import com.brarazo.freebuy.bean.FaqListBean;

/**
 * 成功收到请求结果后 回调返回结果
 */
class FaqListPoster implements Runnable {
    final FaqListBean result;
    final FaqListHandler handler;

    FaqListPoster(FaqListHandler handler, FaqListBean result) {
        this.handler = handler;
        this.result = result;
    }

    @Override
    public void run() {
        handler.callback.onSuccess(result);
    }
}
