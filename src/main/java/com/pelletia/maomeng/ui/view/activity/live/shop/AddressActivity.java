/*
 * Form screen where the user enters a recipient name, phone number, province and city, and a
 * detailed address. Static launchers store the mode and the address to show in static fields just
 * before the activity starts, and onCreate reads them to set the button text and prefill the form.
 * Tapping the location text opens ProvinceActivity, and the pick comes back through
 * onActivityResult. Confirm validates the fields, then adds on the server, edits on the server, or
 * stores the values locally through UserHelper. Server replies reach handleData, which returns the
 * extras and finishes.
 */
package com.pelletia.maomeng.ui.view.activity.live.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Address;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

public class AddressActivity extends BaseActivity {
    public static final int ACTION_SELECT_PROVINCE = 0;
    public static final int ACTION_SELECT_CITY = 1;
    /**
     * Mode shared between the static launchers and the instance. ACTION_SELECT_PROVINCE (0) means
     * add, with button text "下一步"; ACTION_SELECT_CITY (1) means edit, with "确定". The same value is
     * passed as the request code to startActivityForResult.
     */
    private static int mActionId;
    /**
     * Address to prefill. Only the edit and local-save launchers assign it, and because it is
     * static it keeps its value between launches.
     */
    private static Address mAddress;
    /**
     * Set in initData from the "isSaveLocal" extra, which only saveAddressLocation puts. When
     * true, confirm in mode 1 skips the server.
     */
    boolean isSaveLocal = false;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.edt_realname)
    EditText edt_realname;
    @Bind(R.id.edt_mobile)
    EditText edt_mobile;
    @Bind(R.id.txt_province_city)
    TextView txt_province_city;
    @Bind(R.id.edt_address)
    EditText edt_address;
    @Bind(R.id.btn_sure)
    Button btn_sure;
    /**
     * Trimmed form values captured when confirm is tapped. handleData reads them later to build
     * the result once the server replies.
     */
    private String realName = "";
    private String mobile = "";
    private String province_city = "";
    private String address = "";
    /**
     * Location ids and names, kept as strings. They come from mAddress in initData or from the
     * picker result, and the local-save path parses the ids with Integer.parseInt.
     */
    private String mProvinceId = "";
    private String mProvinceName = "";
    private String mCityId = "";
    private String mCityName = "";

    /**
     * Opens the form in add mode. Writing the statics after startActivityForResult still works
     * because the new activity's onCreate runs later on the main thread.
     */
    public static void gotoAddressActivityAddForResult(Activity context, int actionId) {
        Intent intent = new Intent();
        intent.setClass(context, AddressActivity.class);
        context.startActivityForResult(intent, actionId);
        context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        mActionId = actionId;
    }

    /**
     * Opens the form for an existing address. mAddress supplies the prefill values and the record
     * id that editAddress sends.
     */
    public static void gotoAddressActivityEditForResult(Activity context, int actionId, Address address) {
        Intent intent = new Intent();
        intent.setClass(context, AddressActivity.class);
        context.startActivityForResult(intent, actionId);
        context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        mActionId = actionId;
        mAddress = address;
    }

    /**
     * Handles the reply to add or edit. ResponseDispatcher.dataSeparate passes the parsed body to
     * onResSuccess, which here expects a CommonResponse.
     */
    private void handleData(final NetEvent baseEvent) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseType) {
                CommonResponse commonResponse = (CommonResponse) object;
                if (commonResponse.getCode() == NetResponseType.SUCCESS) {
                    // The request URL only picks the toast text; any successful CommonResponse
                    // still returns the result below.
                    if (baseEvent.getApi().equals("https://store.example/mall-service/api/v1/address/addAddress")) {
                        ToastUtils.showShort("地址新增成功");
                    } else if (baseEvent.getApi().equals("https://store.example/mall-service/api/v1/address/editAddress")) {
                        ToastUtils.showShort("地址修改成功");
                    }
                    // Sends back the launching intent with the saved fields, so the caller's
                    // onActivityResult gets them under the same keys as the local-save path.
                    Intent data = getIntent();
                    data.putExtra("address", realName + " " + mobile + " " + mProvinceName + mCityName + address);
                    data.putExtra("name", realName);
                    data.putExtra("mobile", mobile);
                    data.putExtra("provinceName", mProvinceName);
                    data.putExtra("cityName", mCityName);
                    data.putExtra("address", address);
                    data.putExtra("provinceId", mProvinceId);
                    data.putExtra("cityId", mCityId);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    // On a non-success code, the server's message is shown and the form stays open
                    // for another try.
                    ToastUtils.showShort(commonResponse.getMessage());
                }
            }
        }.dataSeparate(this, baseEvent);
    }

    /**
     * Copies the stored location into the fields, so an edit that never opens the picker still
     * sends the old province and city. Appending "" turns the numeric ids into strings.
     */
    private void initData() {
        if (mAddress != null) {
            mProvinceId = mAddress.getProvinceId() + "";
            mProvinceName = mAddress.getProvinceName();
            mCityId = mAddress.getCityId() + "";
            mCityName = mAddress.getCityName();

            isSaveLocal = getIntent().getBooleanExtra("isSaveLocal", false);
        }
    }

    private void initToolBar() {
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = getIntent();
                setResult(RESULT_CANCELED, data);
                finish();
            }
        });
    }

    /**
     * Sets the button text by mode. Only mode 1 prefills the form, and only when mAddress is set.
     */
    private void initView() {
        if (mActionId == ACTION_SELECT_PROVINCE) {
            btn_sure.setText("下一步");
        } else if (mActionId == ACTION_SELECT_CITY) {
            btn_sure.setText("确定");
            if (mAddress != null) {
                edt_realname.setText(mAddress.getRecieveName());
                edt_mobile.setText(mAddress.getPhone());
                // The location text stays empty when the province name is empty, as with the blank
                // Address that saveAddressLocation creates for null. Validation then asks the user
                // to pick a location.
                if (!TextUtils.isEmpty(mAddress.getProvinceName())) {
                    txt_province_city.setText(mAddress.getProvinceName() + " " + mAddress.getCityName());
                }
                edt_address.setText(mAddress.getAddress());
            }
        }
    }

    /**
     * Opens the form to save an address on the device, and the isSaveLocal extra routes confirm to
     * the local path. A null address becomes a blank Address with empty province and city names,
     * so initView and initData have an object to read.
     */
    public static void saveAddressLocation(Activity context, Address address, int actionId) {
        Intent intent = new Intent();
        intent.putExtra("isSaveLocal", true);
        intent.setClass(context, AddressActivity.class);
        context.startActivityForResult(intent, actionId);
        context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        mActionId = actionId;
        if (address == null) {
            mAddress = new Address();
            mAddress.setProvinceName("");
            mAddress.setCityName("");
        } else {
            mAddress = address;
        }
    }

    @OnClick({R.id.txt_province_city, R.id.btn_sure})
    public void click(View view) {
        // Both bound views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.txt_province_city:
                ProvinceActivity.gotoProvinceActivityForResult(this);
                break;
            case R.id.btn_sure:
                realName = edt_realname.getText().toString().trim();
                mobile = edt_mobile.getText().toString().trim();
                province_city = txt_province_city.getText().toString().trim();
                address = edt_address.getText().toString().trim();

                // Checks run in order, and only the first failure is shown.
                if ("".equals(realName)) {
                    ToastUtils.showShort("收件人姓名不能为空");
                } else if ("".equals(mobile)) {
                    ToastUtils.showShort("手机号码不能为空");
                } else if (mobile.length() < 11 || !mobile.startsWith("1")) {
                    ToastUtils.showShort("手机号码格式有误");
                } else if ("".equals(province_city)) {
                    ToastUtils.showShort("所在省、市不能为空");
                } else if ("".equals(address)) {
                    ToastUtils.showShort("详细地址不能为空");
                } else {
                    // The mode decides the action after validation; a mode other than 0 or 1 does
                    // nothing.
                    if (mActionId == ACTION_SELECT_PROVINCE) {
                        ApiClient.getInstance(this).addAddress(this, AddressActivity.class, realName, mobile, mProvinceId, mProvinceName, mCityId, mCityName, address);
                    } else if (mActionId == ACTION_SELECT_CITY) {
                        if (!isSaveLocal) {
                            // editAddress needs mAddress to supply the record id.
                            ApiClient.getInstance(this).editAddress(this, AddressActivity.class, realName, mobile, mProvinceId, mProvinceName, mCityId, mCityName, address, mAddress.getId());
                        } else {
                            Intent data = getIntent();
                            data.putExtra("address", realName + " " + mobile + " " + mProvinceName + mCityName + address);
                            data.putExtra("name", realName);
                            data.putExtra("mobile", mobile);
                            data.putExtra("provinceName", mProvinceName);
                            data.putExtra("cityName", mCityName);
                            data.putExtra("address", address);
                            data.putExtra("provinceId", mProvinceId);
                            data.putExtra("cityId", mCityId);
                            setResult(RESULT_OK, data);

                            // Integer.parseInt throws NumberFormatException if either id is empty
                            // or not numeric, so a location must be set before this point.
                            Address address = new Address();
                            address.setRecieveName(realName);
                            address.setPhone(mobile);
                            address.setProvinceId(Integer.parseInt(mProvinceId));
                            address.setProvinceName(mProvinceName);
                            address.setCityId(Integer.parseInt(mCityId));
                            address.setCityName(mCityName);
                            address.setAddress(this.address);
                            UserHelper.saveAddress(address);
                            finish();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Handles back here instead of in the default handling. finish runs only on the key-down
     * event, and returning true for both down and up stops the default back handling from also
     * running. The caller gets RESULT_CANCELED with the launching intent.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                Intent data = getIntent();
                setResult(RESULT_CANCELED, data);
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //省市地址
        if (requestCode == ACTION_SELECT_PROVINCE) {
            if (resultCode == RESULT_OK) {
                // These keys match the ones CityActivity writes, where the ids are already
                // strings, so getStringExtra reads them directly.
                mProvinceId = data.getStringExtra("provinceId");
                mProvinceName = data.getStringExtra("provinceName");
                mCityId = data.getStringExtra("cityId");
                mCityName = data.getStringExtra("cityName");
                txt_province_city.setText(mProvinceName + " " + mCityName);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Views must be bound before initToolBar and initView touch them.
        ButterKnife.bind(this);
        initToolBar();
        initView();
        initData();
    }

    @Override
    public void onEventMainThread(NetEvent baseEvent) {
        // Only events with a response type and a CommonResponse bean are handled; all others are
        // ignored here.
        if (baseEvent.getResponseType() != null) {
            if (baseEvent.getBeanClass() == CommonResponse.class) {
                handleData(baseEvent);
            }
        }
    }
}
