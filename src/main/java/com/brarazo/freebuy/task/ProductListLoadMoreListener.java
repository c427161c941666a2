/*
 * When the last product row becomes visible, moves HomeFragment to its next page and asks it to
 * load products for that page.
 */
package com.brarazo.freebuy.task;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProductListLoadMoreListener implements
        PullToRefreshBase.OnLastItemVisibleListener {

    final HomeFragment fragment;

    ProductListLoadMoreListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onLastItemVisible() {
        fragment.page++;
        fragment.loadProducts();
    }
}
