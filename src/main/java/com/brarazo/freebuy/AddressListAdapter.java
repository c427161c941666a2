/*
 * Fills each address row with the receiver's name, phone number and address. It then picks one of
 * two markers: a checked box for the default address, or a forward arrow for any other address.
 */
package com.brarazo.freebuy;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.brarazo.freebuy.bean.AddressListBean;
import com.brarazo.freebuy.common.BaseListAdapter;
import com.brarazo.freebuy.common.ViewHolder;

import java.util.List;

/**
 * 地址列表
 */
class AddressListAdapter extends BaseListAdapter<AddressListBean.DataEntity> {

    final AddressListActivity activity;

    AddressListAdapter(AddressListActivity activity, Context context, List<AddressListBean.DataEntity> mDatas, int itemLayoutResId) {
        super(context, mDatas, itemLayoutResId);
        this.activity = activity;
    }

    /**
     * Both visibilities are set on every bind because rows can be reused, and a reused row would
     * otherwise keep the marker of its earlier address.
     */
    @Override
    public void bindData(ViewHolder holder, AddressListBean.DataEntity address) {
        holder.setText(R.id.name, address.getReceiverName());
        holder.setText(R.id.telnum, address.getLinkPhone());
        holder.setText(R.id.address, address.getAddress());
        // Only the exact string "0" counts as not default. Any other value, such as "1", shows the
        // checked box instead of the arrow.
        if (address.getIsDefault().equals("0")) {
            holder.setVisible(R.id.select_address, View.GONE);
            holder.setVisible(R.id.next_page, View.VISIBLE);
        } else {
            holder.setVisible(R.id.select_address, View.VISIBLE);
            holder.setVisible(R.id.next_page, View.GONE);
            // The box is forced to checked only here. In the "0" branch it is hidden, so a checked
            // state left over from a reused row cannot be seen.
            CheckBox cb= (CheckBox) holder.findView(R.id.select_address);
            cb.setChecked(true);
        }
    }
}
