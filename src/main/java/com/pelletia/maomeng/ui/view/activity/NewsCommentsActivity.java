/*
 * Shows the comment thread of one post and lets the user add to it: it loads pages of comments
 * into a list, posts comments or replies, deletes the user's own comments, reports others', and
 * keeps a badge with the total count. Each network call is fired through ApiClient, and its answer
 * comes back later through onEventMainThread, which routes it by bean class or by endpoint to a
 * handler. The page counter, the reply target and the count are shared between the click handlers
 * and these response handlers. The post id and count are statics that gotoNewsCommentsActivity
 * must set before launch, and the count is handed back as the activity result on leaving.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Comment;
import com.pelletia.maomeng.domain.bean.ListComment;
import com.pelletia.maomeng.domain.bean.ReportOption;
import com.pelletia.maomeng.domain.response.CommentRes;
import com.pelletia.maomeng.domain.response.ReportOptionRes;
import com.pelletia.maomeng.ui.adpter.NewsDetailAdapter;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.viewholder.NewsItemCommentHolder;
import com.pelletia.maomeng.ui.weidgt.BadgeView;
import com.pelletia.maomeng.ui.weidgt.ReportDialog;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: NewsCommentsActivity
 * Description: 说说评论
 */
public class NewsCommentsActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * Request code under which the caller receives this screen's returned comment count.
     */
    public static final int REQUEST_CODE = 1;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.recycler_view) TurRecyclerView mTurRV;
    @Bind(R.id.rlayout_comment_num) RelativeLayout rlayout_comment_num;//评论区域
    @Bind(R.id.img_comment) ImageView img_comment;
    @Bind(R.id.btn_send) Button btn_send;
    @Bind(R.id.edt_comment_content) EditText edt_comment_content;
    private BadgeView mBadgeView;
    private NewsDetailAdapter mAdapter;
    /**
     * Zero-based index of the next page to request. It only advances after a non-empty page
     * arrives, so an empty or failed load asks for the same page again.
     */
    private int page = 0;
    /**
     * Report reasons split from the server's option text. It is filled asynchronously after
     * onCreate and supplies the choices in showReport.
     */
    private List<String> reportList = new ArrayList<>();
    private Dialog reportDialog;
    /**
     * List position of the comment whose deletion was last requested, read when the delete
     * response arrives to remove that row.
     */
    private int commentDelPosion;
    private Comment clickComment;
    /**
     * These statics are set by gotoNewsCommentsActivity before launch. The launch intent carries
     * no extras; the values are kept in the saved instance state so a recreated screen restores them.
     */
    private static String mNewsId;
    private static int mCommentCount;
    /**
     * Member id of the author being replied to; empty means a plain comment. It is sent as the
     * reply id and cleared only after a successful send.
     */
    private String mReplyId="";

    /**
     * Item click handler given to the adapter. A comment written by someone else opens a
     * report-or-reply dialog, while the user's own comment opens a dialog offering deletion.
     */
    private NewsItemCommentHolder.NewsItemOnItemClick mNewsItemOnItemClick=new NewsItemCommentHolder.NewsItemOnItemClick() {
        @Override
        public void replyClick(final Comment comment, final int position) {
            if(!comment.getMemberId().equals(UserHelper.getUserId())){
                reportDialog = ReportDialog
                        .showCommentDialog(NewsCommentsActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.btn_report:
                                        // Reports the comment itself, by its comment id, together
                                        // with its author's id.
                                        showReport("dycomment", comment.getCommentId(), comment.getMemberId());//dycomment:说说的评论, dy:整个说说
                                        reportDialog.dismiss();
                                        break;
                                    case R.id.btn_replay:
                                        reportDialog.dismiss();
                                        edt_comment_content.setText("");
                                        clickComment = comment;
                                        // The reply target is the author's member id, not the
                                        // comment id. It stays set until a send succeeds, so later
                                        // sends also go out as replies.
                                        mReplyId=comment.getMemberId();
                                        edt_comment_content.setHint("回复"+comment.getMemberName()+":");
                                        //延迟弹出软键盘
                                        BaseApplication.getUiHandler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                edt_comment_content.requestFocus();
                                                InputMethodManager imm = (InputMethodManager)edt_comment_content.getContext()
                                                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                                                imm.showSoftInput(edt_comment_content, 0);
                                            }
                                        },100);
                                        break;
                                }
                            }
                        });
                reportDialog.show();
            }else{
                reportDialog = ReportDialog.showDialog(NewsCommentsActivity.this, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.btn_delete:
                                // Only the request is sent here; handlerCommentDel removes the row
                                // once the server confirms, using the position saved next.
                                ApiClient.getInstance(NewsCommentsActivity.this)
                                        .deleteComment(NewsCommentsActivity.class, comment.getCommentId());
                                commentDelPosion = position;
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
     * Stores the count and post id in the statics instead of intent extras, then launches for a
     * result under REQUEST_CODE. Starting the activity any other way leaves the statics at their
     * previous values.
     */
    public static void gotoNewsCommentsActivity(Activity activity,int CommentCount, String newsId) {
        mCommentCount=CommentCount;
        mNewsId = newsId;
        Intent intent = new Intent();
        intent.setClass(activity, NewsCommentsActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }


    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mNewsId", mNewsId);
        outState.putInt("mCommentCount", mCommentCount);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The restore comes before initCommentView, which reads mCommentCount for the badge, and
        // before the first page request, which needs mNewsId.
        if (savedInstanceState != null) {
            mNewsId = savedInstanceState.getString("mNewsId");
            mCommentCount = savedInstanceState.getInt("mCommentCount");
        }
        setContentView(R.layout.activity_news_comments);
        ButterKnife.bind(this);
        initToolbar();
        initRecyclerView();
        initCommentView();
        // Report options are fetched up front so reportList is usually filled before the user
        // opens a report dialog.
        ApiClient.getInstance(this).getReportOptions(NewsCommentsActivity.class);
        page = 0;//默认就是0
        getPageData(page);
    }

    @Override
    public boolean dispatchKeyEvent( KeyEvent event ) {
        // Both the press and the release of the back key are consumed, so the default back
        // handling never runs; the screen finishes only on release. All other keys go to the
        // default dispatch.
        boolean handled = true;
        if ( event.getKeyCode() == KeyEvent.KEYCODE_BACK)  {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                Intent intent=new Intent();
                intent.putExtra("mCommentCount", mCommentCount);
                // The back key, the toolbar arrow and the comment-count
                // area all return the count the same way.
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    /** Basic View **/

    private void initRecyclerView() {
        mAdapter=new NewsDetailAdapter(NewsCommentsActivity.this,mNewsItemOnItemClick);
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int ALMOST_VISIBLE_REMAINING_ITEMS = 4;
                // Loads more when a downward scroll brings the last visible item within four of
                // the end; with 20 items, positions 16 and above trigger it. Repeated triggers are
                // filtered by onLoadMore's check.
                if (lastVisiblePosition >= recyclerView.getLayoutManager().getItemCount() - ALMOST_VISIBLE_REMAINING_ITEMS
                        && dy > 0) {
                    onLoadMore();
                }
            }
        };
        // The activity is passed twice, covering the refresh and load-more listener interfaces it
        // implements.
        RecyclerViewHelper
                .setupRecyclerCompact(this, mTurRV, mAdapter, NewsCommentsActivity.this, NewsCommentsActivity.this, onScrollListener);
    }
    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("mCommentCount", mCommentCount);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
    private void initCommentView() {
        mBadgeView = new BadgeView(this, rlayout_comment_num);
        mBadgeView.setBadgePosition(2);
        mBadgeView.setTextSize(8);
        // A count of zero or less hides the badge instead of showing a number. The same rule is
        // repeated wherever the count changes.
        if(mCommentCount>0){
            mBadgeView.setText(String.valueOf(mCommentCount));
            mBadgeView.show();
        }else{
            mBadgeView.hide();
        }
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick( View v ) {
                // Input is trimmed first, so text of only spaces counts as empty and is rejected
                // with a toast.
                String comment = edt_comment_content.getText().toString().trim();
                if ("".equals(comment)) {
                    ToastUtils.showShort("评论内容不能为空");
                } else {
                    sendComment(comment,mReplyId);
                }
            }
        });
        rlayout_comment_num.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent=new Intent();
                intent.putExtra("mCommentCount", mCommentCount);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
    private void sendComment(String comment,String replayId) {
        ApiClient.getInstance(this)
                .sendComment(NewsCommentsActivity.class, mNewsId, "dynamic", comment,replayId);
    }
    /**
     * Lists reportList as choices and sends the chosen reason's text. Type "dy" reports the post
     * by mNewsId and "dycomment" reports a comment by commentId, both naming the author.
     */
    private void showReport(final String type, final String commentId, final String dyCommentMemberId) {
        new MaterialDialog.Builder(NewsCommentsActivity.this).title("举报理由").items(reportList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override public void onSelection( MaterialDialog dialog, View itemView, int which, CharSequence text ) {
                        if ("dy".equals(type)) {
                            ApiClient.getInstance(NewsCommentsActivity.this)
                                    .report(NewsCommentsActivity.this, NewsCommentsActivity.class, type, mNewsId,
                                            text.toString(), dyCommentMemberId);
                        } else if ("dycomment".equals(type)) {
                            ApiClient.getInstance(NewsCommentsActivity.this)
                                    .report(NewsCommentsActivity.this, NewsCommentsActivity.class, type, commentId,
                                            text.toString(), dyCommentMemberId);
                        }
                    }
                })
                .negativeText(android.R.string.cancel)
                .show();
    }




    /** HTTP AND HANDLER DATA**/
    public void getPageData(int page) {
        // The response arrives later as a CommentRes event, handled by handCommentListData, which
        // also reads the current page field.
        ApiClient.getInstance(this).getComments(NewsCommentsActivity.class, mNewsId,"dynamic", page);
    }

    /**
     * Refresh restarts from page 0, whose response clears the adapter before adding. It is skipped
     * while RecyclerViewHelper reports loading as blocked.
     */
    @Override public void onRefresh() {
        if (!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            page = 0;
            getPageData(page);
        }
    }

    @Override public void onLoadMore() {
        // Requests the stored page index, so after an empty load the same page is asked for again.
        if (!(RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter))) {
            getPageData(page);
        }
    }
    @Override public void onEventMainThread( NetEvent event){
        super.onEventMainThread(event);
        // Events without a response type are ignored. Comment lists and report options are matched
        // by bean class, the other three replies by endpoint address, and each class check comes
        // before the address check that follows it.
        if (event.getResponseType() != null) {
            if (event.getBeanClass() == CommentRes.class) {
                handCommentListData(event);
            }else if (event.getApi().equals("https://core.example/api/v1/coment/send")){
                handleCommentData(event);
            }else if (event.getBeanClass() == ReportOptionRes.class) {
                handlerReportList(event);
            } else if (event.getApi().equals("https://core.example/api/v1/system/report")) {
                handlerJubao(event);
            } else if (event.getApi().equals("https://core.example/api/v1/coment/del")) {
                handlerCommentDel(event);
            }
        }
    }


    private void handCommentListData(NetEvent event) {
       new ResponseDispatcher() {
           @Override protected void onEnd() {
               // The loading indicator is finished in the end hook rather than in the success
               // branch.
               super.onEnd();
               RecyclerViewHelper.finishLoadingAlt(mAdapter,mTurRV);
           }

           @Override public void onResError(Context context, String message,
                                            Class<? extends NetResponseType> resType) {
               // Errors mark the list as having no more, the same as an empty page does.
               mAdapter.add(null);

           }

           @Override public void onResSuccess(Object result, Class<? extends NetResponseType> resType) {
               CommentRes res =(CommentRes) result;
               if(res.getCode()==NetResponseType.SUCCESS){
                   List<ListComment> dataList=res.getData();
                   // Only the first element of the data list is read; it holds both this page of
                   // comments and the total comment count.
                   List<Comment> list=dataList.get(0).getComments();
                   // Page 0 means a first load or refresh, so the old rows are dropped before the
                   // new ones are added.
                   if(page==0){
                       mAdapter.clear();
                   }
                   // An empty page leaves page and the badge as they were.
                   if(list.size()==0){
                       //没有数据
                       mAdapter.add(null);
                   }else{
                       mAdapter.addAll(list);
                       // Example: page 0 returns ten comments, page becomes 1, and the next
                       // load-more asks for page 1. The server's total then replaces the local
                       // count.
                       page++;
                       mCommentCount=dataList.get(0).getCommentCount();
                       if(mCommentCount>0){
                           mBadgeView.setText(String.valueOf(mCommentCount));
                           mBadgeView.show();
                       }else{
                           mBadgeView.hide();
                       }
                   }
               }
           }
       }.dataSeparate(this, event);
    }
    private void handleCommentData(NetEvent event) {
       new ResponseDispatcher() {
           // The server's message is toasted whether or not the send succeeded.
           @Override public void onResSuccess(Object result, Class<? extends NetResponseType> resType) {
               CommonResponse commonResponse=(CommonResponse)result;
               ToastUtils.showShort(commonResponse.getMessage());
               if(commonResponse.getCode()==NetResponseType.SUCCESS){
                   if(edt_comment_content!=null){
                       edt_comment_content.setText("");
                       edt_comment_content.setHint("点击输入你的评论");
                   }
                   // Clearing the reply target makes the next send a plain comment again.
                   mReplyId="";
                   // The count is raised locally for the badge. The reload from page 0 then
                   // rebuilds the list and, if that page is not empty, overwrites the count with
                   // the server's total.
                   mCommentCount++;
                   if(mCommentCount>0){
                       mBadgeView.setText(String.valueOf(mCommentCount));
                       mBadgeView.show();
                   }else{
                       mBadgeView.hide();
                   }
                   page=0;
                   getPageData(page);
               }
           }
       }.dataSeparate(this, event);
    }

    private void handlerCommentDel(NetEvent event) {
       new ResponseDispatcher() {
           @Override public void onResSuccess(Object result, Class<? extends NetResponseType> resType) {
               CommonResponse commonResult=(CommonResponse) result;
               if(commonResult.getCode()==NetResponseType.SUCCESS){
                   // Removes the row at the position saved when deletion was requested. The count
                   // drops by one, so a count of 1 becomes 0 and hides the badge.
                   mAdapter.remove(commentDelPosion);
                   mCommentCount--;
                   if(mCommentCount>0){
                       mBadgeView.setText(String.valueOf(mCommentCount));
                       mBadgeView.show();
                   }else{
                       mBadgeView.hide();
                   }
               }
               ToastUtils.showLong(commonResult.getMessage());
           }
       }.dataSeparate(this, event);
    }

    private void handlerJubao(NetEvent event) {
       new ResponseDispatcher() {
           @Override public void onResSuccess(Object object, Class<? extends NetResponseType> resType) {
               CommonResponse res=(CommonResponse)object;
               ToastUtils.showLong(res.getMessage());
           }
       }.dataSeparate(this, event);
    }
    /**
     * Splits the detail text of the first option on '|' into reportList, appending to whatever it
     * already holds.
     */
    private void handlerReportList(NetEvent event) {
       new ResponseDispatcher() {
           @Override public void onResSuccess(Object result, Class<? extends NetResponseType> resType) {
               ReportOptionRes res=(ReportOptionRes)result;
               if (res.getCode() == NetResponseType.SUCCESS) {
                   List<ReportOption> data = res.getData();
                   String dataString = data.get(0).getDetail();
                   while (dataString.length() != 0) {
                       //当字符串中不含分隔符的时候就可以将它看做最后要写入的文本
                       if (dataString.contains("|")) {
                           // Worked example: "A|B|C" takes "A", leaving "|B|C", and dropping the
                           // leading bar gives "B|C". This repeats until "C", which has no bar and
                           // ends the loop, giving A, B, C.
                           String temp = dataString.substring(0, dataString.indexOf("|"));
                           reportList.add(reportList.size(), temp);
                           dataString = dataString.replace(temp, "");
                           dataString = dataString.substring(1, dataString.length());
                       } else {
                           reportList.add(dataString);
                           dataString = "";
                       }
                   }
               } else {
                   ToastUtils.showLong(res.getMessage());
               }
           }
       }.dataSeparate(this, event);
    }
}
