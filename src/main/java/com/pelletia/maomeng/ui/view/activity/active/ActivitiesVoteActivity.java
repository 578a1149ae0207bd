/*
 * Shows one vote activity's options and its paged comments in a single list, and lets the user
 * pick options, vote, praise, and comment or reply. Requests go out through ApiClient, and their
 * answers come back as NetEvents to onEventMainThread, which routes each one to a handler by
 * response class or endpoint. The handlers share two response objects, the vote data and the
 * comment list. Every change is made on those objects and then passed together to the adapter
 * through notifyData. The activity id and list position live in static fields, so they must be set
 * from gotoActivitiesVoteActivity or the intent extras before the first request.
 */
package com.pelletia.maomeng.ui.view.activity.active;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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

import com.evlavio.base.BaseApplication;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.ActivitesVote;
import com.pelletia.maomeng.domain.bean.AvctivitesVoteData;
import com.pelletia.maomeng.domain.bean.Comment;
import com.pelletia.maomeng.domain.bean.ListComment;
import com.pelletia.maomeng.domain.response.ActivitiesVoteResultRes;
import com.pelletia.maomeng.domain.response.AvctivitesVoteListRes;
import com.pelletia.maomeng.domain.response.CommentRes;
import com.pelletia.maomeng.ui.adpter.ActivesVoteCommentAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.fragment.ActionFragment;
import com.pelletia.maomeng.ui.weidgt.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动投票详情
 */
public class ActivitiesVoteActivity extends BaseActivity implements RefreshRecyclerView.RefreshLoadMoreListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rec_vote_comment)
    RefreshRecyclerView rec_vote_comment;
    @Bind(R.id.edit_vote_text)
    EditText edit_vote_text;
    @Bind(R.id.rootView)
    RelativeLayout rootView;
    /**
     * Starts empty and is replaced by the first comment page. Later pages are appended to the
     * comment list of its first data entry.
     */
    private CommentRes commentRes = new CommentRes();
    /**
     * Holds the vote detail. Its first data entry carries the selectors and the praise, comment
     * and confirm flags the adapter draws. It is replaced on each successful detail load.
     */
    private AvctivitesVoteListRes voteDataRes = new AvctivitesVoteListRes();
    /**
     * Created in initRecyclerView. Every response handler calls notifyData on it, so it must exist
     * before any answer arrives.
     */
    private ActivesVoteCommentAdapter active_vote_comment_adapter;
    /**
     * Positions of the chosen options, kept in step with selectId. Entries are removed by value
     * through Integer.valueOf, not by index.
     */
    private List<Integer> haschoosede = new ArrayList<>();
    /**
     * Ids of the chosen options in tap order, joined with '|' when voting. Its size is compared
     * with canchooseNum to enforce the limit.
     */
    private List<String> selectId = new ArrayList<>();
    /**
     * Compared with the vote's end flag in handleData; a match hides the confirm button.
     */
    private String ISEND = "Y";
    /**
     * Source tag sent with comment list, comment send and activity praise requests. ITEMFROM below
     * is sent instead when a single comment is praised.
     */
    private String COMMENTFROM = "av";
    private String ITEMFROM = "avc";
    /**
     * Member id of the comment being replied to. Empty when no reply has been started, and sent
     * with every comment.
     */
    private String replyId = "";
    /**
     * Target of the praise request in flight: a comment index, or -1 for the activity itself.
     * handDiggData reads it back to know what to update.
     */
    private int diggPosition;
    /**
     * How many options may be chosen, set from the select type in handleData; it stays 0 until
     * then.
     */
    private int canchooseNum;
    /**
     * Set by gotoActivitiesVoteActivity and also passed as Intent extras; each vote screen
     * restores its own id from its Intent in onCreate and onResume.
     */
    private static String activeid;
    /**
     * Index of this activity in ActionFragment's list. It is passed to ActionFragment.refreshItem
     * whenever praise or comment counts change.
     */
    private static int myActivitiesPosition;
    @Bind(R.id.button_comment_send)
    Button button_comment_send;
    /**
     * Next comment page to request. It is reset to 0 for a fresh load and raised by one after each
     * successful page.
     */
    private int pageNo = 0;

    public ActivitiesVoteActivity() {
        pageName = "投票详情";
    }

    // adapter的监听
    private void OnItemClickListener() {
        // Hooks the adapter's callbacks to the select, praise, reply and confirm actions. It is
        // called from handleData only after the vote data exists, because every callback reads its
        // first data entry.
        active_vote_comment_adapter.setOnItemClickListener(new ActivesVoteCommentAdapter.OnItemClick() {
            @Override
            public void onVoteClick(int position) {
                // Single choice: tapping the chosen option clears it, and tapping another moves
                // the selection, clearing the old option's flag and the id list first. For
                // example, with option 2 chosen, tapping 4 leaves haschoosede as [4] and one id in
                // selectId.
                if (canchooseNum == 1) {

                    if (voteDataRes.getData().get(0).getSelectors().get(position).getSelect() == true) {
                        voteDataRes.getData().get(0).getSelectors().get(position).setSelect(false);
                        haschoosede.remove(Integer.valueOf(position));
                        selectId.remove(voteDataRes.getData().get(0).getSelectors().get(position).getSelectId());
                    } else {
                        if (haschoosede.size() != 0) {
                            voteDataRes.getData().get(0).getSelectors().get(haschoosede.get(0)).setSelect(false);
                            selectId.clear();
                        }
                        haschoosede.clear();
                        haschoosede.add(position);
                        voteDataRes.getData().get(0).getSelectors().get(position).setSelect(true);
                        selectId.add(voteDataRes.getData().get(0).getSelectors().get(position).getSelectId());
                    }

                } else {
                    if (voteDataRes.getData().get(0).getSelectors().get(position).getSelect() == true) {
                        voteDataRes.getData().get(0).getSelectors().get(position).setSelect(false);
                        haschoosede.remove(Integer.valueOf(position));
                        selectId.remove(voteDataRes.getData().get(0).getSelectors().get(position).getSelectId());
                    } else if (selectId.size() < canchooseNum) {
                        voteDataRes.getData().get(0).getSelectors().get(position).setCanChoose(true);
                        voteDataRes.getData().get(0).getSelectors().get(position).setSelect(true);
                        haschoosede.add(position);
                        selectId.add(voteDataRes.getData().get(0).getSelectors().get(position).getSelectId());
                    }
                    // Once the limit is reached, only the chosen options stay choosable; otherwise
                    // all are. With canchooseNum 2 and options 0 and 3 chosen, every canChoose
                    // goes false and then 0 and 3 go true; deselecting 3 makes all choosable
                    // again. An unknown select type leaves the limit at 0, so nothing can be
                    // added.
                    if (selectId.size() == canchooseNum) {
                        for (int i = 0; i < voteDataRes.getData().get(0).getSelectors().size(); i++) {
                            voteDataRes.getData().get(0).getSelectors().get(i).setCanChoose(false);
                        }
                        for (int i = 0; i < haschoosede.size(); i++) {
                            voteDataRes.getData().get(0).getSelectors().get(haschoosede.get(i)).setCanChoose(true);
                        }
                    } else {
                        for (int i = 0; i < voteDataRes.getData().get(0).getSelectors().size(); i++) {
                            voteDataRes.getData().get(0).getSelectors().get(i).setCanChoose(true);
                        }
                    }
                }
                // The confirm button is enabled only while at least one option is chosen.
                if (selectId.size() == 0) {
                    voteDataRes.getData().get(0).setConfirmClick(false);
                } else {
                    voteDataRes.getData().get(0).setConfirmClick(true);
                }

                active_vote_comment_adapter.notifyData(commentRes, voteDataRes);
            }

            @Override
            public void itemDiggClick(int position) {
                // A request is sent only for a comment the user has not praised yet. The index is
                // saved so that handDiggData can update that comment.
                if (commentRes.getData().get(0).getComments().get(position).getPraise() == false) {
                    diggPosition = position;
                    sendDigg(commentRes.getData().get(0).getComments().get(position).getCommentId(), ITEMFROM);
                }
            }

            @Override
            public void activitiesDiggClick(int position) {
                if (voteDataRes.getData().get(0).getFromPraise() != true) {
                    // -1 tells handDiggData to update the vote data instead of a comment. The
                    // activity id is sent together with the activity source tag.
                    diggPosition = -1;
                    sendDigg(activeid, COMMENTFROM);
                }
            }

            @Override
            public void onreplyClick(int position) {
                edit_vote_text.setText("");
                // The reply target stays set until a send succeeds or the layout listener sees
                // the keyboard hidden with nothing typed.
                replyId = commentRes.getData().get(0).getComments().get(position).getMemberId();
                edit_vote_text.setHint("回复" + commentRes.getData().get(0).getComments().get(position).getMemberName() + ":");
                edit_vote_text.requestFocus();
                InputMethodManager imm = (InputMethodManager) edit_vote_text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit_vote_text, 0);
            }

            @Override
            public void onConfirmClick(int position) {
                // Joins the chosen ids with '|' and cuts off the trailing one. For example, ids a
                // and b give 'a|b|', which is sent as 'a|b'.
                String ids = "";
                for (int i = 0; i < selectId.size(); i++) {
                    ids += selectId.get(i) + "|";
                }
                ApiClient.getInstance(ActivitiesVoteActivity.this).voteActive(ActivitiesVoteActivity.this, ActivitiesVoteActivity.class, activeid, ids.substring(0, ids.length() - 1));
            }
        });
    }

    /**
     * hideKeybord键盘
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        // Hides the soft keyboard using the edit text's window token, so the view must already be
        // attached to a window.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * Puts the id and list position both into the intent and into the static fields. The extra
     * names must match the ones read in readIntentExtras.
     */
    public static void gotoActivitiesVoteActivity(Context context, String activeId, int mypostion) {
        Intent intent = new Intent();
        intent.setClass(context, ActivitiesVoteActivity.class);
        intent.putExtra("activeId", activeId);
        intent.putExtra("myActivitiesPosition", mypostion);
        context.startActivity(intent);
        activeid = activeId;
        myActivitiesPosition = mypostion;
    }

    // 处理评论
    private void handCommentData(NetEvent event) {
        // Handles the result of sending a comment. On success it clears the input, restores the
        // default hint, drops the reply target and reloads page 0 so the new comment appears. Any
        // other code leaves the input as it was.
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> clazz) {
                CommonResponse commonResponse = (CommonResponse) result;
                if (commonResponse.getCode() == NetResponseType.SUCCESS) {
                    edit_vote_text.setText("");
                    edit_vote_text.setHint("说点什么吧~");
                    replyId = "";
                    pageNo = 0;
                    initComment(pageNo);
                }
            }
        }.dataSeparate(this, event);
    }

    // 处理评论列表
    private void handCommentListData(NetEvent event) {
        // Handles one comment page. Page 0 replaces the whole list and copies the comment count,
        // praise count and praise flag into the vote data, then pushes them to ActionFragment.
        // Later pages are appended.
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> clazz) {
                CommentRes res = (CommentRes) result;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    if (pageNo == 0) {
                        commentRes = res;
                        voteDataRes.getData().get(0).setCommentCount(commentRes.getData().get(0).getCommentCount());
                        voteDataRes.getData().get(0).setPraiseCount(commentRes.getData().get(0).getPraiseCount());
                        voteDataRes.getData().get(0).setFromPraise(commentRes.getData().get(0).getFromPraise());
                        ActionFragment.refreshItem(myActivitiesPosition, res.getData().get(0).getPraiseCount(), res.getData().get(0).getCommentCount(), voteDataRes.getData().get(0).getFromPraise());
                    } else {
                        // An empty later page appends nothing and does not mark load-more
                        // completed, yet pageNo still advances below.
                        if (res.getData().get(0).getComments().size() != 0) {
                            commentRes.getData().get(0).getComments().addAll(res.getData().get(0).getComments());
                            rec_vote_comment.setLoadMoreCompleted();

                        }
                    }
                    rec_vote_comment.stopRefresh();
                    active_vote_comment_adapter.notifyData(commentRes, voteDataRes);
                    // The page number only advances after a successful page, so a failed load asks
                    // for the same page next time.
                    pageNo = pageNo + 1;
                } else {
                    ToastUtils.showShort(res.getMessage());
                }
            }
        }.dataSeparate(this, event);
    }

    // 处理点赞数据
    private void handDiggData(NetEvent event) {
        // Applies a successful praise locally instead of refetching. Either the saved comment gets
        // its praised flag and its count plus one, or the activity's praise flag and count are
        // updated and sent to ActionFragment.
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> clazz) {
                CommonResponse commonResponse = (CommonResponse) result;
                if (commonResponse.getCode() == NetResponseType.SUCCESS) {
                    if (diggPosition != -1) {
                        commentRes.getData().get(0).getComments().get(diggPosition).setPraise(true);
                        commentRes.getData().get(0).getComments().get(diggPosition).setMemberPraise(
                                commentRes.getData().get(0).getComments().get(diggPosition).getMemberPraise() + 1);
                    } else {
                        voteDataRes.getData().get(0).setFromPraise(true);
                        voteDataRes.getData().get(0).setPraiseCount(voteDataRes.getData().get(0).getPraiseCount() + 1);
                        ActionFragment.refreshItem(myActivitiesPosition, voteDataRes.getData().get(0).getPraiseCount(), commentRes.getData().get(0).getCommentCount(), voteDataRes.getData().get(0).getFromPraise());
                    }
                    active_vote_comment_adapter.notifyData(commentRes, voteDataRes);
                }

            }
        }.dataSeparate(this, event);
    }

    /**
     * Handles the vote detail. The select type letter sets how many options may be chosen, from 1
     * to 6. The confirm button shows unless the user already voted or the vote has ended. The
     * handler then attaches the item callbacks and loads the first comment page.
     */
    private void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> clazz) {
                AvctivitesVoteListRes res = (AvctivitesVoteListRes) result;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    switch (res.getData().get(0).getSelectType()) {
                        case "O": {
                            canchooseNum = 1;
                            break;
                        }
                        case "T": {
                            canchooseNum = 2;
                            break;
                        }
                        case "H": {
                            canchooseNum = 3;
                            break;
                        }
                        case "F": {
                            canchooseNum = 4;
                            break;
                        }
                        case "V": {
                            canchooseNum = 5;
                            break;
                        }
                        case "S": {
                            canchooseNum = 6;
                            break;
                        }
                        default:
                            break;
                    }
                    voteDataRes = res;
                    voteDataRes.getData().get(0).setConfirmShow(true);
                    // An earlier vote hides the confirm button and clears the isFist flag.
                    // handleoteResultData sets that flag to true after a vote made on this screen.
                    if (voteDataRes.getData().get(0).getVote()) {
                        voteDataRes.getData().get(0).setConfirmShow(false);
                        voteDataRes.getData().get(0).setIsFist(false);
                    }
                    // An extra selector entry is appended after the real options.
                    // handleoteResultData appends the same entry again after it replaces the
                    // options.
                    voteDataRes.getData().get(0).getSelectors().add(new ActivitesVote(false, 10001));
                    // 处理活动过期
                    if (ISEND.equals(voteDataRes.getData().get(0).getIsEnd())) {
                        voteDataRes.getData().get(0).setConfirmShow(false);
                    }
                    OnItemClickListener();
                    // 初始化评论数据
                    pageNo = 0;
                    initComment(pageNo);
                } else {
                    ToastUtils.showShort(res.getMessage());
                }
            }
        }.dataSeparate(this, event);


    }

    /**
     * Handles the vote result. The options are replaced by the returned data plus the same
     * trailing entry, the vote is marked as done and the confirm button is hidden.
     */
    private void handleoteResultData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> clazz) {
                ActivitiesVoteResultRes res = (ActivitiesVoteResultRes) result;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    voteDataRes.getData().get(0).setConfirmShow(false);
                    voteDataRes.getData().get(0).getSelectors().clear();
                    voteDataRes.getData().get(0).getSelectors().addAll(res.getData());
                    voteDataRes.getData().get(0).setVote(true);
                    voteDataRes.getData().get(0).setIsFist(true);
                    voteDataRes.getData().get(0).getSelectors().add(new ActivitesVote(false, 10001));
                    active_vote_comment_adapter.notifyData(commentRes, voteDataRes);
                } else {
                    ToastUtils.showShort(res.getMessage());
                }
            }
        }.dataSeparate(this, event);
    }

    // 初始化评论
    private void initComment(int pageNo) {
        // Requests one comment page for the current activity. The answer arrives as a CommentRes
        // event and is handled in handCommentListData.
        ApiClient.getInstance(this).getComments(ActivitiesVoteActivity.class, activeid, COMMENTFROM, pageNo);
    }

    // 初始化toobar
    private void initToolbar() {
        // Hides the title and makes the navigation icon close the screen.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

    }

    // 初始化投票数据
    private void initVoteData() {
        // Requests the vote detail. Its answer, routed by AvctivitesVoteListRes, starts the rest
        // of the loading in handleData.
        ApiClient.getInstance(this).getVoteDetail(ActivitiesVoteActivity.class, activeid);
    }

    @OnClick({R.id.button_comment_send})
    public void click(View view) {
        switch (view.getId()) {
            // 评论
            case R.id.button_comment_send:
                // Blank or whitespace-only input is ignored. The text is trimmed before sending,
                // and the keyboard is hidden right after the request is made.
                if (!"".equals(edit_vote_text.getText().toString().trim())) {
                    sendComment(edit_vote_text.getText().toString().trim());
                    closeKeybord(edit_vote_text, this);
                }
                break;
        }
    }

    /**
     * Creates the adapter and registers this activity for pull-to-refresh and load-more. It must
     * run before any response handler calls notifyData.
     */
    public void initRecyclerView() {
        active_vote_comment_adapter = new ActivesVoteCommentAdapter();
        rec_vote_comment.setRefreshLoadMoreListener(this);
        rec_vote_comment.setOrientation(LinearLayoutManager.VERTICAL);
        rec_vote_comment.setAdapter(active_vote_comment_adapter);
    }

    /**
     * Copies the intent's activity id and position into the static fields when the id extra is
     * present. A missing position extra keeps the current static value.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("activeId")) {
            activeid = intent.getStringExtra("activeId");
            myActivitiesPosition = intent.getIntExtra("myActivitiesPosition", myActivitiesPosition);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities_vote);
        ButterKnife.bind(this);
        // Extras are read before initVoteData because that request uses activeid. initRecyclerView
        // also runs before it, so the adapter exists when the answer arrives. The toolbar is
        // skipped when the unit-testing flag is set.
        readIntentExtras();
        if (!BaseApplication.getApplication().UNIT_TESTING) {
            initToolbar();
        }
        steOnEditorActionListener();
        initRecyclerView();
        initVoteData();
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Events without a response type are ignored. Data responses are routed by bean class,
        // while comment-send and praise results are routed by their endpoint. Each check is
        // separate, so one event can reach more than one handler.
        if (event.getResponseType() != null) {
            // 处理投票数据
            if (event.getBeanClass() == AvctivitesVoteListRes.class) {
                handleData(event);
            }
            // 处理投票结果
            if (event.getBeanClass() == ActivitiesVoteResultRes.class) {
                handleoteResultData(event);
            }
            // 处理评论列表数据
            if (event.getBeanClass() == CommentRes.class) {
                handCommentListData(event);
            }
            // 处理评论数据
            if ("https://core.example/api/v1/coment/send".equals(event.getApi())) {
                handCommentData(event);
            }
            // 处理点赞数据
            if ("https://core.example/api/v1/coment/praise".equals(event.getApi())) {
                handDiggData(event);
            }
        }
    }

    /**
     * 键盘完成键的监听
     */
    private void steOnEditorActionListener() {
        // Watches layout changes to tell when the keyboard opens or closes, and makes the
        // keyboard's send action or the Enter key send the comment.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts false, so a first layout pass with the keyboard closed resets nothing.
            private boolean keyboardShown;

            @Override
            public void onGlobalLayout() {
                // The height gap between the window root and rootView is used to judge whether the
                // keyboard is open. A gap of 200 or less is treated as closed, and the reply state
                // is reset when the keyboard goes from shown to hidden with nothing typed, so a
                // typed comment stays for the send button.
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                if (heightDiff <= 200) {
                    // 隐藏键盘的处理
                    if (keyboardShown && edit_vote_text.length() == 0) {
                        edit_vote_text.setText("");
                        edit_vote_text.setHint("说点什么吧~");
                        replyId = "";
                    }
                    keyboardShown = false;
                } else {
                    keyboardShown = true;
                }
            }
        });
        edit_vote_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView arg0, int actionId, KeyEvent event) {
                // The send action or an Enter key event is consumed even when the text is blank.
                // Other actions return false so that the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (!"".equals(edit_vote_text.getText().toString().trim())) {
                        sendComment(edit_vote_text.getText().toString().trim());
                        closeKeybord(edit_vote_text, ActivitiesVoteActivity.this);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    // 发送评论
    private void sendComment(String content) {
        // Sends the text together with the current replyId, which is empty unless a reply was
        // started. The result is routed back by the comment-send endpoint.
        ApiClient.getInstance(this).sendComment(ActivitiesVoteActivity.class, activeid, COMMENTFROM, content, replyId);
    }

    // 发送点赞
    private void sendDigg(String commentId, String from) {
        // Praise of a comment and praise of the activity both go through this call; only the id
        // and the source tag differ.
        ApiClient.getInstance(this).praiseComment(this, ActivitiesVoteActivity.class, commentId, from);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 0, which replaces the list in handCommentListData.
        pageNo = 0;
        initComment(pageNo);
    }

    @Override
    public void onLoadMore() {
        // Load-more waits until the first page has arrived, since pageNo is still 0 before that.
        if (pageNo != 0) initComment(pageNo);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Page end and pause are reported under the same page name that onResume uses for page
        // start.
        MobclickAgent.onPageEnd("ActivitiesVoteActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The extras are re-read on every resume so that later praise updates go to this screen's
        // list position.
        readIntentExtras();
        MobclickAgent.onPageStart("ActivitiesVoteActivity");
        MobclickAgent.onResume(this);
    }
}
