/*
 * Row holder for list adapters: getHolder inflates a layout once and stores the holder in the root
 * view's tag, so a recycled convertView returns the same holder. findView caches child views by id
 * in a SparseArray, and the setters use it and return this for chaining.
 */
package com.brarazo.freebuy.common;

import android.content.Context;
import android.graphics.Paint;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {

    private final SparseArray<View> views;
    private View rootView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.views = new SparseArray<View>();
        //将布局文件转成view
        this.rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // getHolder reads this tag back, so a convertView must come from a view this class
        // inflated, or the cast fails.
        this.rootView.setTag(this);
    }

    public static ViewHolder getHolder(Context context, View convertView, ViewGroup parent,
                                       int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        } else {
            return (ViewHolder) convertView.getTag();
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * The cast is unchecked, so a wrong type fails at the caller's assignment; ids not found are
     * stored as null and searched again next time.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setVisible(int viewId, int visible) {
        View view = findView(viewId);
        view.setVisibility(visible);
        return this;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView textView = findView(viewId);
        textView.setText(text);
        return this;
    }

    public ViewHolder setStrikeThrough(int viewId) {
        TextView textView = findView(viewId);
        // ORs in the strike-through flag and nothing here clears it, so a recycled row keeps it
        // unless reset.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView textView = findView(viewId);
        textView.setTextColor(color);
        return this;
    }

    public ViewHolder setImageUrl(int viewId, String url) {
        ImageView imageView = findView(viewId);
        ImageDisplayer.displayImage(imageView, 500, url);
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int resId) {
        View view = findView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }
}
