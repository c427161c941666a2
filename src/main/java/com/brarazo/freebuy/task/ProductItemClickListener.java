/*
 * Opens the product detail screen when a list row is tapped. Row positions are offset by the two
 * header rows to index into the fragment's products list. Rows whose stock count is "0" do
 * nothing.
 */
package com.brarazo.freebuy.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarazo.freebuy.ProductDetailActivity;

class ProductItemClickListener implements AdapterView.OnItemClickListener {

    final HomeFragment fragment;

    ProductItemClickListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // the first two rows of the list are headers
        if (position - 2 >= 0
                && !fragment.products.get(position - 2).getStockNum().equals("0")) {
            // With two header rows, position 5 maps to products index 3, and that entry's
            // productID is passed as an extra.
            Intent detailIntent = new Intent(fragment.getActivity(),
                    ProductDetailActivity.class);
            if (position - 2 >= 0) {
                detailIntent.putExtra("productID",
                        fragment.products.get(position - 2).getProductID());
                // Request code 1 lets the fragment recognise the result when the detail screen
                // returns.
                fragment.startActivityForResult(detailIntent, 1);
            }
        }
    }
}
