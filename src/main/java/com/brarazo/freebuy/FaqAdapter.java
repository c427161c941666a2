/*
 * Binds one frequently-asked-question entry to a row, putting its title and content into the two
 * text views.
 */
package com.brarazo.freebuy;

import android.content.Context;

import com.brarazo.freebuy.bean.FaqListBean;
import com.brarazo.freebuy.common.BaseListAdapter;
import com.brarazo.freebuy.common.ViewHolder;

import java.util.List;

/**
 * 常见问题列表
 */
class FaqAdapter extends BaseListAdapter<FaqListBean.DataEntity> {

    final FaqActivity activity;

    FaqAdapter(FaqActivity activity, Context context, List<FaqListBean.DataEntity> mDatas, int itemLayoutResId) {
        super(context, mDatas, itemLayoutResId);
        this.activity = activity;
    }

    @Override
    public void bindData(ViewHolder holder, FaqListBean.DataEntity faq) {
        holder.setText(R.id.tv_title, faq.getTitle());
        holder.setText(R.id.tv_content, faq.getContent());
    }
}
