/*
 * Builds the home screen: a pull-to-refresh product list whose header holds a looping image
 * gallery with indicator dots and a rotating bulletin line. onCreateView inflates the layout,
 * wires the views in initViews, then loadData fires three independent requests whose callbacks
 * route results back into showRollers, showBulletins and showProducts. The page field is shared
 * with the callbacks and list listeners: loadProducts asks for the current page, and an empty or
 * failed page steps it back. The activity reference set in onAttach must exist before initViews,
 * since the screen-size helpers read it.
 */
package com.brarazo.freebuy.task;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.brarazo.freebuy.MainActivity;
import com.brarazo.freebuy.R;
import com.brarazo.freebuy.adapter.GalleryAdapter;
import com.brarazo.freebuy.api2.MainManager;
import com.brarazo.freebuy.bean.BulletinListBean;
import com.brarazo.freebuy.bean.ProductDetailBean;
import com.brarazo.freebuy.bean.ProductListBean;
import com.brarazo.freebuy.bean.RollerListBean;
import com.brarazo.freebuy.common.BaseListAdapter;
import com.brarazo.freebuy.view.AutoTextView;
import com.brarazo.freebuy.view.HomeGallery;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends Fragment {

    private FrameLayout loopContainer;
    MainActivity activity;
    MainManager api;

    HomeGallery gallery;
    LinearLayout pointGroup;
    private View rootView;
    private ListView listView;

    private View headerView;
    GalleryAdapter rollerAdapter;
    /**
     * Read and cleared by the roller selection listener; while true, the next selection leaves the
     * previously highlighted dot as it is.
     */
    boolean ignoreNextSelect = false;
    /**
     * Index into pointGroup of the highlighted dot, kept in step by the roller selection listener.
     */
    int currentPoint = 0;

    PullToRefreshListView pullList;
    List<ProductListBean.DataEntity> products;
    private BaseListAdapter productAdapter;
    /**
     * 1-based page number for product requests; loadData resets it to 1.
     */
    int page = 1;
    AutoTextView bulletinView;

    String tag = HomeFragment.class.getSimpleName();

    /**
     * Cancelled in onDetach; a cancelled java.util.Timer cannot schedule tasks again.
     */
    private final Timer timer = new Timer();
    private final TimerTask scrollTask = new AutoScrollTask(this);

    /**
     * Created during field initialisation, so it binds to the looper of the thread that constructs
     * the fragment.
     */
    final Handler handler = new HomeHandler(this);

    /**
     * A null or empty list leaves the text untouched; otherwise every notice is collected in
     * response order, and bulletinView is assigned here.
     */
    void showBulletins(BulletinListBean data) {
        if (data.getData() != null && data.getData().size() > 0) {
            bulletinView = (AutoTextView) headerView.findViewById(R.id.aotoTextView);
            List<String> bulletins = new ArrayList<String>();
            for (BulletinListBean.DataEntity bulletin : data.getData()) {
                bulletins.add(bulletin.getNotice());
            }
            bulletinView.setTextList(bulletins);
        }
    }

    void showProducts(ProductListBean data) {
        // Stops the refresh spinner first, whether or not the page held items.
        pullList.onRefreshComplete();
        if (data.getData() != null && data.getData().size() != 0) {
            productAdapter.addItems(data.getData());
        } else {
            // An empty page undoes the page advance so the next load asks for it again, e.g. page
            // 3 empty leaves page at 2.
            page -= 1;
        }
    }

    void showRollers(RollerListBean data) {
        bindRollers(data.getData());
    }

    /**
     * Adds one 15x15 px dot with 8 px side margins per roller item, all starting disabled, then
     * binds the gallery.
     */
    private void bindRollers(final List<RollerListBean.DataEntity> data) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                View point = new View(activity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        15, 15);
                params.setMargins(8, 0, 8, 0);
                point.setLayoutParams(params);
                point.setEnabled(false);
                point.setBackgroundResource(R.drawable.point_bg);
                pointGroup.addView(point);
            }
            rollerAdapter = new GalleryAdapter(data, activity,
                    getScreenHeight(), getScreenWidth());
            gallery.setAdapter(rollerAdapter);
            // Picks a start position that divides evenly by the item count, so position % size
            // maps it to item 0 and dot 0; e.g. with 5 items, 1073741823 - 3 = 1073741820.
            int mid = (Integer.MAX_VALUE / 2) - (Integer.MAX_VALUE / 2) % data.size();
            gallery.setSelection(mid);
            gallery.setUnselectedAlpha(0.3f);
        }
        // Attached whether or not data is empty; both listeners keep the same list to map gallery
        // positions back to items.
        gallery.setOnItemClickListener(new RollerItemClickListener(this, data));
        gallery.setOnItemSelectedListener(new RollerPageSelectedListener(this, data));
    }

    /**
     * Resets page before requesting products; the three responses may arrive in any order.
     */
    private void loadData() {
        api = MainManager.getInstance(getActivity());
        page = 1;
        loadRollers();
        loadBulletins();
        loadProducts();
    }

    /**
     * Requests whatever page currently holds, so callers must set page before calling.
     */
    final void loadProducts() {
        api.loadProducts(page, new ProductListCallback(this));
    }

    private void loadBulletins() {
        api.loadBulletins(new BulletinCallback(this));
    }

    private void loadRollers() {
        api.loadRollers(new RollerCallback(this));
    }

    /**
     * Wires the list, header and listeners; must run before loadData because the callbacks write
     * into these views.
     */
    private void initViews() {

        pullList = (PullToRefreshListView) rootView
                .findViewById(R.id.listview_shouye);
        listView = pullList.getRefreshableView();
        listView.setBackgroundColor(getResources().getColor(R.color.white));
        listView.setScrollingCacheEnabled(false);
        listView.setDividerHeight(1);
        headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_mian_header, null);
        loopContainer = (FrameLayout) headerView.findViewById(R.id.fl_loop);
        loopContainer.setLayoutParams(new LinearLayout.LayoutParams(
                getScreenWidth(), getScreenWidth() * 3 / 4 * 2 / 5));
        gallery = (HomeGallery) headerView.findViewById(R.id.home_gallery);
        pointGroup = (LinearLayout) headerView.findViewById(R.id.ll_point_group);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);
        products = new ArrayList<ProductListBean.DataEntity>();
        listView.setAdapter(productAdapter = new ProductListAdapter(this, getActivity(), products, R.layout.item_main));
        listView.setOnItemClickListener(new ProductItemClickListener(this));
        pullList.setOnRefreshListener(new ProductListRefreshListener(this));
        pullList.setOnLastItemVisibleListener(new ProductListLoadMoreListener(this));
    }


    /**
     * Reads pixel size of the activity's default display; needs activity from onAttach.
     */
    public int getScreenHeight() {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels;
    }

    public int getScreenWidth() {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled: it shows the returned "product" parcel
        // and switches to the "current_product" tab.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    ((MainActivity) getActivity()).showProductDetail((ProductDetailBean) data.getParcelableExtra("product"));
                    ((MainActivity) getActivity()).switchTab("current_product");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Throws ClassCastException unless the host is a MainActivity.
        this.activity = (MainActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mian_fei_tao, container,
                false);
        initViews();
        loadData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the gallery auto-scroll and bulletin switching that belong to the destroyed view.
        gallery.cancelAutoScroll();
        ((AutoTextView) headerView.findViewById(R.id.aotoTextView)).cancelSwitching();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        timer.cancel();
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
