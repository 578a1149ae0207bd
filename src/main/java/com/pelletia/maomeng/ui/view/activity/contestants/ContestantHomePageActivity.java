/*
 * Shows a contestant's page, with profile text, vote and recommend figures and an intro video.
 * onResume asks ApiClient for the page data, and onEventMainThread routes each reply to a handler,
 * by bean class or API path, to fill views or update vote and follow state. The video area's width
 * follows its height at 405:720; onScaleChange hides the profile views for full screen, and the
 * back key leaves full screen before it finishes the screen. Clicks on bound views and on the
 * options popup's entries send vote, follow, report or edit requests, or open share windows.
 * ShareSDK results pass through UIHandler to handleMessage, which toasts and closes the share
 * window.
 */
package com.pelletia.maomeng.ui.view.activity.contestants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.ksyun.media.player.IMediaPlayer;
import com.mob.tools.utils.UIHandler;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.universalvideoview.UniversalMediaController;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.ContestantShareEntity;
import com.pelletia.maomeng.domain.bean.ShareModel;
import com.pelletia.maomeng.domain.response.ContestantHomePageRes;
import com.pelletia.maomeng.domain.response.ContestantShareRes;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAnchorViewActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.mine.UniversalVideoView;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.fragment.contestants.RankFragment;
import com.pelletia.maomeng.ui.view.iview.ContestantOptionsOnItemClickListener;
import com.pelletia.maomeng.ui.weidgt.ContestantOptionsPopupWindow;
import com.pelletia.maomeng.ui.weidgt.ShareContestantPopupWindow;
import com.pelletia.maomeng.ui.weidgt.TipsDialog;
import com.pelletia.maomeng.utils.ScreenUtils2;
import com.pelletia.maomeng.utils.text.TextLengthWatcher;

import java.util.HashMap;
import java.util.List;

/**
 * Contestant home page: profile, intro video, vote and recommend figures. The start parameters
 * travel in static fields, so the most recent goto call decides which player every instance of
 * this screen shows. The player id also travels in the Intent, for a screen the system restores.
 */
public class ContestantHomePageActivity extends BaseActivity implements Handler.Callback, PlatformActionListener, UniversalVideoView.VideoViewCallback {
    /**
     * Stored only by gotoContestantHomePageActivityForResult and cleared when this screen finishes,
     * so a later opening through another entry point does not see it. The play button checks it.
     */
    private static Activity from;
    /**
     * Playback position in milliseconds, recorded in onPause while the video is playing. It is
     * kept across recreation under SEEK_POSITION_KEY.
     */
    private int mSeekPosition;
    /**
     * Width computed by setVideoAreaSize from the video area's laid-out height. onScaleChange puts
     * it back when leaving full screen.
     */
    private int cachedWidth;
    /**
     * Last value reported to onScaleChange. dispatchKeyEvent reads it to decide whether back
     * leaves full screen or finishes the screen.
     */
    private boolean isFullscreen;
    /**
     * The share window opened most recently, by either onShareClick or the options menu's share.
     * handleMessage dismisses it after any share result.
     */
    private ShareContestantPopupWindow mShareContestantPopupWindow;
    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_xuanxiang)
    ImageView img_xuanxiang;
    /**
     * Options window opened from img_xuanxiang. onTouchEvent dismisses it and drops the reference.
     */
    private ContestantOptionsPopupWindow popupWindow;
    @Bind(R.id.tv_contestant_name)
    TextView tv_contestant_name;
    @Bind(R.id.tv_contestant_major)
    TextView tv_contestant_major;
    @Bind(R.id.tv_contestant_age)
    TextView tv_contestant_age;
    @Bind(R.id.img_contestant_vote)
    ImageView img_contestant_vote;
    @Bind(R.id.text_vote_num)
    TextView text_vote_num;
    @Bind(R.id.text_vote_gap)
    TextView text_vote_gap;
    @Bind(R.id.img_govote)
    ImageView img_govote;
    @Bind(R.id.img_contestant_recommend)
    ImageView img_contestant_recommend;
    @Bind(R.id.text_recommend_num)
    TextView text_recommend_num;
    @Bind(R.id.text_recommend_gap)
    TextView text_recommend_gap;
    @Bind(R.id.img_recommend)
    ImageView img_recommend;
    @Bind(R.id.text_contestant_ranking)
    TextView text_contestant_ranking;
    @Bind(R.id.edit_contestant_profile)
    EditText edit_contestant_profile;
    @Bind(R.id.img_contestant_avatar)
    ImageView img_contestant_avatar;
    //包裹视频播放视图的容器
    @Bind(R.id.video_layout)
    View mVideoLayout;
    //视频播放视图
    @Bind(R.id.videoView)
    UniversalVideoView mVideoView;
    //支持滑动的进度控制器
    @Bind(R.id.media_controller)
    UniversalMediaController mMediaController;
    /**
     * Taken from getIsCanAttention on each data load and passed to the options window. focus()
     * sends a follow request only when it is 1, and a successful follow sets it to 0.
     */
    private int isFollow;
    @Bind(R.id.line_contestant_data)
    LinearLayout line_contestant_data;
    @Bind(R.id.rel_vote)
    RelativeLayout rel_vote;
    @Bind(R.id.text_video_title)
    TextView text_video_title;
    @Bind(R.id.text_edit)
    TextView text_edit;
    @Bind(R.id.txt_contestant_profile_num)
    TextView txt_contestant_profile_num;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.rel_button)
    RelativeLayout rel_button;

    @Bind(R.id.button_replay)
    ImageView button_replay;
    @Bind(R.id.button_vote)
    ImageView button_vote;
    @Bind(R.id.img_bofang)
    ImageView img_bofang;

    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.img_video_pic)
    ImageView img_video_pic;
    @Bind(R.id.img_tips)
    ImageView img_tips;
    @Bind(R.id.rel_contestant_video)
    RelativeLayout rel_contestant_video;

    {
        // Set in an instance initializer, so the field inherited from BaseActivity holds this
        // value before onCreate runs.
        pageName = "选手主页";
    }

    /**
     * Only the two Activity overloads of gotoContestantHomePageActivity write mFlag and mPosition.
     * The other entry points leave values from an earlier call in place.
     */
    private static int mFlag;
    private static int mPosition;
    /**
     * The player id sent with every request from this screen. The Context overload and the
     * for-result entry point also set it.
     */
    private static String mPlayerid;
    /**
     * Data list from the last successful page response; every reader uses only element 0. It stays
     * null until the first reply, which is why several click branches test it first.
     */
    List<ContestantHomePageRes.ContestantHomePage> contestantHomePage;
    /**
     * Video entry of element 0, or null when the contestant has none. onShareClick returns early
     * in that case.
     */
    ContestantHomePageRes.ContestantHomePage.MemberVideoEntity memberVideo;
    /**
     * True while the profile text is in edit mode. The text_edit branch of click flips it.
     */
    private boolean CanEdit = false;
    /**
     * First entry of the share response. share() in the options listener does nothing while it is
     * null.
     */
    private ContestantShareEntity contestantShareEntity;

    /**
     * Common exit used by the toolbar's navigation icon and by the back key.
     */
    private void commenFinish() {
        finish();
    }

    /**
     * Stores the start parameters in the statics before starting the screen. The Intent carries
     * only the player id.
     */
    public static void gotoContestantHomePageActivity(Activity activity, String playeId, int position, int flag) {
        mPlayerid = playeId;
        mPosition = position;
        mFlag = flag;
        Intent intent = new Intent();
        intent.setClass(activity, ContestantHomePageActivity.class);
        intent.putExtra("playerId", playeId);
        activity.startActivity(intent);
    }

    /**
     * Takes the same steps as the four-argument overload, so both start the screen with the same
     * statics and Intent.
     */
    public static void gotoContestantHomePageActivity(Activity activity, String playeId, int position, int flag, View view) {
        mPlayerid = playeId;
        mPosition = position;
        mFlag = flag;
        Intent intent = new Intent();
        intent.setClass(activity, ContestantHomePageActivity.class);
        intent.putExtra("playerId", playeId);
        activity.startActivity(intent);
    }

    /**
     * The name argument is stored as the player id. mPosition and mFlag are not touched here.
     */
    public static void gotoContestantHomePageActivity(Context context, String name) {

        mPlayerid = name;
        Intent intent = new Intent();
        intent.setClass(context, ContestantHomePageActivity.class);
        intent.putExtra("playerId", name);
        context.startActivity(intent);
    }

    /**
     * 去的时候需要结果
     */
    public static void gotoContestantHomePageActivityForResult(Activity from_, String playeId, Activity from1) {
        // from1 is kept in the static from, while from_ starts the screen with request code 1. The
        // activity that gets the result can differ from the one the play button checks.
        from = from1;
        mPlayerid = playeId;
        Intent intent = new Intent();
        intent.setClass(from_, ContestantHomePageActivity.class);
        intent.putExtra("playerId", playeId);
        from_.startActivityForResult(intent, 1);
    }

    /**
     * Called by the video view when it enters or leaves full screen. Full screen hides seven
     * profile views, removes the scroll padding, sizes the wrapper to the screen and makes the
     * video and its controller fill it. Leaving full screen shows those views again and sets the
     * wrapper to cachedWidth by a 350 dp height converted through ScreenUtils2. The title bar is
     * switched last in both cases.
     */
    @Override
    public void onScaleChange(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        if (isFullscreen) {
            line_contestant_data.setVisibility(View.GONE);
            rel_vote.setVisibility(View.GONE);
            text_contestant_ranking.setVisibility(View.GONE);
            edit_contestant_profile.setVisibility(View.GONE);
            text_video_title.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            txt_contestant_profile_num.setVisibility(View.GONE);
            scrollView.setPadding(0, 0, 0, 0);
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();

            layoutParams.width = ScreenUtils2.getScreenWidth();
            layoutParams.height = ScreenUtils2.getScreenHeight();
            mVideoLayout.setLayoutParams(layoutParams);
            setFullParams(mVideoView);

            setFullParams(mMediaController);

            mMediaController.b();
            // Resource 0 removes the background, so no border is drawn around the full-screen
            // video; the else branch puts the yellow border back.
            rel_contestant_video.setBackgroundResource(0);


        } else {
            line_contestant_data.setVisibility(View.VISIBLE);
            rel_vote.setVisibility(View.VISIBLE);
            text_contestant_ranking.setVisibility(View.VISIBLE);
            edit_contestant_profile.setVisibility(View.VISIBLE);
            text_video_title.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            txt_contestant_profile_num.setVisibility(View.VISIBLE);
            mMediaController.a();
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();

            layoutParams.width = cachedWidth;
            layoutParams.height = ScreenUtils2.dpToPx(350.0F);
            mVideoLayout.setLayoutParams(layoutParams);
            rel_contestant_video.setBackgroundResource(R.drawable.border_yellow);
        }
        switchTitleBar(!isFullscreen);
    }

    /**
     * When playback pauses, the play icon reappears so the user can resume through img_bofang.
     */
    @Override
    public void onPause(IMediaPlayer mp) {
        img_bofang.setVisibility(View.VISIBLE);
    }

    /**
     * Once playback starts, the replay row, the play icon and the cover image are all hidden.
     */
    @Override
    public void onStart(IMediaPlayer mp) {
        rel_button.setVisibility(View.GONE);
        img_bofang.setVisibility(View.GONE);
        img_video_pic.setVisibility(View.GONE);


    }

    @Override
    public void onBufferingStart(IMediaPlayer mp) {

    }

    @Override
    public void onBufferingEnd(IMediaPlayer mp) {

    }

    /**
     * On each message it pauses the video if it is playing. Otherwise it posts itself again after
     * 200 ms, so it keeps polling until playback starts and then pauses it once. A null mVideoView
     * stops the polling.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mVideoView != null) {
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                } else {
                    mHandler.sendEmptyMessageDelayed(0, 200);
                }

            }
        }
    };

    /**
     * The activity receives touches that no view consumed. Such a touch closes an open options
     * window, and the field is cleared so the next click builds a new window.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (popupWindow != null&&popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        return super.onTouchEvent(event);
    }

    /**
     * setContentView must come before ButterKnife.bind, and binding before any use of a bound
     * view. Display metrics are set up before setVideoAreaSize and onScaleChange read
     * ScreenUtils2.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A process the system killed and restored has lost the static: the Intent still has the id.
        if (mPlayerid == null) mPlayerid = getIntent().getStringExtra("playerId");
        setContentView(R.layout.activity_contestant_home_page);
        ButterKnife.bind(this);
        ShareSDK.initSDK(this);
        ScreenUtils2.initDisplayMetrics(getBaseContext());
        initToolbar();
        // Watches the profile text together with its counter view and the value 100, so edits in
        // edit mode update txt_contestant_profile_num.
        edit_contestant_profile.addTextChangedListener(new TextLengthWatcher(txt_contestant_profile_num, 100));
        LogUtils.log("mPlayerid===>" + mPlayerid);
        LogUtils.log("UserHelper.getUserId()===>" + UserHelper.getUserId());
        // Gives the video view its controller, the edit listener, and both the contestant's id and
        // the signed-in user's id.
        mVideoView.setMediaController(mMediaController, mOnBianjiVideoClickListener, mPlayerid, UserHelper.getUserId());
        //刚开始的时候先显示控制器
        mMediaController.a();
        mVideoView.setShare(true);
        //获取视频播放区域的高度
        setVideoAreaSize();
        mVideoView.setVideoViewCallback(this);
        // A prepared video is paused at once, so playback waits for img_bofang or button_replay to
        // call start.
        mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                mVideoView.pause();

            }
        });
        //播放完成回调
        mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                rel_button.setVisibility(View.VISIBLE);
                mMediaController.l();
            }
        });

        // Share info is fetched once per creation, while the page data is fetched again on every
        // onResume.
        ApiClient.getInstance(this).getContestantShare(ContestantHomePageActivity.class, mPlayerid);
    }

    /**
     * from is cleared only when the screen is really finishing. A destroy for recreation, such as
     * a rotation, keeps it for the new instance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK(this);
        if (isFinishing()) from = null;
    }

    /**
     * Called from the video view's share action. It uses the video's title and share URL, and the
     * same cover query that handleGetData uses for the cover image. The window is anchored at the
     * bottom of rel_live_content.
     */
    @Override
    public void onShareClick(boolean isLandLscape) {
        // Nothing to share until handleGetData has stored the contestant's video.
        if (memberVideo == null) return;
        mShareContestantPopupWindow = new ShareContestantPopupWindow(this);
        mShareContestantPopupWindow.setPlatformActionListener(this);
        ShareModel model = new ShareModel();
        model.setImageUrl(memberVideo.getVideoUrl() + "?vframe/jpg/offset/0/w/405/h/720");
        model.setText("");
        model.setTitle(memberVideo.getVideoTitle());
        model.setUrl(memberVideo.getVideoShareUrl());
        mShareContestantPopupWindow.initShareParams(model);
        mShareContestantPopupWindow.showShareWindow();
        mShareContestantPopupWindow.showAtLocation(findViewById(R.id.rel_live_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * 分享回调监听接口
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // arg1 = 1 marks success and what stays 0, so handleMessage shows only the success toast.
        // arg2 carries the action code given by ShareSDK.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * what = 1 makes handleMessage show the failure toast; the platform, action code and error are
     * also logged.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        msg.what = 1;
        UIHandler.sendMessage(msg, this);

        Log.e("", "Platform===>" + platform + ",arg1===>" + i + ",Throwable===>" + throwable);
    }

    /**
     * what = 0 with arg1 left at 0 matches neither check in handleMessage. A cancel shows no toast
     * and only closes the window.
     */
    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this);


    }

    /**
     * The two checks are independent, and the window is dismissed for every message. Returning
     * false reports the message as not handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            Toast.makeText(ContestantHomePageActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }
        if (msg.arg1 == 1) {
            ToastUtils.showShort("分享成功");

        }
        if (mShareContestantPopupWindow != null) {
            mShareContestantPopupWindow.dismiss();
        }
        return false;
    }

    /**
     * Events for other screens are skipped, as are events with no response type. The page reply is
     * matched by bean class and the rest by API path, each in its own if.
     */
    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);
        if (event.getResponseType() == null) {
            return;
        }
        if (event.getUIClass() == ContestantHomePageActivity.class) {
            if (event.getBeanClass() == ContestantHomePageRes.class) {
                handleGetData(event);
            }
            if (event.getApi().equals("https://core.example/api/v1/yinc/vote")) {
                handleWithNoData(event);
            }
            if (event.getApi().equals("https://core.example/api/v1/yinc/followcompetitor")) {
                handleWithNoData(event);
            }
            if (event.getApi().equals("https://core.example/api/v1/system/report")) {
                handleReportData(event);
            }
            if (event.getApi().equals("https://core.example/api/v1/yincplayer/ycshare")) {
                handleShareContestantData(event);
            }

        }
    }

    /**
     * 处理选手分享信息
     */
    private void handleShareContestantData(NetEvent event) {
        // Keeps the first entry of the share list. A null response or null data leaves any earlier
        // value in contestantShareEntity.
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> responseType) {
                ContestantShareRes contestantShareRes = (ContestantShareRes) response;
                if (contestantShareRes == null || contestantShareRes.getData() == null) {
                    return;
                }
                contestantShareEntity = contestantShareRes.getData().get(0);
            }

            @Override
            public void onResError(Context context, String message, Class<? extends NetResponseType> responseType) {
                super.onResError(context, message, responseType);
            }

        }.dataSeparate(this, event);
    }

    /**
     * 处理举报数据
     */
    private void handleReportData(NetEvent event) {
        // Shows the server's message for a report request, whatever its result code.
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> responseType) {
                CommonResponse commonResponse = (CommonResponse) response;
                ToastUtils.showShort(commonResponse.getMessage());
            }

            @Override
            public void onResError(Context context, String message, Class<? extends NetResponseType> responseType) {
                super.onResError(context, message, responseType);
            }

        }.dataSeparate(this, event);

    }

    /**
     * Requests the page again on every resume, so counts and vote state are reloaded when the user
     * returns from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
        // mPlayerid was set by a goto method, or by onCreate from the Intent after a restore.
        if (mPlayerid.equals(UserHelper.getUserId())) {
            text_edit.setVisibility(View.GONE);
            img_xuanxiang.setVisibility(View.VISIBLE);
        } else {
            img_xuanxiang.setVisibility(View.VISIBLE);
            text_edit.setVisibility(View.GONE);

        }
    }

    /**
     * Passing this class as the UI class routes the reply back to this screen's onEventMainThread.
     */
    private void initData() {
        ApiClient.getInstance(this).getContestantHomePage(this, ContestantHomePageActivity.class, mPlayerid);
    }

    /**
     * The title text is turned off and the navigation icon finishes the screen. The profile field
     * starts read-only until text_edit switches on edit mode.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commenFinish();
            }
        });
        edit_contestant_profile.setFocusable(false);
        edit_contestant_profile.setEnabled(false);
    }

    /**
     * Adds the playback position to the saved state, so it survives recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
    }

    /**
     * Reads the position back; the key is always present here because onSaveInstanceState writes
     * it whenever state is saved.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mSeekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
    }

    /**
     * The position is saved only while the video is playing, then playback is paused. A stopped
     * video keeps the earlier value.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null && mVideoView.isPlaying()) {
            mSeekPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }

    }


    /**
     * Handles the vote and follow replies. A success code shows the server message. A follow then
     * sets isFollow to 0, so focus() shows a notice instead of sending the request again. A vote
     * flags RankFragment for refresh, switches both icons to the voted state and shows the loaded
     * praise count plus one, for example 41 becomes 42, without fetching again. Any other code
     * shows the server message.
     */
    private void handleWithNoData(final NetEvent baseEvent) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> responseType) {
                CommonResponse commonResponse = (CommonResponse) response;
                if (commonResponse.getCode() == NetResponseType.SUCCESS) {
                    ToastUtils.showLong(commonResponse.getMessage());
                    if (baseEvent.getApi().equals("https://core.example/api/v1/yinc/followcompetitor")) {
                        if (contestantHomePage != null && contestantHomePage.get(0) != null)
                            isFollow = 0;
                    } else if (baseEvent.getApi().equals("https://core.example/api/v1/yinc/vote")) {
                        RankFragment.isNeedRefresh = true;
                        img_contestant_vote.setImageResource(R.drawable.xin_red);
                        img_govote.setImageResource(R.drawable.iv_yitou);
                        text_vote_num.setText(String.valueOf(contestantHomePage.get(0).getPraiseCount() + 1));
                    }
                } else {
                    ToastUtils.show(getBaseContext(), commonResponse.getMessage(), Toast.LENGTH_LONG);
                }
            }
        }.dataSeparate(this, baseEvent);
    }

    /**
     * Fills the page from element 0 of a successful reply. With no video entry, the URI, cover and
     * video title are left as they were. Any other code only calls
     * scheduleStartPostponedTransition on the avatar.
     */
    private void handleGetData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> responseType) {
                ContestantHomePageRes contestantHomePageRes = (ContestantHomePageRes) response;
                if (contestantHomePageRes.getCode() == NetResponseType.SUCCESS) {
                    contestantHomePage = contestantHomePageRes.getData();
                    memberVideo = contestantHomePage.get(0).getMemberVideo();
                    if (memberVideo != null) {
                        Uri uri = Uri.parse(contestantHomePage.get(0).getMemberVideo().getVideoUrl());
                        mVideoView.setVideoURI(uri);
                        //////////////////////设置视频封面////////////////////////////
                        Glide.with(ContestantHomePageActivity.this)
                                .load(contestantHomePage.get(0).getMemberVideo().getVideoUrl() + "?vframe/jpg/offset/0/w/405/h/720")
                                .fitCenter()
                                .into(img_video_pic);
                        /////////////////////设置视频封面///////////////////////////
                        text_video_title.setText("《" + contestantHomePage.get(0).getMemberVideo().getVideoTitle() + "》");
                    }
                    text_title.setText(contestantHomePage.get(0).getName());
                    isFollow = contestantHomePage.get(0).getIsCanAttention();
                    // The avatar target calls scheduleStartPostponedTransition after both a load
                    // and a failure, so that call happens in either case.
                    Glide.with(ContestantHomePageActivity.this)
                            .load(
                                    contestantHomePage.get(0).getPicture())
                            .fitCenter()
                            .error(R.drawable.boy_default_head)
                            .into(new GlideDrawableImageViewTarget(img_contestant_avatar) {
                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    scheduleStartPostponedTransition(img_contestant_avatar);
                                }

                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                    super.onResourceReady(resource, animation);
                                    scheduleStartPostponedTransition(img_contestant_avatar);
                                }
                            });
                    tv_contestant_name.setText("姓名:" + contestantHomePage.get(0).getName());
                    tv_contestant_age.setText("年龄:" + contestantHomePage.get(0).getAge());
                    tv_contestant_major.setText("学校:" + contestantHomePage.get(0).getUniversityName());
                    text_vote_num.setText("" + contestantHomePage.get(0).getPraiseCount());
                    text_recommend_num.setText("" + contestantHomePage.get(0).getRecommendCount());
                    text_recommend_gap.setText("还差" + contestantHomePage.get(0).getLowRecommendCount() + "个超过前一名");
                    // When the contestant is the signed-in user, first-person texts are used;
                    // otherwise the texts refer to TA.
                    if (contestantHomePage.get(0).getPlayerId().equals(UserHelper.getUserId())) {
                        // A gap of 0 to the next player picks the top-of-board text, and any other
                        // gap is shown as a number.
                        if (contestantHomePage.get(0).getLowPraiseCount() == 0) {
                            text_vote_gap.setText("你已名列总榜第一!");
                        } else {
                            text_vote_gap.setText("距总榜前一位差" + contestantHomePage.get(0).getLowPraiseCount() + "票!");
                        }
                        // The first message is chosen when the school rank is at most the entry
                        // rank. For example, rank 3 with entry rank 5 gets the first message, and
                        // rank 7 gets the second.
                        if (contestantHomePage.get(0).getSchoolRank() <= contestantHomePage.get(0).getEnterRank()) {
                            text_contestant_ranking.setText("你在本校排名第" + contestantHomePage.get(0).getSchoolRank() + "位,继续努力冲榜吧!");
                        } else {
                            text_contestant_ranking.setText("你在本校排名第" + contestantHomePage.get(0).getSchoolRank() + "位,速度爆发你的小宇宙吧!");
                        }

                    } else {
                        if (contestantHomePage.get(0).getLowPraiseCount() == 0) {
                            text_vote_gap.setText("TA名列总榜第一!");
                        } else {
                            text_vote_gap.setText("距总榜前一位差" + contestantHomePage.get(0).getLowPraiseCount() + "票!");
                        }
                        if (contestantHomePage.get(0).getSchoolRank() <= contestantHomePage.get(0).getEnterRank()) {
                            text_contestant_ranking.setText("TA在本校排名第" + contestantHomePage.get(0).getSchoolRank() + "位,为TA努力冲榜吧!");
                        } else {
                            text_contestant_ranking.setText("TA在本校排名第" + contestantHomePage.get(0).getSchoolRank() + "位,革命尚未成功还需你的支持!");
                        }

                    }
                    // 0 shows the voted icons, and any other value the vote icons. img_govote
                    // sends a vote only when this value is 1.
                    if (contestantHomePage.get(0).getIsCanPraise() == 0) {
                        img_govote.setImageResource(R.drawable.iv_yitou);
                        img_contestant_vote.setImageResource(R.drawable.xin_red);
                    } else {
                        img_govote.setImageResource(R.drawable.iv_toupiao);
                        img_contestant_vote.setImageResource(R.drawable.xin_white);
                    }
                    edit_contestant_profile.setText(contestantHomePage.get(0).getIntroduce());
                    // Sets the scroll position after the profile text is filled in.
                    scrollView.scrollTo(10, 10);
                } else {
                    scheduleStartPostponedTransition(img_contestant_avatar);
                }
            }
        }.dataSeparate(this, event);


    }

    /**
     * Adds a pre-draw listener that removes itself on the first pass and lets that frame draw. It
     * makes no other call.
     */
    private void scheduleStartPostponedTransition(final View sharedElement) {
        sharedElement.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        sharedElement.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
    }


    /**
     * A null or empty user id counts as signed out, and the vote branches send the user to login.
     */
    @OnClick({R.id.img_tips, R.id.img_xuanxiang, R.id.img_govote, R.id.text_edit, R.id.button_replay, R.id.button_vote, R.id.img_bofang})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.img_tips:
                if (contestantHomePage != null && contestantHomePage.get(0) != null) {
                    TipsDialog tipsDialog = new TipsDialog(this, contestantHomePage.get(0).getHelpInfo());
                    tipsDialog.show(view);
                }
                break;
            // Builds a new options window on each click, passing the current isFollow so the
            // follow entry matches the loaded state.
            case R.id.img_xuanxiang:
                popupWindow = new ContestantOptionsPopupWindow(this, mContestantOptionsOnItemClickListener, isFollow);
                popupWindow.showShareWindow();
                popupWindow.showAtLocation(findViewById(R.id.rel_live_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // Both vote buttons need loaded data. img_govote also requires getIsCanPraise to be 1,
            // while button_vote sends the request without that check.
            case R.id.img_govote:
                if (UserHelper.getUserId() == null || "".equals(UserHelper.getUserId())) {
                    LoginActivity.gotoLoginActivity(this);
                } else {
                    if (contestantHomePage != null && contestantHomePage.get(0) != null)
                    if (contestantHomePage.get(0).getIsCanPraise()==1)
                    ApiClient.getInstance(this).voteYinc(ContestantHomePageActivity.class, mPlayerid);
                }
                break;
            // When edit mode ends, the field is locked again and its text is sent through
            // updateCompetitorInfo. When it starts, the field is unlocked in touch mode before
            // requestFocus, so it can take focus.
            case R.id.text_edit:
                if (CanEdit) {
                    edit_contestant_profile.setEnabled(false);
                    edit_contestant_profile.setFocusable(false);
                    edit_contestant_profile.setFocusableInTouchMode(false);
                    CanEdit = false;
                    text_edit.setText("编辑");
                    txt_contestant_profile_num.setVisibility(View.GONE);
                    ApiClient.getInstance(this).updateCompetitorInfo(this, ContestantHomePageActivity.class, edit_contestant_profile.getText().toString(), "");
                } else {
                    edit_contestant_profile.setFocusableInTouchMode(true);
                    edit_contestant_profile.setEnabled(true);
                    edit_contestant_profile.setFocusable(true);
                    edit_contestant_profile.requestFocus();
                    CanEdit = true;
                    text_edit.setText("完成");
                    // Moves the cursor to the end of the text and opens the soft keyboard on the
                    // field.
                    edit_contestant_profile.setSelection(edit_contestant_profile.getText().length());
                    InputMethodManager inputManager = (InputMethodManager) edit_contestant_profile.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(edit_contestant_profile, 0);
                    txt_contestant_profile_num.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.button_replay:
                mVideoView.requestFocus();
                mVideoView.start();
                break;
            case R.id.button_vote:
                if (UserHelper.getUserId() == null || "".equals(UserHelper.getUserId())) {
                    LoginActivity.gotoLoginActivity(this);
                } else {
                    if (contestantHomePage != null && contestantHomePage.get(0) != null)
                        ApiClient.getInstance(this).voteYinc(ContestantHomePageActivity.class, mPlayerid);
                }
                break;
            // If the screen was opened from the anchor screen, it shows a toast and the break
            // leaves the video stopped. From the audience screen it sets RESULT_OK and then plays.
            // With from null it only plays.
            case R.id.img_bofang: {
                //从直播页面进入时:主播端不能播放,观众端播放并回传结果
                if (from != null) {
                    if (from instanceof LiveAnchorViewActivity) {
                        ToastUtils.showShort("直播中无法观看");
                        break;
                    } else if (from instanceof LiveAudienceViewActivityNew) {
                        setResult(RESULT_OK);
                    }
                }
                mVideoView.requestFocus();
                mVideoView.start();
                img_bofang.setVisibility(View.GONE);
            }
            break;
        }
    }

    /**
     * A missing action bar is skipped, so this call does nothing in that case.
     */
    private void switchTitleBar(boolean show) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            if (show) {
                supportActionBar.show();
            } else {
                supportActionBar.hide();
            }
        }
    }

    /**
     * Back is consumed for both the down and the up event. In full screen either event turns full
     * screen off. Otherwise only the down event finishes the screen, so the up event that follows
     * does nothing. All other keys go to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean consumed = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isFullscreen) {
                mVideoView.setFullscreen(false);
            } else {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    commenFinish();

                }
            }
        } else {
            consumed = super.dispatchKeyEvent(event);
        }
        return consumed;
    }

    /**
     * Posted so it runs after layout has given the wrapper a height. The width is height × 405 /
     * 720, truncated: 720 px gives 405, and 1050 px gives 590. The result is kept in cachedWidth
     * for onScaleChange.
     */
    private void setVideoAreaSize() {
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                int height = mVideoLayout.getHeight();
                //按405:720的比例根据高度计算播放视图的宽度
                cachedWidth = (int) (height * 405.0F / 720.0F);
                ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                videoLayoutParams.width = cachedWidth;
                mVideoLayout.setLayoutParams(videoLayoutParams);
            }
        });
    }

    /**
     * Opens VideoActivity for the current player id with true.
     */
    private UniversalMediaController.b mOnBianjiVideoClickListener = new UniversalMediaController.b() {
        @Override
        public void onBianjiClick() {
            VideoActivity.gotoVideoActivity(ContestantHomePageActivity.this, mPlayerid, true);
        }
    };

    /**
     * Changes the view's existing params in place; setLayoutParams then applies them and requests
     * a new layout.
     */
    private void setFullParams(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Actions of the options window. Share here uses the separately fetched share entity rather
     * than the video, and follow requires a signed-in user.
     */
    ContestantOptionsOnItemClickListener mContestantOptionsOnItemClickListener = new ContestantOptionsOnItemClickListener() {
        @Override
        public void report() {
            // Passes "ycm", the player id twice and an empty string. The reply reaches
            // handleReportData through onEventMainThread.
            ApiClient.getInstance(ContestantHomePageActivity.this).report(
                    ContestantHomePageActivity.this,
                    ContestantHomePageActivity.class,
                    "ycm", mPlayerid, "", mPlayerid);
        }

        @Override
        public void share() {
            if (contestantShareEntity==null)return;
            mShareContestantPopupWindow = new ShareContestantPopupWindow(ContestantHomePageActivity.this);
            mShareContestantPopupWindow.setPlatformActionListener(ContestantHomePageActivity.this);
            ShareModel model = new ShareModel();
            model.setImageUrl(contestantShareEntity.getWoLogo());
            model.setText("");
            model.setTitle(contestantShareEntity.getWoTitle());
            model.setUrl(contestantShareEntity.getShareUrl());
            mShareContestantPopupWindow.initShareParams(model);
            mShareContestantPopupWindow.showShareWindow();
            mShareContestantPopupWindow.showAtLocation(findViewById(R.id.rel_live_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        @Override
        public void focus() {
            if (UserHelper.getUserId() == null || "".equals(UserHelper.getUserId())) {
                LoginActivity.gotoLoginActivity(ContestantHomePageActivity.this);
            } else {
                // Only isFollow == 1 sends a follow request; any other value shows the
                // already-followed notice.
                if (isFollow == 1) {
                    ApiClient.getInstance(ContestantHomePageActivity.this).followCompetitor(ContestantHomePageActivity.class, mPlayerid);
                } else {
                    ToastUtils.showLong("已关注");
                }

            }
        }
    };

}
