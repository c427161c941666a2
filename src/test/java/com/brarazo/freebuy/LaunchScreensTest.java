/*
 * Tests the short launch screens. GuideActivity jumps to MainActivity after one second. The SSP
 * screen falls through to MainActivity when no ad is served. GuideBaiduSplashListener holds its
 * jump while its screen is paused. The feature test screen stays. The ad web page has two ways
 * back to MainActivity. Timing is driven by advancing Robolectric's main-looper clock, and started
 * intents are popped with assertStarted.
 */
package com.brarazo.freebuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class LaunchScreensTest extends AppTestCase {

    @Test
    public void guideActivityJumpsToMainAfterOneSecond() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        // 900 ms and then 100 ms bracket the delay: nothing has started at 0.9 s, and the start
        // comes at exactly 1 s.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(guide).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertStarted(MainActivity.class, guide);
        assertTrue(guide.isFinishing());

        // closed before the second is up: the jump is cancelled
        ActivityController<GuideActivity> closed = Robolectric.buildActivity(GuideActivity.class).setup();
        // Destroying the screen within the second must drop the pending jump; 2 s later nothing
        // has been started.
        closed.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(closed.get()).getNextStartedActivity());
    }

    @Test
    public void sspScreenGoesToMainWhenNoAdIsServed() {
        FirstGuideSSPActivity ssp = Robolectric.setupActivity(FirstGuideSSPActivity.class);
        assertStarted(MainActivity.class, ssp);
        assertTrue(ssp.isFinishing());
    }

    @Test
    public void adDismissedWhilePausedOpensMainOnResume() {
        ActivityController<FirstGuideSSPActivity> controller =
                Robolectric.buildActivity(FirstGuideSSPActivity.class).setup();
        FirstGuideSSPActivity ssp = controller.get();
        // Discards the start made during setup, so the following asserts only see starts caused by
        // the listener.
        shadowOf(ssp).getNextStartedActivity(); // the no-ad jump
        // Wraps the live activity and calls the callbacks directly, with no ad loaded.
        GuideBaiduSplashListener ad = new GuideBaiduSplashListener(ssp);

        ad.onAdDismissed(); // in the foreground: at once
        assertStarted(MainActivity.class, ssp);

        // While paused the dismissal is held back; the resume below delivers the start.
        controller.pause();
        ad.onAdDismissed();
        assertNull(shadowOf(ssp).getNextStartedActivity());
        controller.resume();
        assertStarted(MainActivity.class, ssp);
    }

    @Test
    public void featureTestShowsItsScreenAndStays() {
        FeatureTestActivity feature = Robolectric.setupActivity(FeatureTestActivity.class);
        // The screen's own content is the first child placed in base_content.
        TextView text = (TextView) ((android.view.ViewGroup) feature.findViewById(R.id.base_content)).getChildAt(0);
        assertEquals("积分墙测试", text.getText().toString());
        assertNull(shadowOf(feature).getNextStartedActivity());
        assertFalse(feature.isFinishing());
    }

    @Test
    public void adPageLoadsTheLinkAndLeavesToMain() {
        Intent start = new Intent().putExtra("splash_url", server.baseUrl() + "/page/splash.html");
        FirstGuideAdsActivity ads = Robolectric.buildActivity(FirstGuideAdsActivity.class, start).setup().get();
        WebView web = (WebView) ads.findViewById(R.id.guide_ads_webview);
        // The WebView shadow records the last URL passed to loadUrl.
        assertEquals(server.baseUrl() + "/page/splash.html", shadowOf(web).getLastLoadedUrl());

        ads.findViewById(R.id.ll_back).performClick();
        Intent main = assertStarted(MainActivity.class, ads);
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // a key with no page history also leaves to main
        ads.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A back key pressed after the only page load leaves for MainActivity, just as the back
        // button does.
        assertStarted(MainActivity.class, ads);
    }

    private static Intent assertStarted(Class<?> screen, Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
