/*
 * Shows the user's current product and the tasks that raise its progress, coordinating this
 * package's listener and callback classes, which read and write its package-private fields
 * directly. onCreateView builds the views and requests the product detail; ProductDetailCallback
 * stores it in productDetail and calls showProduct, which fills the header and loads the first
 * task page. Task taps lead to a check-in submission, an offer wall, or a detail screen whose
 * result returns through onActivityResult. Full progress reveals a submit button that goes through
 * address selection to an order and an approval dialog; giving up reverts to the guide page.
 */
package com.brarazo.freebuy.task;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mobads.appoffers.OffersManager;
import com.brarazo.freebuy.AddressListActivity;
import com.brarazo.freebuy.MainActivity;
import com.brarazo.freebuy.R;
import com.brarazo.freebuy.api2.MainManager;
import com.brarazo.freebuy.api2.TaskApi;
import com.brarazo.freebuy.bean.ProductDetailBean;
import com.brarazo.freebuy.bean.ServerResultBean;
import com.brarazo.freebuy.bean.TaskListBean;
import com.brarazo.freebuy.bean.TaskListBean.DataEntity;
import com.brarazo.freebuy.common.AppSettings;
import com.brarazo.freebuy.common.ImageDisplayer;
import com.brarazo.freebuy.common.NetworkUtils;
import com.brarazo.freebuy.common.ToastUtils;
import com.brarazo.freebuy.view.MyListView;
import com.brarazo.freebuy.view.XCRoundImageViewByXfermode;

import java.util.ArrayList;
import java.util.List;

/*
 * 任务页：显示用户当前产品的详情及其任务列表
 */

public class TaskFragment extends Fragment implements View.OnClickListener {
	private View rootView;
	// 显示产品详情
	private XCRoundImageViewByXfermode productImage;
	private TextView briefDescView, priceView, inProcessView;
	TextView progressValueView;
	private ImageView shippingIconView;
	private TextView submitApproveView;
	private ProgressBar progressBar;
	// 显示任务列表
	private MyListView taskListView;
	/**
	 * Set by showGiveUpPopup; GiveUpTaskListener and GiveUpResultCallback both dismiss it, so it
	 * exists before the give-up flow runs.
	 */
	PopupWindow popupWindow;
	TaskListAdapter adapter;
	/**
	 * Same list object handed to the adapter in initViews; TaskItemClickListener, onActivityResult
	 * and TaskSubmitCallback index into it by row position.
	 */
	List<DataEntity> taskList;
	/**
	 * Next task page to request, starting at 1; onTaskListLoaded advances it only after a
	 * non-empty page.
	 */
	private int pageIndex = 1;
	// 如果用户没有产品，则显示引导页面
	private LinearLayout noProductLayout;
	private ScrollView taskScrollView; 
	TaskApi api;
	AppSettings userSession;
	/**
	 * Host cast to MainActivity in onAttach; the helper classes use it for toasts, dialogs and the
	 * intent's productID extra.
	 */
	MainActivity activity;
	/**
	 * Replaced by a new dialog on each showGiveUpDialog call; the confirm and cancel listeners
	 * dismiss whichever one is current.
	 */
	Dialog giveUpDialog;
	/**
	 * Host seen as TaskFragmentListener, set in onAttach and cleared in onDetach; updateProgress
	 * skips it while null.
	 */
	TaskFragmentListener listener;;
	/**
	 * Set by ProductDetailCallback; showProduct, loadTasks, giveUpProduct, updateProgress and the
	 * task handlers dereference it, so they need a loaded detail.
	 */
	ProductDetailBean productDetail;
	
	/**
	 * The host activity must implement this, since onAttach casts to it; it receives the progress
	 * text, or null after an approved order.
	 */
	public interface TaskFragmentListener{
		void onProgressChanged(String progress);
	}

	/**
	 * Looks up every header and list view in rootView, so it must run after inflation in
	 * onCreateView; it also creates an empty taskList and binds the adapter and the row click
	 * handler to it.
	 */
	private void initViews() {
		// 产品详情
		productImage = (XCRoundImageViewByXfermode) rootView.findViewById(R.id.xc_image);
		briefDescView = (TextView) rootView.findViewById(R.id.tv_briefDesc);
		priceView = (TextView) rootView.findViewById(R.id.tv_price);
		progressValueView = (TextView) rootView.findViewById(R.id.tv_jindu_value);
		progressBar = (ProgressBar) rootView.findViewById(R.id.pb_value);
		// 任务列表
		taskListView = (MyListView) rootView.findViewById(R.id.mylistview_tasklist);
		// 在产品详情显示的的状态
		submitApproveView = (TextView) rootView.findViewById(R.id.tv_submit_approve);
		inProcessView = (TextView) rootView.findViewById(R.id.tv_inprocess);
		shippingIconView = (ImageView) rootView.findViewById(R.id.free_shipping_icon);
		// Of these views, only the submit button routes its clicks to this fragment's onClick.
		submitApproveView.setOnClickListener(this);
		
		noProductLayout = (LinearLayout) rootView.findViewById(R.id.layout_norProduct);
		taskScrollView = (ScrollView) rootView.findViewById(R.id.pull_renwu);
		taskList = new ArrayList<DataEntity>();
		adapter = new TaskListAdapter(this, getActivity(), taskList, R.layout.item_tasklist);
		taskListView.setAdapter(adapter);
		taskListView.setOnItemClickListener(new TaskItemClickListener(this));
	}
	
	/**
	 * 显示用户的产品
	 */
	final void showProduct() {
		// The more-menu icon is set only while attached; everything below assumes productDetail
		// and the views are ready.
		if (getActivity() != null){
			((MainActivity) getActivity()).setRightIconRes(R.mipmap.ic_more);
		}
		taskScrollView.setVisibility(View.VISIBLE);
		ImageDisplayer.displayRoundedImage(productImage, 500, productDetail.getImageUrl());
		briefDescView.setText(productDetail.getBriefDesc());
		
		// Coin-priced products show progress as earned/needed coins, e.g. 30/100, and hide the
		// price description; otherwise the price is struck through and progress shows as a
		// percentage.
		if (productDetail.getCoins() != null){
			progressValueView.setText(productDetail.getMyCoins() + "/" + productDetail.getCoins());
			priceView.setText(productDetail.getCoins() + "金币");
			rootView.findViewById(R.id.ren_wu_price_desc).setVisibility(View.GONE);
		} else {
			priceView.setText("￥".concat(productDetail.getPrice()));
			progressValueView.setText(productDetail.getProgress() + "%");
			priceView.setPaintFlags(priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
		// Progress arrives as a decimal string and is rounded for the bar, e.g. "66.67" becomes
		// 67; a non-numeric string throws NumberFormatException.
		updateProgress(Math.round(Float.valueOf(productDetail.getProgress())));
		// The free-shipping icon keeps its layout space but stays invisible unless the flag equals
		// "Y".
		shippingIconView.setVisibility((productDetail.getIsMail().equals("Y") ? View.VISIBLE : View.INVISIBLE));
		// Requests the page at pageIndex, which onCreateView resets to 1 each time the view is
		// rebuilt.
		loadTasks();
	}
	
	/**
	 * 用户没有领取产品，显示没有产品引导页
	 */
	final void clearProduct() {
		// Reverses showProduct for the no-product state: it swaps the scroll view for the guide
		// layout, blanks the header and resets the bar to 0, which also shows the in-process
		// label.
		taskScrollView.setVisibility(View.GONE);
		noProductLayout.setVisibility(View.VISIBLE);
		ImageDisplayer.displayRoundedImage(productImage, 500, "");
		briefDescView.setText("");
		priceView.setText("");
		progressValueView.setText("0.00%");
		priceView.setPaintFlags(priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		updateProgress(0);
	}
	
	/**
	 * 任务加载
	 */
	private void loadTasks(){
		// A fresh TaskListCallback handles each response and forwards it to onTaskListLoaded.
		api.getTasksForProduct(pageIndex, productDetail.getProductID(), new TaskListCallback(this) );
	}
	
	/**
	 * 任务列表加载完成，有数据时翻到下一页
	 */
	void onTaskListLoaded(TaskListBean result){
		// An empty or null reply leaves pageIndex unchanged, so the next request asks for the same
		// page; e.g. after page 1 returns 5 tasks, the next load asks for page 2.
		if (result != null && result.getData() != null && result.getData().size() > 0) {
			pageIndex++;
			adapter.addItems(result.getData());
		}
	}
	
	/**
	 * Opens the offer wall named by a wall task's package name. "baidu" first registers the user's
	 * token as the user name, "youmi" and "youmi-share" open their walls, and any other value does
	 * nothing.
	 */
	final void showOffers(String pageType){
		if (pageType.equals("baidu")) {
			OffersManager.setUserName(getActivity(), AppSettings.getInstance(getActivity()).getToken());
			OffersManager.showOffers(getActivity());
		}
		if (pageType.equals("youmi")) {
			net.youmi.android.offers.OffersManager.getInstance(getActivity()).showOffersWall();
		}
		if (pageType.equals("youmi-share")) {
			net.youmi.android.offers.OffersManager.getInstance(getActivity()).showShareWall();
		}
	}
	
	/**
	 * 进度前端显示
	 */
	void updateProgress(int progress){
		progressBar.setProgress(progress);
		// At 100 or more, the submit-for-approval button replaces the in-process label; below 100
		// the label shows and the button hides.
		if(progress >= 100) {
			submitApproveView.setVisibility(View.VISIBLE);
			inProcessView.setVisibility(View.GONE);
		} else {
			inProcessView.setVisibility(View.VISIBLE);
			submitApproveView.setVisibility(View.GONE);
		}
		
		// Reports productDetail's stored progress with a percent sign, e.g. "45.5%", not the
		// rounded argument.
		if (progressValueView != null && listener != null){
			listener.onProgressChanged(productDetail.getProgress() + "%");
		}
	}
	
	/**
	 * 产品审核确认对话框
	 */
	void showApproveDialog(final ServerResultBean result){
		// Built on the attached activity, so onAttach must have run first.
		final Dialog dialog = new Dialog(activity, R.style.dialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_approve, null);
		TextView alertView = (TextView) view.findViewById(R.id.tv_dialog_text);
		alertView.setText(result.getMessage());
		TextView confirmView = (TextView) view.findViewById(R.id.tv_dialog2_ok);
		
		confirmView.setOnClickListener(new ApproveDialogClickListener(this, result, dialog));
		dialog.setContentView(view);
		// With both outside touches and back press disabled, only the confirm button, through
		// ApproveDialogClickListener, closes the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}
	
	/**
	 * Asks the server to drop the current product; GiveUpResultCallback resets the page when the
	 * reply carries a message.
	 */
	final void giveUpProduct(){
		api.giveupProduct(productDetail.getProductID(), new GiveUpResultCallback(this));
	}
	
	/**
	 * Builds and shows a new confirm/cancel dialog on each call and stores it in giveUpDialog so
	 * its two listeners can close it.
	 */
	private void createGiveUpDialog(){
		giveUpDialog = new Dialog(activity, R.style.dialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_logoutapp, null);
		TextView ensureView =(TextView) view.findViewById(R.id.tv_dialog_ensure);
		TextView cancelView = (TextView) view.findViewById(R.id.tv_dialog_cancel);
		ensureView.setOnClickListener(new LogoutConfirmListener(this));
		cancelView.setOnClickListener(new LogoutCancelListener(this));
		giveUpDialog.setContentView(view);
		giveUpDialog.show();
	}
	
	/**
	 * Submits a task straight to the server, except a check-in task already done, which only shows
	 * a toast. index lets TaskSubmitCallback mark that row done.
	 */
	final void handleTaskClick(TaskListBean.DataEntity task, int index) {
		if (task.getTaskType().equals("CheckinTask") && task.getStatus().equals("done")){
			ToastUtils.show(activity, R.string.qiandao_successed);
			return;
		}
		api.submitTask(productDetail.getProductID(), task.getTaskID(), new TaskSubmitCallback(this, index));
	}
	
	/**
	 * Sends the server the package names of installed apps that lack FLAG_SYSTEM and ignores the
	 * reply; it is called from onActivityResult after a task detail screen returns progress.
	 */
	private void reportInstalledApps(){
		List<String> packages = new ArrayList<String>();
		PackageManager pm = getActivity().getPackageManager();
		List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
		for(int i=0; i<packageInfoList.size(); i++){
			PackageInfo pak = packageInfoList.get(i);
			if((pak.applicationInfo.flags& ApplicationInfo.FLAG_SYSTEM) ==0){ 
				packages.add(pak.packageName);
			}
		}
		MainManager.getInstance(getActivity()).submitApplyList(packages, new EmptyResultCallback(this));
	}
	
	/**
	 * 从任务详情返回时更新进度和任务状态；从地址选择返回时提交审核
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 10010 pairs with the detail launch in TaskItemClickListener. A result without progress
		// is dropped entirely, including the app report.
		if (requestCode == 10010 && data != null){ 
			String index = data.getStringExtra("position");
			String progress = data.getStringExtra("progress");
			String coins = data.getStringExtra("coins");
			if (TextUtils.isEmpty(progress)){
				return;
			}
			// position is the row index sent as a string when the detail screen opened, e.g. "3"
			// marks taskList row 3 done.
			if (!TextUtils.isEmpty(index) && taskList != null && taskList.size() > 0) {
				// A coins extra switches the text to earned/needed coins, matching showProduct's
				// two display modes.
				if (coins != null){
					progressValueView.setText(coins + "/" + productDetail.getCoins());
				} else {
					progressValueView.setText(progress + "%");
				}
				updateProgress(Math.round(Float.valueOf(progress)));
				if (getActivity() != null){
					((MainActivity) getActivity()).setProgressText(progress); 
				}
				taskList.get(Integer.valueOf(index)).setStatus("done");
				adapter.notifyDataSetChanged();
			}
			reportInstalledApps();
		}
		else if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
			// 10001 pairs with the address picker opened in onClick; the chosen address id goes
			// straight into the order request.
			String addressID = data.getStringExtra("addressID"); 
			submitAddress(addressID);
		}
	}
	
	private void submitAddress(String addressId){
		api.submitOrder(addressId, new ApproveCallback(this));
	}
    
	/**
	 * Stores the host as MainActivity and as TaskFragmentListener and throws ClassCastException if
	 * either cast fails. It then passes the user's token to the youmi offer manager, enables its
	 * server callback, signals app launch, and logs an error when registerToWx returns false.
	 */
	public void onAttach(Activity activity) {
		this.activity = (MainActivity) activity;
		super.onAttach(activity);
		try {
			listener = (TaskFragmentListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnMFTFragmentListener");
		}
		
		// 启动有米积分墙
		net.youmi.android.offers.OffersManager.getInstance(getActivity()).setCustomUserId(AppSettings.getInstance(getActivity()).getToken());
		net.youmi.android.offers.OffersManager.getInstance(getActivity()).setUsingServerCallBack(true);
        net.youmi.android.offers.OffersManager.getInstance(activity).onAppLaunch();  
        boolean isRegisterSuccess = net.youmi.android.offers.OffersManager
				.getInstance(activity).registerToWx("YOUR_WECHAT_APP_ID");
		if (!isRegisterSuccess) {
			Log.e("Feebuy", "有米注册到微信失败");
		}
		    
	 }

	/**
	 * Only the submit-approve button is handled: it opens the address list in selection mode under
	 * request code 10001, and onActivityResult turns the chosen address into an order.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_submit_approve:
			Intent addressIntent = new Intent(getActivity(), AddressListActivity.class);
            addressIntent.putExtra("selection", true);
            startActivityForResult(addressIntent, 10001);
			break;
	    default:
			break;
		}
	}

	/**
	 * Inflates the layout, binds the views, resets paging and, when online, requests the user's
	 * product detail. Offline it only shows a toast, so the header stays empty.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_ren_wu, container, false);
		initViews();
		pageIndex = 1;
		// api must be set before the detail reply arrives, because showProduct's task load uses
		// it.
		api = TaskApi.getInstance(getActivity());
		userSession = AppSettings.getInstance(getActivity());
		if (NetworkUtils.isNetworkAvailable(getActivity())){
			MainManager.getInstance(getActivity().getApplication()).loadMyProductDetail(new ProductDetailCallback(this));
		} else {
			ToastUtils.show(getActivity(), R.string.network_not_connect);
		}
		return rootView;
	}
	
	/**
	 * Called by GiveUpTaskListener; each call creates and shows a new dialog.
	 */
	public void showGiveUpDialog(){
		createGiveUpDialog();
	}
	
	/**
	 * Shows a popup below the given anchor with the give-up entry and stores it in popupWindow so
	 * the give-up listener and callback can dismiss it.
	 */
	public void showGiveUpPopup(View pop) {
		LayoutInflater inflator = LayoutInflater.from(getActivity());
		View mView = inflator.inflate(R.layout.pop_caceltask, null);
		LinearLayout giveUpView = (LinearLayout) mView.findViewById(R.id.ll_giveup_product);
		giveUpView.setOnClickListener(new GiveUpTaskListener(this));
		popupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		// The background drawable, together with outside touchability, lets a tap outside the
		// popup close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.showAsDropDown(pop);
	}
	
	/**
	 * Notifies the youmi offer manager of app exit and drops the listener, so later progress
	 * updates skip the detached host.
	 */
	public void onDetach() {
		net.youmi.android.offers.OffersManager.getInstance(activity).onAppExit();
		super.onDetach();
		listener = null;
	}
}
