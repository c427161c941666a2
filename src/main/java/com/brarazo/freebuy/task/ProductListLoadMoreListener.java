package com.brarazo.freebuy.task;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProductListLoadMoreListener implements
        PullToRefreshBase.a {

    final HomeFragment fragment;

    ProductListLoadMoreListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void a() {
        // The page number is raised first, then the load runs.
        fragment.page++;
        fragment.loadProducts();
    }
}
