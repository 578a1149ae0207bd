/*
 * Resets a password by phone. The area code and phone choose where a verification code goes.
 * Confirm sends the phone, code, area code and two digests of the new password. Replies arrive as
 * NetEvent objects in onEventMainThread, which tells the reset reply from the code reply by the
 * API string. A successful reset entered with type 1 also logs the user out before opening login.
 */
package com.pelletia.maomeng.ui.view.activity.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.response.DefaultRes;
import com.pelletia.maomeng.ui.view.activity.ChooseCountryActivity;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.live.easemob.EaseMobManager;
import com.pelletia.maomeng.utils.ButtonCountdownTimer;
import com.pelletia.maomeng.utils.HashUtils;
import com.pelletia.maomeng.utils.Md5Util;

import java.security.NoSuchAlgorithmException;

/**
 * 忘记密码：手机号收验证码后重设密码。type 0 从登录页进入；1 从修改密码进入（已登录，重设后退出登录）
 */
public class ForgetPsdActivity extends UserCenterBaseActivity implements View.OnClickListener {
    /**
     * Compared by exact string equality with event.getApi(), so it must match what the reset
     * request reports character for character.
     */
    private static final String RESET_API = " https://account.example/api/v2/user/resetpassword";

    private Toolbar toolbar;
    private TextView tvAreaNumber;
    private EditText edtPhone, edtCode, edtPassword;
    private Button btnGetCode;
    private ButtonCountdownTimer countDownBtnHelper;
    /**
     * Read from the intent in onCreate and defaults to 0 when the extra is missing.
     */
    private int type;
    /**
     * Sent with both the code request and the reset. It stays "86" unless a country is picked, and
     * it holds the number without the plus sign.
     */
    String areaCode = "86";

    public ForgetPsdActivity() {
        pageName = "忘记密码";
    }

    public static void gotoForgetPsdActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, ForgetPsdActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psd);
        type = getIntent().getIntExtra("type", 0);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvAreaNumber = (TextView) findViewById(R.id.tv_areanumber);
        edtPhone = (EditText) findViewById(R.id.cet_user_name);
        edtCode = (EditText) findViewById(R.id.register_code);
        edtPassword = (EditText) findViewById(R.id.password);
        btnGetCode = (Button) findViewById(R.id.btn_resend_code);
        tvAreaNumber.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        // Only the type 1 entry pre-fills the stored phone, and an empty stored phone leaves the
        // field blank.
        if (type == 1 && !TextUtils.isEmpty(UserHelper.getPhone()))
            edtPhone.setText(UserHelper.getPhone());
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity_out();
            }
        });
        countDownBtnHelper = new ButtonCountdownTimer();
        countDownBtnHelper.bind(this, btnGetCode);
        countDownBtnHelper.setDisabledBackground(getResources().getDrawable(R.drawable.yanzhengkongbai));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownBtnHelper.onFinish();
    }

    @Override
    public void onClick(View v) {
        // Read once per click, so both requests use the trimmed phone as typed at that moment.
        String phone = edtPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_areanumber:
                ChooseCountryActivity.gotoChooseCountryActivity(this);
                break;
            case R.id.btn_resend_code:
                // An empty phone stops here with a toast. Its format is not checked before the
                // request.
                if (TextUtils.isEmpty(phone))
                    ToastUtils.showShort(this, "请输入手机号");
                else
                    ApiClient.getInstance(this).requestAuthCode(this, ForgetPsdActivity.class, phone, areaCode);
                break;
            case R.id.btn_confirm:
                String code = edtCode.getText().toString().trim();
                String pwd = edtPassword.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(this, "请输入手机号");
                } else if (code.length() < 6) {
                    ToastUtils.showShort(this, "请输入正确格式的验证码");
                } else if (pwd.length() < 6 || pwd.contains(" ")) {
                    ToastUtils.showShort(this, "密码格式错误");
                } else {
                    // If SHA-1 is unavailable, the exception is printed, emPwd stays null, and the
                    // reset is still sent with it.
                    String emPwd = null;
                    try {
                        emPwd = HashUtils.toHexString(new HashUtils().sha1(pwd));
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                    // The server gets the MD5 of the password from Md5Util and its hex SHA-1 as
                    // the last argument.
                    ApiClient.getInstance(this).resetPassword(this, ForgetPsdActivity.class, phone, Md5Util.md5(pwd), code,
                            areaCode, emPwd);
                }
                break;
        }
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Only events with a response type and a DefaultRes bean get past this check.
        if (event.getResponseType() == null || event.getBeanClass() != DefaultRes.class)
            return;
        // Any such event whose API is not the reset one is treated as the code reply below.
        final boolean reset = RESET_API.equals(event.getApi());
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object bean, Class<? extends NetResponseType> classType) {
                DefaultRes res = (DefaultRes) bean;
                // A non-success code shows the server message for either request, without starting
                // the timer or closing the page.
                if (res.getCode() != NetResponseType.SUCCESS) {
                    ToastUtils.show(getBaseContext(), res.getMessage(), 1);
                } else if (!reset) {
                    // The countdown starts only on a successful code reply, so a failed request
                    // leaves the button usable.
                    countDownBtnHelper.start();
                    ToastUtils.show(getBaseContext(), "正在努力为你发送验证码~v~", 1);
                } else {
                    ToastUtils.show(getBaseContext(), "密码重置成功，请重新登录", 1);
                    // From change password, the session is cleared: chat logout, local logout,
                    // login opened and home closed, all before this page finishes.
                    if (type == 1) {
                        EaseMobManager.getInstance().logoutEM();
                        UserHelper.logout();
                        LoginActivity.gotoLoginActivity(ForgetPsdActivity.this);
                        HomeActivity.close();
                    }
                    finish();
                }
            }
        }.dataSeparate(this, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result under the country request code changes the area. Example: picking
        // "852" shows "+852" and sends "852" from then on.
        if (requestCode == ChooseCountryActivity.CHOOSECOUNTRY && resultCode == RESULT_OK) {
            areaCode = data.getStringExtra("areaNumber");
            tvAreaNumber.setText("+" + areaCode);
        }
    }
}
