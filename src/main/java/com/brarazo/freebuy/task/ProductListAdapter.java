/*
 * Binds one product entry to a recycled row view for HomeFragment's product list. It sets the
 * name, image and sales count, and shows or hides the free-shipping mark. The action button is
 * styled by stock: grey for out-of-stock, red otherwise. The price shows either a coins amount or
 * a struck-through currency price. Every branch sets both states of each view, because a recycled
 * row may still carry the other product's state.
 */
package com.brarazo.freebuy.task;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.brarazo.freebuy.R;
import com.brarazo.freebuy.bean.ProductListBean;
import com.brarazo.freebuy.common.BaseListAdapter;
import com.brarazo.freebuy.common.ViewHolder;

import java.util.List;

class ProductListAdapter extends BaseListAdapter<ProductListBean.DataEntity> {
    final HomeFragment fragment;

    ProductListAdapter(HomeFragment homeFragment, Context context,
                       List<ProductListBean.DataEntity> products, int layoutId) {
        super(context, products, layoutId);
        fragment = homeFragment;
    }

    @Override
    public void bindData(ViewHolder viewHolder, ProductListBean.DataEntity dataEntity) {
        viewHolder.setText(R.id.tv_productName, dataEntity.getProductName());
        viewHolder.setImageUrl(R.id.iv_shangpin, dataEntity.getImageUrl());
        viewHolder.setText(R.id.tv_sale_num, dataEntity.getSaleOutNum());
        // Only the exact value "Y" shows the mark. INVISIBLE keeps its space, so row layout does
        // not shift.
        viewHolder.setVisible(R.id.free_shipping_icon, (dataEntity.getIsMail().equals("Y")) ? View.VISIBLE : View.INVISIBLE);

        // The stock count is compared as text, so only the exact string "0" counts as out of
        // stock.
        if (dataEntity.getStockNum().equals("0")) {
            viewHolder.setBackgroundRes(R.id.bt_mft, R.drawable.roundcorner_notpadding_grey);
            // The fragment's resources supply the button label for each stock state.
            viewHolder.setText(R.id.bt_mft, fragment.getResources().getString(R.string.text_beihuozhong));

        } else {
            viewHolder.setBackgroundRes(R.id.bt_mft, R.drawable.roundcorner_notpadding_red);
            viewHolder.setText(R.id.bt_mft, fragment.getResources().getString(R.string.text_lingyuantao));
        }

        // A non-null, non-empty coins value takes priority over the price. For example, coins "50"
        // shows "50" plus the coins suffix and hides the other price view.
        if (dataEntity.getCoins() != null && !dataEntity.getCoins().equals("")) {
            viewHolder.setVisible(R.id.item_main_price, View.GONE);
            viewHolder.setText(R.id.tv_price, dataEntity.getCoins() + "金币");
            TextView price = viewHolder.findView(R.id.tv_price);
            // Clears strike-through that a recycled view may have gained from the price branch
            // below.
            price.setPaintFlags(price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        } else {
            viewHolder.setVisible(R.id.item_main_price, View.VISIBLE);
            viewHolder.setText(R.id.tv_price, "￥" + dataEntity.getPrice());
            // Without coins, tv_price shows the currency sign plus the price, struck through, and
            // the other price view is shown again.
            viewHolder.setStrikeThrough(R.id.tv_price);
        }
    }
}
