/*
 * Starts the ad SDK in test mode and shows its offers wall as soon as the activity is created. The
 * offers manager is told about app launch before the wall is shown and about app exit when the
 * activity is destroyed.
 */
package com.brarazo.freebuy;

import android.os.Bundle;
import android.view.View;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;

public class FeatureTestActivity extends BaseActivity {

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_feature_test;
  }

  @Override
  public void onClick(View v) {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 初始化有米 SDK（测试模式）
    AdManager.getInstance(getApplicationContext()).init("YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET", true);

    // 创建积分墙时，通知 SDK 用户已启动应用
    OffersManager.getInstance(this).onAppLaunch();

    // 主动调出积分墙
    OffersManager.getInstance(this).showOffersWall();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the onAppLaunch call in onCreate.
    OffersManager.getInstance(this).onAppExit();
  }
}
