/*
 * Feeds an endlessly scrolling gallery of roller images. It reports Integer.MAX_VALUE items and
 * maps each position back onto the real list with a modulo. Each image is sized from the width
 * given at construction. The selected position is tracked, and changing it redraws the gallery.
 */
package com.brarazo.freebuy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarazo.freebuy.R;
import com.brarazo.freebuy.bean.RollerListBean;
import com.brarazo.freebuy.common.ImageDisplayer;

import java.util.List;

public class GalleryAdapter extends BaseAdapter {
    private List<RollerListBean.DataEntity> items;
    private int                             spacing;
    private Context                         context;
    private int                             selectedPosition;
    private int                             width;

    public GalleryAdapter(List<RollerListBean.DataEntity> items, Context context,
            int spacing, int width) {
        this.items = items;
        this.context = context;
        this.spacing = spacing;
        this.width = width;
    }

    /**
     * Calls notifyDataSetChanged only when the value actually changes, so reporting the same
     * position again triggers no redraw.
     */
    public void setSelectedPosition(int postiton) {
        if (selectedPosition != postiton) {
            selectedPosition = postiton;
            notifyDataSetChanged();
        }
    }

    // Endless gallery: positions wrap around the item list in getView.
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw position rather than a data entry, because positions run far past the
        // list size.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.imageview, null);
        }
        // Size comes from width, truncated left to right by integer division. With width 1000, the
        // image is 1000*3/4 = 750 wide and 750*2/5 = 300 tall, a 5:2 ratio.
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                width * 3 / 4, width * 3 / 4 * 2 / 5);
        iv.setLayoutParams(lp);
        // The modulo wraps positions: with 4 items, position 9 shows item 1. The list must not be
        // empty, because a size of 0 makes the modulo throw ArithmeticException.
        ImageDisplayer.displayImage(
                iv,
                100,
                items.get(position % items.size())
                        .getImageUrl());
        return convertView;
    }
}
