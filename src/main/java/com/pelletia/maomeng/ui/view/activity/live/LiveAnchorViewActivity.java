/*
 * Runs the anchor's side of a live broadcast: it previews and pushes the camera stream, shows room
 * chat, bullet comments, gifts and red wallets, runs a co-streaming ("link mic") session with
 * another anchor, and drives a daily cat-food countdown game. onCreate binds views, starts the
 * push-stream preview through TalmeRexManager and builds the chat, online-list, emoji, cat-food
 * and invite widgets. Once the inherited open-room flow delivers an OpenRoomRes to
 * setDataByOpenLiveRoom, recording starts and LeanCloudManager is registered, and room messages
 * then come back through the action* and state* callbacks. HTTP results come back through
 * onEventMainThread, which drops events for other screens and routes each to a handle* method
 * built on ResponseDispatcher. Most behaviour turns on shared flags: hasStartLive (room open),
 * isPlay and getCat (cat-food timer), and inviteConversation with inviteAnchorId (current link-mic
 * peer).
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.talmerex.camerarecorder.CameraSurfaceView;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Anchor;
import com.pelletia.maomeng.domain.bean.LiveGift;
import com.pelletia.maomeng.domain.bean.LiveShop;
import com.pelletia.maomeng.domain.bean.OnlineDetail;
import com.pelletia.maomeng.domain.bean.ServerNotice;
import com.pelletia.maomeng.domain.bean.VoteActivityEntity;
import com.pelletia.maomeng.domain.response.AnchorRes;
import com.pelletia.maomeng.domain.response.CatFoodRes;
import com.pelletia.maomeng.domain.response.LinkMicWRes;
import com.pelletia.maomeng.domain.response.LiveOnlinePeopleRes;
import com.pelletia.maomeng.domain.response.MyLiveGiftRes;
import com.pelletia.maomeng.domain.response.OnlineDetailRes;
import com.pelletia.maomeng.domain.response.OpenRoomRes;
import com.pelletia.maomeng.domain.response.RedWalletRes;
import com.pelletia.maomeng.domain.response.SendGiftReturnRes;
import com.pelletia.maomeng.domain.response.StopRoomRes;
import com.pelletia.maomeng.ui.adpter.SuperSoundPageAdapter;
import com.pelletia.maomeng.ui.talmerex.TalmeRexManager;
import com.pelletia.maomeng.ui.liveroom.LittleJSVideoPlayFragment;
import com.pelletia.maomeng.ui.liveroom.TurVideoI;
import com.pelletia.maomeng.ui.view.activity.BannerWebViewWithTitleAndHeaderActivity;
import com.pelletia.maomeng.ui.view.activity.RechargeFishActivity;
import com.pelletia.maomeng.ui.view.activity.find.ShopWebActivity;
import com.pelletia.maomeng.ui.view.activity.live.common.LiveAnimationManager;
import com.pelletia.maomeng.ui.view.activity.live.common.LiveChatManager;
import com.pelletia.maomeng.ui.view.activity.live.common.LiveOnlinePeopleManager;
import com.pelletia.maomeng.ui.view.activity.live.common.WifiStateManager;
import com.pelletia.maomeng.ui.view.activity.live.leancloud.InRoomBean;
import com.pelletia.maomeng.ui.view.activity.live.leancloud.LeanCloudManager;
import com.pelletia.maomeng.ui.view.activity.live.leancloud.LeanCloudStateListener;
import com.pelletia.maomeng.ui.view.activity.live.leancloud.LiveRoomActionCallBack;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.activity.mine.MyOrderActivty;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.batter.GiftAnimBar;
import com.pelletia.maomeng.ui.view.batter.GiftBean;
import com.pelletia.maomeng.ui.view.batter.GiftManager;
import com.pelletia.maomeng.ui.view.fragment.ClassicFragment;
import com.pelletia.maomeng.ui.view.fragment.LiveInviteAnchorFragment;
import com.pelletia.maomeng.ui.weidgt.AvatarDialog;
import com.pelletia.maomeng.ui.weidgt.AvatarView;
import com.pelletia.maomeng.ui.weidgt.ConnectHeadPhonesDialog;
import com.pelletia.maomeng.ui.weidgt.DialogLiveGiftListFish;
import com.pelletia.maomeng.ui.weidgt.InviteAnchorDialog;
import com.pelletia.maomeng.ui.weidgt.InviteAnhorPop;
import com.pelletia.maomeng.ui.weidgt.LevelInLiveRoomTextView;
import com.pelletia.maomeng.ui.weidgt.LiveUpPopupWindow;
import com.pelletia.maomeng.ui.weidgt.RedWalletDialog;
import com.pelletia.maomeng.ui.weidgt.ServerNoticeView;
import com.pelletia.maomeng.ui.weidgt.StrokeTextView;
import com.pelletia.maomeng.ui.weidgt.danmu.DanmuBase.DanmakuActionManager;
import com.pelletia.maomeng.ui.weidgt.danmu.DanmuBase.DanmakuChannel;
import com.pelletia.maomeng.ui.weidgt.danmu.DanmuBase.DanmakuEntity;
import com.pelletia.maomeng.ui.weidgt.switchbutton.SwitchButton;
import com.pelletia.maomeng.utils.CountDownHelper;
import com.pelletia.maomeng.utils.DeviceUtils;
import com.pelletia.maomeng.utils.EmotionInputDetector;
import com.pelletia.maomeng.utils.FishCountdownTimer;
import com.pelletia.maomeng.utils.FishTimeStore;
import com.pelletia.maomeng.utils.InRoomBannerManager;
import com.pelletia.maomeng.utils.LinkMicMessenger;
import com.pelletia.maomeng.utils.LoginManager;
import com.pelletia.maomeng.utils.RandomPositionHelper;
import com.pelletia.maomeng.utils.RecentStringFilter;
import com.pelletia.maomeng.utils.RedWalletHelper;
import com.pelletia.maomeng.utils.ScreenUtils2;
import com.pelletia.maomeng.utils.TemporaryImage;
import com.pelletia.maomeng.utils.TimeFormatUtils;
import com.pelletia.maomeng.utils.TimeUtils;
import com.pelletia.maomeng.utils.WeightFormat;
import com.pelletia.maomeng.utils.text.TextLengthWatcher;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主播直播页面
 */
public class LiveAnchorViewActivity extends OpenCloseLiveRoomActivity
        implements PlatformActionListener,
    LiveAnimationManager.BigAnimalDataInter, LeanCloudStateListener, LiveRoomActionCallBack, LoginManager.SuperManagerListener, EasyPermissions.PermissionCallbacks {

    /**
     * View id set on the falling fish ImageView that the refresh listener in initCatFood creates
     * each time the catch area is refreshed.
     */
    @IdRes
    public static final int XIAOYU = 2;
    /**
     * View id set on imgYugang, the image that RandomPositionHelper places at random spots in
     * rel_live_content.
     */
    @IdRes
    public static final int YUGANG = 1;
    /**
     * LeanCloud room id taken from the open-room response and passed to LeanCloudManager.register
     * by initConversation. It is static and stays null until setDataByOpenLiveRoom runs, so a
     * login success before the room opens registers with a null id.
     */
    static String conversationId;
    /**
     * Set to true after a bullet comment is sent, after cat food is granted and after a red wallet
     * is opened, and set back to false when the gift list loads; while it is true, a tap on
     * img_redbag requests the list again instead of reusing dialogFish.
     */
    public static boolean isNeedRefreshGiftList;
    /**
     * Level of the anchor from the open-room response; sendMessage attaches it to every outgoing
     * chat message.
     */
    static String myLevel;
    /**
     * Created once in onCreate and set to null in onDestroy; goneComment calls hide() on it
     * without a null check, so the comment panel must only be hidden while the activity is alive.
     */
    public EmotionInputDetector mDetector;
    /**
     * Places imgYugang at random positions in rel_live_content and reports whether the user caught
     * it through the validate listener set up in initCatFood.
     */
    private RandomPositionHelper randomFishArea;
    /**
     * Shows red-wallet icons at random positions; actionRedBag adds one per redbagId, and
     * actionRedBagEnd removes it, with a delay if needed.
     */
    public RedWalletHelper randomRedWalletArea;
    /**
     * Camera preview surface that onCreate passes to TalmeRexManager.initPushStream.
     */
    @Bind(R.id.sv)
    CameraSurfaceView sv;
    /**
     * 弹幕通道
     */
    @Bind(R.id.danA)
    DanmakuChannel danA;
    /**
     * Second bullet-comment lane; both lanes are added to the same DanmakuActionManager in
     * initFishChatDanmu.
     */
    @Bind(R.id.danB)
    DanmakuChannel danB;
    @Bind(R.id.edit_chat_text)
    EditText edit_chat_text;
    /**
     * 弹幕动画管理器
     */
    DanmakuActionManager danmakuActionManager;
    @Bind(R.id.text_chat_level)
    LevelInLiveRoomTextView text_chat_level;
    @Bind(R.id.server_notice_view)
    ServerNoticeView server_notice_view;
    /**
     * 弹幕开关按钮
     */
    @Bind(R.id.switch_btn_danmu)
    SwitchButton switch_btn_danmu;
    /**
     * 表情模块
     */
    @Bind(R.id.list)
    RelativeLayout list;
    /**
     * The single emoji page built by setUpEmotionViewPager; its onRefresh is called after cat food
     * or a red wallet is granted.
     */
    private ClassicFragment mClassicFragment;
    @Bind(R.id.img_bowl)
    ImageView ivBowl;
    @Bind(R.id.img_phiz)
    ImageView img_phiz;
    @Bind(R.id.emotion_layout)
    RelativeLayout emotion_layout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.edt_title)
    EditText edt_title;
    @Bind(R.id.rl_edit_title)
    RelativeLayout rl_edit_title;
    /**
     * Send button handed over by the gift dialog callback in onItemClcListenerFish, kept from the
     * most recent send.
     */
    Button mBtnGiftSend;

    /**
     * 整个直播页面
     */
    @Bind(R.id.rlayout_live)
    RelativeLayout rlayout_live;
    @Bind(R.id.gift_anim_bar_small_top)
    GiftAnimBar mGiftAnimBarTBOTTOM;
    /**
     * The views of the end-of-live summary (this field and the other unbound views below it) are
     * looked up in initCloseRoomView after the stub is inflated, and are null before the room
     * stops.
     */
    TextView text_fish_num;
    private ImageView imgYugang;
    private ImageView imgFish;
    TextView text_funs_num;
    TextView text_actor_name;
    ImageView img_stop_avatar;
    TextView text_live_time;
    TextView text_catfood_num;
    @Bind(R.id.text_live_gift_record)
    TextView text_live_gift_record;
    TextView txt_anchor_certification_link;
    TextView txt_anchor_certification;
    @Bind(R.id.text_live_people_num)
    TextView text_live_people_num;
    @Bind(R.id.txt_title_num)
    TextView txt_title_num;
    @Bind(R.id.ll_chat)
    LinearLayout ll_chat;
    @Bind(R.id.rlayout_chat)
    RelativeLayout rlayout_chat;
    @Bind(R.id.text_chat_send)
    Button text_chat_send;

    /**
     * 直播结束(结算页)的相关视图
     */
    ViewStub stub_close_live;
    RelativeLayout rel_live_stop;
    @Bind(R.id.img_live_avatar)
    AvatarView img_live_avatar;
    @Bind(R.id.rlayout_server_notice)
    LinearLayout rlayout_server_notice;
    @Bind(R.id.txt_server_notice)
    TextView txt_server_notice;
    @Bind(R.id.img_server_notice_avatar)
    ImageView img_server_notice_avatar;
    @Bind(R.id.img_gift_big)
    ImageView img_gift_big;
    @Bind(R.id.text_big_gift)
    StrokeTextView text_big_gift;
    @Bind(R.id.rlayout_ling_girl)
    RelativeLayout rlayout_ling_girl;
    @Bind(R.id.txt_ling_girl)
    TextView txt_ling_girl;
    @Bind(R.id.img_ling_girl)
    ImageView img_ling_girl;
    @Bind(R.id.recycler_chat)
    RecyclerView recyclerChat;
    @Bind(R.id.rel_live_comment)
    RelativeLayout rel_live_comment;
    @Bind(R.id.rel_new_msg)
    RelativeLayout relNewMsg;
    @Bind(R.id.tv_new_msg)
    TextView tvNewMsg;
    @Bind(R.id.rel_at_msg)
    RelativeLayout rel_at_msg;
    @Bind(R.id.img_kaiguang)
    ImageView imgCloseLink;
    @Bind(R.id.rl_live_bottom)
    RelativeLayout rel_live_bottom;
    @Bind(R.id.rl_live_top)
    RelativeLayout rel_live_top;
    @Bind(R.id.recycler_online)
    RecyclerView recyclerOnlinePeople;
    @Bind(R.id.tv_anchor_name)
    TextView tvAnchorName;

    @Bind(R.id.txt_shop_gift_prompt)
    TextView txt_shop_gift_prompt;
    @Bind(R.id.ll_inroom)
    RelativeLayout llInroom;
    @Bind(R.id.tv_coming)
    TextSwitcher tvComingMsg;
    @Bind(R.id.img_honor)
    ImageView imgHonor;
    @Bind(R.id.rl_bowl)
    RelativeLayout rlBowl;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.rl_invite_anchor)
    RelativeLayout rlInviteAnchor;
    @Bind(R.id.rl_player)
    RelativeLayout rlPlayer;
    @Bind(R.id.img_loading)
    ImageView imgLoading;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_another_anchor_name)
    TextView tvAnotherAnchorName;
    /**
     * Saved by actionWait from an incoming invitation; handleInviteAnchor_w copies these back into
     * inviteConversation and inviteAnchorId when an outgoing invite request fails.
     */
    AVIMConversation tempInviteConversation;
    String tempInviteMemberId;
    private AudioManager audoManager;
    /**
     * Current cat-food countdown. It is replaced by startCatCount and after a successful catch,
     * and it is cancelled with its remaining time saved in onPause, stopCatCount and endCatCount.
     */
    private FishCountdownTimer mCountDownFishHelper;
    private SuperSoundPageAdapter adapterPage;
    /**
     * Gift dialog built by handleGiftListData and reused by the img_redbag tap while myLiveGift is
     * set and no refresh is needed; onDestroy and a successful stop dismiss it and set it to null.
     */
    Dialog dialogFish;
    private InviteAnchorDialog inviteAnchorDialog;
    private ConnectHeadPhonesDialog connectHeadPhonesDialog;
    /**
     * The receive countdown runs 20 s from actionWait; the invite countdown runs 30 s from the
     * invite-popup item click.
     */
    private CountDownHelper countDownUtils;   //接收邀请后的倒计时
    private CountDownHelper inviteCountDownUtils;  //发起邀请后的倒计时
    /**
     * Set true in setDataByOpenLiveRoom and false once a stop-room result arrives. It decides what
     * Back does, whether content taps toggle the overlays, whether closeRoom's confirm does
     * anything, and whether push state 2004 restarts recording.
     */
    private boolean hasStartLive;//是否开播
    /**
     * Read by push state 2004 to skip the automatic restart, and cleared in shareToRestartStream
     * on each resume.
     */
    private boolean isShareing;
    private boolean isShowComment = false;
    private boolean isShowEditLiveTitle = false;
    private boolean isFlsOn = false;
    /**
     * Member id of the peer anchor in the current link-mic session. It is set when an invite is
     * sent, received, accepted, refused or ended, and endInvite sends its end message to this id.
     */
    private String inviteAnchorId = "";
    /**
     * Failed catch attempts today, mirrored through UserHelper.saveCatTimes; at 5,
     * enableGetCatFood locks cat food for the rest of the day.
     */
    private int validateFaildTimes = 0;
    /**
     * Non-null only while the peer's stream fragment is attached. While it is set, a tap on
     * img_invite_anchor neither asks for headphones nor opens a new invite.
     */
    private LittleJSVideoPlayFragment littleJSVideoPlayFragment;
    //进场动画
    private Animation mHeadShowAction;
    private Animation mHeadHiddenAction;
    private Animation mFootShowAction;
    private Animation mFootHiddenAction;
    private Animation mChatShowAction;
    private Animation mChatHiddenAction;
    private Animation mShopGiftPromptShowAction;
    private Animation mShopGiftPromptHiddenAction;
    /**
     * Starts true because the top and bottom bars are visible when the screen opens; the
     * rel_live_content tap handler flips it through visibleHeeadFoot and goneHeeadFoot.
     */
    private Boolean isHeadFootShow = true;
    private LiveUpPopupWindow mLiveUpPopupWindow;
    /**
     * Target of the last follow request sent from the online-user dialog; handleFocus subscribes
     * to a push channel with this id when the follow succeeds.
     */
    private String focusId;
    /**
     * Backing lists for the emoji ViewPager; setUpEmotionViewPager adds exactly one page titled
     * with the emoji label.
     */
    private List<Fragment> listFragments = new ArrayList<>();
    private List<String> listTitles = new ArrayList<>();
    /**
     * Notice text from the open-room response, added as the first system line of the chat list
     * together with noticeColor.
     */
    private String sysMsgTop;
    private String mVipType;
    /**
     * Null until the room opens; the H5 entrance and the activity entry read its first data entry.
     */
    private OpenRoomRes mOpenRoomRes;
    private ImageView redWallet;
    /**
     * On a wallet tap, requests the red bag and shows the wallet dialog at once;
     * handleRedWalletData fills the dialog when the RedWalletRes result arrives.
     */
    RedWalletHelper.OnRedWalletClickListener mOnRedWalletClickListener = new RedWalletHelper.OnRedWalletClickListener() {
        @Override
        public void onRedWalletClick(String redWalletId) {
            ApiClient.getInstance(LiveAnchorViewActivity.this).getRedBag(LiveAnchorViewActivity.class, redWalletId, UserHelper.getUserId());
            RedWalletDialog.getInstance(LiveAnchorViewActivity.this).showRedWalletDialog(LiveAnchorViewActivity.this);
        }
    };
    /**
     * Running cat-food total for this broadcast, seeded from the open-room response and raised by
     * gifts and by bullet-comment weights. postDaliayCatFood holds the formatted value that the
     * gift-record screen needs and stays null until the room opens, so the record tap does nothing
     * before that.
     */
    private long dailyCatFood;
    private String postDaliayCatFood;
    /**
     * Kinds of activity entry. actType is static and starts at 0, so a tap on rlayout_ling_girl
     * does nothing until setDataByOpenLiveRoom picks ACT_VOTE or ACT_OTHER.
     */
    private static final int ACT_VOTE = 1;
    private static final int ACT_OTHER = 2;
    private static int actType = 0;
    /**
     * Last gift list returned by the server, already filtered down to red-bag entries by
     * handleGiftListData.
     */
    private MyLiveGiftRes myLiveGift;
    /**
     * Whether the anchor may still earn cat food. It starts true, is replaced by isGetCat from the
     * open-room response, and when false each timer path goes to endCatCount instead of counting.
     */
    private boolean getCat = true;
    private MaterialDialog myMaterialDialog;
    /**
     * Quantity of the last gift request, kept so handleSendGift can pass it to catFoodMinus when
     * the result comes back.
     */
    private int sendGiftNum = 0;

    /**
     * Invitation message kept by actionWait. acceptInvite and refuseInvite read linkMicAnchorId
     * from it, so they need an invitation to have arrived first.
     */
    private AVIMTextMessage inviteTextMessage;
    private AVIMConversation inviteConversation;
    private String inviteAnchorName = "";

    @Bind(R.id.iv_invitemsg)
    ImageView imgInviteAnchorMsg;
    private String noticeColor;
    /**
     * Invite popup, created on first use in the img_invite_anchor branch and reused after that.
     */
    InviteAnhorPop inviteAnhorPop;
    /**
     * Receives push-stream node states from TalmeRexManager.initPushStream. It is built with the
     * no-argument Handler, so it runs on the looper of the thread that constructs the activity.
     */
    private Handler mNodeStateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each state code picks one reaction; codes with no case are ignored.
            switch (msg.what) {
                // After this state a toast reports the interruption and recording restarts with
                // the same liveUrl after 3000 ms, whether or not the room is still open.
                case 2005:
                    ToastUtils.showLong("网络异常,发布中断");
                    AndroidUtils.postDelayed2(new Runnable() {
                        @Override
                        public void run() {
                            TalmeRexManager.getInstance().startRecord(OpenCloseLiveRoomActivity.liveUrl);
                        }
                    }, 3000);
                    break;
                // This state only shows a failure toast; recording is not restarted here.
                case 2002:
                    ToastUtils.showLong("视频发布失败");
                    break;
                // This state restarts recording after 5000 ms, but only while the room is open and
                // isShareing is false.
                case 2004:
                    if (hasStartLive && !isShareing) {
                        AndroidUtils.postDelayed2(new Runnable() {
                            @Override
                            public void run() {
                                TalmeRexManager.getInstance().startRecord(OpenCloseLiveRoomActivity.liveUrl);
                            }
                        }, 5000);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * True while the cat-food timer counts as running. setDataByOpenLiveRoom and readyToPlay set
     * it, and stopPlay clears it. onPause leaves it alone, so onResume restarts the countdown from
     * the stored remaining time.
     */
    private boolean isPlay = false;
    /**
     * Whether the current incoming invitation has been answered; the receive countdown refuses
     * automatically only while this is false.
     */
    private boolean isHandleInvite = false;

    /**
     * Sets the inherited pageName before any lifecycle call.
     */
    public LiveAnchorViewActivity() {
        pageName = "直播(主播)";
    }

    /**
     * @param context
     * @fun 启动直播的正常入口
     **/
    public static void gotoLiveAnchorViewActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LiveAnchorViewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Drives the 20 s receive window: each tick updates the dialog countdown only if the dialog is
     * showing. At the end the dialog is dismissed and, if neither accept nor refuse ran,
     * refuseInvite answers for the anchor.
     */
    private CountDownHelper.CountDownListener countDownListener = new CountDownHelper.CountDownListener() {
        @Override
        public void onCountDown(int times, String temp) {
            if (inviteAnchorDialog.isShow()){
                inviteAnchorDialog.getTvCountDown().setText(temp);
            }
        }

        @Override
        public void onFinish() {
            inviteAnchorDialog.dismiss();
            if (!isHandleInvite)
                refuseInvite();
        }
    };

    /**
     * True while an outgoing invitation is waiting for a reply; actionAccept, actionRefuse and
     * actionLinkMicSuccess clear it. For example, an invite sent with no reply within 30 s reaches
     * timeOutListener with this still true, and endInvite runs.
     */
    private boolean isTimeOut = false;

    private CountDownHelper.CountDownListener timeOutListener = new CountDownHelper.CountDownListener() {
        @Override
        public void onCountDown(int times, String temp) {

        }

        @Override
        public void onFinish() {
            if (isTimeOut) {
                endInvite();
            }
        }

    };

    /**
     * Handles a pick in the invite popup. It records the conversation and the peer id, clears the
     * earlier link-mic record, shows the "inviting" panel and starts the 30 s timeout. The
     * "waiting" message itself is sent later by handleInviteAnchor_w when a LinkMicWRes result for
     * this class arrives.
     */
    private LiveInviteAnchorFragment.OnInviteFragmengItemClickListener onInviteFragmengItemClickListener = new LiveInviteAnchorFragment.OnInviteFragmengItemClickListener() {
        @Override
        public void onClick(View view, int position, AVIMConversation AVIMConversation, String memberId, String inviteAnchorName) {
            inviteConversation = AVIMConversation;
            LinkMicMessenger.deleteLinkMicRecord(inviteConversation, memberId, LiveAnchorViewActivity.this, LiveAnchorViewActivity.this.getClass());
            inviteAnhorPop.dismiss();
            rlInviteAnchor.setVisibility(View.VISIBLE);
            imgCloseLink.setVisibility(View.INVISIBLE);
            imgLoading.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            rlInviteAnchor.setBackgroundColor(getResources().getColor(R.color.abs_black));
            tvStatus.setText("邀请中...");
            tvAnotherAnchorName.setText(inviteAnchorName);
            inviteAnchorId = memberId;
            inviteCountDownUtils.startCountDown(30); //接听倒计时
            isTimeOut = true; //超时后自动结束邀请
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife must bind before anything below touches a view; initPushStream needs sv, and
        // the cat-food and chat setup need their views.
        ButterKnife.bind(this);
        // Stays true for the life of this screen and is reset in onDestroy.
        BlacklistActivity.ISFROMROOM = true;
        //初始播流设备
        TalmeRexManager.getInstance().initPushStream(this, sv, mNodeStateHandler);
        // ShareSDK is initialised here because the class implements PlatformActionListener for
        // share callbacks.
        ShareSDK.initSDK(this);
        text_big_gift.setStrokeColor(getResources().getColor(R.color.theme_red));
        // Wires the chat and title editors and caps the title at 15 characters.
        steOnEditorActionListener();

        // initCatFood runs before the red-wallet helper, and both attach children to
        // rel_live_content.
        initCatFood();
        initAnimations();

        initRandomRedWalletView();
        // 初始化聊天内容
        LiveChatManager.getInstance().initOrientationChatList(edit_chat_text, ll_chat,this,getClass(), recyclerChat, relNewMsg, tvComingMsg, UserHelper.getUserId(), true, rel_live_comment, rlayout_chat, true);

        // 初始化在线用户列表
        LiveOnlinePeopleManager.getInstance().initOnlinePeople(recyclerOnlinePeople, this, getClass(), UserHelper.getUserId(), true);
        // Creates the invite dialogs and both countdown helpers; the listeners above dereference
        // them, so this must run before any invitation arrives.
        initInviteAnchor();

        mGiftAnimBarTBOTTOM.setPosition(GiftAnimBar.BOTTOM);

        //开启wifi监听
        WifiStateManager.getInstance().registerViewOfWifiManager(rel_live_content, null);
        // Kept for the wired-headset check made before a link-mic invite.
        audoManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        //清空重复内容过滤记录
        RecentStringFilter.getInstance().clear();
        //初始化表情面板内容
        if (mDetector == null){
            // Built only when mDetector is null, so the emoji pager is set up once; it joins the
            // emoji panel, its container, the toggle icon and the chat editor.
            mDetector = EmotionInputDetector.create(this)
                    .setEmotionLayout(emotion_layout)
                    .setContentContainer(list)
                    .setSwitchButton(img_phiz)
                    .setEditText(edit_chat_text)
                    .setup();
            setUpEmotionViewPager();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the flag set in onCreate, then releases the shared singletons this screen
        // registered with.
        BlacklistActivity.ISFROMROOM = false;
        //关闭wifi监听
        WifiStateManager.getInstance().unRegistViewOfWifiManager();
        //注销 LeanCloud 回调
        LeanCloudManager.getInstance().unRegister();
        //关闭头像弹出框
        AvatarDialog.getInstance().onDestroy();
        //清空本地数据缓存
        LiveChatManager.getInstance().freedData();

        // Removes any red-wallet icons still on screen and closes the gift dialog so it does not
        // outlive the activity.
        if (randomRedWalletArea != null) {
            randomRedWalletArea.clearAll();
        }
        if (dialogFish != null){
            if (dialogFish.isShowing()){
                dialogFish.dismiss();
            }
            dialogFish = null;
        }
        if (!mDetector.handleBackPress()) {
        }
        // Set to null last, after the back-press call above that still uses it.
        mDetector = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TalmeRexManager.getInstance();
        if (requestCode == 0 && resultCode == 1) {
            finish();
        } else {
            TalmeRexManager.getInstance().copyPlginIni();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TalmeRexManager.getInstance().onPause();
        //页面统计数据（页面名称设置），可自动计算页面停留时长
        MobclickAgent.onPageEnd("LiveAnchorViewActivity");
        //统计，关闭直播界面
        MobclickAgent.onPause(this);
        if (mCountDownFishHelper != null) {
            mCountDownFishHelper.cancel();
            FishTimeStore.saveFishTime(this, (Long) tvTime.getTag());
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        LoginManager.getInstance().clearSuperManagerListener(this);
        LiveAnimationManager.getInstance().unRegister();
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
        ToastUtils.showShort("请放心授权我们官方APP~V~");
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        shareToRestartStream();
        //重新登录监听
        LoginManager.getInstance().setSuperManagerListener(this);
        //页面统计数据（页面名称设置），可自动计算页面停留时长
        MobclickAgent.onPageStart("LiveAnchorViewActivity");
        //统计，英文名称
        MobclickAgent.onResume(this);

        TalmeRexManager.getInstance().onResume();
        //注册见面动画
        LiveAnimationManager.getInstance().register(this);
        if (isPlay) {
            if (!getCat){
                endCatCount();
            }else {
                startCatCount();
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 监听到返回按钮点击事件
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Back during a broadcast ends any link-mic session at once and only asks to close the
            // room, which stays open unless the anchor confirms. Before the room opens Back just
            // finishes. Returning true stops the default Back handling.
            if (hasStartLive) {
                endInvite();
                closeRoom();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 发送聊天信息
     *
     * @param text
     */
    private void sendMessage(String text){
        if (!RecentStringFilter.getInstance().isNewString(text)){
            ToastUtils.showShort("请勿发送重复性内容");
        } else if (switch_btn_danmu.isChecked()) {
            if (!"".equals(LiveChatManager.getInstance().getReqMemberId())){
                LeanCloudManager.getInstance().sendChatMessage(userName, myLevel, text, "chatatdanmumessage", mVipType);
            }else {
                LeanCloudManager.getInstance().sendChatMessage(userName, myLevel, text, "danmu", mVipType);
            }
            ApiClient.getInstance(this).sendDanmu(LiveAnchorViewActivity.class, UserHelper.getUserId(), text, LiveChatManager.getInstance().getReqMemberId());
        }else {
            if (!"".equals(LiveChatManager.getInstance().getReqMemberId())){
                LeanCloudManager.getInstance().sendChatMessage(userName, myLevel, text, "chatatmessage", mVipType);
                sendAtMessage();
            }else {
                LeanCloudManager.getInstance().sendChatMessage(userName, myLevel, text, "", mVipType);
            }
        }
    }

    //@某人时发送at消息
    private void sendAtMessage() {
        if (edit_chat_text != null && !"".equals(LiveChatManager.getInstance().getReqMemberId()) && (edit_chat_text.getText().toString().contains("@") || edit_chat_text.getText().toString().contains("＠"))) {
                ApiClient.getInstance(LiveAnchorViewActivity.this).sendAtMessage(LiveAnchorViewActivity.class, UserHelper.getUserId(), LiveChatManager.getInstance().getReqMemberId(), edit_chat_text.getText().toString());
            }
    }

    /**
     * Both editors submit on their IME action or on Enter and return true even for blank input, so
     * the key is consumed without sending. The title is cleared and the keyboard closed before the
     * update request; handleData reports the result and hides the title editor.
     */
    private void steOnEditorActionListener() {
        edit_chat_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String chatMsg = edit_chat_text.getText().toString().trim();
                    if (!"".equals(chatMsg)) {
                        sendMessage(chatMsg);
                        edit_chat_text.setText("");
                    }
                    return true;
                }
                return false;
            }
        });
        edt_title.addTextChangedListener(new TextLengthWatcher(txt_title_num, 15));
        edt_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String title = edt_title.getText().toString().trim();
                    if (!"".equals(title)) {
                        edt_title.setText("");
                        closeKeybord(edt_title, LiveAnchorViewActivity.this);
                        ApiClient.getInstance(LiveAnchorViewActivity.this).updateLiveTitle(LiveAnchorViewActivity.class, UserHelper.getUserId(), title);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void stateLoginSuccess() {
        initConversation();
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

    @OnClick({R.id.img_live_avatar, R.id.rel_new_msg, R.id.rel_at_msg, R.id.rlayout_ling_girl,
            R.id.txt_shop_gift_prompt, R.id.text_chat_send, R.id.img_close_link, R.id.iv_bowl, R.id.img_live_close,
            R.id.img_close, R.id.img_start_live, R.id.rel_live_content, R.id.rlayout_gift_record,
            R.id.img_invite_anchor, R.id.img_h5_entrance, R.id.icon_up, R.id.img_redbag, R.id.root_layout})
    @Override
    public void click(View view) {
        // The base class handles the click first; the switch then handles the ids bound in the
        // annotation.
        super.click(view);
        switch (view.getId()) {
            case R.id.txt_shop_gift_prompt:
                MyOrderActivty.gotoMyOrderActiviy(this, 1);
                break;
            // rlBowl is taken out and added back with the same layout params after the fish area
            // is attached, so it becomes the last child and is drawn above the fish area.
            case R.id.iv_bowl:
                ViewGroup.LayoutParams layParams = rlBowl.getLayoutParams();
                rel_live_content.removeView(rlBowl);
                if (!randomFishArea.isAdded()) {
                    randomFishArea.addToParent();
                }
                rel_live_content.addView(rlBowl, layParams);
                break;
            // The detail request and the dialog start together; handleAnchorDetailData fills the
            // dialog when AnchorRes arrives.
            case R.id.img_live_avatar:
                //2.请求主播数据
                ApiClient.getInstance(this).getAnchorDetail(LiveAnchorViewActivity.class, UserHelper.getUserId());
                //3.展示用户信息框
                AvatarDialog.getInstance().showAnchorDialog(this, UserHelper.getUserId());
                break;
            // The record screen is opened only once postDaliayCatFood has been set by the
            // open-room response.
            case R.id.rlayout_gift_record:
                //打开直播礼物鱼饭消费记录 至少消费过一个鱼饭
                if (!TextUtils.isEmpty(postDaliayCatFood)){
                    GiftRecordActivity.gotoGiftRecordActivityForResult(this, UserHelper.getUserId(), postDaliayCatFood, this);
                }
                break;
            case R.id.img_close_link:
                endInvite();
                break;
            case R.id.img_h5_entrance:
                if (mOpenRoomRes != null){
                    BannerWebViewWithTitleAndHeaderActivity.gotoBannerWebViewWithTitleAndHeaderActivity(this, mOpenRoomRes.getData().get(0).getActiveUrl(),"",UserHelper.getUserId());
                }
                break;
            case R.id.img_close:
                finish();
                break;
            // endInvite runs straight away, whether or not the anchor confirms the close dialog.
            case R.id.img_live_close:
                closeRoom();
                endInvite();
                break;
            case R.id.rel_new_msg:
                LiveChatManager.getInstance().scrollToNewestMsg(relNewMsg, recyclerChat);
                break;
            case R.id.text_chat_send:
                String chatMsg = edit_chat_text.getText().toString().trim();
                if (!"".equals(chatMsg)) {
                    sendMessage(chatMsg);
                    edit_chat_text.setText("");
                }
                break;
            // Taps do nothing before the room opens. If the overlays are hidden they come back.
            // Otherwise, when hideSoftInputFromWindow returns true (a keyboard was open) only the
            // keyboard closes; when it returns false the bars and title editor hide. The comment
            // panel hides in both cases.
            case R.id.rel_live_content:
                if (!hasStartLive) {
                    return;
                }
                if (!isHeadFootShow) {
                    visibleHeeadFoot();
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    boolean isClose = imm.hideSoftInputFromWindow(edit_chat_text.getWindowToken(), 0);
                    if (isClose) {
                        closeKeybord(edit_chat_text, this);
                    } else {
                        goneHeeadFoot();
                        goneEditLiveTitle();
                    }
                    goneComment();
                }
                break;
            // Tapping the root closes the chat input, the keyboard and the emoji panel; it is
            // skipped once mDetector has been released.
            case R.id.root_layout:
                if (mDetector != null) {
                    rlayout_chat.setVisibility(View.GONE);
                    rel_live_comment.setVisibility(View.GONE);
                    closeKeybord(edit_chat_text, this);
                    mDetector.hide();
                }
                break;
            // With no wired headset and no active link, only the headphone prompt appears. With a
            // headset and no link panel showing, a visible invitation badge opens the accept
            // dialog for that inviter; otherwise the popup to invite another anchor opens. While a
            // peer fragment is attached the tap does nothing.
            case R.id.img_invite_anchor:
                if (!audoManager.isWiredHeadsetOn() && littleJSVideoPlayFragment == null) {
                    connectHeadPhonesDialog.show();
                } else {
                    if (littleJSVideoPlayFragment == null && rlInviteAnchor.getVisibility() != View.VISIBLE)
                        if (imgInviteAnchorMsg.getVisibility() == View.VISIBLE)
                            inviteAnchorDialog.show(inviteAnchorName + "邀请你连麦");
                        else {
                            if (inviteAnhorPop == null) {
                                inviteAnhorPop = new InviteAnhorPop(this, onInviteFragmengItemClickListener);
                            }
                            inviteAnhorPop.showPopupWindow(rel_live_bottom);
                        }
                }
                break;
            //打开直播礼物列表，需要时重新请求
            case R.id.img_redbag:
                if (dialogFish != null && myLiveGift != null && !isNeedRefreshGiftList) {
                    dialogFish.show();
                } else {
                    ApiClient.getInstance(this).getLiveGifts(getClass());
                }
                goneComment();
                break;

            // ACT_VOTE sends a praise request; ACT_OTHER opens the activity page, but only when
            // the response has an active URL.
            case R.id.rlayout_ling_girl:
                switch (actType){
                    case ACT_VOTE:
                        ApiClient.getInstance(this).praiseActivity(this,LiveAnchorViewActivity.class, UserHelper.getUserId());
                        break;
                    case ACT_OTHER:
                        if (!TextUtils.isEmpty(mOpenRoomRes.getData().get(0).getActiveUrl())){
                            ShopWebActivity.gotoShopWebActivity(this, mOpenRoomRes.getData().get(0).getActivity().getActivityUrl(),mOpenRoomRes.getData().get(0).getActivity().getActivityName());
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.rel_at_msg:
                LiveChatManager.getInstance().scrollToNewestAtMsg(rel_at_msg,recyclerChat);
                break;
            // A new popup is built on every open so it reflects the current beauty and flash
            // states.
            case R.id.icon_up:
                if (isShowComment){
                    goneComment();
                }else {
                    mLiveUpPopupWindow = new LiveUpPopupWindow(this,mOnChildViewClickListener);
                    mLiveUpPopupWindow.showShareWindow(TalmeRexManager.getInstance().getIsStartBeauty(),TalmeRexManager.getInstance().getIsOpenLight());
                    mLiveUpPopupWindow.showAtLocation(findViewById(R.id.rel_live_content),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks from the more-options popup. Each toggle flips between the show and hide helpers
     * by its own flag.
     */
    LiveUpPopupWindow.OnChildViewClickListener mOnChildViewClickListener = new LiveUpPopupWindow.OnChildViewClickListener() {

        @Override
        public void onClickLiveEditTitle() {
            if (isShowEditLiveTitle){
                goneEditLiveTitle();
            }else {
                visibleEditLiveTitle();
            }

        }


        @Override
        public void onClickLiveComment() {
            if (isShowComment){
                goneComment();
            }else {
                visibleComment();
            }
        }

        @Override
        public void onClickLiveTurn(ImageView v) {
            // Switching cameras resets the flash icon and isFlsOn, because the flash state does
            // not carry over to the other camera.
            TalmeRexManager.getInstance().switchCameraOritation();
            v.setImageResource(R.drawable.icon_shanguang_close);
            isFlsOn = false;
        }

        @Override
        public void onClickLiveLight(ImageView v) {
            // The flash toggles only on the rear camera; on the front camera the tap does nothing.
            boolean isCameraOritationFront = TalmeRexManager.getInstance().getIsCameraOritationFront();
            if (!isCameraOritationFront){
                TalmeRexManager.getInstance().switchOpenLight();
            }
        }

        @Override
        public void onClickLiveMeiyan(ImageView v) {
            TalmeRexManager.getInstance().switchBeauty();
        }
    };

    /**
     * The comment and title panels share rel_live_comment, so hiding comments also hides the title
     * row, closes the keyboard and the emoji panel, and clears isShowComment.
     */
    private void goneComment() {
        rlayout_chat.setVisibility(View.GONE);
        rel_live_comment.setVisibility(View.INVISIBLE);
        rl_edit_title.setVisibility(View.GONE);
        closeKeybord(edit_chat_text, this);
        mDetector.hide();
        isShowComment = false;
    }
    /**
     * Shows the chat row, hides the title row in the shared panel and focuses the editor. The
     * keyboard request waits 100 ms so the editor has become visible and focused before
     * showSoftInput is called.
     */
    private void visibleComment() {
        rel_live_comment.setVisibility(View.VISIBLE);
        rl_edit_title.setVisibility(View.INVISIBLE);
        rlayout_chat.setVisibility(View.VISIBLE);
        edit_chat_text.setVisibility(View.VISIBLE);
        text_chat_send.setVisibility(View.VISIBLE);
        edit_chat_text.setFocusable(true);
        edit_chat_text.setFocusableInTouchMode(true);
        edit_chat_text.requestFocus();
        AndroidUtils.postDelayed2(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) edit_chat_text.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edit_chat_text, 0);
            }
        }, 100);
        isShowComment = true;
    }
    /**
     * Hides the title editor, its counter and the shared panel, then clears isShowEditLiveTitle;
     * handleData also calls this after a title update succeeds.
     */
    private void goneEditLiveTitle() {
        rel_live_comment.setVisibility(View.INVISIBLE);
        rl_edit_title.setVisibility(View.GONE);
        edt_title.setVisibility(View.GONE);
        rlayout_chat.setVisibility(View.GONE);
        txt_title_num.setVisibility(View.GONE);
        closeKeybord(edt_title, this);
        isShowEditLiveTitle = false;
    }
    /**
     * Shows the title editor and its counter in the shared panel, hides the chat row, and asks for
     * the keyboard at once, without the delay used for chat.
     */
    private void visibleEditLiveTitle() {
        rl_edit_title.setVisibility(View.VISIBLE);
        edt_title.setVisibility(View.VISIBLE);
        rel_live_comment.setVisibility(View.VISIBLE);
        rlayout_chat.setVisibility(View.GONE);
        edt_title.setFocusable(true);
        edt_title.setFocusableInTouchMode(true);
        edt_title.requestFocus();
        txt_title_num.setVisibility(View.VISIBLE);
        InputMethodManager inputManager =
                (InputMethodManager) edt_title.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edt_title, 0);
        isShowEditLiveTitle = true;
    }

    /**
     * 请求主播数据的结果，填充主播信息框
     */
    public void handleAnchorDetailData(NetEvent baseNetEvent) {
        ResponseDispatcher mHandleRes = new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object dataObject, Class<? extends NetResponseType> ResponseClass) {
                AnchorRes data = (AnchorRes) dataObject;
                // Only result code 1 fills the dialog, using the first Anchor in the data list;
                // other codes leave the dialog unfilled.
                if (1 == data.getCode()) {
                    Anchor anchor = data.getData().get(0);
                    //弹出用户信息框
                    AvatarDialog.getInstance().fillAnchorData(anchor, LiveAnchorViewActivity.this);
                }
            }
        };
        mHandleRes.dataSeparate(this, baseNetEvent);
    }

    /**
     * Default handler for CommonResponse results that onEventMainThread does not route elsewhere.
     * An error is toasted only for two specific API paths. A success toasts the message, and a
     * title-update success also hides the title editor. Any non-success code toasts the server
     * message.
     */
    private void handleData(NetEvent baseNetEvent) {
        ResponseDispatcher responseDispatcher = new ResponseDispatcher() {
            @Override
            public void onResError(Context context, String message, Class<? extends NetResponseType> responseClass) {
                if (baseNetEvent.getApi().equals("https://core.example/api/v1/system/anchorgagpermanent")) {
                    ToastUtils.showShort(message);
                } else if (baseNetEvent.getApi().equals("https://core.example/api/v1/activity/vote")) {
                    ToastUtils.showShort(message);
                }
            }

            @Override
            public void onResSuccess(Object dataObject, Class<? extends NetResponseType> ResponseClass) {
                CommonResponse data = (CommonResponse) dataObject;
                if (data.getCode() == NetResponseType.SUCCESS) {
                    if (baseNetEvent.getApi().equals("https://core.example/api/v1/live/updatetitle")) {
                        ToastUtils.showShort(data.getMessage());
                        goneEditLiveTitle();
                    } else if (!baseNetEvent.getApi().equals("https://core.example/api/v1/system/anchorgagpermanent")
                            && baseNetEvent.getApi().equals("https://core.example/api/v1/activity/vote")) {
                        ToastUtils.showShort(data.getMessage());
                    }
                } else {
                    ToastUtils.showShort(data.getMessage());
                }
            }
        };
        responseDispatcher.dataSeparate(this, baseNetEvent);
    }

    /**
     * Picks the gift display from the Y flags: flash and fullscreen give the GIF path, flash alone
     * gives the big animation, and anything else goes to the combo bar. Every path then adds
     * giftNum × calculateNum to the day's total; for example 3 gifts worth 10 add 30, shown in
     * grams.
     */
    private void setGiftData(Map<String, Object> dataMap, AVIMTextMessage textMessage) {
        LiveGift liveGift = LiveAnimationManager.getInstance().initLiveGift(dataMap);
        if (NetResponseType.equalsY(getAttribute(dataMap.get("isHasFlash"))) && NetResponseType.equalsY(getAttribute(dataMap.get("isFullscreen")))) {
            LiveAnimationManager.getInstance().showGifFirst(liveGift);
            addChatItem(textMessage);
        } else if (NetResponseType.equalsY(getAttribute(dataMap.get("isHasFlash")))) {
            LiveAnimationManager.getInstance().showBigAnimalFirst(liveGift);
            addChatItem(textMessage);
        } else {
            GiftBean giftBean;
            String memberName = getAttribute(dataMap.get("membername"));
            // Sender level is always 1 for the combo bar; the message's own level attribute is not
            // read.
            String memberLevel = "1";
            String memberNickName = getAttribute(dataMap.get("name"));
            String memberAvatar = getAttribute(dataMap.get("memberavatar"));
            String memberGiftIcon = getAttribute(dataMap.get("giftPic"));
            String giftNum = getAttribute(dataMap.get("giftNum"));

            // A combo's first message builds a fresh bar with count 0 and adds no chat line. A
            // continuing combo with giftNum 5 builds a bar seeded with 4 and adds a line; giftNum
            // 1 uses a common bar. Non-combo gifts get a fresh bar and a chat line. giftNum must
            // be numeric here or Integer.valueOf throws.
            if (NetResponseType.equalsY(getAttribute(dataMap.get("isStartCombo"))) && NetResponseType.equalsY(getAttribute(dataMap.get("isCombo")))) {
                giftBean = GiftManager.getGiftNewBatter(memberName, Integer.valueOf(memberLevel), memberNickName, memberAvatar, memberGiftIcon, 0, "", 0);
            } else if (NetResponseType.equalsY(getAttribute(dataMap.get("isCombo")))) {
                if (Integer.valueOf(giftNum) != 1) {
                    giftBean = GiftManager.getGiftNewBatter(memberName, Integer.valueOf(memberLevel), memberNickName, memberAvatar, memberGiftIcon, 0, "", Integer.valueOf(giftNum) - 1);
                    addChatItem(textMessage);
                } else {
                    giftBean = GiftManager.getGiftCommonBatter(memberName, Integer.valueOf(memberLevel), memberNickName, memberAvatar, memberGiftIcon, 0, "");
                }
            } else {
                giftBean = GiftManager.getGiftNewBatter(memberName, Integer.valueOf(memberLevel), memberNickName, memberAvatar, memberGiftIcon, 0, "", 0);
                addChatItem(textMessage);
            }
            GiftManager.getInstance().addGiftBean(giftBean);

        }
        dailyCatFood += (long) (liveGift.getGiftNum() * liveGift.getCalculateNum());
        text_live_gift_record.setText(WeightFormat.formatGrams(dailyCatFood));
        postDaliayCatFood = WeightFormat.formatWeight(dailyCatFood);
    }

    /**
     * Turns a missing attribute into "" so the equalsY checks and the bar fields get a string
     * instead of null.
     */
    private String getAttribute(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * Rounds dp to pixels with a +0.5 before truncation; at density 3.0, 110 dp gives 330.5 and
     * returns 330.
     */
    public int dip2px(int dip) {
        return (int)(getResources().getDisplayMetrics().density * dip + 0.5f);
    }

    /**
     * A failed bullet comment shows the server message; a success only flags the gift list for
     * reload.
     */
    private void handleSendDanmu(NetEvent baseNetEvent) {
        ResponseDispatcher mHandleRes = new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object dataObject, Class<? extends NetResponseType> ResponseClass) {
                CommonResponse data = (CommonResponse) dataObject;
                if (data.getCode() != NetResponseType.SUCCESS)
                    ToastUtils.showShort(data.getMessage());
                else
                    isNeedRefreshGiftList = true;
            }
        };
        mHandleRes.dataSeparate(this, baseNetEvent);
    }

    /**
     * 初始化相关动画
     */
    private void initAnimations() {
        mHeadShowAction = AnimationUtils.loadAnimation(this, R.anim.push_top_in);
        mHeadHiddenAction = AnimationUtils.loadAnimation(this, R.anim.push_top_out);
        mFootShowAction = AnimationUtils.loadAnimation(this, R.anim.push_under_in);
        mFootHiddenAction = AnimationUtils.loadAnimation(this, R.anim.push_under_out);
        mChatShowAction = AnimationUtils.loadAnimation(this, R.anim.slid_in_left);
        mChatHiddenAction = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
        mShopGiftPromptShowAction = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
        mShopGiftPromptHiddenAction = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
        InRoomBannerManager.getInstance().clear();
    }

    /**
     * Sets up the catch game. The bowl is draggable and not clickable, and the failure count
     * resets when the stored day is not today. If 5 or more failures are already recorded for
     * today the game is locked at once, before any listener is set.
     */
    private void initCatFood() {
        ivBowl.setClickable(false);
        rel_live_content.addDragView(rlBowl);
        //初始化本地存储的catFood时间间隔
        tvTime.setText(TimeFormatUtils.formatTime(FishTimeStore.getFishTime(this)));

        imgYugang = new ImageView(this);
        imgYugang.setId(YUGANG);
        imgYugang.setImageResource(R.drawable.icon_yugang);

        randomFishArea = new RandomPositionHelper(imgYugang, this, rel_live_content);
        // For example, a stored lock time from yesterday resets the count to 0 and stamps the
        // current time, so the anchor gets five fresh tries.
        long date = UserHelper.getCatHour();
        if (!DeviceUtils.isSameDay(new Date(date), new Date())) {
            UserHelper.saveCatTimes(0);
            UserHelper.saveCatHour(new Date().getTime());
        }
        validateFaildTimes = UserHelper.getCatTimes();
        if (validateFaildTimes >= 5) {
            enableGetCatFood();
        }
        randomFishArea.setValidateListener(new RandomPositionHelper.ValidateListener() {

            // Each miss rechecks the day, counts and saves the failure, and at the fifth locks cat
            // food for the day. Before that it shows the tries left (after 3 misses, 5 − 3 = 2)
            // and an angry bowl for 3000 ms. The catch target and any falling fish are removed
            // either way.
            @Override
            public void onValidateFaild(View view) {
                long date = UserHelper.getCatHour();
                if (!DeviceUtils.isSameDay(new Date(date), new Date())) {
                    UserHelper.saveCatTimes(0);
                    UserHelper.saveCatHour(new Date().getTime());
                }
                LiveAnchorViewActivity.this.validateFaildTimes++;
                UserHelper.saveCatTimes(validateFaildTimes);
                if (LiveAnchorViewActivity.this.validateFaildTimes >= 5) {
                    ToastUtils.showShort("很遗憾，因为连续错误5次，当天无法通过观看直播获取猫粮。");
                    enableGetCatFood();
                } else {
                    showDialog(LiveAnchorViewActivity.this, 5 - LiveAnchorViewActivity.this.validateFaildTimes);
                    TemporaryImage temporaryImage = new TemporaryImage(ivBowl, R.drawable.img_angry, 3000, R.drawable.fish_no);
                    temporaryImage.showTemporary();
                }
                randomFishArea.removeFromParent();
                if (imgFish != null) {
                    rel_live_content.removeView(imgFish);
                }
            }

            @Override
            public void onValidateSuccess(View view) {
                UserHelper.saveCatTimes(0);
                validateFaildTimes = 0;
                randomFishArea.removeFromParent();
                if (imgFish != null) {
                    rel_live_content.removeView(imgFish);
                }
                //鱼饭计数
                ApiClient.getInstance(LiveAnchorViewActivity.this).getCat(LiveAnchorViewActivity.class, "live", DeviceUtils.getVersionName(LiveAnchorViewActivity.this));
                if (UserHelper.getUserId() != null && !"".equals(UserHelper.getUserId())){
                    ivBowl.setClickable(false);
                    //猫粮计时
                    if (FishCountdownTimer.duration != FishCountdownTimer.DEFAULT_DURATION) {
                        // A duration other than the default means a resumed partial countdown, so
                        // a fresh full-length timer is built and bound. Otherwise the existing
                        // timer, if any, is simply restarted.
                        FishCountdownTimer.duration = FishCountdownTimer.DEFAULT_DURATION;
                        mCountDownFishHelper = new FishCountdownTimer();
                        mCountDownFishHelper.bind(ivBowl, tvTime, mToStartFishAnimListener, false);
                        mCountDownFishHelper.start();
                    } else {
                        if (mCountDownFishHelper != null) {
                            mCountDownFishHelper.start();
                        }
                    }
                }
                TemporaryImage temporaryImage = new TemporaryImage(ivBowl, R.drawable.img_happy, 3000, R.drawable.fish_no);
                temporaryImage.showTemporary();
            }
        });

        randomFishArea.setRefreshListener(new RandomPositionHelper.OnRefreshListener() {

            // Each refresh drops a fish from 110 dp above the target, centred on it with a 10 dp
            // offset. For example, at density 3 with target top 500 px, left 200 px and width 90
            // px, the fish starts at top 170 and left 215.
            @Override
            public void onRefresh(View view, FrameLayout.LayoutParams param) {
                ScreenUtils2.initDisplayMetrics(LiveAnchorViewActivity.this);
                imgFish = new ImageView(LiveAnchorViewActivity.this);
                imgFish.setId(XIAOYU);
                imgFish.setImageResource(R.drawable.fish);
                int topMargin = param.topMargin - ScreenUtils2.dpToPx(110.0F);
                int leftMargin = param.leftMargin + view.getMeasuredWidth() / 2
                    - ScreenUtils2.dpToPx(10.0F);
                LogUtils.log("topMargin " + topMargin + " leftMargin " + leftMargin);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = topMargin;
                layoutParams.leftMargin = leftMargin;

                rel_live_content.addView(imgFish, layoutParams);
                if (fishFallAnimation == null) {
                    // The animation is built once; its fall distance, 110 dp plus half the target
                    // height (for example 330 + 45 = 375 px), comes from the first target measured
                    // and is reused for every later fish.
                    fishFallAnimation = new TranslateAnimation(0, 0, 0, dip2px(110) + view.getMeasuredHeight() / 2);
                }
                fishFallAnimation.setDuration(2000);//设置动画持续时间
                fishFallAnimation.setFillAfter(true);
                fishFallAnimation.setFillEnabled(true);
                fishFallAnimation.setStartTime(0);
                fishFallAnimation.setInterpolator(new AccelerateInterpolator());
                imgFish.startAnimation(fishFallAnimation);

            }
        });

        rel_live_content.setRandomFishArea(randomFishArea);
    }

    /**
     * 当直播关闭时候初始化直播结束页面
     *
     * @param stopRoomRes
     */
    private void initCloseRoomView(final StopRoomRes stopRoomRes) {
        stub_close_live = (ViewStub) findViewById(R.id.stub_close_live);
        rel_live_stop = (RelativeLayout) stub_close_live.inflate();
        img_stop_avatar = (ImageView) rel_live_stop.findViewById(R.id.img_stop_avatar);
        text_actor_name = (TextView) rel_live_stop.findViewById(R.id.text_actor_name);
        text_funs_num = (TextView) rel_live_stop.findViewById(R.id.text_funs_num);
        text_fish_num = (TextView) rel_live_stop.findViewById(R.id.text_fish_num);
        text_catfood_num = (TextView) rel_live_stop.findViewById(R.id.text_catfood_num);
        text_live_time = (TextView) rel_live_stop.findViewById(R.id.text_live_time);

        txt_anchor_certification = (TextView) rel_live_stop.findViewById(R.id.txt_anchor_certification);
        txt_anchor_certification_link = (TextView) rel_live_stop.findViewById(R.id.txt_anchor_certification_link);

        // Anchors without certification see the certification prompt and link; certified anchors
        // do not.
        if (!UserHelper.isAnchor()) {
            txt_anchor_certification.setVisibility(View.VISIBLE);
            txt_anchor_certification_link.setVisibility(View.VISIBLE);
        }

        txt_anchor_certification_link.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        txt_anchor_certification_link.setText(Html.fromHtml("<u>" + "点击了解更多特权" + "</u>"));

        rel_live_stop.findViewById(R.id.btn_sure_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txt_anchor_certification_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link passes the audit status from the stop response to the certification
                // screen and then closes this one.
                if (stopRoomRes != null) {
                    String auditStatus = stopRoomRes.getData().get(0).getAuditStatus();
                    AnchorCertificationActivity.gotoAnchorCertificationActivity(LiveAnchorViewActivity.this, auditStatus);
                    finish();

                }
            }
        });
    }

    /**
     * 初始化弹幕通道及弹幕开关
     */
    private void initFishChatDanmu(String description) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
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
                    edit_chat_text.setHint(description);
                } else {
                    switch_btn_danmu.setThumbDrawableRes(R.drawable.icon_danmu_gray);
                    switch_btn_danmu.setBackDrawableRes(R.drawable.icon_gray);
                    edit_chat_text.setHint("说点什么吧~");
                }
            }
        });
        // The switch starts off at every room open, so sendMessage sends plain chat until the
        // anchor turns it on.
        switch_btn_danmu.setChecked(false);
    }

    //初始化连麦相关弹框、倒计时和小窗宽高
    private void initInviteAnchor() {
        // Accepting runs acceptInvite; refusing runs refuseInvite and marks the invitation
        // answered so the countdown will not refuse it again.
        inviteAnchorDialog = new InviteAnchorDialog().init(this).setOnBtnClickListener(
            new InviteAnchorDialog.OnBtnClickListener() {
                @Override
                public void onAcceptClick(View v, AlertDialog mAlertDialog) {
                    acceptInvite();
                    mAlertDialog.dismiss();
                }

                @Override
                public void onRefuseClick(View v, AlertDialog mAlertDialog) {
                    refuseInvite();
                    isHandleInvite = true;
                    mAlertDialog.dismiss();
                }
            });
        connectHeadPhonesDialog = new ConnectHeadPhonesDialog().init(this);

        // Separate helpers so the incoming 20 s window and the outgoing 30 s timeout can run at
        // the same time, each with its own listener.
        countDownUtils = new CountDownHelper();
        countDownUtils.setListener(countDownListener);
        inviteCountDownUtils = new CountDownHelper();
        inviteCountDownUtils.setListener(timeOutListener);
        ScreenUtils2.initDisplayMetrics(this);
        FrameLayout.LayoutParams rlPlayerParams = (FrameLayout.LayoutParams) rlInviteAnchor.getLayoutParams();
        // The peer panel is 36% of the screen width at a 9:16 ratio; on a 1080 px screen the width
        // is 388 and the height is 388 × 16 / 9 = 689 after integer division.
        rlPlayerParams.width = (int) (ScreenUtils2.getScreenWidth() * 0.36);
        rlPlayerParams.height = rlPlayerParams.width * 16 / 9;
        rlInviteAnchor.setLayoutParams(rlPlayerParams);

        // The loading spinner is a looping frame animation started once here; its view is only
        // shown and hidden later.
        imgLoading.setBackgroundResource(R.drawable.progress_animation);
        AnimationDrawable anim = (AnimationDrawable) imgLoading.getBackground();
        anim.setOneShot(false);
        anim.start();
    }

    /**
     * 接受连麦邀请
     */
    private void acceptInvite() {
        // Marks the invitation answered so the countdown will not refuse it. It hides the badge,
        // shows the panel in its connecting state, and sends the accept message; the peer's stream
        // appears later through actionLinkMicSuccess.
        isHandleInvite = true;
        imgInviteAnchorMsg.setVisibility(View.GONE);
        rlInviteAnchor.setVisibility(View.VISIBLE);
        rlPlayer.setVisibility(View.INVISIBLE);
        imgLoading.setVisibility(View.VISIBLE);
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText("连接中...");
        LinkMicMessenger.sendAcceptMessage(inviteConversation, (String) inviteTextMessage.getAttrs().get("linkMicAnchorId"), new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                LogUtils.log("发送接收成功");
            }
        });
    }

    private void refuseInvite() {
        // Marks the invitation answered, hides the badge and sends the refuse message to the
        // inviter whose id is in inviteTextMessage.
        isHandleInvite = true;
        imgInviteAnchorMsg.setVisibility(View.GONE);
        LinkMicMessenger.sendRefuseMessage(inviteConversation, (String) inviteTextMessage.getAttrs().get("linkMicAnchorId"), new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                LogUtils.log("发送拒绝成功");
            }
        });
    }

    /**
     * 结束连麦
     */
    private void endInvite() {
        if (inviteConversation != null && inviteAnchorId != null) { //邀请信息记录不为空时说明连麦频道仍存在 退出时需停止连麦 通知对方
            rlInviteAnchor.setVisibility(View.GONE);
            LinkMicMessenger.sendEndMessage(inviteConversation, inviteAnchorId, new AVIMConversationCallback() {
                @Override
                public void done(AVIMException e) {
                }
            }, this, getClass());
            rlInviteAnchor.setVisibility(View.GONE);

            if (littleJSVideoPlayFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(littleJSVideoPlayFragment);
                transaction.commit();
                littleJSVideoPlayFragment = null;
            }
        }
    }

    /**
     * Brings back the top bar, bottom bar and chat list and sets isHeadFootShow; goneHeeadFoot
     * below does the reverse.
     */
    private void visibleHeeadFoot() {
        rel_live_top.setVisibility(View.VISIBLE);
        rel_live_top.startAnimation(mHeadShowAction);
        rel_live_bottom.setVisibility(View.VISIBLE);
        rel_live_bottom.startAnimation(mFootHiddenAction);
        isHeadFootShow = true;

        ll_chat.startAnimation(mChatShowAction);
        ll_chat.setVisibility(View.VISIBLE);
    }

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
     * 收起键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);

    }

    /**
     * Asks for confirmation only; the room stops when the StopRoomRes result reaches
     * handleStopRoom. Confirming after the room has already stopped does nothing because
     * hasStartLive is checked again.
     */
    private void closeRoom() {
        new MaterialDialog.Builder(this).title("提示").content("是否确定要结束这次直播").positiveText("确定").negativeText("取消").onPositive(
            new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    if (!hasStartLive) {
                        return;
                    }
                    ApiClient.getInstance(LiveAnchorViewActivity.this).stopRoom(LiveAnchorViewActivity.this,
                        LiveAnchorViewActivity.class);
                }
            }).show();
    }

    /**
     * 警告框封装
     */
    private void showDialog(Context context, int times) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        builder.setMessage("失败了，当前还有" + times + "次机会");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                setTitle("点击了对话框上的Button1");
            }
        });
        builder.show();
    }

    /**
     * The wallet image and helper are built once; each later red-bag message adds its own icon
     * through the helper.
     */
    private void initRandomRedWalletView() {
        redWallet = new ImageView(this);
        redWallet.setImageResource(R.drawable.icon_hongbao);
        randomRedWalletArea = new RedWalletHelper(redWallet, this, rel_live_content, mOnRedWalletClickListener);
        randomRedWalletArea.getParentGroup();
    }

    private DialogLiveGiftListFish.DiaologLiveGiftClickListener onItemClcListenerFish = new DialogLiveGiftListFish.DiaologLiveGiftClickListener() {

        @Override
        public void onSendGiftClick(String sendType, int sendNum, Button btnGiftSend, String payType, String liveTitle) {
            mBtnGiftSend = btnGiftSend;
            SendGift(sendType, sendNum, payType, liveTitle);
        }
    };

    /**
     * An empty sendType means no gift was picked, so only a prompt is shown. A null payType is
     * sent as "N", and sendNum is stored for the deduction animation when the reply arrives.
     */
    private void SendGift(String sendType, int sendNum, String payType, String liveTitle) {
        LogUtils.log("sendType===>" + sendType + ";sendNum===>" + sendNum);
        if (!"".equals(sendType)) {
            String mPayType = payType == null?"N":payType;
            sendGiftNum = sendNum;
            ApiClient.getInstance(this).sendGifts(getClass(), sendType, sendNum, UserHelper.getUserId(),mPayType,liveTitle);
        } else {
            ToastUtils.showShort("请先选择礼物");
        }
    }

    /**
     * Success deducts the used amount from the dialog's stock display. Result code 1114 opens a
     * prompt with the server message that can lead to the recharge screen, and any other code is
     * toasted.
     */
    private void handleSendGift(NetEvent netEvent) {
        ResponseDispatcher mResponseDispatcher = new ResponseDispatcher() {

            @Override
            public void onResError(Context context, String message, Class<? extends NetResponseType> responseClass) {
                super.onResError(context, message, responseClass);
            }

            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> ResponseClass) {
                SendGiftReturnRes mHandleGiftLuckGiftRes = (SendGiftReturnRes) data;
                if (mHandleGiftLuckGiftRes.getCode() == NetResponseType.SUCCESS) {
                    DialogLiveGiftListFish.catFoodMinus(mHandleGiftLuckGiftRes.getData().get(0).getUseNum(),mHandleGiftLuckGiftRes.getData().get(0).getStockNum(),sendGiftNum);
                } else if (mHandleGiftLuckGiftRes.getCode() == 1114) {
                    myMaterialDialog = new MaterialDialog.Builder(LiveAnchorViewActivity.this).title("提示").content(mHandleGiftLuckGiftRes.getMessage()).positiveText("充值").onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            Intent intent = new Intent(LiveAnchorViewActivity.this,RechargeFishActivity.class);
                            startActivity(intent);
                        }
                    }).negativeText("取消").onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            myMaterialDialog.dismiss();
                        }
                    }).build();
                    myMaterialDialog.show();
                } else {
                    ToastUtils.showShort(mHandleGiftLuckGiftRes.getMessage());
                }
            }
        };
        mResponseDispatcher.dataSeparate(this, netEvent);
    }

    /**
     * Keeps only entries whose type contains "redbag"; for example, a list of a rose, a
     * redbag_small and a redbag_big becomes the two red bags. A new dialog is built on every load,
     * and its dismiss listener resets the send quantity to 1 and clears the deduction animation.
     */
    private void handleGiftListData(NetEvent baseNetEvent) {
        ResponseDispatcher responseDispatcher = new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> ResponseClass) {
                isNeedRefreshGiftList = false;
                MyLiveGiftRes res = (MyLiveGiftRes) data;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    myLiveGift = res;
                    //过滤除红包外的礼物
                    List<MyLiveGiftRes.DataEntity.GoldGiftsEntity> list = myLiveGift.getData().get(0).getGoldGifts();
                    List<MyLiveGiftRes.DataEntity.GoldGiftsEntity> filterList = new ArrayList<>();
                    for (MyLiveGiftRes.DataEntity.GoldGiftsEntity entity:list){
                        if (entity.getType()!= null && entity.getType().contains("redbag")){
                            filterList.add(entity);
                        }
                    }
                    myLiveGift.getData().get(0).setGoldGifts(filterList);
                    dialogFish = DialogLiveGiftListFish.showDialog(LiveAnchorViewActivity.this, myLiveGift, onItemClcListenerFish);
                    dialogFish.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            DialogLiveGiftListFish.sendNum = 1;
                            DialogLiveGiftListFish.clearCatFoodMinusAnima();
                        }
                    });
                    if (!dialogFish.isShowing()) {
                        dialogFish.show();
                    }
                }
            }

            @Override
            public void onResError(Context context, String message, Class<? extends NetResponseType> responseClass) {
            }
        };
        responseDispatcher.dataSeparate(this, baseNetEvent);
    }

    @Override
    public void actionLiveRoomBuy(LiveShop shopEntity, AVIMTextMessage textMessage) {
        GiftBean giftBean = GiftManager.getShopGift(shopEntity.getMemberName(), 1, "", shopEntity.getMemberAvatar(), "", shopEntity.getCatcoins(), shopEntity.getType());
        GiftManager.getInstance().addGiftBean(giftBean);
        String chatText = GiftManager.getBuyChatText(shopEntity);
        textMessage.setText(chatText);
        addChatItem(textMessage);
    }

    @Override
    public void actionAttendAnchor(AVIMTextMessage textMessage) {
        if (textMessage.getText().length() > 0) {
            addChatItem(textMessage);
        }
    }

    @Override
    public void actionAdminSay(AVIMTextMessage textMessage) {
        if (textMessage.getText().length() > 0) {
            addChatItem(textMessage);
        }
        new MaterialDialog.Builder(this).content(textMessage.getText()).positiveText("OK").cancelable(false).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        }).build().show();
    }

    @Override
    public void superManagerSpeak(String speakContent) {
        final MaterialDialog materialDialog = new MaterialDialog.Builder(this).content(speakContent).positiveText("OK").cancelable(false).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                finish();
            }
        }).build();
        materialDialog.show();
    }

    @Override
    public void actionEndInvite(AVIMTextMessage textMessage, AVIMConversation conversation) {
        LogUtils.log("EndInvite>>>>>>>>>>>>>>");
        isHandleInvite = false;
        rlInviteAnchor.setVisibility(View.GONE);
        inviteAnchorId = (String) textMessage.getAttrs().get("linkMicAnchorId");
        if (littleJSVideoPlayFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(littleJSVideoPlayFragment);
            transaction.commit();
            littleJSVideoPlayFragment = null;
        }
        ApiClient.getInstance(this).setLinkMicStatus(getClass(), "E", inviteAnchorId);
    }

    @Override
    public void actionInviteVip(AVIMTextMessage avimTextMessage, AVIMConversation avimConversation) {
        addChatItem(avimTextMessage);
    }

    @Override
    public void actionGiveGift(AVIMTextMessage avimTextMessage) {
        setGiftData(avimTextMessage.getAttrs(), avimTextMessage);
    }

    @Override
    public void actionChatMsgTextMessage(AVIMTextMessage avimTextMessage) {
        LogUtils.log("textMessage===>" + avimTextMessage.toString());
        String type = "";
        try {
            type = avimTextMessage.getAttrs().get("actiontype").toString();
        } catch (Exception e) {

        }
        if (!"chatatmessage".equals(type) && !"danmu".equals(type) && !"chatatdanmumessage".equals(type)) {
            addChatItem(avimTextMessage);
        }
    }

    /**
     * 直播分享
     *
     * @param avimTextMessage
     */
    @Override
    public void actionLiveShare(AVIMTextMessage avimTextMessage) {
        if (avimTextMessage.getText().length() > 0) {
            addChatItem(avimTextMessage);
        }
    }

    @Override
    public void actionUnbanSpeak(AVIMTextMessage avimTextMessage, AVIMConversation avimConversation) {
        addChatItem(avimTextMessage);

    }

    @Override
    public void actionUpdateLevel(AVIMTextMessage avimTextMessage) {
        addChatItem(avimTextMessage);
    }

    @Override
    public void actionSystemGift(ServerNotice serverNotice) {
        //系统消息展示
        LiveAnimationManager.getInstance().showServerNoticeFirst(serverNotice, new LiveAnimationManager.OnGifttClickListener() {
            @Override
            public void onClick(ServerNotice serverNotice) {

            }
        });
    }

    @Override
    public void actionPeopleCountUV(String uv) {
        text_live_people_num.setText(uv);
        LogUtils.log("uv>>>>" + uv);
    }


    /**
     * 当前的消息是@消息
     *
     * @param mAVIMTextMessage
     */
    @Override
    public void actionChatAtMessage(AVIMTextMessage mAVIMTextMessage) {
        String reqId = (String) mAVIMTextMessage.getAttrs().get("reqMemberId");
        String memberId = (String) mAVIMTextMessage.getAttrs().get("sendMemberId");
        if (reqId.equals(UserHelper.getUserId())) {
            relNewMsg.setVisibility(View.GONE);
            rel_at_msg.setVisibility(View.VISIBLE);
        }
        if (!UserHelper.getUserId().equals(memberId)) {
            addChatItem(mAVIMTextMessage);
        }
    }

    @Override
    public void actionSendDanmuAt(AVIMTextMessage mAVIMTextMessage) {
        String name = (String) mAVIMTextMessage.getAttrs().get("name");
        String text = (String) mAVIMTextMessage.getAttrs().get("text");
        String avatar = (String) mAVIMTextMessage.getAttrs().get("memberAvatar");
        String reqMemberId = (String) mAVIMTextMessage.getAttrs().get("reqMemberId");
        String memberId = (String) mAVIMTextMessage.getAttrs().get("sendMemberId");
        Integer weightNum = 0;
        try {
             weightNum = (Integer) mAVIMTextMessage.getAttrs().get("weightNum");
        }catch (Exception e){

        }
        dailyCatFood += weightNum == null ? 0 : weightNum;
        text_live_gift_record.setText(WeightFormat.formatGrams(dailyCatFood));
        DanmakuEntity danmakuEntity = new DanmakuEntity(avatar, name, text);
        danmakuActionManager.addDanmu(danmakuEntity);
        if (reqMemberId.equals(UserHelper.getUserId())) {
            relNewMsg.setVisibility(View.GONE);
            rel_at_msg.setVisibility(View.VISIBLE);
        }
        if (!UserHelper.getUserId().equals(memberId)) {
            addChatItem(mAVIMTextMessage);
        }
    }

    @Override
    public void actionSendDanmu(AVIMTextMessage mAVIMTextMessage) {
        String name = (String) mAVIMTextMessage.getAttrs().get("name");
        String text = (String) mAVIMTextMessage.getAttrs().get("text");
        String avatar = (String) mAVIMTextMessage.getAttrs().get("memberAvatar");
        String memberId = (String) mAVIMTextMessage.getAttrs().get("sendMemberId");
        Integer weightNum = 0;
        try {
             weightNum = (Integer) mAVIMTextMessage.getAttrs().get("weightNum");
        }catch (Exception e){

        }
        dailyCatFood += weightNum == null ? 0 : weightNum;
        text_live_gift_record.setText(WeightFormat.formatGrams(dailyCatFood));
        DanmakuEntity danmakuEntity = new DanmakuEntity(avatar, name, text);
        danmakuActionManager.addDanmu(danmakuEntity);
        if (!UserHelper.getUserId().equals(memberId)) {
            addChatItem(mAVIMTextMessage);
        }
    }

    @Override
    public void actionInRoom(final InRoomBean bean, final AVIMTextMessage message) {
        InRoomBannerManager.getInstance().setup(bean, llInroom, this, new InRoomBannerManager.InRoomCallback() {
            @Override
            public void setData() {
                llInroom.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getColor())) {
                    ((TextView) tvComingMsg.getCurrentView()).setTextColor(Color.parseColor(bean.getColor()));
                    ((TextView) tvComingMsg.getNextView()).setTextColor(Color.parseColor(bean.getColor()));
                }
                tvComingMsg.setText(message.getText());
                text_chat_level.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                if (bean.getLv() == 0) {
                    text_chat_level.setVisibility(View.GONE);
                } else {
                    text_chat_level.setVisibility(View.VISIBLE);
                    text_chat_level.setLevelStr("" + bean.getLv(), bean.getVipType());
                }

                if (!TextUtils.isEmpty(bean.getHonor())) {
                    imgHonor.setVisibility(View.VISIBLE);
                    Glide.with(LiveAnchorViewActivity.this).load(bean.getHonor() + "?imageView2/2/w/200/h/200").into(imgHonor);
                    LogUtils.log("honor" + bean.getHonor());
                } else {
                    imgHonor.setVisibility(View.GONE);
                }
            }

            @Override
            public void onClick() {
                // Tapping the banner opens the online-user dialog only for other members;
                // handleOnlineDetail fills it.
                if (bean != null && bean.getMemberId() != null && !UserHelper.getUserId().equals(bean.getMemberId())) {
                    ApiClient.getInstance(LiveAnchorViewActivity.this).getOnlineMemberInfo(LiveAnchorViewActivity.class, UserHelper.getUserId(), bean.getMemberId());
                    AvatarDialog.getInstance().showOnlinePeopleDialog(LiveAnchorViewActivity.this, bean.getMemberId(), true);
                }
            }
        }, this);
    }

    @Override
    public void actionMallGifts(Map<String, Object> data) {
        String name = (String) data.get("membername");
        long second = Long.valueOf((Integer) data.get("second")) * 1000;
        txt_shop_gift_prompt.setVisibility(View.VISIBLE);
        txt_shop_gift_prompt.setText(name + "送给你一个礼物，点击领取");
        txt_shop_gift_prompt.startAnimation(mShopGiftPromptShowAction);
        BaseApplication.getUiHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                txt_shop_gift_prompt.startAnimation(mShopGiftPromptHiddenAction);
                txt_shop_gift_prompt.setVisibility(View.INVISIBLE);
            }
        }, second);

    }

    /**
     * 最新的在线用户列表
     *
     * @param list
     */
    @Override
    public void actionOnLineList(List<LiveOnlinePeopleRes.Entity> list) {
        LiveOnlinePeopleManager.getInstance().reSetOnlinePeopleData(list);
    }

    @Override
    public void actionActivateVipSuccess(AVIMTextMessage message) {

    }

    /**
     * 邀请连麦
     */
    @Override
    public void actionWait(AVIMTextMessage tempInviteTextMessage, AVIMConversation tempInviteAVIMConversation) {
        imgInviteAnchorMsg.setVisibility(View.VISIBLE);
        inviteAnchorName = (String) tempInviteTextMessage.getAttrs().get("linkMicAnchorName");
        inviteAnchorId = (String) tempInviteTextMessage.getAttrs().get("linkMicAnchorId");
        isHandleInvite = false;
        this.inviteConversation = tempInviteAVIMConversation;
        inviteTextMessage = tempInviteTextMessage;
        countDownUtils.startCountDown(20);
        tempInviteConversation = tempInviteAVIMConversation;
        tempInviteMemberId = (String) tempInviteTextMessage.getAttrs().get("linkMicAnchorId");
    }

    /**
     * 连麦对方答复连麦
     *
     * @param tempInviteTextMessage
     * @param tempInviteAVIMConversation
     */
    @Override
    public void actionAccept(AVIMTextMessage tempInviteTextMessage, AVIMConversation tempInviteAVIMConversation) {
        // The peer accepted. This reports status "S", shows the panel as connecting with the
        // peer's name, and clears isTimeOut so the 30 s timeout no longer ends the invite.
        ApiClient.getInstance(this).setLinkMicStatus(getClass(), "S", (String) tempInviteTextMessage.getAttrs().get("linkMicAnchorId"));
        tvAnotherAnchorName.setText((String) tempInviteTextMessage.getAttrs().get("linkMicAnchorName"));
        inviteAnchorId = (String) tempInviteTextMessage.getAttrs().get("linkMicAnchorId");
        imgCloseLink.setVisibility(View.VISIBLE);
        rlInviteAnchor.setVisibility(View.VISIBLE);
        tvStatus.setText("连接中...");
        isTimeOut = false;
    }

    @Override
    public void actionRefuse(AVIMTextMessage tempInviteTextMessage, AVIMConversation tempInviteAVIMConversation) {
        ApiClient.getInstance(this).setLinkMicStatus(getClass(), "I", (String) tempInviteTextMessage.getAttrs().get("linkMicAnchorId"));

        inviteAnchorId = (String) tempInviteTextMessage.getAttrs().get("linkMicAnchorId");
        rlInviteAnchor.setVisibility(View.GONE);
        isTimeOut = false;
        ToastUtils.showShort("对方拒绝您的连麦邀请");
    }

    /**
     * Built once by the fish refresh listener and then reused.
     */
    private TranslateAnimation fishFallAnimation;
    /**
     * The player fragment reports stream state here. An interruption stops the cat-food timer
     * through stopPlay; readiness swaps the spinner for the player.
     */
    private TurVideoI.VideoPlayListener videoPlayListener = new TurVideoI.VideoPlayListener() {
        @Override
        public void playInterrupt() {
            stopPlay();
        }

        @Override
        public void readyToPlay() {
            LogUtils.log("ready>>>>>>>>>>>>>>>.");
            // Without cat-food rights the bowl is put to sleep. Otherwise the countdown starts
            // only when isPlay is false, so a reconnect of an already running broadcast does not
            // restart the timer.
            if (!getCat){
                endCatCount();
            } else if (!isPlay) {//防止重连时重复开始计时
                startCatCount();
            }
            isPlay = true;

            rlPlayer.setVisibility(View.VISIBLE);
            imgLoading.setVisibility(View.INVISIBLE);
            tvStatus.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * 连麦成功，显示对方播流
     */
    @Override
    public void actionLinkMicSuccess(AVIMTextMessage avimTextMessage, String url, String anchorName) {
        // Shows the panel as loading and puts a new player fragment with the peer's stream URL
        // into the player container; readyToPlay later reveals the player.
        LogUtils.log("推流地址 " + url);
        rlInviteAnchor.setVisibility(View.VISIBLE);
        rlPlayer.setVisibility(View.INVISIBLE);
        imgLoading.setVisibility(View.VISIBLE);
        tvStatus.setVisibility(View.VISIBLE);

        Bundle args = new Bundle();
        args.putString("url", url);
        littleJSVideoPlayFragment = new LittleJSVideoPlayFragment();
        littleJSVideoPlayFragment.setArguments(args);
        littleJSVideoPlayFragment.setVideoPlayListener(videoPlayListener);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rl_pace_of_exo_player, littleJSVideoPlayFragment);
        transaction.commit();
        littleJSVideoPlayFragment.onShown();

        imgCloseLink.setVisibility(View.VISIBLE);
        tvAnotherAnchorName.setText(anchorName);
        isTimeOut = false;
    }

    /**
     * 连麦结束信息
     **/
    @Override
    public void actionLinkMicCend(AVIMTextMessage textMessage, AVIMConversation conversation) {
        // Hides the panel and detaches the peer player without sending anything back, unlike
        // endInvite.
        LogUtils.log("MicCend>>>>>>>>>>>>>>");
        rlInviteAnchor.setVisibility(View.GONE);
        if (littleJSVideoPlayFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(littleJSVideoPlayFragment);
            transaction.commit();
            littleJSVideoPlayFragment = null;
        }

    }

    @Override
    public void stateSendMessageResult(boolean successful, AVIMException e, AVIMTextMessage message, String teacherId) {
        // Only sends that succeed are inserted into the chat list; the receive callbacks skip the
        // anchor's own echoes to match.
        if (successful) {//说明发送成功
            LiveChatManager.getInstance().notifyNewInsertMsg(message, recyclerChat);
        }
    }

    @Override
    public void actionLinGirlVotes(String votesCount) { //未使用

    }
    /**
     * 活动入口点赞人数刷新
     **/
    @Override
    public void actionActivityVotes(String votesCount) {
        // Updates the activity entry's vote count shown on rlayout_ling_girl.
        txt_ling_girl.setText(votesCount);
    }

    /**
     * 表情面板主逻辑
     */
    private void setUpEmotionViewPager(){
        // The emoji pager has one page, a ClassicFragment tied to this anchor's id.
        mClassicFragment = new ClassicFragment();
        mClassicFragment.setAnchorId(UserHelper.getUserId());
        listFragments.add(mClassicFragment);
        listTitles.add("表情");
        adapterPage = new SuperSoundPageAdapter(getSupportFragmentManager(), listFragments, listTitles);
        mViewPager.setAdapter(adapterPage);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void actionInActiveUser(AVIMTextMessage textMessage) {
        addChatItem(textMessage);
    }

    /**
     * 开播成功后初始化直播间数据
     **/
    @Override
    protected void setDataByOpenLiveRoom(OpenRoomRes res) {
        // The base class handles the response first; this method then fills the screen from the
        // first data entry.
        super.setDataByOpenLiveRoom(res);
        rlBowl.setVisibility(View.VISIBLE);
        mOpenRoomRes = res;
        mVipType = mOpenRoomRes.getData().get(0).getVipType();
        //初始化弹幕动画
        String myDescription = mOpenRoomRes.getData().get(0).getDanmuDesc();
        // A null description becomes "" so the danmu switch can set it as the hint.
        if (myDescription == null){
            myDescription = "";
        }
        initFishChatDanmu(myDescription);
        conversationId = res.getData().get(0).getLeancloudRoomId();
        liveUrl = res.getData().get(0).getPublishUrl();
        anchorAvatar = res.getData().get(0).getAnchorAvatar();
        userName = res.getData().get(0).getAnchorName();
        sysMsgTop = res.getData().get(0).getNoticeText();
        noticeColor = res.getData().get(0).getNoticeColor();
        myLevel = res.getData().get(0).getMemberLevel();
        img_live_avatar.setAvatarView(anchorAvatar, res.getData().get(0).getMarkUrl(), "", UserHelper.getSex());
        rel_live_top.setVisibility(View.VISIBLE);
        rel_live_bottom.setVisibility(View.VISIBLE);
        //开启标记
        hasStartLive = true;
        // Seeds the day's cat-food total and starts or sleeps the timer from isGetCat. isPlay is
        // set afterwards so onResume and readyToPlay see the broadcast as running.
        dailyCatFood = res.getData().get(0).getCat();
        text_live_gift_record.setText(WeightFormat.formatGrams(dailyCatFood));
        postDaliayCatFood = WeightFormat.formatWeight(dailyCatFood);
        getCat = res.getData().get(0).isGetCat();
        if (!getCat){
            endCatCount();
        }else {
            startCatCount();
        }
        isPlay = true;
        VoteActivityEntity actityEntity = res.getData().get(0).getActivity();
        // Activity entry: with isShow "Y", isVote "N" gives a link entry (count shown only if
        // non-zero), and isVote "Y" gives a vote entry only for competitors. isShow "P" gives a
        // link entry for competitors. Any other mix leaves the entry hidden.
        if (actityEntity != null) {
            if ("Y".equals(actityEntity.getIsShow())) {
                if ("N".equals(actityEntity.getIsVote())) {
                    rlayout_ling_girl.setVisibility(View.VISIBLE);
                    actType = ACT_OTHER;
                    if (actityEntity.getActivityVote() != 0){
                        txt_ling_girl.setText(String.valueOf(actityEntity.getActivityVote()));
                    }
                    Glide.with(rlayout_ling_girl.getContext()).load(actityEntity.getActivityPicUrl()).into(img_ling_girl);
                } else if ("Y".equals(actityEntity.getIsVote()) && "Y".equals(res.getData().get(0).getIsActCompetitor())) {
                    actType = ACT_VOTE;
                    rlayout_ling_girl.setVisibility(View.VISIBLE);
                    txt_ling_girl.setText(String.valueOf(actityEntity.getActivityVote()));
                    Glide.with(rlayout_ling_girl.getContext()).load(actityEntity.getActivityPicUrl()).into(img_ling_girl);
                }
            } else if ("P".equals(actityEntity.getIsShow()) && "Y".equals(res.getData().get(0).getIsActCompetitor())) {
                    // Unlike the "N" branch, this entry shows no vote count.
                    actType = ACT_OTHER;
                    rlayout_ling_girl.setVisibility(View.VISIBLE);
                    Glide.with(rlayout_ling_girl.getContext()).load(actityEntity.getActivityPicUrl()).into(img_ling_girl);
                }
        }
        tvAnchorName.setText(UserHelper.getNickName());
        // A decimal UV is truncated before display, so "123.0" becomes "123人"; other strings are
        // shown as they are.
        if (DeviceUtils.isDouble(res.getData().get(0).getUv())){
            int uv = (int) Double.parseDouble(res.getData().get(0).getUv());
            text_live_people_num.setText(uv + "人");
        }else {
            text_live_people_num.setText(res.getData().get(0).getUv() + "人");
        }
        //启动直播
        TalmeRexManager.getInstance().startRecord(liveUrl);
        //连接LeanCloud 并加入针对此直播间的聊天群组
        initConversation();
        // Recording starts first, then the room conversation is joined, and the notice line is
        // added last.
        LiveChatManager.getInstance().addSystemMsg(noticeColor, sysMsgTop);
    }

    private void initConversation() {
        // Registers this activity for both connection state and room actions on the room
        // conversation.
        LeanCloudManager.getInstance().register(this, this, conversationId);
    }

    @Override
    public void onEventMainThread(NetEvent baseNetEvent) {
        super.onEventMainThread(baseNetEvent);
        // Drops events without a response type and events requested by other screens; every
        // request here passes this class so its results come back.
        if (null == baseNetEvent.getResponseType() ||
            baseNetEvent.getUIClass() != this.getClass()) {
            return;
        }

        //基本操作类消息
        if (baseNetEvent.getBeanClass() == CommonResponse.class) {
            // Two CommonResponse API paths go to the invite and VIP handlers and stop there, and
            // one more is ignored. All others go to handleData and then on through the checks
            // below, so a CommonResponse that also matches a later API path is handled twice.
            if (baseNetEvent.getApi().equals("https://core.example/api/v1/live/setlinkmicstatus")) {
                handleInviteAnchor(baseNetEvent);
                return;
            } else if (baseNetEvent.getApi().equals("https://core.example/api/v1/live/inviteactivatevip")) {
                handleInviteVip(baseNetEvent);
                return;
            }else if (baseNetEvent.getApi().equals("https://api.liveroom.example/api/v1/video/saveplayback ")) {
                return;
            }
            handleData(baseNetEvent);
        }

        //邀请主播
        if (baseNetEvent.getBeanClass() == LinkMicWRes.class) {
            // The invite request's result goes to the handler that sends the "waiting" message.
            handleInviteAnchor_w(baseNetEvent);
        }
        //请求主播数据
        if (baseNetEvent.getBeanClass() == AnchorRes.class) {
            handleAnchorDetailData(baseNetEvent);
        }
        // The checks below are independent ifs, each matching either a bean class or an API path.
        if (baseNetEvent.getBeanClass() == StopRoomRes.class) {
            handleStopRoom(baseNetEvent);
        }
        if (baseNetEvent.getBeanClass() == RedWalletRes.class) {
            handleRedWalletData(baseNetEvent);
        }
        if (baseNetEvent.getBeanClass() == MyLiveGiftRes.class) {
            handleGiftListData(baseNetEvent);
        }
        if (baseNetEvent.getApi().equals("https://core.example/api/v2/live/sendgifts")) {
            handleSendGift(baseNetEvent);
        }
        if (baseNetEvent.getBeanClass() == OnlineDetailRes.class) {
            handleOnlineDetail(baseNetEvent);
        }
        if (baseNetEvent.getApi().equals("https://core.example/api/v1/system/anchorgagpermanent")){
            handleBanSpeak(baseNetEvent);
        }
        if (baseNetEvent.getApi().equals("https://core.example/api/v1/system/anchorungag")){
            handleUnBanSpeak(baseNetEvent);
        }
        if (baseNetEvent.getApi().equals("https://core.example/api/v1/friend/follow")){
            handleFocus(baseNetEvent);
        }
        if (baseNetEvent.getApi().equals("https://core.example/api/v1/live/senddanmu")) {
            handleSendDanmu(baseNetEvent);
        }
        if (baseNetEvent.getApi().equals("https://core.example/api/v2/member/getcat")){
            handleGetCatFood(baseNetEvent);
        }
        if (baseNetEvent.getApi().equals("https://core.example/api/v1/member/catnoget")){
            handleCanGetCatFood(baseNetEvent);
        }
    }

    private void handleCanGetCatFood(NetEvent baseNetEvent) {
        // Handles the lock request sent by enableGetCatFood; neither outcome changes the screen.
        ResponseDispatcher responseDispatcher = new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
            }
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> ResponseClass) {
                if (NetResponseType.isSuccess(data)){
                }
            }
        };
        responseDispatcher.dataSeparate(this, baseNetEvent);
    }

    private void handleGetCatFood(NetEvent baseNetEvent) {
        // An error makes the bowl tappable again. Success flags the gift list for reload and
        // refreshes the emoji page. Result code 1032 puts the bowl to sleep, and other codes toast
        // the message.
        ResponseDispatcher responseDispatcher = new ResponseDispatcher() {
            @Override
            public void onResError(Context context, String message, Class<? extends NetResponseType> responseClass) {
                super.onResError(context, message, responseClass);
                ivBowl.setClickable(true);
            }

            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> ResponseClass) {
                CatFoodRes res = (CatFoodRes) data;
                if (res.getCode() == NetResponseType.SUCCESS){
                    //重置礼物数据获取
                    isNeedRefreshGiftList = true;
                    if (mClassicFragment != null) {
                        mClassicFragment.onRefresh();
                    }
                }else if (res.getCode() == 1032){
                    endCatCount();
                }else {
                    ToastUtils.showShort(res.getMessage());
                }
            }
        };
        responseDispatcher.dataSeparate(this, baseNetEvent);
    }

    private void handleFocus(NetEvent baseNetEvent) {
        // On a successful follow, subscribes to a push channel named by the followed id; a failure
        // toasts the message. Either way the message is logged.
        ResponseDispatcher responseDispatcher = new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> ResponseClass) {
                if (!NetResponseType.isSuccess(data)){
                    ToastUtils.showShort(((CommonResponse) data).getMessage());
                } else {
                    PushService.subscribe(LiveAnchorViewActivity.this, focusId, LiveAnchorViewActivity.class);
                }
                LogUtils.log(((CommonResponse) data).getMessage());
            }
        };
        responseDispatcher.dataSeparate(this, baseNetEvent);
    }

    private void handleBanSpeak(NetEvent baseNetEvent) {
        // A failed gag request shows the server message; a success only logs.
        ResponseDispatcher responseDispatcher = new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
            }
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> ResponseClass) {
                if (!NetResponseType.isSuccess(data)){
                    ToastUtils.showShort(((CommonResponse) data).getMessage());
                }
                LogUtils.log(((CommonResponse) data).getMessage());
            }
        };
        responseDispatcher.dataSeparate(this, baseNetEvent);
    }

    private void handleUnBanSpeak(NetEvent baseNetEvent) {
        // A failed ungag request shows the server message; a success only logs.
        ResponseDispatcher responseDispatcher = new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> ResponseClass) {
                if (!NetResponseType.isSuccess(data)){
                    ToastUtils.showShort(((CommonResponse) data).getMessage());
                }
                LogUtils.log(((CommonResponse) data).getMessage());
            }
        };
        responseDispatcher.dataSeparate(this, baseNetEvent);
    }

    private void handleOnlineDetail(NetEvent baseNetEvent) {
        // Fills the online-user dialog from the first entry and wires its actions: follow (only if
        // not already following, remembering the id for handleFocus), VIP invite, gag or ungag by
        // the isBanSpeak flag, and opening FocusActivity for the blacklist action.
        ResponseDispatcher responseDispatcher  = new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> ResponseClass) {
                if (NetResponseType.isSuccess(data)){
                    OnlineDetailRes res = (OnlineDetailRes) data;
                    OnlineDetail onlineDetail = res.getData().get(0);
                    AvatarDialog.getInstance().fillOnLineData(onlineDetail, new AvatarDialog.AvatarDialogCallBack() {
                        @Override
                        public void onFocusClick(String toId, boolean isFollowed) {
                            if (!isFollowed){
                                ApiClient.getInstance(LiveAnchorViewActivity.this).followFriend(LiveAnchorViewActivity.this,LiveAnchorViewActivity.class,toId);
                                focusId = toId;
                            }
                        }

                        @Override
                        public void onInviteVipClick(String toId) {
                            ApiClient.getInstance(LiveAnchorViewActivity.this).inviteActivateVip(LiveAnchorViewActivity.class,toId);
                        }

                        @Override
                        public void onBanSpeakClick(ImageView mImgBan,boolean isBanSpeak,String toId) {
                            if (isBanSpeak) {
                                LogUtils.log("禁言");
                                ApiClient.getInstance(LiveAnchorViewActivity.this).gagAnchorPermanent(LiveAnchorViewActivity.class,toId);
                            } else {
                                LogUtils.log("解除禁言");
                                ApiClient.getInstance(LiveAnchorViewActivity.this).ungagAnchor(LiveAnchorViewActivity.class,toId);
                            }
                        }
                        @Override
                        public void gotoBlackList(String toId) {
                            FocusActivity.gotoFocusActivity(LiveAnchorViewActivity.this, toId);
                        }
                    });
                }
            }
        };
        responseDispatcher.dataSeparate(this, baseNetEvent);
    }

    private void handleRedWalletData(NetEvent baseNetEvent) {
        // On success, flags the gift list for reload, refreshes the emoji page and fills the
        // wallet dialog opened by the tap listener; errors are ignored.
        ResponseDispatcher responseDispatcher  = new ResponseDispatcher() {
            @Override
            public void onResError(Context context, String message, Class<? extends NetResponseType> responseClass) {

            }

            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> ResponseClass) {
                RedWalletRes redData = (RedWalletRes) data;
                if (redData.getCode() == NetResponseType.SUCCESS){
                    isNeedRefreshGiftList = true;
                    if (mClassicFragment != null) {
                        mClassicFragment.onRefresh();
                    }
                    RedWalletDialog.getInstance(LiveAnchorViewActivity.this).fillRedWalletData(redData, LiveAnchorViewActivity.this);
                }
            }
        };
        responseDispatcher.dataSeparate(this, baseNetEvent);
    }

    private void handleInviteAnchor(NetEvent baseNetEvent) {
        // A failed link-mic status update shows the server message and hides the peer panel.
        ResponseDispatcher responseDispatcher = new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object dataObject, Class<? extends NetResponseType> ResponseClass) {
                if (!NetResponseType.isSuccess(dataObject)) {
                    ToastUtils.showShort(((CommonResponse) dataObject).getMessage());
                    rlInviteAnchor.setVisibility(View.GONE);
                }
            }
        };
        responseDispatcher.dataSeparate(this, baseNetEvent);
    }
    private void handleInviteAnchor_w(NetEvent baseNetEvent) {
        // On success the invite is delivered as a "waiting" message carrying this anchor's
        // nickname and the peer id, sent only if a conversation and id are recorded. On failure
        // the panel hides and the saved incoming invitation's conversation and id are restored.
        ResponseDispatcher responseDispatcher = new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object dataObject, Class<? extends NetResponseType> ResponseClass) {
                if (NetResponseType.isSuccess(dataObject)) {
                    if (inviteConversation != null && inviteAnchorId != null) {
                        AVIMTextMessage textMessage = new AVIMTextMessage();
                        Map<String, Object> attrs = new HashMap<>();
                        attrs.put("action", "waiting");
                        attrs.put("linkMicAnchorName", UserHelper.getNickName());
                        attrs.put("linkMicAnchorId", inviteAnchorId);
                        textMessage.setAttrs(attrs);
                        inviteConversation.sendMessage(textMessage, new AVIMConversationCallback() {
                            @Override
                            public void done(AVIMException e) {
                                if (e != null) {
                                    ToastUtils.showShort(e.getMessage());
                                }
                            }
                        });
                    }
                }else {
                    ToastUtils.showShort(((CommonResponse) dataObject).getMessage());
                    rlInviteAnchor.setVisibility(View.GONE);
                    inviteConversation = tempInviteConversation;
                    inviteAnchorId = tempInviteMemberId;
                }
            }
        };
        responseDispatcher.dataSeparate(this, baseNetEvent);
    }
    private void handleInviteVip(NetEvent baseNetEvent) {
        // Reports whether the VIP invitation was sent, using the server message on failure.
        ResponseDispatcher responseDispatcher = new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object dataObject, Class<? extends NetResponseType> ResponseClass) {
                if (NetResponseType.isSuccess(dataObject)) {
                    ToastUtils.showShort("发送邀请成功");
                } else {
                    ToastUtils.showShort(((CommonResponse) dataObject).getMessage());
                }
            }
        };
        responseDispatcher.dataSeparate(this, baseNetEvent);
    }


    /**
     * onEnd leaves the chat room. An error stops the pusher and closes the screen. A success stops
     * the pusher, hides the live layout, clears the timer, wallets and gift dialog, and shows the
     * summary with follower count, gold, cat food and duration; any other code just closes the
     * screen.
     */
    private void handleStopRoom(final NetEvent netEvent) {
        ResponseDispatcher responseDispatcher = new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                LeanCloudManager.getInstance().quitChatRoom();
            }
            @Override
            public void onResError(Context context, String message, Class<? extends NetResponseType> responseClass) {
                hasStartLive = false;
                TalmeRexManager.getInstance().onBackPressed();
                finish();
            }

            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> ResponseClass) {
                TalmeRexManager.getInstance().onBackPressed();
                StopRoomRes res = (StopRoomRes) data;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    rlayout_live.setVisibility(View.GONE);
                    stopPlay();
                    rlBowl.setVisibility(View.GONE);
                    //清除所有显示的红包
                    if (randomRedWalletArea != null){
                        randomRedWalletArea.clearAll();
                    }
                    if (dialogFish != null){
                        if (dialogFish.isShowing()){
                            dialogFish.dismiss();
                        }
                        dialogFish = null;
                    }
                    hasStartLive = false;
                    initCloseRoomView(res);
                    Glide.with(LiveAnchorViewActivity.this).load(anchorAvatar + "?imageView2/2/w/200/h/200").error(R.drawable.boy_default_head).bitmapTransform(
                        new Transformation[]{new CropCircleTransformation(LiveAnchorViewActivity.this)}).into(img_stop_avatar);
                    text_actor_name.setText(UserHelper.getNickName());
                    text_funs_num.setText(res.getData().get(0).getAttentions() + "");
                    text_fish_num.setText(WeightFormat.formatWeight(res.getData().get(0).getGold()));
                    text_catfood_num.setText(WeightFormat.formatWeight(res.getData().get(0).getCat()));
                    text_live_time.setText("直播时长   " + TimeUtils.formatClock((long) res.getData().get(0).getContinueTime()));
                    rel_live_stop.setVisibility(View.VISIBLE);
                } else {
                    hasStartLive = false;
                    finish();
                }
            }
        };
        responseDispatcher.dataSeparate(this, netEvent);
    }

    /**
     * 添加一条聊天消息
     */
    private void addChatItem(AVIMTextMessage message) {
        // Every incoming chat line goes through LiveChatManager, which also updates the
        // new-message badge.
        LiveChatManager.getInstance().addChatItem(message, relNewMsg, tvNewMsg, recyclerChat);
    }

    @Override
    public void actionStreamStop() {

    }

    @Override
    public void actionLuckyGift(AVIMTextMessage textMessage) {
        addChatItem(textMessage);
    }

    @Override
    public void actionRedBag(AVIMTextMessage textMessage) {
        String redWalletId = (String) textMessage.getAttrs().get("redbagId");
        randomRedWalletArea.addWallet(redWalletId);
        addChatItem(textMessage);
    }

    @Override
    public void actionRedBagEnd(AVIMTextMessage textMessage) {
        String redWalletId = (String) textMessage.getAttrs().get("redbagId");
        long startShowTime = randomRedWalletArea.getStartShowTime(redWalletId);
        // A wallet stays on screen for at least 5000 ms. For example, one shown 2000 ms before its
        // end message is removed by a delayed message after 5000 − 2000 = 3000 ms; if 5000 ms or
        // more have passed it is removed at once.
        long nowTime = System.currentTimeMillis();
        // 红包至少展示5秒后再移除
        if (nowTime - startShowTime >= 5000){
            randomRedWalletArea.removeWallet(redWalletId);
        }else {
            // The delayed message carries the wallet's view with what = 1 and goes to the helper's
            // removeHandler.
            Message removeMsg = new Message();
            removeMsg.what = 1;
            removeMsg.obj = randomRedWalletArea.getWalletView(redWalletId);
            randomRedWalletArea.removeHandler.sendMessageDelayed(removeMsg,5000 - (nowTime - startShowTime));
        }
    }

    /**
     * These getters give LiveAnimationManager the views it draws big gifts and server notices
     * into.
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
    public LinearLayout getRLayoutServerNotice() {
        return rlayout_server_notice;
    }

    @Override
    public TextView getServerNoticeTV() {
        return txt_server_notice;
    }

    @Override
    public ImageView getServerNoticeAvatarIV() {
        return img_server_notice_avatar;
    }

    @Override
    public ViewGroup getRootView() {
        return rel_live_content;
    }

    @Override
    public ServerNoticeView getServerNoticeView() {
        return server_notice_view;
    }

    /**
     * Stops the timer path only while it is running. The bowl becomes unclickable, then either
     * sleeps (no cat-food rights) or pauses with the time saved, and isPlay is cleared so a later
     * ready callback starts counting again.
     */
    public void stopPlay() {
        if (isPlay) {
            LogUtils.log("播放中断");
            ivBowl.setClickable(false);
            if (!getCat) {
                endCatCount();
            } else {
                stopCatCount();
            }
            isPlay = false;
        }
    }

    /**
     * Pause state: cancels the timer and saves the remaining time, keeps the time visible and
     * shows the empty bowl; startCatCount resumes from the saved time.
     */
    private void stopCatCount() {
        if (mCountDownFishHelper != null) {
            mCountDownFishHelper.cancel();
            //停止计时并保存剩余时间
            FishTimeStore.saveFishTime(this, (Long) tvTime.getTag());
        }
        tvTime.setVisibility(View.VISIBLE);
        ivBowl.setClickable(false);
        ivBowl.setImageResource(R.drawable.fish_no);
    }

    /**
     * Sleep state: cancels and saves as stopCatCount does, but shows the sleeping icon, hides the
     * time and removes the catch target.
     */
    private void endCatCount() {
        if (mCountDownFishHelper != null) {
            mCountDownFishHelper.cancel();
            FishTimeStore.saveFishTime(this, (Long) tvTime.getTag());
        }
        ivBowl.setClickable(false);
        ivBowl.setImageResource(R.drawable.icon_zzz);
        tvTime.setVisibility(View.INVISIBLE);
        randomFishArea.removeFromParent();
    }

    /**
     * Always builds a new timer from the stored remaining time, cancelling any old one first. A
     * stored 0 is passed as firstCome = true to the timer.
     */
    private void startCatCount() {
        FishCountdownTimer.duration = FishTimeStore.getFishTime(this);
        boolean firstCome = false;
        if (FishCountdownTimer.duration == 0) {
            firstCome = true;
        }

        if (mCountDownFishHelper != null) {
            mCountDownFishHelper.cancel();
        }
        mCountDownFishHelper = new FishCountdownTimer();
        mCountDownFishHelper.bind(ivBowl, tvTime, mToStartFishAnimListener, firstCome);
        mCountDownFishHelper.start();

        tvTime.setVisibility(View.VISIBLE);
        ivBowl.setVisibility(View.VISIBLE);
    }
    /**
     * Locks cat food for the day: tells the server, stores the lock time that initCatFood compares
     * against the current day, and puts the bowl to sleep.
     */
    private void enableGetCatFood() {
        //启动鱼饭锁定
        ApiClient.getInstance(this).catNoGet(this, getClass());
        //记录锁定时间
        UserHelper.saveCatHour(new Date().getTime());
        //本地禁止猫粮获取。
        endCatCount();
    }
    /**
     * Passed to every FishCountdownTimer; its callback does nothing.
     */
    private FishCountdownTimer.FishAnimListener mToStartFishAnimListener = new FishCountdownTimer.FishAnimListener() {
        @Override
        public void startFishAnim(int id) {
        }
    };

    @Override
    public void stateQuitChatRoomSuccess() {

    }

    @Override
    public void stateJoinChatRoomSuccess() {
        ToastUtils.showShort("弹幕连接成功");
    }

    @Override
    public void stateJoinChatRoomFail() {
        ToastUtils.showShort("弹幕连接失败");
    }

    @Override
    public void stateQuitChatRoomFail() {

    }

    @Override
    protected void shareToRestartStream() {
        synchronized (this) {
            if (isShareing) {
                isShareing = false;
            }
        }
    }
}
