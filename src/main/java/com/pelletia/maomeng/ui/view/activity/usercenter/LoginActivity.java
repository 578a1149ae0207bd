/*
 * Runs the login screen, which offers password login by phone number and area code plus QQ, WeChat
 * and Weibo sign-in, and ends by logging into the chat server and opening the home screen.
 * Password login sends the username, an MD5 hash of the password and the chosen area code.
 * Third-party sign-in first asks the server whether the platform account is registered. Server
 * replies arrive as NetEvents in onEventMainThread, which routes each one by response class, and
 * each handler issues the next request on success. ShareSDK callbacks reach the UI thread through
 * a Handler that stores the platform account fields that later requests reuse.
 */
package com.pelletia.maomeng.ui.view.activity.usercenter;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.avos.avoscloud.PushService;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.PrefsUtils;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.app.MaoMengApplication;
import com.pelletia.maomeng.domain.bean.LoginInfo;
import com.pelletia.maomeng.domain.response.CareChannelsRes;
import com.pelletia.maomeng.domain.response.IsRegisteredRes;
import com.pelletia.maomeng.domain.response.LoginBackRes;
import com.pelletia.maomeng.domain.response.LoginRegisRes;
import com.pelletia.maomeng.ui.view.activity.ChooseCountryActivity;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.live.easemob.EaseMobManager;
import com.pelletia.maomeng.ui.view.activity.live.easemob.EaseMobStateListener;
import com.pelletia.maomeng.ui.weidgt.CustomEditText;
import com.pelletia.maomeng.ui.weidgt.ResizeLinearLayout;
import com.pelletia.maomeng.utils.HashUtils;
import com.pelletia.maomeng.utils.ImSessionUtils;
import com.pelletia.maomeng.utils.LoginManager;
import com.pelletia.maomeng.utils.Md5Util;
import com.pelletia.maomeng.utils.ShareHelper;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the ShareSDK callback target for third-party authorization and as the listener passed
 * to the chat manager's loginEM.
 */
public class LoginActivity extends UserCenterBaseActivity implements PlatformActionListener,EaseMobStateListener{


    @Bind(R.id.user_name)
    CustomEditText mUserName;
    @Bind(R.id.password)
    CustomEditText mPassword;
    @Bind(R.id.btn_login)
    Button mLogin;
    @Bind(R.id.login_tv_forgetpwd)
    TextView login_tv_forgetpwd;
    @Bind(R.id.see_pw)
    ImageView see_pw;
    @Bind(R.id.login_form)
    ScrollView Login_Form;
    @Bind(R.id.linear_layout_bottom)
    ResizeLinearLayout linear_layout_bottom;
    @Bind(R.id.logo)
    ImageView logo;
    @Bind(R.id.tv_areanumber)
    TextView tvAreaNumber;
    /**
     * True while the password is shown as plain text. Each see_pw tap flips it.
     */
    private boolean isSeePw = false;
    private String userName;
    /**
     * These two keep the username and MD5 hash that were sent, so handleData saves exactly what
     * was submitted.
     */
    private String userNameStr;
    private String md5Pass;
    /**
     * channel, userName, id, token and unionid are filled by handler message 1 from the platform
     * callback. They are then reused by hasRegister, loginOtherChannel and the full-info screen.
     */
    private String channel;

    private String platformName = "";
    /**
     * Only WeChat results put a unionid in the bundle. For QQ and Weibo, Bundle.getString returns
     * null, so message 1 replaces this empty string with null.
     */
    private String unionid = "";

    private String id, token;
    ShareHelper shareUtils;
    /**
     * Because this is static, every LoginActivity instance shares the two-press exit window.
     */
    private static Boolean isExit = false;

    public LoginActivity() {
        // Sets the inherited pageName to the login page's label.
        this.pageName = "登录";
    }

    /**
     * A Handler built with no Looper delivers on the thread that creates the activity. So the
     * Timer in initData can post here and the scroll still runs on the UI thread.
     */
    Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                Login_Form.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }
    };


    /**
     * All listed ids are wired to this one method, and the switch on the view id chooses the
     * action.
     */
    @OnClick({R.id.img_qq, R.id.img_weibo, R.id.img_weixin, R.id.login_tv_regist, R.id.see_pw, R.id.btn_login, R.id.login_tv_forgetpwd,R.id.tv_areanumber})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_areanumber:
                ChooseCountryActivity.gotoChooseCountryActivity(this);
                break;
            case R.id.img_qq:
                // Any stored QQ authorization is removed first, so showUser requests a new one.
                // SSO is turned off, and the result comes back to onComplete, onError or onCancel.
                Platform plat1 = ShareSDK.getPlatform(QQ.NAME);
                if (plat1.isValid()) {
                    plat1.removeAccount();
                }
                plat1.SSOSetting(false);
                plat1.setPlatformActionListener(this);
                plat1.showUser(null);
                break;

            case R.id.img_weibo:
                // Weibo and WeChat sign-in are left to the ShareHelper built in initData. For
                // WeChat, if the app is not installed only a toast is shown.
                shareUtils.removeWeiboAccount();
                break;

            case R.id.img_weixin:
                if (ShareHelper.isWechatInstalled(this)) {
                    shareUtils.removeWechatAccount();
                } else {

                    ToastUtils.showLong("您未安装微信");
                }
                break;

            case R.id.login_tv_regist:
                RegistCodeActivity.gotoRegistCodeActivity(this);
                break;

            case R.id.see_pw:
                if (isSeePw == false) {
                    see_pw.setImageResource(R.drawable.icon_zhengyan);
                    // Switches to visible text and shows the open-eye icon. The hidden branch
                    // restores the password type and the closed-eye icon.
                    mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable etable = mPassword.getText();
                    // Both branches set the same sans-serif typeface, so the text keeps one look
                    // when it is shown and hidden.
                    mPassword.setTypeface(Typeface.SANS_SERIF);
                    // Moves the cursor back to the end of the text after the input type changes,
                    // so typing continues where the user left off.
                    Selection.setSelection(etable, etable.length());
                    isSeePw = true;
                } else {
                    see_pw.setImageResource(R.drawable.icon_biyan);
                    mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    Editable etable = mPassword.getText();
                    mPassword.setTypeface(Typeface.SANS_SERIF);
                    Selection.setSelection(etable, etable.length());
                    isSeePw = false;
                }
                break;

            case R.id.btn_login:

                // Only the password is validated here. The username is sent exactly as typed.
                if (getCheckInputIsTrue()) {
                    prepareAuthCode();
                }
                break;

            case R.id.login_tv_forgetpwd:
                ForgetPsdActivity.gotoForgetPsdActivity(this, 0);
                break;
        }
    }

    /**
     * Attached to both fields, so each edit re-runs the password check and swaps the login
     * button's background.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An invalid password shows btn_login_select. A valid one shows btn_login_click.
            if (getCheckInputIsTrue() == false) {
                mLogin.setBackgroundResource(R.drawable.btn_login_select);
            } else {
                mLogin.setBackgroundResource(R.drawable.btn_login_click);
            }
        }
    };
    /**
     * Area code sent with password login. It defaults to 86 until a country is picked in
     * onActivityResult.
     */
    String areaCode = "86";

    /**
     * Must run after ButterKnife.bind, because it reads the bound views.
     */
    protected void initData() {
        // Pre-fills the last saved username when one exists.
        String userName = PrefsUtils.getString3(this, "USERNAME");
        if (!TextUtils.isEmpty(userName))
            mUserName.setText(userName);
        shareUtils = new ShareHelper(this, this);
        ShareSDK.initSDK(this);

        linear_layout_bottom = (ResizeLinearLayout) findViewById(R.id.linear_layout_bottom);
        // The scroll to the bottom waits 100 ms, which gives the layout time to be laid out after
        // onCreate.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                scrollHandler.sendEmptyMessage(0);
            }
        }, 100);

        // When the keyboard opens, the form scrolls after 50 ms so that its top edge sits at the
        // logo's bottom. This keeps the input fields above the keyboard.
        linear_layout_bottom.setListener(new ResizeLinearLayout.KeyboardPopupListener() {

            @Override
            public void onKeyboardPopUp() {

                BaseApplication.getUiHandler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Login_Form.scrollTo(0, logo.getBottom());
                    }
                }, 50);

            }
        });
    }

    /**
     * Returns true only for a non-empty password with no spaces. For example, "abc" returns true,
     * while "" and "ab c" both return false.
     */
    protected boolean getCheckInputIsTrue() {
        if (!mPassword.getText().toString().contains(" ") && mPassword.getText().toString().length() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends the password login request. The password is hashed with MD5 here, and the same hash is
     * kept in md5Pass so handleData can save it.
     */
    protected void prepareAuthCode() {
        userNameStr = mUserName.getText().toString();
        md5Pass = Md5Util.md5(mPassword.getText().toString());
        ImSessionUtils.logoutIm(this);
        ApiClient.getInstance(this).loginUser(this, LoginActivity.class, userNameStr, md5Pass ,areaCode);

    }

    /**
     * On the first back press it sets isExit, shows a toast and clears the flag 2000 ms later. A
     * second press inside that window leaves the app.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            ToastUtils.showShort("再按一次退出程序");
            BaseApplication.getUiHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            // Above ECLAIR_MR1 it opens the home screen and ends the process with System.exit(0).
            // Older versions restart the package through ActivityManager.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
                System.exit(0);
            } else {
                ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
                am.restartPackage(this.getPackageName());
            }

        }
    }

    /**
     * Consumes both the down and the up event of the back key, so the default back handling never
     * runs. Only the up event counts, so one press is counted once.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                exitBy2Click();      //调用双击退出函数
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Opens this screen from another activity with the open/close animation pair.
     */
    public static void gotoLoginActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // The text watchers are added only after initData. So pre-filling the saved username does
        // not trigger the button update.
        initData();
        mUserName.addTextChangedListener(watcher);
        mPassword.addTextChangedListener(watcher);
        // From Lollipop on, the status bar is made translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * Events with a null response type are ignored. The bean class decides the handler, so one
     * event reaches at most one handler.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onEventMainThread(NetEvent event) {

        if (event.getResponseType() != null) {
            if (event.getBeanClass() == CareChannelsRes.class) {
                handlePushData(event);
            }
            if (event.getBeanClass() == LoginRegisRes.class) {
                handleData(event);
            }
            if (event.getBeanClass() == CommonResponse.class) {
                handleFinishData(event);
            }else if (event.getBeanClass() == IsRegisteredRes.class) {
                handleIsRegistered(event);
            }else if (event.getBeanClass() == LoginBackRes.class) {
                handleLogin(event);
            }

        }
    }

    /**
     * Hashes the plain password with SHA-1 as hex for creating the chat user. If SHA-1 is
     * unavailable, the stack trace is printed and createImUser is still called with null.
     */
    private void checkIsRegistEMAccount(){
        String pswSHA1 = null ;
        HashUtils hashUtils = new HashUtils();
        try {
            pswSHA1 = HashUtils.toHexString(hashUtils.sha1(mPassword.getText().toString()));
        } catch (NoSuchAlgorithmException e ) {
            e.printStackTrace();
        }
        ApiClient.getInstance(this).createImUser(LoginActivity.class, pswSHA1);

    }
    /**
     * On the IM-user creation endpoint, either a success code or code 3028 leads to logging into
     * chat with the plain password. Any other failure code shows the server message. On other
     * endpoints, failures show the message and successes do nothing.
     */
    private void handleFinishData(final NetEvent baseEvent) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object t, Class<? extends NetResponseType> responseType) {
                final CommonResponse response = (CommonResponse) t;
                if (response.getCode() == NetResponseType.SUCCESS) {
                    if (baseEvent.getApi().equals("https://core.example/api/v1/privatemessage/createnewimusersingle")) {
                        EaseMobManager.getInstance().loginEM(mPassword.getText().toString(),LoginActivity.this);
                    }
                }else{
                    if (baseEvent.getApi().equals("https://core.example/api/v1/privatemessage/createnewimusersingle")){
                        if(response.getCode() == 3028) {
                            EaseMobManager.getInstance().loginEM(mPassword.getText().toString(),LoginActivity.this);
                        }else {
                            ToastUtils.show(getBaseContext(), response.getMessage(), Toast.LENGTH_LONG);
                        }
                    }else {
                        ToastUtils.show(getBaseContext(), response.getMessage(), Toast.LENGTH_LONG);
                    }
                }
            }
        }.dataSeparate(this, baseEvent);
    }

    /**
     * Reads the first data entry. A registered account goes on to loginOtherChannel with the
     * stored platform fields. Otherwise this screen hands off to the full-info screen and closes
     * itself.
     */
    private void handleIsRegistered(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object t, Class<? extends NetResponseType> responseType) {
                IsRegisteredRes res = (IsRegisteredRes) t;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    if (res.getData().get(0).isRegister()) {
                        ApiClient.getInstance(LoginActivity.this).loginOtherChannel(LoginActivity.class, channel, id, token, unionid);
                    }else {
                        FullInfoActivity.gotoFullInfoActivity(LoginActivity.this,channel,id,token,userName,unionid);
                        finish();
                    }
                } else {
                    ToastUtils.showLong(res.getMessage());
                }
            }
        }.dataSeparate(this, event);
    }


    /**
     * Handles a successful third-party login. It stores the same session fields as handleData,
     * converts the numeric id to a string, and then requests push channels and sets up chat.
     */
    private void handleLogin(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object t, Class<? extends NetResponseType> responseType) {
                LoginBackRes res = (LoginBackRes) t;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    ToastUtils.show(getBaseContext(), "登录成功咯~v~", Toast.LENGTH_LONG);
                    UserHelper.saveIsNeedRelogin(false);
                    UserHelper.SaveNickName(res.getData().get(0).getNickName());
                    UserHelper.SaveIdTicket(res.getData().get(0).getId()+"",res.getData().get(0).getTicket());
                    UserHelper.SaveIsAnchorInfo(res.getData().get(0).getIsAnchor());
                    UserHelper.SaveIsStarAnchor(res.getData().get(0).getIsStarAnchor());
                    UserHelper.setLevel(res.getData().get(0).getMemberLevel());
                    LoginManager.getInstance().notifyReLogin(true);
                    ApiClient.getInstance(LoginActivity.this).getAttendChannels(LoginActivity.class);
                    MobclickAgent.onProfileSignIn(res.getData().get(0).getId()+"");
                    UserHelper.saveIsPlayerFlag("Y");
                    checkIsRegistEMAccount();
                } else {
                    ToastUtils.show(getBaseContext(), res.getMessage(), Toast.LENGTH_LONG);
                }

            }
        }.dataSeparate(this, event);
    }

    /**
     * Handles a successful password login. Besides the session data, it saves the sent username
     * and MD5 hash along with interest ids and names from the first entry. After that it requests
     * push channels and starts the chat-user check.
     */
    private void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object t, Class<? extends NetResponseType> responseType) {
                LoginRegisRes res = (LoginRegisRes) t;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    ToastUtils.show(getBaseContext(), "登录成功咯~v~", Toast.LENGTH_LONG);
                    LogUtils.debug("id===>" + res.getData().get(0).getId());
                    UserHelper.saveIsNeedRelogin(false);
                    UserHelper.SaveNamePas(userNameStr, md5Pass);
                    UserHelper.SaveNickName(res.getData().get(0).getNickName());
                    UserHelper.SaveIdTicket(res.getData().get(0).getId(), res.getData().get(0).getTicket());
                    UserHelper.SaveIsAnchorInfo(res.getData().get(0).getIsAnchor());
                    UserHelper.SaveIsStarAnchor(res.getData().get(0).getIsStarAnchor());
                    UserHelper.setLevel(res.getData().get(0).getMemberlevel());
                    LoginInfo info = res.getData().get(0);
                    UserHelper.saveInterestIds(UserHelper.getTicketIds(info));
                    UserHelper.saveInterestNames(UserHelper.getTicketNames(info));
                    LoginManager.getInstance().notifyReLogin(true);
                    MobclickAgent.onProfileSignIn(res.getData().get(0).getId());
                    UserHelper.saveIsPlayerFlag("Y");
                    ApiClient.getInstance(LoginActivity.this).getAttendChannels(LoginActivity.class);
                    checkIsRegistEMAccount();
                } else {
                    ToastUtils.show(getBaseContext(), res.getMessage(), Toast.LENGTH_LONG);
                }

            }

        }.dataSeparate(this, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same name, so the analytics
        // agent can pair the two calls.
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
    }


    /**
     * @Description: 获取云端推送订阅的频道
     */
    public void handlePushData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object t, Class<? extends NetResponseType> responseType) {
                // A null data list returns early, before the response code is checked.
                CareChannelsRes res = (CareChannelsRes) t;
                if (res.getData() == null) return;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    List<String> data = res.getData();
                    for (int i = 0; i < data.size(); i++) {
                        // Subscribes to each returned channel, with LoginActivity as the class the
                        // push service is given.
                        PushService.subscribe(LoginActivity.this, data.get(i), LoginActivity.class);
                    }
                }
            }

        }.dataSeparate(this, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result under request code 22 is handled. For example, an areaNumber extra of 852
        // displays "+852" and sets areaCode to "852".
        switch (requestCode){
            case 22:
                if (resultCode == RESULT_OK){
                    tvAreaNumber.setText("+"+data.getStringExtra("areaNumber"));
                    areaCode = data.getStringExtra("areaNumber");
                    LogUtils.debug(data.getStringExtra("areaNumber")+">>>>>>>>>>>>>>>>");
                }
                break;
        }
    }

    @Override
    public void finish() {
        // Every way of closing this screen uses the other_open/other_close animation pair.
        super.finish();
        overridePendingTransition(R.anim.other_open, R.anim.other_close);
    }
    /**
     * Message 1 stores the platform account fields from the bundle and asks the server whether the
     * account is registered. Message 2 shows a login failure toast. Other values do nothing.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
                if (msg.what == 1) {
                    Bundle bundle = msg.getData();
                    channel = bundle.getString("platformName");
                    userName = bundle.getString("name");
                    id = bundle.getString("id");
                    token = bundle.getString("token");
                    unionid = bundle.getString("unionid");
                    ApiClient.getInstance(LoginActivity.this).hasRegister(LoginActivity.class, channel, id,unionid);
                } else if (msg.what == 2) {
                    ToastUtils.showLong("登录失败，请重新尝试登录！");
                }


        }
    };

    @Override
    public void onCancel(Platform platform, int action) {
        handler.obtainMessage();
        // Sends message 3, which matches neither branch of handler, so a cancelled authorization
        // shows nothing.
        handler.sendEmptyMessage(3);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // The platform name is turned into the channel string the server expects: qq, wechat or
        // sina. QQ takes its name and id from the platform store, while WeChat and Weibo read them
        // from the result map.
        platformName = platform.getName();
        LogUtils.debug("hashmap", "name=" + platform.getName());
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        if ("QQ".equals(platformName)) {
            bundle.putString("platformName", "qq");
            bundle.putString("name", platform.getDb().getUserName());
            bundle.putString("id", platform.getDb().getUserId());
        } else if ("Wechat".equals(platformName)) {
            bundle.putString("platformName", "wechat");
            bundle.putString("name", res.get("nickname").toString());
            bundle.putString("id", res.get("openid").toString());
            bundle.putString("unionid",res.get("unionid").toString());
        } else if ("SinaWeibo".equals(platformName)) {
            bundle.putString("platformName", "sina");
            bundle.putString("name", res.get("name").toString());
            bundle.putString("id", res.get("id").toString());
        }
        // The token is added for every platform. An unmatched platform name still sends message 1
        // with only the token set.
        bundle.putString("token", platform.getDb().getToken());
        msg.setData(bundle);
        msg.what = 1;
        handler.sendMessage(msg);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        handler.obtainMessage();
        handler.sendEmptyMessage(2);
    }

    @Override
    public void loginEMSuccess() {
        MaoMengApplication.mInstance.setNeedRefresh(true);
        HomeActivity.gotoHomeActivity(this);
        finish();
    }

    @Override
    public void loginEMFail() {
        ToastUtils.showShort("聊天服务器登录失败");
    }
}
