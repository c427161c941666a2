/*
 * Wraps a list of LoopNoticeBean entries by reference; with no toString override it prints as
 * class name plus hash code.
 */
package com.brarazo.freebuy.bean;

import java.util.List;

public class List_loopNoticeBean {
    private List<LoopNoticeBean> loopNoticeBeanList;

    public List<LoopNoticeBean> getLoopNoticeBeanList() {
        return loopNoticeBeanList;
    }

    public void setLoopNoticeBeanList(List<LoopNoticeBean> loopNoticeBeanList) {
        this.loopNoticeBeanList = loopNoticeBeanList;
    }
}
