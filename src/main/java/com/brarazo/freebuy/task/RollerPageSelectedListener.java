/*
 * Keeps the indicator dots in step with the looping gallery's selection.
 */
package com.brarazo.freebuy.task;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.brarazo.freebuy.bean.RollerListBean;

import java.util.List;

class RollerPageSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    final HomeFragment fragment;
    final List<RollerListBean.DataEntity> data;

    RollerPageSelectedListener(HomeFragment fragment, List<RollerListBean.DataEntity> data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.rollerAdapter.setSelectedPosition(position);
        if (fragment.pointGroup.getChildAt(position % data.size()) != null) {
            fragment.pointGroup.getChildAt(position % data.size()).setEnabled(true);
            LinearLayout.LayoutParams new_params = new LinearLayout.LayoutParams(
                    30, 15);
            new_params.setMargins(8, 0, 8, 0);
            LinearLayout.LayoutParams old_params = new LinearLayout.LayoutParams(
                    15, 15);
            old_params.setMargins(8, 0, 8, 0);
            fragment.pointGroup.getChildAt(position % data.size()).setLayoutParams(new_params);
            if (fragment.ignoreNextSelect) {
                fragment.ignoreNextSelect = false;
            } else {
                fragment.pointGroup.getChildAt(fragment.currentPoint).setEnabled(false);
                fragment.pointGroup.getChildAt(fragment.currentPoint).setLayoutParams(old_params);
            }
            fragment.currentPoint = position % data.size();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
