/*
 * Copies three views, found by id in the source, into the target activity's fields, and clears
 * them again on unbind. bind looks up each id with findRequiredView, which is given a description
 * of the field to report if the view is missing. It then casts the view to the field's type.
 */
package com.brarazo.freebuy;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FaqActivity$$ViewBinder<T extends com.brarazo.freebuy.FaqActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.tv_middle, "field 'tvMiddle'");
        target.tvMiddle = (TextView) finder.castView(view, R.id.tv_middle, "field 'tvMiddle'");

        view = finder.findRequiredView(source, R.id.iv_rigth, "field 'ivRigth'");
        target.ivRigth = (ImageView) finder.castView(view, R.id.iv_rigth, "field 'ivRigth'");

        view = finder.findRequiredView(source, R.id.lv_faq, "field 'lvFaq'");
        target.lvFaq = (ListView) finder.castView(view, R.id.lv_faq, "field 'lvFaq'");
    }

    /**
     * Drops the references so the activity no longer holds its views.
     */
    @Override public void unbind(T target) {
        target.tvMiddle = null;
        target.ivRigth = null;
        target.lvFaq = null;
    }
}
