/*
 * Opens the product detail screen for a tapped item in the rolling banner. The raw position is
 * wrapped onto the banner item list, and that entry is read as a RollerListBean.DataEntity.
 */
package com.brarazo.freebuy.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarazo.freebuy.ProductDetailActivity;
import com.brarazo.freebuy.bean.RollerListBean;

import java.util.List;

class RollerItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;
    final List topProducts;

    RollerItemClickListener(HomeFragment homeFragment, List rollerItems) {
        fragment = homeFragment;
        topProducts = rollerItems;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the roller repeats its items endlessly
        int p = position % topProducts.size();
        // For example, with 3 items, position 7 gives 7 % 3 = 1. The list must be non-empty, or
        // the modulo throws ArithmeticException.
        Intent detailIntent = new Intent(fragment.activity,
                ProductDetailActivity.class);
        detailIntent.putExtra("productID",
                ((RollerListBean.DataEntity) topProducts.get(p))
                        .getProductID());

        // Uses the same request code 1 as product list taps, so the fragment handles both returns
        // alike.
        fragment.startActivityForResult(detailIntent, 1);

    }
}
