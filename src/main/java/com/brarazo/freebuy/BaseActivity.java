/*
 * Base screen that puts each subclass's own layout inside a shared frame. It also registers the
 * screen with the application while it exists and reports pause and resume to the Umeng analytics
 * agent.
 */
package com.brarazo.freebuy;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类
 */
abstract class BaseActivity extends Activity implements View.OnClickListener {

    private boolean hasWindowFeature = false;

    private LinearLayout contentLayout;

    /**
     * Subclasses return the layout resource that is inflated into the base_content container.
     */
    public abstract int getContentLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasWindowFeature) {
            // Android requires requestWindowFeature to come before setContentView, which is why
            // this check sits first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        setContentView(R.layout.base_activity);
        MobclickAgent.setDebugMode(true);
        // This registration is paired with removeActivity in onDestroy.
        MyApplication.getInstance().addActivity(this);
        // This must come after setContentView, because initContentView looks up base_content
        // inside base_activity.
        initContentView();
    }

    private void initContentView() {
        // Inflating with a null parent drops the layout parameters set on the root of the child
        // layout. The MATCH_PARENT parameters added below supply them instead.
        View layout = LayoutInflater.from(this).inflate(
                getContentLayoutId(), null);
        // The cast requires base_content to be a LinearLayout in base_activity.
        contentLayout = (LinearLayout) findViewById(R.id.base_content);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.addView(layout, params);
    }

    protected View findView(int id) {
        return findViewById(id);
    }

    protected void onDestroy() {
        if (this != null) {
            MyApplication.getInstance().removeActivity(this);
        }
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
        // The Umeng onPause and onResume calls are paired in each screen's lifecycle so the agent
        // can track how long the page stays in front.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
