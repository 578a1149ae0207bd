/*
 * Runs the settings screen for the current user: it opens other screens from its rows, clears
 * three cache folders, submits an invite code and signs the user out. Requests go through
 * ApiClient tagged with this class, and their replies come back as NetEvents to onEventMainThread.
 * That method passes channel-list replies to handlePushData and this screen's common replies to
 * handleData. Logging out sends two requests: the subscribed channel list, whose reply
 * unsubscribes each push channel, and the logout call, whose success clears local user data and
 * returns to the login screen.
 */
package com.pelletia.maomeng.ui.view.activity.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.PushService;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.LoadingDialog;
import com.evlavio.base.utils.PrefsUtils;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.app.MaoMengApplication;
import com.pelletia.maomeng.domain.bean.MemberInfo;
import com.pelletia.maomeng.domain.bean.MyMessage;
import com.pelletia.maomeng.domain.response.CareChannelsRes;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.find.ShopWebActivity;
import com.pelletia.maomeng.ui.view.activity.live.easemob.EaseMobManager;
import com.pelletia.maomeng.ui.view.activity.mine.PersonalInformationActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.utils.CacheCleaner;
import com.pelletia.maomeng.utils.DbHelper;
import com.pelletia.maomeng.utils.RippleUtil;

import java.io.File;
import java.util.List;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity
{
    private Dialog downloadDialog;
    /**
     * Static, so the value given to gotoSettingActivity is shared by every instance and kept
     * across recreation within the process; click passes it to the account security screen.
     */
    private static MemberInfo myMemberInfo;

    private String cacheSize;
    private LoadingDialog loadingDialog;
    /**
     * msg.what value that mCacheClearHandler treats as a finished clear; any other value is
     * ignored.
     */
    private final static int FLAG_CLEAR_OK = 1;

    /**
     * The three cache folders (Portrait, Camera, log) sit under one folder on external storage and
     * are resolved once, when the class loads.
     */
    public final static String IMAGE_PATH = "com_example_app";
    public final static File FILE_SDCARD = Environment.getExternalStorageDirectory();
    public final static File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
    public final static File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL, "Portrait");
    public final static File FILE_PIC_CAMEAR = new File(FILE_LOCAL,"Camera");// 拍照时的存放地
    public final static File FILE_PIC_LOG = new File(FILE_LOCAL,"log");// 日志存放目录

    /**
     * These three paths are what getClearCache hands to CacheCleaner.
     */
    private String path1 = FILE_PIC_SCREENSHOT.getPath();
    private String path2 = FILE_PIC_CAMEAR.getPath();
    private String path3 = FILE_PIC_LOG.getPath();

    /**
     * Filled by ButterKnife.bind in onCreate; they are null before that call.
     */
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.exit)TextView exit;
    @Bind(R.id.relative_account_manage)RelativeLayout relative_account_manage;

    @Bind(R.id.relative_account_safe)RelativeLayout relative_account_safe;
    @Bind(R.id.relative_aboutus)RelativeLayout relative_aboutus;
    @Bind(R.id.relative_feedback)RelativeLayout relative_feedback;
    @Bind(R.id.relative_message)RelativeLayout relative_message;
    @Bind(R.id.relative_cache)RelativeLayout relative_cache;
    @Bind(R.id.line5) View line5;
    @Bind(R.id.relative_invite_code)RelativeLayout relative_invite_code;
    @Bind(R.id.relative_help)RelativeLayout relative_help;
    @Bind(R.id.btn_invite_code_sure)Button btn_invite_code_sure;
    @Bind(R.id.edt_invite_code)EditText edt_invite_code;

    /**
     * The member info is stored right after startActivity returns, and click reads it only when
     * the account security row is tapped.
     */
    public static void gotoSettingActivity(Context c, MemberInfo memberInfo) {
        Intent i = new Intent();
        i.setClass(c, SettingActivity.class);
        c.startActivity(i);
        myMemberInfo = memberInfo;
    }

    public SettingActivity(){
        super();
        pageName = "设置";
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the required view lookups fail.
        this.setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Under unit testing the share SDK, toolbar and ripple setup are skipped, while the
        // login-dependent views and the loading dialog are still prepared.
        if(!BaseApplication.getApplication().UNIT_TESTING){
            ShareSDK.initSDK(this);
            initToolbar();
            initMateral();
        }
        // The exit entry shows only for a logged-in user; a successful reply to canUseCode is what
        // reveals the invite-code row in handleData.
        if (UserHelper.isLogin()) {
            exit.setVisibility(View.VISIBLE);
            //判断是否能使用邀请码
            ApiClient.getInstance(this).canUseCode(SettingActivity.class);
        } else {
            exit.setVisibility(View.GONE);
        }
        // getClearCache reuses this dialog for its progress.
        loadingDialog = new LoadingDialog(this).showLoading(this);
    }

    private void initMateral() {
        // Ripples go on the seven navigation rows only; the invite-code button and the exit entry
        // keep their own backgrounds.
        RippleUtil.setRippleBackground(1, relative_account_manage, relative_account_safe, relative_message,
                relative_cache, relative_aboutus, relative_feedback, relative_help);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the share SDK that onCreate starts.
        ShareSDK.stopSDK(this);
    }

    private void initToolbar() {
        // An alpha of 255 makes the toolbar background fully opaque.
        toolbar.getBackground().setAlpha(255);//0~255透明度值
        toolbar.setNavigationIcon(R.drawable.fanhui);//设置导航图标
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * One handler for every bound tap, chosen by view id; an id not listed in the switch does
     * nothing.
     */
    @OnClick({R.id.relative_account_manage, R.id.relative_account_safe, R.id.relative_message,
            R.id.relative_feedback, R.id.relative_help, R.id.relative_cache, R.id.relative_aboutus,
            R.id.btn_invite_code_sure, R.id.exit})
    public void click(View v){
        switch(v.getId()){
            case R.id.relative_account_manage:
                PersonalInformationActivity.gotoPersonalInformationActivity(this);
                break;
            case R.id.relative_account_safe://账号安全
                AccountSecurityActivity.gotoAccountSecurityActivity(this, myMemberInfo);
                break;
            case R.id.relative_message://消息管理
                MessageManageActivity.gotoMessageManageActivity(this);
                break;
            case R.id.relative_feedback://意见反馈
                FellBackActivity.gotoFellbackActivity(this);
                break;
            case R.id.relative_help://使用说明
                // Opens the help page in the in-app web screen, passing an empty second string.
                ShopWebActivity.gotoShopWebActivity(this,"http://act.example/index.php/index/help","");
                break;
            case R.id.relative_cache://清除缓存
                getClearCache();
                break;
            case R.id.relative_aboutus://关于
                AboutUsActivity.gotoAboutUsActivity(this);
                break;
            case R.id.btn_invite_code_sure://确定邀请码
                // Only a completely empty field is refused here; the code that is sent is trimmed.
                if("".equals(edt_invite_code.getText().toString())) {
                    ToastUtils.showLong("请输入邀请码");
                    return;
                }
                ApiClient.getInstance(this).saveAskCode(SettingActivity.class, edt_invite_code.getText().toString().trim());
                break;
            case R.id.exit://退出登录
                // Only the positive button logs out; it first dismisses the dialog and flags the
                // application for refresh, and cancelling or tapping outside leaves the session
                // unchanged.
                new MaterialDialog.Builder(this).title("退出登录").content("是否确认退出").cancelable(true)
                .negativeText("取消").positiveText("退出").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        MaoMengApplication.mInstance.setNeedRefresh(true);
                        logOut();
                    }
                }).build().show();
                break;
        }
    }

    /**
     * Shows the loading dialog, then hands the three folders and the handler to CacheCleaner; the
     * dialog closes when the handler receives FLAG_CLEAR_OK.
     */
    private void getClearCache() {
        loadingDialog.show();
        CacheCleaner.clearAll(this, mCacheClearHandler, path1,
                path2, path3);
    }


    /**
     * The handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and may touch the dialog and show toasts.
     */
    Handler mCacheClearHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FLAG_CLEAR_OK:
                    LoadingDialog.dismissSafely(loadingDialog);
                    // 清除成功
                    ToastUtils.showShort("清除成功");
                    break;
            }
        }
    };


    /**
     * Handles the channel-list reply from prepareLogout: on success it unsubscribes from each
     * listed channel, and any other code is ignored. onEventMainThread sends it every
     * CareChannelsRes event, whatever screen tagged it.
     */
    public void handlePushData(NetEvent b) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object res,
                    Class<? extends NetResponseType> resClass) {
                CareChannelsRes bean = (CareChannelsRes) res;
                if (bean.getCode() == NetResponseType.SUCCESS) {
                    List<String> mList = bean.getData();
                    for (int i = 0; i < mList.size(); i++)
                        PushService.unsubscribe(SettingActivity.this,
                                mList.get(i));
                }
            }
        }.dataSeparate(this, b);
    }

    /**
     * Chooses its action by the request's API address. On success, logout clears the session, the
     * invite-code check reveals the invite row, saving a code hides it again, and the category
     * call shows the server message. On failure, the invite-code check shows nothing, so the row
     * stays hidden, while every other failure shows the server message.
     */
    public void handleData(NetEvent b) {
        new ResponseDispatcher(){
            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> resClass) {
                CommonResponse bean = (CommonResponse) res;
                if (bean.getCode() == NetResponseType.SUCCESS) {
                    if (b.getApi().equals(" https://account.example/api/v1/user/logout")){/**退出登录*/
                        // Logout success clears the saved live title, signs out of chat and
                        // analytics, empties stored messages and user info, then opens login and
                        // closes both this screen and the home screen.
                        PrefsUtils.putString(SettingActivity.this, "LIVE_TITLE","");
                        ToastUtils.show(getBaseContext(), "已经退出登录",1);
                        EaseMobManager.getInstance().logoutEM();
                        MobclickAgent.onProfileSignOff();
                        // The message database is set up before deleteAll so the delete has a
                        // database to work on.
                        DbHelper.initDb(SettingActivity.this, "MyMessage");
                        DbHelper.deleteAll(MyMessage.class);
                        UserHelper.clearIndentityOrgInfo();
                        UserHelper.clearInterest();
                        UserHelper.logout();
                        UserHelper.clearApplyInfo();
                        LoginActivity.gotoLoginActivity(SettingActivity.this);
                        finish();
                        HomeActivity.close();
                    }else if (b.getApi().equals("https://core.example/api/v2/member/getcat")) {
                        ToastUtils.show(getBaseContext(), bean.getMessage(),1);
                    }else if (b.getApi().equals("https://core.example/api/v1/system/ifcanusecode")){
                        // line5 and the invite row are shown and hidden together, so the divider
                        // never appears without the row.
                        line5.setVisibility(View.VISIBLE);
                        relative_invite_code.setVisibility(View.VISIBLE);
                    } else if (b.getApi().equals("https://core.example/api/v1/system/saveaskcode")){//保存邀请码
                        ToastUtils.show(getBaseContext(), bean.getMessage(),1);
                        line5.setVisibility(View.GONE);
                        relative_invite_code.setVisibility(View.GONE);
                    }
                } else {
                    if(b.getApi().equals("https://core.example/api/v1/system/ifcanusecode")){

                    } else {
                        ToastUtils.show(getBaseContext(), bean.getMessage(),1);
                    }

                }
            }
        }.dataSeparate(this,b);
    }

    /**
     * logOut only delegates; the dialog in click is its one caller here.
     */
    public void logOut() {
        prepareLogout();
    }

    /**
     * Sends both requests one after the other without waiting for either reply, and the uid is
     * read before logout clears the user.
     */
    private void prepareLogout() {
        /** 退出之前的配置 */
        ApiClient.getInstance(this)
                .getAttendChannels(SettingActivity.class);
        String uid = UserHelper.getUserId();
        ApiClient.getInstance(this)
            .logoutUser(this, SettingActivity.class, uid);

    }

    /**
     * Events with no response type are dropped. A CareChannelsRes event goes to handlePushData,
     * and a CommonResponse event goes to handleData only when tagged with this class; a single
     * event cannot match both, since the bean classes differ.
     */
    @Override
    public void onEventMainThread(NetEvent b) {
        if (b.getResponseType() != null) {
            if (b.getBeanClass() == CareChannelsRes.class) {
                handlePushData(b);
            }
            if (b.getUIClass() == SettingActivity.class && b.getBeanClass() == CommonResponse.class) {
                handleData(b);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page end and pause calls pair with the start and resume calls in onResume, so
        // analytics times each visit to this screen.
        MobclickAgent.onPageEnd("SettingActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SettingActivity");
        MobclickAgent.onResume(this);
    }
}
