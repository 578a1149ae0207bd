/*
 * Plays one live room for a viewer, joins the room's chat conversation and turns its incoming
 * messages into chat rows or gift animations. onCreate reads the room from static fields that
 * gotoLiveAudienceViewActivity fills in, asks the server for the room and the anchor, and prepares
 * the player and either the chat list (portrait) or the danmaku view (landscape). The GoToLiveRes
 * reply supplies playUrl, and playback starts when the loading dialog is dismissed or when the
 * reply arrives after that. onResume registers MsgHandler and opens the chat client, and onPause
 * quits the conversation and unregisters the handler. Gifts are queued into a small and a big
 * FIFO, and the head of each queue animates until its completion callback removes it and starts
 * the next.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.nodemedia.LivePlayer;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.bumptech.glide.Glide;
import com.mob.tools.utils.UIHandler;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.modularity.banner.ScreenUtils;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.ui.activity.BaseActivity;
import com.evlavio.base.ui.wedgit.LoadingDialog;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.utils.ChatUuidStore;
import com.pelletia.maomeng.utils.FishTimeStore;
import com.pelletia.maomeng.utils.PreferenceUtils;
import com.pelletia.maomeng.utils.DeviceUtils;
import com.pelletia.maomeng.utils.FishCountdownTimer;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.utils.WeightFormat;
import com.pelletia.maomeng.domain.bean.Anchor;
import com.pelletia.maomeng.domain.bean.GoToLive;
import com.pelletia.maomeng.domain.bean.LiveGift;
import com.pelletia.maomeng.domain.bean.ShareModel;
import com.pelletia.maomeng.domain.response.AnchorRes;
import com.pelletia.maomeng.domain.response.GoToLiveRes;
import com.pelletia.maomeng.domain.response.MyLiveGiftRes;
import com.pelletia.maomeng.domain.response.MyLiveGiftRes.DataEntity.GiftsEntity;
import com.pelletia.maomeng.domain.response.SubscriptionAnchorRes;
import com.pelletia.maomeng.ui.adpter.GuidePageAdapter;
import com.pelletia.maomeng.ui.adpter.LiveOrientationPortaitChatAdapter;
import com.pelletia.maomeng.ui.adpter.MyLiveGiftAdapter;
import com.pelletia.maomeng.ui.adpter.MyLiveGiftHorizontalAdapter;
import com.pelletia.maomeng.ui.adpter.SpaceItemDecoration;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.iview.OnGiftAnimShowListener;
import com.pelletia.maomeng.ui.view.iview.ReportListener;
import com.pelletia.maomeng.ui.view.iview.ShareListener;
import com.pelletia.maomeng.ui.view.iview.itemanimator.SlideInOutLeftItemAnimator;
import com.pelletia.maomeng.ui.viewholder.GiftHorizontalHolder;
import com.pelletia.maomeng.ui.weidgt.CustomIndicator;
import com.pelletia.maomeng.ui.weidgt.DialogAuchorAvatar;
import com.pelletia.maomeng.ui.weidgt.DragFrameLayout;
import com.pelletia.maomeng.ui.weidgt.SharePopupWindow;
import com.pelletia.maomeng.ui.weidgt.ShareWhitePopupWindow;
import com.pelletia.maomeng.ui.weidgt.ShowGiftPopWindow;
import com.pelletia.maomeng.ui.weidgt.StrokeTextView;
import com.pelletia.maomeng.ui.weidgt.WrapContentViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Besides being the screen, the activity is the Handler.Callback for UIHandler messages and the
 * PlatformActionListener for ShareSDK results. Both routes end in handleMessage, which reads what
 * and arg1 to pick a toast, a share reward request or simply closing the share popups.
 */
public class LiveAudienceViewActivity extends BaseActivity implements
		Handler.Callback, PlatformActionListener {

	@Bind(R.id.rel_live_top)
	RelativeLayout rel_live_top;
	@Bind(R.id.rel_live_bottom)
	RelativeLayout rel_live_bottom;
	@Bind(R.id.fl_fish)
	FrameLayout fl_fish;
	@Bind(R.id.ivBowl)
	ImageView ivBowl;
	@Bind(R.id.tvTime)
	TextView tvTime;
	@Bind(R.id.ivFish)
	ImageView ivFish;
	@Bind(R.id.text_live_people_num)
	TextView text_live_people_num;
	@Bind(R.id.rlayout_people_num)
	RelativeLayout rlayout_people_num;
	@Bind(R.id.img_live_avatar)
	ImageView img_live_avatar;
	@Bind(R.id.img_live_share)
	ImageView img_live_share;
	@Bind(R.id.img_live_report)
	ImageView img_live_report;
	@Bind(R.id.llInroom)
	LinearLayout llInroom;
	@Bind(R.id.img_live_fouces)
	ImageView img_live_fouces;
	@Bind(R.id.img_live_comment)
	ImageView img_live_comment;
	@Bind(R.id.rel_live_comment)
	RelativeLayout rel_live_comment;
	@Bind(R.id.img_gift_button)
	ImageView img_gift_button;
	@Bind(R.id.text_gift_send)
	TextView text_gift_send;
	@Bind(R.id.text_live_gift_record)
	TextView text_live_gift_record;
	@Bind(R.id.rlayout_gift_record)
	RelativeLayout rlayout_gift_record;
	@Bind(R.id.img_live_close)
	ImageView img_live_close;
	@Bind(R.id.edit_chat_text)
	EditText edit_chat_text;
	@Bind(R.id.edit_gift_send_other)
	EditText edit_gift_send_other;
	/**
	 * Surface that LivePlayer draws into while enableVideo is true. doVideoFix resizes it to the
	 * video's aspect ratio, and onPlayError detaches the player from it.
	 */
	@Bind(R.id.sv)
	SurfaceView sv;
	/**
	 * Shows the blurred room cover until playback begins, then hides. On a play error it is reused
	 * to hold a stretched snapshot of the last frame.
	 */
	@Bind(R.id.img_live_loading)
	ImageView img_live_loading;
	@Bind(R.id.rel_anchor_leave)
	RelativeLayout rel_anchor_leave;
	@Bind(R.id.text_big_gift)
	StrokeTextView text_big_gift;
	@Bind(R.id.img_gift_big)
	ImageView img_gift_big;
	@Bind(R.id.recyclerChat)
	RecyclerView recyclerChat;
	@Bind(R.id.relChat)
	RelativeLayout relChat;
	/**
	 * Badge that addChatItemToView shows when a message arrives while the list is not at its
	 * bottom. The scroll listener and one branch of click hide it again.
	 */
	@Bind(R.id.relNewMsg)
	RelativeLayout relNewMsg;
	@Bind(R.id.tvNewMsg)
	TextView tvNewMsg;
	@Bind(R.id.tvComingMsg)
	TextSwitcher tvComingMsg;
	@Bind(R.id.mDanmakuView)
	DanmakuView mDanmakuView;

	@Bind(R.id.img_danmu)
	ImageView img_danmu;
	/**
	 * Container for the whole live content. initView registers fl_fish as a view that can be
	 * dragged inside it, and tapping it toggles the top and bottom bars.
	 */
	@Bind(R.id.rel_live_content)
	DragFrameLayout rel_live_content;
	/**
	 * Player log output. It is appended to only when showLog is true, and initLive fixes showLog
	 * to false.
	 */
	@Bind(R.id.logText)
	EditText logText;

	/**
	 * Display size read once in initLive. doVideoFix fits the video into this box.
	 */
	DisplayMetrics dm;
	/**
	 * Static, so it is shared by every instance. gotoLiveAudienceViewActivity sets it to "V" or
	 * "H" and leaves it unchanged for any other screen type.
	 */
	public static String mScreenType = "V";
	/**
	 * Video frame size reported by onPlayVideoSizeChange and used as the aspect ratio in
	 * doVideoFix.
	 */
	float srcWidth;
	float srcHeight;
	Boolean showLog;
	Boolean enableVideo;
	/**
	 * The static room fields are written by gotoLiveAudienceViewActivity and read in onCreate,
	 * initView, showDialog and the click handlers. Because they are static, a second launch
	 * overwrites the values the first screen used.
	 */
	static String roomId;
	static String conversationId;
	private static String mAnchorId;
	/**
	 * Unboxed in initView, so it must be non-null before onCreate runs. handleData and
	 * handleSubData overwrite it with server values.
	 */
	private static Boolean myIsAttend;
	private static String myliveCover;
	private static String mAnchorAvatar;
	ImageView img_gift;
	TextView txt_nickName;
	String userName;
	/**
	 * Latest room reply. The share button does nothing until it is set, and share fields come from
	 * its first data element.
	 */
	GoToLiveRes goToLiveRes;
	private SharePopupWindow share;
	private ShareWhitePopupWindow shareWhitePopupWindow;
	AVIMConversation conv;
	MaterialDialog myMaterialDialog;
	AnimationSet bigGiftSet;
	private GuidePageAdapter guidePageAdapter;
	LoadingDialog mNetDialog;
	ImageView img_gift_num_select_five;
	ImageView img_gift_num_select_six;
	ImageView img_gift_num_select_nine;
	ImageView img_gift_num_select_ten;
	ImageView img_gift_num_select_thirteen;
	ImageView img_gift_num_select_other;
	private GridView giftGridview;
	private WrapContentViewPager vp_live_gift;
	/**
	 * Gift picker dialog created once in initView and reused. dialogShow and horizontalDialogShow
	 * replace its content view each time the gift list is loaded.
	 */
	Dialog dialog;
	TextView text_my_maoliang;
	LinearLayout lin_gift_num;
	/**
	 * Sentinel meaning the chat list has not reported a scroll state yet. It is -998 so it cannot
	 * collide with RecyclerView's scroll-state constants 0, 1 and 2.
	 */
	private static final int DEFAULT_RECYCLER_STATE = -998;
	public static final int SCREEN_ORIENTATION_PORTRAIT = 1;
	public static final int SCREEN_ORIENTATION_LANDSCAPE = 2;
	/**
	 * Read from the intent in getIntentData. It decides chat list versus danmaku, which gift
	 * dialog is built, and which record and fan screens open.
	 */
	int orientation = SCREEN_ORIENTATION_PORTRAIT;
	LinearLayoutManager linearLayoutManager;
	/**
	 * Backing list handed to chatAdapter. Entries are only appended, so adapter positions equal
	 * list indexes.
	 */
	List<AVIMTextMessage> listMessages = new ArrayList<AVIMTextMessage>();
	LiveOrientationPortaitChatAdapter chatAdapter;
	/**
	 * Number of chat rows added while the user was not at the bottom. It is shown on the badge and
	 * reset when the last row becomes visible in an idle list, or when the badge branch of click
	 * scrolls to the end.
	 */
	int unReadMsgCount = 0;
	/**
	 * Last scroll state of the chat list, used by addChatItem to delay inserts during a fling.
	 * Being static, it keeps its value across instances of this screen.
	 */
	static int CurrentStateOfRecyclerViewScroll = DEFAULT_RECYCLER_STATE;
	private boolean isShowComment = false;
	private Animation mChatHiddenAction;
	private Animation mChatShowAction;
	private Animation mFootHiddenAction;
	private Animation mFootShowAction;
	private Animation mHeadHiddenAction;
	private Animation mHeadShowAction;
	/**
	 * True while the top bar, bottom bar and chat are visible. Only goneHeeadFoot and
	 * visibleHeeadFoot change it, and the tap and scroll handlers use it to choose which of the
	 * two to call.
	 */
	private Boolean isHeadFootShow = true;
	private Button btn_gift_send;
	private RelativeLayout rel_gift_num_other;
	private RelativeLayout rel_gift_num_ten;
	private RelativeLayout rel_gift_num_six;
	private RelativeLayout rel_gift_num_nine;
	private RelativeLayout rel_gift_num_five;
	private RelativeLayout rel_gift_num_thirteen;
	TextView text_cat_food_minus;
	/**
	 * When true, MsgHandler drops plain chat messages but still processes gift messages.
	 */
	boolean gag = false;// true表示禁言，false表示不禁言
	boolean isGologin = true;
	AnimationSet minusAnimaSet;
	private RecyclerView recy_live_gift;
	/**
	 * Passed on through UIHandler to handleMessage. Cancel arrives as what 0, which only closes
	 * the popups; completion arrives with arg1 1, which also triggers the share reward request for
	 * logged-in users.
	 */
	ShareListener shareListener = new ShareListener() {

		public void onRequestCancel() {
			Message msg1 = new Message();
			msg1.what = 0;
			UIHandler.sendMessage(msg1, LiveAudienceViewActivity.this);
		}

		public void onRequestCallBack(String result, Object data) {

		}

		@Override
		public void onRequestComplete(String result, Object data) {
			Message msg1 = new Message();
			msg1.arg1 = 1;
			msg1.arg2 = 2;
			msg1.obj = data;
			UIHandler.sendMessage(msg1, LiveAudienceViewActivity.this);
		}

	};
	private boolean isLandscape;
	/**
	 * Formatted weight of dailyCatFood, passed to the gift record screens. The record button stays
	 * inactive until the first gift arrives and sets this.
	 */
	String postDaliayCatFood;
	/**
	 * Last gift list reply. Both dialog builders read the gift entries and the cat info from its
	 * first data element.
	 */
	MyLiveGiftRes myLiveGift;
	/**
	 * First message handler. It is replaced in loadDrawable by a new one, so this version only
	 * handles messages sent before the first small gift is shown. Case 0 adds the gift's drawable
	 * min(giftNum, 10) times: giftNum 25 adds 10, giftNum 3 adds 3.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			LiveGift gift = null;
			switch (msg.what) {
			case 0:
				gift = (LiveGift) msg.obj;
				for (int i = 0; i < (gift.getGiftNum() > 10 ? 10 : gift
						.getGiftNum()); i++) {
					giftDrawable.add(gift.getMyGiftDrawable());
				}
				break;
			case 1:
				gift = (LiveGift) msg.obj;
				txt_gift_info.setText(gift.getGiftNum() + "");
				break;
			}
		}
	};
	String sysMsgTop;
	String noticeColor;
	/**
	 * Pages of the portrait gift pager, one inflated grid per four gifts. dialogShow rebuilds it
	 * together with myLiveGiftAdapterList, so index i in both refers to the same page.
	 */
	private List<View> giftPageViews = new ArrayList<View>();
	List<MyLiveGiftAdapter> myLiveGiftAdapterList = new ArrayList<MyLiveGiftAdapter>();
	List<List<GiftsEntity>> splitGiftRes;
	CustomIndicator mIndicator;
	ShowGiftPopWindow popWindow;
	ImageView img_avatar;
	TextView txt_gift_info;
	StrokeTextView txt_gift_num;
	/**
	 * FIFO queues of received gifts. The head is the gift being animated and stays queued until
	 * its animation ends, so a size of 1 right after offer means no animation was running and one
	 * must be started.
	 */
	Queue<LiveGift> giftListSmall = new LinkedList<LiveGift>();
	Queue<LiveGift> giftListBig = new LinkedList<LiveGift>();
	/**
	 * Client opened in initConversation. MsgHandler ignores messages delivered to any other client
	 * instance.
	 */
	AVIMClient avimClient;
	/**
	 * First anchor of the AnchorRes reply. The anchor dialog opens only after it is set.
	 */
	Anchor mAnchor;

	MyLiveGiftHorizontalAdapter myLiveGiftHorizontalAdapter;
	/**
	 * Click handler of the landscape gift list. It selects the gift type and price, plays the
	 * minus animation and opens the typed-quantity input. Unlike the portrait grid listener, it
	 * does not check for a logged-in user.
	 */
	private GiftHorizontalHolder.OnItemClick onItemClcListener = new GiftHorizontalHolder.OnItemClick() {
		@Override
		public void onItemClick(View v, GiftsEntity giftRes) {
			sendType = giftRes.getType();
			sendPrice = giftRes.getCalculateNum();
			text_cat_food_minus.setText("-" + sendPrice);
			CatFoodMinusAnima();
			Log.e("", "name===>" + giftRes.getName() + ",cat==>"
					+ giftRes.getCalculateNum() + ",unit===>" + sendPrice
					+ " " + sendType);
			goneComment();
			visibleSendGift();
		}
	};
	/**
	 * Gift selection state read by SendGift. An empty sendType means no gift is chosen, and
	 * sendNum -1 means the quantity must be typed. Opening the dialog resets them to "", 1 and -1.
	 */
	String sendType = "";
	int sendPrice = -1;
	int sendNum = -1;

	/**
	 * A new instance is registered in every onResume and unregistered in onPause, so only the
	 * current one receives messages.
	 */
	private MsgHandler msgHandler;// 接受最新消息
	/**
	 * Running sum of giftNum times calculateNum for gifts received while this screen is open. It
	 * starts at 0 and is shown formatted in text_live_gift_record.
	 */
	int dailyCatFood;
	/**
	 * Set when the network receiver restarts playback on Wi-Fi, and cleared 5000 ms after a play
	 * error.
	 */
	boolean wifiPlay;
	/**
	 * One-shot frame animation built from giftDrawable in onAnimComBotnShow and discarded in
	 * onAnimEnd, so each small gift builds a fresh one.
	 */
	AnimationDrawable frameAnim;
	List<Drawable> giftDrawable = new ArrayList<Drawable>();

	public LiveAudienceViewActivity() {
		// pageName is a BaseActivity field, set here to this screen's label.
		pageName = "直播(观众)";
	}

	@Override
	protected void initCancleVolley(ClassHolder mRequest) {
		mRequest.setClazz(this.getClass());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here. ButterKnife.bind must run before any bound view is used,
		// getIntentData must run before initOrientation, and showDialog must create mNetDialog
		// before the room reply can reach handleData. initAnimations creates popWindow before any
		// gift can arrive.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_audience_view);
		ShareSDK.initSDK(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ButterKnife.bind(this);
		getIntentData();// 获取跳页信息
		initOrientation();
		showDialog();
		// Both requests are tagged with this class. Their replies come back through
		// onEventMainThread, which filters on that tag.
		ApiClient.getInstance(this).goToLiveRoom(LiveAudienceViewActivity.class, roomId);
		ApiClient.getInstance(this).getAnchorDetail(LiveAudienceViewActivity.class, mAnchorId);
		initLive();// 初始化播放
		steOnEditorActionListener();
		initAnimations();
		initView();

	}

	private void initView() {
		// myIsAttend is a Boolean and is unboxed here. It must have been set by
		// gotoLiveAudienceViewActivity before this screen starts.
		if (myIsAttend) {
			img_live_fouces.setVisibility(View.GONE);
		} else {
			img_live_fouces.setVisibility(View.VISIBLE);
		}
		Glide.with(this).load
		(mAnchorAvatar).bitmapTransform(new com.bumptech.glide.load.Transformation[]{new CropCircleTransformation(this)}).error(
				R.mipmap.default_avatar).into(img_live_avatar);
		// The gift dialog exists from this point on. onPause calls dialog.isShowing, which relies
		// on this having run.
		dialog = new Dialog(LiveAudienceViewActivity.this,
				R.style.DialogTheme);
		text_big_gift.setStrokeColor(getResources().getColor(R.color.white));
		/**
		 * 添加可移动的视图
		 */
		rel_live_content.addDragView(fl_fish);
	}

	/**
	 * 接受最新消息
	 */
	public class MsgHandler extends AVIMTypedMessageHandler<AVIMTypedMessage> {

		@Override
		public void onMessage(AVIMTypedMessage message, AVIMConversation conversation,
				AVIMClient client) {
			if (client != avimClient || !(message instanceof AVIMTextMessage)) {
				return;
			}
			AVIMTextMessage textMessage = (AVIMTextMessage) message;
			Map<String, Object> attrs = textMessage.getAttrs();
			if (attrs != null && attrs.get("giftNum") != null) {
				setGiftData(attrs);
			} else if (!gag) {
				addChatItem(textMessage);
			}
		}
	}

	private void initAnimations() {
		// Loads the bar and chat slide animations. mChatHiddenAction is loaded by a raw resource
		// id rather than an R constant.
		mHeadShowAction = AnimationUtils.loadAnimation(this,
				R.anim.slide_top_in);
		mHeadHiddenAction = AnimationUtils.loadAnimation(this,
				R.anim.slide_top_out);
		mFootShowAction = AnimationUtils.loadAnimation(this,
				R.anim.slide_bottom_in);
		mChatShowAction = AnimationUtils.loadAnimation(this,
				R.anim.slide_left_in);
		mChatHiddenAction = AnimationUtils.loadAnimation(this,
				2131034151);
		mFootHiddenAction = AnimationUtils.loadAnimation(this,
				R.anim.loding_rotate);
		// Creates popWindow. Without it, showGiftAnim shows nothing.
		showGiftAnima(this);
		ininCatFoodMinusAnima();
		// The fish stays hidden until FishCountdownTimer calls startFishAnim.
		ivFish.setVisibility(View.INVISIBLE);
	}

	private void ininCatFoodMinusAnima() {
		// Combines the XML animation with a drift of 10 px right and 30 px up over 1500 ms.
		// AnimationSet(false) lets each child keep its own interpolator.
		Animation d = AnimationUtils.loadAnimation(LiveAudienceViewActivity.this, R.anim.cat_food_minus_translate);

		TranslateAnimation translateAnimation = new TranslateAnimation(0,
				10, 0, -30);
		translateAnimation.setDuration(1500);

		minusAnimaSet = new AnimationSet(false);
		minusAnimaSet.addAnimation(d);
		minusAnimaSet.addAnimation(translateAnimation);
		minusAnimaSet.setAnimationListener(new
				Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						/**动画开始时候的操作*/
					}

					//动画结束时清空减猫粮文字(控件为空时跳过)

					@Override
					public void onAnimationEnd(Animation animation) {
						// text_cat_food_minus is only assigned once the gift dialog has been
						// inflated, so the end callback may find it null and skip clearing.
						if (text_cat_food_minus == null) {
							return;
						} else {
							text_cat_food_minus.setText("");
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
						/**动画重复调用的操作*/
					}
				});

	}

	/**
	 * 大礼物动画：旋转、缩小并飞向主播头像
	 */
	private void ininBigGiftAnima() {
		// Built lazily on the first big gift, because it reads view positions that exist only
		// after layout. Those positions are captured once and reused for every later big gift.
		// AnimationSet(true) shares the set's interpolator and timing across the children.
		bigGiftSet = new AnimationSet(true);
		// 0 to 3600 degrees is ten turns around the center within 1500 ms. The rotation's repeat
		// count is 1.
		RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 3600.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(1500);
		rotateAnimation.setRepeatCount(1);
		bigGiftSet.addAnimation(rotateAnimation);
		// Shrinks from full size to 1% around the center, speeding up as it goes.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.01f, 1.0f, 0.01f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(1500);
		scaleAnimation.setInterpolator(new AccelerateInterpolator());
		bigGiftSet.addAnimation(scaleAnimation);
		// Target offset is the image's own position plus half the avatar's size, applied as a
		// negative absolute move. Example: with the image at (300, 800) and a 100x100 avatar, it
		// moves by (-350, -850) px.
		float toX = img_gift_big.getX() + img_live_avatar.getWidth() / 2;
		float toY = img_gift_big.getY() + img_live_avatar.getHeight() / 2;
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, -toX,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, -toY);
		translateAnimation.setDuration(1500);
		translateAnimation.setInterpolator(new AccelerateInterpolator());
		bigGiftSet.addAnimation(translateAnimation);
		bigGiftSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hides the image and posts mBigGiftRunnable, which drops the finished gift and
				// starts the next one.
				img_gift_big.setVisibility(View.INVISIBLE);
				mBigGiftHandler.post(mBigGiftRunnable);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	final void startBigGiftAnimation() {
		// Builds the animation set on first use. Later calls reuse it.
		if (bigGiftSet == null) {
			ininBigGiftAnima();
		}
		text_big_gift.setVisibility(View.INVISIBLE);
		img_gift_big.startAnimation(bigGiftSet);
	}

	final void showBigGiftAnim(final LiveGift gift) {
		// Waits 250 ms, then shows the image and starts the fly-away animation. Glide loads the
		// picture asynchronously, so the animation can begin before the picture appears.
		BaseApplication.getUiHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				img_gift_big.setVisibility(View.VISIBLE);
				Glide.with(LiveAudienceViewActivity.this).load(gift.getGiftPic()).into(img_gift_big);
				startBigGiftAnimation();
			}
		}, 250);
	}

	final void showGiftAnim(final LiveGift gift) {
		// Shows the popup at the left edge, centered vertically, offset by its own width. After
		// 250 ms, loadDrawable schedules mRunnable, which closes the popup and moves to the next
		// gift. When popWindow is null, nothing is scheduled, so the queue is not advanced from
		// here.
		if (popWindow != null) {
			popWindow.showAtLocation(rel_live_content, Gravity.LEFT
					| Gravity.CENTER_VERTICAL, popWindow.getWidth(), 0);
			BaseApplication.getUiHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					loadDrawable(gift);
				}
			}, 250);
		}
	}

	private void initOrientation() {

		// Landscape uses the danmaku overlay and sets up no chat list. Portrait uses the chat list
		// and hides the danmaku view and its toggle.
		if (orientation == SCREEN_ORIENTATION_LANDSCAPE) {
			initOrientationLandscape();
		} else {
			initOrientationPortrait();
		}

	}

	private void initOrientationPortrait() {
		// Order matters: the layout manager and adapter must exist before initChatRecyclerView
		// attaches them.
		mDanmakuView.setVisibility(View.GONE);
		img_danmu.setVisibility(View.GONE);
		initLayoutManager();
		initChatAdapter();
		initChatRecyclerView();
		initComingMsg();
	}

	private void initOrientationLandscape() {

		// No layout manager is created in landscape, so linearLayoutManager stays null.
		// addChatItemToView returns early in that case.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		initDanmaku();
	}

	private void initDanmaku() {
		// Loads the danmaku parser from the raw comments resource. DanmakuHelper prepares the view
		// with that parser and returns the context.
		mParser = com.pelletia.maomeng.utils.DanmakuHelper.loadParser(getResources().openRawResource(
				R.raw.comments));
		mContext = com.pelletia.maomeng.utils.DanmakuHelper
				.prepareView(this, mDanmakuView, mParser);
	}

	private void initChatRecyclerView() {
		// 获取屏幕高度的一半

		ScreenUtils screenUtils = new ScreenUtils();
		// List height is half the screen minus dp2px(120). Example: with a screen height of 1920
		// and dp2px(120) returning 360, the list is 960 - 360 = 600 tall.
		screenUtils.initScreen(this);
		int screenHeight = ScreenUtils.getScreenH();

		// 需要动态调整RecyclerView的高度
		int whiteSrcrenHeight = screenHeight / 2
				- ScreenUtils.dp2px(120);
		ViewGroup.LayoutParams params = recyclerChat.getLayoutParams();
		params.height = whiteSrcrenHeight;
		recyclerChat.setLayoutParams(params);

		recyclerChat.setLayoutManager(linearLayoutManager);
		recyclerChat.setHasFixedSize(false);
		// 设置Item动画
		recyclerChat.setItemAnimator(new SlideInOutLeftItemAnimator(
				recyclerChat));
		recyclerChat.getItemAnimator().setAddDuration(300);
		recyclerChat.getItemAnimator().setRemoveDuration(300);
		recyclerChat.getItemAnimator().setMoveDuration(300);
		recyclerChat.getItemAnimator().setChangeDuration(300);
		recyclerChat.addItemDecoration(new SpaceItemDecoration(dip2px(1)));
		// 设置Adapter显示数据
		recyclerChat.setAdapter(chatAdapter);
		// 设置滑动监听
		recyclerChat.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
					int newState) {
				switch (newState) {
				case RecyclerView.SCROLL_STATE_DRAGGING:
					CurrentStateOfRecyclerViewScroll = RecyclerView.SCROLL_STATE_DRAGGING;
					break;
				case RecyclerView.SCROLL_STATE_IDLE:
					CurrentStateOfRecyclerViewScroll = RecyclerView.SCROLL_STATE_IDLE;
					// findViewHolderForAdapterPosition can return null when that row is not laid
					// out, hence the check.
					RecyclerView.ViewHolder viewHolder = recyclerView
							.findViewHolderForAdapterPosition(linearLayoutManager
									.findLastVisibleItemPosition());

					if (viewHolder != null) {
						if (viewHolder
								.getPosition() == linearLayoutManager
								.getItemCount() - 1) {
							relNewMsg.setVisibility(View.GONE);
							unReadMsgCount = 0;
						}
					}

					break;
				case RecyclerView.SCROLL_STATE_SETTLING:
					CurrentStateOfRecyclerViewScroll = RecyclerView.SCROLL_STATE_SETTLING;
					break;
				}
			}
		});
		// A negative dy means the content moved toward older messages. While the bars are showing,
		// that hides the bars, the comment box and the gift quantity input in one step.
		recyclerChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

				if (dy < 0) {

					if (isHeadFootShow) {
						goneHeeadFoot();
						goneComment();
						goneSendGift();
					}
				}
			}

		});

	}

	public int dip2px(int dpValue) {
		// Rounds to the nearest pixel. Example: 1 dp at density 2.75 gives 2.75 + 0.5 = 3.25,
		// which becomes 3.
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Kept so that a second tap does not open another anchor dialog while one is showing.
	 */
	private Dialog headInfoDialog;

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			mIndicator.selectedItem(position);
			vp_live_gift.resetHeight(position);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

	}

	/**
	 * Static stream address from the room reply, empty until it arrives. The dismiss listener,
	 * handleData and the network receiver start playback only when it is non-empty.
	 */
	static String playUrl;

	// 初始化播放
	private void initLive() {
		// showLog and enableVideo are fixed here, so logging is off and video is drawn into sv.
		dm = getResources().getDisplayMetrics();
		showLog = false;
		enableVideo = true;
		LivePlayer.init(this); // 初始化播放器
		/**
		 * 设置播放回调函数，当播放状态变化和播放错误等情况，播放器会回调通知
		 */
		LivePlayer.setDelegate(new LivePlayer.LivePlayerDelegate() {
			@Override
			public void onPlayBegin(LivePlayer player) {
				// Hides the cover as soon as frames start to play.
				if (img_live_loading.getVisibility() == View.VISIBLE) {
					img_live_loading.setVisibility(View.GONE);
				}
			}

			@Override
			public void onPlayStop(LivePlayer player) {
				if (img_live_loading.getVisibility() == View.VISIBLE) {
					img_live_loading.setVisibility(View.GONE);
				}
			}

			@Override
			public void onPlayError(LivePlayer player) {
				// Takes a snapshot of the current frame, detaches the surface and shows the
				// snapshot stretched over the screen so the view is not left blank. If there is no
				// snapshot, or it cannot be decoded, the screen is left as it is.
				byte[] bytes = player.snapScreen();
				if (bytes != null) {
					Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0,
							bytes.length);
					if (bitmap != null) {
						LivePlayer.setUIVIew(null);
						img_live_loading.setImageBitmap(bitmap);
						img_live_loading.setScaleType(ImageView.ScaleType.FIT_XY);
						if (img_live_loading.getVisibility() == View.GONE) {
							img_live_loading.setVisibility(View.VISIBLE);
						}
					}
				}
				if (wifiPlay) {
					BaseApplication.getUiHandler().postDelayed(
							new Runnable() {
								@Override
								public void run() {
									wifiPlay = false;
								}
							}, 5000);
				}
			}

			@Override
			public void onPlayVideoSizeChange(LivePlayer player) {
				// Each size change refits the surface to the new aspect ratio.
				srcWidth = player.getWidth();
				srcHeight = player.getHeight();
				doVideoFix();
			}

			@Override
			public void onPlayInfo(LivePlayer player, int what, Bundle bundle) {
				if (showLog) {
					logText.append(bundle.getString(LivePlayer.PLAYER_STAT_KEY_LOG));
					logText.append("\n");
				}
			}
		});
		if (showLog) {
			logText.setVisibility(View.VISIBLE);
		}
		if (enableVideo) {
			LivePlayer.setUIVIew(sv);
		} else {
			LivePlayer.setUIVIew(null);
		}
		// The stored buffer time defaults to "1000". Integer.valueOf throws NumberFormatException
		// if the stored value is not a number.
		String bufferTimesSetting = (String) PreferenceUtils.getString4(
				LiveAudienceViewActivity.this, "bufferTime",
				"1000");
		if (bufferTimesSetting != null && !"".equals(bufferTimesSetting)) {
			LivePlayer.setBufferTime(Integer.valueOf(bufferTimesSetting));
		}
	}

	/**
	 * 按视频宽高比缩放播放窗口，使其完整显示在屏幕内
	 */
	final void doVideoFix() {
		// Keeps the full screen on the side where the video is relatively larger and scales the
		// other side. Example: on a 1080x1920 screen, a 1280x720 video has ratio 1.78 > 0.5625, so
		// the height becomes 720*1080/1280 = 607.5, stored as 607, and the width stays 1080. A
		// srcHeight of 0 makes the float ratio infinite or NaN.
		float width = dm.widthPixels;
		float height = dm.heightPixels;
		if (srcWidth / srcHeight <= width / height) {
			width = srcWidth * height / srcHeight;
		} else {
			height = srcHeight * width / srcWidth;
		}
		ViewGroup.LayoutParams params = sv.getLayoutParams();
		params.width = (int) width;
		params.height = (int) height;
		sv.setLayoutParams(params);
	}

	private void getIntentData() {
		Intent intent = getIntent();
		// Falls back to portrait when the intent carries no orientation.
		orientation = intent.getIntExtra("orientation",
				SCREEN_ORIENTATION_PORTRAIT);
	}

	private void initLayoutManager() {
		linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		// Stacking from the end keeps a short chat anchored to the bottom of the list.
		linearLayoutManager.setStackFromEnd(true);
	}

	private void initComingMsg() {
		// The switcher fades between white TextViews made by the factory.
		Animation in = AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in);
		Animation out = AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out);
		tvComingMsg
				.setFactory(new ViewSwitcher.ViewFactory() {
					@Override
					public View makeView() {
						TextView tv = new TextView(LiveAudienceViewActivity.this);
						tv.setTextColor(Color.WHITE);
						return tv;
					}
				});
		tvComingMsg.setInAnimation(in);
		tvComingMsg.setOutAnimation(out);
	}

	private void initChatAdapter() {

		chatAdapter = new LiveOrientationPortaitChatAdapter(listMessages,
				this);
		// Tapping a chat row only closes the comment input.
		chatAdapter.setOnClickListener(new LiveOrientationPortaitChatAdapter.OnClickListener() {
			@Override
			public void onClick(int position, String userId) {
				goneComment();
			}
		});
	}

	private void initConversation() {
		// Picks the chat client id in this order: the logged-in user's id, then the id kept in
		// ChatUuidStore, then a new random UUID. Because it runs in every onResume, the client is
		// reopened and the conversation rejoined after each pause. If open fails, joinChat is not
		// called and there is no retry.
		if (UserHelper.getUserId() != null
				&& !"".equals(UserHelper.getUserId())) {
			String uuid = UserHelper.getUserId();
			avimClient = AVIMClient.getInstance(uuid);
		} else {
			// Logged-out viewers get a client id from ChatUuidStore. When that is empty, a random UUID is
			// used and handed to ChatUuidStore.saveChatUuid.
			String uuid2 = ChatUuidStore.getChatUuid(this);
			if (TextUtils.isEmpty(uuid2)) {
				UUID uuid = UUID
						.randomUUID();
				avimClient = AVIMClient.getInstance(String
						.valueOf(uuid));
				ChatUuidStore.saveChatUuid(this, String.valueOf(uuid));
			} else {
				avimClient = AVIMClient.getInstance(String
						.valueOf(ChatUuidStore.getChatUuid(this)));
			}
		}
		// The conversation object is taken before open completes. joinChat is called only after
		// open reports success.
		conv = avimClient.getConversation(conversationId);
		avimClient
				.open(new AVIMClientCallback() {
					@Override
					public void done(AVIMClient client,
							AVException e) {
						if (e == null) {
							joinChat();
						}
					}
				});
	}

	public static void closeKeybord(EditText editText, Context context) {
		// Hides the soft keyboard for whichever window holds the given field.
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	private void goneComment() {
		// Hides only the text field. rel_live_comment stays as it is.
		edit_chat_text.setVisibility(View.GONE);
		closeKeybord(edit_chat_text, this);
		isShowComment = false;
	}

	private void visibleComment() {
		// The field must take focus before showSoftInput, or the keyboard has no target to attach
		// to. The gift quantity input is hidden so only one input shows at a time.
		rel_live_comment.setVisibility(View.VISIBLE);
		edit_chat_text.setVisibility(View.VISIBLE);
		edit_gift_send_other.setVisibility(View.GONE);
		text_gift_send.setVisibility(View.GONE);
		edit_chat_text.setFocusable(true);
		edit_chat_text.setFocusableInTouchMode(true);
		edit_chat_text.requestFocus();
		InputMethodManager imm = (InputMethodManager) edit_chat_text.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(edit_chat_text, 0);
		isShowComment = true;
	}

	private void goneSendGift() {
		// Also clears any typed quantity, so SendOtherNumGift sees an empty field next time.
		edit_gift_send_other.setVisibility(View.GONE);
		text_gift_send.setVisibility(View.GONE);
		edit_gift_send_other.setText("");
		closeKeybord(edit_gift_send_other, this);
	}

	final void visibleSendGift() {
		// Mirror of visibleComment for the gift quantity input.
		rel_live_comment.setVisibility(View.VISIBLE);
		edit_gift_send_other.setVisibility(View.VISIBLE);
		text_gift_send.setVisibility(View.VISIBLE);
		edit_chat_text.setVisibility(View.GONE);
		edit_gift_send_other.setFocusable(true);
		edit_gift_send_other.setFocusableInTouchMode(true);
		edit_gift_send_other.requestFocus();
		InputMethodManager imm = (InputMethodManager) edit_gift_send_other.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(edit_gift_send_other, 0);
	}

	private void goneHeeadFoot() {
		// INVISIBLE rather than GONE keeps the layout space, so the surrounding views do not
		// shift.
		rel_live_top.setVisibility(View.INVISIBLE);
		rel_live_top.startAnimation(mHeadHiddenAction);
		rel_live_bottom.setVisibility(View.INVISIBLE);
		rel_live_bottom.startAnimation(mFootShowAction);
		relChat.startAnimation(mChatHiddenAction);
		relChat.setVisibility(View.INVISIBLE);
		isHeadFootShow = false;
	}

	private void visibleHeeadFoot() {
		rel_live_top.setVisibility(View.VISIBLE);
		rel_live_top.startAnimation(mHeadShowAction);
		rel_live_bottom.setVisibility(View.VISIBLE);
		rel_live_bottom.startAnimation(mFootHiddenAction);
		relChat.startAnimation(mChatShowAction);
		relChat.setVisibility(View.VISIBLE);
		isHeadFootShow = true;
	}

	@OnClick
	public void click(View v) {
		switch (v.getId()) {
		// goneComment runs on both paths when the bars are showing. The bars are hidden only when
		// no keyboard was hidden.
		case 2131493196:
			if (isHeadFootShow) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// 软键盘正在显示时只收起键盘
				if (imm.hideSoftInputFromWindow(edit_chat_text.getWindowToken(), 0)) {
					closeKeybord(edit_chat_text, this);
				} else {
					goneHeeadFoot();
					goneSendGift();
				}
				goneComment();
			} else {
				visibleHeeadFoot();
			}
			break;
		case R.id.img_live_close:// 退出
			// The conversation is quit here as well as in onPause and onDestroy.
			quitChat();
			finish();
			break;
		case R.id.img_live_share://分享
			// Landscape uses SharePopupWindow and portrait uses ShareWhitePopupWindow, chosen by
			// isLandscape. The share link gets "&uid=" plus the user id, which a string
			// concatenation turns into the text "null" when no user is logged in.
			if (goToLiveRes != null) {
				if (isLandscape) {
					share = new SharePopupWindow(LiveAudienceViewActivity.this, isLandscape, reportListener);
					share.setPlatformActionListener(LiveAudienceViewActivity.this);
					ShareModel shareModel = new ShareModel();
					shareModel.setImageUrl(goToLiveRes.getData().get(0).getSharePic());
					shareModel.setText(goToLiveRes.getData().get(0).getShareContent());
					shareModel.setTitle(goToLiveRes.getData().get(0).getShareTitle());
					shareModel.setUrl(goToLiveRes.getData().get(0).getShareUrl() + "&uid=" + UserHelper.getUserId());
					share.initShareParams(shareModel);
					share.showShareWindow();
					share.showAtLocation(findViewById(R.id.activity_audienceView), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}else {
					shareWhitePopupWindow = new ShareWhitePopupWindow(LiveAudienceViewActivity.this, isLandscape, reportListener);
					shareWhitePopupWindow.setPlatformActionListener(LiveAudienceViewActivity.this);
					ShareModel shareModel = new ShareModel();
					shareModel.setImageUrl(goToLiveRes.getData().get(0).getSharePic());
					shareModel.setText(goToLiveRes.getData().get(0).getShareContent());
					shareModel.setTitle(goToLiveRes.getData().get(0).getShareTitle());
					shareModel.setUrl(goToLiveRes.getData().get(0).getShareUrl() + "&uid=" + UserHelper.getUserId());
					shareWhitePopupWindow.initShareParams(shareModel);
					shareWhitePopupWindow.showShareWindow();
					shareWhitePopupWindow.showAtLocation(findViewById(R.id.activity_audienceView), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

				}
			}
			break;
		case R.id.img_live_report://举报
			// After confirmation, a getCat request of type "live_report" is sent. Its reply goes
			// to handleReportData.
			new MaterialDialog.Builder(this).title("提示")
					.content("是否确定要举报此直播间").positiveText("确定").negativeText("取消")
					.callback(new MaterialDialog.ButtonCallback() {
						@Override
						public void onPositive(MaterialDialog materialDialog) {
							ApiClient.getInstance(LiveAudienceViewActivity.this).getCat(LiveAudienceViewActivity.class, "live_report", DeviceUtils.getVersionName(LiveAudienceViewActivity.this));
						}
					}).show();
			break;
		case R.id.img_gift_button://礼物按钮
			// Requests the gift list only when the dialog is closed. The dialog itself opens when
			// the MyLiveGiftRes reply arrives.
			if (!this.dialog.isShowing()) {
				ApiClient.getInstance(LiveAudienceViewActivity.this)
						.getLiveGifts(LiveAudienceViewActivity.class);
			}
			goneComment();
			break;
		case R.id.img_live_comment://评论(弹幕)
			// Commenting requires a logged-in user. Otherwise the login screen opens and nothing
			// else happens.
			if (UserHelper.getUserId() == null
					|| "".equals(UserHelper.getUserId())) {
				LoginActivity.gotoLoginActivity(LiveAudienceViewActivity.this);
				return;
			}
			if (isShowComment) {
				goneComment();
			} else {
				visibleComment();
			}
			break;
		case R.id.rlayout_gift_record://敬献喵粮的转盘(返回个人的喵粮记录)
			// Stays inactive until a gift has set postDaliayCatFood.
			if (!TextUtils.isEmpty(postDaliayCatFood)) {
				if (orientation == SCREEN_ORIENTATION_LANDSCAPE) {
					GiftRecordHorizontalActivity.gotoGiftRecordHorizontalActivity(this, mAnchorId, postDaliayCatFood);
				} else {
					GiftRecordActivity.gotoGiftRecordActivity(this, mAnchorId, postDaliayCatFood);
				}
			}
			break;
		case 2131493288:
			// Clears the unread counter and scrolls to the end of the chat.
			unReadMsgCount = 0;
			relNewMsg.setVisibility(View.GONE);
			linearLayoutManager.smoothScrollToPosition(recyclerChat, null,
					chatAdapter.getItemCount());
			break;
		case R.id.rel_live_content:
			if (isHeadFootShow) {
				goneHeeadFoot();
				goneComment();
				goneSendGift();
			} else {
				visibleHeeadFoot();
			}
			break;
		case R.id.img_live_fouces://关注直播间(LiveRoom)
			// The follow state comes back through handleSubData, which hides or shows this button.
			ApiClient.getInstance(this).attendAnchor(this, LiveAudienceViewActivity.class, mAnchorId);
			break;
		case R.id.ivBowl:
			// Claims the bowl's reward and starts a new countdown. When the shared duration is not
			// 300100, it is reset to 300100 and a new timer is bound. Otherwise the existing timer
			// is restarted. The bowl stays unclickable until startFishAnim enables it.
			ApiClient.getInstance(LiveAudienceViewActivity.this).getCat(LiveAudienceViewActivity.class,"live", DeviceUtils.getVersionName(LiveAudienceViewActivity.this));
			ivBowl.setClickable(false);
			ivFish.clearAnimation();
			ivFish.setVisibility(View.INVISIBLE);
			if (FishCountdownTimer.duration != 300100) {
				FishCountdownTimer.duration = 300100L;
				mCountDownFishHelper = new FishCountdownTimer();
				mCountDownFishHelper.bind(ivBowl,
						tvTime,
						mToStartFishAnimListener,
						false);
				mCountDownFishHelper.start();
			} else {
				mCountDownFishHelper.start();
			}
			break;
		case R.id.text_gift_send:
			// Sends using the typed quantity.
			SendOtherNumGift();
			break;
		case R.id.tv_click_session:
			// Opens the anchor dialog only after the anchor details have loaded and when no such
			// dialog is already showing.
			if (null == headInfoDialog || !headInfoDialog.isShowing()) {
				if (mAnchor != null) {
					headInfoDialog = DialogAuchorAvatar.showDialog(this, mAnchorId, mAnchorAvatar, mAnchor);
					headInfoDialog.show();
				}
			}
			break;
		case R.id.tv_click_fans:
			if (orientation == SCREEN_ORIENTATION_LANDSCAPE) {
				OnlineFansHorizontalActivity.gotoOnlineFansHorizontalActivity(this, mAnchorId);
			} else {
				OnlineFansActivity.gotoOnlineFansActivity(this, mAnchorId);
			}
			break;
		case R.id.img_danmu:
			// Hides danmaku with alpha instead of visibility, so comments keep running underneath.
			// Showing also sets VISIBLE, because portrait starts the view as GONE.
			if (mDanmakuView.getAlpha() == 1.0f) {
				mDanmakuView.setAlpha(0f);
				img_danmu.setImageResource(R.mipmap.close);
			} else {
				mDanmakuView.setVisibility(View.VISIBLE);
				mDanmakuView.setAlpha(1.0f);
				img_danmu.setImageResource(R.mipmap.open);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 发送喵粮
	 */
	final void SendGift() {

		// Checks run in order: a gift must be chosen, then the quantity must not be -1. The server
		// reply is handled by handleSendGift.
		if ("".equals(sendType)) {
			ToastUtils.showShort("请先选择礼物");
			return;
		}
		if (sendNum == -1) {
			ToastUtils.showShort("请输入赠送的数量");
			return;
		}
		ApiClient.getInstance(LiveAudienceViewActivity.this)
				.sendGifts(LiveAudienceViewActivity.class, sendType,
						sendNum, mAnchorId, "N", "N");
	}

	final void SendOtherNumGift() {
		// An empty field leaves sendNum at -1, so SendGift shows the quantity toast.
		// Integer.valueOf throws on text that is not a number or that exceeds int, such as
		// "99999999999".
		String sendNumString = edit_gift_send_other.getText().toString().trim();
		if ("".equals(sendNumString)) {
			sendNum = -1;
		} else {
			sendNum = Integer.valueOf(sendNumString);
			goneSendGift();
		}
		SendGift();
	}

	private void unregisterReceiver() {
		// Wraps the framework call for the current receiver. It throws IllegalArgumentException if
		// that receiver is not registered, and onStop catches this.
		unregisterReceiver(myReceiver);
	}

	final void registerReceiver() {

		// Each call creates a new receiver and replaces myReceiver, so unregisterReceiver only
		// removes the most recent one.
		IntentFilter filter = new IntentFilter();

		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

		myReceiver = new ConnectionChangeReceiver();

		registerReceiver(myReceiver, filter);

	}

	private ConnectionChangeReceiver myReceiver;

	/**
	 * Mobile data stops playback if it is running. Wi-Fi restarts playback on sv when playUrl is
	 * known. Losing every connection pauses the player.
	 */
	private class ConnectionChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals(
					ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager connectManager = (ConnectivityManager) context
						.getSystemService(CONNECTIVITY_SERVICE);
				NetworkInfo activeNetInfo = connectManager
						.getActiveNetworkInfo();
				if (activeNetInfo != null && activeNetInfo.isAvailable()) {// 判断当前网络是否已经连接
					if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) { // 区分数据流量和WIFI
						if (LivePlayer.isPlaying()) {
							LivePlayer.stopPlay();
							ToastUtils.showShort("切换到了数据流量，不允许直接播放");
						}
					} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
						if (!TextUtils.isEmpty(playUrl)) {
							if (LivePlayer.isPlaying()) {
								LivePlayer.stopPlay();
							}
							// Marks the restart as Wi-Fi initiated. onPlayError clears the mark
							// 5000 ms later.
							wifiPlay = true;
							LivePlayer.setUIVIew(sv);
							LivePlayer.startPlay(playUrl);
						}
					}
				} else {
					LivePlayer.pause();
				}
			}
		}
	}

	/**
	 * 监听内容输入框，发送消息
	 */
	private void steOnEditorActionListener() {
		/**
		 * 文字发送
		 */
		edit_chat_text
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Sends on the IME send action or on an Enter key press. Returning false
						// leaves the framework's default editor-action handling in place.
						if (actionId == EditorInfo.IME_ACTION_SEND
								|| ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event
										.getAction() == KeyEvent.ACTION_DOWN))) {
							String str = edit_chat_text.getText()
									.toString();
							if ("".equals(str)) {
								ToastUtils.showShort("发送内容不能为空");
							} else {
								sendMessage(edit_chat_text.getText()
										.toString());
							}
						}
						return false;
					}
				});
		edit_gift_send_other
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Same flow as SendOtherNumGift, except that it shows its own toast on an
						// empty field and reacts only to the IME send action.
						if (actionId == EditorInfo.IME_ACTION_SEND) {
							String sendNumString = edit_gift_send_other.getText()
									.toString().trim();
							if ("".equals(sendNumString)) {
								ToastUtils.showShort("请输入赠送的数量");
							} else {
								sendNum = Integer.valueOf(sendNumString);
								goneSendGift();
								SendGift();
							}
						}
						return false;
					}
				});
	}

	final void sendMessage(String str) {
		// Logged-out users cannot send, and the call returns silently. The message text is the
		// nickname, a colon and the content. If the stored nickname is empty or the literal
		// "null", userName is saved first.
		if (UserHelper.getUserId() == null
				|| "".equals(UserHelper.getUserId())) {
			return;
		}
		final AVIMTextMessage msg = new AVIMTextMessage();
		if (TextUtils.isEmpty(UserHelper.getNickName())
				|| "null".equals(UserHelper.getNickName())) {
			UserHelper.SaveNickName(userName);
		}
		msg.setText(UserHelper.getNickName() + ":" + str);
		conv.sendMessage(msg,
				new AVIMConversationCallback() {
					@Override
					public void done(AVException e) {
						// On success the row is added locally and the field is cleared. On failure
						// the error is only logged, and the typed text stays in the field.
						if (e == null) {
							addChatItem(msg);
							edit_chat_text.setText("");
							goneComment();
						} else {
							Log.e("", "send msg fail==>" + e.getMessage());
							e.printStackTrace();
						}
					}
				});
	}

	final void joinChat() {
		// Called only from the open callback in initConversation, after the client has opened.
		conv.join(new AVIMConversationCallback() {
			@Override
			public void done(AVException e) {
				if (e != null) {
					e.printStackTrace();
				} else {
					Log.e("ignorable", "加入聊天房间成功");
				}
			}
		});
	}

	private void quitChat() {
		// Needs conv, which initConversation sets synchronously in onResume before any call path
		// can reach this.
		conv.quit(new AVIMConversationCallback() {
			@Override
			public void done(AVException e) {
				if (e == null) {
					Log.e("ignorable", "离开聊天房间成功");
				} else {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		// Share popups are closed when returning from a share app.
		super.onResume();
		if (share != null) {
			share.dismiss();
		}
		if (shareWhitePopupWindow != null) {
			shareWhitePopupWindow.dismiss();
		}
		msgHandler = new MsgHandler();
		AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class,
				msgHandler);
		com.pelletia.maomeng.utils.DanmakuHelper.onResume(mDanmakuView);
		initConversation();
		// Restores the remaining fish time saved in onPause or onStop. A stored 0 is treated as a
		// new user and passed to bind.
		FishCountdownTimer.duration = FishTimeStore.getFishTime(this);
		boolean newUser = false;
		if (FishCountdownTimer.duration == 0) {
			newUser = true;
		}
		// Cancels the previous timer first, so only one countdown runs.
		if (mCountDownFishHelper != null) {
			mCountDownFishHelper.cancel();
		}
		mCountDownFishHelper = new FishCountdownTimer();
		mCountDownFishHelper.bind(ivBowl,
				tvTime,
				mToStartFishAnimListener, newUser);
		mCountDownFishHelper.start();
		MobclickAgent.onPageStart("LiveAudienceViewActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		// Undoes onResume in reverse. It quits the conversation, unregisters the handler and
		// pauses danmaku.
		super.onPause();
		quitChat();
		AVIMMessageManager.unregisterMessageHandler(AVIMTypedMessage.class,
				msgHandler);
		com.pelletia.maomeng.utils.DanmakuHelper.onPause(mDanmakuView);
		if (mCountDownFishHelper != null) {
			mCountDownFishHelper.cancel();
			// Saves the remaining time that FishCountdownTimer keeps in tvTime's tag. The cast
			// requires that tag to be a Long.
			FishTimeStore.saveFishTime(this,
					(long) tvTime
							.getTag());
		}
		// Closes the gift dialog so it does not stay open across the pause.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		MobclickAgent.onPageEnd("LiveAudienceViewActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		// Saves the fish time again and removes the network receiver. An unregister failure is
		// only logged.
		super.onStop();
		if (mCountDownFishHelper != null) {
			mCountDownFishHelper.cancel();
			FishTimeStore.saveFishTime(this,
					(long) tvTime
							.getTag());
		}
		try {
			if (myReceiver != null) {
				unregisterReceiver();
			}
		} catch (Exception e) {
			com.evlavio.base.utils.log.LogUtils.log(e);
		}
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
	}

	@Override
	protected void onDestroy() {
		// Tells the server the viewer left, stops both gift animation chains and their pending
		// runnables, quits the chat, releases danmaku and stops the player. An error from stopPlay
		// is only logged.
		super.onDestroy();
		ShareSDK.stopSDK(this);
		if (popWindow != null) {
			popWindow.dismiss();
			popWindow = null;
		}
		ApiClient.getInstance(LiveAudienceViewActivity.this).quitLiveRoom(
				LiveAudienceViewActivity.this,
				LiveAudienceViewActivity.class,
				mAnchorId);
		img_gift_big.clearAnimation();
		mHandler.removeCallbacks(mRunnable);
		mBigGiftHandler.removeCallbacks(mBigGiftRunnable);
		BaseApplication.getUiHandler().removeCallbacks(mRunnable);
		quitChat();
		com.pelletia.maomeng.utils.DanmakuHelper.onDestroy(mDanmakuView);
		try {
			LivePlayer.stopPlay();
		} catch (Exception e) {
			com.evlavio.base.utils.log.LogUtils.log(e);
		}

	}

	/**
	 * 弹幕数据解析
	 */
	BaseDanmakuParser mParser;
	/**
	 * Danmaku context returned by DanmakuHelper.prepareView in landscape.
	 */
	DanmakuContext mContext;

	final void setGiftData(Map<String, Object> giftData) {
		// Builds a LiveGift from the message attributes. Missing text attributes become "" through
		// getAttribute. calculateNum, giftNum and second are cast to Integer, so another numeric
		// type such as Long would throw ClassCastException.
		Log.e("", "attrs===>" + giftData.toString());

		LiveGift gift = new LiveGift();
		gift.setAction(getAttribute(giftData.get("action")));
		gift.setCalculateNum((Integer) giftData
				.get("calculateNum"));
		gift.setCalculateUnit(getAttribute(giftData
				.get("calculateUnit")));
		gift.setFlashPics(getAttribute(giftData.get("flashPics")));
		gift.setGiftNum((Integer) giftData.get("giftNum"));
		gift.setGiftPic(getAttribute(giftData.get("giftPic")));
		gift.setSecond((Integer) giftData.get("second"));
		gift.setIsHasFlash(getAttribute(giftData.get("isHasFlash")));
		gift.setMemberavatar(getAttribute(giftData
				.get("memberavatar")));
		gift.setMembername(getAttribute(giftData.get("membername")));
		gift.setName(getAttribute(giftData.get("name")));
		gift.setType(getAttribute(giftData.get("type")));

		// "Y" in isHasFlash sends the gift to the big queue and anything else to the small queue.
		// An animation starts only when the queue was empty before this offer; otherwise the
		// running chain reaches the gift later.
		if ("Y".equals(getAttribute(giftData.get("isHasFlash")))) {
			giftListBig.offer(gift);
			if (giftListBig.size() == 1) {
				showBigGiftAnim(giftListBig.peek());
			}
		} else {
			giftListSmall.offer(gift);
			if (giftListSmall.size() == 1) {
				showGiftAnim(giftListSmall.peek());
			}
		}

		// Adds giftNum times calculateNum to the int total. Example: 3 gifts with calculateNum 50
		// add 150. The sum wraps past Integer.MAX_VALUE.
		int temp = dailyCatFood;
		temp += gift.getGiftNum()
				* gift.getCalculateNum();
		dailyCatFood = temp;
		text_live_gift_record
				.setText(WeightFormat.formatGrams(dailyCatFood));
		postDaliayCatFood = WeightFormat.formatWeight(dailyCatFood);
	}

	private FishCountdownTimer.FishAnimListener mToStartFishAnimListener = new FishCountdownTimer.FishAnimListener() {
		// Called by FishCountdownTimer when the countdown ends. It shows the fish and makes the
		// bowl clickable again. stop hides both the bowl and the fish.
		@Override
		public void startFishAnim(int delayMillis) {
			ivBowl.setClickable(true);
			ivFish.setVisibility(View.VISIBLE);
		}

		public void stop() {
			ivBowl.setVisibility(View.INVISIBLE);
			ivFish.clearAnimation();
			ivFish.setVisibility(View.INVISIBLE);
		}
	};

	private FishCountdownTimer mCountDownFishHelper;

	private String getAttribute(Object value) {
		// Turns null into "" and any other value into its toString.
		if (value == null) {
			return "";
		} else {
			return value.toString();
		}
	}

	TranslateAnimation ta1;

	@Override
	public void onEventMainThread(NetEvent event) {
		// Handles only replies tagged with this class and carrying a response type. The checks are
		// independent ifs, not else-ifs. Three branches match on the request's api string because
		// those replies share the CommonResponse bean.
		if (event.getResponseType() != null && event.getUIClass() == LiveAudienceViewActivity.class) {
			if (event.getBeanClass() == GoToLiveRes.class) {
				handleData(event);
			}
			if (event.getBeanClass() == AnchorRes.class) {
				handleAnchorDetailData(event);
			}
			if (event.getBeanClass() == SubscriptionAnchorRes.class) {
				handleSubData(event);
			}
			if (event.getApi().equals("https://core.example/api/v1/system/report")) {
				handleReportData(event);
			}
			if (event.getApi().equals("https://api.catlive.example/api/v1/live/sendgifts")) {
				handleSendGift(event);
			}
			if (event.getApi().equals("https://api.catlive.example/api/v1/member/getcat")) {
				handleGetCatFood(event);
			}
			if (event.getBeanClass() == MyLiveGiftRes.class) {
				handleGiftListData(event);
			}
			if (event.getBeanClass() == CommonResponse.class) {
			}
		}
	}

	private void handleSubData(final NetEvent event) {
		MySubscriptionResponse response = new MySubscriptionResponse() {
			@Override
			public void responseSuccess(SubscriptionAnchorRes subscriptionAnchorRes) {
				// Shows the follow button only while the server reports the anchor as not
				// followed.
				myIsAttend = subscriptionAnchorRes.isData();
				if (myIsAttend) {
					img_live_fouces.setVisibility(View.GONE);
				} else {
					img_live_fouces.setVisibility(View.VISIBLE);
				}
			}
		};
		response.dataSeparate(this, event);
	}

	public void handleAnchorDetailData(NetEvent event) {
		MyAnchorResponse response = new MyAnchorResponse() {
			@Override
			public void responseSuccess(AnchorRes res) {
				// Takes the first anchor of the reply. An empty data list throws
				// IndexOutOfBoundsException.
				mAnchor = res.getData().get(0);
			}
		};
		response.dataSeparate(this, event);
	}

	private void handleReportData(NetEvent event) {
		MyReportResponse response = new MyReportResponse() {
			// The success callback is empty. dataSeparate still processes the event.
			@Override
			public void responseSuccess(CommonResponse res) {
			}
		};
		response.dataSeparate(this, event);
	}

	private void handleGetCatFood(NetEvent event) {
		MyGetCatResponse response = new MyGetCatResponse() {
			@Override
			public void responseSuccess(CommonResponse res) {
			}
		};
		response.dataSeparate(this, event);
	}

	private void handleGiftListData(NetEvent event) {
		MyLiveGiftResponse response = new MyLiveGiftResponse() {

			@Override
			public void responseSuccess(MyLiveGiftRes res) {
				// Keeps the reply for the dialog builders. A failed request shows no dialog.
				myLiveGift = res;
				if (orientation != SCREEN_ORIENTATION_LANDSCAPE) {
					dialogShow();
				} else {
					horizontalDialogShow();
				}
			}

			@Override
			public void responseFail(NetEvent event) {

			}

		};
		response.dataSeparate(this, event);
	}

	/**
	 * 竖屏显示
	 *
	 */
	public void dialogShow() {
		// Shows four gifts per page. (n - 1) / 4 + 1 rounds up: 9 gifts give 8 / 4 + 1 = 3 pages.
		// With 0 gifts, Java's truncation of -1 / 4 to 0 still gives 1 page.
		int GIFT_NUM_PER_PAGE = 4;
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.live_room_gift_dialog);
		window.setWindowAnimations(R.style.dialogstyle);
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		// The selection is reset only when the dialog opens fresh. A reload while it is open keeps
		// the current choice.
		if (!dialog.isShowing()) {
			goneSendGift();
			dialog.show();
			sendType = "";
			sendNum = 1;
			sendPrice = -1;
		}

		// Must run after setContentView, because it looks views up in the new layout. It also
		// rebinds text_cat_food_minus, which the minus animation uses.
		initDiaologView(window);

		text_my_maoliang.setText(myLiveGift.getData().get(0).getCatInfo());

		mIndicator = (CustomIndicator) window
				.findViewById(R.id.custom_indicator);

		int page = (myLiveGift.getData().get(0).getGifts().size() - 1) / GIFT_NUM_PER_PAGE + 1;
		splitGiftRes = DeviceUtils.groupLiveGifts(myLiveGift.getData().get(0).getGifts(),
				GIFT_NUM_PER_PAGE);
		LayoutInflater inflater = getLayoutInflater();
		giftPageViews.clear();
		myLiveGiftAdapterList.clear();
		for (int i = 0; i < page; i++) {
			View item;
			item = inflater.inflate(R.layout.item_live_room_gift_list, null);
			giftPageViews.add(item);
			giftGridview = (GridView) item.findViewById(R.id.gridview_item);
			MyLiveGiftAdapter myLiveGiftAdapter = new MyLiveGiftAdapter(
					LiveAudienceViewActivity.this, splitGiftRes.get(i));
			myLiveGiftAdapterList.add(myLiveGiftAdapter);
			giftGridview.setAdapter(myLiveGiftAdapterList.get(i));
			// Copies the page index into a final local so the listener can read it. The clicked
			// item is splitGiftRes.get(page).get(position).
			final int finalI = i;
			giftGridview
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							if (UserHelper.getUserId() == null
									|| "".equals(UserHelper
											.getUserId())) {
								LoginActivity.gotoLoginActivity(LiveAudienceViewActivity.this);
								return;
							}
							sendType = splitGiftRes.get(finalI)
									.get(position).getType();
							sendPrice = splitGiftRes.get(finalI)
									.get(position).getCalculateNum();
							// Clears the highlight on every page's adapter, not only the clicked
							// page.
							for (MyLiveGiftAdapter myLiveGiftAdapter : myLiveGiftAdapterList) {
								myLiveGiftAdapter.resetAllItem();
							}
							text_cat_food_minus.setText("-" + sendPrice);
							CatFoodMinusAnima();

							goneComment();
							visibleSendGift();
						}
					});

		}
		guidePageAdapter = new GuidePageAdapter(this, giftPageViews);
		vp_live_gift.setAdapter(guidePageAdapter);
		vp_live_gift.setOnPageChangeListener(new LiveAudienceViewActivity.MyOnPageChangeListener());
	}

	/**
	 * 横屏显示
	 */
	final void horizontalDialogShow() {
		// Same reset and view lookup as dialogShow, but all gifts go into one horizontal list. The
		// local LinearLayoutManager shadows the chat list's field, which stays untouched.
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.live_room_gift_dialog_horizontal);
		window.setWindowAnimations(R.style.dialogstyle);
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		if (!dialog.isShowing()) {
			goneSendGift();
			dialog.show();
			sendType = "";
			sendNum = 1;
			sendPrice = -1;
		}

		initDiaologView(window);

		text_my_maoliang.setText(myLiveGift.getData().get(0).getCatInfo());
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recy_live_gift.setLayoutManager(linearLayoutManager);
		recy_live_gift.setHasFixedSize(true);
		myLiveGiftHorizontalAdapter = new MyLiveGiftHorizontalAdapter(
				myLiveGift.getData().get(0).getGifts(), onItemClcListener);
		recy_live_gift.setAdapter(myLiveGiftHorizontalAdapter);

	}


	private void initDiaologView(Window window) {
		// Every lookup goes through the dialog window, because these views belong to the dialog's
		// current layout. The click listeners are attached again each time the dialog is built.
		vp_live_gift = (WrapContentViewPager) window.findViewById(R.id.vp_live_gift);
		rel_gift_num_other = (RelativeLayout) window.findViewById(R.id.rel_gift_num_other);
		img_gift_num_select_other = (ImageView) window.findViewById(R.id.img_gift_num_select_other);
		rel_gift_num_ten = (RelativeLayout) window.findViewById(R.id.rel_gift_num_ten);
		img_gift_num_select_ten = (ImageView) window.findViewById(R.id.img_gift_num_select_ten);
		rel_gift_num_six = (RelativeLayout) window.findViewById(R.id.rel_gift_num_six);
		img_gift_num_select_six = (ImageView) window.findViewById(R.id.img_gift_num_select_six);
		rel_gift_num_nine = (RelativeLayout) window.findViewById(R.id.rel_gift_num_nine);
		img_gift_num_select_nine = (ImageView) window.findViewById(R.id.img_gift_num_select_nine);
		rel_gift_num_five = (RelativeLayout) window.findViewById(R.id.rel_gift_num_five);
		img_gift_num_select_five = (ImageView) window.findViewById(R.id.img_gift_num_select_five);
		rel_gift_num_thirteen = (RelativeLayout) window.findViewById(R.id.rel_gift_num_thirteen);
		img_gift_num_select_thirteen = (ImageView) window.findViewById(R.id.img_gift_num_select_thirteen);
		text_my_maoliang = (TextView) window.findViewById(R.id.text_my_maoliang);
		lin_gift_num = (LinearLayout) window.findViewById(R.id.lin_gift_num);
		btn_gift_send = (Button) window.findViewById(R.id.btn_gift_send);
		text_cat_food_minus = (TextView) window.findViewById(R.id.text_cat_food_minus);
		SetGiftNumClickListener(rel_gift_num_other);
		SetGiftNumClickListener(rel_gift_num_ten);
		SetGiftNumClickListener(rel_gift_num_six);
		SetGiftNumClickListener(rel_gift_num_nine);
		SetGiftNumClickListener(rel_gift_num_five);
		SetGiftNumClickListener(rel_gift_num_thirteen);
		SetGiftNumClickListener(btn_gift_send);
		recy_live_gift = (RecyclerView) window.findViewById(R.id.recy_live_gift);
	}

	private void SetGiftNumClickListener(View view) {
		// The quantity each row sets does not follow its id name. five sets 10, ten sets 5, six
		// sets 52, nine sets 99, thirteen sets 131, and other sets -1, which requires a typed
		// quantity. Exactly one selection mark is made visible.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.rel_gift_num_other:
					sendNum = -1;
					img_gift_num_select_other
							.setVisibility(View.VISIBLE);
					img_gift_num_select_five
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_six
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_nine
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_ten
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_thirteen
							.setVisibility(View.INVISIBLE);
					visibleSendGift();
					break;
				case R.id.rel_gift_num_five:
					sendNum = 10;
					img_gift_num_select_other
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_five
							.setVisibility(View.VISIBLE);
					img_gift_num_select_six
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_nine
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_ten
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_thirteen
							.setVisibility(View.INVISIBLE);
					goneSendGift();
					break;
				case R.id.rel_gift_num_six:
					sendNum = 52;
					img_gift_num_select_other
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_five
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_six
							.setVisibility(View.VISIBLE);
					img_gift_num_select_nine
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_ten
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_thirteen
							.setVisibility(View.INVISIBLE);
					goneSendGift();
					break;
				case R.id.rel_gift_num_nine:
					sendNum = 99;
					img_gift_num_select_other
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_five
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_six
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_nine
							.setVisibility(View.VISIBLE);
					img_gift_num_select_ten
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_thirteen
							.setVisibility(View.INVISIBLE);
					goneSendGift();
					break;
				case R.id.rel_gift_num_ten:
					sendNum = 5;
					img_gift_num_select_other
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_five
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_six
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_nine
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_ten
							.setVisibility(View.VISIBLE);
					img_gift_num_select_thirteen
							.setVisibility(View.INVISIBLE);
					goneSendGift();
					break;
				case R.id.rel_gift_num_thirteen:
					sendNum = 131;
					img_gift_num_select_other
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_five
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_six
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_nine
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_ten
							.setVisibility(View.INVISIBLE);
					img_gift_num_select_thirteen
							.setVisibility(View.VISIBLE);
					goneSendGift();
					break;
				case R.id.btn_gift_send:
					goneComment();
					// Posts SendGift to the UI handler, so it runs after this click and after
					// goneComment have finished.
					BaseApplication.getUiHandler().post(new Runnable() {

						@Override
						public void run() {
							SendGift();
						}
					});

					break;
				default:
					// Any other view given this listener sets sendNum to 0.
					sendNum = 0;
					break;
				}

			}
		});

	}

	/**
	 * 减猫粮提示动画
	 */
	final void CatFoodMinusAnima() {
		// Needs minusAnimaSet from initAnimations and text_cat_food_minus from initDiaologView.
		// Both callers fire from inside the dialog, after both exist.
		text_cat_food_minus.startAnimation(minusAnimaSet);
	}

	private void handleSendGift(final NetEvent event) {
		MySendGiftResponse response = new MySendGiftResponse() {
			@Override
			public void responseSuccess(CommonResponse res) {
				// Only the data value "success" counts as sent. The popup is shown again if small
				// gifts are still queued. The landscape dialog closes, while the portrait one
				// stays open for further sends.
				if ("success".equals(res.getData())) {
					if (popWindow != null && !popWindow.isShowing()
							&& !giftListSmall.isEmpty()) {
						popWindow.showAtLocation(rel_live_content, Gravity.LEFT
								| Gravity.CENTER_VERTICAL, popWindow.getWidth(), 0);
					}
					if (orientation == SCREEN_ORIENTATION_LANDSCAPE) {
						dialog.dismiss();
					}
				} else {
					ToastUtils.showShort("赠送喵粮失败");
				}
			}

			@Override
			public void responseFail(NetEvent event) {

			};
		};
		response.dataSeparate(this, event);
	}

	/**
	 * Created on the main thread, so its callbacks run there. mRunnable and delayed chat inserts
	 * go through it.
	 */
	Handler mHandler = new Handler();
	/**
	 * 礼物展示结束后显示下一个礼物
	 */
	Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			// Closes the popup, drops the gift just shown and removes any duplicate pending post.
			// The next queued gift then starts.
			if (popWindow != null) {
				popWindow.dismiss();
			}
			giftListSmall.poll();
			mHandler.removeCallbacks(mRunnable);
			if (!giftListSmall.isEmpty()) {
				showGiftAnim(giftListSmall.peek());
			}
		}
	};

	OnGiftAnimShowListener onGiftAnimShowListener = new OnGiftAnimShowListener() {

		@Override
		public void onAnimImageCrate(ImageView img_gift, final LiveGift gift) {
			// Loads the sender's avatar into the image the popup created, falling back to the
			// default avatar.
			img_avatar = img_gift;
			Glide.with(LiveAudienceViewActivity.this)
					.load(gift.getMemberavatar())
					.error(R.mipmap.default_avatar)
					.into(img_avatar);
		}

		@Override
		public void onAnimComBotnShow() {
			// Builds the one-shot animation only if none exists, with 80 ms per frame. Ten
			// drawables give 800 ms.
			if (frameAnim == null) {
				frameAnim = new AnimationDrawable();
				frameAnim.setOneShot(true);
				for (Drawable img : giftDrawable) {
					frameAnim.addFrame(img, 80);
				}
				frameAnim.start();
			}
		}

		@Override
		public void onAnimEnd(final TextView txt_gift_num, final TextView txt_gift_info,
				final LiveGift gift) {
			// Clears the collected drawables so the next gift starts with an empty frame list.
			giftDrawable.clear();
			if (frameAnim != null) {
				frameAnim.stop();
				frameAnim = null;
			}
		}

	};

	final void loadDrawable(LiveGift liveGift) {
		// The worker thread only posts message 0. The handler field is replaced before start, so
		// the message reaches the new handler, which is created here on the UI thread. That
		// handler adds min(giftNum, 10) drawables and schedules mRunnable after 1300 ms at 10 or
		// more drawables, otherwise after size*250+1300 ms. Example: 3 drawables give 2050 ms.
		final LiveGift giftTemp = liveGift;
		Thread mThread = new Thread(new Runnable() {

			@Override
			public void run() {

				Message msg = handler.obtainMessage(0, giftTemp);
				handler.sendMessage(msg);
			}

		});
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				for (int i = 0; i < (giftTemp.getGiftNum() > 10 ? 10 : giftTemp
						.getGiftNum()); i++) {
					giftDrawable.add(giftTemp.getMyGiftDrawable());
				}
				Log.e("", "checkNum=====>" + giftDrawable.size());
				if (giftDrawable.size() >= 10) {
					mHandler.postDelayed(mRunnable, 1300);
				} else {
					mHandler.postDelayed(mRunnable,
							(giftDrawable.size() * 250 + 1300));
				}
			}
		};
		mThread.start();

	}

	Animation translateAnimation = null;
	ScaleAnimation scaleAnimation;

	public void showGiftAnima(Activity mContext) {
		// Creates the small-gift popup and measures its content before it is shown. The slide
		// distance is the popup's width minus its height minus txt_gift_num's width, which counts
		// as 0 while txt_gift_num is null. Example: a 600x120 popup slides 480 px.
		ScreenUtils.initScreen(mContext);

		popWindow = new ShowGiftPopWindow(mContext);
		popWindow.initPopWindow(mContext, onGiftAnimShowListener);
		View contentView = popWindow.getContentView();

		if (contentView != null) {
			// measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural size.
			contentView.measure(0, 0);
		}
		int popupWidth = popWindow.getContentView().getMeasuredWidth();
		int popupHeight = popWindow.getContentView().getMeasuredHeight();
		translateAnimation = new TranslateAnimation(0, popupWidth - popupHeight
				- (txt_gift_num == null ? 0 : txt_gift_num.getMeasuredWidth()), 0, 0);
		translateAnimation.setDuration(500);
		translateAnimation.setFillAfter(true);

		scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(1000);

	}

	@Override
	public void onBackPressed() {
		// Calls DanmakuHelper after the default back handling.
		super.onBackPressed();
		com.pelletia.maomeng.utils.DanmakuHelper.onBackPressed(mDanmakuView);
	}

	/*****************************
	 * 处理json类型数据
	 ********************************/
	private void handleData(final NetEvent event) {
		// Saves the reply, the follow flag and playUrl. Playback starts here only if the loading
		// dialog has already been dismissed; otherwise its dismiss listener starts it. This way
		// whichever of the two comes last starts the stream.
		MyGoToLiveResponse response = new MyGoToLiveResponse() {
			@Override
			public void responseSuccess(GoToLiveRes res) {
				GoToLive goToLive = res.getData().get(0);
				goToLiveRes = res;
				myIsAttend = goToLive.getIsAttend();
				playUrl = goToLive.getPlayUrl();
				if (mNetDialog != null && !mNetDialog.isShowing()
						&& !TextUtils.isEmpty(playUrl)) {
					LivePlayer.startPlay(playUrl);
				}
			}

			@Override
			public void responseFail(NetEvent event) {
			};
		};
		response.dataSeparate(this, event);
	}

	final void addChatItem(final AVIMTextMessage msg) {
		// During a fling, the insert waits 100 ms. In any other state, including the sentinel
		// before the first scroll, the row is added at once.
		if (CurrentStateOfRecyclerViewScroll == DEFAULT_RECYCLER_STATE) {
			addChatItemToView(msg);
		} else if (CurrentStateOfRecyclerViewScroll == RecyclerView.SCROLL_STATE_SETTLING) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					addChatItemToView(msg);
				}
			}, 100);
		} else {
			Log.i("maomeng", "接收没有延迟");
			addChatItemToView(msg);
		}
	}

	private synchronized void addChatItemToView(AVIMTextMessage msg) {
		// Returns early in landscape, where no layout manager exists. More than one row past the
		// last visible one means the user has scrolled up, so the row is added and the badge reads
		// "N条新弹幕". Example: 20 rows with row 17 last visible give 3, so the badge shows; with row
		// 19 visible the result is 1, so the list scrolls. On an empty list, -1 gives 0 - (-1) =
		// 1, so the list scrolls.
		if (linearLayoutManager == null) {
			return;
		}
		int last = linearLayoutManager.findLastVisibleItemPosition();
		if (linearLayoutManager.getItemCount() - last > 1) {
			listMessages.add(msg);
			chatAdapter.notifyItemInserted(listMessages.size() - 1);
			relNewMsg.setVisibility(View.VISIBLE);
			unReadMsgCount++;
			tvNewMsg.setText(unReadMsgCount + "条新弹幕");
		} else {
			listMessages.add(msg);
			chatAdapter.notifyItemInserted(listMessages.size() - 1);
			// Jumps first, then smooth-scrolls to getItemCount(), one past the last index, so the
			// list settles at the newest row.
			linearLayoutManager
					.scrollToPosition(
							chatAdapter
									.getItemCount());
			linearLayoutManager.smoothScrollToPosition(
					recyclerChat, null,
					chatAdapter
							.getItemCount());
			relNewMsg.setVisibility(View.GONE);
		}
	}

	/**
	 * Removes the big gift that just finished, returns if the queue was already empty, and starts
	 * the next big gift if one is queued.
	 */
	Runnable mBigGiftRunnable = new Runnable() {
		@Override
		public void run() {
			if (giftListBig.poll() == null) {
				return;
			}
			if (!giftListBig.isEmpty()) {
				showBigGiftAnim(giftListBig.peek());
			}
		}
	};

	Handler mBigGiftHandler = new Handler();

	/**
	 * "V" selects portrait and "H" selects landscape. Any other value keeps portrait and leaves
	 * mScreenType unchanged. The room fields are assigned right after startActivity, which only
	 * queues the launch, so they are in place when the new activity's onCreate reads them.
	 */
	public static void gotoLiveAudienceViewActivity(Context context,
			String roomId, String conversationId, String mAnchorAvatar,
			String mAnchorId, Boolean myIsAttend, String myliveCover, String screenType) {
		int orientation = 1;
		Intent intent = new Intent();
		intent.setClass(context, LiveAudienceViewActivity.class);
		if ("V".equals(screenType)) {
			orientation = SCREEN_ORIENTATION_PORTRAIT;
			mScreenType = "V";
		} else if ("H".equals(screenType)) {
			orientation = SCREEN_ORIENTATION_LANDSCAPE;
			mScreenType = "H";
		}

		intent.putExtra("orientation", orientation);
		context.startActivity(intent);
		LiveAudienceViewActivity.roomId = roomId;
		LiveAudienceViewActivity.conversationId = conversationId;
		LiveAudienceViewActivity.mAnchorAvatar = mAnchorAvatar;
		LiveAudienceViewActivity.mAnchorId = mAnchorId;
		LiveAudienceViewActivity.myIsAttend = myIsAttend;
		LiveAudienceViewActivity.myliveCover = myliveCover;
	}

	/******************************** 分享 *********************************/
	@Override
	public void onComplete(Platform platform, int i,
			HashMap<String, Object> hashMap) {
		// A successful share passes arg1 1 and the platform to handleMessage, which asks for the
		// share reward.
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = i;
		msg.obj = platform;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		Message msg = new Message();
		// what 1 makes handleMessage show the failure toast.
		msg.what = 1;
		UIHandler.sendMessage(msg, this);
		Log.e("", "Platform===>" + platform + ",arg1===>" + i
				+ ",Throwable===>" + throwable);

	}

	@Override
	public void onCancel(Platform platform, int i) {
		Message msg = new Message();
		// what 0 only closes the share popups.
		msg.what = 0;
		UIHandler.sendMessage(msg, this);
	}

	/**
	 * Runs for shareListener messages and ShareSDK callbacks. what 1 shows the failure toast. arg1
	 * 1 requests the "live_share" reward for a logged-in user. Both share popups are closed every
	 * time.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1) {
			Toast.makeText(LiveAudienceViewActivity.this, "分享失败",
					Toast.LENGTH_SHORT).show();
		}
		if (msg.arg1 == 1) {
			if (UserHelper.isLogin()) {
				ApiClient.getInstance(this).getCat(LiveAudienceViewActivity.class, "live_share", DeviceUtils.getVersionName(this));
			}
		}
		if (share != null) {
			share.dismiss();
		}
		if (shareWhitePopupWindow != null) {
			shareWhitePopupWindow.dismiss();
		}
		return false;
	}

	/**
	 * The report item inside the share popup runs the same confirmation as the report button.
	 */
	ReportListener reportListener = new ReportListener() {
		@Override
		public void onClick() {
			click(img_live_report);
		}
	};

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Open share popups are closed when the configuration changes. isLandscape starts false
		// and changes only here, so the portrait-style popup is used until the first orientation
		// change.
		super.onConfigurationChanged(newConfig);
		if (share != null && share.isShowing()) {
			share.dismiss();
		}
		if (shareWhitePopupWindow != null && shareWhitePopupWindow.isShowing()) {
			shareWhitePopupWindow.dismiss();
		}
		if(newConfig.orientation== Configuration.ORIENTATION_PORTRAIT){//竖屏
			isLandscape = false;
		}else if (newConfig.orientation== Configuration.ORIENTATION_LANDSCAPE){//横屏
			isLandscape = true;
		}
	}

	/**
	 * Playback starts when this loading dialog is dismissed, or when playUrl arrives after that.
	 * The dismissal happens after at most 5000 ms.
	 */
	private void showDialog() {
		// Shows the blurred cover, made by appending a query to myliveCover, under the loading
		// dialog. mNetDialog stays non-null after dismissal, so handleData decides from isShowing
		// whether to start playback itself.
		mNetDialog = new LoadingDialog(LiveAudienceViewActivity.this)
				.showLoading(this);
		mNetDialog.show();

		Glide.with(LiveAudienceViewActivity.this)
				.load(myliveCover + "?imageMogr2/blur/12x12").fitCenter().into(img_live_loading);
		img_live_loading.setVisibility(View.VISIBLE);
		mNetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				if (!TextUtils.isEmpty(playUrl)) {
					LivePlayer.startPlay(playUrl);
				}
			}
		});
		BaseApplication.getUiHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mNetDialog != null) {
					mNetDialog.dismiss();
				}
			}
		}, 5000);
	}
}
