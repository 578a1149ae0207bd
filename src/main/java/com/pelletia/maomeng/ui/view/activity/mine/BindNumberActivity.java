/*
 * Screen that binds a phone number to the current account: the user enters a number, requests a
 * captcha, sets a password and keeps the xuanzhong flag on before binding. Taps reach click
 * through the view binder, and the captcha and bind buttons call ApiClient. The replies come back
 * later as NetEvents in onEventMainThread, which routes them by API address to handleBindPhoneData
 * or handleData. areaCode is shared state: it starts as 86, is replaced by the code chosen in
 * onActivityResult, and is sent with both requests.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.ui.view.activity.BannerWebViewWithTitleActivity;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.ChooseCountryActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.RegistCodeActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.weidgt.CustomEditText;
import com.pelletia.maomeng.utils.ButtonCountdownTimer;

/**
 * @Explain : 绑定手机页面
 */

public class BindNumberActivity extends BaseActivity {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.cet_user_name)
    CustomEditText cet_user_name;
    @Bind(R.id.captcha)
    CustomEditText captcha;
    @Bind(R.id.btn_get_captcha)
    Button btn_get_captcha;
    @Bind(R.id.password)
    CustomEditText password;
    @Bind(R.id.see_pw)
    ImageView see_pw;
    @Bind(R.id.btn_bind)
    Button btn_bind;
    @Bind(R.id.xuanzhong)
    ImageView xuanzhong;
    @Bind(R.id.xieyi)
    TextView xieyi;
    @Bind(R.id.tv_areanumber)
    TextView tvAreaNumber;

    /**
     * Starts true, so binding is allowed until the user taps xuanzhong to clear it;
     * getCheckInputIsTrue rejects the bind while it is false.
     */
    private boolean isXuanzhong = true;
    /**
     * false means the next see_pw tap switches the password to plain text; true means it switches
     * back to hidden.
     */
    private boolean isSeePw = false;
    /**
     * Created in onCreate and started only after the server confirms a captcha request; onDestroy
     * calls its onFinish.
     */
    private ButtonCountdownTimer countDownBtnHelper;
    /**
     * Calling code without the plus sign, sent with both the captcha and bind requests and
     * replaced by the areaNumber returned to onActivityResult.
     */
    String areaCode = "86";

    /**
     * Started for a result so the caller can read the bound number from the BINDPHONE extra once
     * handleData sets RESULT_OK and finishes.
     */
    public static void gotoBindNumberActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, BindNumberActivity.class);
        context.startActivityForResult(intent, 3);
    }


    @OnClick({R.id.tv_areanumber, R.id.btn_get_captcha, R.id.see_pw, R.id.btn_bind, R.id.xuanzhong, R.id.xieyi})
    public void click(View view) {
        // Every tap routed here from the view binder is dispatched by view id; an id not listed
        // falls through with no effect.
        switch (view.getId()) {
            case R.id.tv_areanumber:
                ChooseCountryActivity.gotoChooseCountryActivity(this);
                break;
            case R.id.xuanzhong:
                // Flips the flag and its icon together, so the picture matches what
                // getCheckInputIsTrue will check.
                if (isXuanzhong) {
                    xuanzhong.setImageResource(R.drawable.weixuan);
                    isXuanzhong = false;
                } else {
                    xuanzhong.setImageResource(R.drawable.xuanzhong);
                    isXuanzhong = true;
                }
                break;
            case R.id.btn_get_captcha:
                prepareAuthCode();
                break;
            case R.id.see_pw:
                // Changing the input type can change the field's font and cursor position, so each
                // branch resets the typeface to sans serif and moves the cursor to the end of the
                // text.
                if (isSeePw) {
                    see_pw.setImageResource(R.drawable.see_pw);
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable etable = password.getText();
                    password.setTypeface(Typeface.SANS_SERIF);
                    Selection.setSelection(etable, etable.length());
                    isSeePw = false;
                } else {
                    see_pw.setImageResource(R.drawable.see_pw_yes);
                    password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable etable = password.getText();
                    password.setTypeface(Typeface.SANS_SERIF);
                    Selection.setSelection(etable, etable.length());
                    isSeePw = true;
                }
                break;
            case R.id.btn_bind:
                // Only the password and the xuanzhong flag are checked here; bindPhone adds its
                // own check on the captcha.
                if (getCheckInputIsTrue()) {
                    bindPhone();
                }
                break;
            case R.id.xieyi:
                BannerWebViewWithTitleActivity.gotoBannerWebViewWithTitleActivity(this, "http://www.company.example/agreements.html", "示例用户协议");
                break;
        }
    }

    /**
     * Sends the trimmed number with the current areaCode. The countdown is not started here but in
     * handleBindPhoneData, once the reply reports success.
     */
    private void prepareAuthCode() {
        ApiClient.getInstance(this).requestBindPhoneAuthCode(this, BindNumberActivity.class, cet_user_name.getText().toString().trim(), areaCode);
    }


    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sends nothing, and shows no message, when the trimmed captcha is empty; otherwise the
     * trimmed number, captcha and password go out together with areaCode.
     */
    private void bindPhone() {
        if (!TextUtils.isEmpty(captcha.getText().toString().trim())) {
            ApiClient.getInstance(this).bindPhone(BindNumberActivity.class, cet_user_name.getText().toString().trim(), captcha.getText().toString().trim(),
                    password.getText().toString().trim(), areaCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 22 is handled. Its result carries the chosen code in the areaNumber
        // extra: for example 852 is shown as +852 and becomes the areaCode for later requests.
        switch (requestCode) {
            case 22:
                if (resultCode == RESULT_OK) {
                    tvAreaNumber.setText("+" + data.getStringExtra("areaNumber"));
                    areaCode = data.getStringExtra("areaNumber");
                    LogUtils.log(data.getStringExtra("areaNumber") + ">>>>>>>>>>>>>>>>");
                }

                break;
        }
    }

    /**
     * Returns false and shows a toast on the first rule that fails, checked in order: password
     * shorter than six characters, password containing a space, xuanzhong flag off. The length is
     * taken on the untrimmed text, so 'abc12' fails on length, while 'abc 123' passes the length
     * rule and fails on the space.
     */
    private boolean getCheckInputIsTrue() {
        if (password.getText().length() < 6) {
            ToastUtils.showShort(this, "密码格式错误");
            return false;
        } else if (password.getText().toString().contains(" ")) {
            ToastUtils.showShort(this, "密码格式错误");
            return false;
        } else if (!isXuanzhong) {
            ToastUtils.showShort(this, "请确认用户协议");
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before initToolbar
        // and setTimerButton, because both use bound views.
        setContentView(R.layout.activity_bind_number);
        ButterKnife.bind(this);
        initToolbar();
        setTimerButton();
    }

    /**
     * Ties the countdown helper to the captcha button and uses the btn_login drawable as its
     * background while the button is disabled.
     */
    private void setTimerButton() {
        countDownBtnHelper = new ButtonCountdownTimer();
        countDownBtnHelper.bind(this, btn_get_captcha);
        countDownBtnHelper.setDisabledBackground(getResources().getDrawable(R.drawable.btn_login));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on setTimerButton having run in onCreate; countDownBtnHelper is not assigned
        // anywhere else.
        countDownBtnHelper.onFinish();
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Events without a response type are ignored. The rest are matched against the exact API
        // address strings, so an address spelled any other way reaches neither handler.
        if (event.getResponseType() != null) {
            if (event.getApi().equals("https://core.example/api/v1/member/bandphone")) {
                handleData(event);
            }
            if (event.getApi().equals(" https://account.example/api/v1/user/getauthcodebindphone")) {
                handleBindPhoneData(event);
            }
        }
    }

    public void handleBindPhoneData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
            }

            @Override
            public void onResSuccess(Object ResObj, Class<? extends NetResponseType> defaultData) {
                // The server message is shown whatever the code is; only SUCCESS starts the
                // countdown, so a rejected request leaves the countdown unstarted.
                CommonResponse response = (CommonResponse) ResObj;
                ToastUtils.showShort(response.getMessage());
                if (response.getCode() == NetResponseType.SUCCESS) {
                    countDownBtnHelper.start();
                }
            }

        }.dataSeparate(this, event);
    }

    public void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
            }

            @Override
            public void onResSuccess(Object ResObj, Class<? extends NetResponseType> defaultData) {
                CommonResponse response = (CommonResponse) ResObj;
                // On success the number is put on the original intent as BINDPHONE and returned
                // with RESULT_OK, and UserHelper records the phone as bound with that number. The
                // message is shown in every case.
                if (response.getCode() == NetResponseType.SUCCESS) {
                    Intent intent = getIntent();
                    intent.putExtra("BINDPHONE", cet_user_name.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                    UserHelper.setIsBindPhone("Y");
                    UserHelper.setPhone(cet_user_name.getText().toString().trim());
                }
                ToastUtils.showShort(response.getMessage());
            }

        }.dataSeparate(this, event);
    }

}
