/*
 * Runs the viewer side of a live room. The static launchers write the room's data into static
 * fields and start the activity, and onCreate or onNewIntent read those fields to set up the
 * player (the play fragment in portrait, the chat fragment in landscape), show the cover image and
 * request room info. Network results arrive in onEventMainThread, which routes them to handlers
 * that start playback, feed the chat fragment, fill the red-wallet dialog, start payment or react
 * to cat-food claims. A cat-food countdown drives the bowl: tapping it places a random target, a
 * correct tap claims food and restarts the timer, and five failures in a day disable the reward.
 * The flags isPlay and getCat, shared by all these paths, decide whether the countdown runs, and a
 * connectivity receiver registered in onResume and removed in onPause pauses or resumes it as the
 * network drops and returns.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.LoadingDialog;
import com.evlavio.base.utils.log.LogUtils;
import com.evlavio.base.utils.NetworkUtils;
import com.evlavio.base.utils.PrefsUtils;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.app.MaoMengApplication;
import com.pelletia.maomeng.domain.bean.GoToLive;
import com.pelletia.maomeng.domain.bean.PopVipPay;
import com.pelletia.maomeng.domain.response.CatFoodRes;
import com.pelletia.maomeng.domain.response.GoToLiveRes;
import com.pelletia.maomeng.domain.response.PopVipPayRes;
import com.pelletia.maomeng.domain.response.RedWalletRes;
import com.pelletia.maomeng.ui.liveroom.JSVideoPlayFragment;
import com.pelletia.maomeng.ui.liveroom.TurVideoI;
import com.pelletia.maomeng.ui.liveroom.sizechange.StreamMediaPlayerView;
import com.pelletia.maomeng.ui.view.activity.AliPayActivity;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.live.common.PayVIPByWXManager;
import com.pelletia.maomeng.ui.view.activity.live.common.WifiStateManager;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.fragment.LiveChatFragment;
import com.pelletia.maomeng.ui.weidgt.AvatarDialog;
import com.pelletia.maomeng.ui.weidgt.DialogNoWifi;
import com.pelletia.maomeng.ui.weidgt.DragFrameLayout;
import com.pelletia.maomeng.ui.weidgt.RedWalletDialog;
import com.pelletia.maomeng.utils.DeviceUtils;
import com.pelletia.maomeng.utils.FishCountdownTimer;
import com.pelletia.maomeng.utils.FishTimeStore;
import com.pelletia.maomeng.utils.HighlightGuide;
import com.pelletia.maomeng.utils.RandomPositionHelper;
import com.pelletia.maomeng.utils.RedWalletHelper;
import com.pelletia.maomeng.utils.ScreenUtils2;
import com.pelletia.maomeng.utils.TemporaryImage;
import com.pelletia.maomeng.utils.TimeFormatUtils;
import com.pelletia.maomeng.utils.WeChatInstallChecker;
import com.pelletia.maomeng.utils.text.WxPayHelper;

import java.util.Date;

/**
 * Room data lives in static fields that the launchers write before the activity starts, so only
 * one room's values exist at a time and every launch overwrites the previous room's values.
 */
public class LiveAudienceViewActivityNew extends BaseActivity {

    /**
     * Set by the launchers from the screen type before startActivity. onCreate and onNewIntent
     * read it to choose the portrait play fragment or the landscape setup, and play and
     * changeRateStream branch on it.
     */
    private static boolean mOrientationIsVertical = true;
    /**
     * Used as the view id of the target image created at runtime in initCatFood.
     */
    @IdRes
    public static final int YUGANG = 1;
    /**
     * Used as the view id of the falling fish image created in the refresh listener.
     */
    @IdRes
    public static final int XIAOYU = 2;

    @Bind(R.id.rel_live_content)
    DragFrameLayout rel_live_content;
    @Bind(R.id.rl_bowl)
    RelativeLayout rlBowl;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.iv_bowl)
    ImageView ivBowl;
    /**
     * Looked up from the layout in both onCreate and onNewIntent. It can be null, so most uses
     * check it first, and in landscape it also hosts the player.
     */
    LiveChatFragment liveChatFragment;
    /**
     * Only looked up in portrait and stays null in landscape. play, changeRateStream, onDestroy
     * and the WifiStateManager registration all check for that.
     */
    JSVideoPlayFragment jsVideoPlayFragment;
    @Bind(R.id.img_live_loading)
    ImageView img_live_loading;
    @Bind(R.id.img_nowifi)
    ImageView img_nowifi;
    @Bind(R.id.rel_anchor_leave)
    RelativeLayout rel_anchor_leave;

    /**
     * Request code handled in onActivityResult, where the returned extras can replay the stream
     * and update the follow button.
     */
    public static final int CHECK_VIDEO = 0x1;
    public static String myliveCover;
    private GoToLiveRes goToLiveRes;
    /**
     * Written by the launchers. roomId is sent with the room-info request, conversationId is used
     * when the chat is re-initialised, and the anchor avatar and id go to LiveEndActivity and to
     * the red-bag request.
     */
    public static String roomId, conversationId, mAnchorAvatar, mAnchorId;
    /**
     * Set from the room response's live URL only when no stream URL was supplied, and replayed by
     * onActivityResult when the returned result asks for it.
     */
    public static String playUrl;
    private ConnectionChangeReceiver myReceiver;
    /**
     * Created in onCreate. readyToPlay dismisses it only when isChangeRate is true, so a rate
     * switch has to set that flag for the dialog to close.
     */
    public LoadingDialog changeRateProgress;
    private boolean wifiPlay;
    /**
     * Follow state from the room response; it is passed to LiveEndActivity when the page moves to
     * the end screen.
     */
    public boolean mIsAttend;
    public static boolean myIsAttend;
    Dialog dialog;
    private ImageView redWallet;

    public LiveAudienceViewActivityNew() {
        // Gives the inherited pageName the label of the viewer page.
        pageName = "直播(观众)";
    }

    /**
     * 判断设备方向
     */
    public static boolean checkOrientationIsVertical() {
        // Ignores the stored orientation and returns true, so initLeadPage takes its portrait
        // branch.
        return true;
    }

    /**
     * 判断设备方向
     */
    private static boolean checkOrientationIsVertical(final String deviceType) {
        // Only an exact "H" yields false; null, empty, "V" and any other value count as portrait.
        // For example, a lowercase "h" gives true because equals is case-sensitive.
        return (TextUtils.isEmpty(deviceType) || "V".equals(deviceType) || !("H".equals(deviceType)));
    }
    /**
     * 获取设备方向，true为竖屏
     */
    public static boolean getOrientationIsVertical() {
        return mOrientationIsVertical;
    }


    private void enableGetCatFood() {
        // Sends the catNoGet request, whose response reaches handleCanGetCatFood. It then stamps
        // the current time as the day marker so the daily reset in initCatFood treats the failures
        // as today's, and ends the countdown.
        ApiClient.getInstance(this).catNoGet(this, getClass());
        UserHelper.saveCatHour(new Date().getTime());
        endCatCount();
    }

    /**
     * Cancels any running countdown and saves the remaining time kept in tvTime's tag. It then
     * disables the bowl, shows the sleeping icon, hides the timer and removes the random target.
     * Once a timer exists, the tag must hold a Long, because the cast unboxes it.
     */
    private void endCatCount() {
        if (mCountDownFishHelper != null) {
            mCountDownFishHelper.cancel();
            FishTimeStore.saveFishTime(this, (long) tvTime.getTag());
        }
        ivBowl.setClickable(false);
        ivBowl.setImageResource(R.drawable.icon_zzz);
        tvTime.setVisibility(View.INVISIBLE);
        // randomFishArea must already exist here, which is why initCatFood creates it before it
        // may call enableGetCatFood.
        randomFishArea.removeFromParent();
    }

    public static void gotoLiveAudienceViewActivity(final Activity context, final String roomId,
                                                    String conversationId, String anchorAvatar, String anchorId,
                                                    String liveCover, String screenType) {
        // Delegates with a null stream URL, so playback waits for the live URL in the room-info
        // response.
        gotoLiveAudienceViewActivity(context, roomId, conversationId, anchorAvatar, anchorId, liveCover, screenType, null);
    }

    /**
     * When true, stopPlay and the status "S" path in handleData only show the leave overlay
     * instead of opening LiveEndActivity and finishing. onNewIntent also sets it, and together
     * with a false isFirst it makes handleData re-initialise the chat.
     */
    private static boolean isFromOtherRoom = false;

    public static void gotoLiveAudienceFromBlackList(final Activity context, final String roomId,
                                                     String conversationId, String anchorAvatar, String anchorId,
                                                     String liveCover, String screenType, String streamUrl, boolean isFromOtherRoom) {
        LogUtils.log("onStart2================>");
        LogUtils.log("contexet============>", context.getClass().toString());
        // Unlike the other launcher, this one takes the flag from the caller instead of resetting
        // it to false.
        LiveAudienceViewActivityNew.isFromOtherRoom = isFromOtherRoom;
        LogUtils.log("roomId " + roomId + " conversationid " + conversationId + " anchorAvatar " + anchorAvatar + " anchorId " + anchorId + " liveCover " + liveCover + " screenType " + screenType + " streamUrl " + streamUrl);
        Intent intent = new Intent();
        // The intent carries no extras; the room data reaches the activity only through the static
        // fields assigned at the end of this method.
        intent.setClass(context, LiveAudienceViewActivityNew.class);
        // 默认竖屏
        mOrientationIsVertical = true;
        // 根据传入的参数判断设备方向
        mOrientationIsVertical = checkOrientationIsVertical(screenType);
        // Network type 1 starts silently, types 2 and 3 show a mobile-data toast first, and any
        // other value asks in a dialog. Only the direct paths apply the slide-in transition.
        switch (NetworkUtils.getNetworkType(context)) {
            case 1:
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            case 2:
                ToastUtils.showLong("你当前网络为3G/4G");
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            case 3:
                ToastUtils.showLong("你当前网络为3G/4G");
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            default:
                // Continuing starts the activity without the transition. Cancelling does nothing,
                // but the static fields below are still overwritten.
                new MaterialDialog.Builder(context).title("提示").content("您当前没有网络，是否继续播放")
                        .positiveText("继续播放").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        context.startActivity(intent);
                    }
                }).negativeText("取消").onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                }).build().show();
        }
        // These are assigned after startActivity is called. That still reaches the new activity
        // because its onCreate runs in a later main-thread pass, after this method returns. On the
        // dialog path they are set before the user even answers.
        LiveAudienceViewActivityNew.roomId = roomId;
        LiveAudienceViewActivityNew.conversationId = conversationId;
        LiveAudienceViewActivityNew.mAnchorAvatar = anchorAvatar;
        myliveCover = liveCover;
        mAnchorId = anchorId;
        mStreamUrl = streamUrl;
    }

    /**
     * Cleared in onDestroy, so a later launch without a URL plays the live URL from the room
     * response instead.
     */
    public static String mStreamUrl;
    /**
     * Server flag from the room response that defaults to true until the response arrives.
     * Everywhere the countdown is touched, false ends it and true lets it pause or run.
     */
    private boolean getCat = true;

    public static void gotoLiveAudienceViewActivity(final Activity context, final String roomId,
                                                    String conversationId, String anchorAvatar, String anchorId,
                                                    String liveCover, String screenType, String streamUrl) {
        LogUtils.log("onStart1================>");
        LogUtils.log("contexet============>", context.getClass().toString());
        // A normal launch always resets this flag, so stopping playback or a status "S" room leads
        // to the end page.
        isFromOtherRoom = false;
        LogUtils.log("roomId " + roomId + " conversationid " + conversationId + " anchorAvatar " + anchorAvatar + " anchorId " + anchorId + " liveCover " + liveCover + " screenType " + screenType + " streamUrl " + streamUrl);
        Intent intent = new Intent();
        intent.setClass(context, LiveAudienceViewActivityNew.class);
        // 默认竖屏
        mOrientationIsVertical = true;
        // 根据传入的参数判断设备方向
        mOrientationIsVertical = checkOrientationIsVertical(screenType);
        // Same network branching as the blacklist launcher, with the same toast and dialog texts.
        switch (NetworkUtils.getNetworkType(context)) {
            case 1:
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            case 2:
                ToastUtils.showLong("你当前网络为3G/4G");
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            case 3:
                ToastUtils.showLong("你当前网络为3G/4G");
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            default:
                new MaterialDialog.Builder(context).title("提示").content("您当前没有网络，是否继续播放")
                        .positiveText("继续播放").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        context.startActivity(intent);
                    }
                }).negativeText("取消").onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                }).build().show();
        }
        LiveAudienceViewActivityNew.roomId = roomId;
        LiveAudienceViewActivityNew.conversationId = conversationId;
        LiveAudienceViewActivityNew.mAnchorAvatar = anchorAvatar;
        myliveCover = liveCover;
        mAnchorId = anchorId;
        mStreamUrl = streamUrl;
    }

    /**
     * 猫粮
     */
    private ImageView imgFish, imgYugang;
    /**
     * Owns the tappable target image and attaches it to rel_live_content. addToParent and
     * removeFromParent show and hide the target, and its listeners report whether a tap passed.
     */
    private RandomPositionHelper randomFishArea;
    public RedWalletHelper randomRedWalletArea;
    private TranslateAnimation fishAnimation;
    /**
     * Countdown until the next reward. A new one is created in startCatCount and after a
     * successful claim, and it is cancelled on pause, stop and end, each time saving the remaining
     * time.
     */
    private FishCountdownTimer mCountDownFishHelper;
    /**
     * Today's failed taps, mirrored in UserHelper's stored cat times. Reaching 5 disables the
     * reward for the day.
     */
    private int validateFaildTimes = 0;

    private void initCatFood() {
        // The bowl stays untappable until the countdown enables it.
        ivBowl.setClickable(false);
        rel_live_content.addDragView(rlBowl);
        // Shows the remaining time saved from the previous session before any timer runs.
        tvTime.setText(TimeFormatUtils.formatTime(FishTimeStore.getFishTime(this)));
        imgYugang = new ImageView(this);
        imgYugang.setId(YUGANG);
        imgYugang.setImageResource(R.drawable.icon_yugang);
        randomFishArea = new RandomPositionHelper(imgYugang, this, rel_live_content);
        long catHour = UserHelper.getCatHour();
        // Resets the stored failure count when the saved timestamp is from an earlier day. For
        // example, 4 failures saved yesterday become 0 today, while 4 saved this morning stay, so
        // one more failure reaches 5.
        if (!DeviceUtils.isSameDay(new Date(catHour), new Date())) {
            UserHelper.saveCatTimes(0);
            UserHelper.saveCatHour(new Date().getTime());
        }
        validateFaildTimes = UserHelper.getCatTimes();
        // With five or more failures today the reward is disabled as soon as the page opens.
        if (validateFaildTimes >= 5) {
            enableGetCatFood();
        }

        randomFishArea.setValidateListener(new RandomPositionHelper.ValidateListener() {
            @Override
            public void onValidateFaild(View clickedView) {
                // Repeats the daily reset on each failure before counting it.
                long catHour = UserHelper.getCatHour();
                if (!DeviceUtils.isSameDay(new Date(catHour), new Date())) {
                    UserHelper.saveCatTimes(0);
                    UserHelper.saveCatHour(new Date().getTime());
                }
                // For example, after the 3rd failure the dialog reports 2 chances left. The 5th
                // failure shows the toast and disables the reward instead.
                validateFaildTimes++;
                UserHelper.saveCatTimes(validateFaildTimes);
                if (validateFaildTimes >= 5) {
                    ToastUtils.showShort("很遗憾，因为连续错误5次，当天无法通过观看直播获取猫粮。");
                    enableGetCatFood();
                } else {
                    showDialog(LiveAudienceViewActivityNew.this, 5 - validateFaildTimes);
                    new TemporaryImage(ivBowl, R.drawable.img_angry, 3000, R.drawable.fish_no).showTemporary();
                }
                // After either result the target and any falling fish image are removed, so the
                // next bowl tap places a fresh target.
                randomFishArea.removeFromParent();
                if (imgFish != null) {
                    rel_live_content.removeView(imgFish);
                }
            }

            @Override
            public void onValidateSuccess(View clickedView) {

                // A success clears the stored streak, so the five failures must come without a
                // success between them.
                UserHelper.saveCatTimes(0);
                validateFaildTimes = 0;
                randomFishArea.removeFromParent();
                if (imgFish != null) {
                    rel_live_content.removeView(imgFish);
                }
                // The claim's response comes back through onEventMainThread to handleGetCatFood,
                // which refreshes the gift list or ends the count.
                ApiClient.getInstance(LiveAudienceViewActivityNew.this).getCat(LiveAudienceViewActivityNew.class, "live", DeviceUtils.getVersionName(LiveAudienceViewActivityNew.this));
                // Without a logged-in user id the countdown is not restarted after a claim.
                if (UserHelper.getUserId() == null || "".equals(UserHelper.getUserId())) {
                } else {
                    ivBowl.setClickable(false);
                    // startCatCount loads the saved remaining time into the shared static
                    // duration. If that value differs from the default, a new timer is made with
                    // the default duration and no UI animation; otherwise the existing timer, if
                    // there is one, is restarted.
                    if (FishCountdownTimer.duration != FishCountdownTimer.DEFAULT_DURATION) {
                        FishCountdownTimer.duration = FishCountdownTimer.DEFAULT_DURATION;
                        mCountDownFishHelper = new FishCountdownTimer();
                        mCountDownFishHelper
                                .bind(ivBowl, tvTime, mToStartFishAnimListener, false);
                        mCountDownFishHelper.start();
                    } else {
                        if (mCountDownFishHelper != null) {
                            mCountDownFishHelper.start();
                        }
                    }
                }
                new TemporaryImage(ivBowl, R.drawable.img_happy, 3000, R.drawable.fish_no).showTemporary();
            }
        });
        randomFishArea.setRefreshListener(new RandomPositionHelper.OnRefreshListener() {
            @Override
            public void onRefresh(View networkImg, FrameLayout.LayoutParams lp) {
                ScreenUtils2.initDisplayMetrics(LiveAudienceViewActivityNew.this);
                imgFish = new ImageView(LiveAudienceViewActivityNew.this);
                imgFish.setId(XIAOYU);
                imgFish.setImageResource(R.drawable.fish);
                // Places the fish above the target by 110 dp, horizontally at the target's centre
                // shifted left by 10 dp.
                int topMargin = lp.topMargin - ScreenUtils2.dpToPx(110);
                int leftMargin = lp.leftMargin + networkImg.getMeasuredWidth() / 2 - ScreenUtils2.dpToPx(10);
                LogUtils.log(("topMargin " + topMargin + " leftMargin " + leftMargin));
                FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lp2.topMargin = topMargin;
                lp2.leftMargin = leftMargin;
                rel_live_content.addView(imgFish, lp2);
                // Built once from the first target's height and reused for later targets. For
                // example, at density 2 with an 80 px target, dip2px(110) is 220 and the fish
                // falls 220 + 40 = 260 px.
                if (fishAnimation == null) {
                    fishAnimation = new TranslateAnimation(0, 0, 0, dip2px(110) + networkImg.getMeasuredHeight() / 2);
                }
                fishAnimation.setDuration(2000);
                // Fill-after keeps the fish at its landing position once the 2000 ms fall ends,
                // instead of jumping back.
                fishAnimation.setFillAfter(true);
                fishAnimation.setFillEnabled(true);
                fishAnimation.setStartTime(0);
                fishAnimation.setInterpolator(new AccelerateInterpolator());
                imgFish.startAnimation(fishAnimation);
            }
        });
        rel_live_content.setRandomFishArea(randomFishArea);
        //第一次填充以后就设置为false
        if (PrefsUtils.getBoolean2(this, "IS_FIRST_CAT_FOOD", true)) {
            PrefsUtils.putBoolean(this, "IS_FIRST_CAT_FOOD", false);
            initLeadPage();
        }
    }

    /**
     * 初始化랜덤 红包
     */
    private void initRandomRedWalletView() {
        redWallet = new ImageView(this);
        redWallet.setImageResource(R.drawable.icon_hongbao);
        // Bowl clicks go through click, but red wallet taps go through mOnRedWalletClickListener,
        // which requests the amount and opens the dialog.
        randomRedWalletArea = new RedWalletHelper(redWallet, this, rel_live_content, mOnRedWalletClickListener);
        randomRedWalletArea.getParentGroup();

    }

    /**
     * Rounds the scaled value to the nearest pixel. For example, 110 dp at density 2.75 gives
     * 302.5 + 0.5 = 303.
     */
    public int dip2px(int dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Opens the first room in a new instance, reading the static fields the launcher wrote.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks a fresh creation so handleData does not re-initialise the chat; onNewIntent clears
        // it.
        isFirst = true;
        LogUtils.log("oncreate===============>");
        setContentView(R.layout.activity_live_audience_view_new);
        ButterKnife.bind(this);
        mLiveCoverShowAction = AnimationUtils.loadAnimation(this, R.anim.slid_in_right);
        liveChatFragment = (LiveChatFragment) getSupportFragmentManager().findFragmentById(R.id.id_fragment_chat);
        // Set while a room page exists and cleared again in onDestroy.
        BlacklistActivity.ISFROMROOM = true;
        // In portrait the player fragment from the layout gets jsVideoPlayListener. In landscape
        // initLateral routes the same listener through the chat fragment.
        if (mOrientationIsVertical) {
            jsVideoPlayFragment = (JSVideoPlayFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_jsplay);
            jsVideoPlayFragment.setVideoPlayListener(jsVideoPlayListener);
        } else {
            initLateral();
        }

        changeRateProgress = new LoadingDialog(this).showLoading(this);
        changeRateProgress.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        //全屏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The cover is shown before playback so img_live_loading covers the player until
        // readyToPlay hides it.
        showLiveCover();
        // A stream URL from the launcher starts playback now; otherwise playback waits for the
        // room response.
        if (!TextUtils.isEmpty(mStreamUrl)) {
            play(mStreamUrl);
        }
        // Cat food and the red wallet are set up after binding because both attach views to
        // rel_live_content.
        initCatFood();
        initRandomRedWalletView();
        // The room-info result returns through onEventMainThread to handleData, which sets getCat
        // and mIsAttend.
        ApiClient.getInstance(this).goToLiveRoom(LiveAudienceViewActivityNew.class, roomId);
        img_nowifi.setImageResource(R.drawable.animation_list_nowifi);
        AnimationDrawable drawable = (AnimationDrawable) img_nowifi
                .getDrawable();
        drawable.start();
        // In landscape no play fragment exists, so a null player is registered along with the
        // layout.
        WifiStateManager.getInstance()
                .registerViewOfWifiManager(rel_live_content,
                        jsVideoPlayFragment == null ? null : jsVideoPlayFragment.getTurVideoView());


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.log("background sound :: onDestroy");
        // Clearing the static URL stops it from being replayed by a later launch that gives none.
        mStreamUrl = null;
        BlacklistActivity.ISFROMROOM = false;
        // A player was registered only in portrait, so only then is there one to unregister.
        if (jsVideoPlayFragment != null) {
            WifiStateManager.getInstance().unRegistPlayerOfWifiManager(jsVideoPlayFragment.getTurVideoView());
        }
    }

    private HighlightGuide highLight;

    private void initLeadPage() {
        // Posted so the bowl has been laid out before the guide measures its position.
        rel_live_content.post(new Runnable() {
            @Override
            public void run() {
                if (checkOrientationIsVertical()) {
                    highLight = new HighlightGuide(LiveAudienceViewActivityNew.this)
                            .addHighlightById(R.id.rl_bowl,
                                    R.layout.live_catfood_tips_layout,
                                    new HighlightGuide.PositionCallback() {
                                        @Override
                                        public void getPos(float rightMargin,
                                                           float bottomMargin, RectF rectF,
                                                           HighlightGuide.PositionInfo info) {
                                            LogUtils.log("left " + rectF.left + " top " + rectF.top + " right " + rectF.right + " bottom " + rectF.bottom);
                                            LogUtils.log("left2 " + info.topMargin + " top2 " + info.leftMargin + " right2 " + info.rightMargin + " bottom2 " + info.bottomMargin);
                                            ScreenUtils2.initDisplayMetrics(LiveAudienceViewActivityNew.this);
                                            LogUtils.log("width " + ScreenUtils2.getScreenWidth());
                                            // For example, a screen width of 1080 with the bowl's
                                            // left edge at 900 gives a rightMargin of 180. The
                                            // bottom margin is half the screen height.
                                            info.rightMargin = ScreenUtils2.getScreenWidth() - rectF.left;
                                            info.bottomMargin = ScreenUtils2.getScreenHeight() / 2;
                                            info.leftMargin = 0;
                                            info.topMargin = 0;
                                        }
                                    }).setClickListener(new HighlightGuide.OnClickCallback() {
                                @Override
                                public void onClick() {

                                }
                            });
                } else {
                    // The landscape variant uses the horizontal tip layout and offsets it from the
                    // left by half the screen height.
                    highLight = new HighlightGuide(LiveAudienceViewActivityNew.this)
                            .addHighlightById(R.id.rl_bowl,
                                    R.layout.live_catfood_tips_heng_layout,
                                    new HighlightGuide.PositionCallback() {
                                        @Override
                                        public void getPos(float rightMargin,
                                                           float bottomMargin, RectF rectF,
                                                           HighlightGuide.PositionInfo info) {
                                            LogUtils.log("left " + rectF.left + " top " + rectF.top + " right " + rectF.right + " bottom " + rectF.bottom);
                                            LogUtils.log("left2 " + info.topMargin + " top2 " + info.leftMargin + " right2 " + info.rightMargin + " bottom2 " + info.bottomMargin);
                                            ScreenUtils2.initDisplayMetrics(LiveAudienceViewActivityNew.this);
                                            LogUtils.log("width " + ScreenUtils2.getScreenWidth());
                                            info.rightMargin = ScreenUtils2.getScreenWidth() - rectF.left;
                                            info.bottomMargin = 0;
                                            info.leftMargin = ScreenUtils2.getScreenHeight() / 2;
                                            info.topMargin = 0;
                                        }
                                    }).setClickListener(new HighlightGuide.OnClickCallback() {
                                @Override
                                public void onClick() {

                                }
                            });
                }
                if (highLight != null) {
                    highLight.show();
                }
            }
        });
    }

    @OnClick(R.id.iv_bowl)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_bowl:
                // The bowl is removed and re-added with its old layout params after the target is
                // added, so it becomes the last child and draws above the target.
                ViewGroup.LayoutParams layoutParams = rlBowl.getLayoutParams();
                rel_live_content.removeView(rlBowl);
                // The isAdded check stops repeated taps from adding the target twice.
                if (!randomFishArea.isAdded()) {
                    randomFishArea.addToParent();
                }
                rel_live_content.addView(rlBowl, layoutParams);
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event is forwarded to the chat fragment before the normal handling.
        if(liveChatFragment !=null) {
        	liveChatFragment.dispatchKeyEvent(event);
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Each release of the back key increments the stored close-room count, whether or not
            // the page actually closes.
            UserHelper.saveCurrentCloseRoomCount(UserHelper.getCurrentCloseRoomCount() + 1);
            if (liveChatFragment !=null && !liveChatFragment.mDetector.handleBackPress()) {
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isFirst = false;
        mLiveCoverShowAction = AnimationUtils.loadAnimation(this, R.anim.slid_in_right);
        isFromOtherRoom = true;
        liveChatFragment = (LiveChatFragment) getSupportFragmentManager().findFragmentById(R.id.id_fragment_chat);
        BlacklistActivity.ISFROMROOM = true;
        if (mOrientationIsVertical) {
            jsVideoPlayFragment = (JSVideoPlayFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_jsplay);
            jsVideoPlayFragment.setVideoPlayListener(jsVideoPlayListener);
        } else {
            initLateral();
        }
        showLiveCover();
        LogUtils.log("stremurl==============>", mStreamUrl);
        if (!TextUtils.isEmpty(mStreamUrl)) {
            play(mStreamUrl);
        }
        ApiClient.getInstance(this).goToLiveRoom(LiveAudienceViewActivityNew.class, roomId);
        img_nowifi.setImageResource(R.drawable.animation_list_nowifi);
        AnimationDrawable drawable = (AnimationDrawable) img_nowifi
                .getDrawable();
        drawable.start();
        WifiStateManager.getInstance()
                .registerViewOfWifiManager(rel_live_content,
                        jsVideoPlayFragment == null ? null : jsVideoPlayFragment.getTurVideoView());
    }

    private void showLiveCover() {
        // Loaded with the application context, so the request is tied to the application's
        // lifecycle rather than this activity's. Either outcome leaves the placeholder visible
        // only while the stream is not yet playing.
        Glide.with(BaseApplication.getApplication())
                .load(myliveCover + "?imageMogr2/blur/9x15").asBitmap().fitCenter()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        if (isPlay) {
                            img_live_loading.setVisibility(View.GONE);
                        } else {
                            img_live_loading.setVisibility(View.VISIBLE);
                        }
                        // On a failed load the default background replaces the cover.
                        img_live_loading
                                .setBackgroundResource(R.drawable.live_default_bg);
                    }

                    @Override
                    public void onResourceReady(Bitmap resource,
                                                GlideAnimation<? super Bitmap> glideAnimation) {
                        if (isPlay) {
                            img_live_loading.setVisibility(View.GONE);
                        } else {
                            img_live_loading.setVisibility(View.VISIBLE);
                        }
                        img_live_loading.setImageBitmap(resource);
                    }
                });
    }

    /**
     * Passed to LiveEndActivity unless a status "S" room response supplies its own value.
     */
    private String mRecommendNum = "3";
    private boolean isFirst = true;

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing keep-screen-on lets the display sleep while the page is paused.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MobclickAgent.onPageEnd("LiveAudienceViewActivityNew");
        LogUtils.log("onPause===============>");
        MobclickAgent.onPause(this);
        // Removes the receiver registered in onResume; the pair keeps one registration per resumed
        // period.
        unregisterReceiver();

        // Saves the remaining time so startCatCount continues from it on return.
        if (mCountDownFishHelper != null) {
            mCountDownFishHelper.cancel();
            FishTimeStore.saveFishTime(this, (long) tvTime.getTag());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LiveAudienceViewActivityNew");
        MobclickAgent.onResume(this);

        // DialogNoWifi is initialised with this activity on each resume.
        dialog = DialogNoWifi.getInstance(LiveAudienceViewActivityNew.this).init();

        registerReceiver();

        // The countdown resumes only if playback had started; before that, readyToPlay starts it.
        if (isPlay) {
            if (!getCat) {
                endCatCount();
            } else {
                startCatCount();
            }
        }

    }

    /**
     * 播放视频
     *
     * @param playUrl
     */
    public void play(String playUrl) {
        // Portrait hands the URL to the play fragment and landscape to the chat fragment, matching
        // where onCreate set up the player. If the needed fragment is null, nothing happens.
        LogUtils.log("TurVideoView playUrl===>" + playUrl);
        if (mOrientationIsVertical) {
            if (jsVideoPlayFragment != null && mOrientationIsVertical) {
                jsVideoPlayFragment.linkSourceStream(playUrl);
            }
        } else {
            if(liveChatFragment !=null) {
                liveChatFragment.play(playUrl);
            }
        }
    }

    /**
     * 切换流
     * @param rate
     */
    public void changeRateStream(String rate) {
        // Rate switching applies only in portrait with a play fragment; otherwise the call does
        // nothing.
        if (mOrientationIsVertical && jsVideoPlayFragment != null && mOrientationIsVertical) {
            jsVideoPlayFragment.changeRateStream(rate);
        }
    }



    /**
     * Pauses rather than ends. It saves the remaining time, keeps the timer text visible and shows
     * the empty bowl, so startCatCount can resume from the saved value.
     */
    private void stopCatCount() {
        if (mCountDownFishHelper != null) {
            mCountDownFishHelper.cancel();
            FishTimeStore.saveFishTime(this, (long) tvTime.getTag());
        }
        tvTime.setVisibility(View.VISIBLE);
        ivBowl.setClickable(false);
        ivBowl.setImageResource(R.drawable.fish_no);
    }

    public boolean isChangeRate = false;

    private void startCatCount() {
        // Loads the saved remaining time into the shared static duration. For example, a saved 0
        // means the wait has already elapsed, so the timer is bound with isUIAnim true.
        FishCountdownTimer.duration = FishTimeStore.getFishTime(this);
        boolean isUIAnim = FishCountdownTimer.duration == 0;

        // The old timer is cancelled first so two timers never drive the same bowl and text views.
        if (mCountDownFishHelper != null) {
            mCountDownFishHelper.cancel();
        }

        mCountDownFishHelper = new FishCountdownTimer();
        mCountDownFishHelper.bind(ivBowl, tvTime, mToStartFishAnimListener, isUIAnim);
        mCountDownFishHelper.start();

        tvTime.setVisibility(View.VISIBLE);
        ivBowl.setVisibility(View.VISIBLE);
    }


    Animation mLiveCoverShowAction;

    class ConnectionChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent arg1) {
            ConnectivityManager connectMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo = connectMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = connectMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Counts as offline only when neither Wi-Fi nor mobile is connected; a missing mobile
            // entry counts as disconnected.
            if (!wifiNetInfo.isConnected() && (mobNetInfo == null || !mobNetInfo.isConnected())) {
                wifiPlay = false;
                img_nowifi.setVisibility(View.VISIBLE);
                // Going offline pauses the countdown, or ends it when the server disallowed cat
                // food.
                if (!getCat) {
                    endCatCount();
                } else {
                    stopCatCount();
                }
            } else {
                img_nowifi.setVisibility(View.GONE);
                // When the network returns, the countdown restarts only while the stream is
                // playing.
                if (isPlay) {
                    if (!getCat) {
                        endCatCount();
                    } else {
                        startCatCount();
                    }
                }
            }
        }
    }

    public void stopPlay() {
        // Acts once per playback. It is guarded by isPlay and clears it at the end, so later
        // interruptions do nothing until readyToPlay sets it again. In portrait a normal launch
        // opens the end page and finishes, while a switched room only shows the loading image and
        // leave overlay.
        if (isPlay) {
            LogUtils.log("播放中断");
            if (mOrientationIsVertical) {
                img_live_loading.setVisibility(View.VISIBLE);
                rel_anchor_leave.setVisibility(View.VISIBLE);
                if (!isFromOtherRoom) {
                    LiveEndActivity.gotoLiveEndActivity(LiveAudienceViewActivityNew.this, myliveCover,
                            mRecommendNum, mIsAttend, mAnchorAvatar,
                            mAnchorId);
                    finish();
                }
            }
            ivBowl.setClickable(false);
            if (!getCat) {
                endCatCount();
            } else {
                stopCatCount();
            }
            isPlay = false;
        }
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        // A new receiver is created on each resume, and the field always holds the instance that
        // onPause will remove.
        myReceiver = new ConnectionChangeReceiver();
        // CONNECTIVITY_ACTION is a sticky broadcast, so registering here normally runs onReceive
        // at once with the current state.
        registerReceiver(myReceiver, filter);
    }

    private void unregisterReceiver() {
        unregisterReceiver(myReceiver);
    }

    /**
     * 错误弹出窗口
     */
    private void showDialog(Context context, int times) {
        // times is the number of chances left, computed by the failure listener as 5 minus today's
        // failures.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("失败了，当前还有" + times + "次机会");
        //利用setPositiveButton完成回调
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setTitle("点击了对话框上的Button1");
            }
        });
        builder.show();
    }

    private FishCountdownTimer.FishAnimListener mToStartFishAnimListener = new FishCountdownTimer.FishAnimListener() {
        @Override
        public void startFishAnim(int id) {

        }
    };

    private TurVideoI.VideoPlayListener jsVideoPlayListener = new TurVideoI.VideoPlayListener() {
        @Override
        public void readyToPlay() {
            //开始猫粮计时
            LogUtils.log("正常开播");
            // The countdown starts only on the first ready call after a stop, because isPlay is
            // still false then; ready calls during playback leave the running timer alone.
            if (!getCat) {
                endCatCount();
            } else {
                if (!isPlay) {
                    startCatCount();
                }
            }

            isPlay = true;
            img_live_loading.setVisibility(View.GONE);
            rel_anchor_leave.setVisibility(View.GONE);
            // When isChangeRate is set, the first ready call afterwards dismisses the loading
            // dialog and clears the flag.
            if (isChangeRate) {
                if (changeRateProgress != null) {
                    changeRateProgress.dismiss();
                }
                isChangeRate = false;
            }
        }

        @Override
        public void playInterrupt() {

        }
    };

    /**
     * True from readyToPlay until stopPlay. It decides whether onResume and the receiver restart
     * the countdown, and whether the cover load leaves the placeholder visible.
     */
    private boolean isPlay = false;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

        }
        return super.onKeyUp(keyCode, event);
    }

    AliPayActivity.AliPayCallbackInterface aliPayCallbackInterface = new AliPayActivity.AliPayCallbackInterface() {
        @Override
        public void paySuccess() {
        }

        @Override
        public void payFail() {

        }

        @Override
        public void payWaitting() {

        }
    };

    /**
     * 初始化横屏界面
     */
    private void initLateral() {
        // In landscape the chat fragment gets jsVideoPlayListener, so readyToPlay still drives the
        // countdown. Its screen-change callback shows or hides the bowl.
        rel_anchor_leave.setVisibility(View.GONE);
        img_live_loading.setBackgroundColor(Color.BLACK);
        liveChatFragment.initLateral(jsVideoPlayListener, new StreamMediaPlayerView.ScreenChangeListener() {
            @Override
            public void screenChange(boolean isVisible) {
                rlBowl.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        });
    }

    RedWalletHelper.OnRedWalletClickListener mOnRedWalletClickListener = new RedWalletHelper.OnRedWalletClickListener() {
        @Override
        public void onRedWalletClick(String count) {
            // Requests the red bag for the clicked amount and opens the dialog straight away;
            // handleRedWalletData fills the dialog when the response arrives.
            ApiClient.getInstance(LiveAudienceViewActivityNew.this).getRedBag(LiveAudienceViewActivityNew.class, count, mAnchorId);
            RedWalletDialog.getInstance(LiveAudienceViewActivityNew.this).showRedWalletDialog(LiveAudienceViewActivityNew.this);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.log("requestCode" + requestCode + "  reslutCode" + resultCode);
        if (data == null) {
            LogUtils.log("data is null");
        }
        switch (requestCode) {
            case CHECK_VIDEO:
                if (resultCode == RESULT_OK && data != null) {
                    LogUtils.log("playUrl===>" + playUrl);
                    boolean hasClickVideo = false;
                    String UserId = data.getStringExtra("memberId");
                    hasClickVideo = data.getBooleanExtra("hasClickVideo", false);
                    //如果上次点击了视频需要返回刷新一下播放
                    if (hasClickVideo) {
                        // Replays the URL from the room response, not the launcher's stream URL.
                        play(playUrl);
                    }

                    if (data != null) {
                        int isCancelFILE = data.getIntExtra("isCancelFocus", 0);
                        LogUtils.log("isCancelFocus" + isCancelFILE);
                        // When the avatar dialog was the anchor's, the anchor detail is requested
                        // with LiveChatFragment as the tag, so this activity's event handler does
                        // not receive it.
                        if (AvatarDialog.isAnchorDialog) {
                            ApiClient.getInstance(this).getAnchorDetail(LiveChatFragment.class, mAnchorId);
                        }
                        // Follow changes apply only when the returned member is this room's
                        // anchor. Value 1 shows the follow button, 2 hides it, and any other value
                        // leaves it unchanged.
                        if (mAnchorId != null && mAnchorId.equals(UserId)) {
                            switch (isCancelFILE) {
                                case 1:
                                    liveChatFragment.tvFocus.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    liveChatFragment.tvFocus.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResError(Context context, String errorMsg, Class<? extends NetResponseType> clazz) {
            }

            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> tag) {
                goToLiveRes = (GoToLiveRes) response;
                // The first data item is read before the code is checked, so the response must
                // contain at least one item.
                GoToLive goToLive = goToLiveRes.getData().get(0);
                if (goToLiveRes.getCode() == NetResponseType.SUCCESS) {
                    mIsAttend = goToLive.isAttend();
                    getCat = goToLive.isGetCat();
                    // Plays the response's live URL only when the launcher gave none, so a
                    // supplied stream URL takes precedence.
                    if (TextUtils.isEmpty(mStreamUrl)) {
                        playUrl = goToLive.getLiveUrl();
                        LogUtils.log("播放流地址" + playUrl);
                        play(playUrl);
                    }

                    // The countdown state and the status "S" end path are applied only when the
                    // chat fragment exists.
                    if (liveChatFragment != null) {
                        liveChatFragment.gotoLiveSetData(goToLiveRes);
                        // The chat is re-initialised only when the room changed within this
                        // instance, which onNewIntent marks by setting isFromOtherRoom and
                        // clearing isFirst.
                        if(isFromOtherRoom && !isFirst) {
                            liveChatFragment.reInitLiveChat(mAnchorId, conversationId);
                        }

                        initCat(goToLive);

                        // Status "S" takes the end path. It keeps the recommend number and shows
                        // the leave overlay, and a normal launch moves to LiveEndActivity and
                        // finishes.
                        if ("S".equals(goToLive.getLiveStatus())) {
                            mRecommendNum=goToLive.getRecommendNum();
                            rel_anchor_leave.setVisibility(View.VISIBLE);
                            if (!isFromOtherRoom) {
                                LiveEndActivity.gotoLiveEndActivity(LiveAudienceViewActivityNew.this, myliveCover,
                                        mRecommendNum, mIsAttend, mAnchorAvatar,
                                        mAnchorId);
                                finish();
                            }
                        }

                    }
                }

            }
        }.dataSeparate(this, event);
    }
    /**
     * Ends the countdown when cat food is disallowed or the status is "S". Otherwise it leaves the
     * countdown to readyToPlay and the network receiver.
     */
    private void initCat(GoToLive goToLive) {


        if (!getCat) {
            endCatCount();
        } else {
            if ("S".equals(goToLive.getLiveStatus())) {
                endCatCount();
            }
        }
    }
    private void handleRedWalletData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResError(Context context, String errorMsg, Class<? extends NetResponseType> clazz) {

            }

            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> tag) {
                RedWalletRes bean = (RedWalletRes) response;
                if (bean.getCode() == NetResponseType.SUCCESS) {
                    // Marks the gift list for refresh because a successful red-bag claim changes
                    // it, then fills the already open dialog.
                    LiveChatFragment.isNeedRefreshGiftList = true;
                    RedWalletDialog.getInstance(LiveAudienceViewActivityNew.this).fillRedWalletData(bean, LiveAudienceViewActivityNew.this);
                }
            }
        }.dataSeparate(this, event);
    }

    /**
     * Pays according to the returned pay type. "alipay" opens AliPayActivity with the sign.
     * "wechat" needs the app installed, records this page as the requester and passes the
     * parameters to WxPayHelper. Any other type does nothing.
     */
    private void handleVip(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> tag) {
                PopVipPayRes bean = (PopVipPayRes) response;
                PopVipPay popVipPay = bean.getData().get(0);
                if ("alipay".equals(popVipPay.getPayType())) {
                    AliPayActivity.gotoPay(LiveAudienceViewActivityNew.this, popVipPay.getSign(), aliPayCallbackInterface);
                } else if ("wechat".equals(popVipPay.getPayType())) {
                    if (WeChatInstallChecker.isInstalled((Context) LiveAudienceViewActivityNew.this)) {
                        if (liveChatFragment != null) {
                            PayVIPByWXManager.getInstance().setFragment(liveChatFragment);
                        }
                        MaoMengApplication.setUSEWXPAY("LiveAudienceViewActivityNew");
                        WxPayHelper.pay(popVipPay.getWechatParams());
                    } else {
                        ToastUtils.showShort("请先安装微信");
                    }
                }
            }
        }.dataSeparate(this, event);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Only events tagged with this class and carrying a response type are handled. Each
        // handler is picked by API address, except the red wallet one, which is picked by bean
        // class.
        if (null != event.getResponseType() && event.getUIClass() == LiveAudienceViewActivityNew.class) {
            if (event.getApi().equals("https://core.example/api/v1/live/gotoliveroom")) {
                handleData(event);
            }

            if (event.getBeanClass() == RedWalletRes.class) {

                handleRedWalletData(event);
            }
            if (event.getApi().equals("https://core.example/api/v1/privilege/dredge")) {
                handleVip(event);
            }

            if (event.getApi().equals("https://core.example/api/v2/member/getcat")) {
                handleGetCatFood(event);
            }
            if (event.getApi().equals("https://core.example/api/v1/member/catnoget")) {
                handleCanGetCatFood(event);
            }

        }
    }

    private void handleCanGetCatFood(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> tag) {
                if (NetResponseType.isSuccess(response)) {
                }
            }

            @Override
            protected void onEnd() {
                super.onEnd();
            }
        }.dataSeparate(this, event);
    }

    private void handleGetCatFood(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResError(Context context, String errorMsg, Class<? extends NetResponseType> clazz) {
                // After the base error handling, the bowl becomes tappable again so the user can
                // retry the claim.
                super.onResError(context, errorMsg, clazz);
                ivBowl.setClickable(true);
            }

            @Override
            public void onResSuccess(Object responses, Class<? extends NetResponseType> tag) {
                CatFoodRes catFoodRes = (CatFoodRes) responses;
                // A success refreshes the gift list, code 1032 ends the countdown, and any other
                // code shows the server's message.
                if (catFoodRes.getCode() == NetResponseType.SUCCESS) {
                    if (liveChatFragment != null) {
                        LiveChatFragment.isNeedRefreshGiftList = true;
                        if (liveChatFragment.mClassicFragment != null) {
                            liveChatFragment.mClassicFragment.onRefresh();
                        }
                    }

                } else if (catFoodRes.getCode() == 1032) {
                    endCatCount();
                } else {
                    ToastUtils.showShort(catFoodRes.getMessage());
                }
            }
        }.dataSeparate(this, event);
    }
}
