/*
 * Drives new-user sign-up by phone number. The resend button validates the number, then asks for
 * an SMS code and starts the button countdown once the code request succeeds. The register button
 * checks the inputs and submits the account. Each server reply comes back through
 * `onEventMainThread`, which routes it by response bean class and, for `CommonResponse`, by API
 * address. A successful registration saves the user, creates a chat-service account from a SHA-1
 * of the password, logs into it and then opens the profile-completion screen.
 */
package com.pelletia.maomeng.ui.view.activity.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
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
import com.evlavio.base.utils.log.LogUtils;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.response.DefaultRes;
import com.pelletia.maomeng.domain.response.LoginRegisRes;
import com.pelletia.maomeng.ui.view.activity.ChooseCountryActivity;
import com.pelletia.maomeng.ui.view.activity.find.ShopWebActivity;
import com.pelletia.maomeng.ui.view.activity.live.easemob.EaseMobManager;
import com.pelletia.maomeng.ui.view.activity.live.easemob.EaseMobStateListener;
import com.pelletia.maomeng.ui.weidgt.CustomEditText;
import com.pelletia.maomeng.utils.ButtonCountdownTimer;
import com.pelletia.maomeng.utils.DeviceUtils;
import com.pelletia.maomeng.utils.HashUtils;
import com.pelletia.maomeng.utils.LoginManager;
import com.pelletia.maomeng.utils.Md5Util;
import com.pelletia.maomeng.utils.text.PasswordTextWatcher;

import java.security.NoSuchAlgorithmException;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class RegistCodeActivity extends UserCenterBaseActivity implements EaseMobStateListener,
    EasyPermissions.PermissionCallbacks {

  public RegistCodeActivity() {
    pageName = "新用户注册";
  }

  @Bind(R.id.cet_user_name) CustomEditText mCet_user_name;
  @Bind(R.id.btn_register_button) Button btn_register_button;
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.password) CustomEditText password;
  @Bind(R.id.see_pw) ImageView see_pw;
  @Bind(R.id.xuanzhong) ImageView xuanzhong;
  @Bind(R.id.btn_resend_code) Button btn_resend_code;
  @Bind(R.id.register_code) CustomEditText register_code;
  @Bind(R.id.tv_areanumber) TextView tvAreaNumber;
  private boolean isSeePw = false;
  /**
   * Starts accepted; each click on `xuanzhong` flips it and swaps the icon, and
   * `getCheckInputIsTrue` refuses to register while it is false.
   */
  private boolean isXuanzhong = true;
  /**
   * Created in `onCreate` but started only when the SMS-code request returns success, in
   * `handleCodeData`.
   */
  private ButtonCountdownTimer countDownBtnHelper;
  /**
   * Sent with both the code request and the registration, and replaced only by a successful result
   * in `onActivityResult`.
   */
  String areaCode = "86";

  @OnClick({ R.id.tv_areanumber, R.id.xuanzhong, R.id.see_pw, R.id.xieyi, R.id.btn_register_button, R.id.btn_resend_code })
  public void click(View v) {
    switch (v.getId()) {
      case R.id.tv_areanumber:
        //选择地区
        ChooseCountryActivity.gotoChooseCountryActivity(this);
        break;
      case R.id.xuanzhong:
        if (isXuanzhong) {
          xuanzhong.setImageResource(R.drawable.weixuan);
          isXuanzhong = false;
        } else {
          xuanzhong.setImageResource(R.drawable.xuanzhong);
          isXuanzhong = true;
        }
        break;
      case R.id.see_pw:
        // `isSeePw` tracks the current mode, so each click switches between visible text and
        // masked password.
        if (!isSeePw) {
          see_pw.setImageResource(R.drawable.see_pw_yes);
          password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
          Editable editable = password.getText();
          // The typeface is set again after each input-type change so both modes keep the same
          // font.
          password.setTypeface(Typeface.SANS_SERIF);
          // 将光标移到文字末尾
          Selection.setSelection(editable, editable.length());
          isSeePw = true;
        } else {
          see_pw.setImageResource(R.drawable.see_pw);
          password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

          Editable editable = password.getText();
          password.setTypeface(Typeface.SANS_SERIF);
          // 将光标移到文字末尾
          Selection.setSelection(editable, editable.length());
          isSeePw = false;
        }
        break;
      case R.id.xieyi:
        ShopWebActivity.gotoShopWebActivity(this, "http://www.company.example/agreements.html", "");
        break;
      case R.id.btn_register_button:
        // Registration is submitted only if every input check passes; otherwise the failing check
        // has already shown its toast.
        if (getCheckInputIsTrue()) {
          registPhone();
        }
        break;
      case R.id.btn_resend_code:
        valiPhone();
        break;
      default:
        break;
    }
  }

  /**
   * Checks run in order and only the first failure is reported. For example, "abc12" fails on
   * length (5 < 6), and "abc 123" fails on the space. The agreement flag is checked next, then the
   * SMS code, which must be at least 6 characters with no space. The phone number is not checked
   * here.
   */
  private boolean getCheckInputIsTrue() {
    boolean isTrue = false;
    if (password.getText().length() < 6) {
      ToastUtils.showShort(this, "密码格式错误");
    } else if (password.getText().toString().contains(" ")) {
      ToastUtils.showShort(this, "密码格式错误");
    } else if (!isXuanzhong) {
      ToastUtils.showShort(this, "请确认用户协议");
    } else if (register_code.getText().toString().contains(" ")
        || register_code.getText().toString().length() < 6) {
      ToastUtils.showShort(this, "请输入正确格式的验证码");
    } else {
      isTrue = true;
    }
    return isTrue;
  }

  /**
   * Opens this screen from any activity, using a slide-left transition.
   */
  public static void gotoRegistCodeActivity(Activity activity) {
    Intent intent = new Intent();
    intent.setClass(activity, RegistCodeActivity.class);
    activity.startActivity(intent);
    activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_regist_code);
    // Binding must come before the setup calls below, because they use the bound toolbar, password
    // field and resend button.
    ButterKnife.bind(this);
    initToolbar();
    setTextChangedListener();
    setTimerButton();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    countDownBtnHelper.onFinish();
  }

  private void setTimerButton() {
    countDownBtnHelper = new ButtonCountdownTimer();
    countDownBtnHelper.bind(this, btn_resend_code);
    countDownBtnHelper.setDisabledBackground(getResources().getDrawable(R.drawable.yanzhengkongbai));
  }

  /**
   * The password is sent as its MD5 hash, not as plain text. The SMS code is trimmed, though
   * `getCheckInputIsTrue` has already rejected any code that contains a space.
   */
  private void registPhone() {
    String phone = mCet_user_name.getText().toString();
    String pwd = password.getText().toString();
    String sms_code = register_code.getText().toString().trim();
    String imei = DeviceUtils.getImei(this);
    String channel = DeviceUtils.getChannelName(this, "CHANNEL");
    String mc = DeviceUtils.getDeviceUuid(this);
    // The reply comes back later as a `LoginRegisRes` event and is handled by `handleRegist`.
    ApiClient.getInstance(this)
        .registerUser(this, LoginActivity.class, phone, Md5Util.md5(pwd), sms_code, imei, channel,
            mc, areaCode);
  }

  private void setTextChangedListener() {
    password.addTextChangedListener(new PasswordTextWatcher());
  }

  private void initToolbar() {
    toolbar.setNavigationIcon(R.drawable.fanhui);
    toolbar.setTitle("");
    setSupportActionBar(toolbar);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        activity_out();
      }
    });
  }

  @Override
  public void onEventMainThread(NetEvent baseEvent) {
    if (baseEvent.getResponseType() == null) {
      return;
    }
    if (baseEvent.getBeanClass() == DefaultRes.class) {
      handleCodeData(baseEvent);
    } else if (baseEvent.getBeanClass() == LoginRegisRes.class) {
      handleRegist(baseEvent);
    } else if (baseEvent.getBeanClass() == CommonResponse.class) {
      handleData(baseEvent);
    }
  }

  private void handleCodeData(NetEvent baseEvent) {
    new ResponseDispatcher() {
      @Override
      public void onResSuccess(Object bean, Class<? extends NetResponseType> classType) {
        DefaultRes bean1 = (DefaultRes) bean;
        if (bean1.getCode() == NetResponseType.SUCCESS) {
          // The countdown starts only on success, so a failed request leaves the resend button
          // usable.
          countDownBtnHelper.start();
          ToastUtils.show(getBaseContext(), "正在努力为你发送验证码~v~", 1);
        } else {
          ToastUtils.show(getBaseContext(), bean1.getMessage(), 1);
        }
      }
    }.dataSeparate(this, baseEvent);
  }

  private void handleData(NetEvent baseEvent) {
    new ResponseDispatcher() {
      @Override
      public void onResSuccess(Object bean, Class<? extends NetResponseType> classType) {
        CommonResponse bean1 = (CommonResponse) bean;
        // Both `CommonResponse` calls share this handler, so the API address decides what runs
        // next: phone validation leads to the code request, and account creation leads to chat
        // login.
        if (bean1.getCode() == NetResponseType.SUCCESS) {
          if (baseEvent.getApi().equals(" https://account.example/api/v1/user/valiphone")) {
            prepareAuthCode();
          } else if (baseEvent.getApi().equals("https://core.example/api/v1/privatemessage/createnewimusersingle")) {
            //EM环信注册成功，发起新用户登录
            EaseMobManager.getInstance().loginEM(password.getText().toString(), RegistCodeActivity.this);
          }
        } else {
          if (baseEvent.getApi().equals("https://core.example/api/v1/privatemessage/createnewimusersingle")) {
            // Code 3028 from account creation is handled like success and goes on to the chat
            // login.
            if(bean1.getCode() == 3028){
              EaseMobManager.getInstance().loginEM(password.getText().toString(), RegistCodeActivity.this);
            }else {
              ToastUtils.show(getBaseContext(), bean1.getMessage(), 1);
            }
          } else {
            ToastUtils.show(getBaseContext(), bean1.getMessage(), 1);
          }
        }
      }
    }.dataSeparate(this, baseEvent);
  }

  private void handleRegist(NetEvent baseEvent) {
    new ResponseDispatcher() {
      @Override
      public void onResSuccess(Object bean, Class<? extends NetResponseType> classType) {
        LoginRegisRes res = (LoginRegisRes) bean;
        if (res.getCode() == NetResponseType.SUCCESS) {
          // Uses the first entry of the response data, so a successful reply must carry at least
          // one entry.
          UserHelper.SaveNickName(res.getData().get(0).getNickName());
          UserHelper.SaveIdTicket(res.getData().get(0).getId(), res.getData().get(0).getTicket());
          LoginManager.getInstance().notifyReLogin(true);
          MobclickAgent.onProfileSignIn(res.getData().get(0).getId());
          // Chat-account creation comes after saving the id and ticket, and its reply returns
          // through `handleData`.
          checkIsRegistEMAccount();
        } else {
          ToastUtils.show(getBaseContext(), res.getMessage(), 1);
        }
      }
    }.dataSeparate(this, baseEvent);
  }

  /**
   * First step of requesting an SMS code: only the phone number is validated here, and `areaCode`
   * is only logged. The code request itself goes out in `prepareAuthCode` once validation
   * succeeds.
   */
  private void valiPhone() {
    LogUtils.log(areaCode + " /");
    ApiClient.getInstance(this).validatePhone(LoginActivity.class, mCet_user_name.getText().toString());
  }

  private void checkIsRegistEMAccount() {
    String pwd =null;
    HashUtils hashUtils = new HashUtils();
    try {
      // The chat account is created with the hex SHA-1 of the password text, but `loginEM` is
      // given the password text itself.
      pwd = HashUtils.toHexString(hashUtils.sha1(password.getText().toString()));
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    ApiClient.getInstance(this).createImUser(RegistCodeActivity.class, pwd);
  }

  private void prepareAuthCode() {
    // `areaCode` is included here, so the code is requested for the region chosen on the country
    // screen.
    ApiClient.getInstance(this).requestAuthCode(this,RegistCodeActivity.class,mCet_user_name.getText().toString(),areaCode);
  }

  @Override
  public void loginEMFail() {
    ToastUtils.showShort("聊天服务器登录失败");
  }

  @Override
  public void loginEMSuccess() {
    // Reached only after the chat login succeeds, and it opens profile completion for the user id
    // saved in `handleRegist`.
    FullInfoActivity.gotoFullInfoActivity(this,UserHelper.getUserId());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // For request code 22 with `RESULT_OK`, the `areaNumber` extra is shown with a "+" prefix and
    // is also stored in `areaCode` for later requests.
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

  @Override public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("RegistCodeActivity"); //统计页面
    MobclickAgent.onResume(this);          //统计时长
  }
  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("RegistCodeActivity");               // 保证 onPageEnd 在 MobclickAgent.onPause 之前调用
    MobclickAgent.onPause(this);
  }
  //////////动态权限管理
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // Forward results to EasyPermissions 动态权限组
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  /**
   * EasyPermissions calls this after `onRequestPermissionsResult` forwards the system result.
   */
  @Override public void onPermissionsGranted(int requestCode, List<String> perms) {
    ToastUtils.showShort("感谢您的理解~V~");
  }

  /**
   * Refusing a requested permission closes the registration screen.
   */
  @Override public void onPermissionsDenied(int requestCode, List<String> perms) {
    ToastUtils.showShort("请放心授权我们官方APP~V~");
    finish();
  }
}
