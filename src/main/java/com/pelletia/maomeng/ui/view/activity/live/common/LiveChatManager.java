package com.pelletia.maomeng.ui.view.activity.live.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.ui.adpter.LiveOrientationPortaitChatAdapter;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.iview.itemanimator.SlideInOutLeftItemAnimator;
import com.pelletia.maomeng.ui.weidgt.AvatarDialog;
import com.pelletia.maomeng.ui.weidgt.PayVipPopupWindow;
import com.pelletia.maomeng.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveChatManager {
    /**
     * Sentinel for "no scroll state seen yet". It is distinct from every
     * RecyclerView.SCROLL_STATE_* value and is restored by freedData.
     */
    private static final int DEFAULT_RECYCLER_STATE = -998;
    private List<AVIMTextMessage> listMessages = new ArrayList<>();
    LiveOrientationPortaitChatAdapter chatAdapter;
    private LinearLayoutManager linearLayoutManager;
    private int unReadMsgCount = 0;
    private static LiveChatManager mLiveChatManager;
    /**
     * Static, so the last scroll state outlives the view it came from until freedData resets it.
     */
    private static int CurrentStateOfRecyclerViewScroll = DEFAULT_RECYCLER_STATE;
    private String mMemberId;
    private Class mUiClz;
    private View parent;
    private String anchorId = "";

    private LiveChatManager() {

    }


    /**
     * Acts on the member stored by setData, that is, the last chat row clicked.
     */
    View.OnClickListener mGagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogUtils.log("mMemberId===>" + mMemberId);
            ApiClient.getInstance(v.getContext()).gagAnchorPermanent(mUiClz, mMemberId);
        }
    };

    /**
     * Must run before addChatItem, addSystemMsg or the scroll methods, because it creates the
     * layout manager and adapter they use. The message list is stretched to the full screen width
     * and the chat list to 60% of it (1080 px gives 648 px).
     */
    public void initOrientationChatList(final EditText mEditText, final LinearLayout linLMsgList, final Activity activity,
                                        final Class uiCls, final RecyclerView recyclerChat, RelativeLayout rel_newsgsitip,
                                        TextSwitcher textSwitcher, final String anchorId, final boolean isAnchorOpens,
                                        RelativeLayout rel_live_comment, RelativeLayout rlayout_chat, boolean showsSysNotify) {
        this.mEditText = mEditText;
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the input also drops the reply target, so getReqMemberId returns ""
                // afterwards.
                if ("".equals(s.toString())) {
                    mReqMemberId = "";
                }
            }
        });

        LinearLayout.LayoutParams linParams = (LinearLayout.LayoutParams) linLMsgList.getLayoutParams();
        linParams.width = ScreenUtils2.getScreenWidth();
        linLMsgList.setLayoutParams(linParams);
        RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) recyclerChat.getLayoutParams();
        relParams.width = (int) (ScreenUtils2.getScreenWidth() * 0.6);
        recyclerChat.setLayoutParams(relParams);
        linLMsgList.setVisibility(View.VISIBLE);
        initLayoutManager(activity);
        initChatAdapter(activity, uiCls, anchorId, isAnchorOpens, rel_live_comment, rlayout_chat);
        initChatRecyclerView(recyclerChat, rel_newsgsitip);
        if (showsSysNotify) {
            initComingMsg(activity, textSwitcher);
        }

    }

    private void initLayoutManager(Context context) {
        linearLayoutManager = new LinearLayoutManager(context);
        // 设置布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Rows fill from the bottom, so a short chat sits at the bottom edge.
        linearLayoutManager.setStackFromEnd(true);
    }

    private void initChatRecyclerView(final RecyclerView recyclerChat, final RelativeLayout relNewMsg) {
        recyclerChat.setLayoutManager(linearLayoutManager);
        recyclerChat.setHasFixedSize(false);
        recyclerChat.setItemAnimator(new SlideInOutLeftItemAnimator(recyclerChat));
        recyclerChat.getItemAnimator().setAddDuration(300);
        recyclerChat.getItemAnimator().setRemoveDuration(300);
        recyclerChat.getItemAnimator().setMoveDuration(300);
        recyclerChat.getItemAnimator().setChangeDuration(300);
        recyclerChat.setAdapter(chatAdapter);
        // setOnScrollListener replaces any listener set the same way. The state listener below is
        // added alongside it.
        recyclerChat.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.log("scroll<<<<<<<<<<<<<<<<<<<<<<<<<<<<<x:" + dx + " y:" + dy);
                if (linearLayoutManager != null) {
                    if (linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 1) {
                        if (dy > 0) {

                            relNewMsg.setVisibility(View.GONE);
                            clearUnReadMsgCount();
                        }
                    }
                }
            }
        });
        recyclerChat.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.log("scroll>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                // Recorded for addChatItem, which holds back new rows while a fling settles.
                CurrentStateOfRecyclerViewScroll = newState;
            }
        });
    }

    private String lastNameStr;
    private String selectedCids;
    private String nameStr;
    private EditText mEditText;
    private String mReqMemberId = "";

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    private void initChatAdapter(final Activity activity, final Class uiCls, final String anchorId, final boolean isAnchorOpens, final RelativeLayout rel_live_comment, final RelativeLayout rlayout_chat) {

        chatAdapter = new LiveOrientationPortaitChatAdapter(listMessages, activity);
        chatAdapter.setOnClickListener(new LiveOrientationPortaitChatAdapter.OnClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // String.valueOf turns a missing "sendMemberId" into the text "null".
                String tmpId = String.valueOf(listMessages.get(position).getAttrs().get("sendMemberId"));
                LogUtils.log("listMessages===>" + listMessages.toString());

                // Stores the clicked sender so mGagClickListener acts on the last clicked member.
                setData(uiCls, tmpId);
                // Compared against the anchorId passed in, not the field set by setAnchorId. The
                // anchor gets the anchor dialog, and everyone else gets the online-member dialog.
                if (!anchorId.equals(tmpId)) {
                    //在线玩家弹框
                    ApiClient.getInstance(activity).getOnlineMemberInfo(uiCls, anchorId, tmpId);
                    AvatarDialog.getInstance().showOnlinePeopleDialog(activity, tmpId, isAnchorOpens);
                } else {
                    ApiClient.getInstance(activity).getAnchorDetail(uiCls, anchorId);
                    AvatarDialog.getInstance().showAnchorDialog(activity, anchorId);
                }
            }


            @Override
            public void onLongClick(String memberId, String nickname) {
                mReqMemberId = memberId;
                if (!memberId.equals(UserHelper.getUserId())) {
                    rel_live_comment.setVisibility(View.VISIBLE);
                    if (rlayout_chat != null) {
                        rlayout_chat.setVisibility(View.VISIBLE);
                    }
                    mEditText.setVisibility(View.VISIBLE);
                    mEditText.setFocusable(true);
                    mEditText.setFocusableInTouchMode(true);
                    mEditText.requestFocus();
                    InputMethodManager inputmanager = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanager.showSoftInput(mEditText, 0);
                    atSomeOne(memberId + " ", "@" + nickname + " ");
                }
            }

            @Override
            public void onVipClic(String memberId, int level, String anchorName) {
                final PayVipPopupWindow payVipPopupWindow = new PayVipPopupWindow(activity, memberId, level, anchorName);
                payVipPopupWindow.showPopupWindow(parent);
                payVipPopupWindow.setOnClickLietener(new PayVipPopupWindow.OnClickLietener() {
                    @Override
                    public void onPayClick(String payMethod) {
                        if ("ali".equals(payMethod)) {
                            payVipPopupWindow.dismiss();
                            ApiClient.getInstance(activity).dredgePrivilege(activity.getClass(), "advancedvip", "12", "alipay", anchorId);
                        } else if ("wx".equals(payMethod)) {
                            ApiClient.getInstance(activity).dredgePrivilege(activity.getClass(), "advancedvip", "12", "wechat", anchorId);
                            payVipPopupWindow.dismiss();
                        } else {
                            ToastUtils.showShort("请选择支付方式");
                        }
                    }
                });
            }
        });
    }

    /**
     * Each space-separated name in str is drawn as an image span over its first occurrence in the
     * text only. A name that appears twice gets one span, and names not found in the text are
     * skipped. A trailing half-width or full-width at sign is cut off first.
     */
    private void setAtImageSpan(String str) {

        String content = String.valueOf(mEditText.getText());

        if (content.endsWith("@") || content.endsWith("＠")) {
            content = content.substring(0, content.length() - 1);
        }
        SpannableString ss = new SpannableString(content);

        if (str != null) {
            String[] subStrings = str.split(" ");
            if (subStrings != null && subStrings.length > 0) {
                for (final String subStr : subStrings) {
                    if (subStr != null && subStr.trim().length() > 0) {
                        final Bitmap bmp = getNameBitmap(subStr);
                        if (content.indexOf(subStr) >= 0 && content.indexOf(subStr) + subStr.length() <= content.length()) {
                            DynamicDrawableSpan span = new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BOTTOM) {
                                @Override
                                public Drawable getDrawable() {
                                    Drawable drawable = new BitmapDrawable(BaseApplication.getApplication().getResources(), bmp);
                                    // 调整图片位置上边距
                                    drawable.setBounds(0, -20, bmp.getWidth(), bmp.getHeight() - 20);
                                    return drawable;
                                }
                            };
                            ss.setSpan(span, content.indexOf(subStr), content.indexOf(subStr) + subStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        }

        // Keeps the current selection, so the cursor stays after the inserted name.
        mEditText.setTextKeepState(ss);

    }

    private void atSomeOne(String realNameStr, String nameStr) {
        String[] selectedCidArray = realNameStr.split(" ");
        String[] innerNameArray = nameStr.split(" ");
        if (selectedCidArray != null && selectedCidArray.length > 0) {
            for (int i = 0; i < selectedCidArray.length; i++) {
                if (innerNameArray.length > i) {
                    cidNameMap.put(selectedCidArray[i], innerNameArray[i]);
                }
            }
        }
        if (selectedCids == null) {
            selectedCids = realNameStr;
        } else {
            selectedCids += realNameStr;
        }
        if (this.nameStr == null) {
            this.nameStr = nameStr;
        } else {
            this.nameStr += nameStr;
        }
        lastNameStr = nameStr;
        // The name is inserted at the cursor, not at the end of the text.
        int index = mEditText.getSelectionStart();
        mEditText.getText().insert(index, lastNameStr);
        setAtImageSpan(this.nameStr);

    }

    private Map<String, String> cidNameMap = new HashMap<>();


    /**
     * While a fling is still settling, adding a row is put off and retried every 100 ms until the
     * scroll state changes. Any other state, including the initial sentinel, adds at once.
     */
    public void addChatItem(final AVIMTextMessage message, final RelativeLayout relNewMsg, final TextView tvNewCount, final RecyclerView recyclerChat) {
        LogUtils.log("addChat>>>>>>>>>>>>>>>>>>>>>>>>>>>>>.");
        LogUtils.log("addChat>>>>>>>>>>>>>>>>>>>>>>>>>>>>>CurrentStateOfRecyclerViewScroll" + CurrentStateOfRecyclerViewScroll);
        if (CurrentStateOfRecyclerViewScroll == DEFAULT_RECYCLER_STATE) {
            LiveChatManager.getInstance().addChatItemToView(message, relNewMsg, tvNewCount, recyclerChat);
        } else if (CurrentStateOfRecyclerViewScroll == RecyclerView.SCROLL_STATE_SETTLING) {
            AndroidUtils.postDelayed2(new Runnable() {
                @Override
                public void run() {
                    LogUtils.log("addChat>>>>>>>>>>>>>>>>>>>>>>>>>>>>>.delay");
                    addChatItem(message, relNewMsg, tvNewCount, recyclerChat);
                }
            }, 100);
        } else {
            LogUtils.log("addChat>>>>>>>>>>>>>>>>>>>>>>>>>>>>>.setting");
            LiveChatManager.getInstance().addChatItemToView(message, relNewMsg, tvNewCount, recyclerChat);
        }
    }

    /**
     * The message is dropped, not queued, when the layout manager is null, which is the case
     * before initOrientationChatList and after freedData. If more than one row sits below the last
     * visible one, the user is reading older messages. The new row is then appended without
     * scrolling, and the "new messages" banner and unread count are raised. With 20 rows and row
     * 17 last visible, 20 - 17 = 3, so the banner shows. With row 19 last visible, 20 - 19 = 1, so
     * the list follows the new message.
     */
    private void addChatItemToView(AVIMTextMessage message, RelativeLayout relNewMsg, TextView tvNewCount, RecyclerView recyclerChat) {
        if (linearLayoutManager != null) {
            int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            int totalItemCount = linearLayoutManager.getItemCount();
            LogUtils.log("MSG", "totalItemCount: " + totalItemCount + " <> lastVisibleItem :" + lastVisibleItem + ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            if (totalItemCount - lastVisibleItem > 1) {
                listMessages.add(message);
                chatAdapter.notifyItemInserted(listMessages.size() - 1);
                relNewMsg.setVisibility(View.VISIBLE);
                LiveChatManager.getInstance().unReadMsgCountGrow();

                LogUtils.log("MSG", "消息来了>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

                tvNewCount.setText(LiveChatManager.getInstance().getUnReadMesCount() + "条新消息");
            } else {
                listMessages.add(message);
                chatAdapter.notifyItemInserted(listMessages.size() - 1);
                // Jumps to the end first, then smooth-scrolls to the new last row.
                linearLayoutManager.scrollToPosition(chatAdapter.getItemCount());
                linearLayoutManager.smoothScrollToPosition(recyclerChat, null, chatAdapter.getItemCount());
                relNewMsg.setVisibility(View.GONE);
                LogUtils.log("MSG", "滚动消息>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

            }
        }
    }

    /**
     * System notices skip the scroll-state check and the unread count. The adapter tells them
     * apart by action "noticeText" and the given color.
     */
    public void addSystemMsg(String color, String content) {
        AVIMTextMessage message = new AVIMTextMessage();
        Map<String, Object> map = new HashMap<>();
        map.put("action", "noticeText");
        map.put("color", color);
        message.setAttrs(map);
        message.setText(content);
        listMessages.add(message);
        chatAdapter.notifyItemInserted(listMessages.size() - 1);
    }

    public String getReqMemberId() {
        return mReqMemberId;
    }

    private void initComingMsg(final Context context, final TextSwitcher textSwitcher) {


        final Animation in = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        final Animation out = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);

        textSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView t = new TextView(context);
                t.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams
                        .MATCH_PARENT));
                t.setShadowLayer(2, 2, 2, context.getResources().getColor(R.color.black));
                t.setTextSize(15);
                t.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                t.setSingleLine(true);
                return t;
            }
        });

        textSwitcher.setInAnimation(in);
        textSwitcher.setOutAnimation(out);


    }


    /**
     * 加一条新信息（自己发出的），总是滚到最新一条。
     */
    public void notifyNewInsertMsg(AVIMTextMessage message, RecyclerView recyclerChat) {
        listMessages.add(message);
        chatAdapter.notifyItemInserted(listMessages.size() - 1);
        linearLayoutManager.smoothScrollToPosition(recyclerChat, null, chatAdapter.getItemCount());
    }

    public void scrollToNewestMsg(final RelativeLayout relNewMsg, final RecyclerView recyclerChat) {
        clearUnReadMsgCount();
        relNewMsg.setVisibility(View.GONE);
        linearLayoutManager.smoothScrollToPosition(recyclerChat, null, chatAdapter.getItemCount());
    }

    /**
     * Scans from the newest message back to the latest one whose action is "chatatmessage". If
     * none exists, nothing scrolls, but the banner and count are still cleared.
     */
    public void scrollToNewestAtMsg(final RelativeLayout relNewMsg, final RecyclerView recyclerChat) {
        clearUnReadMsgCount();
        relNewMsg.setVisibility(View.GONE);
        for (int i = listMessages.size() - 1; i >= 0; i--) {
            if ("chatatmessage".equals(String.valueOf(listMessages.get(i).getAttrs().get("action")))) {
                linearLayoutManager.smoothScrollToPosition(recyclerChat, null, i);
                break;
            }
        }
    }

    private void clearUnReadMsgCount() {
        unReadMsgCount = 0;
    }

    public int getUnReadMesCount() {
        return unReadMsgCount;
    }

    public void unReadMsgCountGrow() {
        unReadMsgCount += 1;
    }

    /**
     * Renders the name in white at 16 dp onto a transparent bitmap. The width comes from
     * measureText and the height from the text bounds. Callers pass only non-blank names.
     */
    private Bitmap getNameBitmap(final String atName) {

        String reqName = "";

        reqName += atName;
        Paint paint = new Paint();
        paint.setColor(BaseApplication.getApplication().getResources().getColor(R.color.white));
        paint.setAntiAlias(true);
        paint.setTextSize(ScreenUtils2.dpToPx(16.0F));
        // 得到文字的宽高
        Rect rect = new Rect();
        paint.getTextBounds(reqName, 0, reqName.length(), rect);
        Bitmap bitmap = Bitmap.createBitmap((int) paint.measureText(reqName), rect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 输出文字
        canvas.drawText(reqName, rect.left, rect.height() - rect.bottom, paint);
        return bitmap;
    }

    public void setMainlayout(View parent) {
        this.parent = parent;
    }

    /**
     * Resets the shared state so the next screen starts with an empty list and the sentinel scroll
     * state. Messages arriving after this are dropped until initOrientationChatList runs again.
     */
    public void freedData() {
        unReadMsgCount = 0;
        linearLayoutManager = null;
        listMessages.clear();
        chatAdapter = null;
        CurrentStateOfRecyclerViewScroll = DEFAULT_RECYCLER_STATE;

    }

    /**
     * Lazily created single instance shared by every live screen.
     */
    public static LiveChatManager getInstance() {
        if (mLiveChatManager == null) {
            mLiveChatManager = new LiveChatManager();
            return mLiveChatManager;
        }
        return mLiveChatManager;
    }

    /**
     * 设置数据
     *
     * @param uiCls  Class
     * @param tmpId 在线玩家Id tmpId
     */
    private void setData(Class uiCls, String tmpId) {
        this.mUiClz = uiCls;
        this.mMemberId = tmpId;
    }



}
