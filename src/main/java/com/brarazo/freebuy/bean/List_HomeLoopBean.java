/*
 * Wraps a list of HomeLoopBean entries, holding the caller's list by reference rather than a copy.
 */
package com.brarazo.freebuy.bean;

import java.util.List;

public class List_HomeLoopBean {
    private List<HomeLoopBean> homeLoopBeanList ;

    public List<HomeLoopBean> getHomeLoopBeanList() {
        return homeLoopBeanList;
    }

    public void setHomeLoopBeanList(List<HomeLoopBean> homeLoopBeanList) {
        this.homeLoopBeanList = homeLoopBeanList;
    }

    @Override
    public String toString() {
        // Delegates to the list's toString, which prints each entry; an unset list prints null.
        return "List_HomeLoopBean{" +
                "homeLoopBeanList=" + homeLoopBeanList +
                '}';
    }
}
