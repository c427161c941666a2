/*
 * Pages through a fixed list of prebuilt views. Each page is added to the ViewPager when
 * instantiated and removed when destroyed, and the view itself serves as the page key. It uses the
 * View-based PagerAdapter callbacks and keeps no saved state.
 */
package com.brarazo.freebuy.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {

    private Activity    activity;
    private List<View> views;

    public GuidePagerAdapter(List<View> views, Activity activity) {
        this.views = views;
        this.activity = activity;
    }

    @Override
    public void startUpdate(View arg0) {

    }

    /**
     * Removes the view found by index, so the list must still match the one used when the page was
     * added.
     */
    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView(views.get(arg1));
    }

    @Override
    public void finishUpdate(View arg0) {

    }

    @Override
    public int getCount() {
        // A null list reports zero pages instead of throwing.
        return views != null ? views.size() : 0;
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {

        ((ViewPager) arg0).addView(views.get(arg1), 0);
        if (arg1 == views.size() - 1) {

        }
        return views.get(arg1);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // This identity test works because instantiateItem returns the page view itself as its
        // key.
        return arg0 == arg1;
    }

    @Override
    public Parcelable saveState() {

        // Returning null means nothing is saved for the pager to restore later.
        return null;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

}
