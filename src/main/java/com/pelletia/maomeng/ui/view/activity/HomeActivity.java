/*
 * Hosts the app's four-tab home screen and runs a chain of startup network checks. Checking one of
 * four RefreshRadioButtons selects the matching FragmentTabHost tab, in fragmentArray order, so
 * index 2 is MsgFragment, which chat callbacks and local broadcasts refresh. ApiClient requests
 * tagged HomeActivity.class come back through onEventMainThread, which routes each by bean class
 * to a handler. The handlers chain: version check, then daily notice, then sign-in status, then
 * the reward popup built by initSignIn. That popup's sign-in button leads to a result that refills
 * the popup's views.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.PushService;
import com.bumptech.glide.Glide;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.BuildTypeUtils;
import com.evlavio.base.utils.NetworkUtils;
import com.evlavio.base.utils.PrefsUtils;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.asynctask.BaseAsyncTask;
import com.evlavio.base.utils.log.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.app.AppUpdateManager;
import com.pelletia.maomeng.domain.bean.MemberInfo;
import com.pelletia.maomeng.domain.bean.Version;
import com.pelletia.maomeng.domain.response.CareChannelsRes;
import com.pelletia.maomeng.domain.response.HotFixRes;
import com.pelletia.maomeng.domain.response.MemberInfoRes;
import com.pelletia.maomeng.domain.response.NoticeRes;
import com.pelletia.maomeng.domain.response.SignInRes;
import com.pelletia.maomeng.domain.response.SignInReward;
import com.pelletia.maomeng.domain.response.VesionRes;
import com.pelletia.maomeng.ui.view.activity.live.LiveAnchorViewActivity;
import com.pelletia.maomeng.ui.view.activity.live.easemob.EaseMobNotificationManager;
import com.pelletia.maomeng.ui.view.activity.mine.VIPActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.fragment.DynamicFragment;
import com.pelletia.maomeng.ui.view.fragment.MineFragment;
import com.pelletia.maomeng.ui.view.fragment.MsgFragment;
import com.pelletia.maomeng.ui.view.fragment.refresh.RefreshHelper;
import com.pelletia.maomeng.ui.view.fragment.show.LiveShowFragment;
import com.pelletia.maomeng.ui.weidgt.NoticeDialog;
import com.pelletia.maomeng.ui.weidgt.RefreshRadioButton;
import com.pelletia.maomeng.utils.DeviceUtils;
import com.pelletia.maomeng.utils.FileDownloader;
import com.pelletia.maomeng.utils.HighlightGuide;
import com.pelletia.maomeng.utils.ScreenUtils2;
import com.pelletia.maomeng.utils.ShareBitmapCache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class HomeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, EasyPermissions.PermissionCallbacks {
    private static final String APATCH_PATH = "out.apatch";
    private static final int PERMISSION_ANCHOR = 0;
    public static final String VERSION_URL = "Version_url";
    /**
     * Set in onCreate and cleared in onDestroy, so close() can finish the current home screen from
     * elsewhere; it holds the most recently created instance.
     */
    public static Activity aliveActivity = null;
    /**
     * Static flag for the press-back-twice exit. It is true only during the 2000 ms window after
     * the first back press.
     */
    private static Boolean isExit = false;
    @Bind(R.id.tab_host)
    FragmentTabHost mTabHost;
    /**
     * Kept in the same order as fragmentArray and the tabs added in initTabHost_RB_Event, because
     * onCheckedChanged uses a button's position here as the tab index.
     */
    private RadioButton[] mRBArr;
    @Bind(R.id.rootView)
    RelativeLayout rootView;
    @Bind(R.id.rlayout_highlight)
    RelativeLayout rlayout_highlight;
    @Bind(R.id.radio_show)
    RefreshRadioButton mRadio_show;
    @Bind(R.id.radio_dynamic)
    RefreshRadioButton mRadio_dynamic;
    @Bind(R.id.radio_news)
    RefreshRadioButton mRadio_news;
    @Bind(R.id.radio_mime)
    RefreshRadioButton mRadio_mime;
    private String[] mTextViewArray;
    /**
     * Tab fragments in tab order. Index 2, MsgFragment, is the tab that refreshUIWithMessage, the
     * broadcast receiver and onNewIntent rely on.
     */
    private Class[] fragmentArray = {LiveShowFragment.class, DynamicFragment.class, MsgFragment.class, MineFragment.class};
    private BroadcastReceiver broadcastReceiver;
    private LocalBroadcastManager broadcastManager;
    /**
     * Found from the fragment manager the first time the message tab needs a refresh, then reused.
     */
    private MsgFragment mMsgFragment;
    private MemberInfoRes memberInfoRes = new MemberInfoRes();
    private MemberInfo mMemberInfo;
    private PopupWindow popupWindow;
    private RelativeLayout rel_main;
    private TextView txt_gotopay;
    private RelativeLayout rel_bg;
    private TextView text_sign;
    private TextView txt_days;
    private ImageView icon_first;
    private ImageView icon_second;
    private ImageView icon_third;
    private ImageView icon_forth;
    private ImageView icon_fifth;
    private ImageView icon_six;
    private ImageView icon_seven;
    private ImageView icon_more;
    private ImageView img_first_vip;
    private ImageView img_second_vip;
    private ImageView img_third_vip;
    private ImageView img_forth_vip;
    private ImageView img_fifth_vip;
    private ImageView img_six_vip;
    private ImageView img_seven_vip;
    private ImageView img_more_vip;
    private ImageView img_first;
    private ImageView img_second;
    private ImageView img_third;
    private ImageView img_forth;
    private ImageView img_fifth;
    private ImageView img_six;
    private ImageView img_seven;
    private ImageView img_more;
    private TextView text_first;
    private TextView text_second;
    private TextView text_third;
    private TextView text_forth;
    private TextView text_fifth;
    private TextView text_six;
    private TextView text_seven;
    private TextView text_more;
    /**
     * Slides the sign-in card from one screen height above its place down to its place; rebuilt
     * for each popup in initSignIn.
     */
    private ObjectAnimator visToInvis;
    /**
     * When the notice dialog closes, the sign-in status check runs next. This is the same request
     * handleIsShowNotice sends directly when there is no notice.
     */
    private NoticeDialog.NoticeDialogOnDissMissListener mOnDialogOnDissListener = new NoticeDialog.NoticeDialogOnDissMissListener() {
        @Override
        public void onDialogOnDissMiss() {
            ApiClient.getInstance(HomeActivity.this).isCheckIn(HomeActivity.class);
        }
    };
    private HighlightGuide highLight;
    /**
     * Preference key whose stored boolean defaults to true. It is set false the first time the
     * message-tab highlight guide is scheduled, so the guide appears only once while that
     * preference is kept.
     */
    private String isFirstTeach = "isFirstTeach";

    /**
     * Raises a system notification for the first message of each delivered batch, for both normal
     * and command messages; the ack and change callbacks do nothing.
     */
    EMMessageListener mNotificationMessageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            Log.e("sss", "");
            EMMessage mess = messages.get(0);
            EaseMobNotificationManager.getInstance(HomeActivity.this).showNewMsgNotification(mess);
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            Log.e("sss", "");
            EMMessage mess = messages.get(0);
            EaseMobNotificationManager.getInstance(HomeActivity.this).showNewMsgNotification(mess);
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }

    };

    /**
     * Refreshes the message list for new normal or command messages. It is added in onResume and
     * removed in onStop.
     */
    EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            refreshUIWithMessage();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            refreshUIWithMessage();
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }

    };


    /**
     * Finishes the home screen if one is alive and does nothing otherwise.
     */
    public static void close() {
        if (aliveActivity != null) {
            aliveActivity.finish();
        }
    }

    /**
     * Called by the ButterKnife view binder with the clicked view; only img_start_live is handled.
     */
    @OnClick({R.id.img_start_live})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.img_start_live:
                gotoLiveAnchorViewActivityWithPermission();
                break;
            default:
                break;
        }
    }

    public static void gotoHomeActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * EasyPermissions also reruns this after the permissions requested under PERMISSION_ANCHOR are
     * granted. The network check and openLive then repeat, and with the permissions now held, the
     * live screen opens.
     */
    @AfterPermissionGranted(PERMISSION_ANCHOR)
    public void gotoLiveAnchorViewActivityWithPermission() {
        // The network type decides only whether to ask first. Type 1 goes straight to openLive.
        // Types 2, 3 and any other value show a confirm dialog whose positive button calls
        // openLive and whose negative button does nothing.
        switch (NetworkUtils.getNetworkType(this)) {
            case 1:
                openLive();
                break;
            case 2:
                new MaterialDialog.Builder(this).title("")
                        .content("")
                        .positiveText("").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        openLive();
                    }
                }).negativeText("").onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                }).build().show();
                break;
            case 3:
                new MaterialDialog.Builder(this).title("")
                        .content("")
                        .positiveText("").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        openLive();
                    }
                }).negativeText("").onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                }).build().show();
                break;
            default:
                new MaterialDialog.Builder(this).title("")
                        .content("您当前没有网络，是否继续开播")
                        .positiveText("").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        openLive();
                    }
                }).negativeText("").onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                }).build().show();
                break;
        }
    }

    /**
     * Opens the live anchor screen only when camera and audio permission are both held. Otherwise
     * it asks for both with an explanation string, and the result comes back through
     * onRequestPermissionsResult.
     */
    private void openLive() {
        if (EasyPermissions.hasPermissions(this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
                ) {
            LiveAnchorViewActivity.gotoLiveAnchorViewActivity(this);
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.request_anchor_camera_mic),
                    PERMISSION_ANCHOR,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        }
    }


    /**
     * Asks the server for a hot-fix file matching this app's version name; handleAndFix handles
     * the reply. Runs on every onResume.
     */
    private void initAndFix() {
        ApiClient.getInstance(this).getHotFix(HomeActivity.class, AndroidUtils.getVersionName(this));
    }

    /**
     * Order matters here. setContentView must come before ButterKnife.bind so the ids resolve.
     * initRadioButton must run before initTabHost_RB_Event, because checking mRadio_show there
     * fires onCheckedChanged, which reads mRBArr.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        }
        DeviceUtils.setStatusBarColor(this, getResources().getColor(R.color.tool_bar_black));
        aliveActivity = this;
        ButterKnife.bind(this);
        initRadioButton();
        initTabHost_RB_Event();
        initPushData();
        initShareBitmap();
        // Member info request; the reply lands in handleMimeInfo, which copies the fields into
        // UserHelper.
        ApiClient.getInstance(this).getMemberIndex(this,HomeActivity.class);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerBroadcastReceiver();
    }


    /**
     * Decodes the logo through BaseAsyncTask's runner rather than inline in onCreate, and stores
     * the bitmap in ShareBitmapCache for later use.
     */
    private void initShareBitmap() {
        BaseAsyncTask.runAsyncParallelCannotCancel(new Runnable() {
            @Override
            public void run() {
                ShareBitmapCache.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.logo_mm));
            }
        });
    }

    /**
     * 初始化4个radiobutton
     */
    private void initRadioButton() {
        // Array order is the tab order; changing it reassigns which button opens which fragment.
        mRBArr = new RadioButton[]{mRadio_show, mRadio_dynamic, mRadio_news, mRadio_mime};
        mRadio_show.setOnCheckedChangeListener(this);
        mRadio_dynamic.setOnCheckedChangeListener(this);
        mRadio_news.setOnCheckedChangeListener(this);
        mRadio_mime.setOnCheckedChangeListener(this);

        // One listener serves all four buttons. A refresh signal from any of them goes to
        // RefreshHelper's shared notifier, whichever tab is showing.
        RefreshRadioButton.RBRefreshListener rbRefreshListener = new RefreshRadioButton.RBRefreshListener() {
            @Override
            public void onRefresh() {
                RefreshHelper.getInstance().notifyOnRefresh();
            }
        };
        mRadio_show.setRefreshListener(rbRefreshListener);
        mRadio_dynamic.setRefreshListener(rbRefreshListener);
        mRadio_news.setRefreshListener(rbRefreshListener);
        mRadio_mime.setRefreshListener(rbRefreshListener);
    }

    /**
     * 初始化tabHost控件，并添加tab和fragment
     */
    private void initTabHost_RB_Event() {
        mTextViewArray = new String[]{getString(R.string.str_live)
                , getString(R.string.str_dynamic)
                , getString(R.string.str_find)
                , getString(R.string.str_mime)};

        // Each tab's fragment is placed in fl_content and managed by the support fragment manager.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.fl_content);
        for (int num = 0; num < fragmentArray.length; num++) {
            // The tab tag is the tab's title string, and FragmentTabHost uses that tag for the
            // fragment too; this is how refreshUIWithMessage finds MsgFragment. The indicator is
            // empty, and tabs are switched from the radio buttons.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextViewArray[num]).setIndicator("");
            mTabHost.addTab(tabSpec, fragmentArray[num], null);
        }
        // Checking the first button fires onCheckedChanged, which also selects tab 0. The explicit
        // setCurrentTab(0) sets the start tab either way.
        mRadio_show.setChecked(true);
        mTabHost.setCurrentTab(0);
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {

            }
        });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (BuildTypeUtils.isNonRelease()) {

        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The back key is consumed on both down and up and never reaches super, so the default back
     * handling does not run. Only the up event counts toward the two-press exit; other keys go
     * through normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                exitBy2Click();
            }
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    /**
     * 两次返回键退出
     */
    private void exitBy2Click() {
        // The first press sets the flag, shows a toast and posts a reset after 2000 ms. A second
        // press inside that window finishes the activity. For example, presses 1.5 s apart exit,
        // while presses 2.5 s apart only show the toast again.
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
            finish();
        }
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels, or returns 0 if that resource id
     * is not found.
     */
    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Each resume resends the version check and the hot-fix request, so the notice and sign-in
     * chain that follows the version reply can start again. isToayShow and isToaySignShow keep
     * those later steps to once a day.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (BuildTypeUtils.isNonRelease()) {

        }
        MobclickAgent.onPageStart("HomeActivity");
        MobclickAgent.onResume(this);
        checkVersion();
        initAndFix();

        // Both listeners are added on every resume; onStop removes messageListener.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        EMClient.getInstance().chatManager().addMessageListener(mNotificationMessageListener);

        // When a new login is required, the login screen opens and this activity finishes. The
        // requests above have already been sent by then.
        if (UserHelper.getIsNeedRelogin()) {
            LoginActivity.gotoLoginActivity(this);
            this.finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (BuildTypeUtils.isNonRelease()) {

        }
        MobclickAgent.onPageEnd("HomeActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Stops list refreshes from chat messages while the screen is stopped.
     */
    @Override
    protected void onStop() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onStop();
    }

    /**
     * Clears the static reference so close() no longer reaches this activity, and drops the local
     * broadcast receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        aliveActivity = null;
        unregisterBroadcastReceiver();
    }

    /**
     * 当前在消息tab时刷新消息列表
     */
    private void refreshUIWithMessage() {
        // Posted to the UI thread, so the tab host and fragment are touched on the main thread
        // whichever thread the chat callback runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Refreshes only while the message tab, index 2, is showing.
                if (mTabHost.getCurrentTab() == 2) {
                    if (mMsgFragment != null) {
                        mMsgFragment.refresh();
                    } else {
                        // Looks the fragment up by the current tab's tag, which here is the
                        // message tab's tag, then caches it in mMsgFragment.
                        String currentTabTag = mTabHost.getCurrentTabTag();
                        mMsgFragment = (MsgFragment) getSupportFragmentManager().findFragmentByTag(currentTabTag);
                        mMsgFragment.refresh();
                    }
                }
            }
        });
    }

    /**
     * Local broadcasts for contact or group changes refresh the message list the same way chat
     * messages do, and only while the message tab is current.
     */
    private void registerBroadcastReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_contact_changed");
        intentFilter.addAction("action_group_changed");
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("", "intent===>" + intent);
                if (mTabHost.getCurrentTab() == 2) {
                    if (mMsgFragment != null) {
                        mMsgFragment.refresh();
                    } else {
                        String currentTabTag = mTabHost.getCurrentTabTag();
                        mMsgFragment = (MsgFragment) getSupportFragmentManager().findFragmentByTag(currentTabTag);
                        mMsgFragment.refresh();
                    }
                }
            }
        };
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    private void unregisterBroadcastReceiver() {
        broadcastManager.unregisterReceiver(broadcastReceiver);
    }

    /**
     * Waits 3000 ms after creation, then asks for the channels to subscribe to if the user is
     * logged in; handlePushData does the subscribing.
     */
    private void initPushData() {
        BaseApplication.getUiHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (UserHelper.isLogin()) {
                    ApiClient.getInstance(HomeActivity.this).getAttendChannels(HomeActivity.class);
                }
            }
        }, 3000);
    }


    /**
     * If the version name lookup throws, the error is logged and the update check is still sent
     * with the initial value.
     */
    private void checkVersion() {
        String versionName = "";
        try {
            versionName = DeviceUtils.getVersionName(this);
        } catch (Exception e) {
            LogUtils.log(e);
        }
        ApiClient.getInstance(this).checkUpdate(HomeActivity.class, versionName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ToastUtils.showShort("感谢您的理解~V~");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort("");
    }

    /**
     * Subscribes to push on each channel name in the reply, with HomeActivity as the activity
     * class. A failing code subscribes to nothing.
     */
    public void handlePushData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> cls) {
                CareChannelsRes res = (CareChannelsRes) result;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    List<String> dataList = res.getData();
                    for (int i = 0; i < dataList.size(); i++) {
                        PushService.subscribe(HomeActivity.this, dataList.get(i), HomeActivity.class);
                    }
                }
            }
        }.dataSeparate(this, event);
    }

    /**
     * 初始化并在线更新补丁
     *
     * @param event
     */
    private void handleAndFix(NetEvent event) {
        // On success, downloads the file at the first URL in the reply through FileDownloader.
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> cls) {
                HotFixRes res = (HotFixRes) result;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    String url = res.getData().get(0);
                    FileDownloader.downloadFile(url);
                }
            }
        }.dataSeparate(this, event);
    }


    /**
     * 从服务器获取检查版本数据,并给出提示
     *
     * @param event
     */
    public void handleVersionData(NetEvent event) {
        // Reply to checkVersion, with three outcomes. With a version entry, the update dialog
        // takes over and the rest of the chain runs from its cancel button. With no entry, the
        // daily notice check and the first-run guide run here. With a failing code, only the daily
        // notice check runs.
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
            }

            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> cls) {
                VesionRes res = (VesionRes) result;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    List<Version> data = res.getData();
                    // Only the first version in the list is shown.
                    if (data != null && data.size() != 0) {
                        Version version = data.get(0);
                        showDialogView(version);
                    } else {
                        // isToayShow also records today as shown, so this block runs at most once
                        // a day. The good-comment flag and the random count are reset together
                        // with the notice request.
                        if (isToayShow()) {
                            ApiClient.getInstance(HomeActivity.this).getNotice(HomeActivity.class);
                            UserHelper.saveIsShowGoodComment(false);
                            // nextInt(50) gives 0 to 49, % 49 turns 49 into 0, and + 2 moves the
                            // range to 2 to 50. For example, 49 becomes 0 and then 2, and 10
                            // becomes 12.
                            UserHelper.saveRandomCloseRoomCount(new Random().nextInt(50) % 49 + 2);
                        }
                        // Reads the first-run flag with a default of true and clears it at once,
                        // so the guide is scheduled only on the first such reply.
                        if (PrefsUtils.getBoolean2(HomeActivity.this, isFirstTeach, true)) {
                            PrefsUtils.putBoolean(HomeActivity.this, isFirstTeach, false);
                            // Posted to rootView so the guide is built on a later pass of the main
                            // loop, once the view tree can be measured.
                            rootView.post(new Runnable() {
                                @Override
                                public void run() {
                                    highLight = new HighlightGuide(HomeActivity.this).addHighlightById(R.id.radio_news, R.layout.chattip_layout, new HighlightGuide.PositionCallback() {
                                        @Override
                                        public void getPos(float leftMargin, float topMargin, RectF rightMargin, HighlightGuide.PositionInfo positionInfo) {
                                            ScreenUtils2.initDisplayMetrics(HomeActivity.this);
                                            // rightMargin is a quarter of the screen width plus
                                            // half the highlighted rect's width, and bottomMargin
                                            // is 50 dp in pixels. For example, a 1080-pixel-wide
                                            // screen and a 200-pixel-wide rect give 270 + 100 =
                                            // 370.
                                            positionInfo.rightMargin = ScreenUtils2.getScreenWidth() / 4 + rightMargin.width() / 2.0f;
                                            positionInfo.bottomMargin = ScreenUtils2.dpToPx(50.0f);
                                        }
                                    }).setClickListener(new HighlightGuide.OnClickCallback() {
                                        @Override
                                        public void onClick() {

                                        }
                                    });
                                    LogUtils.log("", "");
                                    highLight.show();
                                }
                            });
                        }
                    }
                }else{
                    // A failing version reply still allows the once-a-day notice check, but skips
                    // the flag resets and the guide.
                    if (isToayShow()) {
                        ApiClient.getInstance(HomeActivity.this).getNotice(HomeActivity.class);
                    }
                }

            }
        }.dataSeparate(this, event);
    }

    /**
     * Compares today's date, as a yyyyMMdd number, with the stored notice date, or 0 when none is
     * stored. On a new day it stores today and returns true. Later calls on the same day return
     * false, so calling this uses up the day's showing.
     */
    private boolean isToayShow() {
        long date;
        if (!TextUtils.isEmpty(UserHelper.getNoticeData())) {
            date = Long.parseLong(UserHelper.getNoticeData());
        } else {
            date = 0;
        }
        SimpleDateFormat dft = new SimpleDateFormat("yyyyMMdd");
        String times = dft.format(new Date(System.currentTimeMillis()));
        boolean currentYMD;
        // Any difference counts, not only a later day, so a changed device clock also allows a new
        // showing.
        if (Long.parseLong(times) != date) {
            UserHelper.saveNoticeData(times);
            currentYMD = true;
        } else {
            currentYMD = false;
        }
        return currentYMD;
    }

    /**
     * Same rule as isToayShow but with its own stored date, so the notice and the sign-in popup
     * are each limited to once a day, independently.
     */
    private boolean isToaySignShow() {
        long date;
        if (!TextUtils.isEmpty(UserHelper.getSIGNDATA())) {
            date = Long.parseLong(UserHelper.getSIGNDATA());
        } else {
            date = 0;
        }
        SimpleDateFormat dft = new SimpleDateFormat("yyyyMMdd");
        String times = dft.format(new Date(System.currentTimeMillis()));
        boolean currentYMD;
        if (Long.parseLong(times) != date) {
            UserHelper.saveSignData(times);
            currentYMD = true;
        } else {
            currentYMD = false;
        }
        return currentYMD;
    }


    /**
     * Shows the update dialog. If the user cancels and the guide has not been seen, the first-run
     * guide is shown; otherwise the daily notice check runs.
     */
    private void showDialogView(Version version) {
        AppUpdateManager.getInstance().showUpdateDialog(version, this, new AppUpdateManager.UpdateCancelListener() {
            @Override
            public void onNegative() {
                // This is the same one-time guide as in handleVersionData, sharing the
                // isFirstTeach key.
                if (PrefsUtils.getBoolean2(HomeActivity.this, isFirstTeach, true)) {
                    PrefsUtils.putBoolean(HomeActivity.this, isFirstTeach, false);
                    rootView.post(new Runnable() {
                        @Override
                        public void run() {
                            highLight = new HighlightGuide(HomeActivity.this).addHighlightById(R.id.radio_news, R.layout.chattip_layout, new HighlightGuide.PositionCallback() {
                                @Override
                                public void getPos(float leftMargin, float topMargin, RectF rightMargin, HighlightGuide.PositionInfo positionInfo) {
                                    ScreenUtils2.initDisplayMetrics(HomeActivity.this);
                                    positionInfo.rightMargin = ScreenUtils2.getScreenWidth() / 4 + rightMargin.width() / 2.0f;
                                    positionInfo.bottomMargin = ScreenUtils2.dpToPx(50.0f);
                                }
                            }).setClickListener(new HighlightGuide.OnClickCallback() {
                                @Override
                                public void onClick() {

                                }
                            });
                            LogUtils.log("", "");
                            highLight.show();
                        }
                    });
                } else {
                    if (isToayShow()) {
                        ApiClient.getInstance(HomeActivity.this).getNotice(HomeActivity.class);
                    }

                }
            }
        });
    }

    /**
     * Shows the first notice from the reply in a NoticeDialog, and closing it triggers the sign-in
     * status check through mOnDialogOnDissListener. An empty list goes straight to that check, and
     * a failing code ends the chain here.
     */
    public void handleIsShowNotice(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> cls) {
                NoticeRes res = (NoticeRes) result;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    //判断是否显示
                    if (res.getData().size() != 0) {
                        new NoticeDialog(HomeActivity.this, res.getData().get(0).getTitle(), res.getData().get(0).getContent(), mOnDialogOnDissListener).show();
                    } else {
                        ApiClient.getInstance(HomeActivity.this).isCheckIn(HomeActivity.class);
                    }
                }

            }
        }.dataSeparate(this, event);

    }

    /**
     * Keeps the whole reply in memberInfoRes and stores the first member record's profile fields
     * in UserHelper. A failing code shows the server message instead.
     */
    public void handleMimeInfo(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> cls) {
                memberInfoRes = (MemberInfoRes) result;

                if (memberInfoRes.getCode() == NetResponseType.SUCCESS) {


                    // Only the first record is used.
                    mMemberInfo = memberInfoRes.getData().get(0);
                    UserHelper.setIsLingGirl(mMemberInfo.getIsLingGril());
                    UserHelper.setPhone(mMemberInfo.getPhone());
                    UserHelper.setUserGold(mMemberInfo.getUserGold());
                    UserHelper.setUserCat(mMemberInfo.getUserCat());
                    UserHelper.setIsCanUpdateName(mMemberInfo.getIsCanUpdateName());
                    UserHelper.setIsBindPhone(mMemberInfo.getIsBandPhone());
                    UserHelper.setSex(mMemberInfo.getSex());
                    UserHelper.setSchool(mMemberInfo.getUniversityName());
                    UserHelper.setSchoolId(mMemberInfo.getUniversityId());
                    UserHelper.SaveIsAnchorInfo(mMemberInfo.getIsAnchor());
                    UserHelper.setLiveSquareCover(mMemberInfo.getLiveSquareCover());
                    UserHelper.setMemberAvatar(mMemberInfo.getMemberAvatar());

                } else {
                    ToastUtils.showLong(memberInfoRes.getMessage());
                }

            }
        }.dataSeparate(this, event);

    }

    //签到奖励信息
    public void handlerSign(NetEvent event) {
        // On success, opens the sign-in reward popup from the first data entry; otherwise shows
        // the server message.
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> cls) {
                SignInReward res = (SignInReward) result;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    initSignIn(res.getData().get(0));
                } else {
                    ToastUtils.showLong(res.getMessage());
                }
            }
        }.dataSeparate(this, event);


    }

    //获取签到信息
    public void handlerIsSignIn(NetEvent event) {
        // Reply to the sign-in status check. Code 0 marks the user as not signed in and, at most
        // once a day through isToaySignShow, requests the reward list that opens the popup. A
        // success code marks the user as signed in, and other codes change nothing.
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> cls) {
                CommonResponse res = (CommonResponse) result;
                if (res.getCode() == 0) {
                    UserHelper.saveIsSignIn(false);
                    if (isToaySignShow()) {
                        ApiClient.getInstance(HomeActivity.this).getCheckInRewards(HomeActivity.class);
                    }
                } else if (res.getCode() == NetResponseType.SUCCESS) {
                    UserHelper.saveIsSignIn(true);
                }

            }
        }.dataSeparate(this, event);


    }

    //签到
    public void handlerSignIn(NetEvent event) {
        // Reply to a tap on the sign-in button. It refills the reward slots from the returned
        // list, turns the button gray and removes its listener so it cannot send checkIn again,
        // then records the user as signed in.
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> cls) {
                SignInRes res = (SignInRes) result;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    // Same reward list shape initSignIn passes in, so the slots show the updated
                    // reward state.
                    initPic(res.getData());
                    text_sign.setText("");
                    text_sign.setBackgroundResource(R.drawable.btn_gray);
                    text_sign.setOnClickListener(null);
                    UserHelper.saveIsSignIn(true);

                } else {
                    ToastUtils.showShort(res.getMessage());
                }

            }
        }.dataSeparate(this, event);


    }

    /**
     * Handles only events that carry a response type and are tagged HomeActivity.class. Each goes
     * to the handler for its bean class, and a bean class with no matching branch is ignored.
     */
    @Override
    public void onEventMainThread(NetEvent event) {
        if (event.getResponseType() != null) {
            // Events tagged with another screen's class pass through without effect.
            if (event.getUIClass() == HomeActivity.class) {
                if (event.getBeanClass() == CareChannelsRes.class) {
                    handlePushData(event);
                }
                if (event.getBeanClass() == HotFixRes.class) {
                    handleAndFix(event);
                }

                if (event.getBeanClass() == VesionRes.class) {
                    LogUtils.log("", "");
                    handleVersionData(event);
                }

                if (event.getBeanClass() == NoticeRes.class) {
                    LogUtils.log("", "");
                    handleIsShowNotice(event);
                }

                if (event.getBeanClass() == CommonResponse.class) {
                    LogUtils.log("", "");
                    handlerIsSignIn(event);
                }

                if (event.getBeanClass() == SignInReward.class) {
                    LogUtils.log("", "");
                    handlerSign(event);
                }
                if (event.getBeanClass() == SignInRes.class) {
                    LogUtils.log("", "");
                    handlerSignIn(event);
                }

                if (event.getBeanClass() == MemberInfoRes.class) {
                    handleMimeInfo(event);
                }

            }
        }
    }

    /**
     * 再次启动时切换到消息tab
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // On a relaunch with a new intent, switches to the message tab, index 2, and checks its
        // button; the null checks guard against unbound views.
        if (mTabHost != null && mRadio_news != null) {
            mRadio_news.setChecked(true);
            mTabHost.setCurrentTab(2);
        }
    }


    /**
     * Only a button becoming checked acts. Its index in mRBArr becomes the tab index; for example,
     * checking mRadio_news selects tab 2.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            for (int num = 0; num < mRBArr.length; num++) {
                if (buttonView.getId() == mRBArr[num].getId()) {
                    mTabHost.setCurrentTab(num);
                }
            }
            // Runs on any tab switch, including the initial check in initTabHost_RB_Event. The
            // request is sent once, and then the flag is cleared.
            if (UserHelper.getIsPlayerFlag()) {
                ApiClient.getInstance(this).isCompetitorAudit(this.getClass());
                UserHelper.saveIsPlayerFlag("");
            }
        }
    }


    private int count = 0;

    /**
     * Builds a new full-screen sign-in popup on each call. It finds the views, widens the info
     * box, picks the VIP or non-VIP state, fills the reward slots and sets up the sign button. It
     * then shows the popup and slides the card in, and dismissing it sends the competitor audit
     * request.
     */
    public void initSignIn(SignInReward.DataBean dataBean) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.sign_in_layout, null);
        popupWindow = new PopupWindow(inflate, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rel_bg = (RelativeLayout) inflate.findViewById(R.id.rel_bg);
        rel_main = (RelativeLayout) inflate.findViewById(R.id.rel_main);
        ScreenUtils2.initDisplayMetrics(this);
        // Animates translationY from minus the screen height to 0; it is started later in a post
        // so the popup is shown first.
        visToInvis = ObjectAnimator.ofFloat(rel_main, "translationY", -ScreenUtils2.getScreenHeight(), 0);
        txt_gotopay = (TextView) inflate.findViewById(R.id.txt_gotopay);
        text_sign = (TextView) inflate.findViewById(R.id.txt_signin);
        txt_days = (TextView) inflate.findViewById(R.id.txt_days);
        img_first = (ImageView) inflate.findViewById(R.id.img_first);
        img_second = (ImageView) inflate.findViewById(R.id.img_second);
        img_third = (ImageView) inflate.findViewById(R.id.img_third);
        img_forth = (ImageView) inflate.findViewById(R.id.img_forth);
        img_fifth = (ImageView) inflate.findViewById(R.id.img_fifth);
        img_six = (ImageView) inflate.findViewById(R.id.img_six);
        img_seven = (ImageView) inflate.findViewById(R.id.img_seven);
        icon_first = (ImageView) inflate.findViewById(R.id.icon_first);
        icon_second = (ImageView) inflate.findViewById(R.id.icon_second);
        icon_third = (ImageView) inflate.findViewById(R.id.icon_third);
        icon_forth = (ImageView) inflate.findViewById(R.id.icon_forth);
        icon_fifth = (ImageView) inflate.findViewById(R.id.icon_fifth);
        icon_six = (ImageView) inflate.findViewById(R.id.icon_six);
        icon_seven = (ImageView) inflate.findViewById(R.id.icon_seven);
        icon_more = (ImageView) inflate.findViewById(R.id.icon_more);

        img_more = (ImageView) inflate.findViewById(R.id.img_more);
        img_first_vip = (ImageView) inflate.findViewById(R.id.img_first_vip);
        img_second_vip = (ImageView) inflate.findViewById(R.id.img_second_vip);
        img_third_vip = (ImageView) inflate.findViewById(R.id.img_third_vip);
        img_forth_vip = (ImageView) inflate.findViewById(R.id.img_forth_vip);
        img_fifth_vip = (ImageView) inflate.findViewById(R.id.img_fifth_vip);
        img_six_vip = (ImageView) inflate.findViewById(R.id.img_six_vip);
        img_seven_vip = (ImageView) inflate.findViewById(R.id.img_seven_vip);
        img_more_vip = (ImageView) inflate.findViewById(R.id.img_more_vip);
        text_first = (TextView) inflate.findViewById(R.id.txt_first);
        text_second = (TextView) inflate.findViewById(R.id.txt_second);
        text_third = (TextView) inflate.findViewById(R.id.txt_third);
        text_forth = (TextView) inflate.findViewById(R.id.txt_forth);
        text_fifth = (TextView) inflate.findViewById(R.id.txt_fifth);
        text_six = (TextView) inflate.findViewById(R.id.txt_six);
        text_seven = (TextView) inflate.findViewById(R.id.txt_seven);
        text_more = (TextView) inflate.findViewById(R.id.txt_more);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.rel_info);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        // The info box is the screen width less 30 dp. For example, a 1080-pixel screen where 30
        // dp is 90 pixels gives 990.
        layoutParams.width = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(30.0f);
        linearLayout.setLayoutParams(layoutParams);

        txt_gotopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到购买页面
                VIPActivity.gotoVipActivity(HomeActivity.this);
                popupWindow.dismiss();
            }
        });
        // Only the two named VIP types hide the buy link and show the VIP badge on all eight
        // slots. Any other type, including null, shows the link and hides the badges.
        if ("advancedvip".equals(dataBean.getVipType()) || "extremevip".equals(dataBean.getVipType())) {
            txt_gotopay.setVisibility(View.GONE);
            img_first_vip.setVisibility(View.VISIBLE);
            img_second_vip.setVisibility(View.VISIBLE);
            img_third_vip.setVisibility(View.VISIBLE);
            img_forth_vip.setVisibility(View.VISIBLE);
            img_fifth_vip.setVisibility(View.VISIBLE);
            img_six_vip.setVisibility(View.VISIBLE);
            img_seven_vip.setVisibility(View.VISIBLE);
            img_more_vip.setVisibility(View.VISIBLE);
        } else {
            txt_gotopay.setVisibility(View.VISIBLE);
            img_first_vip.setVisibility(View.GONE);
            img_second_vip.setVisibility(View.GONE);
            img_third_vip.setVisibility(View.GONE);
            img_forth_vip.setVisibility(View.GONE);
            img_fifth_vip.setVisibility(View.GONE);
            img_six_vip.setVisibility(View.GONE);
            img_seven_vip.setVisibility(View.GONE);
            img_more_vip.setVisibility(View.GONE);
        }

        initPic(dataBean.getRewards());
        // When isIslogin is true, the button is gray with no listener. Otherwise it sends checkIn,
        // which handlerSignIn answers.
        if (dataBean.isIslogin()) {
            text_sign.setText("");
            text_sign.setBackgroundResource(R.drawable.btn_gray);
            text_sign.setOnClickListener(null);
        } else {
            text_sign.setText("");
            text_sign.setBackgroundResource(R.drawable.btn_login);
            text_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApiClient.getInstance(HomeActivity.this).checkIn(HomeActivity.class);

                }
            });
        }
        // Shows the day count as plain text.
        txt_days.setText("" + dataBean.getDays() + "");

        // Both layers become visible only after the slide finishes.
        visToInvis.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_bg.setVisibility(View.VISIBLE);
                rel_main.setVisibility(View.VISIBLE);
            }
        });
        // Shown centered over the activity's decor view, at the full size given when the popup was
        // created.
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Starting the slide in a post lets the popup attach and lay out rel_main before the
        // animation runs.
        rel_main.post(new Runnable() {
            @Override
            public void run() {
                visToInvis.start();
            }
        });

        // A listener makes rel_main clickable, so taps on the card are consumed there instead of
        // reaching rel_bg's dismiss.
        rel_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Tapping the background closes the popup.
        rel_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Any dismissal, whether by background tap or by the buy link, sends the competitor audit
        // request.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                ApiClient.getInstance(HomeActivity.this).isCompetitorAudit(HomeActivity.class);
            }
        });
    }

    /**
     * Fills each reward's slot by its day number: days 1 to 7 map to their own slots, 8 maps to
     * the last slot, and other numbers are skipped. Each slot gets the reward name and its image
     * through Glide, and the marker icon shows when isIsreward is true. A false value never hides
     * an icon already shown.
     */
    private void initPic(List<SignInReward.DataBean.RewardsBean> rewards) {
        for (int i = 0; i < rewards.size(); i++) {
            SignInReward.DataBean.RewardsBean rewardsBean = rewards.get(i);
            if (rewardsBean.getDaynum() == 1) {
                text_first.setText(rewardsBean.getRewardName());
                if (rewardsBean.isIsreward()) {
                    icon_first.setVisibility(View.VISIBLE);
                }
                Glide.with(this)
                        .load(rewardsBean.getImage())
                        .into(img_first);
            } else if (rewardsBean.getDaynum() == 2) {
                text_second.setText(rewardsBean.getRewardName());
                if (rewardsBean.isIsreward()) {
                    icon_second.setVisibility(View.VISIBLE);
                }
                Glide.with(this)
                        .load(rewardsBean.getImage())
                        .into(img_second);
            } else if (rewardsBean.getDaynum() == 3) {
                text_third.setText(rewardsBean.getRewardName());
                if (rewardsBean.isIsreward()) {
                    icon_third.setVisibility(View.VISIBLE);
                }
                Glide.with(this)
                        .load(rewardsBean.getImage())
                        .into(img_third);
            } else if (rewardsBean.getDaynum() == 4) {
                text_forth.setText(rewardsBean.getRewardName());
                if (rewardsBean.isIsreward()) {
                    icon_forth.setVisibility(View.VISIBLE);
                }
                Glide.with(this)
                        .load(rewardsBean.getImage())
                        .into(img_forth);
            } else if (rewardsBean.getDaynum() == 5) {
                text_fifth.setText(rewardsBean.getRewardName());
                if (rewardsBean.isIsreward()) {
                    icon_fifth.setVisibility(View.VISIBLE);
                }
                Glide.with(this)
                        .load(rewardsBean.getImage())
                        .into(img_fifth);
            } else if (rewardsBean.getDaynum() == 6) {
                text_six.setText(rewardsBean.getRewardName());
                if (rewardsBean.isIsreward()) {
                    icon_six.setVisibility(View.VISIBLE);
                }
                Glide.with(this)
                        .load(rewardsBean.getImage())
                        .into(img_six);
            } else if (rewardsBean.getDaynum() == 7) {
                text_seven.setText(rewardsBean.getRewardName());
                if (rewardsBean.isIsreward()) {
                    icon_seven.setVisibility(View.VISIBLE);
                }
                Glide.with(this)
                        .load(rewardsBean.getImage())
                        .into(img_seven);
            } else if (rewardsBean.getDaynum() == 8) {
                // Day number 8 fills the eighth slot, the one named "more".
                text_more.setText(rewardsBean.getRewardName());
                if (rewardsBean.isIsreward()) {
                    icon_more.setVisibility(View.VISIBLE);
                }
                Glide.with(this)
                        .load(rewardsBean.getImage())
                        .into(img_more);
            }
        }
    }
}
