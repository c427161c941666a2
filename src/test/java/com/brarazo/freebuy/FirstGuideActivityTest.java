/*
 * Tests the first-run guide screen: the pager of five guide pages, the SplashDownloader service it
 * starts, leaving for MainActivity only by dragging past the last page, and the splash shown on
 * later launches. Each test builds FirstGuideActivity with Robolectric against the stub server
 * that AppTestCase starts. It then checks stored preferences, files in filesDir and started
 * intents. The assertStarted helper pops the next started intent, because getNextStartedActivity
 * removes what it returns. So a later assertNull sees only the starts made after that point.
 */
package com.brarazo.freebuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.brarazo.freebuy.common.AppSettings;
import com.brarazo.freebuy.common.PreferenceStore;
import com.brarazo.freebuy.server.SplashDownloader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

public class FirstGuideActivityTest extends AppTestCase {

    /**
     * JUnit makes a new instance for each test, so this is the Application that Robolectric set up
     * for the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunShowsFiveGuidePages() {
        FirstGuideActivity activity = Robolectric.setupActivity(FirstGuideActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
    }

    @Test
    public void guideThenDownloadedSplashOnNextLaunch() {
        FirstGuideActivity guide = Robolectric.setupActivity(FirstGuideActivity.class);
        // Robolectric records started services but does not run them, so the test takes the
        // recorded intent and drives the service itself.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SplashDownloader.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(SplashDownloader.class, service).create().startCommand(0, 1);
        // The download finishes off the main thread; waitUntil idles the main looper between polls
        // until the url preference is non-empty.
        waitUntil(() -> !prefs().getString("splash_url").isEmpty());
        assertEquals("splash_01.png", prefs().getString("splash_file"));
        assertEquals(server.baseUrl() + "/page/splash.html", prefs().getString("splash_url"));
        assertTrue(new File(app.getFilesDir(), "splash_01.png").length() > 0);

        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // Jumps with no animation to index 4, the last of the five pages, so the 60-pixel leftward
        // drag below pushes past the end.
        pager.setCurrentItem(4, false);
        dragBy(pager, -60);
        assertStarted(MainActivity.class, guide);
        assertTrue(guide.isFinishing());
        // With isFirstIn now true, the next setupActivity takes the splash path instead of the
        // guide pages.
        assertTrue(AppSettings.getInstance(app).isFirstIn());

        // next launch: the splash shows and jumps on after 3 s
        FirstGuideActivity splash = Robolectric.setupActivity(FirstGuideActivity.class);
        assertNotNull(((ImageView) splash.findViewById(R.id.guide_splash)).getDrawable());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.guide_bottom).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Robolectric's clock stands still unless advanced, so moving the main looper 3 s forward
        // is what fires the delayed jump.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertStarted(MainActivity.class, splash);
        assertTrue(splash.isFinishing());

        // a tap opens the ad page in a cleared task and cancels the jump
        FirstGuideActivity tapped = Robolectric.setupActivity(FirstGuideActivity.class);
        tapped.findViewById(R.id.guide_splash).performClick();
        Intent ads = assertStarted(FirstGuideAdsActivity.class, tapped);
        assertEquals(server.baseUrl() + "/page/splash.html", ads.getStringExtra("splash_url"));
        assertTrue((ads.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Five seconds is past the 3 s delay, and still nothing starts, so the tap removed the
        // pending jump.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(tapped).getNextStartedActivity());
    }

    @Test
    public void onlyDraggingPastTheLastPageLeaves() {
        FirstGuideActivity guide = Robolectric.setupActivity(FirstGuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // a short drag on a middle page settles back and stays
        pager.setCurrentItem(2, false);
        // A 20-pixel drag is too short to turn the page, so the pager settles back on page 2.
        dragBy(pager, -20);
        assertEquals(2, pager.getCurrentItem());
        // swiping onto the last page settles there and stays
        pager.setCurrentItem(3, false);
        // From page 3, a 250-pixel drag turns to page 4; only arriving on the last page neither
        // starts a screen nor sets isFirstIn.
        dragBy(pager, -250);
        assertEquals(4, pager.getCurrentItem());
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertFalse(guide.isFinishing());
        assertFalse(AppSettings.getInstance(app).isFirstIn());
        // then dragging on past it leaves
        dragBy(pager, -60);
        assertStarted(MainActivity.class, guide);
    }

    @Test
    public void splashWithoutFileOrUrlIsNotTappable() {
        // Marks the guide as seen, so this launch takes the splash path even though no splash file
        // is stored.
        AppSettings.getInstance(app).setFirstIn();
        // no stored file: the plain launch screen, no tap, still jumps on
        FirstGuideActivity plain = Robolectric.setupActivity(FirstGuideActivity.class);
        assertNull(plain.getSplashPath());
        assertEquals(View.GONE, plain.findViewById(R.id.guide_bottom).getVisibility());
        // performClick returns false when no click listener ran, which shows the plain splash
        // image has none.
        assertFalse(plain.findViewById(R.id.guide_splash).performClick());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertStarted(MainActivity.class, plain);

        // a stored file without a jump link: the tap opens nothing and the jump still runs
        prefs().putString("splash_file", "s.png");
        FirstGuideActivity noUrl = Robolectric.setupActivity(FirstGuideActivity.class);
        assertEquals(app.getFilesDir() + File.separator + "s.png", noUrl.getSplashPath());
        noUrl.findViewById(R.id.guide_splash).performClick();
        assertNull(shadowOf(noUrl).getNextStartedActivity());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertStarted(MainActivity.class, noUrl);
    }

    private PreferenceStore prefs() {
        return PreferenceStore.getInstance(app);
    }

    /** A finger drag on the pager by dx, then the frames that let it settle. */
    private static void dragBy(ViewPager pager, float dx) {
        // Fails at once if the pager refuses the fake drag, for example when a drag is already
        // under way.
        assertTrue(pager.beginFakeDrag());
        pager.fakeDragBy(dx);
        pager.endFakeDrag();
        // Fifty 20 ms frames give one second of looper time; computeScroll is called by hand
        // because no draw pass advances the scroller.
        for (int i = 0; i < 50; i++) {
            shadowOf(pager.getContext().getMainLooper()).idleFor(Duration.ofMillis(20));
            pager.computeScroll();
        }
    }

    private static Intent assertStarted(Class<?> screen, Activity from) {
        // Consumes the intent, so each call checks a different start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
