/*
 * Handles both pull gestures on HomeFragment's list. Pulling down advances the page counter and
 * reloads products. Pulling up only ends the refresh indicator.
 */
package com.brarazo.freebuy.task;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProductListRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<ListView> {
    final HomeFragment fragment;

    ProductListRefreshListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.page++;
        fragment.loadProducts();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Ends the indicator at once, since no load is started for this direction.
        fragment.pullList.onRefreshComplete();

    }
}
