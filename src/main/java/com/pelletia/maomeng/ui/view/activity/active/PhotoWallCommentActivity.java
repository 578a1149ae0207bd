/*
 * Shows the comments for one photo wall item and lets the user post, reply to and praise them. The
 * reference id and comment count come from intent extras or from the static fields set by
 * gotoPhotoWallCommentActivity. Requests go through ApiClient, and answers come back as NetEvents
 * that onEventMainThread routes by bean class: comment pages go to handleData and plain responses
 * go to handleDataWithNoData. The page field tracks the next page to load, and refreshing or a
 * successful send resets it to 0. replyId decides whether a send is a reply, and zan stores the
 * tapped comment and row so the praise answer can update that row.
 */
package com.pelletia.maomeng.ui.view.activity.active;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.pelletia.maomeng.domain.response.CommentRes;
import com.pelletia.maomeng.ui.adpter.CommentListAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.ImageVerticalDetailActivity;
import com.pelletia.maomeng.ui.viewholder.CommentHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

import java.util.List;

public class PhotoWallCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        TurRecyclerArrayAdapter.OnLoadMoreListener {
    @Bind(R.id.recycler_view)
    TurRecyclerView mTurRV;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.edit_photowall_comment)
    EditText edit_photowall_comment;
    @Bind(R.id.rootView)
    RelativeLayout rootView;
    @Bind(R.id.button_comment_send)
    Button button_comment_send;
    private CommentListAdapter mAdapter;
    /**
     * An empty string sends a top-level comment. A member id sends a reply. The layout listener
     * clears it when the keyboard is hidden with nothing typed.
     */
    private String replyId = "";
    private boolean mKeyboardShown = false;
    /**
     * Static so the launcher can set it before the activity exists; every instance shares it, and
     * onCreate overwrites it when extras are present.
     */
    private static String mReferenceId;
    private static int mCommentCount;
    /**
     * Index of the next page to request; handleData clears the list while it is 0 and increments
     * it after each non-null page.
     */
    private int page = 0;
    /**
     * Set by zan and read when the praise response arrives; only the most recent praise tap is
     * remembered.
     */
    private Comment mComment;
    private int mPosition;

    public PhotoWallCommentActivity() {
        this.pageName = "照片墙评论";
    }

    /**
     * 关闭软键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        // Hides the keyboard using the edit text's window token, with no flags.
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * Passes the id and count both as extras and through the static fields.
     */
    public static void gotoPhotoWallCommentActivity(Activity mActivity, String
            referenceId, int
                                                            commentCount) {
        Intent intent = new Intent();
        intent.setClass(mActivity, PhotoWallCommentActivity.class);
        intent.putExtra("referenceId", referenceId);
        intent.putExtra("commentCount", commentCount);
        mActivity.startActivity(intent);
        mReferenceId = referenceId;
        mCommentCount = commentCount;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photowall_comment);
        ButterKnife.bind(this);
        if (getIntent().hasExtra("referenceId")) {
            mReferenceId = getIntent().getStringExtra("referenceId");
            // If no count extra is present, the current static value is kept as the default.
            mCommentCount = getIntent().getIntExtra("commentCount", mCommentCount);
        }
        initToolbar();
        // The item listener field is initialised when the activity is constructed, so it is
        // already set here.
        mAdapter = new CommentListAdapter(this, onItemClcListener);
        RecyclerView.OnScrollListener screenListener = new
                RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // Fires when the last visible row is within four rows of the end, and only
                        // while scrolling down. For example, with 20 items, row 16 being visible
                        // triggers it.
                        if (manager.findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 4) {
                            if (dy > 0) {
                                onLoadMore();
                            }
                        }
                    }

                };
        // The activity serves as both the refresh listener and the load-more listener.
        RecyclerViewHelper.setupRecyclerCompact(this, mTurRV, mAdapter, this, this, screenListener);
        getPageData(0);
        steOnEditorActionListener();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // This is the height not covered by rootView, mostly the soft keyboard. For
                // example, 1920 - 1880 = 40 is at most 200, so the keyboard counts as closed. The
                // hint and reply target are then reset once the keyboard has closed and nothing
                // is typed, so a typed comment stays for the send button.
                int displayHeight = rootView.getRootView().getHeight() - rootView.getHeight();
                if (displayHeight > 200) {
                    mKeyboardShown = true;
                } else if (mKeyboardShown && edit_photowall_comment.length() == 0) {
                    mKeyboardShown = false;
                    edit_photowall_comment.setText("");
                    edit_photowall_comment.setHint("说点什么吧~");
                    replyId = "";
                }
            }
        });
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Fills the title template with the current comment count.
        txt_title.setText(String.format(getResources().getString(R.string.photowall_title_comment), mCommentCount));
    }

    private void steOnEditorActionListener() {
        edit_photowall_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;

                // The event is null for IME actions, so a hardware Enter key is only checked when
                // an event is given.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Blank or whitespace-only text sends nothing, but the action is still
                    // reported as handled.
                    if (!"".equals(edit_photowall_comment.getText().toString().trim())) {
                        ApiClient.getInstance(PhotoWallCommentActivity.this)
                                .sendComment(PhotoWallCommentActivity.class, mReferenceId, "ap", edit_photowall_comment
                                        .getText()
                                        .toString().trim(), replyId);
                        // The text stays in the field until a successful send response clears it.
                        closeKeybord(edit_photowall_comment, PhotoWallCommentActivity.this);

                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    @OnClick(R.id.button_comment_send)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.button_comment_send:
                if (!"".equals(edit_photowall_comment.getText().toString().trim())) {
                    ApiClient.getInstance(PhotoWallCommentActivity.this)
                            .sendComment(PhotoWallCommentActivity.class, mReferenceId, "ap", edit_photowall_comment
                                    .getText()
                                    .toString().trim(), replyId);
                    closeKeybord(edit_photowall_comment, PhotoWallCommentActivity.this);
                }
                break;
        }
    }


    /**
     * The parameter shadows the page field, so this method never changes the field.
     */
    public void getPageData(int page) {
        ApiClient.getInstance(this).getComments(PhotoWallCommentActivity.class, mReferenceId, "ap", page);
    }

    @Override
    public void onEventMainThread(NetEvent baseEvent) {
        // Events without a response type are ignored; the two bean-class checks are independent of
        // each other.
        if (baseEvent.getResponseType() != null) {
            if (baseEvent.getBeanClass() == CommentRes.class) {
                handleData(baseEvent);
            }
            if (baseEvent.getBeanClass() == CommonResponse.class) {
                handleDataWithNoData(baseEvent);
            }
        }
    }

    public void handleData(NetEvent baseEvent) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                // Runs after every comment-list response, success or error, so the loading state
                // always ends.
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }

            @Override
            public void onResError(Context mContext, String err, Class<? extends NetResponseType> OnResError) {
                mAdapter.add(null);
            }

            @Override
            public void onResSuccess(Object o, Class<? extends NetResponseType> mClass) {

                CommentRes commentRes = (CommentRes) o;
                if (commentRes.getCode() == NetResponseType.SUCCESS) {
                    List<Comment> comments = commentRes.getData().get(0).getComments();
                    if (comments != null) {
                        // While page is 0 the response is treated as a first page and replaces the
                        // list. For example, after a refresh, 10 comments are added and page
                        // becomes 1, so the next load-more requests page 1.
                        if (page == 0) {
                            mAdapter.clear();
                        }
                        if (comments.size() == 0) {
                            // An empty page sets the title to the number of comments already
                            // loaded.
                            txt_title.setText(String.format(getResources().getString(R.string.photowall_title_comment), mAdapter.getCount()));
                        }
                        mAdapter.addAll(comments);
                        // Only advanced when the list is non-null, so a null list causes the same
                        // page to be requested again.
                        page++;
                    }

                }

            }
        }.dataSeparate(this, baseEvent);
    }

    public void handleDataWithNoData(final NetEvent baseEvent) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object o, Class<? extends NetResponseType> mClass) {
                CommonResponse commentRes = (CommonResponse) o;
                // The server message is shown whether or not the code is a success.
                ToastUtils.showShort(commentRes.getMessage());
                if (commentRes.getCode() == NetResponseType.SUCCESS) {
                    // The API address tells a send result apart from a praise result, since both
                    // arrive as CommonResponse.
                    if (baseEvent.getApi().equals("https://core.example/api/v1/coment/send")) {
                        edit_photowall_comment.setText("");
                        getPageData(0);
                        // Setting page to 0 makes the reloaded first page replace the old list.
                        page = 0;
                        // The count is increased locally without refetching, and the new total is
                        // also passed to ImageVerticalDetailActivity.
                        mCommentCount++;
                        txt_title.setText(String.format(getResources().getString(R.string.photowall_title_comment), mCommentCount));
                        ImageVerticalDetailActivity.refreshComment(mCommentCount);
                    } else if (baseEvent.getApi().equals("https://core.example/api/v1/coment/praise")) {
                        // Uses the comment and position stored by zan, adding one to that
                        // comment's praise count and marking the row as praised.
                        mAdapter.getItem(mPosition).setMemberPraise(mComment.getMemberPraise() + 1);
                        mAdapter.getItem(mPosition).setPraise(true);
                        mAdapter.notifyItemChanged(mPosition);
                    }
                }
            }
        }.dataSeparate(this, baseEvent);
    }


    private CommentHolder.CommentOnItemClcListener onItemClcListener = new CommentHolder.CommentOnItemClcListener() {
        @Override
        public void onItemClick(Comment comment) {
            // Clears any draft so the reply starts empty under the new hint.
            edit_photowall_comment.setText("");   //清空内容
            // Stays set until the keyboard is hidden with nothing typed (see the layout listener).
            replyId = comment.getMemberId();
            edit_photowall_comment.setHint("回复" + comment.getMemberName() + ":");
            //弹出键盘
            edit_photowall_comment.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) edit_photowall_comment.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus is requested first so the keyboard opens for this field.
            inputManager.showSoftInput(edit_photowall_comment, 0);
        }

        @Override
        public void zan(Comment comment, int position) {
            mComment = comment;
            mPosition = position;
            // The response is handled later in handleDataWithNoData through the praise address
            // branch.
            ApiClient.getInstance(PhotoWallCommentActivity.this).praiseComment(PhotoWallCommentActivity.this, PhotoWallCommentActivity.class,
                    comment.getCommentId(), "apc");
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PhotoWallCommentActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PhotoWallCommentActivity");
        MobclickAgent.onPause(this);
        mAdapter.onEnd();
    }

    @Override
    public void onLoadMore() {
        // Load-more is skipped while loading is blocked or there is no more data.
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
            getPageData(page);
        }
    }

    @Override
    public void onRefresh() {
        // Only a block stops a refresh, so pulling to refresh still works after the last page was
        // reached.
        if (!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            getPageData(0);
            page = 0;
        }
    }
}
