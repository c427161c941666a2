/*
 * Walks the app from the guide to the main screen for a visual check. It moves the guide pager and
 * confirms the guide starts MainActivity, then starts that screen and waits for its product list
 * to fill. The whole decor view is drawn into a bitmap and written out, and every visible
 * non-empty text in the view tree is printed depth first.
 */
package com.brarazo.freebuy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's run command (mvn test -Dtest=RunApp): the manifest's launcher against the server
 * stand-in, through the guide to the main screen; saves target/screen.png and prints the text shown.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp extends AppTestCase {

    @Test
    public void run() throws Exception {
        FirstGuideActivity guide = Robolectric.setupActivity(FirstGuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // Jumps straight to page index 4 without animation. The drag-then-idle pair that follows
        // is what makes the guide start MainActivity, as the assert checks.
        pager.setCurrentItem(4, false);
        guide.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
        guide.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        Activity main = startMain();
        ListView list = (ListView) main.findViewById(android.R.id.list);
        // The adapter's count includes header and footer views, so a count above those means at
        // least one data row has arrived.
        waitUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        View root = main.getWindow().getDecorView();
        // With the configured 360x640 dp at xhdpi (a factor of 2), the decor view measures about
        // 720x1280 pixels. NATIVE graphics mode is what makes draw() put real pixels into the
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so target/ resolves against the working directory the tests run in.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + main.getClass().getSimpleName());
        printText(root);
    }

    private static void printText(View view) {
        // A hidden view hides its whole subtree, so GONE and INVISIBLE branches are skipped
        // entirely.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels are printed as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
