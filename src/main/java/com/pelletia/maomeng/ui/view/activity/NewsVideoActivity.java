/*
 * Shows one news item's video with its comment thread below it: a player, a paged comment list, a
 * comment box with a count badge, a share button, and dialogs for reply, report and delete. Each
 * server call is made through ApiClient with this class as its tag, and the answers arrive as
 * NetEvents in onEventMainThread. That method routes them by bean class or request address to
 * handlers that update the adapter, the badge, the report options or the share data. The handlers
 * share the page index, the reply target, the pending delete position and the comment count. The
 * count is handed back to the calling fragment when the screen closes.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mob.tools.utils.UIHandler;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.log.LogUtils;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Comment;
import com.pelletia.maomeng.domain.bean.ListComment;
import com.pelletia.maomeng.domain.bean.News;
import com.pelletia.maomeng.domain.bean.ReportOption;
import com.pelletia.maomeng.domain.bean.ShareEntity;
import com.pelletia.maomeng.domain.bean.ShareModel;
import com.pelletia.maomeng.domain.response.CommentRes;
import com.pelletia.maomeng.domain.response.ReportOptionRes;
import com.pelletia.maomeng.domain.response.ShareNewsRes;
import com.pelletia.maomeng.ui.adpter.NewsDetailAdapter;
import com.pelletia.maomeng.ui.liveroom.TurVideoI;
import com.pelletia.maomeng.ui.liveroom.sizechange.VideoMediaPlayerView;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.viewholder.NewsItemCommentHolder;
import com.pelletia.maomeng.ui.viewholder.NewsVideoHeaderView;
import com.pelletia.maomeng.ui.weidgt.BadgeView;
import com.pelletia.maomeng.ui.weidgt.ReportDialog;
import com.pelletia.maomeng.ui.weidgt.ShareWhitePopupWindow;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own refresh and load-more listener for the comment list, and as the player's
 * callback, whose onFinish closes the screen with a result.
 */
public class NewsVideoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener, VideoMediaPlayerView.PlayerViewCallback {

    /**
     * Request code used by gotoNewsVideoActivity; the caller matches it in onActivityResult to
     * read back the count and position.
     */
    public static final int REQUEST_CODE = 2;
    /**
     * Filled by gotoNewsVideoActivity, which also puts the news and position in the Intent extras.
     * onCreate reads them back from there when the process was ended and the screen restored.
     */
    private static News mNews;
    /**
     * Position of the news in the caller's list, returned unchanged so the caller knows which row
     * to update.
     */
    private static int mNewsPosition;
    /**
     * Comment count shown on the badge. Sending raises it, deleting lowers it, and each non-empty
     * list page replaces it with the server's figure.
     */
    private static int mCommentCount;
    @Bind(R.id.rootView)
    RelativeLayout rootView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.stream_player_view)
    VideoMediaPlayerView playerView;
    @Bind(R.id.recycler_view)
    TurRecyclerView mTurRV;
    @Bind(R.id.rlayout_comment)
    LinearLayout rlayout_comment;
    @Bind(R.id.rlayout_comment_num)
    RelativeLayout rlayout_comment_num;
    @Bind(R.id.img_comment)
    ImageView img_comment;
    @Bind(R.id.btn_send)
    Button btn_send;
    @Bind(R.id.edt_comment_content)
    EditText edt_comment_content;
    @Bind(R.id.img_share)
    ImageView img_share;
    private NewsDetailAdapter mAdapter;
    private Dialog reportDialog;
    private BadgeView mBadgeView;
    /**
     * Index of the next comment page to ask for. It is reset to 0 for refresh and after a send,
     * and raised only when a page brings comments.
     */
    private int page=0;
    private Comment clickComment;
    /**
     * Member id of the comment being answered, passed with each sent comment. It is an empty
     * string until a reply is chosen and is cleared again after a successful send.
     */
    private String mReplyId = "";
    /**
     * Adapter position of the comment whose delete request is in flight; handlerCommentDel removes
     * that row on success.
     */
    private int commentDelPosion;
    /**
     * Report reasons parsed from the server's option string and shown as the choices in
     * showReport.
     */
    private List<String> reportList = new ArrayList<>();
    /**
     * Filled from the share-info response; until it arrives, the share button does nothing.
     */
    private ShareEntity mShareEntity;
    private ShareWhitePopupWindow shareWhitePopupWindow;
    /**
     * Called when a comment row is tapped. Someone else's comment opens a reply/report dialog, and
     * the user's own comment opens a delete dialog.
     */
    private NewsItemCommentHolder.NewsItemOnItemClick mNewsItemOnItemClick= new NewsItemCommentHolder.NewsItemOnItemClick(){
        @Override
        public void replyClick(final Comment comment, final int position) {
            // Ownership is decided by comparing the comment's member id with the logged-in user
            // id.
            if (!comment.getMemberId().equals(UserHelper.getUserId())) {
                reportDialog=  ReportDialog.showCommentDialog(NewsVideoActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()){
                            case R.id.btn_replay:
                                reportDialog.dismiss();
                                // Starting a reply clears the box and puts the target's name in
                                // the hint, so the typed text goes out with mReplyId set to that
                                // member.
                                edt_comment_content.setText("");
                                clickComment=comment;
                                mReplyId=comment.getMemberId();
                                edt_comment_content.setHint("回复" + comment.getMemberName() + ":");
                                // Focus and the soft keyboard are requested 100 ms later on the UI
                                // handler, after the dialog has been dismissed.
                                BaseApplication.getUiHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        edt_comment_content.requestFocus();
                                        InputMethodManager imm = (InputMethodManager) edt_comment_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.showSoftInput(edt_comment_content, 0);
                                    }
                                }, 100);
                                break;
                            case R.id.btn_report:
                                // "dycomment" makes showReport report this comment by its id
                                // rather than the whole news item.
                                showReport("dycomment", comment.getCommentId(), comment.getMemberId());
                                reportDialog.dismiss();
                                break;
                        }
                    }
                });

                reportDialog.show();
            } else {
                reportDialog = ReportDialog.showDialog(NewsVideoActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()){
                            case R.id.btn_delete:
                                ApiClient.getInstance(NewsVideoActivity.this)
                                        .deleteComment(NewsVideoActivity.class,comment.getCommentId());
                                // The position is kept because the delete answer comes back later
                                // as a NetEvent that carries no position.
                                commentDelPosion=position;
                                reportDialog.dismiss();
                                break;
                        }
                    }
                }, comment.getMemberId());
                reportDialog.show();
            }
        }
    };

    /**
     * Stores the news in the static fields and the Intent extras before starting. The caller gets
     * REQUEST_CODE back with extras "mCommentCount" and "mNewsPosition".
     */
    public static void gotoNewsVideoActivity(Fragment  fragment, News news,int newsPosition) {
        mNews = news;
        mNewsPosition=newsPosition;
        mCommentCount=news.getCommentCount();
        Intent intent = new Intent();
        intent.setClass(fragment.getContext(), NewsVideoActivity.class);
        intent.putExtra("news", news);
        intent.putExtra("mNewsPosition", newsPosition);
        fragment.startActivityForResult(intent, NewsVideoActivity.REQUEST_CODE);
    }

    /**
     * Builds the share popup from mShareEntity and shows it anchored to the bottom of the root
     * view.
     */
    @OnClick({R.id.img_share})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.img_share:
                // Tapping before the share info has loaded is ignored.
                if (mShareEntity == null) {
                    break;
                }
                shareWhitePopupWindow = new ShareWhitePopupWindow(NewsVideoActivity.this);
                shareWhitePopupWindow.setPlatformActionListener(mPlatformActionListener);
                ShareModel shareModel = new ShareModel();
                shareModel.setImageUrl(mShareEntity.getPicture());
                shareModel.setText(mShareEntity.getContent());
                shareModel.setTitle(mShareEntity.getTitle());
                shareModel.setUrl(mShareEntity.getUrl());
                shareWhitePopupWindow.initShareParams(shareModel);
                shareWhitePopupWindow.showShareWindowWithNoReport();
                shareWhitePopupWindow.showAtLocation(rootView,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * Each share outcome becomes a Message sent through UIHandler to mCallback, which shows toasts
     * and dismisses the popup.
     */
    PlatformActionListener mPlatformActionListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            Message m = new Message();
            m.what = 1;
            UIHandler.sendMessage(m, mCallback);
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            // what stays 0 here, so mCallback treats completion like cancel; arg1 = 1 is what
            // marks it as a success.
            Message m = new Message();
            m.arg1 = 1;
            m.arg2 = action;
            m.obj = platform;
            UIHandler.sendMessage(m, mCallback);
        }

        @Override
        public void onCancel(Platform platform, int action) {
            Message m = new Message();
            m.what = 0;
            UIHandler.sendMessage(m, mCallback);
        }
    };

    /**
     * what == 1 (error) shows a failure toast. Any other message, either cancel (what 0) or
     * complete (what 0, arg1 1), dismisses the popup, and only complete shows the success toast.
     */
    Handler.Callback mCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            boolean show_message = true;

            if (msg.what == 1) {
                Toast.makeText(NewsVideoActivity.this, "分享失败,请检查是否安装软件", Toast.LENGTH_SHORT).show();
            } else {

                if (msg.arg1 == 1) {
                    ToastUtils.showShort("分享成功");
                }
                if (shareWhitePopupWindow != null) {
                    shareWhitePopupWindow.dismiss();
                }
                show_message=false;
            }
            // Returns true only for the error message and false for cancel and complete.
            return show_message;
        }
    };

    /**
     * Main-thread handler that play uses to schedule its 100 ms retries.
     */
    private Handler initLateralHandler = new Handler();
    private TurVideoI.VideoPlayListener jsVideoPlayListener = new TurVideoI.VideoPlayListener() {
        @Override
        public void readyToPlay() {
            LogUtils.Logger.debug("正常开播");

        }

        @Override
        public void playInterrupt() {

        }
    };

    /**
     * Sends the same count and position result as the toolbar back button, then finishes.
     */
    @Override
    public void onFinish(int from) {
        Intent intent = new Intent();
        intent.putExtra("mCommentCount",mCommentCount);
        intent.putExtra("mNewsPosition",mNewsPosition);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onQualityChanged() {

    }

    @Override
    public void hideViews() {

    }

    @Override
    public void restoreViews() {

    }

    /**
     * The order matters: views are bound before the toolbar, player and lists use them, and the
     * comment list is set up before the first page request, whose answer fills it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the static fields are empty, they are rebuilt from the Intent extras, so mNews is
        // non-null for the rest of onCreate.
        if (mNews == null) {
            mNews = (News) getIntent().getSerializableExtra("news");
            mNewsPosition = getIntent().getIntExtra("mNewsPosition", 0);
            mCommentCount = mNews.getCommentCount();
        }
        setContentView(R.layout.activity_news_video);
        ButterKnife.bind(this);
        ShareSDK.initSDK(this);
        initToolbar();
        initLateral(jsVideoPlayListener);
        // Playback starts only when the news has a non-empty video URL; otherwise the player is
        // configured but idle.
        if (!TextUtils.isEmpty(mNews.getVideoUrl())) {
            LogUtils.Logger.debug("sss","mVideoUrl===>"+mNews.getVideoUrl());
            play(mNews.getVideoUrl());
        }
        initRecyclerView();
        initCommentView();
        // These three requests (report options, click count, share info) answer through
        // onEventMainThread to handlerReportList, an unhandled route, and handleShareInfo.
        ApiClient.getInstance(this)
                .getReportOptions(NewsVideoActivity.class);
        ApiClient.getInstance(this).clickDynamic(NewsVideoActivity.class, mNews.getId());
        ApiClient.getInstance(this).getDynamicShareInfo(NewsVideoActivity.class,mNews.getId());
        page=0;
        getPageData(page);
    }

    /**
     * Plays right away if the player view is bound; otherwise it retries every 100 ms through
     * initLateralHandler until it is.
     */
    public void play(final String playUrl) {
        if (playerView != null) {
            playerView.play(playUrl);
        } else {
            // Retry until the player view is bound
            initLateralHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    play(playUrl);
                }
            }, 100);
        }
    }

    /**
     * The comment bar is shown only while the player is in small-screen mode and hidden in full
     * screen.
     */
    private void initLateral(TurVideoI.VideoPlayListener videoPlayListener) {
        playerView.setScreenChangeListener(new VideoMediaPlayerView.ScreenChangeListener() {
            @Override
            public void screenChange(boolean isSmallScreen) {
                LogUtils.Logger.debug("changeSmall===>" + isSmallScreen);
                rlayout_comment.setVisibility(isSmallScreen?View.VISIBLE:View.GONE);
            }
        });
        playerView.setPlayConfig(false,1,3);
        playerView.setPlayerViewCallback(this);
    }

    private void initToolbar() {
        // A source label becomes the title only when getFrom is non-null and not empty.
        if (mNews.getFrom()!=null && !"".equals(mNews.getFrom())){
                setTitle("链接来自"+mNews.getFrom());
        }

        setSupportActionBar(toolbar);

        // The built-in title is hidden, so only the navigation icon shows on the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.fanhui);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("mCommentCount",mCommentCount);
                intent.putExtra("mNewsPosition",mNewsPosition);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * The badge on the comment-count area starts at the news item's own count and stays hidden
     * when that count is 0 or less.
     */
    private void initCommentView() {
        //红点
        mBadgeView = new BadgeView(this, rlayout_comment_num);
        mBadgeView.setBadgePosition(2);
        mBadgeView.setTextSize(8);
        if (mNews.getCommentCount()>0) {
            mBadgeView.setText(String.valueOf(mNews.getCommentCount()));
            mBadgeView.show();
        }else{
            mBadgeView.hide();
        }
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed first, so input made only of spaces counts as empty and is
                // refused with a toast.
                String comment_content = edt_comment_content.getText().toString().trim();
                if ("".equals(comment_content)) {
                    ToastUtils.showShort("评论内容不能为空");
                } else {
                    sendComment(comment_content, mReplyId);
                }
            }
        });
    }

    /**
     * Posts a comment of type "dynamic" on this news; the result returns to handleCommentData.
     */
    private void sendComment(String content, String replayUserId) {
        ApiClient.getInstance(this).sendComment(NewsVideoActivity.class, mNews.getId(), "dynamic", content, replayUserId);
    }

    private void initRecyclerView() {
        mAdapter = new NewsDetailAdapter(this, mNewsItemOnItemClick
        );
        // Loads more once the last visible row is within four of the end while scrolling down. For
        // example, with 20 items, last visible index 16 gives 16 >= 16, which triggers a load;
        // scrolling up (dy <= 0) never does.
        RecyclerView.OnScrollListener onScrollListener= new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                int totalCount = recyclerView.getLayoutManager().getItemCount();
                if (lastPosition >= totalCount - 4 && dy > 0) {
                    onLoadMore();
                }
            }
        };

        // Registers this activity as both the refresh and the load-more listener, plus the scroll
        // listener above.
        RecyclerViewHelper.setupRecyclerCompact(this, mTurRV, mAdapter, this, this, onScrollListener);
    }

    /**
     * Playback is paused and resumed together with the activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(playerView!=null){
            playerView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(playerView!=null){
            playerView.onResume();
        }
    }


    /**
     * Stops ShareSDK, started in onCreate, and releases the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK(this);
        if(playerView!=null){
            playerView.onDestroy();
        }
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onError(int ErrorCode,String msg) {

    }

    /**
     * Every key event goes to the player view, and its return value is used as the result.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return playerView.dispatchKeyEvent(event);
    }

    /**
     * Events with a null response type are ignored. The list, report-option and share answers are
     * told apart by bean class, and the send, report and delete answers by the request address
     * they came from.
     */
    @Override
    public void onEventMainThread(NetEvent netEvent) {
        super.onEventMainThread(netEvent);
        if (netEvent.getResponseType()!=null) {
            if (netEvent.getBeanClass() == CommentRes.class) {
                handCommentListData(netEvent);
            }else if(netEvent.getApi().equals("https://core.example/api/v1/coment/send")){
                handleCommentData(netEvent);
            }else if (netEvent.getBeanClass()== ReportOptionRes.class){
                handlerReportList(netEvent);
            }else if (netEvent.getApi().equals("https://core.example/api/v1/system/report")){
                handlerJubao(netEvent);
            } else if (netEvent.getApi().equals("https://core.example/api/v1/coment/del")){
                handlerCommentDel(netEvent);
            }else if(netEvent.getBeanClass()== ShareNewsRes.class){
                handleShareInfo(netEvent);
            }
        }
    }

    /**
     * Only the first entry of the share data is kept; it later fills the share popup.
     */
    private void handleShareInfo(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> beanClass) {
                ShareNewsRes shareNewsRes=(ShareNewsRes)data;
                mShareEntity=shareNewsRes.getData().get(0);
            }
        }.dataSeparate(this,netEvent);
    }

    /**
     * 处理删除评论数据
     */
    private void handlerCommentDel(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> beanClass) {
                CommonResponse commonResponse = (CommonResponse) data;
                // On success the row saved in commentDelPosion is removed and the count drops by
                // one; the server message is shown in both cases.
                if (commonResponse.getCode() == NetResponseType.SUCCESS) {
                    mAdapter.remove(commentDelPosion);
                    mCommentCount--;
                    if (mCommentCount>0) {
                        mBadgeView.setText(String.valueOf(mCommentCount));
                        mBadgeView.show();
                    }else{
                        mBadgeView.hide();
                    }
                }
                ToastUtils.showLong(commonResponse.getMessage());
            }
        }.dataSeparate(this,netEvent);
    }

    /**
     * 处理举报结果
     */
    private void handlerJubao(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> beanClass) {
                CommonResponse commonResponse = (CommonResponse) data;
                ToastUtils.showLong(commonResponse.getMessage());
            }
        }.dataSeparate(this, netEvent);
    }

    /**
     * 处理举报选项
     */
    private void handlerReportList(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> beanClass) {
                ReportOptionRes reportOptionRes=(ReportOptionRes)data;
                if (reportOptionRes.getCode()==NetResponseType.SUCCESS){
                    String detail=reportOptionRes.getData().get(0).getDetail();
                    // Options are separated by "|"
                    while (!(detail.length()==0)){
                        if (detail.contains("|")){
                            String option= detail.substring(0, detail.indexOf("|"));
                            reportList.add(reportList.size(),option);
                            detail = detail.substring(option.length());
                            detail = detail.substring(1, detail.length());
                        }else {
                            reportList.add(detail);
                            detail="";
                        }
                    }
                }else{
                    ToastUtils.showLong(reportOptionRes.getMessage());
                }
            }
        }.dataSeparate(this, netEvent);
    }


    /**
     * 处理发送评论结果
     */
    private void handleCommentData(NetEvent netEvent) {
        new ResponseDispatcher(){
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> beanClass) {
                CommonResponse commonResponse=(CommonResponse)data;
                ToastUtils.showShort(commonResponse.getMessage());
                // After a successful send the box and reply target are reset, the count rises by
                // one, and page 0 is loaded again, so the new comment appears in a freshly rebuilt
                // list.
                if (commonResponse.getCode()==NetResponseType.SUCCESS){
                    if(edt_comment_content!=null){
                        edt_comment_content.setText("");
                        edt_comment_content.setHint("点击输入你的评论");
                    }
                    mReplyId="";

                    mCommentCount++;
                    if (mCommentCount>0) {
                        mBadgeView.setText(String.valueOf(mCommentCount));
                        mBadgeView.show();
                    }else{
                        mBadgeView.hide();
                    }
                    page=0;
                    getPageData(page);
                }
            }
        }.dataSeparate(this,netEvent);
    }

    /**
     * 处理评论列表数据
     */
    private void handCommentListData(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> beanClass) {
                CommentRes commentRes=(CommentRes)data;
                if (commentRes.getCode()==NetResponseType.SUCCESS){
                    List<ListComment> listComments = commentRes.getData();
                    ListComment listComment=listComments.get(0);
                    List<Comment> commentList=listComment.getComments();
                        // A first-page answer replaces the whole list, and the news header view is
                        // added again above the comments.
                        if (page==0){
                            mAdapter.clear();
                            mAdapter.clearHeader();
                           mAdapter.addHeader(new NewsVideoHeaderView(NewsVideoActivity.this,mNews));
                        }
                        // An empty page marks no more (add(null)) and does not advance page, so a later
                        // load-more asks for the same index again.
                        if (commentList.size()==0){
                            mAdapter.add(null);
                        }else{
                            mAdapter.addAll(commentList);
                            page++;
                            // The server's count replaces the local one, which corrects any drift
                            // from local increments and decrements.
                            mCommentCount=listComment.getCommentCount();
                            if (mCommentCount>0) {
                                mBadgeView.setText(String.valueOf(mCommentCount));
                                mBadgeView.show();
                            }else{
                                mBadgeView.hide();
                            }
                        }

                }
            }

            @Override
            public void onResError(Context context, String msg, Class<? extends NetResponseType> beanClass) {
                // A failed list request also marks no more, just like an empty page.
                mAdapter.add(null);
            }

            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }
        }.dataSeparate(this, netEvent);
    }

    /**
     * 获取数据
     */
    public void getPageData(int pageIndex) {
        ApiClient.getInstance(NewsVideoActivity.this).getComments(NewsVideoActivity.class, mNews.getId(), "dynamic",pageIndex);
    }

    /**
     * Skipped while a load is already running; otherwise it restarts from page 0, which clears the
     * list when the answer arrives.
     */
    @Override
    public void onRefresh() {
        if (!RecyclerViewHelper.isLoadBlocked(mAdapter)){
            page=0;
            getPageData(page);
        }
    }

    /**
     * Requests the current page index, which handCommentListData has already moved past the last
     * page loaded. It is skipped while loading or after the no-more marker.
     */
    @Override
    public void onLoadMore() {
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)){
            getPageData(page);
        }
    }


    /**
     * Lists the parsed reasons. "dy" reports the news by its id and "dycomment" reports the
     * comment by commentId, both with the member id. This file only passes "dycomment".
     */
    private void showReport(final String type,final String commentId,final String dyCommentMemberId) {
        new MaterialDialog.Builder(NewsVideoActivity.this).title("举报理由").items(reportList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if ("dy".equals(type)){
                            ApiClient.getInstance(NewsVideoActivity.this)
                                    .report(NewsVideoActivity.this,NewsVideoActivity.class,type,mNews.getId(),text.toString(),dyCommentMemberId);
                        }else if ("dycomment".equals(type)){
                            ApiClient.getInstance(NewsVideoActivity.this)
                                    .report(NewsVideoActivity.this,NewsVideoActivity.class,type,commentId,text.toString(),dyCommentMemberId);
                        }
                    }
                })
                .negativeText(android.R.string.cancel).show();

    }
}
