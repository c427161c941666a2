/*
 * Lets the user enter a receiver name, phone number and detail address, plus a default flag, and
 * sends them to the account API as a new address or as an update to an existing one. onCreate gets
 * the API client, binds the views in initViews and then runs initContentView. When an "address"
 * extra is present, initContentView prefills the fields and retitles the screen for editing. The
 * save click in onClick copies the three texts into fields, validates them, and calls
 * createAddress or updateAddress depending on whether that extra was found.
 */
package com.brarazo.freebuy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarazo.freebuy.api2.AccountApi;
import com.brarazo.freebuy.bean.AddressListBean;
import com.brarazo.freebuy.common.AppInstallUtil;
import com.brarazo.freebuy.common.ToastUtils;

public class AddAddressActivity extends BaseActivity {
  TextView tvMiddle;
  TextView tvRight;
  EditText usernameEdit;
  EditText telnumEdit;
  EditText addressDetailEdit;
  CheckBox addressDefaultCheck;
  LinearLayout backLayout;

  /**
   * Filled from the edit texts on each save click, just before validation, and read by
   * saveNewAddress and updateAddress.
   */
  String receiverName;
  String phoneNumber;
  String detailAddress;
  AccountApi apiClient;
  /**
   * Null unless the launching intent carried an "address" extra; this null check is what chooses
   * between create and update on save.
   */
  AddressListBean.DataEntity addressEntity;

  private void updateAddress(String addressId) {
    String isDefault;
    // The API takes the default flag as a string: "1" when the box is checked, "0" otherwise.
    if (addressDefaultCheck.isChecked())
      isDefault = "1";
    else
      isDefault = "0";
    apiClient.updateAddress(receiverName, phoneNumber,
        detailAddress, isDefault, addressId, new AddAddressCallback(this));
  }

  private void initContentView() {
    addressEntity = (AddressListBean.DataEntity) getIntent().getSerializableExtra("address");
    if (addressEntity != null) {
      usernameEdit.setText(addressEntity.getReceiverName());
      telnumEdit.setText(addressEntity.getLinkPhone());
      addressDetailEdit.setText(addressEntity.getAddress());
      // Only the exact string "0" leaves the box unchecked; "1" or any other value checks it.
      if (addressEntity.getIsDefault().equals("0")) {
        addressDefaultCheck.setChecked(false);
      } else {
        addressDefaultCheck.setChecked(true);
      }
      // Replaces the add title set in initViews, so this must run after initViews.
      tvMiddle.setText(getResources().getString(R.string.edit_address));
    }
  }

  private void initViews() {
    usernameEdit = (EditText) findView(R.id.username);
    telnumEdit = (EditText) findView(R.id.telnum);
    addressDetailEdit = (EditText) findView(R.id.address_detail);
    tvMiddle = (TextView) findView(R.id.tv_middle);
    tvMiddle.setText(getResources().getText(R.string.add_address));
    tvRight = (TextView) findView(R.id.tv_rigth);
    tvRight.setText(getResources().getText(R.string.save));
    addressDefaultCheck = (CheckBox) findView(R.id.address_default);
    tvMiddle.setOnClickListener(this);
    tvRight.setOnClickListener(this);
    backLayout = (LinearLayout) findView(R.id.ll_back);
    backLayout.setVisibility(View.VISIBLE);
    backLayout.setOnClickListener(this);
  }

  private void saveNewAddress() {
    String isDefault;
    if (addressDefaultCheck.isChecked())
      isDefault = "1";
    else
      isDefault = "0";
    apiClient.createAddress(receiverName, phoneNumber,
        detailAddress, isDefault, new CreateAddressCallback(this));
  }

	@Override
	public int getContentLayoutId() {
		return R.layout.fragment_add_address;
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_rigth:
        receiverName = usernameEdit.getText().toString();
        phoneNumber = telnumEdit.getText().toString();
        detailAddress = addressDetailEdit.getText().toString();
        // If any field is empty, a toast is shown and the handler stops here, so nothing is sent.
        if (TextUtils.isEmpty(receiverName) || TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(detailAddress)) {
          ToastUtils.show(this, R.string.nocontent);
          break;
        }
        if (!AppInstallUtil.isValidPhoneNumber(phoneNumber)) {
          ToastUtils.show(this, R.string.telnum_empty);
          break;
        }
        // Example: opened with an address extra, addressEntity is set and saving updates that
        // address ID; opened without one, saving creates a new address.
        if (addressEntity == null)
          saveNewAddress();
        else
          updateAddress(addressEntity.getAddressID());
				break;
			case R.id.ll_back:
				finish();
				break;
      default:
        break;
		}
	}

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    apiClient = AccountApi.getInstance(this);
    // Views must be found before initContentView writes into them.
    initViews();
    initContentView();
  }
}
