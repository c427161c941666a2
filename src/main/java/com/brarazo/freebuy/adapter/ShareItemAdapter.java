/*
 * Supplies a fixed menu of seven share targets, each made of a title and an icon resource, built
 * once in the constructor. Rows show the icon and the title. Callers can identify a choice by
 * position through getShareItem, or by the icon id that getItemId returns.
 */
package com.brarazo.freebuy.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarazo.freebuy.R;

import java.util.ArrayList;
import java.util.List;

public class ShareItemAdapter extends BaseAdapter {
    /**
     * A non-static inner class, so each instance is tied to an enclosing adapter. Its fields are
     * public and mutable.
     */
    public class ShareItem {
        public String title;
        public int iconRes;

        public ShareItem(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }
    }

    private List<ShareItem> items = new ArrayList<ShareItem>();
    private Context context;

    public ShareItemAdapter(Context context) {
        this.context = context;
        initItems();
    }

    /**
     * The order of the add calls fixes the positions: seven entries at 0 to 6, with the QR code
     * item last at position 6.
     */
    private void initItems() {
        items.add(new ShareItem("微信", R.drawable.umeng_socialize_wechat));
        items.add(new ShareItem("微信朋友圈", R.drawable.umeng_socialize_wxcircle));
        items.add(new ShareItem("微博", R.drawable.umeng_socialize_sina_on));
        items.add(new ShareItem("QQ", R.drawable.umeng_socialize_qq_on));
        items.add(new ShareItem("QQ空间", R.drawable.umeng_socialize_qzone_on));
        items.add(new ShareItem("短信", R.drawable.umeng_socialize_sms_on));
        items.add(new ShareItem("二维码", R.drawable.qrcode_s));
    }

    public ShareItem getShareItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getShareItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the drawable resource id as the item id. Ids stay distinct only while no two
        // entries share an icon, and the seven entries here each use a different drawable.
        return items.get(position).iconRes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflating with a null parent means the root layout params from share_item are not
            // applied. A recycled view is reused as it is.
            view = LayoutInflater.from(context).inflate(R.layout.share_item, null);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.share_item_image);
        TextView titleView = (TextView) view.findViewById(R.id.share_item_title);
        // Both the icon and the title are reset on every bind, so a recycled row shows the entry
        // at its new position.
        imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                getShareItem(position).iconRes));
        titleView.setText(getShareItem(position).title);
        return view;
    }
}
