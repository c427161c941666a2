/*
 * Shows one product and lets the user apply for it. onCreate reads the "productID" extra and asks
 * MainManager for the details; ProductDetailCallback answers, and bindProduct fills in the name,
 * price, stock, description and image list. Tapping apply sends requestProduct through TaskApi,
 * and handleServerResult toasts the server message and returns to the caller on code "2000". After
 * a login, onLogin checks in for the same product through ProductDetailRefreshCallback.
 */
package com.brarazo.freebuy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarazo.freebuy.api2.MainManager;
import com.brarazo.freebuy.api2.TaskApi;
import com.brarazo.freebuy.bean.ProductDetailBean;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.common.ToastUtils;
import com.brarazo.freebuy.task.LoginDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情：opened with the "productID" extra; a successful apply returns the product as the
 * "product" extra with RESULT_OK.
 */
public class ProductDetailActivity extends BaseActivity implements LoginDialogFragment.OnLoginListener {
    /**
     * Read once in onCreate and reused by purchase and onLogin; it is null when the extra is
     * absent.
     */
    String productId;
    ProductDetailBean productDetail;
    /**
     * Set by ProductDetailAuthCallback when the server asks for a login.
     */
    LoginDialogFragment dialog;
    TaskApi api;
    TextView nameView, priceView, stockView, descView;
    ProductImageAdapter imageAdapter;

    private void initViews() {
        ((TextView) findView(R.id.tv_middle)).setText(R.string.product_detail);
        LinearLayout backLayout = (LinearLayout) findView(R.id.ll_back);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);
        nameView = (TextView) findView(R.id.tv_product_name);
        priceView = (TextView) findView(R.id.tv_product_price);
        stockView = (TextView) findView(R.id.tv_product_stock);
        descView = (TextView) findView(R.id.tv_product_desc);
        // Starts with an empty URL list; bindProduct swaps in the product's images through
        // setItems.
        imageAdapter = new ProductImageAdapter(this, this, new ArrayList<String>(), R.layout.imageview);
        ((ListView) findView(R.id.lv_product_images)).setAdapter(imageAdapter);
        findView(R.id.tv_apply).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        productId = getIntent().getStringExtra("productID");
        api = TaskApi.getInstance(this);
        MainManager.getInstance(this).loadProductDetail(productId, new ProductDetailCallback(this));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_product_detail;
    }

    void bindProduct(ProductDetailBean product) {
        nameView.setText(product.getProductName());
        // A product priced in coins shows text such as "300金币"; with null or empty coins it shows
        // the cash price instead, such as "￥59.9".
        if (product.getCoins() != null && !product.getCoins().equals("")) {
            priceView.setText(product.getCoins() + "金币");
        } else {
            priceView.setText("￥" + product.getPrice());
        }
        // The stock line is the string resource, then the count, then the unit 个.
        stockView.setText(getString(R.string.text_stuckNum).concat(product.getStockNum()).concat("个"));
        descView.setText(product.getDetailDesc());
        List<String> urls = new ArrayList<String>();
        // A missing image list still yields an empty list, which replaces any images shown before.
        if (product.getImglist() != null) {
            for (ProductDetailBean.ImagelistEntity image : product.getImglist()) {
                urls.add(image.getImageUrl());
            }
        }
        imageAdapter.setItems(urls);
    }

    void purchase() {
        api.requestProduct(productId, new ProductDetailAuthCallback(this));
    }

    void handleServerResult(ServerResultBean result) {
        ToastUtils.show(this, result.getMessage());
        // "2000" is the only code that closes the screen; any other code keeps it open after the
        // toast, so the user can try again.
        if ("2000".equals(result.getCode())) {
            // The caller receives RESULT_OK with the product under "product"; leaving by the back
            // button keeps the default RESULT_CANCELED.
            setResult(RESULT_OK, new Intent().putExtra("product", productDetail));
            finish();
        }
    }

    @Override
    public void onLogin(Uri token) {
        // Checks in again for this screen's product once the login dialog reports back; the token
        // itself is not used here.
        api.checkin(productId, "", new ProductDetailRefreshCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_apply:
                purchase();
                break;
            default:
                break;
        }
    }
}
