/*
 * Binds each string item, treated as an image URL, into the row's image view through the shared
 * list adapter base.
 */
package com.brarazo.freebuy;

import android.content.Context;

import com.brarazo.freebuy.common.BaseListAdapter;
import com.brarazo.freebuy.common.ViewHolder;

import java.util.List;

class ProductImageAdapter extends BaseListAdapter<String> {
    final ProductDetailActivity activity;
    ProductImageAdapter(ProductDetailActivity activity, Context context, List<String> items, int itemLayoutId) {
        super(context, items, itemLayoutId);
        this.activity = activity;
    }

    @Override
    public void bindData(ViewHolder holder, String item) {
        holder.setImageUrl(R.id.iv, item);
    }
}
