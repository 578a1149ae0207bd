/*
 * Drives the overlay of a live-room audience screen: the chat list and input bar (with emotion
 * keyboard and a danmu toggle), gift dialogs and gift animations, following and push reminders,
 * sharing, stream quality switching, and a small second player for a linked anchor. Real-time room
 * messages reach it through the LeanCloudStateListener and LiveRoomActionCallBack callbacks, which
 * it routes to LiveChatManager, LiveAnimationManager, GiftManager and the danmaku channels. Server
 * replies arrive in onEventMainThread, which picks a handler by the event's bean class or API
 * string. Much state is static and shared between instances and the static initLingGirlView, most
 * of all mGoToLiveRes, gag, dailyCatFood and several views. The host must be
 * LiveAudienceViewActivityNew: onAttach reads the anchor id, onViewCreated binds views and
 * registers the conversation, gotoLiveSetData fills the room data, and initLateral and play wait
 * in 100 ms steps until the view and player exist.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.bumptech.glide.Glide;
import com.mob.tools.utils.UIHandler;
import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.ConnectivityUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Anchor;
import com.pelletia.maomeng.domain.bean.LiveGift;
import com.pelletia.maomeng.domain.bean.LiveShop;
import com.pelletia.maomeng.domain.bean.OnlineDetail;
import com.pelletia.maomeng.domain.bean.ServerNotice;
import com.pelletia.maomeng.domain.bean.ShareModel;
import com.pelletia.maomeng.domain.bean.VoteActivityEntity;
import com.pelletia.maomeng.domain.response.AddFocusRes;
import com.pelletia.maomeng.domain.response.AnchorRes;
import com.pelletia.maomeng.domain.response.CatFoodRes;
import com.pelletia.maomeng.domain.response.GoToLiveRes;
import com.pelletia.maomeng.domain.response.LiveOnlinePeopleRes;
import com.pelletia.maomeng.domain.response.MyLiveGiftRes;
import com.pelletia.maomeng.domain.response.OnlineDetailRes;
import com.pelletia.maomeng.domain.response.SendGiftReturnRes;
import com.pelletia.maomeng.ui.adpter.SuperSoundPageAdapter;
import com.pelletia.maomeng.ui.liveroom.LittleJSVideoPlayFragment;
import com.pelletia.maomeng.ui.liveroom.TurVideoI;
import com.pelletia.maomeng.ui.liveroom.sizechange.StreamMediaPlayerView;
import com.pelletia.maomeng.ui.view.activity.BannerWebViewWithTitleAndHeaderActivity;
import com.pelletia.maomeng.ui.view.activity.RechargeFishActivity;
import com.pelletia.maomeng.ui.view.activity.find.ShopWebActivity;
import com.pelletia.maomeng.ui.view.activity.live.FocusActivity;
import com.pelletia.maomeng.ui.view.activity.live.GiftRecordActivity;
import com.pelletia.maomeng.ui.view.activity.live.GiftRecordHorizontalActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.live.OnlineFansActivity;
import com.pelletia.maomeng.ui.view.activity.live.OnlineFansHorizontalActivity;
import com.pelletia.maomeng.ui.view.activity.live.common.LiveAnimationManager;
import com.pelletia.maomeng.ui.view.activity.live.common.LiveChatManager;
import com.pelletia.maomeng.ui.view.activity.live.common.LiveOnlinePeopleManager;
import com.pelletia.maomeng.ui.view.activity.live.common.LiveRoomRedPointsManager;
import com.pelletia.maomeng.ui.view.activity.live.leancloud.InRoomBean;
import com.pelletia.maomeng.ui.view.activity.live.leancloud.LeanCloudManager;
import com.pelletia.maomeng.ui.view.activity.live.leancloud.LeanCloudStateListener;
import com.pelletia.maomeng.ui.view.activity.live.leancloud.LiveRoomActionCallBack;
import com.pelletia.maomeng.ui.view.activity.live.shop.LiveShopActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.batter.GiftAnimBar;
import com.pelletia.maomeng.ui.view.batter.GiftBean;
import com.pelletia.maomeng.ui.view.batter.GiftManager;
import com.pelletia.maomeng.ui.view.iview.ReportListener;
import com.pelletia.maomeng.ui.weidgt.AvatarDialog;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.ui.weidgt.DialogLiveGiftListCat;
import com.pelletia.maomeng.ui.weidgt.DialogLiveGiftListFish;
import com.pelletia.maomeng.ui.weidgt.LevelInLiveRoomTextView;
import com.pelletia.maomeng.ui.weidgt.LevelTextView;
import com.pelletia.maomeng.ui.weidgt.LiveAudienceUpPopupWindow;
import com.pelletia.maomeng.ui.weidgt.ServerNoticeView;
import com.pelletia.maomeng.ui.weidgt.SharePopupWindow;
import com.pelletia.maomeng.ui.weidgt.ShareWhitePopupWindow;
import com.pelletia.maomeng.ui.weidgt.StrokeTextView;
import com.pelletia.maomeng.ui.weidgt.danmu.DanmuBase.DanmakuActionManager;
import com.pelletia.maomeng.ui.weidgt.danmu.DanmuBase.DanmakuChannel;
import com.pelletia.maomeng.ui.weidgt.danmu.DanmuBase.DanmakuEntity;
import com.pelletia.maomeng.ui.weidgt.switchbutton.SwitchButton;
import com.pelletia.maomeng.utils.EmotionInputDetector;
import com.pelletia.maomeng.utils.InRoomBannerManager;
import com.pelletia.maomeng.utils.PushChannelUtil;
import com.pelletia.maomeng.utils.RecentStringFilter;
import com.pelletia.maomeng.utils.TextColor;
import com.pelletia.maomeng.utils.TextColorHelper;
import com.pelletia.maomeng.utils.DeviceUtils;
import com.pelletia.maomeng.utils.WeightFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 正在直播界面
 *
 */
public class LiveChatFragment extends BaseFragment implements StreamMediaPlayerView.PlayerViewCallback,
        LiveAnimationManager.BigAnimalDataInter, LeanCloudStateListener,LiveRoomActionCallBack{
    @Bind(R.id.rel_live_top)
    RelativeLayout rel_live_top;
    @Bind(R.id.rel_live_content)
    RelativeLayout rel_live_content;
    @Bind(R.id.rel_live_bottom)
    RelativeLayout rel_live_bottom;
    @Bind(R.id.ll_chat)
    LinearLayout ll_chat;
    @Bind(R.id.rel_live_comment)
    RelativeLayout rel_live_comment;
    @Bind(R.id.edit_chat_text)
    EditText edit_chat_text;
    @Bind(R.id.text_chat_send)
    Button text_chat_send;
    @Bind(R.id.img_server_notice_avatar)
    ImageView img_server_notice_avatar;
    @Bind(R.id.txt_server_notice)
    TextView txt_server_notice;
    @Bind(R.id.img_gift_big)
    ImageView img_gift_big;
    @Bind(R.id.text_big_gift)
    StrokeTextView text_big_gift;
    @Bind(R.id.rlayout_server_notice)
    LinearLayout rlayout_server_notice;
    @Bind(R.id.server_notice_view)
    ServerNoticeView server_notice_view;
    /**
     * Chat message list; LiveChatManager adds items to it and scrolls it, and this class only
     * passes it along.
     */
    @Bind(R.id.turboList)
    RecyclerView recyclerChat;
    /**
     * Hint shown for unseen messages; tapping it scrolls recyclerChat to the newest message
     * through LiveChatManager.
     */
    @Bind(R.id.rel_new_msg)
    RelativeLayout relNewMsg;
    /**
     * Shown when an @ message or @ danmu names the current user, and relNewMsg is hidden at the
     * same moment so only one hint is visible; tapping it scrolls to that message.
     */
    @Bind(R.id.rel_at_msg)
    RelativeLayout rel_at_msg;
    @Bind(R.id.tv_new_msg)
    TextView tvNewMsg;
    /**
     * Content container handed to EmotionInputDetector so the detector can resize it while the
     * emotion panel opens and closes.
     */
    @Bind(R.id.list)
    RelativeLayout list;
    /**
     * Holds the emoticon pages built in setUpEmotionViewPager, which at present adds a single
     * ClassicFragment.
     */
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @Bind(R.id.emotion_layout)
    RelativeLayout emotion_layout;
    @Bind(R.id.img_phiz)
    ImageView img_phiz;
    /**
     * Overlay for the linked anchor's small player; it stays hidden until
     * videoListener.readyToPlay makes it visible, and tapping it switches to that anchor's room.
     */
    @Bind(R.id.rl_invite_anchor)
    RelativeLayout rlInviteAnchor;
    @Bind(R.id.img_loading)
    ImageView imgLoading;
    @Bind(R.id.tv_another_anchor_name)
    TextView tvAnotherAnchorName;
    @Bind(R.id.ll_inroom)
    RelativeLayout llInroom;
    /**
     * Entry banner text; actionInRoom colors both of the switcher's children so the incoming and
     * outgoing text look the same during the switch.
     */
    @Bind(R.id.tv_coming_msg)
    TextSwitcher tvComingMsg;
    @Bind(R.id.text_chat_level)
    LevelInLiveRoomTextView text_chat_level;
    @Bind(R.id.img_honor)
    ImageView imgHonor;
    @Bind(R.id.recyclerOnlinePeople)
    RecyclerView recyclerOnlinePeople;
    /**
     * When checked, sendMessage sends text as paid or free danmu through the server instead of as
     * a plain chat message; its state is saved through UserHelper.setDanmuState.
     */
    @Bind(R.id.switch_btn_danmu)
    SwitchButton switch_btn_danmu;
    /**
     * danA and danB are the two channels registered with danmakuActionManager in
     * initFishChatDanmu; incoming danmu are shown through that manager.
     */
    @Bind(R.id.danA)
    DanmakuChannel danA;
    @Bind(R.id.danB)
    DanmakuChannel danB;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.img_live_shop)
    ImageView img_live_shop;
    /**
     * The three red dots are set from UserHelper flags in initRedPoints and handed to
     * LiveRoomRedPointsManager; tapping the gift or shop button clears its flag and hides its dot.
     */
    @Bind(R.id.red_point_phiz)
    ImageView red_point_phiz;
    @Bind(R.id.red_point_live_shop)
    ImageView red_point_live_shop;
    @Bind(R.id.red_point_gift)
    ImageView red_point_gift;
    /**
     * Top and bottom gift combo bars; onViewCreated marks the bottom one with GiftAnimBar.BOTTOM.
     */
    @Bind(R.id.gift_anim_bar_big)
    GiftAnimBar mGiftAnimBarTOP;
    @Bind(R.id.gift_anim_bar)
    GiftAnimBar mGiftAnimBarTBOTTOM;
    @Bind(R.id.img_live_avatar)
    AvatarView img_live_avatar;
    /**
     * Not bound by ButterKnife: onViewCreated assigns it with findViewById, and
     * TextColorHelper.applyTextColors then reads this annotation to color it. It is hidden once
     * the viewer follows the anchor or turns on reminders.
     */
    @TextColor(textColorDay = -723724, textColorNight = -723724, bgColorDay = -2141871, bgColorNight = -2141871)
    public TextView tvFocus;

    /**
     * Room-entry response stored statically so that the static initLingGirlView can read it; every
     * reader uses only getData().get(0), so the response must hold at least one entry. It stays
     * null until gotoLiveSetData runs, and several click paths check it for null first.
     */
    private static GoToLiveRes mGoToLiveRes;
    /**
     * Created once in onViewCreated and cleared in onDestroy; goneComment calls hide on it, so the
     * comment bar must not be closed after destroy.
     */
    public EmotionInputDetector mDetector;
    public ClassicFragment mClassicFragment;
    /**
     * Send button handed back by the gift dialog with each send; the fish dialog's dismiss
     * listener makes it visible again.
     */
    Button mBtnGiftSend;
    View rootView;
    ViewStub vs_size_change_player;
    private Animation mHeadShowAction;
    private Animation mHeadHiddenAction;
    private Animation mFootShowAction;
    private Animation mChatShowAction;
    private Animation mChatHiddenAction;
    private Animation mFootHiddenAction;
    private SwitchCompat switchRemind;
    /**
     * Static chat identity: userName is the member name sent with each chat message, and
     * myUsername is filled with the same value.
     */
    private static String myUsername;
    private static String userName;
    private static String sysMsgTop;
    private static String noticeColor;
    private static String mAnchorName = "";
    /**
     * Mute flag shared by every instance: set from room data in gotoLiveSetData, set to true by
     * actionInActiveUser for the current user, and checked before any text is sent.
     */
    private static boolean gag = false;
    private Boolean isHeadFootShow = true;
    private List<Fragment> listFragments = new ArrayList<>();
    private List<String> listTitles = new ArrayList<>();
    private SuperSoundPageAdapter adapterPage;
    LinearLayout ll_player;
    StreamMediaPlayerView playerView;
    /**
     * Chooses which dialog handleGiftListData opens and which dialog class's catFoodMinus handles
     * a send result; this class sets only TYPE_FISH.
     */
    private int clickGiftListType;
    /**
     * Taken from the activity's static field when the fragment is constructed, so a conversation
     * id set on the activity later is not seen here.
     */
    private String conversationId = LiveAudienceViewActivityNew.conversationId;
    private String mAnchorId = "";
    /**
     * Formatted daily gift total passed to the gift record screens; the gift record tap does
     * nothing while it is null or empty, that is before gotoLiveSetData has run.
     */
    private static String postDaliayCatFood;
    /**
     * Cached gift dialogs; the gift button reuses dialogFish unless isNeedRefreshGiftList asks for
     * a reload, and onDestroy dismisses both and clears them.
     */
    Dialog dialogFish;
    Dialog dialogCat;
    private MaterialDialog myMaterialDialog;
    /**
     * Member level sent as a string with every chat message; sendMessage falls back to
     * UserHelper.getLevel when it is still 0, and actionUpdateLevel replaces it when the current
     * user levels up.
     */
    private static int myMemberLevel;
    /**
     * Tracks whether the comment bar is open; visibleComment sets it and goneComment clears it,
     * and icon_up and img_live_comment branch on it.
     */
    private boolean isShowComment = false;
    /**
     * Runs the 100 ms retries of initLateral and play; onDestroy removes every pending callback so
     * that no retry runs on a destroyed view.
     */
    private Handler initLateralHandler = new Handler();
    /**
     * Set when the viewer jumps to another room. isChangeUrlChat makes the next onDestroy skip the
     * LeanCloud and chat teardown (it is reset there), and stateQuitChatRoomSuccess re-registers
     * while it is set.
     */
    public static boolean isChangeUrl = false;
    public static boolean isChangeUrlChat = false;
    /**
     * Static flag that makes the next gift button tap request the gift list again instead of
     * showing the cached dialog; it is raised when VIP status or cat food changes and when the
     * free danmu run out.
     */
    public static boolean isNeedRefreshGiftList;
    /**
     * Swallows one remind-switch callback: a failed open or stop request sets it before reverting
     * the switch, so the revert does not send a second request.
     */
    private boolean flag = false;
    /**
     * Hint shown when no free danmu are left, and mDanmuStock is the count of free danmu shown in
     * the hint, for example 3 gives the hint 3条免费弹幕.
     */
    private String danmuDesc;
    private int mDanmuStock;
    public String mVipType;
    /**
     * Id passed to the last followFriend call; handleSubData subscribes to push for this id when
     * the follow succeeds, so two quick follows of different members leave only the later id.
     */
    private String focusId;
    private static final int TYPE_FISH = 1;
    private static final int TYPE_CAT = 2;
    DanmakuActionManager danmakuActionManager;
    /**
     * Both gift dialog listeners keep the dialog's send button and forward the choice to SendGift;
     * the fish and cat versions do the same thing.
     */
    private DialogLiveGiftListFish.DiaologLiveGiftClickListener onItemClcListenerFish = new DialogLiveGiftListFish.DiaologLiveGiftClickListener() {
        @Override
        public void onSendGiftClick(String sendType, int num, Button mBtnGiftSend, String lucky, String mHitCombo) {
            LiveChatFragment.this.mBtnGiftSend = mBtnGiftSend;
            SendGift(sendType, num, lucky, mHitCombo);
        }
    };

    private DialogLiveGiftListCat.DiaologLiveGiftClickListener onItemClcListenerCat = new DialogLiveGiftListCat.DiaologLiveGiftClickListener() {
        @Override
        public void onSendGiftClick(String sendType, int num, Button mBtnGiftSend, String lucky, String mHitCombo) {
            LiveChatFragment.this.mBtnGiftSend = mBtnGiftSend;
            SendGift(sendType, num, lucky, mHitCombo);
        }
    };
    /**
     * Count of the most recent gift send request, handed to catFoodMinus together with the
     * server's use and stock numbers when the reply comes back.
     */
    private int sendGiftNum;
    /**
     * Text kept between a danmu or @ request and its server reply, because the reply carries no
     * text and the LeanCloud message is only sent after the server accepts it.
     */
    private String mMessage = "";

    /**
     * Asks for confirmation, then reports the current room with the type "rl" and the activity's
     * roomId; handleReportData shows the server's message.
     */
    ReportListener reportListener = new ReportListener() {
        @Override
        public void report() {
            new MaterialDialog.Builder(getContext())
                    .title("提示")
                    .content("是否确定要举报此直播间")
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            ApiClient.getInstance(getContext()).report(getActivity(), LiveChatFragment.class, "rl",
                                    LiveAudienceViewActivityNew.roomId, "", "");
                        }
                    })
                    .show();
        }
    };

    /**
     * Tap on a shop purchase in the gift bar: logged-in users go to the live shop for this anchor
     * and room, all others to login. actionLiveRoomBuy installs it as GiftAnimBar's static
     * handler.
     */
    GiftAnimBar.OnClickShopGiftView mOnClickShopGiftView = new GiftAnimBar.OnClickShopGiftView() {
        @Override
        public void OnClick() {
            if (UserHelper.isLogin()) {
                LiveShopActivity.gotoLiveShopActivity(getActivity(), mAnchorName, mAnchorId, LiveAudienceViewActivityNew.roomId);
            } else {
                LoginActivity.gotoLoginActivity(getActivity());
            }
        }
    };

    public LiveChatFragment() {
    }

    /**
     * One click handler for all bound views, dispatched on the view id; ids without a case are
     * ignored.
     */
    @OnClick({R.id.rel_new_msg, R.id.img_live_comment, R.id.text_chat_send, R.id.icon_up, R.id.img_gift_button,
            R.id.img_live_close, R.id.root_layout, R.id.rel_live_content, R.id.img_live_avatar,
            R.id.rlayout_people_num, R.id.tv_focus, R.id.rl_invite_anchor, R.id.rel_at_msg, R.id.img_live_shop, R.id.rlayout_gift_record, R.id.rlayout_ling_girl})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rlayout_ling_girl:
                // actType is set only by initLingGirlView: ACT_VOTE sends a praise for the anchor,
                // ACT_OTHER opens the activity page only when the room's active URL is non-empty,
                // and 0 does nothing.
                switch (actType) {
                    case 1:
                        ApiClient.getInstance(getContext()).praiseActivity(getActivity(), LiveChatFragment.class, mAnchorId);
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(mGoToLiveRes.getData().get(0).getActiveUrl())) {
                            ShopWebActivity.gotoShopWebActivity(getActivity(), mGoToLiveRes.getData().get(0).getActivity().getActivityUrl(), mGoToLiveRes.getData().get(0).getActivity().getActivityName());
                        }
                        break;
                }
                break;
            case R.id.icon_up:
                // While the comment bar is open, this tap only closes it; otherwise the options
                // popup opens, and only when room data exists, because its quality option reads
                // mGoToLiveRes.
                if (!isShowComment) {
                    if (mGoToLiveRes == null) {
                        break;
                    }
                    mLiveAudienceUpPopupWindow = new LiveAudienceUpPopupWindow(getContext(), mOnChildViewClickListener);
                    mLiveAudienceUpPopupWindow.showShareWindow(mGoToLiveRes.getData().get(0).getCanRateChange());
                    mLiveAudienceUpPopupWindow.showAtLocation(rel_live_content, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    goneComment();
                }
                break;
            case R.id.rlayout_gift_record:
                if (!TextUtils.isEmpty(postDaliayCatFood)) {
                    // Gift record and online fans both pick a landscape or portrait screen from
                    // the activity's current orientation.
                    if (!LiveAudienceViewActivityNew.checkOrientationIsVertical()) {
                        GiftRecordHorizontalActivity.gotoGiftRecordHorizontalActivityForResult(getActivity(), LiveAudienceViewActivityNew.mAnchorId, postDaliayCatFood, getActivity());
                    } else {
                        GiftRecordActivity.gotoGiftRecordActivityForResult(getActivity(), LiveAudienceViewActivityNew.mAnchorId, postDaliayCatFood, getActivity());
                    }
                }
                break;
            case R.id.rlayout_people_num:
                if (!LiveAudienceViewActivityNew.checkOrientationIsVertical()) {
                    OnlineFansHorizontalActivity.gotoOnlineFansHorizontalActivityForResult(getActivity(), LiveAudienceViewActivityNew.mAnchorId, getActivity());
                } else {
                    OnlineFansActivity.gotoOnlineFansActivityForResult(getActivity(), LiveAudienceViewActivityNew.mAnchorId, getActivity());
                }
                break;
            case R.id.root_layout:
                // In portrait a tap on the background toggles the header and footer; in landscape
                // it hides the keyboard and the comment bar.
                if (LiveAudienceViewActivityNew.getOrientationIsVertical()) {
                    ShowandgoneHeeadFoot();
                } else {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // hideSoftInputFromWindow returns true only when a keyboard was really hidden,
                    // and only then is closeKeybord called as well.
                    if (imm.hideSoftInputFromWindow(edit_chat_text.getWindowToken(), 0)) {
                        closeKeybord(edit_chat_text, getContext());
                    }
                    rel_live_comment.setVisibility(View.GONE);
                }
                break;
            case R.id.img_live_avatar:
                // The dialog is shown at once and filled later: the getAnchorDetail reply reaches
                // handleAnchorDetailData, which looks up the views inside this dialog's content
                // view.
                ApiClient.getInstance(getContext()).getAnchorDetail(LiveChatFragment.class, mAnchorId);
                AvatarDialog.getInstance().showAnchorDialog(getActivity(), mAnchorId);
                break;
            case R.id.rel_live_content: {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus = getActivity().getCurrentFocus();
                // Nothing may have focus, in which case there is no window token to hide the
                // keyboard from.
                if (currentFocus != null) {
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                break;
            }
            case R.id.img_gift_button:
                // Marks the fish list as the target, clears the gift red dot, and shows the cached
                // dialog only when the dialog and gift data both exist and no refresh is pending;
                // otherwise the list is requested and handleGiftListData builds and shows the
                // dialog.
                clickGiftListType = TYPE_FISH;
                UserHelper.saveIsNeedRefreshLiveGift(false);
                red_point_gift.setVisibility(View.INVISIBLE);
                if (dialogFish != null && myLiveGift != null && !isNeedRefreshGiftList) {
                    dialogFish.show();
                } else {
                    ApiClient.getInstance(getContext()).getLiveGifts(getClass());
                }
                goneComment();
                break;
            case R.id.img_live_close:
                // Frees the shared chat data and adds one to the saved count of closed rooms
                // before finishing the host activity.
                LogUtils.Logger.log("background sound :: img_live_close getActivity () " + getActivity());
                LiveChatManager.getInstance().freedData();
                UserHelper.saveCurrentCloseRoomCount(UserHelper.getCurrentCloseRoomCount() + 1);
                if (!mDetector.handleBackPress()) {
                }
                getActivity().finish();
                break;
            case R.id.rel_new_msg:
                LiveChatManager.getInstance().scrollToNewestMsg(relNewMsg, recyclerChat);
                break;
            case R.id.rel_at_msg:
                LiveChatManager.getInstance().scrollToNewestAtMsg(rel_at_msg, recyclerChat);
                break;
            case R.id.tv_focus:
                // Follows the anchor; focusId is remembered so the success reply in handleSubData
                // can subscribe to push for the same id.
                ApiClient.getInstance(getContext()).followFriend(getActivity(), getClass(), LiveAudienceViewActivityNew.mAnchorId);
                focusId = LiveAudienceViewActivityNew.mAnchorId;
                break;
            case R.id.rl_invite_anchor:
                // The switch happens only when the small player is playing, has reported ready and
                // a network is up. The host is finished and a new audience screen is opened for
                // the linked room, and both change flags are set so that onDestroy leaves the
                // LeanCloud and chat state alone.
                if (littleJSVideoPlayFragment.isPlaying() && lillteVideoPlayerHasOnREady && ConnectivityUtils.isAnyNetworkConnected(getContext())) {
                    getActivity().finish();
                    LiveAudienceViewActivityNew.gotoLiveAudienceViewActivity(getActivity(), inviteRoomId, inviteLiveConversationId,
                            inviteAnchorAvatar, inviteAnchorId, inviteLiveCover, "V");
                    LogUtils.Logger.log("ChangeLiveRoom>>>>>>>>>>>>>>>");
                    LeanCloudManager.getInstance().unRegister();
                    LiveChatManager.getInstance().freedData();
                    isChangeUrl = true;
                    isChangeUrlChat = true;
                }
                break;
            case R.id.text_chat_send:
                // Same rule as the keyboard send action: a muted user gets a toast, blank text
                // after trimming is ignored, and the box is cleared only after sendMessage has
                // run.
                if (!gag) {
                    String message = edit_chat_text.getText().toString().trim();
                    if (!"".equals(message)) {
                        sendMessage(message);
                        edit_chat_text.setText("");
                    }
                } else {
                    ToastUtils.showShort("你已被禁言！");
                }
                break;
            case R.id.img_live_comment:
                // Commenting needs a non-empty user id; null or "" sends the user to login
                // instead.
                if (UserHelper.getUserId() != null && !"".equals(UserHelper.getUserId())) {
                    if (!isShowComment) {
                        visibleComment();
                    } else {
                        goneComment();
                    }
                } else {
                    LoginActivity.gotoLoginActivity(getActivity());
                }
                break;
            case R.id.img_live_shop:
                // Clears the shop red-dot flag before the login check, so the dot goes away even
                // when the user is sent to login.
                UserHelper.saveIsNeedRefreshLiveMall(false);
                red_point_live_shop.setVisibility(View.INVISIBLE);
                if (UserHelper.isLogin()) {
                    LiveShopActivity.gotoLiveShopActivity(getActivity(), mAnchorName, mAnchorId, LiveAudienceViewActivityNew.roomId);
                } else {
                    LoginActivity.gotoLoginActivity(getActivity());
                }
                break;
        }
    }

    /**
     * The edit box is made focusable and given focus before showSoftInput, because the keyboard is
     * shown only for a view that has focus.
     */
    private void visibleComment() {
        rel_live_comment.setVisibility(View.VISIBLE);
        edit_chat_text.setVisibility(View.VISIBLE);
        text_chat_send.setVisibility(View.VISIBLE);
        edit_chat_text.setFocusable(true);
        edit_chat_text.setFocusableInTouchMode(true);
        edit_chat_text.requestFocus();
        InputMethodManager imm = (InputMethodManager) edit_chat_text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit_chat_text, 0);
        isShowComment = true;
    }

    /**
     * Closes the comment bar, the soft keyboard and the emotion panel together and clears
     * isShowComment; it needs mDetector, which exists from onViewCreated until onDestroy.
     */
    private void goneComment() {
        rel_live_comment.setVisibility(View.GONE);
        closeKeybord(edit_chat_text, getContext());
        mDetector.hide();
        isShowComment = false;
    }

    /**
     * rateType starts as RATE_HD; gotoLiveSetData sets RATE_FLUENCY when the room reports
     * getCanRateChange() as "N", and onClickResolution toggles between the two.
     */
    private static final int RATE_FLUENCY = 1;
    private static final int RATE_HD = 2;
    private String currentLittleVideoUrl;
    private String inviteLiveConversationId;
    private String inviteRoomId;
    private String inviteAnchorId;
    private String inviteLiveCover;
    private String inviteAnchorAvatar;
    private boolean isLandscape;
    /**
     * Listener of the linked anchor's small player: when it is ready, the invite overlay appears,
     * the loading and status views hide, and the ready flag that the overlay tap checks is set.
     */
    private TurVideoI.VideoPlayListener videoListener = new TurVideoI.VideoPlayListener() {
        @Override
        public void readyToPlay() {
            LogUtils.Logger.log("onReady");
            lillteVideoPlayerHasOnREady = true;
            rlInviteAnchor.setVisibility(View.VISIBLE);
            imgLoading.setVisibility(View.INVISIBLE);
            tvStatus.setVisibility(View.INVISIBLE);
        }

        @Override
        public void playInterrupt() {

        }
    };

    /**
     * Starts the small player from the link fields of the room data. With an empty link URL
     * nothing happens; otherwise a new LittleJSVideoPlayFragment replaces whatever sits in
     * rl_pace_of_exo_player, and the linked room's ids are kept for the overlay tap.
     */
    private void initInviteAnchor(GoToLiveRes goToLiveRes) {
        String url = goToLiveRes.getData().get(0).getLinkLiveUrl();
        currentLittleVideoUrl = url;
        LogUtils.Logger.log("推流地址 " + url);
        if (!TextUtils.isEmpty(url)) {
            String anchorName = goToLiveRes.getData().get(0).getLinkAnchorName();
            // The overlay stays hidden here and is shown only by videoListener.readyToPlay.
            rlInviteAnchor.setVisibility(View.GONE);
            imgLoading.setVisibility(View.INVISIBLE);
            tvStatus.setVisibility(View.INVISIBLE);
            Bundle b = new Bundle();
            b.putString("url", url);
            littleJSVideoPlayFragment = new LittleJSVideoPlayFragment();
            littleJSVideoPlayFragment.setArguments(b);
            littleJSVideoPlayFragment.setVideoPlayListener(videoListener);
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.rl_pace_of_exo_player, littleJSVideoPlayFragment);
            fragmentTransaction.commit();
            littleJSVideoPlayFragment.onShown();
            tvAnotherAnchorName.setText(anchorName);
            inviteAnchorAvatar = goToLiveRes.getData().get(0).getLinkAchorAvatar();
            inviteLiveConversationId = goToLiveRes.getData().get(0).getLinkConversationId();
            inviteAnchorId = goToLiveRes.getData().get(0).getLinkAnchorId();
            inviteLiveCover = goToLiveRes.getData().get(0).getLinkLiveSquareCover();
            inviteRoomId = goToLiveRes.getData().get(0).getLinkRoomId();
        }
    }

    /**
     * Hides the overlay and removes the small player fragment if there is one; the reference is
     * cleared so that a later link starts a fresh fragment.
     */
    private void endInvite() {
        rlInviteAnchor.setVisibility(View.GONE);
        if (littleJSVideoPlayFragment != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(littleJSVideoPlayFragment);
            fragmentTransaction.commit();
            littleJSVideoPlayFragment = null;
        }
    }

    /**
     * Null until a link starts in initInviteAnchor or actionLinkMicSuccess, and null again after
     * endInvite.
     */
    private LittleJSVideoPlayFragment littleJSVideoPlayFragment;
    /**
     * Host activity, cast and stored in onAttach; red bag, quality and attend state are read and
     * written through it.
     */
    private LiveAudienceViewActivityNew liveAudienceViewActivityNew;
    private boolean lillteVideoPlayerHasOnREady = false;
    private ShareWhitePopupWindow shareWhitePopupWindow;
    private int rateType = RATE_HD;
    /**
     * Static views assigned with findViewById in onViewCreated so the static initLingGirlView and
     * gotoLiveSetData can reach them; the next instance's onViewCreated overwrites them.
     */
    static ImageView img_ling_girl;
    static ImageView img_live_share;
    static RelativeLayout rlayout_ling_girl;
    private MyLiveGiftRes myLiveGift;
    /**
     * actType holds one of these values after initLingGirlView, or 0 when no activity entry
     * applies, and the rlayout_ling_girl tap dispatches on it.
     */
    private static final int ACT_VOTE = 1;
    private static final int ACT_OTHER = 2;
    private static int actType = 0;
    /**
     * Running gift total of the day, from the room data's cat count plus each gift and danmu
     * weight that arrives, shown through WeightFormat.formatGrams.
     */
    private static long dailyCatFood;
    static TextView text_live_people_num;
    static TextView text_live_gift_record;
    static TextView txt_ling_girl;
    static TextView tvAnchorName;

    private SharePopupWindow share;

    private LiveAudienceUpPopupWindow mLiveAudienceUpPopupWindow;


    /**
     * Shows the activity entry from the room's activity data. isShow "Y" with isVote "N" gives
     * ACT_OTHER and shows the vote count only when it is non-zero; isShow "Y" with isVote "Y"
     * needs the anchor to be a competitor and gives ACT_VOTE; isShow "P" with a competitor gives
     * ACT_OTHER without a count. Every other combination leaves the visibility and actType
     * unchanged.
     */
    public static void initLingGirlView() {
        if (mGoToLiveRes == null) {
            return;
        }
        VoteActivityEntity activity = mGoToLiveRes.getData().get(0).getActivity();
        if (activity == null) {
            return;
        }
        if ("Y".equals(activity.getIsShow())) {
            if ("N".equals(activity.getIsVote())) {
                rlayout_ling_girl.setVisibility(View.VISIBLE);
                actType = ACT_OTHER;
                if (activity.getActivityVote() != 0) {
                    txt_ling_girl.setText(String.valueOf(activity.getActivityVote()));
                }
                Glide.with(rlayout_ling_girl.getContext()).load(activity.getActivityPicUrl()).into(img_ling_girl);
            } else if ("Y".equals(activity.getIsVote()) && "Y".equals(mGoToLiveRes.getData().get(0).getIsActCompetitor())) {
                actType = ACT_VOTE;
                rlayout_ling_girl.setVisibility(View.VISIBLE);
                txt_ling_girl.setText(String.valueOf(activity.getActivityVote()));
                Glide.with(rlayout_ling_girl.getContext()).load(activity.getActivityPicUrl()).into(img_ling_girl);
            }
        } else if ("P".equals(activity.getIsShow()) && "Y".equals(mGoToLiveRes.getData().get(0).getIsActCompetitor())) {
            actType = ACT_OTHER;
            rlayout_ling_girl.setVisibility(View.VISIBLE);
            Glide.with(rlayout_ling_girl.getContext()).load(activity.getActivityPicUrl()).into(img_ling_girl);
        }
    }

    /**
     * Called from onResume so the dots match flags that other screens may have changed while this
     * one was in the background.
     */
    private void initRedPoints() {
        red_point_phiz.setVisibility(UserHelper.getIsNeedRefreshLiveFace() ? View.VISIBLE : View.INVISIBLE);
        red_point_live_shop.setVisibility(UserHelper.getIsNeedRefreshLiveMall() ? View.VISIBLE : View.INVISIBLE);
        red_point_gift.setVisibility(UserHelper.getIsNeedRefreshLiveGift() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Fills the anchor dialog shown from the avatar tap once the detail reply arrives. Only code 1
     * is handled; the first anchor entry is kept in mAnchor for the supporter avatar tap.
     */
    public void handleAnchorDetailData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> beanClass) {
                AnchorRes anchorRes = (AnchorRes) data;
                if (1 == anchorRes.getCode()) {
                    mAnchor = anchorRes.getData().get(0);
                    tvAnchorName.setText(mAnchor.getAnchorName());
                    View contentView = AvatarDialog.getInstance().getContentView();
                    AvatarView imgAvatar = (AvatarView) contentView.findViewById(R.id.img_avatar);
                    TextView tvNickname = (TextView) contentView.findViewById(R.id.txt_nickname);
                    ImageView ivSex = (ImageView) contentView.findViewById(R.id.iv_sex);
                    LevelTextView levelTextView = (LevelTextView) contentView.findViewById(R.id.tv_level);
                    TextView tvUniversity = (TextView) contentView.findViewById(R.id.txt_university_name);
                    TextView tvFocusNum = (TextView) contentView.findViewById(R.id.txt_focus_num);
                    TextView tvFansNum = (TextView) contentView.findViewById(R.id.txt_fans_num);
                    TextView tvAllCatFood = (TextView) contentView.findViewById(R.id.tet_all_catfood);
                    AvatarView avatarViewFemalePost = (AvatarView) contentView.findViewById(R.id.img_avatar_wealthy_fish);
                    final TextView refresh = (TextView) contentView.findViewById(R.id.txt_refuel);
                    ImageView img_honor = (ImageView) contentView.findViewById(R.id.img_honor);
                    final TextView tv_honor_detail = (TextView) contentView.findViewById(R.id.tv_honor_detail);
                    View line1 = contentView.findViewById(R.id.line1);
                    View line2 = contentView.findViewById(R.id.line2);
                    final ProgressBar pb = (ProgressBar) contentView.findViewById(R.id.progress_bar);
                    // Without an honor picture, the honor image and both divider lines are hidden;
                    // the description text and image load still run.
                    if (TextUtils.isEmpty(mAnchor.getHonorPicUrl())) {
                        img_honor.setVisibility(View.GONE);
                        line1.setVisibility(View.GONE);
                        line2.setVisibility(View.GONE);
                    }
                    tv_honor_detail.setText(mAnchor.getHonorDessciptions());
                    Glide.with(getActivity()).load(mAnchor.getHonorPicUrl() + "?imageView2/2/w/200/h/200").into(img_honor);
                    switchRemind = (SwitchCompat) contentView.findViewById(R.id.switch_focus);
                    TextView tvFocusTitle = (TextView) contentView.findViewById(R.id.tv_focus);
                    if (switchRemind != null) {
                        // Viewers do not see a reminder switch on their own room.
                        if (UserHelper.getUserId().equals(mAnchorId)) {
                            tvFocusTitle.setVisibility(View.GONE);
                            switchRemind.setVisibility(View.GONE);
                        } else {
                            tvFocusTitle.setVisibility(View.VISIBLE);
                            switchRemind.setVisibility(View.VISIBLE);
                        }
                    }
                    // Only the exact string "false" leaves the switch off; any other value, null
                    // included, turns it on.
                    if ("false".equals(mAnchor.getOpenPush())) {
                        switchRemind.setChecked(false);
                    } else {
                        switchRemind.setChecked(true);

                    }
                    // The listener is attached after the initial setChecked, so filling the dialog
                    // sends no remind request; a later toggle opens or stops reminders unless flag
                    // marks the change as a revert.
                    switchRemind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (flag) {
                                flag = false;
                            } else {
                                if (isChecked) {
                                    ApiClient.getInstance(getContext()).openRemind(LiveChatFragment.class, mAnchorId);
                                    tvFocus.setVisibility(View.GONE);
                                } else {
                                    ApiClient.getInstance(getContext()).stopRemind(LiveChatFragment.class, mAnchorId);
                                }
                            }
                        }
                    });
                    if ("Y".equals(mAnchor.getIsYcCompetitor())) {
                        refresh.setVisibility(View.VISIBLE);
                    } else {
                        refresh.setVisibility(View.GONE);
                    }

                    // "M" and "W" pick the sex icon; any other value leaves the image as it was.
                    if ("M".equals(mAnchor.getAnchorSex())) {
                        ivSex.setImageResource(R.drawable.boy_blue);
                    } else if ("W".equals(mAnchor.getAnchorSex())) {
                        ivSex.setImageResource(R.drawable.girl_red);
                    }
                    levelTextView.setLevelStr(String.valueOf(mAnchor.getAnchorLv()));
                    levelTextView.setVisibility(View.VISIBLE);
                    avatarViewFemalePost.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the supporter avatar opens BlacklistActivity for the
                            // supporter id of the anchor detail kept in mAnchor.
                            BlacklistActivity.gotoBlackListActivityForResult(getActivity(), mAnchor.getSupportId(), getActivity());
                        }
                    });

                    imgAvatar.setAvatarView(mAnchor.getAnchorAvatar(),
                            mAnchor.getMarkUrl(), "", mAnchor.getAnchorSex());
                    LogUtils.Logger.log("MarkUrl》》》》》》》  " + mAnchor.getMarkUrl());
                    avatarViewFemalePost.setAvatarView(mAnchor.getSupportAvatar(), mAnchor.getSupportMarkUrl(), mAnchor.getSupportId());
                    tvNickname.setText(mAnchor.getAnchorName());
                    tvUniversity.setText(mAnchor.getUniversityName());
                    tvFocusNum.setText(Html.fromHtml("<u>" + mAnchor.getAttentions() + "</u>"));
                    tvFansNum.setText(Html.fromHtml("<u>" + mAnchor.getFanses() + "</u>"));
                    tvAllCatFood.setText(mAnchor.getIncreaseCatInfo());
                    pb.setVisibility(View.GONE);
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    private Anchor mAnchor;

    /**
     * Tags this fragment's network requests with its class, the same class every handler here
     * compares against event.getUIClass().
     */
    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(getClass());
    }

    /**
     * Applies the room-entry response; it must run after onViewCreated because it writes the
     * static views found there. The order matters: mGoToLiveRes is stored before initLingGirlView
     * and initInviteAnchor read it.
     */
    public void gotoLiveSetData(GoToLiveRes goToLiveRes) {
        AvatarDialog.getInstance().dimissDialog();
        LiveChatFragment.mGoToLiveRes = goToLiveRes;
        mVipType = goToLiveRes.getData().get(0).getVipType();
        danmuDesc = goToLiveRes.getData().get(0).getDanmuDesc();
        mDanmuStock = goToLiveRes.getData().get(0).getDanmuStock();
        // A null danmu description becomes "" before it reaches the hint, and each call builds a
        // new danmaku manager and switch listener.
        initFishChatDanmu(danmuDesc == null ? "" : danmuDesc);
        sysMsgTop = goToLiveRes.getData().get(0).getNoticeText();
        noticeColor = goToLiveRes.getData().get(0).getNoticeColor();
        userName = goToLiveRes.getData().get(0).getMemberName();
        gag = goToLiveRes.getData().get(0).getGag();
        dailyCatFood = goToLiveRes.getData().get(0).getCat();
        text_live_gift_record.setText(WeightFormat.formatGrams(dailyCatFood));
        postDaliayCatFood = WeightFormat.formatGrams(dailyCatFood);
        myUsername = goToLiveRes.getData().get(0).getMemberName();
        mAnchorName = mGoToLiveRes.getData().get(0).getAnchorName();
        tvAnchorName.setText(mGoToLiveRes.getData().get(0).getAnchorName());
        // A numeric UV such as "123.0" is parsed and shown as 123人, dropping the fraction; a
        // non-numeric UV is shown as is followed by 人.
        if (DeviceUtils.isDouble(mGoToLiveRes.getData().get(0).getUv())) {
            int numUV = (int) Double.parseDouble(mGoToLiveRes.getData().get(0).getUv());
            text_live_people_num.setText(numUV + "人");
        } else {
            text_live_people_num.setText(mGoToLiveRes.getData().get(0).getUv() + "人");
        }
        // The system notice goes into the chat only in portrait.
        if (LiveAudienceViewActivityNew.checkOrientationIsVertical()) {
            LiveChatManager.getInstance().addSystemMsg(noticeColor, sysMsgTop);
        }
        if (goToLiveRes.getData().get(0).isAttend()) {
            tvFocus.setVisibility(View.GONE);
        } else {
            tvFocus.setVisibility(View.VISIBLE);
        }
        myMemberLevel = goToLiveRes.getData().get(0).getMemberLevel();
        // The saved level is raised only when one is already stored: stored 5 with room level 7
        // saves 7, while a stored 0 is never updated here.
        if (myMemberLevel >= UserHelper.getLevel() && UserHelper.getLevel() != 0) {
            UserHelper.setLevel(myMemberLevel);
        }
        initLingGirlView();
        img_live_avatar.setAvatarView(LiveAudienceViewActivityNew.mAnchorAvatar, goToLiveRes.getData().get(0).getMarkUrl(), "");
        LogUtils.Logger.log("AvatarUrl>>>>>>>>>>>> " + LiveAudienceViewActivityNew.mAnchorAvatar + "?imageView2/2/w/200/h/200");
        LogUtils.Logger.log("MarkUrl>>>>>>>>>>>> " + goToLiveRes.getData().get(0).getMarkUrl());
        initInviteAnchor(mGoToLiveRes);
        // Only "N" forces the fluent rate; any other value, null included, starts in HD.
        if ("N".equals(mGoToLiveRes.getData().get(0).getCanRateChange())) {
            rateType = RATE_FLUENCY;
        } else {
            rateType = RATE_HD;
        }
    }

    /**
     * Frees the shared chat data, then rebuilds the chat list for the given anchor. The shop
     * button is made visible only when the viewer is not the anchor, and it is never hidden here.
     */
    private void initVerticalScreen(String mAnchorId, boolean isFist) {
        LiveChatManager.getInstance().freedData();
        LiveChatManager.getInstance().initOrientationChatList(edit_chat_text, ll_chat,
                getActivity(), getClass(), recyclerChat, relNewMsg,
                tvComingMsg, mAnchorId, false, rel_live_comment, null, isFist);
        if (mAnchorId != null) {
            if (!mAnchorId.equals(UserHelper.getUserId())) {
                img_live_shop.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * On a later call the old registration is dropped first, so that two conversations do not
     * deliver messages at once; the first call only registers.
     */
    private void initConversation(String conversationId, boolean isFirst) {
        if (!isFirst) {
            LeanCloudManager.getInstance().unRegister();
        }
        LeanCloudManager.getInstance().register(this, this, conversationId);
    }

    /**
     * Loads the header, footer and chat slide animations and clears any entry banners left in the
     * shared InRoomBannerManager.
     */
    private void initAnimations() {
        mHeadShowAction = AnimationUtils.loadAnimation(getContext(), R.anim.push_top_in);
        mHeadHiddenAction = AnimationUtils.loadAnimation(getContext(), R.anim.push_top_out);
        mFootShowAction = AnimationUtils.loadAnimation(getContext(), R.anim.push_under_in);
        mChatShowAction = AnimationUtils.loadAnimation(getContext(), R.anim.slid_in_left);
        mChatHiddenAction = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out);
        mFootHiddenAction = AnimationUtils.loadAnimation(getContext(), R.anim.push_under_out);
        InRoomBannerManager.getInstance().clear();
    }


    /**
     * Routes a gift message: full-screen flash gifts play as a GIF, other flash gifts as a big
     * animation, and gifts without flash feed the combo bar. Every path adds the gift's weight to
     * the daily total. Nothing happens once the fragment is detached.
     */
    private void setGiftData(Map<String, Object> attrs, AVIMTextMessage message) {
        if (!isDetached()) {
            Log.e("", "attrs===>" + attrs.toString());
            LiveGift liveGift = LiveAnimationManager.getInstance().initLiveGift(attrs);
            if (NetResponseType.equalsY(getAttribute(attrs.get("isHasFlash")))
                    && NetResponseType.equalsY(getAttribute(attrs.get("isFullscreen")))) {
                LiveAnimationManager.getInstance().showGifFirst(liveGift);
                // For flash gifts the chat line is added only in portrait.
                if (LiveAudienceViewActivityNew.checkOrientationIsVertical()) {
                    addChatItem(message);
                }
            } else if (NetResponseType.equalsY(getAttribute(attrs.get("isHasFlash")))) {
                LiveAnimationManager.getInstance().showBigAnimalFirst(liveGift);
                if (LiveAudienceViewActivityNew.checkOrientationIsVertical()) {
                    addChatItem(message);
                }
            } else {
                GiftBean giftBean;
                String leanColudUserName = getAttribute(attrs.get("membername"));
                String leanColudUserLevel = getAttribute(attrs.get("name"));
                String leanColudUserAvtar = getAttribute(attrs.get("memberavatar"));
                String leanColudGiftAvtar = getAttribute(attrs.get("giftPic"));
                String giftNum = getAttribute(attrs.get("giftNum"));
                // Start of a combo: a new bar item with no chat line.
                if ("Y".equals(getAttribute(attrs.get("isStartCombo"))) && "Y".equals(getAttribute(attrs.get("isCombo")))) {
                    giftBean = GiftManager.getGiftNewBatter(leanColudUserName, 1, leanColudUserLevel, leanColudUserAvtar, leanColudGiftAvtar, 0, "", 0);
                } else if ("Y".equals(getAttribute(attrs.get("isCombo")))) {
                    // For the current user's own combo, the countdown in the fish gift dialog is
                    // restarted.
                    if (UserHelper.getUserId().equals(getAttribute(attrs.get("memberid")))) {
                        DialogLiveGiftListFish.mCountDownBatterHelper.start();
                    }
                    // giftNum must parse as an integer. For "5" the bar gets a new item offset by
                    // 4 plus a chat line; for "1" a plain combo item without a chat line is used.
                    if (Integer.valueOf(giftNum) != 1) {
                        giftBean = GiftManager.getGiftNewBatter(leanColudUserName, 1, leanColudUserLevel, leanColudUserAvtar, leanColudGiftAvtar, 0, ""
                                , Integer.valueOf(giftNum) - 1);
                        addChatItem(message);
                    } else {
                        giftBean = GiftManager.getGiftCommonBatter(leanColudUserName, 1, leanColudUserLevel, leanColudUserAvtar, leanColudGiftAvtar, 0, "");
                    }
                } else {
                    // A gift without combo gets a new bar item and a chat line.
                    giftBean = GiftManager.getGiftNewBatter(leanColudUserName, 1, leanColudUserLevel, leanColudUserAvtar, leanColudGiftAvtar, 0, "", 0);
                    addChatItem(message);
                }
                GiftManager.getInstance().addGiftBean(giftBean);
            }
            // Gift count times its calculate number, cut to a long: 3 gifts worth 10 each add 30.
            dailyCatFood += (long) (liveGift.getGiftNum() * liveGift.getCalculateNum());
            text_live_gift_record.setText(WeightFormat.formatGrams(dailyCatFood));
            postDaliayCatFood = WeightFormat.formatWeight((double) dailyCatFood);
        }
    }

    /**
     * The host must be LiveAudienceViewActivityNew, or the cast throws. The anchor id is copied
     * here, before onViewCreated uses it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.liveAudienceViewActivityNew = (LiveAudienceViewActivityNew) activity;
        mAnchorId = LiveAudienceViewActivityNew.mAnchorId;
    }

    @Override
    public void onError(int status, String msg) {

    }

    /**
     * LeanCloud reports the end of the session, and the host activity is closed.
     */
    @Override
    public void onFinish(int status) {
        getActivity().finish();
    }

    /**
     * After joining the chat room the server is told about the entry; the room info request goes
     * out only for logged-in users.
     */
    @Override
    public void stateJoinChatRoomSuccess() {
        ApiClient.getInstance(getContext()).enterRoom(getClass(), mAnchorId);
        if (UserHelper.isLogin()) {
            ApiClient.getInstance(getContext()).sendGoToLiveRoomInfo(getClass(), LiveAudienceViewActivityNew.roomId);
        }
    }

    @Override
    public void stateJoinChatRoomFail() {

    }

    @Override
    public void hideViews() {
    }

    @Override
    public void restoreViews() {
    }

    /**
     * Forwards key events to the player once initLateral has created it; before that they are
     * dropped.
     */
    public void dispatchKeyEvent(KeyEvent event) {
        if (playerView != null) {
            playerView.dispatchKeyEvent(event);
        }
    }

    /**
     * The inflated root is kept in rootView because initLateral later looks up the ViewStub inside
     * it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_live_chat, this);
        return rootView;
    }

    /**
     * Waits until the fragment is visible, checking every 100 ms, then inflates the player stub
     * once. After inflation the stub leaves the hierarchy, so this method should finish only once
     * per view.
     */
    public void initLateral(final TurVideoI.VideoPlayListener videoPlayListener, final StreamMediaPlayerView.ScreenChangeListener screenChangeListener) {
        if (!isVisible()) {
            initLateralHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initLateral(videoPlayListener, screenChangeListener);
                }
            }, 100);
        } else {
            vs_size_change_player = (ViewStub) rootView.findViewById(R.id.vs_size_change_player);
            ll_player = (LinearLayout) vs_size_change_player.inflate();
            final View space = ll_player.findViewById(R.id.space);
            playerView = (StreamMediaPlayerView) ll_player.findViewById(R.id.stream_player_view);
            playerView.setVideoPlayListener(videoPlayListener);
            // Wraps the caller's listener: on each screen size change the spacer, bottom bar,
            // animation layers, red wallet area and gift animation area follow visible, while the
            // big gift and server notice views are always hidden.
            playerView.setScreenChangeListener(new StreamMediaPlayerView.ScreenChangeListener() {
                @Override
                public void screenChange(boolean visible) {
                    LogUtils.Logger.log("changeSmall===>" + visible);
                    space.setVisibility(visible ? View.VISIBLE : View.GONE);
                    screenChangeListener.screenChange(visible);
                    ll_bottom.setVisibility(visible ? View.VISIBLE : View.GONE);
                    LiveAnimationManager.getInstance().setLiveBigAnimVisible(visible);
                    LiveAnimationManager.getInstance().setLiveGIFAnimVisible(visible);
                    LiveAnimationManager.getInstance().setLiveServerNoticeVisible(visible);
                    if (liveAudienceViewActivityNew.randomRedWalletArea != null) {
                        liveAudienceViewActivityNew.randomRedWalletArea.setVisible(visible);
                    }
                    img_gift_big.setVisibility(View.GONE);
                    text_big_gift.setVisibility(View.GONE);
                    rlayout_server_notice.setVisibility(View.GONE);
                    rootView.findViewById(R.id.ll_gift_anim).setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            });
            playerView.setPlayConfig(true, 0, 4);
            playerView.setPlayerViewCallback(this);
        }
    }

    /**
     * Getter and setter of the static room-change flag, shared by every instance.
     */
    public boolean isChangeUrl() {
        return isChangeUrl;
    }

    public void setChangeUrl(boolean changeUrl) {
        isChangeUrl = changeUrl;
    }

    /**
     * Open share popups are dismissed on rotation, and isLandscape records the new orientation;
     * onClickLiveShare uses it to pick the popup style.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (share != null && share.isShowing()) {
            share.dismiss();
        }
        if (shareWhitePopupWindow != null && shareWhitePopupWindow.isShowing()) {
            shareWhitePopupWindow.dismiss();
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        }
    }

    /**
     * Stops the player and pending retries, then tears down LeanCloud, chat and animation state
     * unless a room change is in progress. In that case the flag is only reset, because the new
     * screen is taking over. Dialogs are dismissed and the quit-room request is sent last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerView != null) {
            playerView.onDestroy();
        }
        lillteVideoPlayerHasOnREady = false;
        initLateralHandler.removeCallbacksAndMessages(null);
        ShareSDK.stopSDK(getContext());
        LogUtils.Logger.log("destory");
        if (!isChangeUrlChat) {
            LogUtils.Logger.log("UnRegister2>>>>>>>>>>>>>>>");
            LeanCloudManager.getInstance().unRegister();
            LiveChatManager.getInstance().freedData();
            LiveAnimationManager.getInstance().unRegister();
        } else {
            isChangeUrlChat = false;
        }
        if (dialogFish != null) {
            if (dialogFish.isShowing()) {
                dialogFish.dismiss();
            }
            dialogFish = null;
        }
        if (dialogCat != null) {
            if (dialogCat.isShowing()) {
                dialogCat.dismiss();
            }
            dialogCat = null;
        }
        mDetector = null;
        ApiClient.getInstance(getContext()).quitLiveRoom(getActivity(), LiveChatFragment.class, mAnchorId);
    }

    /**
     * Clears any red wallets still shown in the host's wallet area.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (liveAudienceViewActivityNew.randomRedWalletArea != null) {
            liveAudienceViewActivityNew.randomRedWalletArea.clearAll();
        }
    }

    /**
     * Dismisses share popups left open, refreshes the red dots, and registers this fragment with
     * LiveAnimationManager as the source of its views.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (share != null) {
            share.dismiss();
        }
        initRedPoints();
        if (shareWhitePopupWindow != null) {
            shareWhitePopupWindow.dismiss();
        }
        LiveAnimationManager.getInstance().register(this);
        LogUtils.Logger.log("sssss===>onResume");
        LogUtils.Logger.log("background sound :: onResume getActivity () " + getActivity());
    }

    /**
     * Order matters: views are bound first, then the conversation is registered and the chat list
     * built, which both use the bound views. The static views and tvFocus are found by hand after
     * that.
     */
    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        ShareSDK.initSDK(getContext());
        initConversation(conversationId, true);
        initVerticalScreen(mAnchorId, true);
        initAnimations();
        steOnEditorActionListener();
        text_big_gift.setStrokeColor(getResources().getColor(R.color.theme_red));
        text_live_people_num = (TextView) view.findViewById(R.id.text_live_people_num);
        text_live_gift_record = (TextView) view.findViewById(R.id.text_live_gift_record);
        tvFocus = (TextView) view.findViewById(R.id.tv_focus);
        tvAnchorName = (TextView) view.findViewById(R.id.tv_anchor_name);
        rlayout_ling_girl = (RelativeLayout) view.findViewById(R.id.rlayout_ling_girl);
        txt_ling_girl = (TextView) view.findViewById(R.id.txt_ling_girl);
        img_ling_girl = (ImageView) view.findViewById(R.id.img_ling_girl);
        img_live_share = (ImageView) view.findViewById(R.id.img_live_share);
        img_live_avatar.setAvatarView(LiveAudienceViewActivityNew.mAnchorAvatar, "", "");
        TextColorHelper.applyTextColors(getClass(), tvFocus);
//        加载在线名人
        LiveOnlinePeopleManager.getInstance().initOnlinePeople(recyclerOnlinePeople, getActivity(), LiveChatFragment.class, mAnchorId, false);
        mGiftAnimBarTBOTTOM.setPosition(GiftAnimBar.BOTTOM);
        RecentStringFilter.getInstance().clear();
        LiveChatManager.getInstance().setMainlayout(view);
        LiveChatManager.getInstance().setAnchorId(mAnchorId);
        LiveRoomRedPointsManager.getInstance().initRedPoints(red_point_phiz, red_point_live_shop, red_point_gift);

        // The emotion keyboard and its pager are built only once per mDetector, so a second
        // onViewCreated with the detector still set does not add a second emoticon page.
        if (mDetector == null) {
            //创建表情键盘
            mDetector = EmotionInputDetector.create(getActivity())
                    .setEmotionLayout(emotion_layout)
                    .setContentContainer(list)
                    .setSwitchButton(img_phiz)
                    .setEditText(edit_chat_text)
                    .setup();
            setUpEmotionViewPager();
        }
    }

    /**
     * Builds the emoticon pager with a single page of classic emoticons for this anchor, using the
     * host activity's fragment manager.
     */
    private void setUpEmotionViewPager() {
        mClassicFragment = new ClassicFragment();
        mClassicFragment.setAnchorId(mAnchorId);
        listFragments.add(mClassicFragment);
        listTitles.add("表情");
        adapterPage = new SuperSoundPageAdapter(getActivity().getSupportFragmentManager(), listFragments, listTitles);
        mViewPager.setAdapter(adapterPage);
        mViewPager.setCurrentItem(0);
    }


    /**
     * Treats the IME send action or an Enter key as send and consumes it by returning true; other
     * actions go to the default handling.
     */
    private void steOnEditorActionListener() {
        edit_chat_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (!gag) {
                        String message = edit_chat_text.getText().toString().trim();
                        if (!"".equals(message)) {
                            sendMessage(message);
                            edit_chat_text.setText("");
                        }
                    } else {
                        ToastUtils.showShort("你已被禁言！");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Handlers of the options popup, which icon_up opens only after room data exists.
     */
    LiveAudienceUpPopupWindow.OnChildViewClickListener mOnChildViewClickListener = new LiveAudienceUpPopupWindow.OnChildViewClickListener() {
        @Override
        public void onClickH5Entrance() {
            if (mGoToLiveRes != null) {
                String activeUrl = mGoToLiveRes.getData().get(0).getActiveUrl();
                BannerWebViewWithTitleAndHeaderActivity.gotoBannerWebViewWithTitleAndHeaderActivity(getContext(), activeUrl, "", mAnchorId);
            }
        }

        @Override
        public void onClickLiveShare() {
            if (mGoToLiveRes == null) {
                return;
            }
            // Landscape uses SharePopupWindow and portrait ShareWhitePopupWindow; both share the
            // room's picture, text and title, with the current user id added to the share URL as a
            // uid parameter.
            if (isLandscape) {
                share = new SharePopupWindow(getContext(), isLandscape,reportListener);
                share.setPlatformActionListener(mPlatformActionListener);
                ShareModel shareModel = new ShareModel();
                shareModel.setImageUrl(mGoToLiveRes.getData().get(0).getSharePic());
                shareModel.setText(mGoToLiveRes.getData().get(0).getShareContent());
                shareModel.setTitle(mGoToLiveRes.getData().get(0).getShareTitle());
                shareModel.setUrl(mGoToLiveRes.getData().get(0).getShareUrl() + "&uid=" + UserHelper.getUserId());
                share.initShareParams(shareModel);
                share.showShareWindow();
                share.showAtLocation(rel_live_content, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                shareWhitePopupWindow = new ShareWhitePopupWindow(getContext(), isLandscape,reportListener);
                shareWhitePopupWindow.setPlatformActionListener(mPlatformActionListener);
                ShareModel shareModel = new ShareModel();
                shareModel.setImageUrl(mGoToLiveRes.getData().get(0).getSharePic());
                shareModel.setText(mGoToLiveRes.getData().get(0).getShareContent());
                shareModel.setTitle(mGoToLiveRes.getData().get(0).getShareTitle());
                shareModel.setUrl(mGoToLiveRes.getData().get(0).getShareUrl() + "&uid=" + UserHelper.getUserId());
                shareWhitePopupWindow.initShareParams(shareModel);
                shareWhitePopupWindow.showShareWindow();
                shareWhitePopupWindow.showAtLocation(rel_live_content, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

        }

        // Toggles quality by restarting the stream. From HD the URL becomes mStreamUrl + "@" + the
        // room's rate type and the mode becomes fluent; from fluent the plain mStreamUrl is played
        // and the mode becomes HD. It is refused when the room forbids changes or no stream URL is
        // known.
        @Override
        public void onClickResolution(ImageView imageView, TextView textView) {
            if ("N".equals(mGoToLiveRes.getData().get(0).getCanRateChange()) || TextUtils.isEmpty(LiveAudienceViewActivityNew.mStreamUrl)) {
                ToastUtils.showShort("当前不能切换清晰度");
                return;
            }
            LiveAudienceViewActivityNew activity = (LiveAudienceViewActivityNew) getActivity();
            if (activity.changeRateProgress != null) {
                activity.changeRateProgress.show();
            }
            if (rateType == RATE_FLUENCY) {
                imageView.setImageResource(R.drawable.icon_qingxi);
                rateType = RATE_HD;
                activity.isChangeRate = true;
                String playUrl = LiveAudienceViewActivityNew.mStreamUrl;
                activity.play(playUrl);
            } else if (rateType == RATE_HD) {
                imageView.setImageResource(R.drawable.icon_liuchang);
                activity.isChangeRate = true;
                String playUrl = LiveAudienceViewActivityNew.mStreamUrl + "@" + mGoToLiveRes.getData().get(0).getRateType();
                activity.play(playUrl);
                rateType = RATE_FLUENCY;
            }
        }
    };
    /**
     * Share results are passed to mCallback through UIHandler: success sets arg1 to 1, failure
     * sets what to 1, and cancel leaves both at 0.
     */
    PlatformActionListener mPlatformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Message msg = new Message();
            msg.arg1 = 1;
            msg.arg2 = i;
            msg.obj = platform;
            UIHandler.sendMessage(msg, mCallback);
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Message msg = new Message();
            msg.what = 1;
            UIHandler.sendMessage(msg, mCallback);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Message msg = new Message();
            msg.what = 0;
            UIHandler.sendMessage(msg, mCallback);
        }
    };
    /**
     * Failure shows a toast and stops there. Success asks for the share reward when logged in and
     * announces the share in the room. Success and cancel both dismiss whichever share popup is
     * open.
     */
    Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Toast.makeText(getContext(), "分享失败,请检查是否安装软件", Toast.LENGTH_SHORT).show();
                return true;
            }
            if (msg.arg1 == 1) {
                if (UserHelper.isLogin()) {
                    ApiClient.getInstance(getContext()).getCat(LiveChatFragment.class, "live_share",
                            DeviceUtils.getVersionName(getContext()));
                }
                LeanCloudManager.getInstance().sendShareMessage(String.valueOf(myMemberLevel));
            }
            if (share != null) {
                share.dismiss();
            }
            if (shareWhitePopupWindow != null) {
                shareWhitePopupWindow.dismiss();
            }
            return false;
        }
    };

    /**
     * Drops text that RecentStringFilter has seen recently. Otherwise it sends danmu through the
     * server when the switch is on, an @ message when a target member is set, and a plain
     * LeanCloud chat message in all other cases.
     */
    private void sendMessage(String message) {
        if (!RecentStringFilter.getInstance().isNewString(message)) {
            ToastUtils.showShort("请勿发送重复性内容");
            return;
        }
        if (switch_btn_danmu.isChecked()) {
            this.mMessage = message;
            ApiClient.getInstance(getActivity()).sendDanmu(LiveChatFragment.class, mAnchorId, message,
                    LiveChatManager.getInstance().getReqMemberId());
        } else {
            // A level still 0 at this point falls back to the saved level.
            if (myMemberLevel == 0) {
                myMemberLevel = UserHelper.getLevel();
            }
            if (!"".equals(LiveChatManager.getInstance().getReqMemberId())) {
                this.mMessage = message;
                sendAtMessage();
            } else {
                LeanCloudManager.getInstance().sendChatMessage(userName, String.valueOf(myMemberLevel), message, "", mVipType);
            }
        }
    }

    /**
     * Registers again with isFirst true, so no unregister is sent first.
     */
    @Override
    public void stateLoginSuccess() {
        initConversation(conversationId, true);
    }


    @Override
    public void stateLoginFail() {

    }

    @Override
    public void stateLogoutSuccess() {

    }

    @Override
    public void stateLogoutFail() {

    }

    /**
     * During a room change, quitting the old chat room is followed by registering on this
     * fragment's conversation id.
     */
    @Override
    public void stateQuitChatRoomSuccess() {
        if (isChangeUrlChat) {
            LeanCloudManager.getInstance().register(this, this, conversationId);
        }
    }

    @Override
    public void stateQuitChatRoomFail() {

    }

    /**
     * Echoes the user's own sent messages into the list: shares always, plain chat only in
     * portrait; other types and failed sends add nothing here.
     */
    @Override
    public void stateSendMessageResult(boolean isSuccess, AVIMException e, AVIMTextMessage message, String lcType) {
        if (isSuccess) {
            switch (lcType) {
                case "liveshare":
                    LiveChatManager.getInstance().notifyNewInsertMsg(message, recyclerChat);
                    break;
                case "ChatMsgTextMessage":
                    if (LiveAudienceViewActivityNew.checkOrientationIsVertical()) {
                        LiveChatManager.getInstance().notifyNewInsertMsg(message, recyclerChat);
                    }
                    break;
            }
        }
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void actionAccept(AVIMTextMessage message, AVIMConversation conversation) {
    }

    /**
     * VIP activation forces a gift list reload and takes the new free danmu count; the danmuStock
     * attribute must be an Integer. The type becomes advancedvip unless it is already extremevip.
     */
    @Override
    public void actionActivateVipSuccess(AVIMTextMessage message) {
        isNeedRefreshGiftList = true;
        mDanmuStock = (Integer) message.getAttrs().get("danmuStock");
        if (!"extremevip".equals(mVipType)) {
            mVipType = "advancedvip";
        }
    }

    @Override
    public void actionActivityVotes(String votes) {
        txt_ling_girl.setText(votes);
    }

    @Override
    public void actionAdminSay(AVIMTextMessage message) {
        // Empty texts are skipped; actionAttendAnchor and actionLiveShare follow the same rule.
        if (message.getText().length() > 0) {
            addChatItem(message);
        }
    }

    @Override
    public void actionAttendAnchor(AVIMTextMessage message) {
        if (message.getText().length() > 0) {
            addChatItem(message);
        }
    }

    /**
     * When the @ names the current user, the @ hint replaces the new-message hint. Messages sent
     * by the current user are not added to the list here. reqMemberId must be present in the
     * attributes.
     */
    @Override
    public void actionChatAtMessage(AVIMTextMessage message) {
        String reqMemberId = (String) message.getAttrs().get("reqMemberId");
        String sendMemberId = (String) message.getAttrs().get("sendMemberId");
        if (reqMemberId.equals(UserHelper.getUserId())) {
            relNewMsg.setVisibility(View.GONE);
            rel_at_msg.setVisibility(View.VISIBLE);
        }
        if (!UserHelper.getUserId().equals(sendMemberId)) {
            addChatItem(message);
        }
    }

    /**
     * Plain chat is shown only in portrait. A missing actiontype throws inside the try, leaving
     * lcType as "", so the message is added.
     */
    @Override
    public void actionChatMsgTextMessage(AVIMTextMessage message) {
        if (LiveAudienceViewActivityNew.checkOrientationIsVertical()) {
            LogUtils.Logger.log("textMessage===>" + message.toString());
            String lcType = "";
            try {
                lcType = message.getAttrs().get("actiontype").toString();
            } catch (Exception e) {
            }
            // @消息和弹幕由各自的回调处理
            if (!"chatatmessage".equals(lcType) && !"danmu".equals(lcType) && !"chatatdanmumessage".equals(lcType)) {
                addChatItem(message);
            }
        }
    }

    @Override
    public void actionEndInvite(AVIMTextMessage message, AVIMConversation conversation) {
        endInvite();
    }

    @Override
    public void actionGiveGift(AVIMTextMessage message) {
        setGiftData(message.getAttrs(), message);
    }

    /**
     * Mutes the current user when the message names them, and shows the notice in portrait.
     */
    @Override
    public void actionInActiveUser(AVIMTextMessage message) {
        if (UserHelper.getUserId().equals(message.getAttrs().get("memberid"))) {
            ToastUtils.showShort("你已被系统禁言！");
            gag = true;
        }
        if (LiveAudienceViewActivityNew.checkOrientationIsVertical()) {
            addChatItem(message);
        }
    }

    /**
     * Shows the entry banner through InRoomBannerManager; tapping it opens the entering member's
     * card, except for the user's own entry or a missing member id.
     */
    @Override
    public void actionInRoom(final InRoomBean inRoomBean, final AVIMTextMessage textMessage) {
        InRoomBannerManager.getInstance().setup(inRoomBean, llInroom, getActivity(), new InRoomBannerManager.InRoomCallback() {
            @Override
            public void onClick() {
                if (inRoomBean != null && inRoomBean.getMemberId() != null
                        && !UserHelper.getUserId().equals(inRoomBean.getMemberId())) {
                    ApiClient.getInstance(getActivity()).getOnlineMemberInfo(LiveChatFragment.class, mAnchorId, inRoomBean.getMemberId());
                    AvatarDialog.getInstance().showOnlinePeopleDialog(getActivity(), inRoomBean.getMemberId(), false);
                }
            }

            @Override
            public void setData() {
                // Coloring and level only apply in portrait; the honor badge is set in both
                // orientations. A missing color ("") leaves the text color as it is. Both
                // switcher children get the color so the incoming and outgoing text match.
                if (LiveAudienceViewActivityNew.checkOrientationIsVertical()) {
                    llInroom.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(inRoomBean.getColor())) {
                        ((TextView) tvComingMsg.getCurrentView()).setTextColor(Color.parseColor(inRoomBean.getColor()));
                        ((TextView) tvComingMsg.getNextView()).setTextColor(Color.parseColor(inRoomBean.getColor()));
                    }
                    tvComingMsg.setText(textMessage.getText());
                    text_chat_level.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    // Level 0 hides the level badge; any other level shows it with the member's
                    // VIP type.
                    if (inRoomBean.getLv() == 0) {
                        text_chat_level.setVisibility(View.GONE);
                    } else {
                        text_chat_level.setLevelStr(String.valueOf(inRoomBean.getLv()), inRoomBean.getVipType());
                        text_chat_level.setVisibility(View.VISIBLE);
                    }
                }
                if (!TextUtils.isEmpty(inRoomBean.getHonor())) {
                    imgHonor.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(inRoomBean.getHonor() + "?imageView2/2/w/200/h/200").into(imgHonor);
                    LogUtils.Logger.log("honor" + inRoomBean.getHonor());
                } else {
                    imgHonor.setVisibility(View.GONE);
                }
            }
        }, getContext());
    }

    @Override
    public void actionInviteVip(AVIMTextMessage message, AVIMConversation conversation) {
        addChatItem(message);
    }

    @Override
    public void actionLinGirlVotes(String votes) {
    }

    @Override
    public void actionLinkMicCend(AVIMTextMessage message, AVIMConversation conversation) {
        endInvite();
    }

    /**
     * Starts the small player for a link announced by message, like initInviteAnchor, but the
     * linked room's ids come from the message attributes.
     */
    @Override
    public void actionLinkMicSuccess(AVIMTextMessage message, String currentLittleVideoUrl, String anchorName) {
        LogUtils.Logger.log("推流地址 " + currentLittleVideoUrl);
        this.currentLittleVideoUrl = currentLittleVideoUrl;
        rlInviteAnchor.setVisibility(View.GONE);
        imgLoading.setVisibility(View.INVISIBLE);
        tvStatus.setVisibility(View.INVISIBLE);
        Bundle b = new Bundle();
        b.putString("url", currentLittleVideoUrl);
        littleJSVideoPlayFragment = new LittleJSVideoPlayFragment();
        littleJSVideoPlayFragment.setArguments(b);
        littleJSVideoPlayFragment.setVideoPlayListener(videoListener);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.rl_pace_of_exo_player, littleJSVideoPlayFragment);
        fragmentTransaction.commit();
        littleJSVideoPlayFragment.onShown();
        tvAnotherAnchorName.setText(anchorName);
        inviteLiveConversationId = (String) message.getAttrs().get("conversationId");
        inviteRoomId = (String) message.getAttrs().get("roomId");
        inviteAnchorId = (String) message.getAttrs().get("anchorId");
        inviteLiveCover = (String) message.getAttrs().get("linkLiveSquareCover");
        inviteAnchorAvatar = (String) message.getAttrs().get("anchorAvatar");
    }

    /**
     * Shows a purchase in the gift bar and installs this fragment's shop handler as GiftAnimBar's
     * static click handler. In portrait the message text is rewritten into a purchase line before
     * it enters the chat.
     */
    @Override
    public void actionLiveRoomBuy(LiveShop shop, AVIMTextMessage message) {
        GiftAnimBar.mOnClickShopGiftView = mOnClickShopGiftView;
        GiftBean shopGift = GiftManager.getShopGift(shop.getMemberName(), 1, "", shop.getMemberAvatar(), "",
                shop.getCatcoins(), shop.getType());
        GiftManager.getInstance().addGiftBean(shopGift);
        if (LiveAudienceViewActivityNew.checkOrientationIsVertical()) {
            message.setText(GiftManager.getBuyChatText(shop));
            addChatItem(message);
        }
    }

    @Override
    public void actionLiveShare(AVIMTextMessage message) {
        if (message.getText().length() > 0) {
            addChatItem(message);
        }
    }

    @Override
    public void actionLuckyGift(AVIMTextMessage message) {
        addChatItem(message);
    }

    @Override
    public void actionMallGifts(Map<String, Object> attrs) {
    }

    @Override
    public void actionOnLineList(List<LiveOnlinePeopleRes.Entity> list) {
        LiveOnlinePeopleManager.getInstance().reSetOnlinePeopleData(list);
    }

    @Override
    public void actionPeopleCountUV(String uv) {
        text_live_people_num.setText(uv);
    }

    /**
     * Adds a wallet for the red bag id to the host's wallet area and puts the message in the chat.
     */
    @Override
    public void actionRedBag(AVIMTextMessage message) {
        String redbagId = (String) message.getAttrs().get("redbagId");
        liveAudienceViewActivityNew.randomRedWalletArea.addWallet(redbagId);
        addChatItem(message);
    }

    /**
     * Keeps each wallet on screen for at least 5 seconds. If the end arrives 2000 ms after the
     * wallet appeared, the removal is posted to the area's handler with a delay of 3000 ms; at
     * 5000 ms or later it is removed at once.
     */
    @Override
    public void actionRedBagEnd(AVIMTextMessage message) {
        String redbagId = (String) message.getAttrs().get("redbagId");
        long createTime = liveAudienceViewActivityNew.randomRedWalletArea.getStartShowTime(redbagId);
        long currentTimeMillis = System.currentTimeMillis();
        // 红包至少展示 5 秒后再移除
        if (currentTimeMillis - createTime >= 5000L) {
            liveAudienceViewActivityNew.randomRedWalletArea.removeWallet(redbagId);
        } else {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = liveAudienceViewActivityNew.randomRedWalletArea.getWalletView(redbagId);
            liveAudienceViewActivityNew.randomRedWalletArea.removeHandler.sendMessageDelayed(msg,
                    5000L - (currentTimeMillis - createTime));
        }
    }

    @Override
    public void actionRefuse(AVIMTextMessage message, AVIMConversation conversation) {
    }

    /**
     * A weightNum that is not an Integer throws in the cast and counts as 0, and a missing one
     * also counts as 0; the weight is added to the daily total. The danmu always plays, but it
     * enters the chat only when someone else sent it.
     */
    @Override
    public void actionSendDanmu(AVIMTextMessage message) {
        String name = (String) message.getAttrs().get("name");
        String sendDanmuText = (String) message.getAttrs().get("text");
        String avatar = (String) message.getAttrs().get("memberAvatar");
        String sendMemberId = (String) message.getAttrs().get("sendMemberId");
        Integer weightNum;
        try {
            weightNum = (Integer) message.getAttrs().get("weightNum");
        } catch (Exception e) {
            weightNum = 0;
        }
        dailyCatFood += weightNum == null ? 0 : weightNum;
        text_live_gift_record.setText(WeightFormat.formatGrams(dailyCatFood));
        danmakuActionManager.addDanmu(new DanmakuEntity(avatar, name, sendDanmuText));
        if (!UserHelper.getUserId().equals(sendMemberId)) {
            addChatItem(message);
        }
    }

    /**
     * Same as actionSendDanmu, and also shows the @ hint when the danmu names the current user;
     * reqMemberId must be present.
     */
    @Override
    public void actionSendDanmuAt(AVIMTextMessage message) {
        String name = (String) message.getAttrs().get("name");
        String sendDanmuText = (String) message.getAttrs().get("text");
        String avatar = (String) message.getAttrs().get("memberAvatar");
        String reqMemberId = (String) message.getAttrs().get("reqMemberId");
        String sendMemberId = (String) message.getAttrs().get("sendMemberId");
        Integer weightNum;
        try {
            weightNum = (Integer) message.getAttrs().get("weightNum");
        } catch (Exception e) {
            weightNum = 0;
        }
        dailyCatFood += weightNum == null ? 0 : weightNum;
        text_live_gift_record.setText(WeightFormat.formatGrams(dailyCatFood));
        danmakuActionManager.addDanmu(new DanmakuEntity(avatar, name, sendDanmuText));
        if (reqMemberId.equals(UserHelper.getUserId())) {
            relNewMsg.setVisibility(View.GONE);
            rel_at_msg.setVisibility(View.VISIBLE);
        }
        if (!UserHelper.getUserId().equals(sendMemberId)) {
            addChatItem(message);
        }
    }

    /**
     * Stops the host's main player when the stream is reported as stopped.
     */
    @Override
    public void actionStreamStop() {
        if (liveAudienceViewActivityNew != null) {
            liveAudienceViewActivityNew.stopPlay();
        }
    }

    /**
     * Shows the server notice. Tapping it moves the viewer to the gifted room only when that room
     * differs from the current one and allows linking, with the same teardown and flags as the
     * invite tap.
     */
    @Override
    public void actionSystemGift(ServerNotice notice) {
        LiveAnimationManager.getInstance().showServerNoticeFirst(notice, new LiveAnimationManager.OnGifttClickListener() {
            @Override
            public void onClick(ServerNotice notice) {
                if (!LiveAudienceViewActivityNew.roomId.equals(notice.getRoomId()) && "Y".equals(notice.getCanlink())) {
                    LiveAnimationManager.getInstance().clearStatusByChange();
                    getActivity().finish();
                    LiveAudienceViewActivityNew.gotoLiveAudienceViewActivity(getActivity(), notice.getRoomId(),
                            notice.getConversationId(), notice.getAnchorAvatar(), notice.getAnchorId(),
                            notice.getLinkLiveSquareCover(), "V");
                    LogUtils.Logger.log("UnRegister1>>>>>>>>>>>>>>>");
                    LeanCloudManager.getInstance().unRegister();
                    LiveChatManager.getInstance().freedData();
                    isChangeUrl = true;
                    isChangeUrlChat = true;
                }
            }
        });
    }

    @Override
    public void actionUnbanSpeak(AVIMTextMessage message, AVIMConversation conversation) {
        if (UserHelper.getUserId().equals(message.getAttrs().get("memberid"))) {
            gag = flag;
        }
        if (LiveAudienceViewActivityNew.checkOrientationIsVertical()) {
            addChatItem(message);
        }
    }

    /**
     * Adds the level-up notice to the chat and, when it is the current user, takes the new level,
     * which must be an Integer.
     */
    @Override
    public void actionUpdateLevel(AVIMTextMessage message) {
        addChatItem(message);
        String updateMemberId = (String) message.getAttrs().get("memberId");
        if (UserHelper.getUserId().equals(updateMemberId)) {
            myMemberLevel = (Integer) message.getAttrs().get("level");
        }
    }

    @Override
    public void actionWait(AVIMTextMessage message, AVIMConversation conversation) {
    }

    /**
     * Switches this fragment to another anchor: the conversation registration is replaced, the
     * chat list is rebuilt, and the online list and chat manager get the new anchor id. mAnchorId
     * is updated after initVerticalScreen, which receives the id as an argument.
     */
    public void reInitLiveChat(String anchorId, String conversationId) {
        recyclerOnlinePeople.removeAllViews();
        initConversation(conversationId, false);
        initVerticalScreen(anchorId, false);
        this.mAnchorId = anchorId;
        LiveOnlinePeopleManager.getInstance().initOnlinePeople(recyclerOnlinePeople, getActivity(), LiveChatFragment.class, anchorId, false);
        LiveChatManager.getInstance().setAnchorId(anchorId);
    }

    /**
     * Every incoming chat line goes through LiveChatManager, which also drives the new-message
     * hint.
     */
    private void addChatItem(AVIMTextMessage message) {
        LogUtils.Logger.log("addChatItem>>>>");
        LiveChatManager.getInstance().addChatItem(message, relNewMsg, tvNewMsg, recyclerChat);
    }

    /**
     * Missing attributes become "", so checks such as "Y".equals(...) simply fail instead of
     * throwing.
     */
    private String getAttribute(Object attribute) {
        return attribute == null ? "" : attribute.toString();
    }

    /**
     * When shown: an open keyboard is only closed and the header stays, while a closed keyboard
     * hides the header and footer; the comment bar closes in both cases. When hidden, both bars
     * return.
     */
    private void ShowandgoneHeeadFoot() {
        if (isHeadFootShow) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.hideSoftInputFromWindow(edit_chat_text.getWindowToken(), 0)) {
                closeKeybord(edit_chat_text, getContext());
            } else {
                goneHeeadFoot();
            }
            goneComment();
        } else {
            visibleHeeadFoot();
        }
    }

    /**
     * Hides the header, footer and chat list with their animations and records the hidden state.
     */
    private void goneHeeadFoot() {
        rel_live_top.setVisibility(View.INVISIBLE);
        rel_live_top.startAnimation(mHeadHiddenAction);
        rel_live_bottom.setVisibility(View.INVISIBLE);
        rel_live_bottom.startAnimation(mFootShowAction);
        ll_chat.startAnimation(mChatHiddenAction);
        ll_chat.setVisibility(View.INVISIBLE);
        isHeadFootShow = false;
    }

    /**
     * Shows the header, footer and chat list again with their animations and records the shown
     * state.
     */
    private void visibleHeeadFoot() {
        rel_live_top.setVisibility(View.VISIBLE);
        rel_live_top.startAnimation(mHeadShowAction);
        rel_live_bottom.setVisibility(View.VISIBLE);
        rel_live_bottom.startAnimation(mFootHiddenAction);
        ll_chat.startAnimation(mChatShowAction);
        ll_chat.setVisibility(View.VISIBLE);
        isHeadFootShow = true;
    }

    /**
     * Static helper that hides the soft keyboard attached to the given edit box's window.
     */
    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * These getters give LiveAnimationManager the views it draws big gift animations and server
     * notices into.
     */
    @Override
    public ImageView getBigAnimalIV() {
        return img_gift_big;
    }

    @Override
    public TextView getBigAnimalTV() {
        return text_big_gift;
    }

    @Override
    public ViewGroup getRootView() {
        return rel_live_content;
    }

    /**
     * 播放指定流地址，播放器未就绪时延后重试
     *
     * @param streamUrl 流地址
     */
    public void play(final String streamUrl) {
        if (playerView != null) {
            playerView.play(streamUrl);
        } else {
            initLateralHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    play(streamUrl);
                }
            }, 100);
        }
    }

    @Override
    public ImageView getServerNoticeAvatarIV() {
        return img_server_notice_avatar;
    }

    @Override
    public TextView getServerNoticeTV() {
        return txt_server_notice;
    }

    /**
     * Handles only replies tagged with this class. The checks are independent ifs, so one event
     * may reach more than one handler; getApi() must be non-null for the API string checks.
     */
    @Override
    public void onEventMainThread(NetEvent event) {
        if (event.getResponseType() != null) {
            if (event.getUIClass() == getClass()) {
                if (event.getBeanClass() == MyLiveGiftRes.class) {
                    handleGiftListData(event);
                }
                if (event.getBeanClass() == AddFocusRes.class) {
                    handleSubData(event);
                }
                if (event.getBeanClass() == AnchorRes.class) {
                    handleAnchorDetailData(event);
                }
                if (event.getBeanClass() == OnlineDetailRes.class) {
                    hadleOnlineDetail(event);
                }
                if (event.getApi().equals(GIVE_GIFT_API)) {
                    handleSendGift(event);
                }
                if (event.getApi().equals(REPORT_API)) {
                    handleReportData(event);
                }
                if (event.getApi().equals(GET_CAT_API)) {
                    handleGetCatFood(event);
                }
                if (event.getApi().equals(VOTE_LING_GIRL)) {
                    handleVoteLingGirl(event);
                }
                if (event.getApi().equals(OPEN_REMIND)) {
                    handleOpenRemind(event);
                }
                if (event.getApi().equals(STOP_REMIND)) {
                    handleCloseRemind(event);
                }
                if (event.getApi().equals(SEND_DANMU)) {
                    handleSendDanmu(event);
                }
                if (event.getApi().equals(SEND_AT_MESSAGE)) {
                    handleSendAtMessage(event);
                }
            }
        }
    }

    /**
     * The @ chat message goes to LeanCloud only after the server accepts it; otherwise the
     * server's message is shown.
     */
    private void handleSendAtMessage(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> beanClass) {
                CommonResponse commonResponse = (CommonResponse) data;
                if (commonResponse.getCode() != NetResponseType.SUCCESS) {
                    ToastUtils.showShort(commonResponse.getMessage());
                } else {
                    LeanCloudManager.getInstance().sendChatMessage(userName, String.valueOf(myMemberLevel), mMessage, "chatatmessage", mVipType);
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * Sends the edit box's raw text, not the trimmed copy, and only when a target member is set
     * and the text contains an ASCII or full-width at sign. It runs inside sendMessage, before the
     * box is cleared, so the text is still there.
     */
    private void sendAtMessage() {
        if (edit_chat_text != null && !"".equals(LiveChatManager.getInstance().getReqMemberId()))
            if (edit_chat_text.getText().toString().contains("@") || edit_chat_text.getText().toString().contains("＠")) {
                ApiClient.getInstance(getActivity()).sendAtMessage(LiveChatFragment.class, mAnchorId, LiveChatManager.getInstance().getReqMemberId(), edit_chat_text.getText().toString());
            }
    }

    /**
     * On success one free danmu is used: 3 becomes 2 with the hint 2条免费弹幕, while 1 becomes 0, the
     * paid hint returns and the gift list is marked for reload. The text is then broadcast as an @
     * danmu or a plain danmu.
     */
    private void handleSendDanmu(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> beanClass) {
                CommonResponse commonResponse = (CommonResponse) data;
                if (commonResponse.getCode() == NetResponseType.SUCCESS) {
                    if (mDanmuStock > 1) {
                        mDanmuStock = mDanmuStock - 1;
                        edit_chat_text.setHint(mDanmuStock + "条免费弹幕");
                        edit_chat_text.setHintTextColor(getResources().getColor(R.color.txt_danmu_hint_color_green));
                    } else {
                        mDanmuStock = 0;
                        edit_chat_text.setHint(danmuDesc);
                        edit_chat_text.setHintTextColor(getResources().getColor(R.color.txt_danmu_hint_color));
                        isNeedRefreshGiftList = true;
                    }
                    if (!"".equals(LiveChatManager.getInstance().getReqMemberId())) {
                        LeanCloudManager.getInstance().sendChatMessage(userName, String.valueOf(myMemberLevel), mMessage, "chatatdanmumessage", mVipType);
                    } else {
                        LeanCloudManager.getInstance().sendChatMessage(userName, String.valueOf(myMemberLevel), mMessage, "danmu", mVipType);
                    }
                } else {
                    ToastUtils.showShort(commonResponse.getMessage());
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * Turns on hardware acceleration for the window, links both danmaku channels to a new manager,
     * and ties the switch to the stored state. setChecked runs after the listener is attached, but
     * the listener fires only if the stored state differs from the switch's current one.
     */
    private void initFishChatDanmu(final String danmuDesc) {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        danmakuActionManager = new DanmakuActionManager();
        danA.setDanAction(danmakuActionManager);
        danB.setDanAction(danmakuActionManager);
        danmakuActionManager.addChannel(danA);
        danmakuActionManager.addChannel(danB);
        switch_btn_danmu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserHelper.setDanmuState(isChecked);
                if (isChecked) {
                    switch_btn_danmu.setThumbDrawableRes(R.drawable.icon_danmu);
                    switch_btn_danmu.setBackDrawableRes(R.drawable.icon_red);
                    if (mDanmuStock == 0) {
                        edit_chat_text.setHint(danmuDesc);
                        edit_chat_text.setHintTextColor(getResources().getColor(R.color.txt_danmu_hint_color));
                    } else {
                        edit_chat_text.setHint(mDanmuStock + "条免费弹幕");
                        edit_chat_text.setHintTextColor(getResources().getColor(R.color.txt_danmu_hint_color_green));
                    }
                } else {
                    switch_btn_danmu.setThumbDrawableRes(R.drawable.icon_danmu_gray);
                    switch_btn_danmu.setBackDrawableRes(R.drawable.icon_gray);
                    edit_chat_text.setHint("说点什么吧~");
                    edit_chat_text.setHintTextColor(getResources().getColor(R.color.txt_danmu_hint_color));
                }
            }
        });
        switch_btn_danmu.setChecked(UserHelper.getDanmuState());
    }

    /**
     * A failed stop sets flag and switches the toggle back on, so the revert sends no request. The
     * push channel of the room is unsubscribed whether or not the call succeeded.
     */
    private void handleCloseRemind(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> beanClass) {
                if (!NetResponseType.isSuccess(data)) {
                    flag = true;
                    switchRemind.setChecked(true);
                    ToastUtils.showShort(((CommonResponse) data).getMessage());
                }
                LogUtils.Logger.log("unsub roomId >>>>>>>" + LiveAudienceViewActivityNew.roomId);
                PushChannelUtil.unsubscribeChannel(getContext(), LiveAudienceViewActivityNew.roomId);
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * Mirror of handleCloseRemind: a failure turns the switch back off, and the room's push
     * channel is subscribed in all cases.
     */
    private void handleOpenRemind(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> beanClass) {
                if (!NetResponseType.isSuccess(data)) {
                    flag = true;
                    switchRemind.setChecked(false);
                    ToastUtils.showShort(((CommonResponse) data).getMessage());
                }
                LogUtils.Logger.log("sub roomId >>>>>>>" + LiveAudienceViewActivityNew.roomId);
                PushChannelUtil.subscribeChannel(getContext(), LiveAudienceViewActivityNew.roomId, getActivity().getClass());
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * Shows the server's reply message for a vote.
     */
    private void handleVoteLingGirl(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> beanClass) {
                ToastUtils.showShort(((CommonResponse) data).getMessage());
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * Fills the online member card. Following from it remembers the member in focusId so that
     * handleSubData subscribes to the right id, and the list button opens FocusActivity for that
     * member.
     */
    private void hadleOnlineDetail(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
            }

            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> beanClass) {
                if (NetResponseType.isSuccess(data)) {
                    OnlineDetail onlineDetail = ((OnlineDetailRes) data).getData().get(0);
                    AvatarDialog.getInstance().fillOnLineData(onlineDetail, new AvatarDialog.AvatarDialogCallBack() {
                        @Override
                        public void onFocusClick(String memberId, boolean isFocus) {
                            if (!isFocus) {
                                ApiClient.getInstance(getActivity()).followFriend(getActivity(), getClass(), memberId);
                                focusId = memberId;
                            }
                        }

                        @Override
                        public void onInviteVipClick(String memberId) {
                        }

                        @Override
                        public void onBanSpeakClick(ImageView imgChange, boolean isBan, String memberId) {
                        }

                        @Override
                        public void gotoBlackList(String memberId) {
                            FocusActivity.gotoFocusActivity(getActivity(), memberId);
                        }
                    });
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * On success the active gift dialog shows the cat food used and the stock left. Code 1114
     * offers recharging in RechargeFishActivity; any other code shows the server's message.
     */
    private void handleSendGift(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResError(Context context, String errorMsg, Class<? extends NetResponseType> beanClass) {
                super.onResError(context, errorMsg, beanClass);
            }

            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> beanClass) {
                SendGiftReturnRes res = (SendGiftReturnRes) data;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    if (clickGiftListType == TYPE_FISH) {
                        DialogLiveGiftListFish.catFoodMinus(res.getData().get(0).getUseNum(),
                                res.getData().get(0).getStockNum(), sendGiftNum);
                    } else if (clickGiftListType == TYPE_CAT) {
                        DialogLiveGiftListCat.catFoodMinus(res.getData().get(0).getUseNum(),
                                res.getData().get(0).getStockNum(), sendGiftNum);
                    }
                } else if (res.getCode() == 1114) {
                    myMaterialDialog = new MaterialDialog.Builder(getContext())
                            .title("提示")
                            .content(res.getMessage())
                            .positiveText("充值")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    Intent intent = new Intent(getContext(), RechargeFishActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .negativeText("取消")
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    myMaterialDialog.dismiss();
                                }
                            })
                            .build();
                    myMaterialDialog.show();
                } else {
                    ToastUtils.showShort(res.getMessage());
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * Shows the server's message for a report, whatever its code.
     */
    private void handleReportData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResError(Context context, String errorMsg, Class<? extends NetResponseType> beanClass) {
                super.onResError(context, errorMsg, beanClass);
            }

            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> beanClass) {
                CommonResponse commonResponse = (CommonResponse) data;
                ToastUtils.showShort(commonResponse.getMessage());
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * A successful reward marks the gift list for reload so the new stock appears; a failure shows
     * the server's message.
     */
    private void handleGetCatFood(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> beanClass) {
                CatFoodRes res = (CatFoodRes) data;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    isNeedRefreshGiftList = true;
                } else {
                    ToastUtils.showShort(res.getMessage());
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * Errors are silenced by the empty onResError. The refresh flag is cleared before the code
     * check, so a failed reply also ends the pending refresh. On success the dialog of the current
     * list type is built, and the fish dialog's dismiss listener resets its combo and send count.
     */
    private void handleGiftListData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResError(Context context, String errorMsg, Class<? extends NetResponseType> beanClass) {
            }

            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> beanClass) {
                isNeedRefreshGiftList = false;
                MyLiveGiftRes res = (MyLiveGiftRes) data;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    myLiveGift = res;
                    if (clickGiftListType == TYPE_FISH) {
                        dialogFish = DialogLiveGiftListFish.showDialog(getActivity(), myLiveGift, onItemClcListenerFish);
                        dialogFish.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (mBtnGiftSend != null) {
                                    mBtnGiftSend.setVisibility(View.VISIBLE);
                                }
                                if (DialogLiveGiftListFish.mCountDownBatterHelper != null) {
                                    DialogLiveGiftListFish.mCountDownBatterHelper.stop();
                                }
                                if (DialogLiveGiftListFish.batterView != null) {
                                    DialogLiveGiftListFish.batterView.dismiss();
                                }
                                DialogLiveGiftListFish.sendNum = 1;
                                DialogLiveGiftListFish.clearCatFoodMinusAnima();
                            }
                        });
                        if (!dialogFish.isShowing()) {
                            dialogFish.show();
                        }
                    } else if (clickGiftListType == TYPE_CAT) {
                        dialogCat = DialogLiveGiftListCat.showDialog(getActivity(), myLiveGift, onItemClcListenerCat);
                        dialogCat.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                DialogLiveGiftListCat.sendNum = 1;
                                DialogLiveGiftListCat.clearCatFoodMinusAnima();
                            }
                        });
                        if (!dialogCat.isShowing()) {
                            dialogCat.show();
                        }
                    }
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * A successful follow hides the follow button, marks the host as attending and subscribes to
     * push for focusId; the server's message is shown either way.
     */
    private void handleSubData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResError(Context context, String errorMsg, Class<? extends NetResponseType> beanClass) {
                super.onResError(context, errorMsg, beanClass);
            }

            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> beanClass) {
                AddFocusRes res = (AddFocusRes) data;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    tvFocus.setVisibility(View.GONE);
                    liveAudienceViewActivityNew.mIsAttend = true;
                    PushService.subscribe(getActivity(), focusId, getActivity().getClass());
                }
                ToastUtils.showShort(res.getMessage());
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * An empty gift type shows a toast. A null lucky value is sent as "N", and the count is kept
     * in sendGiftNum for the reply.
     */
    private void SendGift(String sendType, int sendNum, String lucky, String mHitCombo) {
        LogUtils.Logger.log("sendType===>" + sendType + ";sendNum===>" + sendNum);
        if ("".equals(sendType)) {
            ToastUtils.showShort("请先选择礼物");
        } else {
            if (lucky == null) {
                lucky = "N";
            }
            sendGiftNum = sendNum;
            ApiClient.getInstance(getContext()).sendGifts(getClass(), sendType, sendNum, mAnchorId, lucky,mHitCombo);
        }
    }

    /**
     * API identifiers that onEventMainThread compares with event.getApi(); each must equal exactly
     * the string ApiClient reports for that request.
     */
    private static final String GET_CAT_API = "https://core.example/api/v2/member/getcat";
    private static final String GIVE_GIFT_API = "https://core.example/api/v2/live/sendgifts";
    private static final String REPORT_API = "https://core.example/api/v1/system/report";
    private static final String VOTE_LING_GIRL = "https://core.example/api/v1/activity/vote";
    private static final String OPEN_REMIND = "https://core.example/api/v1/live/openremind";
    private static final String STOP_REMIND = "https://core.example/api/v1/live/stopremind";
    private static final String SEND_DANMU = "https://core.example/api/v1/live/senddanmu";
    private static final String SEND_AT_MESSAGE = "https://core.example/api/v1/live/sendatmessage";

    /**
     * These two getters give LiveAnimationManager the server notice container and view.
     */
    @Override
    public LinearLayout getRLayoutServerNotice() {
        return rlayout_server_notice;
    }

    @Override
    public ServerNoticeView getServerNoticeView() {
        return server_notice_view;
    }

}
