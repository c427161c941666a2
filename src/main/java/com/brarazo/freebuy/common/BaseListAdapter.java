/*
 * Base for list adapters: a subclass supplies a row layout id and bindData, and getView fetches a
 * recycled or new ViewHolder and passes it with the row's item to bindData. The list given to the
 * constructor is kept and changed in place by addItems and setItems.
 */
package com.brarazo.freebuy.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 所有列表页的基类<BR>
 * 
 * 
 * @param <T>
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    /**
     * Index of the row last passed to getView, set just before bindData so subclasses can read it
     * there.
     */
    public int position;
    protected Context context;
    protected List<T> items;
    protected final int layoutId;
    protected LayoutInflater inflater;

    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    private ViewHolder obtainHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.getHolder(context, convertView, parent, layoutId);
    }

    public abstract void bindData(final ViewHolder holder, final T entity);

    /**
     * Null or empty input is ignored without a refresh.
     */
    public void addItems(List<T> items) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties and refills the existing list rather than swapping it, so a null argument just
     * clears the rows.
     */
    public void setItems(List<T> items) {
        if (this.items != null) {
            this.items.removeAll(this.items);
        }
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = obtainHolder(position, convertView, parent);
        this.position = position;
        bindData(holder, getItem(position));
        return holder.getRootView();
    }

}
