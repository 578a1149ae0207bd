/*
 * Final sign-up screen, where the user confirms a nickname and, for phone sign-ups, may enter an
 * invitation code. One of the two gotoFullInfoActivity overloads fills the static fields that
 * onCreate, click and the handlers read later, and RegsitFrom chooses the path. The third-party
 * path registers through registerOtherChannel and is answered in handleRegister. The phone path
 * either updates the nickname directly or first saves the invite code and updates the nickname
 * from handleSaveAskCodeData. onEventMainThread routes each reply to its handler, and a successful
 * reply ends in ShowDialog.
 */
package com.pelletia.maomeng.ui.view.activity.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.PushService;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.log.LogUtils;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.app.AppConfig;
import com.pelletia.maomeng.domain.bean.RegisterBack;
import com.pelletia.maomeng.domain.response.CareChannelsRes;
import com.pelletia.maomeng.domain.response.RegisterBackRes;
import com.pelletia.maomeng.utils.DeviceUtils;
import com.pelletia.maomeng.utils.LoginManager;

import java.util.List;

public class FullInfoActivity extends UserCenterBaseActivity {
    /**
     * Holds PHONE or THIRDCHANNEL, and every branch compares against these exact strings. Any
     * other value, including null before a launcher has run, makes click send nothing and leaves
     * rel_invite as the layout sets it.
     */
    private static String RegsitFrom;//注册来源：PHONE 手机号注册；THIRDCHANNEL 第三方注册
    /**
     * These are static, so each launch overwrites what the previous one set. Regsitid is only set
     * by the phone launcher, and click later replaces userName with the typed nickname.
     */
    private static String userName, userId, channelName, lToken, unionid, Regsitid;
    @Bind(R.id.view)
    Toolbar toolbar;
    @Bind(R.id.edt_name)
    EditText editName;
    @Bind(R.id.edt_invite)
    EditText edtInvite;
    @Bind(R.id.txt_start)
    TextView textStart;
    @Bind(R.id.rel_invite)
    RelativeLayout rel_invite;
    /**
     * Starts false and becomes true only when the name field is emptied, so the watcher restores
     * the start button once per change from empty to filled rather than on every keystroke.
     */
    private boolean clickable;
    private RegisterBack registre;
    /**
     * Phone path: regist_userid is kept in Regsitid and later shown as the user number in the
     * success dialog, and the name fields are reset to empty strings.
     */
    public static void gotoFullInfoActivity(Context context, String regist_userid) {
        AppConfig.INSTANCE.startActivityByClass(context, FullInfoActivity.class);
        RegsitFrom="PHONE";
        userName="";
        userId = "";
        channelName="";
        lToken="";
        Regsitid=regist_userid;
    }
    /**
     * Third-party path: the account details are kept for registerOtherChannel in click, and
     * userName prefills the nickname box in initDate.
     */
    public static void gotoFullInfoActivity(Context context, String channelName, String userId, String lToken, String userName, String unionid) {
        AppConfig.INSTANCE.startActivityByClass(context, FullInfoActivity.class);
        FullInfoActivity.userName = userName;
        FullInfoActivity.userId = userId;
        FullInfoActivity.channelName = channelName;
        FullInfoActivity.lToken = lToken;
        RegsitFrom="THIRDCHANNEL";
        FullInfoActivity.unionid=unionid;
    }
    /**
     * Schedules regist_sucess on the UI handler after 3000 ms and shows a dialog that cannot be
     * cancelled. Pressing its button before then removes the pending runnable and calls
     * regist_sucess at once, so the timer does not run it a second time.
     */
    private void ShowDialog(String id) {
        String secc="恭喜你成为猫盟第"+id+"位用户";
        Runnable regist_sucess_runnable= new Runnable() {
            @Override
            public void run() {
                regist_sucess();
            }
        };
        BaseApplication.getUiHandler().postDelayed(regist_sucess_runnable, 3000);
        new MaterialDialog.Builder(this)
                .content(secc)
                .cancelable(false)
                .positiveText("确定")
                .title("注册成功")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        BaseApplication.getUiHandler().removeCallbacks(regist_sucess_runnable);
                        regist_sucess();
                    }
                })
                .show();
    }
    @OnClick(R.id.txt_start)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.txt_start:
                String nickname = editName.getText().toString();
                // Length is checked on the raw text and emptiness on the trimmed text. Eight
                // characters are rejected, and "   " passes the length test but is rejected as
                // blank. An accepted name is stored untrimmed.
                if (nickname.length() > 7) {
                    ToastUtils.showLong("昵称长度请保持在7位以内");
                } else if (TextUtils.isEmpty(nickname.trim())) {
                    ToastUtils.showLong("请输入正确的昵称");
                } else {
                    this.userName = nickname;
                    // Third-party sign-ups register here and get a RegisterBackRes. Phone sign-ups
                    // with an empty invite box go straight to updateNickname. Otherwise
                    // saveAskCode runs first, and handleSaveAskCodeData calls updateNickname only
                    // if the code is accepted.
                    if ("THIRDCHANNEL".equals(RegsitFrom)) {
                        //保存后台的时候
                        ApiClient.getInstance(this).registerOtherChannel(this, FullInfoActivity.class, channelName, userId, lToken, DeviceUtils.getDeviceUuid(this), userName, unionid);
                    } else if ("PHONE".equals(RegsitFrom)) {
                        //检测输入受邀请人ID
                        if (TextUtils.isEmpty(edtInvite.getText().toString().trim())) {
                            //跳过,直接保存昵称到后台
                            ApiClient.getInstance(this).updateNickname(this, FullInfoActivity.class, userName);
                        } else {
                            //保存,然后调用保存昵称方法
                            ApiClient.getInstance(this).saveAskCode(FullInfoActivity.class, edtInvite.getText().toString().trim());
                        }
                    }
                }
                break;
        }
    }
    /**
     * Cuts a prefilled name longer than seven characters to its first seven, so a ten-character
     * name keeps characters 0 to 6 and does not start out failing click's length check. The
     * watcher is added after setText, so the prefill itself does not change the button.
     */
    public void initDate() {
        //截取昵称
        //判断是否满足截取条件
        if (userName!=null && userName.length() > 7) userName = userName.substring(0, 7);
        editName.setText(userName);
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text gives the button the translate_red background and disables it. Text
                // typed afterwards restores btn_login and re-enables it only when clickable shows
                // it was disabled: clearing the box and typing "a" re-enables it once, and later
                // keys change nothing.
                if (TextUtils.isEmpty(editName.getText())) {
                    clickable = true;
                    textStart.setBackgroundResource(R.color.translate_red);
                    textStart.setClickable(false);
                } else if (!TextUtils.isEmpty(editName.getText()) && clickable) {
                    clickable = false;
                    textStart.setBackgroundResource(R.drawable.btn_login);
                    textStart.setClickable(true);
                }
            }
        });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_info);
        ButterKnife.bind(this);
        initToolbar();
        add_regist_self();
        initDate();
        // The invite-code row is only for phone sign-ups, because the third-party path never reads
        // edtInvite.
        if ("THIRDCHANNEL".equals(RegsitFrom)) {
            rel_invite.setVisibility(View.GONE);
        } else if ("PHONE".equals(RegsitFrom)) {
            rel_invite.setVisibility(View.VISIBLE);
        }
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
    public void handleRegister(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> beanClass) {
                //注册返回用户信息,保存用户id
                RegisterBackRes r = (RegisterBackRes) response;
                LogUtils.Logger.print("register", r.getCode());
                // On success, the id and ticket from the first data record are saved together with
                // the nickname, before the re-login notice and the analytics sign-in.
                // getAttendChannels is then requested.
                if (r.getCode() == NetResponseType.SUCCESS) {
                    registre=r.getData().get(0);
                    UserHelper.SaveNickName(userName);
                    UserHelper.SaveIdTicket(String.valueOf(r.getData().get(0).getId()), r.getData().get(0).getTicket());
                    ToastUtils.showLong(r.getMessage());
                    LoginManager.getInstance().notifyReLogin(true);
                    MobclickAgent.onProfileSignIn(r.getData().get(0).getId() + "");
                    //获取所有关注的频道
                    ApiClient.getInstance(FullInfoActivity.this).getAttendChannels(LoginActivity.class);
                    // The dialog number is the server id for third-party sign-ups and the id
                    // passed to the phone launcher for phone sign-ups.
                    if ("THIRDCHANNEL".equals(RegsitFrom)) {
                        ShowDialog(registre.getId()+"");
                    } else if ("PHONE".equals(RegsitFrom)) {
                        ShowDialog(Regsitid);
                    }
                } else {
                    ToastUtils.showLong(r.getMessage());
                }
            }
        }.dataSeparate(this, event);
    }
    private void handleFinishData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> beanClass) {
                CommonResponse r = (CommonResponse) response;
                if (r.getCode() == NetResponseType.SUCCESS) {
                    UserHelper.SaveNickName(userName);
                    //获取所有关注的频道
                    ApiClient.getInstance(FullInfoActivity.this).getAttendChannels(FullInfoActivity.class);
                    if ("THIRDCHANNEL".equals(RegsitFrom)) {
                        ShowDialog(registre.getId()+"");
                    } else if ("PHONE".equals(RegsitFrom)) {
                        ShowDialog(Regsitid);
                    }
                } else {
                    ToastUtils.show(getBaseContext(), r.getMessage(), Toast.LENGTH_LONG);
                }
            }
        }.dataSeparate(this, event);
    }
    private void handleSaveAskCodeData(NetEvent event){
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> beanClass) {
                CommonResponse r = (CommonResponse) response;
                // Only an accepted invite code leads on to the nickname update. A rejected code
                // shows the server message and leaves the user on this screen to retry.
                if (r.getCode() == NetResponseType.SUCCESS) {
                    ApiClient.getInstance(FullInfoActivity.this).updateNickname(FullInfoActivity.this, FullInfoActivity.class, userName);
                } else {
                    ToastUtils.show(getBaseContext(), r.getMessage(), Toast.LENGTH_LONG);
                }
            }
        }.dataSeparate(this,event);
    }
    public void handlePushData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> beanClass) {

                CareChannelsRes r = (CareChannelsRes) response;
                if (r.getCode() == NetResponseType.SUCCESS) {
                    List<String> channels = r.getData();
                    // Subscribes to push for each returned channel. A non-success code subscribes
                    // to nothing and shows no message.
                    for (int i = 0; i < channels.size(); i++) {
                        PushService.subscribe(FullInfoActivity.this, channels.get(i), LoginActivity.class);
                    }
                }
            }
        }.dataSeparate(this, event);
    }
    @Override
    public void onEventMainThread(NetEvent event) {
        // Checked in order: CareChannelsRes is matched by bean class before the guard for a
        // missing response type, so it is handled even without one. The nickname and invite-code
        // replies are matched by their exact API address strings.
        if (event.getBeanClass() == CareChannelsRes.class) {
            handlePushData(event);
        } else if (event.getResponseType() == null) {
            //没有响应类型时不处理
        } else if (event.getBeanClass() == RegisterBackRes.class) {
            handleRegister(event);
        }else if ((event.getApi()).equals(" https://account.example/api/v1/userinfo/updatenickname")) {
            handleFinishData(event);
        }else if(event.getApi().equals("https://core.example/api/v1/system/saveaskcode")){
            //验证邀请码
            handleSaveAskCodeData(event);
        }
    }
}
