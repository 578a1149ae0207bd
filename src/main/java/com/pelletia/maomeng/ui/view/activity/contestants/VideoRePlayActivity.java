/*
 * Plays a recorded video full screen and replays the room's chat, gifts, entry banners and danmaku
 * in step with it. gotoVideoPlayActivity stores its arguments in static fields that onCreate
 * reads. A Timer requests the chat log one 60-second window at a time, and handleData queues the
 * returned messages. mHandler then releases the messages one by one, spaced by the gaps in their
 * send times, and distributeMessage routes each one by its action attribute. A seek or a replay
 * calls reset, which empties the queues and restarts the timer.
 */
package com.pelletia.maomeng.ui.view.activity.contestants;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.bumptech.glide.Glide;
import com.ksyun.media.player.IMediaPlayer;
import com.mob.tools.utils.UIHandler;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.log.LogUtils;
import com.evlavio.base.utils.ToastUtils;
import com.universalvideoview.UniversalMediaControllerForLookBack;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Anchor;
import com.pelletia.maomeng.domain.bean.LiveGift;
import com.pelletia.maomeng.domain.bean.LiveRoomMessage;
import com.pelletia.maomeng.domain.bean.OnlineDetail;
import com.pelletia.maomeng.domain.bean.ShareModel;
import com.pelletia.maomeng.domain.response.AnchorRes;
import com.pelletia.maomeng.domain.response.LiveRoomMessageRes;
import com.pelletia.maomeng.domain.response.OnlineDetailRes;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.live.FocusActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.live.common.LiveLookBackAnimationManager;
import com.pelletia.maomeng.ui.view.activity.live.common.LiveLookBackChatManager;
import com.pelletia.maomeng.ui.view.activity.live.leancloud.InRoomBean;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.activity.mine.UniversalVideoViewForLookBack;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.batter.GiftAnimBar;
import com.pelletia.maomeng.ui.view.batter.GiftBean;
import com.pelletia.maomeng.ui.view.batter.GiftManager;
import com.pelletia.maomeng.ui.view.iview.LiveRoomLookBackCallBack;
import com.pelletia.maomeng.ui.weidgt.AvatarDialog;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.ui.weidgt.LevelInLiveRoomTextView;
import com.pelletia.maomeng.ui.weidgt.LevelTextView;
import com.pelletia.maomeng.ui.weidgt.ServerNoticeView;
import com.pelletia.maomeng.ui.weidgt.ShareContestantPopupWindow;
import com.pelletia.maomeng.ui.weidgt.StrokeTextView;
import com.pelletia.maomeng.ui.weidgt.danmu.DanmuBase.DanmakuActionManager;
import com.pelletia.maomeng.ui.weidgt.danmu.DanmuBase.DanmakuChannel;
import com.pelletia.maomeng.ui.weidgt.danmu.DanmuBase.DanmakuEntity;
import com.pelletia.maomeng.utils.InRoomBannerManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the share listener, the media controller's c interface, the animation manager's view
 * provider, the video view callback and the look-back room callback. This one object therefore
 * receives playback events, share results and replayed room events.
 */
public class VideoRePlayActivity extends BaseActivity implements
        Handler.Callback,
        PlatformActionListener,
        UniversalMediaControllerForLookBack.c,
        LiveLookBackAnimationManager.BigAnimalDataInter,
        UniversalVideoViewForLookBack.VideoViewCallback,
        LiveRoomLookBackCallBack {
    @Bind(R.id.video_layout)
    View mVideoLayout;
    @Bind(R.id.videoView)
    UniversalVideoViewForLookBack mVideoView;
    @Bind(R.id.media_controller)
    UniversalMediaControllerForLookBack mMediaController;
    @Bind(R.id.rel_button)
    RelativeLayout rel_button;
    @Bind(R.id.button_replay)
    ImageView button_replay;
    @Bind(R.id.button_vote)
    ImageView button_vote;
    @Bind(R.id.rel_live_content)
    RelativeLayout rel_live_content;
    @Bind(R.id.recycler_chat)
        //聊天室列表
            RecyclerView recyclerChat;
    @Bind(R.id.ll_chat)
    LinearLayout ll_chat;
    @Bind(R.id.tv_sysmsg)
        //进入房间
            TextSwitcher tvComingMsg;
    @Bind(R.id.ll_inroom)
    RelativeLayout llInroom;
    @Bind(R.id.img_gift_big)
    ImageView img_gift_big;
    @Bind(R.id.text_big_gift)
    StrokeTextView text_big_gift;
    @Bind(R.id.img_honor)
    ImageView imgHonor;
    @Bind(R.id.text_chat_level)
    LevelInLiveRoomTextView text_chat_level;
    @Bind(R.id.top_gift_anim_view)
    GiftAnimBar mGiftAnimBarTOP;
    @Bind(R.id.bottom_gift_anim_view)
    GiftAnimBar mGiftAnimBarTBOTTOM;
    @Bind(R.id.danA)
    DanmakuChannel danA;
    @Bind(R.id.danB)
    DanmakuChannel danB;

    //视频URL地址
    private static String VIDEO_URL;
    /**
     * "Y" marks a competition video. Together with mStatus it decides whether the vote button
     * stays visible once playback ends.
     */
    private static String myIsCompetition;
    private static String mAnchorId;
    //选手视频的状态
    private static String mStatus;
    /**
     * Sent once in onCreate to report the play, and used as the key of every chat log request.
     */
    private static String mVideoid;
    private ShareContestantPopupWindow mShareContestantPopupWindow;

    /**
     * Passed to the video view's setShare in onCreate.
     */
    private static boolean isShared;
    //视频的标题、视频的缩略图和分享链接
    private static String mVideoTitle, mVideoImg, mVideoShareUrl;
    //视频的开始和结束
    private static long mLiveStartTime, mLiveEndTime, mReplayLiveStartTime, mReplayLiveEndTime;
    /**
     * reset replaces this timer with a new one, because a cancelled java.util.Timer cannot take
     * new tasks.
     */
    private Timer timer = new Timer();
    //弹幕管理
    DanmakuActionManager danmakuActionManager;
    /**
     * When true, the next change of the reminder switch is swallowed: flag is cleared and no
     * request is sent.
     */
    private boolean flag = false;
    /**
     * Filled from the anchor detail response; the avatar click listener reads its support id
     * later.
     */
    private Anchor mAnchor;
    /**
     * 用于取新的消息Log,每次间隔60s
     */
    private static final long REQUEST_TIME_INTERVAL = 60 * 1000;
    /**
     * Static, so it survives between launches. The launch overload with times seeds it, reset sets
     * it, and each successful log response moves it forward by 60000 ms.
     */
    private static long mReqStartTime;//需要传入聊天Log起始时间(单位：毫秒)
    /**
     * The end of the window last requested. handleData compares it with mLiveEndTime to decide
     * when to stop the timer.
     */
    private long mReqEndTime;//需要传入的聊天Log结束时间(单位：毫秒)
    private String mConversationId;//聊天Log的conversationId

    /**
     * This list and messageLogsList run in parallel: entry i here is the message of log entry i.
     * Items are always added and removed in both lists at the same index, because the log entries'
     * send times set the playback delays.
     */
    private ArrayList<AVIMTextMessage> mAVIMTextMessageList = new ArrayList<>();
    private ArrayList<LiveRoomMessage.MessageLog> messageLogsList = new ArrayList<>();
    private SwitchCompat switchRemind;

    public VideoRePlayActivity() {
        pageName = "视频列表全屏";
    }

    /**
     * Replays the queued chat log. Each Message carries the current head message. After
     * dispatching it, the handler schedules the next message after the gap between the two head
     * send times and drops the head. For example, send times 5000 and 7500 give a delay of 2500
     * ms.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            distributeMessage((AVIMTextMessage) (msg.obj));
            // More than one entry is queued, so the message posted here is entry 1, which becomes
            // the head once entry 0 is removed.
            if (mAVIMTextMessageList.size() > 1) {
                long delyed = messageLogsList.get(1).getSendTime() - messageLogsList.get(0).getSendTime();
                Message message = new Message();
                message.obj = mAVIMTextMessageList.get(1);
                mHandler.sendMessageDelayed(message, delyed);
                mAVIMTextMessageList.remove(0);
                messageLogsList.remove(0);
            } else if (messageLogsList != null && messageLogsList.size() != 0) {
                mLiveStartTime = messageLogsList.get(0).getSendTime();
                mAVIMTextMessageList.remove(0);
                messageLogsList.remove(0);
            }
        }
    };

    /**
     * 跳转进入视频页面
     *
     * @param context
     * @param url
     */
    public static void gotoVideoPlayActivity(Context context,
                                             String url,
                                             String isCompetition,
                                             String anchorId,
                                             String status,
                                             String videoid, String title, String img,
                                             String shareUrl,
                                             boolean isShareEnable) {
        // Arguments go into static fields. startActivity only queues the launch, so when this runs
        // on the main thread, onCreate reads these values after this method returns.
        Intent intent = new Intent();
        intent.setClass(context, VideoRePlayActivity.class);
        context.startActivity(intent);
        VIDEO_URL = url;
        myIsCompetition = isCompetition;
        mAnchorId = anchorId;
        mStatus = status;
        mVideoid = videoid;
        mVideoTitle = title;
        mVideoImg = img;
        mVideoShareUrl = shareUrl;
        isShared = isShareEnable;
        // With the replay bounds at zero, any later reset also zeroes mLiveStartTime and
        // mLiveEndTime, and the timer's zero check then skips every log request.
        mReplayLiveStartTime = 0;
        mReplayLiveEndTime = 0;
    }

    @Override
    public void onBufferingStart(IMediaPlayer mp) {

    }

    @Override
    public void onBufferingEnd(IMediaPlayer mp) {

    }

    /**
     * 跳转进入视频页面，并传入直播的开始和结束时间
     *
     * @param context
     * @param url
     * @param isCompetition
     * @param anchorId
     * @param status
     */
    public static void gotoVideoPlayActivity(Context context,
                                             String url,
                                             String isCompetition,
                                             String anchorId,
                                             String status,
                                             String videoid,
                                             String title, String img,
                                             String shareUrl,
                                             boolean isShareEnable,
                                             long startTime, long endTime) {
        // Besides the playback arguments, this overload seeds the chat log range. mLiveStartTime
        // and mReqStartTime start at startTime, and the replay bounds keep a copy that reset
        // restores after seeks.
        Intent intent = new Intent();
        intent.setClass(context, VideoRePlayActivity.class);
        context.startActivity(intent);
        VIDEO_URL = url;
        myIsCompetition = isCompetition;
        mAnchorId = anchorId;
        mStatus = status;
        mVideoid = videoid;
        mVideoTitle = title;
        mVideoImg = img;
        mVideoShareUrl = shareUrl;
        isShared = isShareEnable;
        mLiveStartTime = startTime;
        mLiveEndTime = endTime;
        mReqStartTime = startTime;
        mReplayLiveStartTime = startTime;
        mReplayLiveEndTime = endTime;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_replay);
        ButterKnife.bind(this);
        ShareSDK.initSDK(this);
        // true marks the first set-up of the chat list views.
        initVerticalScreen(true);

        // The play is reported to the server only when a video id was given.
        if (!TextUtils.isEmpty(mVideoid)) {
            ApiClient.getInstance(this).playVideo(VideoRePlayActivity.class, mVideoid);
        }
        // Both channels are registered with one manager, which is the object the danmaku actions
        // feed.
        danmakuActionManager = new DanmakuActionManager();
        danA.setDanAction(danmakuActionManager);
        danB.setDanAction(danmakuActionManager);
        danmakuActionManager.addChannel(danA);
        danmakuActionManager.addChannel(danB);
        // Only the bottom gift bar is given a position here; the top bar keeps its own setting.
        mGiftAnimBarTBOTTOM.setPosition(GiftAnimBar.BOTTOM);
        // Registers this activity for the controller's seek bar callbacks.
        mMediaController.setOnMediaPlayerSeekBarProgressChangedListener(this);
        // The task fires at once and then every 60000 ms. Each run requests the window from
        // mReqStartTime to 60 s later, capped at mLiveEndTime. For example, a start of 1,000,000
        // with an end of 1,030,000 requests 1,000,000 to 1,030,000. Runs happen on the Timer's own
        // thread, and the response comes back through onEventMainThread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // A zero bound means no time range is known, either after the launch overload
                // without times or after onDestroy, so no log is requested.
                if (mLiveStartTime == 0 || mLiveEndTime == 0)
                    return;
                if ((mReqStartTime + REQUEST_TIME_INTERVAL) >= mLiveEndTime) { //到了最后一分钟之后，就请求最后一分钟的数据
                    mReqEndTime = mLiveEndTime;
                } else {
                    mReqEndTime = mReqStartTime + REQUEST_TIME_INTERVAL;
                }
                ApiClient.getInstance(VideoRePlayActivity.this).getLiveRoomMessageLog(VideoRePlayActivity.class, mVideoid, mReqStartTime, mReqEndTime);
            }
        }, 0, 60000);
        // Attaches the controller and puts the view into full screen. The video path itself is set
        // later by the Runnable that setVideoAreaSize posts.
        mVideoView.setMediaController(mMediaController, null, null, null);
        mVideoView.setFullscreen(true);
        mVideoView.setShare(isShared);
        setVideoAreaSize();
        mVideoView.setVideoViewCallback(this);
        mVideoView.start();
        // When playback ends, the replay panel is shown. The vote button stays only if
        // myIsCompetition is "Y" and mStatus is "S"; for example, "Y" with status "E" hides it.
        mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                rel_button.setVisibility(View.VISIBLE);
                if ("Y".equals(myIsCompetition)) {
                    if (!"S".equals(mStatus))
                        button_vote.setVisibility(View.GONE);
                } else button_vote.setVisibility(View.GONE);
                mMediaController.j();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK(this);
        // The bounds are zeroed before the timer is cancelled, so a run already in progress
        // returns at its zero check.
        mLiveStartTime = 0;
        mLiveEndTime = 0;
        timer.cancel();
        // Releases the chat and animation singletons and drops any queued playback messages, so
        // nothing is dispatched to this activity after it is destroyed.
        LiveLookBackChatManager.getInstance().freedData();
        mHandler.removeCallbacksAndMessages(null);
        LiveLookBackAnimationManager.getInstance().unRegister();
        LiveLookBackAnimationManager.getInstance().clearView();
    }


    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.button_replay, R.id.button_vote})
    public void click(View view) {
        // Replay resets the chat log from the live start and restarts the video. Vote sends a user
        // with no id to login; otherwise it sends the vote request, whose result handlevote shows.
        switch (view.getId()) {
            case R.id.button_replay:
                reset(true, 0);
                mVideoView.requestFocus();
                mVideoView.start();
                break;
            case R.id.button_vote:
                if (UserHelper.getUserId() == null || "".equals(UserHelper.getUserId())) {
                    LoginActivity.gotoLoginActivity(this);
                } else {
                    ApiClient.getInstance(this).voteYinc(VideoRePlayActivity.class, mAnchorId);
                }
                break;
        }
    }

    private String getAttribute(Object object) {
        // Turns a missing attribute into "", so the string comparisons in setGiftData never see
        // null.
        return object == null ? "" : object.toString();
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);
        // Only events that have a response type and were requested by this class are handled. The
        // vote result is matched by its API address; the others are matched by their response bean
        // class.
        if (event.getResponseType() != null) {
            if (event.getUIClass() == VideoRePlayActivity.class) {
                if ("https://core.example/api/v1/yinc/vote".equals(event.getApi()))
                    handlevote(event);
                if (event.getBeanClass() == LiveRoomMessageRes.class) {
                    handleData(event);
                }
                if (event.getBeanClass() == AnchorRes.class) {
                    handleAnchorDetailData(event);
                }
                if (event.getBeanClass() == OnlineDetailRes.class) {
                    hadleOnlineDetail(event);
                }
            }
        }
    }

    private void hadleOnlineDetail(NetEvent event) {
        new ResponseDispatcher() {

            @Override
            protected void onEnd() {
                super.onEnd();
            }

            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> type) {
                // Only the first element of the data list is used. A follow request is sent only
                // when the member is not already followed, and the blacklist callback opens
                // FocusActivity.
                if (NetResponseType.isSuccess(res)) {
                    OnlineDetail mOnlineDetail = ((OnlineDetailRes) res).getData().get(0);
                    AvatarDialog.getInstance().fillOnLineData(mOnlineDetail, new AvatarDialog.AvatarDialogCallBack() {
                        @Override
                        public void onBanSpeakClick(ImageView imgBanSpeak, boolean isBanSpeak, String memberId) {

                        }

                        @Override
                        public void onFocusClick(String memberId, boolean isFocus) {
                            if (!isFocus)
                                ApiClient.getInstance(VideoRePlayActivity.this).followFriend(VideoRePlayActivity.this, getClass(), memberId);
                        }

                        @Override
                        public void gotoBlackList(String memberId) {
                            FocusActivity.gotoFocusActivity(VideoRePlayActivity.this, memberId);
                        }

                        @Override
                        public void onInviteVipClick(String memberId) {

                        }
                    });
                }
            }
        }.dataSeparate(this, event);

    }

    /**
     * 主播详情
     */
    public void handleAnchorDetailData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> type) {
                AnchorRes mAnchorRes = (AnchorRes) res;
                // A code of 1 means success; any other code leaves the dialog unchanged.
                if (1 == mAnchorRes.getCode()) {
                    mAnchor = mAnchorRes.getData().get(0);
                    AvatarView img_avatar = null;
                    TextView txt_nickname = null;
                    ImageView iv_sex = null;
                    LevelTextView txt_level = null;
                    TextView txt_university_name = null;
                    TextView txt_focus_num = null;
                    TextView txt_fans_num = null;
                    TextView txt_all_catfood = null;
                    AvatarView img_avatar_wealthy_fish = null;
                    TextView txt_refuel = null;
                    ImageView img_honor = null;
                    TextView tv_honor_detail = null;
                    ProgressBar progress_bar = null;
                    View line1 = null;
                    View line2 = null;

                    // All views are looked up in AvatarDialog's shared content view, so this
                    // response fills whichever dialog is currently built there.
                    View contentView = AvatarDialog.getInstance().getContentView();
                    img_avatar = (AvatarView) contentView.findViewById(R.id.img_avatar);
                    txt_nickname = (TextView) contentView.findViewById(R.id.txt_nickname);
                    iv_sex = (ImageView) contentView.findViewById(R.id.iv_sex);
                    txt_level = (LevelTextView) contentView.findViewById(R.id.tv_level);
                    txt_university_name = (TextView) contentView.findViewById(R.id.txt_university_name);
                    txt_focus_num = (TextView) contentView.findViewById(R.id.txt_focus_num);
                    txt_fans_num = (TextView) contentView.findViewById(R.id.txt_fans_num);
                    txt_all_catfood = (TextView) contentView.findViewById(R.id.tet_all_catfood);
                    img_avatar_wealthy_fish = (AvatarView) contentView.findViewById(R.id.img_avatar_wealthy_fish);
                    txt_refuel = (TextView) contentView.findViewById(R.id.txt_refuel);
                    img_honor = (ImageView) contentView.findViewById(R.id.img_honor);
                    tv_honor_detail = (TextView) contentView.findViewById(R.id.tv_honor_detail);
                    line1 = contentView.findViewById(R.id.line1);
                    line2 = contentView.findViewById(R.id.line2);
                    progress_bar = (ProgressBar) contentView.findViewById(R.id.progress_bar);
                    // Without an honor picture, the honor image and both divider lines are hidden.
                    if (TextUtils.isEmpty(mAnchor.getHonorPicUrl())) {
                        img_honor.setVisibility(View.GONE);
                        line1.setVisibility(View.GONE);
                        line2.setVisibility(View.GONE);
                    }
                    tv_honor_detail.setText(mAnchor.getHonorDessciptions());
                    Glide.with(BaseApplication.getApplication())
                            .load(mAnchor.getHonorPicUrl() + "?imageView2/2/w/200/h/200")
                            .into(img_honor);

                    switchRemind = (SwitchCompat) contentView.findViewById(R.id.switch_focus);
                    TextView tv_focus = (TextView) contentView.findViewById(R.id.tv_focus);
                    if (switchRemind != null) {
                        // The follow switch and its label are hidden when the viewer is this
                        // anchor.
                        if (UserHelper.getUserId().equals(mAnchorId)) {
                            tv_focus.setVisibility(View.GONE);
                            switchRemind.setVisibility(View.GONE);
                        } else {
                            tv_focus.setVisibility(View.VISIBLE);
                            switchRemind.setVisibility(View.VISIBLE);
                        }
                    }

                    // Only the exact string "false" unchecks the switch; any other value, null
                    // included, checks it.
                    if ("false".equals(mAnchor.getOpenPush())) {
                        switchRemind.setChecked(false);
                    } else {
                        switchRemind.setChecked(true);
                    }
                    // The listener is attached after setChecked, so setting the initial state
                    // sends no open or stop reminder request.
                    switchRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (flag) {
                                flag = false;
                                return;
                            } else if (isChecked) {
                                ApiClient.getInstance(VideoRePlayActivity.this).openRemind(VideoRePlayActivity.class, mAnchorId);
                            } else {
                                ApiClient.getInstance(VideoRePlayActivity.this).stopRemind(VideoRePlayActivity.class, mAnchorId);
                            }
                        }
                    });

                    // The refuel text is shown only for competitors marked "Y".
                    if ("Y".equals(mAnchor.getIsYcCompetitor())) {
                        txt_refuel.setVisibility(View.VISIBLE);
                    } else {
                        txt_refuel.setVisibility(View.GONE);
                    }
                    // "M" and "W" choose the sex icon; any other value leaves the icon unchanged.
                    if ("M".equals(mAnchor.getAnchorSex())) {
                        iv_sex.setImageResource(R.drawable.boy_blue);
                    } else if ("W".equals(mAnchor.getAnchorSex())) {
                        iv_sex.setImageResource(R.drawable.girl_red);
                    }
                    txt_level.setLevelStr(String.valueOf(mAnchor.getAnchorLv()));
                    txt_level.setVisibility(View.VISIBLE);
                    // Tapping the top supporter's avatar opens the blacklist screen for that
                    // supporter's id.
                    img_avatar_wealthy_fish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BlacklistActivity.gotoBlackListActivityForResult(VideoRePlayActivity.this, mAnchor.getSupportId(), VideoRePlayActivity.this);
                        }
                    });
                    img_avatar.setAvatarView(mAnchor.getAnchorAvatar(), mAnchor.getMarkUrl(), "");
                    LogUtils.log("MarkUrl》》》》》》》  " + mAnchor.getMarkUrl());
                    img_avatar_wealthy_fish.setAvatarView(mAnchor.getSupportAvatar(), mAnchor.getSupportMarkUrl(), mAnchor.getSupportId());
                    txt_nickname.setText(mAnchor.getAnchorName());
                    txt_university_name.setText(mAnchor.getUniversityName());

                    // Follow and fan counts are underlined through Html.fromHtml.
                    txt_focus_num.setText(Html.fromHtml("<u>" + mAnchor.getAttentions() + "</u>"));
                    txt_fans_num.setText(Html.fromHtml("<u>" + mAnchor.getFanses() + "</u>"));
                    txt_all_catfood.setText(mAnchor.getIncreaseCatInfo());


                    progress_bar.setVisibility(View.GONE);
                }

            }
        }.dataSeparate(VideoRePlayActivity.this, event);
    }

    /**
     * 投票
     *
     * @param event
     */
    private void handlevote(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResError(Context context, String resMsg, Class<? extends NetResponseType> type) {
                super.onResError(context, resMsg, type);
            }

            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> type) {
                // Shows the server's message whatever the vote outcome, since successful responses
                // carry their own text.
                CommonResponse mCommonResponse = (CommonResponse) res;
                ToastUtils.showShort(mCommonResponse.getMessage());
            }
        }.dataSeparate(this, event);
    }

    private void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> type) {
                LiveRoomMessageRes liveMessageRes = (LiveRoomMessageRes) res;
                // The conversation id and system notice are read from the first data element
                // before the code is checked.
                mConversationId = liveMessageRes.getData().get(0).getConvId();
                LiveLookBackChatManager.getInstance().addSystemMsg(liveMessageRes.getData().get(0).getNoticeColor(), liveMessageRes.getData().get(0).getNoticeText());
                if (liveMessageRes.getCode() == NetResponseType.SUCCESS) {//如果返回正确的结果
                    ArrayList<LiveRoomMessage.MessageLog> messageLogs = liveMessageRes.getData().get(0).getMessageLogs();
                    // A chain still pending from an earlier window keeps its head in the lists and
                    // picks up the new entries itself.
                    boolean isChainIdle = mAVIMTextMessageList.isEmpty();
                    if (messageLogs != null) {
                        messageLogsList.addAll(messageLogs);
                        for (LiveRoomMessage.MessageLog messageLog : messageLogs) {
                            mAVIMTextMessageList.add(messageLog.getAVIMTextMessage());
                        }
                    }

                    // A new chain starts only when no earlier chain is pending. Its first delay is
                    // the first send time minus the window start; for example, 1,012,500 −
                    // 1,000,000 gives 12,500 ms.
                    if (isChainIdle && mAVIMTextMessageList.size() > 0) {
                        Message message = new Message();
                        message.obj = mAVIMTextMessageList.get(0);
                        mHandler.sendMessageDelayed(message, messageLogsList.get(0).getSendTime() - mReqStartTime);
                    }
                    // Moves to the next window, which the timer's next run requests.
                    mReqStartTime += REQUEST_TIME_INTERVAL;
                    // Once the window just served reached mLiveEndTime, the timer is cancelled.
                    // For example, an end of 1,030,000 requested with a live end of 1,030,000
                    // stops it.
                    if (mReqEndTime >= mLiveEndTime) {//结束之后就取消这个定时器
                        timer.cancel();
                    }
                }
            }
        }.dataSeparate(this, event);
    }

    private void setVideoAreaSize() {
        // The path is set in a Runnable posted to the layout's queue, so it runs on a later pass
        // of the main looper, after onCreate has returned.
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                mVideoView.setVideoPath(VIDEO_URL);
                mVideoView.requestFocus();
            }
        });
    }

    private void reset(boolean isFromStart, long mSeekTime) {
        // A seek offsets the window start from the live start. For example, a live start of
        // 1,000,000 and a skip of 90,000 give 1,090,000.
        if (isFromStart) {
            mReqStartTime = mReplayLiveStartTime;
        } else {
            mReqStartTime = mReplayLiveStartTime + mSeekTime;
        }
        // Restores the bounds, because mHandler overwrites mLiveStartTime when the last queued
        // entry is played.
        mLiveStartTime = mReplayLiveStartTime;
        mLiveEndTime = mReplayLiveEndTime;
        // Both parallel queues are emptied together, so handleData sees an idle chain and starts a
        // new one.
        mAVIMTextMessageList.clear();
        messageLogsList.clear();
        InRoomBannerManager.getInstance().clear();
        tvComingMsg.setText("");
        text_chat_level.setVisibility(View.GONE);
        imgHonor.setVisibility(View.GONE);
        // A banner bean with vipType "dismiss" is shown to take the current entry banner away.
        InRoomBean inRoomBean = new InRoomBean();
        inRoomBean.setVipType("dismiss");
        InRoomBannerManager.getInstance().show(inRoomBean);
        initVerticalScreen(false);
        // Unregistering and registering again around the clearing of the big gift views restarts
        // the animation manager with this activity as its view provider.
        LiveLookBackAnimationManager.getInstance().unRegister();
        img_gift_big.setVisibility(View.GONE);
        text_big_gift.setVisibility(View.GONE);
        // Removes the pending playback message, so the old chain stops before the new window
        // arrives.
        mHandler.removeCallbacksAndMessages(null);
        LiveLookBackAnimationManager.getInstance().register(this);
        if (timer != null) {
            timer.cancel();
        }
        // A cancelled Timer cannot be rescheduled, so a new one is created. Its first run fires
        // immediately and requests the window at the new mReqStartTime.
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (mLiveStartTime == 0 || mLiveEndTime == 0)
                    return;
                if ((mReqStartTime + REQUEST_TIME_INTERVAL) >= mLiveEndTime) { //到了最后一分钟之后，就请求最后一分钟的数据
                    mReqEndTime = mLiveEndTime;
                } else {
                    mReqEndTime = mReqStartTime + REQUEST_TIME_INTERVAL;
                }
                ApiClient.getInstance(VideoRePlayActivity.this).getLiveRoomMessageLog(VideoRePlayActivity.class, mVideoid, mReqStartTime, mReqEndTime);
            }
        }, 0, 60000);
    }

    //设置礼物的内容
    private void setGiftData(final Map<String, Object> attrs, AVIMTextMessage avimTextMessage) {
        Log.e("", "attrs===>" + attrs.toString());
        // Gifts with a flash and fullscreen play as a GIF, and gifts with a flash only play as a
        // big animation. Both add a chat line only in vertical orientation; all other gifts go to
        // the combo bars.
        LiveGift mLiveGift = LiveLookBackAnimationManager.getInstance().initLiveGift(attrs);
        if (NetResponseType.equalsY(getAttribute(attrs.get("isHasFlash"))) && NetResponseType.equalsY(getAttribute(attrs.get("isFullscreen")))) {
            LiveLookBackAnimationManager.getInstance().showGifFirst(mLiveGift);
            if (LiveAudienceViewActivityNew.checkOrientationIsVertical())
                addChatItem(avimTextMessage);
        } else if (NetResponseType.equalsY(getAttribute(attrs.get("isHasFlash")))) {
            LiveLookBackAnimationManager.getInstance().showBigAnimalFirst(mLiveGift);
            if (LiveAudienceViewActivityNew.checkOrientationIsVertical())
                addChatItem(avimTextMessage);
        } else {
            String MemberName = getAttribute(attrs.get("membername"));
            String Count = getAttribute(attrs.get("giftNum"));
            String Name = getAttribute(attrs.get("name"));
            String ImgUrl = getAttribute(attrs.get("memberavatar"));
            String GiftImgUrl = getAttribute(attrs.get("giftPic"));
            String IsStartCombo = getAttribute(attrs.get("isStartCombo"));
            String IsCombo = getAttribute(attrs.get("isCombo"));
            GiftBean giftBean;
            // Start of a combo: a new bar with an extra count of 0.
            if ("Y".equals(IsStartCombo) && "Y".equals(IsCombo))// 是否是开始连发
            {
                giftBean = GiftManager.getGiftNewBatter(MemberName, 1, Name, ImgUrl, GiftImgUrl, 0, "", 0);
            } else if ("Y".equals(IsCombo)) {
                // Within a combo, the extra count is giftNum minus 1; for example, "5" gives 4. A
                // giftNum that is not a number makes Integer.valueOf throw NumberFormatException.
                if (Integer.valueOf(Count) != 1) {
                    giftBean = GiftManager.getGiftNewBatter(MemberName, 1, Name, ImgUrl, GiftImgUrl, 0, "", Integer.valueOf(Count) - 1);
                    addChatItem(avimTextMessage);
                } else {
                    // A combo gift with count 1 continues the current bar and adds no chat line.
                    giftBean = GiftManager.getGiftCommonBatter(MemberName, 1, Name, ImgUrl, GiftImgUrl, 0, "");
                }
            } else {
                giftBean = GiftManager.getGiftNewBatter(MemberName, 1, Name, ImgUrl, GiftImgUrl, 0, "", 0);
                addChatItem(avimTextMessage);
            }
            GiftManager.getInstance().addGiftBean(giftBean);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Share results arrive here: what 1 means an error and arg1 1 means success. onCancel
        // sends what 0 and arg1 0, so a cancel only dismisses the popup.
        int what = msg.what;
        if (what == 1) {
            Toast.makeText(VideoRePlayActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }
        int arg1 = msg.arg1;//1表示成功
        if (arg1 == 1) {
            ToastUtils.showShort("分享成功");
        }
        if (mShareContestantPopupWindow != null) {
            mShareContestantPopupWindow.dismiss();
        }
        // Returns false whatever the result.
        return false;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // The share callbacks only build a Message. UIHandler.sendMessage delivers it to this
        // object's handleMessage, where the toasts and the popup dismissal happen.
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.arg1 = 1;
        // arg1 1 marks success for handleMessage; arg2 keeps the action code from the share SDK.
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
        Log.e("", "Platform===>" + platform + ",arg1===>" + i + ",Throwable===>" + throwable);
    }

    @Override
    public void onPause(IMediaPlayer mp) {

    }

    @Override
    public void onStart(IMediaPlayer mp) {
        // Playback starting hides the replay panel shown by the completion listener.
        rel_button.setVisibility(View.GONE);
    }

    @Override
    public void onReplay(long skipTime) {
        // skipTime is taken as an offset from the live start of the recording.
        reset(false, skipTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the animation manager's view provider each time it resumes;
        // onDestroy unregisters it.
        LiveLookBackAnimationManager.getInstance().register(this);
    }

    @Override
    public ImageView getBigAnimalIV() {
        return img_gift_big;
    }

    @Override
    public TextView getBigAnimalTV() {
        return text_big_gift;
    }

    @Override
    public LinearLayout getRLayoutServerNotice() {
        // This screen has no server notice views, so all four notice getters return null to the
        // animation manager.
        return null;
    }

    @Override
    public ImageView getServerNoticeAvatarIV() {
        return null;
    }

    @Override
    public TextView getServerNoticeTV() {
        return null;
    }

    @Override
    public ServerNoticeView getServerNoticeView() {
        return null;
    }

    @Override
    public ViewGroup getRootView() {
        return rel_live_content;
    }

    /*
    * 视频屏风交互方法
     */
    @Override
    public void onScaleChange(boolean isFullscreen) {
        // Leaving full screen closes this activity.
        finish();
    }

    /**
     * 分享点击
     *
     * @param isClick
     */
    @Override
    public void onShareClick(boolean isClick) {
        // A new popup is built on each tap; handleMessage dismisses it when the share result
        // arrives.
        mShareContestantPopupWindow =
                new ShareContestantPopupWindow(VideoRePlayActivity.this);
        mShareContestantPopupWindow.setPlatformActionListener(this);
        ShareModel shareModel = new ShareModel();
        shareModel.setImageUrl(mVideoImg);
        shareModel.setText("");
        shareModel.setTitle(mVideoTitle);
        shareModel.setUrl(mVideoShareUrl);
        mShareContestantPopupWindow.initShareParams(shareModel);
        mShareContestantPopupWindow.showShareWindow();
        mShareContestantPopupWindow.showAtLocation(findViewById(R.id.rel_live_content),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void actionSendDanmuAt(AVIMTextMessage avimTextMessage) {
        // A danmaku sent at a member is shown both as danmaku and as a chat line.
        DanmakuEntity danmakuEntity = new DanmakuEntity((String) avimTextMessage.getAttrs().get("memberAvatar"), (String) avimTextMessage.getAttrs().get("name"), (String) avimTextMessage.getAttrs().get("text"));
        danmakuActionManager.addDanmu(danmakuEntity);
        addChatItem(avimTextMessage);
    }

    @Override
    public void actionChatAtMessage(AVIMTextMessage avimTextMessage) {
        addChatItem(avimTextMessage);
    }

    @Override
    public void actionChatMsgTextMessage(AVIMTextMessage avimTextMessage) {
        // @人或者弹幕过来的消息， 不处理
        String type = "";
        // When attrs or actiontype is missing, type stays "" and the message is added to chat.
        try {
            type = avimTextMessage.getAttrs().get("actiontype").toString();
        } catch (Exception e) {

        }
        // These action types reach the chat through their own handlers, so they are skipped here.
        if ("chatatmessage".equals(type) || "danmu".equals(type) || "chatatdanmumessage".equals(type)) {
            return;
        }
        addChatItem(avimTextMessage);
    }

    @Override
    public void actionUpdateLevel(AVIMTextMessage avimTextMessage) {
        addChatItem(avimTextMessage);
    }


    /**
     * 发弹幕
     *
     * @param avimTextMessage
     */
    @Override
    public void actionSendDanmu(AVIMTextMessage avimTextMessage) {
        String name = (String) avimTextMessage.getAttrs().get("name");
        String msg = (String) avimTextMessage.getAttrs().get("text");
        String avatar = (String) avimTextMessage.getAttrs().get("memberAvatar");
        danmakuActionManager.addDanmu(new DanmakuEntity(avatar, name, msg));
        addChatItem(avimTextMessage);
    }

    @Override
    public void actionGiveGift(AVIMTextMessage avimTextMessage) {
        setGiftData(avimTextMessage.getAttrs(), avimTextMessage);
    }

    @Override
    public void actionInActiveUser(AVIMTextMessage avimTextMessage) {
        addChatItem(avimTextMessage);
    }

    @Override
    public void actionUnbanSpeak(AVIMTextMessage avimTextMessage, AVIMConversation avimConversation) {
        addChatItem(avimTextMessage);
    }

    @Override
    public void actionAdminSay(AVIMTextMessage avimTextMessage) {
        // Admin messages with empty text are not shown.
        if (avimTextMessage.getText().length() > 0) {
            addChatItem(avimTextMessage);
        }
    }

    @Override
    public void actionRedBag(AVIMTextMessage avimTextMessage) {
        addChatItem(avimTextMessage);
    }

    @Override
    public void actionInRoom(final InRoomBean inRoomBean, final AVIMTextMessage avimTextMessage) {
        InRoomBannerManager.getInstance().setup(inRoomBean, llInroom, this
                , new InRoomBannerManager.InRoomCallback() {

                    @Override
                    public void onClick() {
                        // Tapping the banner opens member info only for another member who has an
                        // id, never for the viewer.
                        if (inRoomBean != null && inRoomBean.getMemberId() != null && !UserHelper.getUserId().equals(inRoomBean.getMemberId())) {
                            ApiClient.getInstance(
                                    VideoRePlayActivity.this).getOnlineMemberInfo(VideoRePlayActivity.class, mAnchorId, inRoomBean.getMemberId());
                            AvatarDialog.getInstance().showOnlinePeopleDialog(VideoRePlayActivity.this, inRoomBean.getMemberId(), false);
                        }
                    }

                    @Override
                    public void setData() {
                        llInroom.setVisibility(View.VISIBLE);
                        // Both views of the TextSwitcher get the color, so the text that switches
                        // in keeps it.
                        if (!TextUtils.isEmpty(inRoomBean.getColor())) {
                            ((TextView) tvComingMsg.getCurrentView()).setTextColor(Color.parseColor(inRoomBean.getColor()));
                            ((TextView) tvComingMsg.getNextView()).setTextColor(Color.parseColor(inRoomBean.getColor()));
                        }
                        tvComingMsg.setText(avimTextMessage.getText());
                        text_chat_level.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        // Level 0 hides the level badge.
                        if (inRoomBean.getLv() == 0) {
                            text_chat_level.setVisibility(View.GONE);
                        } else {
                            text_chat_level.setLevelStr(String.valueOf(inRoomBean.getLv()), inRoomBean.getVipType());
                            text_chat_level.setVisibility(View.VISIBLE);
                        }

                        if (!TextUtils.isEmpty(inRoomBean.getHonor())) {
                            imgHonor.setVisibility(View.VISIBLE);
                            Glide.with(BaseApplication.getApplication())
                                    .load(inRoomBean.getHonor() + "?imageView2/2/w/200/h/200")
                                    .into(imgHonor);
                            LogUtils.log("honor" + inRoomBean.getHonor());

                        } else {
                            imgHonor.setVisibility(View.GONE);
                        }
                    }
                }, this);
    }


    private void initVerticalScreen(boolean isReset) {
        // Chat data is freed before the list is set up, so repeat calls during reset start from an
        // empty chat.
        LiveLookBackChatManager.getInstance().freedData();
        LiveLookBackChatManager.getInstance().initOrientationChatList(ll_chat, this, getClass(), recyclerChat, tvComingMsg, mAnchorId, false, null, isReset);
    }

    private void addChatItem(AVIMTextMessage avimTextMessage) {
        LogUtils.log("addChatItem>>>>");
        LiveLookBackChatManager.getInstance().addChatItem(avimTextMessage, recyclerChat);
    }


    private void distributeMessage(AVIMTextMessage item) {
        // Messages without attrs or an action are ignored, and unknown actions fall through to
        // default.
        if (item == null) return;
        Map<String, Object> attrs = item.getAttrs();
        if (attrs == null) return;
        String type = (String) attrs.get("action");
        if (type == null) return;
        switch (type) {
            /*
            * inactiveuser 加入无效用户
             */
            case "inactiveuser":
                actionInActiveUser(item);
                break;
             /*
            * 送礼
             */
            case "givegift":
                actionGiveGift(item);
                break;
             /*
            * 发红包
             */
            case "redbag":
                actionRedBag(item);
                break;
            /**
             * 升级
             */
            case "updatelevel":
                actionUpdateLevel(item);
                break;
            /**
             * 文字消息
             */
            case "chatatmessage":
                actionChatAtMessage(item);
                break;
            case "danmu":

                actionSendDanmu(item);
                break;
             /*
            * inroom 进入房间
             */
            case "inroom":
                // For inroom, lv must be an Integer, or the cast throws ClassCastException. The
                // other attributes are cast to String.
                InRoomBean inRoomBean = new InRoomBean();
                Object colorObj = attrs.get("color");
                inRoomBean.setColor(colorObj == null ? "" : colorObj.toString());
                Object lvObj = attrs.get("lv");
                inRoomBean.setLv(lvObj == null ? 0 : (Integer) attrs.get("lv"));
                String memberId = (String) attrs.get("memberId");
                String goldTop = (String) attrs.get("goldTop");
                String catTop = (String) attrs.get("catTop");
                String honor = (String) attrs.get("honor");
                String vfs = (String) attrs.get("vfs");
                String vipType = (String) attrs.get("vipType");
                String text = item.getText();
                inRoomBean.setMemberId(memberId);
                inRoomBean.setText(text);
                inRoomBean.setVfs(vfs);
                inRoomBean.setGoldTop(goldTop);
                inRoomBean.setCatTop(catTop);
                inRoomBean.setHonor(honor);
                inRoomBean.setVipType(vipType);
                actionInRoom(inRoomBean, item);
                break;
             /*
            * adminsay
             */
            case "adminsay":
                actionAdminSay(item);
                break;
            case "chatatdanmumessage":
                actionSendDanmuAt(item);
                break;
            // Plain chat text goes through actionChatMsgTextMessage, which drops the action types
            // already handled above.
            case "ChatMsgTextMessage":
                actionChatMsgTextMessage(item);
                break;
            default:
                break;
        }
    }
}
