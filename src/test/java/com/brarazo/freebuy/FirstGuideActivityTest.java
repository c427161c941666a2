package com.brarazo.freebuy;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FirstGuideActivityTest extends AppTestCase {

    @Test
    public void firstRunShowsFiveGuidePages() {
        FirstGuideActivity activity = Robolectric.setupActivity(FirstGuideActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
    }
}
