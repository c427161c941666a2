package com.brarazo.freebuy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Gallery;

import com.brarazo.freebuy.api.ApiUrls;
import com.brarazo.freebuy.api2.AccountApi;
import com.brarazo.freebuy.api2.MainManager;
import com.brarazo.freebuy.api2.TaskApi;
import com.brarazo.freebuy.api2.UserApi;
import com.brarazo.freebuy.common.AppSettings;
import com.brarazo.freebuy.common.PreferenceStore;
import com.brarazo.freebuy.task.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the server stand-in on loopback for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("freebuy.api", server.baseUrl());
        ApiUrls.setVersion("v2.0.0");
        // the app keeps its API objects and settings in statics that outlive a test's Application
        for (Class<?> c : new Class<?>[] {TaskApi.class, UserApi.class, AccountApi.class,
                MainManager.class, AppSettings.class, PreferenceStore.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, while the server answers on its threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /**
     * Starts MainActivity on its home tab. Robolectric's clock stands still while the looper idles,
     * so a gallery scroll never ends: the roller's timed scroll is made instant before anything
     * idles.
     */
    protected static MainActivity startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start();
        MainActivity main = controller.get();
        main.getFragmentManager().executePendingTransactions();
        try {
            Field gallery = HomeFragment.class.getDeclaredField("gallery");
            gallery.setAccessible(true);
            ((Gallery) gallery.get(main.getFragmentManager().findFragmentById(R.id.fl_content)))
                    .setAnimationDuration(0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return controller.postCreate(null).resume().visible().get();
    }

    /** Starts MainActivity on another tab, chosen before the home tab is ever laid out. */
    protected static MainActivity startMainOn(int tab) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        controller.get().findViewById(tab).performClick();
        controller.get().getFragmentManager().executePendingTransactions();
        return controller.start().resume().visible().get();
    }

    protected static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Logs the mobile in at the server and stores it as the app's login does. */
    protected AppSettings login(String mobile) {
        AppSettings settings = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        settings.setMobile(mobile);
        settings.setToken(server.login(mobile));
        settings.setLogin(true);
        return settings;
    }
}
