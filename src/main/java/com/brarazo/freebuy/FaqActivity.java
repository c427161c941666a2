/*
 * Shows a list of FAQ entries fetched through the account API, with a back button that closes the
 * screen. onCreate first binds the annotated view fields, then starts the fetch with a callback.
 * Last, it attaches an adapter over the item list and shows the back layout.
 */
package com.brarazo.freebuy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarazo.freebuy.api2.AccountApi;
import com.brarazo.freebuy.bean.FaqListBean;
import com.brarazo.freebuy.common.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FaqActivity extends BaseActivity {
  FaqListBean faqBean;
  /**
   * Created in initContentView before initList hands it to the adapter, so that order in onCreate
   * must hold.
   */
  List<FaqListBean.DataEntity> faqItems;
  AccountApi apiClient;
  BaseListAdapter<FaqListBean.DataEntity> faqAdapter;
  @Bind(R.id.tv_middle) TextView tvMiddle;
  @Bind(R.id.iv_rigth) ImageView ivRigth;
  @Bind(R.id.lv_faq) ListView lvFaq;

  private void initContentView() {
    apiClient = AccountApi.getInstance(this);
    faqBean = new FaqListBean();
    faqItems = new ArrayList<>();
    apiClient.fetchFaq(new FaqCallback(this));
  }

  private void initList() {
    lvFaq.setAdapter(faqAdapter = new FaqAdapter(this, this, faqItems, R.layout.item_faq));
    LinearLayout layout = (LinearLayout) findView(R.id.ll_back);
    layout.setVisibility(View.VISIBLE);
    layout.setOnClickListener(this);
  }

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_faq;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_back:
        finish();
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before initList, which uses lvFaq.
    ButterKnife.bind(this);
    initContentView();
    initList();
  }
}
