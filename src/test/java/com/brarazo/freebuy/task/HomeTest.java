/*
 * Drives the home tab of MainActivity under Robolectric against the test server from AppTestCase.
 * openHome starts the activity, finds the fragment and its ListView, and waits for the first page
 * of four products. The row helpers offset every position past the list's header views.
 * scrollToEnd fakes a scroll to the last item, and productPages rebuilds the page numbers that
 * were asked for from the server's request log. The tests cover paging and opening a product, the
 * carousel dots and the bulletin ticker, timer threads stopping when the tab changes, the empty
 * last page, and how rows render, including recycled views.
 */
package com.brarazo.freebuy.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarazo.freebuy.AppTestCase;
import com.brarazo.freebuy.MainActivity;
import com.brarazo.freebuy.ProductDetailActivity;
import com.brarazo.freebuy.R;
import com.brarazo.freebuy.bean.ProductListBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.util.Set;
import java.util.stream.Collectors;

/** The home tab (HomeFragment in MainActivity): carousel, bulletins and the paged product list. */
public class HomeTest extends AppTestCase {

    private MainActivity main;
    private HomeFragment home;
    private ListView list;

    private void openHome() {
        main = startMain();
        // The fragment is taken from the content container, so this cast holds only while the home
        // tab is the one MainActivity shows at start.
        home = (HomeFragment) main.getFragmentManager().findFragmentById(R.id.fl_content);
        list = (ListView) main.findViewById(android.R.id.list);
        // Four rows is the readiness signal; every test then assumes the first page holds exactly
        // four products.
        waitUntil(() -> products() == 4);
    }

    private int products() {
        // The adapter's count includes the header and footer rows attached to the ListView, so
        // both are subtracted to leave only products.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private String productId(int row) {
        // Adapter positions start with the header rows, so product row 0 sits at
        // getHeaderViewsCount().
        return ((ProductListBean.DataEntity) list.getAdapter().getItem(list.getHeaderViewsCount() + row)).getProductID();
    }

    /** The user scrolls the list to its end and lets go. */
    private void scrollToEnd() {
        PullToRefreshListView pull = (PullToRefreshListView) main.findViewById(R.id.listview_shouye);
        int n = list.getAdapter().getCount();
        // Reports the first visible item as 0 and both the visible and total counts as n, so the
        // last item counts as on screen; the idle state change that follows ends the gesture that
        // the tests expect to trigger load-more.
        pull.onScroll(list, 0, n, n);
        pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private String productPages() {
        // Only product-list requests are kept, and the regex replaces each whole line with its
        // page digits, so two loads read "1,2"; a line without page= would pass through unchanged.
        return server.requestLog().stream().filter(r -> r.startsWith("GET /v2.0.0/products "))
                .map(r -> r.replaceAll(".*page=(\\d+).*", "$1")).collect(Collectors.joining(","));
    }

    private View row(int row, View convertView) {
        // Passing a convertView lets the tests check how a row built for one kind of product is
        // reused for the other.
        return list.getAdapter().getView(list.getHeaderViewsCount() + row, convertView, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean struck(View row) {
        // Masks the strike-through bit out of the price view's paint flags; any other flags are
        // ignored.
        return (((TextView) row.findViewById(R.id.tv_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    @Test
    public void homeLoadsPagesAndOpensProduct() {
        openHome();
        assertEquals("p1001", productId(0));
        // Three child views in the dot group, one per carousel image.
        waitUntil(() -> home.pointGroup.getChildCount() == 3);
        // the ticker shows the first bulletin on its first 3-second tick
        waitUntil(() -> home.bulletinView != null && "新用户登录即可免费领取商品".equals(
                ((TextView) home.bulletinView.getCurrentView()).getText().toString()));

        scrollToEnd();
        waitUntil(() -> products() == 6);
        // One scroll to the end must ask for page 2 exactly once, after page 1.
        assertEquals("1,2", productPages());
        assertEquals("p1006", productId(5));

        // performItemClick takes adapter positions, so the header offset is added to reach product
        // row 0.
        int position = list.getHeaderViewsCount();
        list.performItemClick(row(0, null), position, position);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("p1001", intent.getStringExtra("productID"));
    }

    @Test
    public void leavingHomeStopsItsTimers() {
        // java.util.Timer names its threads "Timer-N" by default; the snapshot taken before
        // opening the tab keeps threads left by earlier work out of the count.
        Set<Thread> before = timerThreads();
        openHome();
        Set<Thread> home = timerThreads();
        // This local Set shadows the home field and ends up holding only the timer threads that
        // opening the tab started.
        home.removeAll(before);
        assertEquals(3, home.size()); // the carousel's, the ticker's and the fragment's own
        main.findViewById(R.id.tab_web).performClick();
        // Runs the fragment replacement now instead of on a later loop pass, so the home
        // fragment's teardown has begun before the wait starts.
        main.getFragmentManager().executePendingTransactions();
        // Polls instead of asserting once, because a cancelled Timer thread exits on its own
        // schedule.
        waitUntil(() -> home.stream().noneMatch(Thread::isAlive));
    }

    private static Set<Thread> timerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-"))
                .collect(Collectors.toSet());
    }

    @Test
    public void pastTheLastPageLoadMoreAsksThatPageAgain() {
        openHome();
        scrollToEnd();
        waitUntil(() -> products() == 6);
        scrollToEnd();
        // the empty page steps the page number back
        waitUntil(() -> productPages().equals("1,2,3") && home.page == 2);
        scrollToEnd();
        // After the step back, the next load-more asks for page 3 again instead of page 4.
        waitUntil(() -> productPages().equals("1,2,3,3"));
        // The repeated empty page adds no rows.
        assertEquals(6, products());
    }

    @Test
    public void rowsShowCoinsOrStruckPriceAndSoldOutIgnoresTaps() {
        openHome();
        View price = row(0, null);   // p1001, 129.00
        assertEquals("￥129.00", text(price, R.id.tv_price));
        // Cash-priced rows show their price struck through.
        assertTrue(struck(price));
        assertEquals(View.VISIBLE, price.findViewById(R.id.item_main_price).getVisibility());
        assertEquals("0元淘", text(price, R.id.bt_mft));

        View coins = row(1, null);   // p1002, 500 coins
        assertEquals("500金币", text(coins, R.id.tv_price));
        assertEquals(View.GONE, coins.findViewById(R.id.item_main_price).getVisibility());

        // recycled rows take the other kind's look
        View recycled = row(0, row(1, null));
        assertEquals("￥129.00", text(recycled, R.id.tv_price));
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.item_main_price).getVisibility());
        recycled = row(1, row(0, null));
        assertEquals("500金币", text(recycled, R.id.tv_price));
        // The view first built for the cash row carries the strike flag, so the coin row must
        // clear it when it takes that view over.
        assertFalse(struck(recycled));

        View soldOut = row(2, null); // p1003, stock 0
        assertEquals("备货中", text(soldOut, R.id.bt_mft));
        int position = list.getHeaderViewsCount() + 2;
        list.performItemClick(soldOut, position, position);
        // Tapping a sold-out row starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
