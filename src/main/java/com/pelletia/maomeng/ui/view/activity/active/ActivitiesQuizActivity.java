/*
 * Shows one quiz with its options and comment thread, and lets the user pick options, submit a
 * vote, like the quiz or a comment, and post or reply to comments. Each action only sends a
 * request through ApiClient. Replies come back as NetEvents to onEventMainThread, which routes
 * each one by bean class or API address to a handler. The handlers update the two shared models,
 * quizDataRes and commentRes, and hand both to the adapter with notifyData. Loading runs in order:
 * the quiz detail comes first, then page 0 of the comments is requested, and pageNo counts the
 * pages loaded so far.
 */
package com.pelletia.maomeng.ui.view.activity.active;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.ActivitesVote;
import com.pelletia.maomeng.domain.bean.AvctivitesQuizData;
import com.pelletia.maomeng.domain.bean.Comment;
import com.pelletia.maomeng.domain.bean.ListComment;
import com.pelletia.maomeng.domain.response.ActivitiesQuizResultRes;
import com.pelletia.maomeng.domain.response.AvctivitesQuizListRes;
import com.pelletia.maomeng.domain.response.CommentRes;
import com.pelletia.maomeng.ui.adpter.ActivesQuizCommentAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.fragment.ActionFragment;
import com.pelletia.maomeng.ui.weidgt.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 竞猜详情
 */

public class ActivitiesQuizActivity extends BaseActivity implements RefreshRecyclerView.RefreshLoadMoreListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rec_quiz_comment)
    RefreshRecyclerView rec_quiz_comment;
    @Bind(R.id.edit_quiz_text)
    EditText edit_quiz_text;
    @Bind(R.id.rootView)
    RelativeLayout rootView;
    /**
     * Set by gotoActivitiesQuizActivity and also passed as Intent extras; each quiz screen
     * restores its own id from its Intent in onCreate and onResume.
     */
    private static String activeid;
    /**
     * Holds the comment thread. It is replaced on page 0 and appended to on later pages. Every
     * access goes through getData().get(0), so the data is read from the first element only.
     */
    private CommentRes commentRes = new CommentRes();
    private ActivesQuizCommentAdapter activites_quiz_adapter;
    /**
     * The quiz on screen, replaced when the detail reply arrives. The selectors in its first data
     * entry carry the selection flags that the click callbacks toggle.
     */
    private AvctivitesQuizListRes quizDataRes = new AvctivitesQuizListRes();
    @Bind(R.id.button_comment_send)
    Button button_comment_send;
    /**
     * Positions of the picked options, kept in step with selectId below, which holds the same
     * options' select ids. selectId is what gets submitted.
     */
    private List<Integer> haschoosede = new ArrayList<Integer>();
    private List<String> selectId = new ArrayList<String>();
    /**
     * How many options may be picked, set from the quiz's select type in handleData. A value of 1
     * sends onQuizClick down the single-choice path.
     */
    private int canchooseNum;
    /**
     * Compared with the quiz's isEnd value; on a match the confirm button is hidden.
     */
    private String ISEND = "Y";
    /**
     * Result code that handleoteResultData answers with a dialog instead of a toast.
     */
    private int NOINTEGRATION = 1019;
    /**
     * Source tag sent with comments, with comment-list requests and with likes on the quiz itself.
     * ITEMFROM tags likes on a single comment instead.
     */
    private String COMMENTFROM = "as";
    private String ITEMFROM = "asc";
    private String replyId = "";// 被回复人id
    private static int myActivitiesPosition;// 列表往回传的 位置
    private int diggPosition;// 评论里 我点赞的 位置，-1 表示给竞猜本身点赞
    /**
     * The next comment page to request. It is reset to 0 for a full reload and raised by one after
     * each successful list reply.
     */
    private int pageNo = 0;// 页码

    /**
     * Hides the soft keyboard attached to the given field's window; it is called after a comment
     * is sent.
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * @param activitiesPosition
     * @des 1.列表传递过来的 ID
     */
    public static void gotoActivitiesQuizActivity(Context context, String ID,
                                                  int activitiesPosition) {
        // The list position travels with the screen so that like and comment counts can be sent
        // back to that list row through ActionFragment.refreshItem.
        Intent intent = new Intent();
        intent.setClass(context, ActivitiesQuizActivity.class);
        intent.putExtra("activeId", ID);
        intent.putExtra("myActivitiesPosition", activitiesPosition);
        context.startActivity(intent);
        activeid = ID;
        myActivitiesPosition = activitiesPosition;
    }

    @OnClick({R.id.button_comment_send})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.button_comment_send:
                // Blank or whitespace-only text sends nothing. The trimmed text is what gets
                // posted, along with replyId if a reply was started.
                if (!"".equals(edit_quiz_text.getText().toString().trim())) {
                    //send
                    sendComment(edit_quiz_text.getText().toString().trim());
                    closeKeybord(edit_quiz_text, this);
                }

                break;
        }
    }

    /**
     * @des 2.监听
     */
    private void OnItemClickListener() {
        // Runs again on each quiz detail reply, after handleData has recreated the adapter, so the
        // new adapter also gets these callbacks.
        activites_quiz_adapter.setOnItemClickListener(new ActivesQuizCommentAdapter.OnItemClick() {
            @Override
            public void onreplyClick(int position) {
                edit_quiz_text.setText("");
                // replyId is passed with the next comment. It is cleared again when a send
                // succeeds or the keyboard hides with nothing typed.
                replyId = commentRes.getData().get(0).getComments().get(position).getMemberId();
                edit_quiz_text.setHint("回复" + commentRes.getData().get(0).getComments().get(position).getMemberName() + ":");
                edit_quiz_text.requestFocus();
                // Focus is requested before showing the keyboard so that the input goes to this
                // field.
                InputMethodManager imm = (InputMethodManager) edit_quiz_text.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edit_quiz_text, 0);
            }

            @Override
            public void onConfirmClick(int position) {
                //1.回传选的 所 有的key
                String key = "";
                // Joins the selected ids with '|' and drops the trailing separator; for example,
                // ids a and b give "a|b".
                for (int i = 0; i < selectId.size(); i++)
                    key += selectId.get(i) + "|";
                ApiClient.getInstance(ActivitiesQuizActivity.this).quizActive(ActivitiesQuizActivity.this, ActivitiesQuizActivity.class, activeid, key.substring(0, key.length() - 1));
            }

            @Override
            public void onQuizClick(int position) {
                // Single choice: picking a new option clears the old one, so at most one position
                // and one id stay in the lists. For example, with option 0 picked, tapping 2
                // unselects 0, clears both lists and then records 2.
                if (canchooseNum == 1) {
                    // 这种样式只有是否选中一种
                    if (quizDataRes.getData().get(0).getSelectors().get(position).getSelect()) {
                        quizDataRes.getData().get(0).getSelectors().get(position).setSelect(false);
                        haschoosede.remove(Integer.valueOf(position));
                        selectId.remove(quizDataRes.getData().get(0).getSelectors().get(position).getSelectId());
                    } else {
                        if (haschoosede.size() != 0) {
                            quizDataRes.getData().get(0).getSelectors().get(haschoosede.get(0)).setSelect(false);
                            selectId.clear();
                        }
                        haschoosede.clear();
                        haschoosede.add(position);
                        quizDataRes.getData().get(0).getSelectors().get(position).setSelect(true);
                        selectId.add(quizDataRes.getData().get(0).getSelectors().get(position).getSelectId());
                    }
                } else {
                    // 这种就是多个可选 z中选可选
                    if (quizDataRes.getData().get(0).getSelectors().get(position).getSelect()) {
                        quizDataRes.getData().get(0).getSelectors().get(position).setSelect(false);
                        // 改样式
                        haschoosede.remove(Integer.valueOf(position));
                        selectId.remove(quizDataRes.getData().get(0).getSelectors().get(position).getSelectId());
                    } else {
                        // Multiple choice: a new option is added only while fewer than
                        // canchooseNum are picked. A tap at the limit on an unpicked option
                        // changes nothing.
                        if (selectId.size() < canchooseNum) {
                            //即每一个点击都是加入
                            quizDataRes.getData().get(0).getSelectors().get(position).setCanChoose(true);
                            quizDataRes.getData().get(0).getSelectors().get(position).setSelect(true);
                            haschoosede.add(position);
                            selectId.add(quizDataRes.getData().get(0).getSelectors().get(position).getSelectId());
                        }
                    }

                    // At the limit, only the picked options keep canChoose true and all others are
                    // set to false. Below the limit, every option is choosable again. For example,
                    // with canchooseNum 2 and options 1 and 3 picked, only 1 and 3 stay choosable.
                    if (selectId.size() == canchooseNum) {
                        for (int i = 0; i < quizDataRes.getData().get(0).getSelectors().size(); i++)
                            quizDataRes.getData().get(0).getSelectors().get(i).setCanChoose(false);
                        for (int i = 0; i < haschoosede.size(); i++)
                            quizDataRes.getData().get(0).getSelectors().get(haschoosede.get(i)).setCanChoose(true);
                    } else {
                        for (int i = 0; i < quizDataRes.getData().get(0).getSelectors().size(); i++)
                            quizDataRes.getData().get(0).getSelectors().get(i).setCanChoose(true);
                    }
                }

                // Confirm is enabled exactly when at least one option is picked.
                if (selectId.size() == 0) {
                    quizDataRes.getData().get(0).setConfirmClick(false);
                } else {
                    quizDataRes.getData().get(0).setConfirmClick(true);
                }
                activites_quiz_adapter.notifyData(commentRes, quizDataRes);
            }

            /**
             * @param position
             * @des 给竞猜本身点赞
             */
            @Override
            public void activitiesDiggClick(int position) {
                // Sends a like only when the quiz isn't already liked. A diggPosition of -1 tells
                // handDiggData to update the quiz rather than a comment.
                if (!quizDataRes.getData().get(0).getFromPraise()) {
                    diggPosition = -1;
                    sendDigg(activeid, COMMENTFROM);
                }
            }

            /**
             * @param position
             * @des 给评论点赞
             */
            @Override
            public void itemDiggClick(int position) {
                // Same guard for a comment. The position is kept so the reply can mark that
                // comment and raise its count.
                if (!commentRes.getData().get(0).getComments().get(position).getPraise()) {
                    diggPosition = position;
                    sendDigg(commentRes.getData().get(0).getComments().get(position).getCommentId(), ITEMFROM);
                }
            }

        });
    }

    /**
     * @param text
     * @des 3.发表评论
     */
    private void sendComment(String text) {
        // replyId is empty for a plain comment; the server's reply arrives in handCommentData.
        ApiClient.getInstance(ActivitiesQuizActivity.this).sendComment(ActivitiesQuizActivity.class, activeid, COMMENTFROM, text, replyId);
    }

    public ActivitiesQuizActivity() {
        pageName = "竞猜详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities_quiz);
        ButterKnife.bind(this);
        // The extras are read before any request because initQuizData and initComment both send
        // activeid.
        readIntentExtras();
        initToolbar();
        //1. 对edit text
        steOnEditorActionListener();
        // The adapter must exist before any reply reaches it; handleData later replaces it with a
        // new one.
        initRecyclerView();
        //2.网络获取竞猜详情
        initQuizData();
    }

    /**
     * Without an activeId extra, the static values are left unchanged. The position falls back to
     * the current static value when its own extra is absent.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("activeId")) {
            activeid = intent.getStringExtra("activeId");
            myActivitiesPosition = intent.getIntExtra("myActivitiesPosition", myActivitiesPosition);
        }
    }

    private void initQuizData() {
        // 1.初始化竞猜
        ApiClient.getInstance(ActivitiesQuizActivity.this).getQuizDetail(ActivitiesQuizActivity.class, activeid);
    }

    /**
     * @param commentPage
     * @des 评论 3.获取评论
     */
    private void initComment(int commentPage) {
        ApiClient.getInstance(ActivitiesQuizActivity.this).getComments(ActivitiesQuizActivity.class, activeid, COMMENTFROM, commentPage);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // The action bar title is hidden, and the back icon finishes the screen.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void steOnEditorActionListener() {
        edit_quiz_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // Both the IME send action and a hardware Enter key post the comment. keyEvent can
                // be null for IME actions, hence the null check. The event is consumed even when
                // the text is blank.
                if (actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (!"".equals(edit_quiz_text.getText().toString().trim())) {
                        sendComment(edit_quiz_text.getText().toString().trim());
                        closeKeybord(edit_quiz_text, ActivitiesQuizActivity.this);
                    }
                    handled = true;
                }

                return handled;
            }
        });
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean keyboardShown;

            @Override
            public void onGlobalLayout() {
                // A height gap of 200 px or less is taken as "keyboard hidden". The reply target
                // is then reset, so the next send is a plain comment. The reset happens only
                // when the keyboard goes from shown to hidden with nothing typed, so a typed
                // comment stays for the send button.
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                if (heightDiff <= 200) {
                    //键盘已隐藏
                    if (keyboardShown && edit_quiz_text.length() == 0) {
                        edit_quiz_text.setText("");
                        edit_quiz_text.setHint("说点什么吧~");
                        replyId = "";
                    }
                    keyboardShown = false;
                } else {
                    keyboardShown = true;
                }
            }
        });
    }

    /**
     * This activity is the refresh and load-more listener, so pulling the list calls onRefresh and
     * onLoadMore.
     */
    public void initRecyclerView() {
        activites_quiz_adapter = new ActivesQuizCommentAdapter();
        rec_quiz_comment.setRefreshLoadMoreListener(this);
        rec_quiz_comment.setOrientation(LinearLayoutManager.VERTICAL);
        rec_quiz_comment.setAdapter(activites_quiz_adapter);

    }

    /**
     * @param event
     * @des 初始化 竞猜
     */
    private void handleData(NetEvent event) {
        // Handles the quiz detail reply. It sets canchooseNum from the select type, rebuilds the
        // adapter, decides whether confirm is shown and starts loading comments.
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> klazz) {
                AvctivitesQuizListRes userActivityDetailRes = (AvctivitesQuizListRes) result;
                if (userActivityDetailRes.getCode() == NetResponseType.SUCCESS) {
//                    1 单选
//                    2 复选-中选
//                    3 复选-中选
//                    4 复选-中选
//                    5 复选-中选
//                    6 复选-中选
                    switch (userActivityDetailRes.getData().get(0).getSelectType()) {
                        // The select type letters map to how many options may be picked, from O
                        // giving 1 through S giving 6. Any other value leaves canchooseNum
                        // unchanged.
                        case "O":
                            canchooseNum = 1;
                            break;
                        case "T":
                            canchooseNum = 2;
                            break;
                        case "H":
                            canchooseNum = 3;
                            break;
                        case "F":
                            canchooseNum = 4;
                            break;
                        case "V":
                            canchooseNum = 5;
                            break;
                        case "S":
                            canchooseNum = 6;
                            break;
                    }
                    // A fresh adapter drops any state left from an earlier reply;
                    // OnItemClickListener below attaches its callbacks again.
                    activites_quiz_adapter = new ActivesQuizCommentAdapter();
                    rec_quiz_comment.setAdapter(activites_quiz_adapter);
                    quizDataRes = userActivityDetailRes;
                    // Confirm is shown by default. It is hidden if the user has already voted or,
                    // further down, if the quiz has ended.
                    quizDataRes.getData().get(0).setConfirmShow(true);
                    if (quizDataRes.getData().get(0).getVote()) {
                        quizDataRes.getData().get(0).setConfirmShow(false);
                        quizDataRes.getData().get(0).setIsFist(false);
                    }

                    // An extra selector entry is appended after the real options. The vote-result
                    // handler appends the same kind of entry after it replaces the options.
                    quizDataRes.getData().get(0).getSelectors().add(new ActivitesVote(false, 10001));

                    if (ISEND.equals(quizDataRes.getData().get(0).getIsEnd())) {
                        quizDataRes.getData().get(0).setConfirmShow(false);
                    }
                    OnItemClickListener();
                    //初始化评论
                    pageNo = 0;
                    // Comments are requested only after the quiz model is in place, because
                    // handCommentListData writes counts into quizDataRes.
                    initComment(pageNo);
                } else
                    ToastUtils.showShort(userActivityDetailRes.getMessage());
            }
        }.dataSeparate(ActivitiesQuizActivity.this, event);
    }

    /**
     * @param event
     * @des 竞猜 结果
     */
    private void handleoteResultData(NetEvent event) {
        // On success, the options are replaced with the returned result list, the quiz is marked
        // as voted and confirm is hidden.
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> klazz) {
                ActivitiesQuizResultRes userActivityDetailRes = (ActivitiesQuizResultRes) result;
                if (userActivityDetailRes.getCode() == NetResponseType.SUCCESS) {
                    quizDataRes.getData().get(0).setConfirmShow(false);
                    quizDataRes.getData().get(0).getSelectors().clear();
                    quizDataRes.getData().get(0).getSelectors().addAll(userActivityDetailRes.getData());
                    quizDataRes.getData().get(0).setVote(true);
                    quizDataRes.getData().get(0).setIsFist(true);
                    // The total grows by useNum for each picked option. For example, a total of
                    // 100 with useNum 10 and 2 picks gives 120.
                    quizDataRes.getData().get(0).setTotalNum(quizDataRes.getData().get(0).getTotalNum() + quizDataRes.getData().get(0).getUseNum() * selectId.size());
                    quizDataRes.getData().get(0).getSelectors().add(new ActivitesVote(false, 10001));
                    activites_quiz_adapter.notifyData(commentRes, quizDataRes);
                } else if (userActivityDetailRes.getCode() == NOINTEGRATION) {
                    // This code gets a dialog with one confirm button whose callback does nothing.
                    // Any other failure shows the server message as a toast.
                    new MaterialDialog.Builder(ActivitiesQuizActivity.this)
                            .content("猫粮不足")
                            .positiveText("确认")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, DialogAction which) {
                                }
                            })
                            .show();
                } else
                    ToastUtils.showShort(userActivityDetailRes.getMessage());
            }
        }.dataSeparate(ActivitiesQuizActivity.this, event);
    }

    /**
     * @param event
     * @des 评论 列表
     */
    private void handCommentListData(NetEvent event) {
        // Page 0 replaces the whole thread, copies the comment count, like count and liked flag
        // into the quiz model, and reports them to the list row; later pages append their
        // comments. pageNo rises only on success, so a failed page is requested again the next
        // time.
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> klazz) {
                CommentRes commentResOne = (CommentRes) result;
                if (commentResOne.getCode() == NetResponseType.SUCCESS) {
                    if (pageNo == 0) {
                        //重置
                        commentRes = commentResOne;
                        quizDataRes.getData().get(0).setCommentCount(commentRes.getData().get(0).getCommentCount());
                        quizDataRes.getData().get(0).setPraiseCount(commentRes.getData().get(0).getPraiseCount());
                        quizDataRes.getData().get(0).setFromPraise(commentRes.getData().get(0).getFromPraise());
                        // 把点赞数和评论数回传给列表
                        ActionFragment.refreshItem(myActivitiesPosition, commentResOne.getData().get(0).getPraiseCount(), commentResOne.getData().get(0).getCommentCount(), quizDataRes.getData().get(0).getFromPraise());

                    } else {
                        // An empty later page appends nothing and does not call
                        // setLoadMoreCompleted.
                        if (commentResOne.getData().get(0).getComments().size() != 0) {
                            commentRes.getData().get(0).getComments().addAll(commentResOne.getData().get(0).getComments());
                            rec_quiz_comment.setLoadMoreCompleted();
                        }
                    }
                    // The refresh indicator is stopped for every successful reply, whatever the
                    // page.
                    rec_quiz_comment.stopRefresh();
                    activites_quiz_adapter.notifyData(commentRes, quizDataRes);
                    pageNo++;
                } else
                    ToastUtils.showShort(commentResOne.getMessage());
            }
        }.dataSeparate(ActivitiesQuizActivity.this, event);
    }

    /**
     * @param key
     * @des 点赞
     */
    private void sendDigg(String key, String diggfrom) {
        // key is either the quiz id with COMMENTFROM or a comment id with ITEMFROM. diggPosition
        // must be set before the call because handDiggData reads it.
        ApiClient.getInstance(ActivitiesQuizActivity.this).praiseComment(ActivitiesQuizActivity.this, ActivitiesQuizActivity.class, key, diggfrom);
    }

    /**
     * @param event
     * @des 发评论
     */
    private void handCommentData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> klazz) {
                CommonResponse diggRes = (CommonResponse) result;
                // A successful send clears the field, the hint and the reply target. It then
                // reloads comments from page 0 so the new comment appears with fresh counts.
                if (diggRes.getCode() == NetResponseType.SUCCESS) {
                    edit_quiz_text.setText("");
                    edit_quiz_text.setHint("说点什么吧~");
                    replyId = "";
                    pageNo = 0;
                    initComment(pageNo);
                }
            }
        }.dataSeparate(ActivitiesQuizActivity.this, event);
    }

    /**
     * @param event
     * @des 点赞 结果
     */
    private void handDiggData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> klazz) {
                CommonResponse diggRes = (CommonResponse) result;
                if (diggRes.getCode() == NetResponseType.SUCCESS) {
                    // Updates locally without a reload. Either the liked comment gets its flag set
                    // and its count raised by one, or the quiz does and its new count is sent back
                    // to the list row.
                    if (diggPosition != -1) {
                        commentRes.getData().get(0).getComments().get(diggPosition).setPraise(true);
                        commentRes.getData().get(0).getComments().get(diggPosition).setMemberPraise(commentRes.getData().get(0).getComments().get(diggPosition).getMemberPraise() + 1);
                    } else {
                        quizDataRes.getData().get(0).setFromPraise(true);
                        quizDataRes.getData().get(0).setPraiseCount(quizDataRes.getData().get(0).getPraiseCount() + 1);
                        ActionFragment.refreshItem(myActivitiesPosition, quizDataRes.getData().get(0).getPraiseCount(), commentRes.getData().get(0).getCommentCount(), quizDataRes.getData().get(0).getFromPraise());
                    }
                    activites_quiz_adapter.notifyData(commentRes, quizDataRes);

                }
            }
        }.dataSeparate(ActivitiesQuizActivity.this, event);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Quiz detail, vote result and comment list replies are matched by bean class. Comment
        // send and like replies are matched by API address, and their handlers read a
        // CommonResponse.
        if (event.getResponseType() != null) {
            if (event.getBeanClass() == AvctivitesQuizListRes.class) {
                handleData(event);
            }
            if (event.getBeanClass() == ActivitiesQuizResultRes.class) {
                handleoteResultData(event);
            }
            if (event.getBeanClass() == CommentRes.class) {
                handCommentListData(event);
            }
            if ("https://core.example/api/v1/coment/send".equals(event.getApi())) {
                handCommentData(event);
            }
            if ("https://core.example/api/v1/coment/praise".equals(event.getApi())) {
                handDiggData(event);
            }
        }
    }

    /**
     * @des 下拉
     */
    @Override
    public void onRefresh() {
        // Pulling down reloads comments from the first page.
        pageNo = 0;
        initComment(pageNo);
    }

    /**
     * @des 上拉
     */
    @Override
    public void onLoadMore() {
        // Load more waits until page 0 has arrived; before that pageNo is 0 and nothing is
        // requested.
        if (pageNo != 0)
            initComment(pageNo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the extras again here restores activeid when coming back from another quiz
        // screen that changed the static field.
        readIntentExtras();
        // The page start and resume calls here pair with the page end and pause calls in onPause
        // for analytics.
        MobclickAgent.onPageStart("ActivitiesQuizActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ActivitiesQuizActivity");
        MobclickAgent.onPause(this);
    }
}
