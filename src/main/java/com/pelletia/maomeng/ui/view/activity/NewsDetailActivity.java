/*
 * Shows one feed post with its comment list, and handles praising, commenting, replying, reporting
 * and deleting for it. Each server call goes through ApiClient, and its reply comes back in
 * onEventMainThread, which routes it by bean class or API path to one handler. Loading is chained:
 * a detail reply stores mNewsItem and requests the praise rank. The rank reply then either reloads
 * comments from page 0 or only rebuilds the header, and comment pages fill the adapter with the
 * post as the header. The isCommentRefearsh flag, the page counter and mNewsItem tie these replies
 * together, and mNewsItem stays null until the first detail reply.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Comment;
import com.pelletia.maomeng.domain.bean.DynamicRank;
import com.pelletia.maomeng.domain.bean.NewsItem;
import com.pelletia.maomeng.domain.bean.ZanPresent;
import com.pelletia.maomeng.domain.response.CommentRes;
import com.pelletia.maomeng.domain.response.DynamicRankRes;
import com.pelletia.maomeng.domain.response.NewsListRes;
import com.pelletia.maomeng.domain.response.ReportOptionRes;
import com.pelletia.maomeng.domain.response.ZanPresentRes;
import com.pelletia.maomeng.ui.adpter.NewsDetailAdapter;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.fragment.StarNewFragment;
import com.pelletia.maomeng.ui.viewholder.NewsItemCommentHolder;
import com.pelletia.maomeng.ui.viewholder.NewsItemNoPicItemView;
import com.pelletia.maomeng.ui.viewholder.NewsItemPICSItemView;
import com.pelletia.maomeng.ui.viewholder.NewsItemSinglePicItemView;
import com.pelletia.maomeng.ui.weidgt.ReportDialog;
import com.pelletia.maomeng.ui.weidgt.wheelview.LoopView;
import com.pelletia.maomeng.ui.weidgt.wheelview.OnItemSelectedListener;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Starts this screen with the post id and its position in the star news list. No action-type
     * extra is put, so mActionType stays 0 and leaving the screen sets no result.
     */
    public static void gotoNewsDetailActivity(Context context, String id, int position) {
        Intent intent = new Intent();
        intent.setClass(context, NewsDetailActivity.class);
        intent.putExtras(new Bundle());
        intent.putExtra("newsStarPosition", position);
        intent.putExtra("id", id);
        context.startActivity(intent);

    }

    /**
     * 点赞的Item对应新闻又星的位置
     */
    private int mNewsStarPosition;
    /*
    点赞的item对应新闻存储对象
     */
    private NewsItem mNewsItem;
    /**
     * Next comment page to request. It is reset to 0 by a refresh-triggered rank reply and
     * advances only when a page returns comments.
     */
    private int page = 0;
    private NewsDetailAdapter mAdapter;
    /**
     * Praise rank from the latest rank reply, passed to each header view that checkType builds.
     */
    List<DynamicRank> dynamicRank = new ArrayList<>();
    private String id;
    /**
     * Gift options from the praise list reply. Index i here matches entry i of list, which
     * supplies the picker's items.
     */
    private List<ZanPresent> zanPresentList = new ArrayList<>();
    /**
     * Picker labels built in handlerPresent, one per entry of zanPresentList.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Report reasons parsed from the report options reply. showReport lists them, so its dialog
     * has no reasons until that reply arrives.
     */
    private List<String> reportList = new ArrayList<>();


    /**
     * Praise label of the header view that raised the last praise tap; handleZanData updates its
     * count and icon.
     */
    private TextView mZanTextView;
    private Drawable drawableRedZan;

    private Dialog reportDialog;

    /**
     * Adapter position of the comment whose delete is pending. It is set when the delete is
     * requested and read by handlerCommentDel when the reply comes back.
     */
    private int commentDelPosion;

    /**
     * Comment being replied to. Null means the next comment is top-level. It is reset whenever the
     * keyboard is detected as hidden with nothing typed.
     */
    private Comment clickComment;

    /**
     * Handles praise taps from the header. Praising one's own post only shows a toast; otherwise a
     * praise request for this screen's post id is sent, and the tapped label is kept for the
     * reply.
     */
    NewsItemNoPicItemView.ZanCallBack mzanCallBack = new NewsItemNoPicItemView.ZanCallBack() {
        @Override
        public void zan(NewsItem item, TextView textView) {
            mZanTextView = textView;
            if (item.getMemberId().equals(UserHelper.getUserId())) {
                ToastUtils.showLong("不能给自己点赞");

            } else {
                // The reply is routed by its praise API path to handleZanData.
                ApiClient.getInstance(NewsDetailActivity.this)
                        .praiseDynamic(NewsDetailActivity.class, id);
            }
        }
    };


    /**
     * Handles a tap on a comment row. For someone else's comment, a dialog offers reply or report;
     * for one's own comment, a dialog offers delete.
     */
    private NewsItemCommentHolder.NewsItemOnItemClick mNewsItemOnItemClick =
            new NewsItemCommentHolder.NewsItemOnItemClick() {

                @Override
                public void replyClick(final Comment comment, final int position) {


                    if (!comment.getMemberId().equals(UserHelper.getUserId())) {
                        reportDialog = ReportDialog.showCommentDialog(NewsDetailActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.btn_replay: {
                                        reportDialog.dismiss();
                                        et_comment.setText("");
                                        // Setting clickComment makes sendComment pass this
                                        // comment's member id as the reply target.
                                        clickComment = comment;
                                        et_comment.setHint("回复" + comment.getMemberName() + ":");
                                        // Runs on the UI handler 100 ms after the dialog is
                                        // dismissed. Focus is requested before showSoftInput,
                                        // because showSoftInput acts on the focused input.
                                        BaseApplication.getUiHandler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                et_comment.requestFocus();
                                                InputMethodManager keyboard = (InputMethodManager)
                                                        et_comment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                keyboard.showSoftInput(et_comment, 0);
                                            }
                                        }, 100);
                                        break;
                                    }

                                    case R.id.btn_report: {
                                        // Comment reports send the comment id and its author
                                        // rather than the post's.
                                        showReport("dycomment", comment.getCommentId(), comment.getMemberId());
                                        reportDialog.dismiss();
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }
                        });
                        reportDialog.show();
                    } else {
                        reportDialog = ReportDialog.showDialog(NewsDetailActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                switch (view.getId()) {

                                    case R.id.btn_delete: {
                                        ApiClient.getInstance(NewsDetailActivity.this)
                                                .deleteComment(NewsDetailActivity.class,
                                                        comment.getCommentId());
                                        // The position is stored right after the request is sent.
                                        // A second delete before the reply would overwrite it, and
                                        // handlerCommentDel would then remove the later position.
                                        commentDelPosion = position;
                                        reportDialog.dismiss();
                                        break;
                                    }


                                    default:
                                        break;
                                }

                            }
                        }, comment.getMemberId());
                        reportDialog.show();
                    }


                }
            };

    /**
     * Hides the soft keyboard for the window that holds mEditText; sendComment calls it after each
     * send.
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    public NewsDetailActivity() {
        pageName = "动态详情";
    }

    @Bind(R.id.recycler_view)
    TurRecyclerView mTurRV;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_comment)
    EditText et_comment;
    @Bind(R.id.rootView)
    RelativeLayout rootView;


    private PopupWindow popupWindow;
    private String remainCatFood;
    private int focusPosition;

    /**
     * Shows a bottom popup with a wheel of gifts, and confirming sends a praise-with-gift request
     * for the given post id. The wheel starts at focusPosition, so zanPresentList must already
     * hold that index from the praise list reply.
     */
    public void showPicker(final String id) {
        View view = LayoutInflater.from(this).inflate(R.layout.picker_layout, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final LoopView loopView = (LoopView) view.findViewById(R.id.looperview);
        final TextView textView = (TextView) view.findViewById(R.id.txt_need);
        TextView textView1 = (TextView) view.findViewById(R.id.txt_have);
        textView1.setText("剩余 :" + remainCatFood + "猫粮");
        final RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rel_picker);
        final TextView textView2 = (TextView) view.findViewById(R.id.txt_confirm);
        textView.setText(zanPresentList.get(focusPosition).getName() + " :" + zanPresentList.get(focusPosition).getCalculateNum() + "g猫粮");
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel's selected index points into list, which shares its indices with
                // zanPresentList.
                int num = loopView.getSelectedItem();
                ZanPresent present = zanPresentList.get(num);
                ApiClient.getInstance(NewsDetailActivity.this)
                        .praiseDynamicWithGift(NewsDetailActivity.class, id, present.getType(), present.getCalculateNum());
                popupWindow.dismiss();

            }
        });
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        loopView.setItems(list);
        // Starts the wheel on the gift marked Y in the praise list reply.
        loopView.setInitPosition(focusPosition);
        loopView.setTextSize(20);
        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Each scroll of the wheel relabels the header text with the entry now under it.
                ZanPresent present = zanPresentList.get(index);
                textView.setText(present.getName() + " :" + present.getCalculateNum() + "g");
            }
        });

        //设置在底部显示
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //设置空的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置外部可触摸
        popupWindow.setOutsideTouchable(true);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        // Defaults to -1 when the extra is missing.
        mNewsStarPosition = getIntent().getIntExtra("newsStarPosition", -1);
        id = getIntent().getStringExtra("id");
        // Read from the "mActionType" extra, or 0 if it is absent. Only values 1 and 2 make
        // leaving the screen return a result.
        mActionType = getIntent().getIntExtra("mActionType", 0);
        // The remaining cat food shown in the gift picker is read once here.
        remainCatFood = UserHelper.getUserCat();
        steOnEditorActionListener();
        // The praise list, requested with argument "C", feeds the gift picker. The report options
        // feed the report dialog, and the detail feeds the header.
        ApiClient.getInstance(NewsDetailActivity.this).getPraiseList(NewsDetailActivity.class, "C");
        ApiClient.getInstance(NewsDetailActivity.this).getReportOptions(NewsDetailActivity.class);
        ApiClient.getInstance(NewsDetailActivity.this).getDynamicDetail(this, NewsDetailActivity.class, id);
        initRecyclerView();

        initToolbar();
        // onRefresh requests the detail again, this time with the refresh flag set, so the
        // following rank reply loads comments.
        onRefresh();

        // The bounds come from the icon's own minimum size, because setCompoundDrawables in
        // handleZanData draws the drawable using its bounds.
        drawableRedZan = getResources().getDrawable(R.drawable.icon_dazan_red);
        drawableRedZan.setBounds(0, 0, drawableRedZan.getMinimumWidth(),
                drawableRedZan.getMinimumHeight());


    }


    public final static int ACTION_FROM_DYNAMIC = 1;
    public final static int ACTION_FROM_BLACKLIST = 2;
    /**
     * 0, none
     *
     * {@link #ACTION_FROM_DYNAMIC},
     * {@link #ACTION_FROM_BLACKLIST}
     *
     */
    private int mActionType;

    /**
     * The back arrow does the same as the Back key in dispatchKeyEvent. Once the post has loaded
     * and the screen was opened with action 1 or 2, it returns the praise count, praise state and
     * list position as RESULT_OK before finishing.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mNewsItem != null) {
                    // ! ACTION_FROM_DYNAMIC which value is 1
                    // ! ACTION_FROM_BLACKLIST which value is 2
                    if (mActionType == ACTION_FROM_DYNAMIC || mActionType == ACTION_FROM_BLACKLIST) {
                        Intent intent = new Intent();
                        intent.putExtra("praiseCount", mNewsItem.getPraiseCount());
                        intent.putExtra("isPraise", mNewsItem.isPraise());
                        intent.putExtra("position", mNewsStarPosition);
                        setResult(RESULT_OK, intent);
                        mActionType = 0;// 销毁创建时候的
                    }
                }
                NewsDetailActivity.this.finish();
            }
        });
    }

    // 默认的初始化recyclerView
    private void initRecyclerView() {
        // The adapter gets the comment click callback, so taps on comment rows reach replyClick.
        mAdapter = new NewsDetailAdapter(this, mNewsItemOnItemClick);

        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // Loads more when scrolling down within four items of the end. For example, with
                // 20 items, a last visible position of 16 or more triggers it, and onLoadMore then
                // skips if a load is blocked or the list has ended.
                if (lastVisibleItem >= (totalItemCount - 4) && dy > 0) {
                    onLoadMore();
                }
            }
        };

        // The activity is passed twice, once as the refresh listener and once as the load-more
        // listener.
        RecyclerViewHelper.setupRecyclerCompact(this, mTurRV, mAdapter, this, this, scrollListener);
    }

    /**
     * The report text opens the post's dialog, whose options depend on the post's member id. The
     * send button sends only when the trimmed input is not empty.
     */
    @OnClick({R.id.button_comment_send, R.id.text_jubao})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.text_jubao: {
                // Nothing happens until the detail has loaded, because the dialog needs the post's
                // member id.
                if (mNewsItem == null) {
                    break;
                }
                reportDialog = ReportDialog.showDialog(NewsDetailActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        switch (view.getId()) {
                            case R.id.btn_report: {
                                // Post reports pass an empty comment id and member, because
                                // showReport takes the post's id and member from mNewsItem.
                                showReport("dy", "", "");
                                reportDialog.dismiss();
                                break;
                            }
                            case R.id.btn_delete: {
                                // A successful reply reaches handleDelete, which clears the star
                                // list entry and closes this screen.
                                ApiClient.getInstance(NewsDetailActivity.this)
                                        .deleteDynamic(NewsDetailActivity.class, mNewsItem.getId());
                                reportDialog.dismiss();
                                break;
                            }


                            default:
                                break;
                        }

                    }
                }, mNewsItem.getMemberId());
                reportDialog.show();
                break;
            }
            case R.id.button_comment_send: { // 发送完毕关闭输入法
                if (!"".equals(et_comment.getText().toString().trim())) {
                    sendComment();
                }

                break;
            }

        }
    }



    /**
     * Sends on the IME send action or on an Enter key event. It also watches layout changes to
     * drop the reply state when the keyboard hides.
     */
    private void steOnEditorActionListener() {


        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {


            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (!"".equals(et_comment.getText().toString().trim())) {
                        sendComment();
                    }

                    // handled is true even when blank input sent nothing, so the editor treats the
                    // action as consumed.
                    handled = true;
                }
                return handled;
            }
        });
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Starts as true, so the first layout with no keyboard and an empty field resets the
            // hint and the reply target.
            private boolean keyboardShown = true;

            @Override
            public void onGlobalLayout() {
                // Treats a height loss of 200 px or less as keyboard hidden. For example, root
                // 1920 and layout 1800 gives 120, which counts as hidden. When the keyboard goes
                // from shown to hidden with nothing typed the hint and reply target are dropped,
                // so a typed comment stays for the send button.
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                if (heightDiff > 200) {
                    keyboardShown = true;
                } else if (keyboardShown && et_comment.length() == 0) { // keyboard hide
                    keyboardShown = false;
                    et_comment.setText("");
                    et_comment.setHint("点击输入你的评论");
                    clickComment = null;

                }

            }
        });


    }

    /**
     * A reply goes to clickComment's member, and a top-level comment sends an empty member id.
     * clickComment is not cleared here; instead, emptying the field and hiding the keyboard lets
     * the layout listener drop it.
     */
    private void sendComment() {
        if (clickComment != null) {
            sendComment(mNewsItem.getId(), et_comment.getText().toString().trim(), clickComment.getMemberId());
        } else {
            sendComment(mNewsItem.getId(), et_comment.getText().toString().trim(), "");
        }

        et_comment.setText("");
        closeKeybord(et_comment, NewsDetailActivity.this);

    }


    /**
     * Posts the comment under the type "dynamic" for the given post id; the reply is routed by its
     * send API path to handleCommentData.
     */
    private void sendComment(String dynamicId, String content, String memberId) {
        ApiClient.getInstance(NewsDetailActivity.this)
                .sendComment(NewsDetailActivity.class, dynamicId, "dynamic", content, memberId);
    }

    /**
     * A successful delete clears the star list entry at mNewsStarPosition by passing null, then
     * finishes. The server message is shown as a toast in either case.
     */
    private void handleDelete(NetEvent event) {
        new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> cls) {
                CommonResponse resay = (CommonResponse) obj;
                if (resay.getCode() == NetResponseType.SUCCESS) {
                    StarNewFragment.toNotifyAdapterItem(mNewsStarPosition, null);
                    finish();

                }
                ToastUtils.showLong(resay.getMessage());

            }
        }.dataSeparate(this, event);
    }


    /**
     * Lists reportList in a dialog and sends the chosen reason's text. Type "dy" reports the post
     * with mNewsItem's id and member, "dycomment" reports the given comment and its author, and
     * any other type sends nothing.
     */
    private void showReport(final String type, final String commentId, final String commentMemId) {

        new MaterialDialog.Builder(this).title("举报理由").items(reportList).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

                if ("dy".equals(type)) {
                    ApiClient.getInstance(NewsDetailActivity.this)
                            .report(NewsDetailActivity.this, NewsDetailActivity.class, type, mNewsItem.getId(), text.toString(), mNewsItem.getMemberId());
                } else if ("dycomment".equals(type)) {
                    ApiClient.getInstance(NewsDetailActivity.this)
                            .report(NewsDetailActivity.this, NewsDetailActivity.class, type, commentId, text.toString(), commentMemId);
                }


            }
        }).negativeText(android.R.string.cancel).show();
    }

    /**
     * Only shows the server message as a toast, whether or not the report succeeded.
     */
    private void handlerJubao(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> cls) {
                CommonResponse resay = (CommonResponse) obj;
                ToastUtils.showLong(resay.getMessage());

            }
        }.dataSeparate(this,event);


    }

    /**
     * Uses only the first option's detail, which holds all reasons in one string.
     */
    private void handlerReportList(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> cls) {
                ReportOptionRes res = (ReportOptionRes) data;
                if (res.getCode() == NetResponseType.SUCCESS) {

                    String detail = res.getData().get(0).getDetail();

                    // options are separated by "|"
                    while (detail.length() != 0) {
                        // For example, with "a|b", "a" is added, the text after the separator
                        // leaves "b", and "b" has no separator so it is added whole. Two
                        // separators in a row add an empty reason, and a trailing separator adds
                        // nothing more because the loop stops on an empty string.
                        if (detail.contains("|")) {
                            String parameter = detail.substring(0, detail.indexOf("|"));
                            reportList.add(reportList.size(), parameter);
                            detail = detail.substring(parameter.length());
                            detail = detail.substring(1, detail.length());
                        } else {
                            reportList.add(detail);
                            detail = "";
                        }
                    }
                } else {
                    ToastUtils.showLong(res.getMessage());
                }
            }
        }.dataSeparate(this,event);
    }

    private void handlerPresent(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> cls) {
                ZanPresentRes res = (ZanPresentRes) data;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    // zanPresentList is replaced, while list is only appended to.
                    zanPresentList = res.getData();
                    for (int i = 0; i < zanPresentList.size(); i++) {
                        ZanPresent present = zanPresentList.get(i);
                        // "%-9s" left-justifies to nine characters so the names line up. For
                        // example, a quantity of 10 gives "×10" plus six spaces, then the name.
                        list.add(String.format("%-9s", "×" + present.getCalculateNum()) + present.getName());
                        // When several entries are marked Y, the last one wins. When none is
                        // marked, focusPosition keeps its earlier value, which starts at 0.
                        if ("Y".equals(present.getIsFocus())) {
                            focusPosition = i;
                        }

                    }

                } else {
                    ToastUtils.showLong(res.getMessage());
                }
            }
        }.dataSeparate(this,event);


    }

    /**
     * On success, removes the row at commentDelPosion and lowers the post's comment count by one.
     * The message is shown either way.
     */
    private void handlerCommentDel(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> cls) {
                CommonResponse resay = (CommonResponse) data;
                if (resay.getCode() == NetResponseType.SUCCESS) {
                    mAdapter.remove(commentDelPosion);
                    mNewsItem.setCommentCount(mNewsItem.getCommentCount() - 1);
                }
                ToastUtils.showLong(resay.getMessage());
            }
        }.dataSeparate(this,event);

    }

    /**
     * On success, clears the input and calls onRefresh, which reloads the detail, the rank and
     * comments from page 0. On failure, it shows the message.
     */
    private void handleCommentData(NetEvent event) { /// 评论完后回到第一页
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> cls) {
                CommonResponse resay = (CommonResponse) data;
                if (resay.getCode() == NetResponseType.SUCCESS) {
                    if (et_comment != null) {
                        et_comment.setText("");
                    }
                    onRefresh();

                } else {
                    ToastUtils.showShort(resay.getMessage());
                }
            }
        }.dataSeparate(this, event);
    }

    /**
     * Handles one page of comments. onEnd lets the helper end the loading state after either
     * outcome.
     */
    private void handCommentListData(NetEvent event) {
        new ResponseDispatcher(){

            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }

            @Override
            public void onResError(Context context, String message, Class<? extends NetResponseType> cls) {
                // Marks no more, as an empty page does.
                mAdapter.add(null);
            }

            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> cls) {
                CommentRes res = (CommentRes) data;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    List<Comment> comments = res.getData().get(0).getComments();
                    if (page == 0) { // 刷新的时候记得一定要刷新并重新设置消息头
                        // Page 0 means a refresh: old rows are cleared, the post's comment count
                        // is replaced by the reply's, and the header is rebuilt so it shows that
                        // count.
                        mAdapter.clear();
                        int commentCount = res.getData().get(0).getCommentCount();
                        mNewsItem.setCommentCount(commentCount);
                        mAdapter.clearHeader();
                        mAdapter.addHeader(checkType(mNewsItem));
                    }
                    // An empty page adds a null item as the end marker, the same one used on
                    // error. page advances only when comments arrive; for example, after pages 0
                    // and 1 fill, the next load asks for page 2.
                    if (comments.size() == 0) {
                        mAdapter.add(null);
                    } else {
                        mAdapter.addAll(comments);
                        page++;
                    }

                }
            }
        }.dataSeparate(this,event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        mAdapter.onEnd();

        // Ends the analytics page view that onResume started.
        MobclickAgent.onPageEnd("NewsDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRefresh() {
        // While the helper reports loading is blocked, nothing is requested. The flag makes the
        // next rank reply reload comments from page 0.
        if (!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            isCommentRefearsh = true;
            ApiClient.getInstance(NewsDetailActivity.this)
                    .getDynamicDetail(null, NewsDetailActivity.class, id);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewsDetailActivity");
        MobclickAgent.onResume(this);
        // Pushes the current post to the star list entry. The post is still null if the detail has
        // not arrived.
        StarNewFragment.toNotifyAdapterItem(mNewsStarPosition, mNewsItem);
    }

    /**
     * On success, adds one to the praise count locally, marks the post as praised and updates the
     * tapped label with the count and red icon. No new request is sent.
     */
    private void handleZanData(NetEvent event) {
        new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> cls) {
                CommonResponse resay = (CommonResponse) data;
                if (resay.getCode() == NetResponseType.SUCCESS) {
                    ToastUtils.showShort(resay.getMessage());
                    mNewsItem.setPraiseCount(mNewsItem.getPraiseCount() + 1);
                    mNewsItem.setPraise(true);

                    // With the flag cleared, the next rank reply rebuilds only the header, not the
                    // comment list.
                    isCommentRefearsh = false;

                    mZanTextView.setText("赞 " + mNewsItem.getPraiseCount());
                    mZanTextView.setCompoundDrawables(drawableRedZan, null, null, null);

                }
            }
        }.dataSeparate(this, event);
    }

    /**
     * Stores the rank. On a refresh, it restarts comments from page 0, and that page's reply
     * rebuilds the header. Otherwise it rebuilds the header right away with the new rank.
     */
    public void handleDiggStarData(NetEvent event) {

        new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> cls) {
                DynamicRankRes rankRes = (DynamicRankRes) data;
                if (rankRes.getCode() == NetResponseType.SUCCESS) {
                    dynamicRank = rankRes.getData();
                    if (isCommentRefearsh){
                        page = 0;
                        getPageData(page);
                        isCommentRefearsh = false;
                    }else {
                        mAdapter.clearHeader();
                        mAdapter.addHeader(checkType(mNewsItem));
                        mAdapter.notifyDataSetChanged();
                    }

                }
            }
        }.dataSeparate(this,event);

    }

    /**
     * True means the next rank reply should reload comments. onRefresh sets it; a rank reply that
     * uses it clears it, and so does a successful praise.
     */
    private boolean isCommentRefearsh = true;

    /**
     * A successful reply makes the first item the post, mirrors it into the star list, then
     * requests the praise rank with argument 1. A failed reply shows the message and closes the
     * screen.
     */
    public void handlerNewDetail(NetEvent event){
        new ResponseDispatcher(){
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> cls) {
                NewsListRes newsListRes = (NewsListRes) data ;
                if (newsListRes.getCode() == NetResponseType.SUCCESS){
                    mNewsItem = newsListRes.getData().get(0);
                    // The member's sex is passed to every header view that checkType builds.
                    mGenter = mNewsItem.getSex();
                    // 同时更新StarNewFragment对应的数据
                    StarNewFragment.toNotifyAdapterItem(mNewsStarPosition, mNewsItem);

                    ApiClient.getInstance(NewsDetailActivity.this)
                            .getDynamicRank(getClass(), mNewsItem.getId(), 1);
                }else {
                    ToastUtils.showShort(newsListRes.getMessage());
                    finish();
                }


            }
        }.dataSeparate(this,event);
    }

    private String mGenter;

    /**
     * Chooses the header view. With an image list, no images gives the no-picture view, one gives
     * the single-picture view and more gives the multi-picture view. With no image list, a video
     * URL gives the single-picture view and otherwise the no-picture view. Each view captures the
     * current rank, so it must be rebuilt to show a new one.
     */
    public TurRecyclerArrayAdapter.ItemView checkType(NewsItem item) {
        if (item.getImages() != null) {
            if (item.getImages().size() == 0) {
                return new NewsItemNoPicItemView(item, dynamicRank, this, mzanCallBack, mGenter);
            } else if (item.getImages().size() > 1) {
                return new NewsItemPICSItemView(item, dynamicRank, this, mzanCallBack, mGenter);
            } else if (item.getImages().size() == 1) {
                return new NewsItemSinglePicItemView(item, dynamicRank, this, mzanCallBack, mGenter);
            }else {
                return new NewsItemNoPicItemView(item, dynamicRank, this, mzanCallBack, mGenter);
            }
        } else {
            if (TextUtils.isEmpty(item.getVideoUrl())) {
                return new NewsItemNoPicItemView(item, dynamicRank, this, mzanCallBack, mGenter);
            } else {
                return new NewsItemSinglePicItemView(item, dynamicRank, this, mzanCallBack, mGenter);
            }
        }
    }


    /**
     * Requests one page of "dynamic" comments for the loaded post; the reply lands in
     * handCommentListData.
     */
    public  void  getPageData ( int  page){
        ApiClient.getInstance(NewsDetailActivity.this)
                .getComments(NewsDetailActivity.class, mNewsItem.getId(), "dynamic", page);

    }

    /**
     * super runs first for every event. Replies that carry a response type are routed by bean
     * class for comments, rank, gift list, report options and detail. They are routed by API path
     * for comment send, praise, post delete, report and comment delete.
     */
    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);
        if (event.getResponseType() != null) {
            if (event.getBeanClass() == CommentRes.class) {
                handCommentListData(event);
            } else if (event.getApi().equals("https://core.example/api/v1/coment/send")) { // 评论提交
                handleCommentData(event);
            } else if (event.getBeanClass() == DynamicRankRes.class) {
                handleDiggStarData(event);

            } else if (event.getApi().equals("https://core.example/api/v1/dynamic/praise")) {
                handleZanData(event);

            } else if (event.getApi().equals("https://core.example/api/v1/dynamic/delete")) {
                handleDelete(event);

            } else if (event.getApi().equals("https://core.example/api/v1/system/report")) {
                handlerJubao(event);

            } else if (event.getApi().equals("https://core.example/api/v1/coment/del")) {
                handlerCommentDel(event);

            } else if (event.getBeanClass() == ZanPresentRes.class) {
                handlerPresent(event);

            } else if (event.getBeanClass() == ReportOptionRes.class) {

                handlerReportList(event);

            }else if (event.getBeanClass() == NewsListRes.class){
                handlerNewDetail(event);
            }
        }
    }



    @Override
    public void onLoadMore() {
        // Requests a page only when the helper reports neither a running load nor the end marker.
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
            getPageData(page);
        }
    }

    /**
     * Back is consumed on both key down and key up but acts only on up. It may set the result, as
     * the toolbar arrow does, and then finishes; other keys go to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (mNewsItem != null) {
                    // ! ACTION_FROM_DYNAMIC which value is 1
                    // ! ACTION_FROM_BLACKLIST which value is 2
                    if (mActionType == ACTION_FROM_DYNAMIC || mActionType == ACTION_FROM_BLACKLIST) {
                        Intent intent = new Intent();
                        intent.putExtra("praiseCount", mNewsItem.getPraiseCount());
                        intent.putExtra("isPraise", mNewsItem.isPraise());
                        intent.putExtra("position", mNewsStarPosition);
                        setResult(RESULT_OK, intent);
                        mActionType = 0;// 销毁创建时候的
                    }
                }
                finish();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

}
