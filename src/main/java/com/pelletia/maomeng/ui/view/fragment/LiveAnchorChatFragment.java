/*
 * Runs the anchor's side of a live broadcast. A start form checks camera and microphone grants and
 * asks the server to open a room; after that, an overlay shows chat, gift animations and viewer
 * counts, and offers a stop flow. Server replies arrive through onEventMainThread and are routed
 * by bean class to handlers that update room state and views. Chat messages come from the AVIM
 * client through MsgHandler and are inserted into a RecyclerView. Gifts go into three FIFO queues
 * whose head is the gift on screen, and each animation's end callback drops the head and starts
 * the next. Static fields such as conversationId, hasStartLive and img_live_light are shared by
 * every instance.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageHandler;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.modularity.banner.ScreenUtils;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.domain.bean.Anchor;
import com.pelletia.maomeng.domain.bean.LiveGift;
import com.pelletia.maomeng.domain.bean.ServerNotice;
import com.pelletia.maomeng.domain.response.AnchorRes;
import com.pelletia.maomeng.domain.response.OpenRoomRes;
import com.pelletia.maomeng.domain.response.StopRoomRes;
import com.pelletia.maomeng.gifhelper.GifImageView;
import com.pelletia.maomeng.ui.adpter.LiveOrientationPortaitChatAdapter;
import com.pelletia.maomeng.ui.view.activity.live.GiftRecordActivity;
import com.pelletia.maomeng.ui.view.activity.live.HWRecordingActivity;
import com.pelletia.maomeng.ui.view.activity.live.OnlineFansActivity;
import com.pelletia.maomeng.ui.view.activity.live.SWRecordingActivity;
import com.pelletia.maomeng.ui.view.activity.live.StopLiveActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.iview.OnGiftAnimShowListener;
import com.pelletia.maomeng.ui.view.iview.itemanimator.SlideInOutLeftItemAnimator;
import com.pelletia.maomeng.ui.weidgt.DialogAuchorAvatar;
import com.pelletia.maomeng.ui.weidgt.DialogNoWifi;
import com.pelletia.maomeng.ui.weidgt.IosBottomDialog;
import com.pelletia.maomeng.ui.weidgt.ShowGiftPopWindow;
import com.pelletia.maomeng.ui.weidgt.StrokeTextView;
import com.pelletia.maomeng.utils.text.TextLengthWatcher;
import com.pelletia.maomeng.utils.WeightFormat;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class LiveAnchorChatFragment extends BaseFragment implements View.OnLayoutChangeListener {
    public static final String LIVE_TITLE = "LIVE_TITLE";
    /**
     * Sentinel for CurrentStateOfRecyclerViewScroll before the chat list has reported any scroll
     * state. It lies outside the RecyclerView scroll-state constants 0, 1 and 2, so addChatItem
     * can tell a list that has never scrolled from one in a real state.
     */
    private static final int DEFAULT_RECYCLER_STATE = -998;
    /**
     * Static, so one listener serves every instance. It is set through initClickListener and used
     * without a null check by the turn, light and stop-room paths, so it must be installed before
     * those events fire.
     */
    private static AnchorChatClickListener anchorChatClickListener;
    /**
     * Becomes true when the open-room reply succeeds and false after the stop-room reply. The
     * connectivity receiver reads it to decide whether a lost network shows the no-network dialog
     * and overlays.
     */
    public static boolean hasStartLive;
    @Bind({R.id.btn_sure_quit})
    Button btn_sure_quit;
    @Bind({R.id.rl_edit_title})
    RelativeLayout rl_edit_title;
    @Bind({R.id.text_chat_send})
    Button text_chat_send;
    @Bind({R.id.img_close})
    ImageView img_close;
    @Bind({R.id.rlayout_start_live})
    RelativeLayout rlayout_start_live;
    @Bind({R.id.edt_live_title})
    EditText edt_live_title;
    @Bind({R.id.txt_live_title_num})
    TextView txt_live_title_num;
    @Bind({R.id.img_start_live})
    TextView img_start_live;
    @Bind({R.id.rel_live_bottom})
    RelativeLayout rel_live_bottom;
    @Bind({R.id.root_layout})
    RelativeLayout root_layout;
    @Bind({R.id.llInroom})
    LinearLayout llInroom;
    @Bind({R.id.rlayout_people_num})
    RelativeLayout rlayout_people_num;
    @Bind({R.id.img_nowifi})
    ImageView img_nowifi;
    @Bind({R.id.text_live_time})
    TextView text_live_time;
    @Bind({R.id.text_live_people_num})
    TextView text_live_people_num;
    @Bind({R.id.text_live_gift_record})
    TextView text_live_gift_record;
    @Bind({R.id.rlayout_gift_record})
    RelativeLayout rlayout_gift_record;
    @Bind({R.id.text_actor_name})
    TextView text_actor_name;
    @Bind({R.id.img_live_turn})
    ImageView img_live_turn;
    @Bind({R.id.img_live_close})
    ImageView img_live_close;
    @Bind({R.id.edt_title})
    EditText edt_title;
    @Bind({R.id.txt_title_num})
    TextView txt_title_num;
    @Bind({R.id.rel_live_top})
    RelativeLayout rel_live_top;
    @Bind({R.id.edit_chat_text})
    EditText edit_chat_text;
    @Bind({R.id.recycler_chat})
    RecyclerView recyclerChat;
    @Bind({R.id.tvComingMsg})
    TextSwitcher tvComingMsg;
    @Bind({R.id.rel_live_comment})
    RelativeLayout rel_live_comment;
    @Bind({R.id.rel_live_stop})
    RelativeLayout rel_live_stop;
    @Bind({R.id.img_live_comment})
    ImageView img_live_comment;
    @Bind({R.id.img_live_edit_title})
    ImageView img_live_edit_title;
    @Bind({R.id.tvNewMsg})
    TextView tvNewMsg;
    @Bind({R.id.relNewMsg})
    RelativeLayout relNewMsg;
    @Bind({R.id.txt_server_notice})
    TextView txt_server_notice;
    @Bind({R.id.img_server_notice_avatar})
    ImageView img_server_notice_avatar;
    @Bind({R.id.rlayout_server_notice})
    RelativeLayout rlayout_server_notice;
    @Bind({R.id.img_live_avatar})
    ImageView img_live_avatar;
    @Bind({R.id.img_stop_avatar})
    ImageView img_stop_avatar;
    @Bind({R.id.img_gift_car})
    GifImageView img_gift_car;
    @Bind({R.id.img_gift_big})
    ImageView img_gift_big;
    @Bind({R.id.text_big_gift})
    StrokeTextView text_big_gift;
    @Bind({R.id.text_fish_num})
    TextView text_fish_num;
    @Bind({R.id.text_funs_num})
    TextView text_funs_num;
    @Bind({R.id.text_catfood_num})
    TextView text_catfood_num;

    /**
     * Chat room id taken from the open-room reply or the anchor-detail reply. initConversation
     * reads it, so it has to be set before a conversation is opened.
     */
    static String conversationId;
    /**
     * Looked up by hand in onViewCreated instead of bound, because the static setTorchEnabled
     * needs a static view. Calling setTorchEnabled before onViewCreated would dereference null.
     */
    static ImageView img_live_light;
    static String liveUrl;
    /**
     * Last scroll state reported by the chat list, starting at DEFAULT_RECYCLER_STATE. The value 2
     * is RecyclerView.SCROLL_STATE_SETTLING: addChatItem postpones inserts while it holds, and the
     * onScrolled listener then echoes the newest visible message.
     */
    static int CurrentStateOfRecyclerViewScroll = DEFAULT_RECYCLER_STATE;

    Dialog dialog;
    View.OnClickListener diaLogClickListener;
    Dialog banSpeakDialog;
    private Dialog headInfoDialog;
    AVIMClient avimClient;
    AVIMConversation conv;
    private MsgHandler msgHandler;
    LiveOrientationPortaitChatAdapter chatAdapter;
    private ConnectionChangeReceiver myReceiver;
    boolean wifiPlay;
    LinearLayoutManager linearLayoutManager;
    String userName;
    private boolean isShowComment = false;
    /**
     * Backing list shared with chatAdapter, which receives this same reference in initChatAdapter.
     * Each message is appended here and then announced with notifyItemInserted at index size − 1,
     * so the adapter sees every append.
     */
    List<AVIMTextMessage> listMessages = new ArrayList<>();
    /**
     * Count of messages that arrived while the list was scrolled away from the bottom. It is shown
     * in tvNewMsg and cleared when the new-message bar is tapped.
     */
    int unReadMsgCount = 0;
    private boolean isShowEditLiveTitle = false;
    HWRecordingActivity hwRecordingActivity;
    SWRecordingActivity swRecordingActivity;
    String anchorAvatar = "";
    boolean isHw = false;

    private int screenHeight = 0;//获取设备的高度
    private int keyHeight = 0;//软件盘的高度
    /**
     * Slide-in animation for the small gift icon. It is built in showGiftAnima and replayed by
     * mHandler message 0; the local variable of the same name in ininBigGiftAnima is a separate
     * object.
     */
    Animation translateAnimation = null;
    Anchor mAnchor;
    /**
     * Running total of gift value received in the current broadcast. setGiftData grows it by
     * giftNum × calculateNum, and the stop-room reply resets it to 0.
     */
    long dailyCatFood;

    /**
     * Formatted copy of dailyCatFood. The gift-record click opens GiftRecordActivity only once
     * this is non-empty, that is after at least one gift has been counted.
     */
    String postDaliayCatFood;

    /**
     * Gift queues by display style: small popup, big flying image, and full-screen GIF. In each
     * queue the head is the gift currently animating. A new gift starts at once only when its
     * offer makes the size 1; otherwise it waits for the end callback to poll the head and peek
     * the next.
     */
    Queue<LiveGift> giftListSmall = new LinkedList<>();
    Queue<LiveGift> giftListBig = new LinkedList<>();
    Queue<LiveGift> giftListCar = new LinkedList<>();

    Queue<ServerNotice> serverNotices = new LinkedList<>();
    /**
     * Frame animation most recently built by handler; it replaces the previous one on img_gift and
     * loops.
     */
    AnimationDrawable frameAnim;

    //礼物大图动画
    AnimationSet bigGiftSet;

    //Runnable接口实现礼物动画的操作
    Runnable mRunnable = new Runnable() {
        // Posted by showGiftAnim and onEnter to pop the gift count a moment after the icon slides
        // in. Both scaleAnimation and txt_gift_num must already be set, which happens in
        // showGiftAnima.
        public void run() {
            // 礼物数量缩放动画
            txt_gift_num.startAnimation(scaleAnimation);
        }
    };

    //Handler实现礼物动画的操作，0 为礼物进入，1 为礼物退出
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 shows the icon, plays the slide and schedules message 1 one second later.
            // Message 1 hides the icon and advances the queue.
            switch (msg.what) {
                case 0:
                    img_gift.setVisibility(View.VISIBLE);
                    img_gift.startAnimation(translateAnimation);
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    break;
                case 1:
                    img_gift.setVisibility(View.GONE);
                    // A size above 1 means other gifts wait behind the one just shown, so it is
                    // dropped and the new head is shown. Otherwise the last gift, if any, is
                    // dropped and the popup closed. For example, with three queued, two more
                    // rounds run before the popup is dismissed.
                    if (giftListSmall.size() > 1) {
                        giftListSmall.poll();
                        showGiftAnim(giftListSmall.peek());
                    } else {
                        if (giftListSmall.size() == 1) {
                            giftListSmall.poll();
                        }
                        if (popWindow != null) {
                            popWindow.dismiss();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Bridge to ShowGiftPopWindow. hasInitialize hands over the popup's views so this fragment can
     * drive them, and onEnter and onExit map to mHandler messages 0 and 1.
     */
    OnGiftAnimShowListener onGiftAnimShowListener = new OnGiftAnimShowListener() {

        @Override
        public void hasInitialize(TextView txt_nickName, TextView txt_gift_info, StrokeTextView txt_gift_num, ImageView img_gift, ImageView img_avatar) {
            LiveAnchorChatFragment.this.txt_nickName = txt_nickName;
            LiveAnchorChatFragment.this.txt_gift_info = txt_gift_info;
            LiveAnchorChatFragment.this.txt_gift_num = txt_gift_num;
            LiveAnchorChatFragment.this.img_gift = img_gift;
            LiveAnchorChatFragment.this.img_avatar = img_avatar;
        }

        @Override
        public void onExit() {
            mHandler.sendEmptyMessage(1);
        }

        @Override
        public void onEnter() {
            //未接受新的动画之前，当前任赶在执行的动画先执行完成
            mHandler.removeMessages(0);
            // Clearing pending exit and count-pop work as well means a fresh gift cannot be cut
            // short by a message scheduled for the previous one.
            mHandler.removeMessages(1);
            mHandler.removeCallbacks(mRunnable);
            mHandler.sendEmptyMessage(0);
            //启动定时器  放在滑屏之后执行
            BaseApplication.getUiHandler().postDelayed(mRunnable, 2500);
        }
    };

    /**
     * Frames for the small-gift frame animation. loadDrawable copies this list on a background
     * thread and hands the copy to handler.
     */
    List<Drawable> giftDrawable = new ArrayList<>();

    /**
     * Hides the soft keyboard attached to the given field's window; mContext must supply
     * INPUT_METHOD_SERVICE.
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    public static void initClickListener(AnchorChatClickListener chatClickListener) {
        anchorChatClickListener = chatClickListener;
    }

    @OnClick({R.id.img_live_avatar, R.id.rlayout_people_num, R.id.rlayout_gift_record, R.id.img_live_comment,
            R.id.img_live_turn, R.id.img_live_edit_title, R.id.img_live_close, R.id.rl_new_msg, R.id.img_close,
            R.id.img_start_live, R.id.btn_sure_quit, R.id.text_chat_send, R.id.ll_chat})
    public void click(View v) {
        String content;
        // One click handler for all bound views, dispatching on the view id.
        switch (v.getId()) {
            case R.id.img_close://关闭开启页面
                getActivity().finish();
                break;
            case R.id.img_start_live://开始直播
                // Both runtime grants are checked against the app package before the server is
                // contacted. A missing camera grant is reported first, so the audio message
                // appears only once the camera is allowed.
                PackageManager pm = getContext().getPackageManager();
                boolean isCamera = (pm.checkPermission(Manifest.permission.CAMERA, "com.pelletia.maomeng") == PackageManager.PERMISSION_GRANTED);
                boolean isAudio = (pm.checkPermission(Manifest.permission.RECORD_AUDIO, "com.pelletia.maomeng") == PackageManager.PERMISSION_GRANTED);
                if (!isCamera) {
                    ToastUtils.showLong("请先允许猫盟拍摄视频的权限");
                    return;
                }
                if (!isAudio) {
                    ToastUtils.showLong("请先允许猫盟录音的权限");
                    return;
                }
                // An empty title blocks the request. Otherwise openRoom sends the trimmed title,
                // and the reply returns through onEventMainThread as an OpenRoomRes handled by
                // handleOpenRoomData.
                if (TextUtils.isEmpty(edt_live_title.getText().toString())) {
                    ToastUtils.showLong("请输入直播标题");
                } else {
                    ApiClient.getInstance(getContext()).openRoom(getActivity(), getClass(), edt_live_title.getText().toString().trim(), "", "");
                }
                break;
            case R.id.img_live_turn:
                anchorChatClickListener.onLiveTurnClick();
                break;
            case R.id.img_live_avatar://头像信息点击
                //点击我的详情
                if (mAnchor != null && (headInfoDialog == null || !headInfoDialog.isShowing())) {
                    headInfoDialog = DialogAuchorAvatar.showDialog(getActivity(), UserHelper.getUserId(), anchorAvatar, mAnchor);
                    headInfoDialog.show();
                }
                break;
            case R.id.text_live_gift_record://消费记录
                if (!TextUtils.isEmpty(postDaliayCatFood)) {
                    GiftRecordActivity.gotoGiftRecordActivityForResult(getActivity(), UserHelper.getUserId(), postDaliayCatFood, getActivity());
                }

                break;
            case R.id.text_live_people_num://直播间人数
                OnlineFansActivity.gotoOnlineFansActivityForResult(getActivity(), UserHelper.getUserId(), getActivity());
                break;
            case R.id.img_close_live://用于主播退出直播间
                closeRoom();
                break;
            case R.id.img_live_light://直播间闪光灯
                anchorChatClickListener.onLiveLightClick();
                break;
            case R.id.img_live_comment://是否显示评论框
                // isShowComment decides which way the toggle goes; goneComment and visibleComment
                // keep it in step with the panel.
                if (isShowComment) {
                    goneComment();
                } else {
                    visibleComment();
                }
                break;
            case R.id.img_live_edit_title://是否出现修改标题框
                if (isShowEditLiveTitle) {
                    goneEditLiveTitle();
                } else {
                    visibleEditLiveTitle();
                }
                break;
            case R.id.text_chat_send://发送文字信息
                // Whitespace-only input is dropped. The box is cleared as soon as the send starts,
                // but the message appears in the list only after the server confirms it.
                content = edit_chat_text.getText().toString().trim();
                if (!"".equals(content)) {
                    sendMessage(content);
                    edit_chat_text.setText("");
                }
                break;
            case R.id.relNewMsg://点击新的评论
                // Tapping the unread bar resets the counter, hides the bar and scrolls smoothly to
                // the end of the list.
                unReadMsgCount = 0;
                relNewMsg.setVisibility(View.GONE);
                linearLayoutManager.smoothScrollToPosition(recyclerChat, null, chatAdapter.getItemCount());
                break;
            case R.id.btn_sure_quit:
                getActivity().finish();
                break;
        }
    }

    /**
     * Asks for confirmation first; only the positive button sends stopRoom, whose reply reaches
     * handleStopRoom through onEventMainThread.
     */
    private void closeRoom() {
        new MaterialDialog.Builder(getContext()).title("提示").content("是否确定要结束这次直播")
                .positiveText("确定").negativeText("取消").callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog materialDialog) {
                        // 结束直播
                        ApiClient.getInstance(getActivity()).stopRoom(getActivity(), getClass());
                    }
                }).show();
    }

    /**
     * Sends one chat line as "nickname:text"; for example, nickname Mia and text hi give "Mia:hi".
     * Without a user id nothing happens. When the saved nickname is empty or the literal "null",
     * userName is saved as the nickname first. The line reaches the local list through addChatItem
     * only in the success callback, so a failed send leaves nothing on screen.
     */
    final void sendMessage(String str) {
        if (UserHelper.getUserId() != null && !"".equals(UserHelper.getUserId())) {
            final AVIMTextMessage msg = new AVIMTextMessage();
            if (TextUtils.isEmpty(UserHelper.getNickName()) || "null".equals(UserHelper.getNickName())) {
                UserHelper.SaveNickName(userName);
            }
            msg.setText(UserHelper.getNickName() + ":" + str);
            conv.sendMessage(msg, new AVIMConversationCallback() {
                @Override
                public void done(AVException e) {
                    if (e == null) {
                        addChatItem(msg);
                    }
                }
            });
        }
    }

    /**
     * Switches the static flash icon between light_on and light_off; handleOpenRoomData turns it
     * on when a broadcast starts.
     */
    public static void setTorchEnabled(boolean enable) {
        if (enable) {
            img_live_light.setImageResource(R.drawable.light_on);
        } else {
            img_live_light.setImageResource(R.drawable.light_off);
        }
    }

    /**
     * 微处理popwindow
     **/
    ShowGiftPopWindow popWindow;
    /**
     * Popup views supplied by onGiftAnimShowListener.hasInitialize; they stay null until the popup
     * has handed them over.
     */
    ImageView img_avatar;
    ImageView img_gift;
    TextView txt_nickName;
    TextView txt_gift_info;
    StrokeTextView txt_gift_num;
    /**
     * Latest system-notice text, stored when the payload's room flag evaluates true.
     */
    String sysMsgTop;
    String noticeColor;
    /**
     * Grows the gift count from zero to full size around its centre over one second; it is built
     * in showGiftAnima.
     */
    ScaleAnimation scaleAnimation;
    /**
     * Initial frame-animation handler. loadDrawable replaces this field with an equivalent handler
     * on every call, and the thread started there posts to whichever handler the field then holds.
     * Each frame lasts 300 ms and the animation loops.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 当获取到消息时执行到这里
            ArrayList<Drawable> d = (ArrayList<Drawable>) msg.obj;
            frameAnim = new AnimationDrawable();
            for (int index = 0; index < d.size(); index++) {
                // 为AnimationDrawable添加动画帧
                frameAnim.addFrame(d.get(index), 300);
            }
            img_gift.setImageDrawable(frameAnim);
            frameAnim.setOneShot(false);
        }
    };
    /**
     * Runs 500 ms after a big gift appears. The count label stretches horizontally and then
     * vertically, 100 ms each because of before(), and mBigGiftHandler message 1 hides it 5
     * seconds later.
     */
    Runnable mBigGiftRunnable = new Runnable() {
        public void run() {
            ObjectAnimator textSet = ObjectAnimator.ofFloat(text_big_gift,
                    "scaleX", 0.8f, 1.6f);
            textSet.setDuration(100);
            ObjectAnimator textSet1 = ObjectAnimator.ofFloat(text_big_gift,
                    "scaleY", 0.8f, 1.6f);
            textSet1.setDuration(100);
            AnimatorSet set = new AnimatorSet();
            set.play(textSet).before(textSet1);
            set.start();
            mBigGiftHandler.sendEmptyMessageDelayed(1, 5000);
        }
    };
    //Handler实现大礼物动画的操作，0 为显示，1 为隐藏
    Handler mBigGiftHandler = new Handler() {
        // Message 0 shows the big image and its count label; message 1 hides only the label,
        // leaving the image to the fly animation.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    img_gift_big.setVisibility(View.VISIBLE);
                    text_big_gift.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    text_big_gift.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    };

    /**
     * Builds the big-gift animation: the myscale resource plus a 1.5 s accelerating move toward
     * the avatar. Offsets use positions read at build time. For example, an image at x=300 with a
     * 101 px wide avatar gives toX = 300 + 50 = 350 (integer halving), so the image moves −350 px.
     * The end listener hides the image and advances giftListBig.
     */
    private void ininBigGiftAnima() {
        TranslateAnimation translateAnimation;
        bigGiftSet = new AnimationSet(true);
        bigGiftSet.addAnimation(AnimationUtils.loadAnimation(getActivity(),
                R.anim.myscale));
        float fromX = img_gift_big.getX();
        float toX = fromX + img_live_avatar.getWidth() / 2;
        float fromY = img_gift_big.getY();
        float toY = fromY + img_live_avatar.getHeight() / 2;
        // 礼物大图飞向主播头像
        translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.ABSOLUTE, -toX, Animation.RELATIVE_TO_SELF, 0,
                Animation.ABSOLUTE, -toY);
        translateAnimation.setDuration(1500);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        bigGiftSet.addAnimation(translateAnimation);
        bigGiftSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                img_gift_big.setVisibility(View.GONE);
                // The queue is advanced in a posted runnable, so it runs after onAnimationEnd has
                // returned.
                BaseApplication.getUiHandler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Same queue rule as the small gifts. More than one entry means the
                        // finished head is dropped and the next shown; otherwise the last entry is
                        // dropped and the pending label-scale runnable cancelled.
                        if (giftListBig.size() > 1) {
                            giftListBig.poll();
                            showBigGiftAnim(giftListBig.peek());
                        } else {
                            if (giftListBig.size() == 1) {
                                giftListBig.poll();
                            }
                            mBigGiftHandler.removeCallbacks(mBigGiftRunnable);
                        }
                    }
                }, 0);

            }
        });
    }

    /**
     * Null-tolerant toString for payload values. Null becomes "", so a "Y" check on a missing flag
     * simply fails.
     */
    private String getAttribute(Object object) {
        String attribute = object == null ? "" : object.toString();
        return attribute;
    }

    /**
     * Reads a whole asset into memory, sizing the buffer from available() and filling it with one
     * read call. If opening or reading throws, the stack trace is printed and null is returned.
     */
    public byte[] getByteFromAssets(String fileName) {
        byte[] buffer = null;
        try {
            InputStream i = getResources().getAssets().open(fileName);
            int size = i.available();
            BufferedInputStream bis = new BufferedInputStream(i);

            buffer = new byte[size];
            bis.read(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * Creates the small-gift popup and its animations. The content view is measured with
     * unspecified specs because it is not yet on screen. The slide distance is width − height −
     * gift-count width; for example, 600 − 120 − 80 = 400 px. txt_gift_num is assigned only
     * through onGiftAnimShowListener.hasInitialize, which is handed to initPopWindow just before
     * the field is read here.
     */
    public void showGiftAnima(Activity context) {
        popWindow = new ShowGiftPopWindow(context);
        popWindow.initPopWindow(context, onGiftAnimShowListener);
        View contentView = popWindow.getContentView();
        if (contentView != null) {
            contentView.measure(0, 0);
        }
        int width = popWindow.getContentView().getMeasuredWidth();//View不可见时宽度为0，此方法为强制获取宽度
        int height = popWindow.getContentView().getMeasuredHeight();
        translateAnimation = new TranslateAnimation(0,
                width - height - txt_gift_num.getMeasuredWidth(), 0, 0);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);

        scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
    }

    /**
     * Stacks from the end so the newest message sits at the bottom. Also registers the root-layout
     * listener that detects the keyboard closing.
     */
    private void initLayoutManager() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setStackFromEnd(true);
        root_layout.addOnLayoutChangeListener(this);
    }

    /**
     * The adapter wraps listMessages by reference. Its click callback body is empty, so tapping a
     * message does nothing.
     */
    private void initChatAdapter() {
        chatAdapter = new LiveOrientationPortaitChatAdapter(listMessages, getContext());
        chatAdapter.setOnClickListener(new LiveOrientationPortaitChatAdapter.OnOrientationPortraitClickListener() {
            @Override
            public void onOrientationPortraitClick(AVIMTextMessage msg) {
                //主播点击观众信息显示
            }
        });
    }

    /**
     * Gets the client for the current user id and the conversation for conversationId, then opens
     * the client and joins only if the open succeeds. Without a user id it is skipped entirely and
     * conv is left unchanged.
     */
    final void initConversation() {
        if (UserHelper.getUserId() != null && !"".equals(UserHelper.getUserId())) {
            avimClient = AVIMClient.getInstance(UserHelper.getUserId());
            conv = avimClient.getConversation(conversationId);
            avimClient.open(new AVIMClientCallback() {
                @Override
                public void done(AVIMClient avobject, AVException e) {
                    if (e == null) {
                        joinChat();
                    }
                }
            });
        }
    }

    /**
     * 滑屏
     **/
    private void initComingMsg() {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
        // Each view the switcher creates is inflated from the coming-chat layout with white,
        // single-line, marquee text; the two fade animations cross-fade between successive views.
        tvComingMsg.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {

                LayoutInflater inflater = LayoutInflater.from(getContext());
                View v = inflater.inflate(R.layout.live_view_oriention_portrait_coming_chat, null, false);
                TextView tv = (TextView) v.findViewById(R.id.tvComingChat);
                tv.setTextColor(0xffffffff);

                tv.setSingleLine(true);
                //跑马灯效果必须获得根节点焦点
                tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                return v;
            }
        });
        tvComingMsg.setInAnimation(fadeInAnimation);
        tvComingMsg.setOutAnimation(fadeOutAnimation);

    }

    /**
     * Wires the chat list: the layout manager and adapter from earlier init steps, 300 ms for
     * every item animation, and two scroll listeners. It must run after initLayoutManager and
     * initChatAdapter, because both fields are read here.
     */
    private void initChatRecyclerView() {
        ScreenUtils.initScreen(getContext());
        recyclerChat.setLayoutManager(linearLayoutManager);
        recyclerChat.setHasFixedSize(false);
        recyclerChat.setItemAnimator(new SlideInOutLeftItemAnimator(recyclerChat));
        recyclerChat.getItemAnimator().setAddDuration(300);
        recyclerChat.getItemAnimator().setRemoveDuration(300);
        recyclerChat.getItemAnimator().setMoveDuration(300);
        recyclerChat.getItemAnimator().setChangeDuration(300);
        recyclerChat.setAdapter(chatAdapter);
        // This listener feeds CurrentStateOfRecyclerViewScroll, which addChatItem uses to delay
        // inserts while the list settles and which the onScrolled listener below also reads.
        recyclerChat.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 记录弹幕列表的滑动状态
                CurrentStateOfRecyclerViewScroll = newState;
            }
        });
        recyclerChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While the list settles with no vertical movement, the last fully visible message
                // is echoed into the fade switcher; any vertical movement hides it. The bounds
                // check covers −1, returned when no row is fully visible.
                int lastPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                //没滑动时为滑动了的，带消息更新
                if (dy == 0 && CurrentStateOfRecyclerViewScroll == 2) {
                    if (lastPosition >= 0 && lastPosition < listMessages.size()) {
                        tvComingMsg.setVisibility(View.VISIBLE);
                        tvComingMsg.setText(listMessages.get(lastPosition).getText());
                    }
                } else if (dy != 0) {
                    //滑动状态
                    tvComingMsg.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //布局向下恢复的高度超过了1/3屏幕高，就认为软件盘收起
        if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            // Both bottoms must be non-zero so the first layout pass is ignored. On a 1920 px
            // screen keyHeight is 640, so the bottom edge growing from 1100 to 1920 (820 px)
            // closes the comment panel.
            goneComment();
        }
    }

    /**
     * Inserts at once when no scroll state has been seen, or when the list is idle or being
     * dragged. While settling (state 2) it re-posts itself every 100 ms until the state changes.
     */
    final void addChatItem(final AVIMTextMessage avimTextMessage) {
        Log.e("maomeng", CurrentStateOfRecyclerViewScroll + "");
        if (CurrentStateOfRecyclerViewScroll == DEFAULT_RECYCLER_STATE) {
            addChatItemToView(avimTextMessage);
        } else if (CurrentStateOfRecyclerViewScroll == 2) {
            //正在滑动，稍后再添加
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    addChatItem(avimTextMessage);
                }
            }, 100);
        } else {
            addChatItemToView(avimTextMessage);
        }
    }

    private synchronized void addChatItemToView(AVIMTextMessage avimTextMessage) {
        // itemCount − lastVisible > 1 means the bottom row is out of view. With 20 items and row
        // 17 last visible the difference is 3, so the message is added without scrolling and the
        // unread bar shows the count. With row 19 visible the difference is 1, and the list
        // follows the new message.
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (linearLayoutManager.getItemCount() - lastPosition > 1) {
            listMessages.add(avimTextMessage);
            chatAdapter.notifyItemInserted(listMessages.size() - 1);
            relNewMsg.setVisibility(View.VISIBLE);
            unReadMsgCount++;
            tvNewMsg.setText(unReadMsgCount + "条新弹幕");
        } else {
            listMessages.add(avimTextMessage);
            chatAdapter.notifyItemInserted(listMessages.size() - 1);
            // The anchor was already at the bottom, so the list jumps to the end, then
            // smooth-scrolls, and the unread bar is hidden.
            linearLayoutManager.scrollToPosition(chatAdapter.getItemCount());
            linearLayoutManager.smoothScrollToPosition(recyclerChat, null, chatAdapter.getItemCount());
            relNewMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Joins conv; the callback ignores the result, so a failed join goes unreported.
     */
    final void joinChat() {
        conv.join(new AVIMConversationCallback() {
            @Override
            public void done(AVException e) {
            }
        });
    }

    /**
     * Leaves the current conversation when one exists and a user id is set. handleOpenRoomData
     * calls this before initConversation, so the old conv is left before the field is replaced.
     */
    final void quitChat() {
        if (UserHelper.getUserId() != null && !"".equals(UserHelper.getUserId())) {
            if (conv != null) {
                conv.quit(new AVIMConversationCallback() {
                    @Override
                    public void done(AVException e) {
                    }
                });
            }
        }
    }

    /**
     * Collapses the input panel. It hides the chat box, send button and title editor, sets the
     * height to 0 so the panel takes no space, and clears isShowComment; visibleComment reverses
     * this with WRAP_CONTENT.
     */
    public void goneComment() {
        rel_live_comment.setVisibility(View.INVISIBLE);
        rl_edit_title.setVisibility(View.GONE);
        edit_chat_text.setVisibility(View.GONE);
        text_chat_send.setVisibility(View.GONE);
        isShowComment = false;
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) rel_live_comment.getLayoutParams();
        layoutParams.height = 0;
        rel_live_comment.setLayoutParams(layoutParams);
    }

    /**
     * Opens the chat input: the box is made focusable and takes focus, the input method is asked
     * to show the keyboard, and the panel height is restored.
     */
    private void visibleComment() {
        rel_live_comment.setVisibility(View.VISIBLE);
        rl_edit_title.setVisibility(View.INVISIBLE);
        edit_chat_text.setVisibility(View.VISIBLE);
        text_chat_send.setVisibility(View.VISIBLE);
        edit_chat_text.setFocusable(true);
        edit_chat_text.setFocusableInTouchMode(true);
        edit_chat_text.requestFocus();
        InputMethodManager imm = (InputMethodManager) edit_chat_text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit_chat_text, 0);
        isShowComment = true;
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) rel_live_comment.getLayoutParams();
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        rel_live_comment.setLayoutParams(layoutParams);
    }

    /**
     * Calls goneComment first to reset the chat box and isShowComment. It then reopens the same
     * panel with the title editor and its counter in place of the chat box.
     */
    private void visibleEditLiveTitle() {
        goneComment();
        rel_live_comment.setVisibility(View.VISIBLE);
        edit_chat_text.setVisibility(View.GONE);
        rl_edit_title.setVisibility(View.VISIBLE);
        edt_title.setVisibility(View.VISIBLE);
        edt_title.setFocusable(true);
        edt_title.setFocusableInTouchMode(true);
        edt_title.requestFocus();
        txt_title_num.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) edt_title.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edt_title, 0);
        isShowEditLiveTitle = true;
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) rel_live_comment.getLayoutParams();
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        rel_live_comment.setLayoutParams(layoutParams);
    }

    /**
     * Inverse of visibleEditLiveTitle. The panel height returns to 0 and isShowEditLiveTitle to
     * false, so the next click reopens it.
     */
    public void goneEditLiveTitle() {
        rel_live_comment.setVisibility(View.INVISIBLE);
        edit_chat_text.setVisibility(View.GONE);
        rl_edit_title.setVisibility(View.GONE);
        edt_title.setVisibility(View.GONE);
        txt_title_num.setVisibility(View.GONE);
        isShowEditLiveTitle = false;
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) rel_live_comment.getLayoutParams();
        layoutParams.height = 0;
        rel_live_comment.setLayoutParams(layoutParams);
    }

    final void showDialog(String content) {
        //主播禁言
        IosBottomDialog iosBottomDialog = new IosBottomDialog();
        // The dialog comes from the static IosBottomDialog.init with diaLogClickListener and the
        // given text, and is kept in banSpeakDialog.
        banSpeakDialog = IosBottomDialog.init(getActivity(), diaLogClickListener, content);
        banSpeakDialog.show();
    }

    /**
     * Routes a gift payload by its flags. isHasFlash and isFullscreen both "Y" go to the
     * full-screen GIF queue, only isHasFlash "Y" to the big-image queue, and anything else to the
     * popup queue. Whatever the queue, giftNum × calculateNum is added to the total; for example,
     * 3 gifts worth 10 each add 30.
     */
    final void setGiftData(Map<String, Object> giftData) {
        LiveGift liveGift = initLiveGift(giftData);
        if ("Y".equals(getAttribute(giftData.get("isHasFlash"))) && "Y".equals(getAttribute(giftData.get("isFullscreen")))) {
            giftListCar.offer(liveGift);
            if (giftListCar.size() == 1) {
                startCarGift(liveGift);
                // The end listener is attached only when a car gift starts from an empty queue;
                // from then on it drains the queue itself.
                img_gift_car.setOnAnimationEndListener(new GifImageView.OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd() {
                        // Called on the GIF worker thread; the queue and views are handled on the
                        // main thread.
                        img_gift_car.post(new Runnable() {
                            @Override
                            public void run() {
                                giftListCar.poll();
                                img_gift_car.setVisibility(View.GONE);
                                if (!giftListCar.isEmpty()) {
                                    startCarGift(giftListCar.peek());
                                }
                            }
                        });
                    }
                });
            }
        } else if ("Y".equals(getAttribute(giftData.get("isHasFlash")))) {
            giftListBig.offer(liveGift);
            if (giftListBig.size() == 1) {
                showBigGiftAnim(giftListBig.peek());
            }
        } else {
            giftListSmall.offer(liveGift);
            if (giftListSmall.size() == 1) {
                showGiftAnim(giftListSmall.peek());
            }
        }

        dailyCatFood += liveGift.getGiftNum() * liveGift.getCalculateNum();
        // The label shows the WeightFormat.formatGrams form, while postDaliayCatFood keeps the
        // formatWeight form that the gift-record screen receives.
        text_live_gift_record.setText(WeightFormat.formatGrams(dailyCatFood));
        postDaliayCatFood = WeightFormat.formatWeight((double) dailyCatFood);
    }

    /**
     * Chooses the GIF asset by gift type: mouse and ferrari play their assets, and kiss also sets
     * an animation count of 5. Any other type leaves bytes null, and that null is passed to
     * setBytes.
     */
    private void startCarGift(LiveGift liveGift) {
        byte[] bytes = null;
        if ("mouse".equals(liveGift.getType())) {
            bytes = getByteFromAssets("mouse.gif");
        } else if ("kiss".equals(liveGift.getType())) {
            img_gift_car.setAnimationCount(5);
            bytes = getByteFromAssets("kiss.gif");
        } else if ("ferrari".equals(liveGift.getType())) {
            bytes = getByteFromAssets("car.gif");
        }
        img_gift_car.setVisibility(View.VISIBLE);
        img_gift_car.setBytes(bytes);
        img_gift_car.startAnimation();
    }

    /**
     * Shows the popup at the left centre. After 250 ms it loads frames, fills in the sender and
     * "送出" plus the gift name, starts the slide through mHandler message 0, and schedules the
     * count pop 500 ms later. It does nothing if popWindow is null.
     */
    final void showGiftAnim(final LiveGift liveGift) {
        if (popWindow != null) {
            popWindow.showAtLocation(root_layout, Gravity.LEFT | Gravity.CENTER_VERTICAL,
                    popWindow.getWidth(), 0);
            BaseApplication.getUiHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadDrawable(liveGift);
                    txt_nickName.setText(liveGift.getMembername());
                    txt_gift_info.setText("送出" + liveGift.getName());
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.sendEmptyMessage(0);
                    // 启动定时器
                    BaseApplication.getUiHandler().postDelayed(mRunnable, 500);
                }
            }, 250);
        }
    }

    /*礼物帧动画资源准备*/
    final void loadDrawable(final LiveGift liveGift) {
        // A new handler replaces the field on each call, created on the calling thread. A
        // background thread then copies giftDrawable and posts the copy, which the handler turns
        // into a looping AnimationDrawable with 300 ms frames on img_gift.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                ArrayList<Drawable> d = (ArrayList<Drawable>) msg.obj;
                frameAnim = new AnimationDrawable();
                for (int index = 0; index < d.size(); index++) {
                    frameAnim.addFrame(d.get(index), 300);
                }
                img_gift.setImageDrawable(frameAnim);
                frameAnim.setOneShot(false);
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Drawable> drawables = new ArrayList<Drawable>(giftDrawable);
                Message msg = Message.obtain();
                msg.obj = drawables;    // 将获取到的图片封装到msg中
                handler.sendMessage(msg);
            }
        }).start();
    }

    final void showBigGiftAnim(final LiveGift liveGift) {

        // After 250 ms this sets the label (giftNum 5 gives "x5"), queues message 0, schedules
        // mBigGiftRunnable 500 ms later and starts the fly animation. startBigGiftAnimation hides
        // the label synchronously, and message 0 runs after this runnable returns, showing it
        // again.
        BaseApplication.getUiHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                text_big_gift.setText("x" + liveGift.getGiftNum());
                text_big_gift.setVisibility(View.VISIBLE);
                mBigGiftHandler.sendEmptyMessage(0);
                BaseApplication.getUiHandler().postDelayed(mBigGiftRunnable, 500);
                startBigGiftAnimation();
            }
        }, 250);

    }

    final void showServerNotice(ServerNotice serverNotice) {
        // Slides the notice banner one full screen width from the right edge to past the left edge
        // over second × 1000 ms, so "8" gives 8 s, and hides it at the end. second must parse as
        // an int, or parseInt throws.
        TranslateAnimation translateAnimation = new TranslateAnimation(ScreenUtils.getScreenW(),
                -ScreenUtils.getScreenW(), 0, 0);
        translateAnimation.setDuration(Integer.parseInt(serverNotice.getSecond()) * 1000);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlayout_server_notice.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rlayout_server_notice.setVisibility(View.VISIBLE);
        // Both names are bold in the notice colour. For example, member A, anchor B, num 3 and
        // name Rose render as "A送给B3个Rose", with Html.fromHtml applying the styling.
        String content = "<font color='" + serverNotice.getColor() + "'><b>" + serverNotice.getMembername() + "</b></font>送给<font color='" + serverNotice.getColor() + "'><b>" + serverNotice.getAnchorname() + "</b></font>" + serverNotice.getNum() + "个" + serverNotice.getName();
        txt_server_notice.setText(Html.fromHtml(content));
        // Loads the sender's avatar with a fixed query string appended, cropped to a circle, and
        // falls back to app_icon on error.
        Glide.with(getActivity()).load(serverNotice.getMemberavatar() + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(getActivity())}).error(R.drawable.app_icon).into(img_server_notice_avatar);
        rlayout_server_notice.startAnimation(translateAnimation);

    }

    final void startBigGiftAnimation() {
        // bigGiftSet is built lazily on first use, so its offsets come from the positions at the
        // first big gift.
        if (bigGiftSet == null) {
            ininBigGiftAnima();
        }

        text_big_gift.setVisibility(View.INVISIBLE);
        img_gift_big.startAnimation(bigGiftSet);
    }

    /**
     * On a successful open-room reply it stores the chat room id, play URL and anchor profile and
     * switches the flash icon on. It then leaves any old conversation, joins the new one, replaces
     * the start form with the live overlay and loads the avatar.
     */
    public void handleOpenRoomData(NetEvent response) {

        new LiveResponseSeparate<OpenRoomRes>() {
            @Override
            protected void onSuccess(OpenRoomRes openRoomRes) {

                conversationId = openRoomRes.getMemberResultMap().getChartroom_id();
                hasStartLive = true;
                liveUrl = openRoomRes.getMemberResultMap().getPlayurl();

                /**
                 * 关注等信息绑定
                 */
                mAnchor = new Anchor();
                mAnchor.setAvatar(openRoomRes.getMemberResultMap().getAvatar());
                mAnchor.setMemberId(openRoomRes.getMemberResultMap().getMemberId());
                mAnchor.setNickname(openRoomRes.getMemberResultMap().getNickname());
                mAnchor.setLivetitle(openRoomRes.getMemberResultMap().getLivetitle());
                mAnchor.setIntroduce(openRoomRes.getMemberResultMap().getIntroduce());
                mAnchor.setAttentionnum(openRoomRes.getMemberResultMap().getAttentionnum());
                mAnchor.setFlownum(openRoomRes.getMemberResultMap().getFlownum());
                mAnchor.setCatfood(openRoomRes.getMemberResultMap().getCatfood());
                mAnchor.setLiveId(openRoomRes.getMemberResultMap().getLiveId());
                mAnchor.setHasattention(openRoomRes.getMemberResultMap().getHasattention());
                mAnchor.setLovingnum(openRoomRes.getMemberResultMap().getLovingnum());

                setTorchEnabled(true);

                /**
                 * 后台聊天室
                 */
                quitChat();
                initConversation();

                /**
                 * 成功开启直播室
                 */
                rel_live_top.setVisibility(View.VISIBLE);
                rlayout_start_live.setVisibility(View.GONE);
                rel_live_bottom.setVisibility(View.VISIBLE);

                img_live_close.setVisibility(View.VISIBLE);
                img_live_turn.setVisibility(View.VISIBLE);

                img_nowifi.setVisibility(View.GONE);
                img_stop_avatar.setVisibility(View.GONE);

                //Glide做出图片加载
                Glide.with(getContext()).load(openRoomRes.getMemberResultMap().getAvatar() + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).error(R.drawable.app_icon).into(img_live_avatar);

            }

        }.dataSeparate(getActivity(), response);
    }

    private void handleData(NetEvent response) {
        new LiveResponseSeparate<CommonResponse>() {
            @Override
            protected void onSuccess(CommonResponse response) {
                // Dispatches a server push by msgType; unlisted types are ignored. Each
                // sub-handler first computes a flag from the payload's roomId and acts only when
                // it is true.
                String msgType = response.getMsgType();
                switch (msgType) {
                    case "EnterRoomRes":
                        handlerEnterRoom(response);
                        break;
                    case "FollowRes":
                        handlerFollowRes(response);
                        break;
                    case "GiftRes":
                        handlerGiftRes(response);
                        break;
                    case "SystemWarningRes":
                        handlerSystemWarningRes(response);
                        break;
                    case "SystemInformRes":
                        handlerSystemInformRes(response);
                        break;
                }
            }

            private void handlerSystemInformRes(CommonResponse response) {
                boolean isThisRoom = com.pelletia.maomeng.a.f.a(getActivity()).b(((Map) response.getMsgPayload()).get("roomId").toString());
                if (isThisRoom) {
                    sysMsgTop = ((Map) response.getMsgPayload()).get("content").toString();
                }
            }

            private void handlerSystemWarningRes(CommonResponse response) {
                boolean isThisRoom = com.pelletia.maomeng.a.f.a(getActivity()).b(((Map) response.getMsgPayload()).get("roomId").toString());
                if (isThisRoom) {
                    //显示文字
                    Object forbidden = ((Map) response.getMsgPayload()).get("content");
                    ToastUtils.showShort(getAttribute(forbidden));
                }
            }

            // A logged-in user also triggers an anchor-detail refresh. The giftResultMap payload
            // is passed to setGiftData whether or not the user is logged in.
            private void handlerGiftRes(CommonResponse response) {
                boolean isThisRoom = com.pelletia.maomeng.a.f.a(getActivity()).b(((Map) response.getMsgPayload()).get("roomId").toString());
                if (UserHelper.isLogin() && isThisRoom) {
                    /* 送礼物之后更新 */
                    ApiClient.getInstance(getActivity()).getAnchorDetail(getClass(), UserHelper.getUserId());
                }
                if (isThisRoom) {
                    setGiftData((Map<String, Object>) ((Map) response.getMsgPayload()).get("giftResultMap"));
                }
            }

            private void handlerFollowRes(CommonResponse response) {
                boolean isThisRoom = com.pelletia.maomeng.a.f.a(getActivity()).b(((Map) response.getMsgPayload()).get("roomId").toString());
                if (UserHelper.isLogin() && isThisRoom) {
                    ApiClient.getInstance(getActivity()).getAnchorDetail(getClass(), UserHelper.getUserId());
                }

            }

            // Enter events, like follow events, only refresh anchor details, and only for a
            // logged-in user with the flag true.
            private void handlerEnterRoom(CommonResponse response) {
                boolean isThisRoom = com.pelletia.maomeng.a.f.a(getActivity()).b(((Map) response.getMsgPayload()).get("roomId").toString());
                if (UserHelper.isLogin() && isThisRoom) {
                    ApiClient.getInstance(getActivity()).getAnchorDetail(getClass(), UserHelper.getUserId());
                }

            }
        }.dataSeparate(getActivity(), response);
    }

    /**
     * On stop it opens StopLiveActivity with the server's increase, start and stop times, plus the
     * local dailyCatFood under LIVE_CATFOOD_NUM + "1". It then resets the overlay, timer text,
     * total and wifiPlay. onCloseLiveClick is called even when the reply body is null.
     */
    private void handleStopRoom(NetEvent response) {
        RoomResponseSeparate<StopRoomRes> separate = new RoomResponseSeparate<StopRoomRes>() {
            @Override
            protected void onSuccess(StopRoomRes stopRoomRes) {
                if (stopRoomRes != null) {
                    long increase = stopRoomRes.getMemberResultMap().getIncrease();
                    String startAt = stopRoomRes.getMemberResultMap().getStartTime();
                    String stopAt = stopRoomRes.getMemberResultMap().getStopTime();

                    Intent intent = new Intent(getActivity(), StopLiveActivity.class);
                    intent.putExtra(StopLiveActivity.LIVE_CATFOOD_NUM, increase + "");
                    intent.putExtra(StopLiveActivity.LIVE_START_TIME, startAt);
                    intent.putExtra(StopLiveActivity.LIVE_STOP_TIME, stopAt);
                    intent.putExtra(StopLiveActivity.LIVE_CATFOOD_NUM + 1, dailyCatFood + "");
                    startActivity(intent);

                    /*重置*/
                    hasStartLive = false;
                    rel_live_top.setVisibility(View.INVISIBLE);
                    rlayout_start_live.setVisibility(View.VISIBLE);
                    rel_live_bottom.setVisibility(View.INVISIBLE);

                    img_stop_avatar.setVisibility(View.GONE);
                    dailyCatFood = 0;
                    text_live_time.setText("0m");
                    wifiPlay = false;
                    text_live_gift_record.setText("0");
                }

                //需要重置主播
                anchorChatClickListener.onCloseLiveClick();
            }
        };
        separate.dataSeparate(getActivity(), response);

    }

    /**
     * Refreshes the top bar from the detail reply. The avatar URL is cached in anchorAvatar for
     * the profile dialog; the fans count, the title (into both counters), the nickname and the
     * chat room id are updated, and the id overwrites conversationId.
     */
    public void handleAnchorDetailData(NetEvent response) {
        new RoomResponseSeparate<AnchorRes>() {
            @Override
            protected void onSuccess(AnchorRes anchorRes) {
                com.pelletia.maomeng.a.f.a(getContext()).b(anchorRes.getMemberResultMap().getAvatar(), img_live_avatar);
                // 更直播间信息
                anchorAvatar = anchorRes.getMemberResultMap().getAvatar();
                text_funs_num.setText(anchorRes.getMemberResultMap().getAttentionnum());
                txt_title_num.setText(anchorRes.getMemberResultMap().getLivetitle());
                txt_live_title_num.setText(anchorRes.getMemberResultMap().getLivetitle());
                text_actor_name.setText(anchorRes.getMemberResultMap().getNickname());

                conversationId = anchorRes.getMemberResultMap().getChartroomId();
            }
        }.dataSeparate(getActivity(), response);
    }

    /**
     * Listens for connectivity broadcasts; it is registered in onResume and unregistered in
     * onPause.
     */
    private void registerReceiver() {
        IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        myReceiver = new ConnectionChangeReceiver();
        getActivity().registerReceiver(myReceiver, mFilter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh message handler is registered for all typed messages each time the fragment
        // resumes. onPause unregisters that same instance and the receiver.
        msgHandler = new MsgHandler();
        AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, msgHandler);
        dialog = DialogNoWifi.getInstance(getActivity()).init();
        registerReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        AVIMMessageManager.unregisterMessageHandler(AVIMTypedMessage.class, msgHandler);
        unregisterReceiver();
    }

    /**
     * 网络权限弹出
     */
    private void initNoWifi() {
        // Starts the wifi frame animation; the wifi drawable has to be an AnimationDrawable or the
        // cast throws.
        img_nowifi.setImageResource(R.drawable.wifi);
        AnimationDrawable animationDrawable = (AnimationDrawable) img_nowifi.getDrawable();
        animationDrawable.start();
    }

    private void unregisterReceiver() {
        getActivity().unregisterReceiver(myReceiver);
    }

    /**
     * 用于监听网络变化
     **/
    class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With no active network, the dialog and overlays appear only while live, when
            // wifiPlay is false and the dialog is not already showing. With any active network,
            // wifiPlay is cleared, the overlays are hidden and, while live, a toast is shown.
            ConnectivityManager connectMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();

            if (mNetworkInfo == null) {
                if (!wifiPlay) {
                    /* 网络权限弹出 */
                    if (dialog != null && !dialog.isShowing() && hasStartLive) {
                        dialog.show();
                        img_nowifi.setVisibility(View.VISIBLE);
                        img_stop_avatar.setVisibility(View.VISIBLE);
                        initNoWifi();
                    }
                }
            } else {
                wifiPlay = false;
                img_nowifi.setVisibility(View.GONE);
                img_stop_avatar.setVisibility(View.GONE);
                if (hasStartLive) {
                    ToastUtils.showLong("网络不畅,请稍后重试！");
                }
            }
        }
    }

    @Override
    public void onEventMainThread(NetEvent response) {
        //处理数据。
        if (response.getResponseType() != null) {
            if (response.getBeanClass() == OpenRoomRes.class) {
                handleOpenRoomData(response);
            }
            if (response.getBeanClass() == CommonResponse.class) {
                handleData(response);
            }
            if (response.getBeanClass() == StopRoomRes.class) {
                handleStopRoom(response);
            }
            if (response.getBeanClass() == AnchorRes.class) {
                handleAnchorDetailData(response);
            }
        }
    }

    @Override
    protected void initCancleVolley(ClassHolder request) {
        // Tags outgoing requests with this fragment's class, the same value passed as the class
        // argument to the ApiClient calls here.
        request.setClazz(getClass());
    }

    public void mmDispatchTouchEvent(MotionEvent event) {
        // 点击评论框以外区域时收起软键盘
        int[] location = new int[2];
        rel_live_comment.getLocationOnScreen(location);
        float y = event.getY();
        if (!(y >= location[1]) || !(y <= location[1] + rel_live_comment.getHeight())) {
            View v = getActivity().getCurrentFocus();
            if (v != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casts the host by API level: 18 and above must be HWRecordingActivity, 15 to 17
        // SWRecordingActivity, or the cast throws ClassCastException. Lower levels only get a
        // toast, and neither field is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            hwRecordingActivity = (HWRecordingActivity) activity;
            isHw = true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            swRecordingActivity = (SWRecordingActivity) activity;
            isHw = false;
        } else {
            ToastUtils.showLong("对不起，4.0及以下手机不支持主播录播功能~~");
        }
    }

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in rootView and passed back to getOrInflateView on later
        // calls.
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.live_activity_main, this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the chat conversation when the fragment is destroyed.
        quitChat();
    }

    @Override
    public void onViewCreated(View view) {
        // Views are bound first. keyHeight is a third of the screen height (1920 gives 640). The
        // layout manager and adapter are created before the list that uses them, and the gift
        // popup is prepared before any gift arrives. The closing anchor-detail request is answered
        // in handleAnchorDetailData.
        ButterKnife.bind(this, view);
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        initNoWifi();
        initLayoutManager();
        initChatAdapter();
        initChatRecyclerView();
        initComingMsg();
        showGiftAnima(getActivity());
        steOnEditorActionListener();
        img_live_light = (ImageView) view.findViewById(R.id.img_live_light);

        ApiClient.getInstance(getActivity()).getAnchorDetail(getClass(), UserHelper.getUserId());
    }

    private void steOnEditorActionListener() {
        // Both title fields get length counters built with 15. The chat editor action sends
        // trimmed, non-empty text just like the send button, and returns true so the action is
        // consumed.
        edt_live_title.addTextChangedListener(new TextLengthWatcher(txt_live_title_num, 15));
        edit_chat_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String content = edit_chat_text.getText().toString().trim();
                if (!"".equals(content)) {
                    sendMessage(content);
                    edit_chat_text.setText("");
                }
                return true;
            }
        });

        edt_title.addTextChangedListener(new TextLengthWatcher(txt_title_num, 15));
        edt_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Non-empty title text goes to sendDanmu with the user id, and the field is
                // cleared and closed. On API 19 and above the keyboard is also hidden using the
                // decor view's window token.
                String stringArea = edt_title.getText().toString();
                if (!"".equals(stringArea)) {
                    ApiClient.getInstance(getActivity()).sendDanmu(getClass(), UserHelper.getUserId(), stringArea, "");
                    edt_title.setText("");
                    goneEditLiveTitle();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getRootView().getWindowToken(), 0);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Receives every typed message and casts it to AVIMTextMessage, so a non-text typed message
     * throws ClassCastException. The text then goes through addChatItem like local sends.
     */
    class MsgHandler extends AVIMMessageHandler {
        @Override
        public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
            final AVIMTextMessage msg = (AVIMTextMessage) message;
            addChatItem(msg);
        }
    }

    /**
     * Copies a gift payload into LiveGift. String fields go through getAttribute, so missing keys
     * become "". calculateNum, giftNum and second are cast to Integer, so they must arrive as
     * integers.
     */
    private LiveGift initLiveGift(Map<String, Object> liveGiftMap) {
        LiveGift liveGift = new LiveGift();
        liveGift.setAction(getAttribute(liveGiftMap.get("action")));
        liveGift.setCalculateNum((Integer) liveGiftMap.get("calculateNum"));
        liveGift.setCalculateUnit(getAttribute(liveGiftMap.get("calculateUnit")));
        liveGift.setFlashPics(getAttribute(liveGiftMap.get("flashPics")));
        liveGift.setGiftNum((Integer) liveGiftMap.get("giftNum"));
        liveGift.setGiftPic(getAttribute(liveGiftMap.get("giftPic")));
        liveGift.setSecond((Integer) liveGiftMap.get("second"));
        liveGift.setIsHasFlash(getAttribute(liveGiftMap.get("isHasFlash")));
        liveGift.setMemberavatar(getAttribute(liveGiftMap.get("memberavatar")));
        liveGift.setMembername(getAttribute(liveGiftMap.get("membername")));
        liveGift.setName(getAttribute(liveGiftMap.get("name")));
        liveGift.setType(getAttribute(liveGiftMap.get("type")));
        liveGift.setIsFullscreen(getAttribute(liveGiftMap.get("isFullscreen")));
        liveGift.setColor(getAttribute(liveGiftMap.get("color")));
        return liveGift;
    }

    /**
     * Callbacks the host implements for the turn and light buttons and for the reset after a
     * stop-room reply.
     */
    public interface AnchorChatClickListener {
        void onLiveTurnClick();

        void onLiveLightClick();

        void onCloseLiveClick();
    }
}
