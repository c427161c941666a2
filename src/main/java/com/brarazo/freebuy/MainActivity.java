/*
 * Hosts four tabs (home, current product, web, user) in one content frame, with a title, a
 * progress label and a right-hand icon above them. onCreate binds the views, opens home, starts an
 * update check and, for a logged-in user, loads their product and checks in. switchTab puts a
 * cached fragment into the frame. For the two login-only tabs it instead shows LoginDialogFragment
 * and parks the wanted tab in the activity's intent; onLogin then dismisses the dialog and checks
 * in so that tab can open. The progress text and the icon's action follow whichever fragment is
 * showing.
 */
package com.brarazo.freebuy;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarazo.freebuy.api2.MainManager;
import com.brarazo.freebuy.api2.TaskApi;
import com.brarazo.freebuy.bean.ProductDetailBean;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.common.AppSettings;
import com.brarazo.freebuy.task.HomeFragment;
import com.brarazo.freebuy.task.LoginDialogFragment;
import com.brarazo.freebuy.task.MyFragment;
import com.brarazo.freebuy.task.TaskFragment;
import com.brarazo.freebuy.task.WebViewFragment;

/**
 * 主页面：首页、当前产品、网页、我的 四个Tab
 */
public class MainActivity extends BaseActivity implements TaskFragment.TaskFragmentListener,
        LoginDialogFragment.OnLoginListener {
    /**
     * Holds only the latest transaction; each switchTab call begins and commits a fresh one.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * Each tab fragment is created on first use and kept, so later switches put the same instance
     * back rather than a new one.
     */
    HomeFragment homeFragment;
    TaskFragment currentProductFragment;
    WebViewFragment webFragment;
    MyFragment userFragment;
    /**
     * Set only by switchTab when it prompts for a login, so it stays null until the first prompt.
     */
    LoginDialogFragment loginDialog;
    TextView titleView, progressView;
    ImageView rightIcon;

    /**
     * Must run before switchTab, which reads titleView and rightIcon; the activity is the listener
     * for the four tabs and the icon, all routed through onClick.
     */
    private void initViews() {
        titleView = (TextView) findView(R.id.tv_middle);
        progressView = (TextView) findView(R.id.tv_progress);
        rightIcon = (ImageView) findView(R.id.iv_rigth);
        rightIcon.setOnClickListener(this);
        findView(R.id.tab_home).setOnClickListener(this);
        findView(R.id.tab_product).setOnClickListener(this);
        findView(R.id.tab_web).setOnClickListener(this);
        findView(R.id.tab_user).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Home needs no login, so the first screen never opens the login dialog.
        switchTab("home");
        MainManager.getInstance(this).checkUpdate(new UpdateCheckCallback(this));
        // Both requests run only for a logged-in user; the check-in sends the product id saved in
        // AppSettings.
        if (AppSettings.getInstance(this).isLogin()) {
            MainManager.getInstance(this).loadMyProductDetail(new MainProductDetailCallback(this));
            TaskApi.getInstance(this).checkin(AppSettings.getInstance(this).getMyProductId(), "",
                    new MainUnauthorizedCallback(this));
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * type: "home", "current_product", "web", "user"; the last two of them need a login first,
     * and MainTabCallback opens the tab named by the intent's "type" once it is done.
     */
    public void switchTab(String type) {
        // The icon is hidden first so that only the web branch shows it again; this also covers
        // the login path, which returns early.
        hideRightIcon();
        if (("current_product".equals(type) || "user".equals(type)) && !AppSettings.getInstance(this).isLogin()) {
            // The wanted tab is stored in the activity's intent so that it is still known after
            // the login completes; onLogin's callback reads it back.
            getIntent().putExtra("type", type);
            loginDialog = new LoginDialogFragment();
            loginDialog.show(getFragmentManager(), "login_dialog");
            return;
        }
        Fragment fragment;
        int tabId;
        if ("current_product".equals(type)) {
            if (currentProductFragment == null) {
                currentProductFragment = new TaskFragment();
            }
            fragment = currentProductFragment;
            tabId = R.id.tab_product;
        } else if ("user".equals(type)) {
            if (userFragment == null) {
                userFragment = new MyFragment();
            }
            fragment = userFragment;
            tabId = R.id.tab_user;
        } else if ("web".equals(type)) {
            if (webFragment == null) {
                webFragment = new WebViewFragment();
            }
            fragment = webFragment;
            tabId = R.id.tab_web;
            setRightIconRes(R.mipmap.ic_more);
        } else {
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
            }
            fragment = homeFragment;
            tabId = R.id.tab_home;
        }
        // The title copies the chosen tab's label; for example, "web" shows the text of
        // R.id.tab_web.
        titleView.setText(((TextView) findView(tabId)).getText());
        fragmentTransaction = getFragmentManager().beginTransaction();
        // replace removes whatever fragment is in R.id.fl_content, so one tab fragment is attached
        // at a time; the isVisible checks in onClick and onBackPressed rely on that.
        fragmentTransaction.replace(R.id.fl_content, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Records the product as the user's and shows its progress; null hides the progress.
     */
    public void showProductDetail(ProductDetailBean product) {
        // A null product hides the progress label and leaves the saved product id as it was.
        if (product == null) {
            onProgressChanged(null);
            return;
        }
        // The id is saved first so that later check-ins, here and in onLogin, send this product.
        AppSettings.getInstance(this).setMyProductId(product.getProductID());
        setProgressText(product.getProgress());
    }

    /**
     * progress is a number such as "45.00"; null hides it.
     */
    public void setProgressText(String progress) {
        // Appends a percent sign, so "45.00" becomes "45.00%"; null passes through and hides the
        // label.
        onProgressChanged(progress == null ? null : progress + "%");
    }

    @Override
    public void onProgressChanged(String progress) {
        // Null hides the view; any other text, even an empty one, shows it.
        progressView.setVisibility(progress == null ? View.GONE : View.VISIBLE);
        progressView.setText(progress);
    }

    public void setRightIconRes(int resId) {
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(View.VISIBLE);
    }

    public void hideRightIcon() {
        rightIcon.setVisibility(View.GONE);
    }

    @Override
    public void onLogin(Uri token) {
        // loginDialog is set only in switchTab, so it can be null here.
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
        // Checks in with the stored product id; the callback's super call opens the parked tab,
        // and the override then sets the title to match it.
        TaskApi.getInstance(this).checkin(AppSettings.getInstance(this).getMyProductId(), "",
                new MainTabCallback(this) {
                    @Override
                    public void onSuccess(ServerResultBean results) {
                        super.onSuccess(results);
                        // the title names the tab that MainTabCallback opened
                        int tabId = "user".equals(getIntent().getStringExtra("type")) ? R.id.tab_user : R.id.tab_product;
                        titleView.setText(((TextView) findView(tabId)).getText());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_home:
                switchTab("home");
                break;
            case R.id.tab_product:
                switchTab("current_product");
                break;
            case R.id.tab_web:
                switchTab("web");
                break;
            case R.id.tab_user:
                switchTab("user");
                break;
            case R.id.iv_rigth:
                // Whichever of the two fragments is showing decides what the icon does, and the
                // product tab is checked first.
                if (currentProductFragment != null && currentProductFragment.isVisible()) {
                    currentProductFragment.showGiveUpPopup(v);
                } else if (webFragment != null && webFragment.isVisible()
                        && ((WebView) webFragment.getView()).getUrl() != null) { // no page loaded yet: nothing to open
                    webFragment.openInBrowser();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 网页Tab先在页面历史中后退
        if (webFragment != null && webFragment.isVisible() && webFragment.canGoBack()) {
            webFragment.goBack();
        } else {
            // Anything else falls back to BaseActivity's back handling.
            super.onBackPressed();
        }
    }
}
