package com.pelletia.maomeng.ui.view.activity.live.common;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.adpter.LiveOrientationPortaitChatAdapter;
import com.pelletia.maomeng.ui.view.iview.itemanimator.SlideInOutLeftItemAnimator;
import com.pelletia.maomeng.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天配置
 */
public class LiveLookBackChatManager {
    //管理器
    private static LiveLookBackChatManager mLiveChatManager;
    /**
     * Last scroll state reported by the listener set in initChatRecyclerView. -998 is not one of
     * RecyclerView's SCROLL_STATE_* values, so it means "no state seen since start or freedData".
     * The field is static and shared by every list this manager drives.
     */
    private static int CurrentStateOfRecyclerViewScroll = -998;// 用来判断聊天列表是否在滚动
    private static final int DEFAULT_RECYCLER_STATE = -998;// 用来初始化CurrentStateOfRecyclerViewScroll
    //聊天列表
    private List<AVIMTextMessage> listMessages = new ArrayList<AVIMTextMessage>();
    //聊天尺寸控制类
    private LinearLayoutManager linearLayoutManager;
    //聊天列表适配
    LiveOrientationPortaitChatAdapter chatAdapter;
    private String mReqMemberId = "";
    //当前聊天页面的前缀Class
    private Class mUiClz;
    //当前聊天页面的房间号
    private String mMemberId;
    //系统消息只放1次
    public boolean hasShowSystemMsg;
    // 最新消息未读条数
    private int unReadMsgCount = 0;

    private LiveLookBackChatManager() {
    }

    /**
     * Lazily creates the one shared instance. The null check is not synchronized, so this relies
     * on callers using a single thread.
     */
    public static LiveLookBackChatManager getInstance() {
        if (mLiveChatManager == null) {
            mLiveChatManager = new LiveLookBackChatManager();
        }
        return mLiveChatManager;
    }

    public String getReqMemberId() {
        return mReqMemberId;
    }

    public void addChatItem(final AVIMTextMessage mAVIMTextMessage, final RecyclerView
            recyclerChat) {
        LogUtils.log("addChat>>>>>>>>>>>>>>>>>>>>>>>>>>>>>.");
        LogUtils.log("addChat>>>>>>>>>>>>>>>>>>>>>>>>>>>>>CurrentStateOfRecyclerViewScroll" +
                CurrentStateOfRecyclerViewScroll);
        // While a fling is settling, the message is not inserted. It is re-offered every 100 ms
        // until the listener reports another state. The initial state, idle and dragging all
        // insert at once.
        if (CurrentStateOfRecyclerViewScroll == DEFAULT_RECYCLER_STATE) {
            getInstance().addChatItemToView(mAVIMTextMessage, recyclerChat);
        } else if (CurrentStateOfRecyclerViewScroll == RecyclerView.SCROLL_STATE_SETTLING) {
            AndroidUtils.postDelayed2(new Runnable() {
                @Override
                public void run() {
                    LogUtils.log("addChat>>>>>>>>>>>>>>>>>>>>>>>>>>>>>.delay");
                    addChatItem(mAVIMTextMessage, recyclerChat);
                }
            }, 100);// 100毫秒后执行
        } else {
            LogUtils.log("addChat>>>>>>>>>>>>>>>>>>>>>>>>>>>>>.setting");
            getInstance().addChatItemToView(mAVIMTextMessage, recyclerChat);
        }
    }

    //得到新的消息
    private void addChatItemToView(AVIMTextMessage mAVIMTextMessage, RecyclerView recyclerChat) {
        // Before initOrientationChatList, or after freedData, the layout manager is null and the
        // message is dropped without being stored.
        if (linearLayoutManager != null) {
            final int totalItemCount = linearLayoutManager.getItemCount();
            final int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            LogUtils.log("MSG", "totalItemCount: " + totalItemCount + " <> lastVisibleItem :" + lastVisibleItem +
                    ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            // Example: 20 items with index 17 last visible gives 3 > 1. The user has scrolled up,
            // so the message is appended without moving the list and counted as unread. With index
            // 19 visible the difference is 1, so the list follows the new message.
            if (totalItemCount - lastVisibleItem > 1) {// 不在最新消息内
                listMessages.add(mAVIMTextMessage);
                chatAdapter.notifyItemInserted(listMessages.size() - 1);
                LiveLookBackChatManager.getInstance().unReadMsgCountGrow();
                LogUtils.log("MSG", "消息来了>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            } else {
                // 因为是最新一条，要修改最后一个可见的position为listMessages.size()
                listMessages.add(mAVIMTextMessage);
                chatAdapter.notifyItemInserted(listMessages.size() - 1);
                // Both scroll calls target getItemCount(), one past the last index. The list jumps
                // at once, then smooth-scrolls.
                linearLayoutManager.scrollToPosition(chatAdapter.getItemCount());
                linearLayoutManager.smoothScrollToPosition(recyclerChat, null, chatAdapter
                        .getItemCount());
                LogUtils.log("MSG", "滚动消息>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            }
        }
    }

    // 添加新的提醒信息
    public void addSystemMsg(String color, String systemMsg) {
        // Only the first call after freedData adds a notice; later calls are ignored until
        // freedData resets the flag. chatAdapter must already exist.
        if (!hasShowSystemMsg) {
            hasShowSystemMsg = true;
            AVIMTextMessage builtinMsg = new AVIMTextMessage();
            Map<String, Object> map = new HashMap<String, Object>();
            // The notice is tagged by its "action" attribute, and its color travels in the same
            // attrs map.
            map.put("action", "noticeText");
            map.put("color", color);
            builtinMsg.setAttrs(map);
            builtinMsg.setText(systemMsg);
            listMessages.add(builtinMsg);
            chatAdapter.notifyItemInserted(listMessages.size() - 1);
        }
    }

    /**
     * Returns to the pre-init state. After this, initOrientationChatList must run again before
     * addSystemMsg, notifyNewInsertMsg or either scroll method, since they use the adapter and
     * layout manager without null checks.
     */
    public void freedData() {
        hasShowSystemMsg = false;
        unReadMsgCount = 0;
        linearLayoutManager = null;
        listMessages.clear();
        if (chatAdapter != null) {
            chatAdapter.getMessages().clear();
            chatAdapter.notifyDataSetChanged();
        }
        chatAdapter = null;
        // With the state reset, the next addChatItem inserts immediately instead of waiting on a
        // fling.
        CurrentStateOfRecyclerViewScroll = DEFAULT_RECYCLER_STATE;
    }

    //竖屏的聊天RecyclerView列表初始化
    public void initOrientationChatList(LinearLayout liveMsgContainer,
                                        final Activity mActivity,
                                        Class uiClz,
                                        RecyclerView
                                                recyclerChat, TextSwitcher
                                                textSwitcherComingMsg, String
                                                memberId,
                                        boolean isGoldCoinLiveRoom, RelativeLayout
                                                relayoutBarrage, boolean showComingMsg) {
        // The cast requires the container's parent to be a LinearLayout, and the next one requires
        // the list's parent to be a RelativeLayout. The container takes the full screen width and
        // the list 60% of it, e.g. 1080 px gives 648 px.
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) liveMsgContainer.getLayoutParams();
        layoutParam.width = ScreenUtils2.getScreenWidth();
        liveMsgContainer.setLayoutParams(layoutParam);
        RelativeLayout.LayoutParams layoutParamRecyclerView = (RelativeLayout.LayoutParams) recyclerChat.getLayoutParams();
        layoutParamRecyclerView.width = (int) (ScreenUtils2.getScreenWidth() * 0.6);
        recyclerChat.setLayoutParams(layoutParamRecyclerView);
        liveMsgContainer.setVisibility(View.VISIBLE);
        //1.初始化layoutMannager
        initLayoutManager(mActivity);
        // 2.初始化adapter
        initChatAdapter(mActivity, uiClz, memberId, isGoldCoinLiveRoom, relayoutBarrage);
        // 3.初始化recyclerView
        initChatRecyclerView(recyclerChat);
        // 当有新消息进入时
        if (showComingMsg)
            initComingMsg(mActivity, textSwitcherComingMsg);
    }

    // 设置直播间的消息信息显示和前缀Class
    private void setData(Class uiClz, String mMemberId) {
        this.mUiClz = uiClz;
        this.mMemberId = mMemberId;
    }

    //当有新消息时的小黑条
    private void initComingMsg(final Context mContext, TextSwitcher textSwitcherComingMsg) {
        //进场动画
        Animation animIn = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
        //出场动画
        Animation animOut = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out);
        textSwitcherComingMsg.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                TextView textView = new TextView(mContext);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                textView.setLayoutParams(layoutParams);
                textView.setShadowLayer(2, 2, 2, mContext.getResources().getColor(R.color.black));
                textView.setTextSize(15);
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                textView.setSingleLine(true);
                return textView;
            }
        });
        textSwitcherComingMsg.setInAnimation(animIn);
        textSwitcherComingMsg.setOutAnimation(animOut);
    }

    //初始化layoutMannager
    private void initLayoutManager(Context mContext) {
        linearLayoutManager = new LinearLayoutManager(mContext);
        // 设置垂直列表
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Items fill from the bottom, so a short chat sits at the bottom edge like a chat log.
        linearLayoutManager.setStackFromEnd(true);
    }

    //初始化adapter
    private void initChatAdapter(final Activity mActivity, Class uiClz, final String roomId, final
    boolean isGoldCoinLiveRoom, final RelativeLayout relayoutBarrage) {
        // The adapter is built on listMessages itself. Every insert here adds to that list and
        // then notifies the adapter.
        chatAdapter = new LiveOrientationPortaitChatAdapter(listMessages, mActivity);
        // All three callbacks are empty, so clicks on chat rows do nothing here.
        chatAdapter.setOnClickListener(new LiveOrientationPortaitChatAdapter.OnClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onVipClic(String nickName, int vipLevel, String memberId) {
            }

            @Override
            public void onLongClick(final String nickName, final String memberId) {
            }
        });
    }

    //3.初始化recyclerView
    private void initChatRecyclerView(RecyclerView recyclerChat) {
        recyclerChat.setLayoutManager(linearLayoutManager);
        recyclerChat.setHasFixedSize(false);
        recyclerChat.setItemAnimator(new SlideInOutLeftItemAnimator(recyclerChat));
        // Add, remove, move and change animations all run for 300 ms.
        recyclerChat.getItemAnimator().setAddDuration(300);
        recyclerChat.getItemAnimator().setRemoveDuration(300);
        recyclerChat.getItemAnimator().setMoveDuration(300);
        recyclerChat.getItemAnimator().setChangeDuration(300);
        recyclerChat.setAdapter(chatAdapter);
        //recyclerChat列表滚动listener
        recyclerChat.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.log("scroll<<<<<<<<<<<<<<<<<<<<<<<<<<<<<x:" + dx + " y:" + dy);
                // dy > 0 means only a downward scroll that reaches the last item clears the unread
                // count; scrolling up never does.
                if (linearLayoutManager != null && linearLayoutManager
                        .findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 1
                        && dy > 0) {// 最后显示的可见的消息已经等于列表消息的大小，证明已经到位底端了。
                    clearUnReadMsgCount();
                }
            }
        });
        //recyclerChat列表滚动listener
        recyclerChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.log("scroll>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                // Feeds the static state that addChatItem checks before inserting.
                CurrentStateOfRecyclerViewScroll = newState;
            }
        });
    }

    //  提醒返回的在最新一条信息时的触发
    public void scrollToNewestAtMsg(RelativeLayout relayoutAtMsg, RecyclerView recyclerView) {
        clearUnReadMsgCount();
        relayoutAtMsg.setVisibility(View.GONE);
        // Searches from newest to oldest and stops at the first "chatatmessage". Every message
        // needs non-null attrs. A missing action becomes the string "null", which never matches.
        for (int i = listMessages.size() - 1; i >= 0; i--) {
            String action = String.valueOf(listMessages.get(i).getAttrs().get("action"));
            if ("chatatmessage".equals(action)) {// 找到最新的@me的消息
                linearLayoutManager.smoothScrollToPosition(recyclerView, null, i);
                break;
            }
        }
    }

    //滚动到最新一条信息时
    public void scrollToNewestMsg(RecyclerView recyclerChat) {
        clearUnReadMsgCount();
        // Clears unread and scrolls to the item count, one past the last index.
        linearLayoutManager.smoothScrollToPosition(recyclerChat, null, chatAdapter.getItemCount());
    }

    //加一条新信息
    public void notifyNewInsertMsg(AVIMTextMessage mAVIMTextMessage, RecyclerView
            recyclerChat) {
        // Unlike addChatItem, this always scrolls to the bottom, whatever the user's position or
        // scroll state.
        listMessages.add(mAVIMTextMessage);
        chatAdapter.notifyItemInserted(listMessages.size() - 1);
        linearLayoutManager.smoothScrollToPosition(recyclerChat, null, chatAdapter
                .getItemCount());
    }

    // 最新消息的未读条数增加
    public void unReadMsgCountGrow() {
        unReadMsgCount++;
    }

    // 清除消息未读条数
    private void clearUnReadMsgCount() {
        unReadMsgCount = 0;
    }

    // 获取消息未读条数
    public int getUnReadMesCount() {
        return unReadMsgCount;
    }
}
