/*
 * Shows one campus activity in a list header above its comment list. From that screen the user can
 * like it, enroll or vote, share it, review it as an admin, resubmit it, and reply to or delete
 * comments. onCreate builds the views and then initData wires the listeners and starts two
 * asynchronous requests. actInfo replaces activeContent and calls setData, which renders the
 * header and decides the look and behaviour of the vote button through enrollStatus. newsActList
 * parses one page of comments into actComments, the list the adapter shows. Reply state (parentId,
 * newsId, to_replay_uid, comment_position) is written on a comment tap and read when send is
 * pressed.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.avoscloud.chat.ui.activity.ImageBrowserActivity;
import com.avoscloud.chat.ui.view.EmotionEditText;
import com.pelletia.maomeng.adapter.AcCommentListAdapter;
import com.pelletia.maomeng.bean.ActChildComment;
import com.pelletia.maomeng.bean.ActComment;
import com.pelletia.maomeng.bean.ActiveContent;
import com.pelletia.maomeng.bean.GoodUser;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.XListView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.view.ActionSheetDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses members this class does not declare (onClick dispatch through super.onClick, rl_header and
 * context), so they come from BaseActivity.
 */
public class FoundActiveDetailActivity extends BaseActivity {

    private LayoutInflater inflater;
    private ActiveContent activeContent;
    /**
     * Index into actComments of the comment being replied to; comments() appends the server's new
     * reply to the child list at this index.
     */
    public int comment_position;
    /**
     * Taken from the "act_id" intent extra and sent with every detail, comment, like, enroll and
     * review request.
     */
    public String actId;
    /**
     * Set to "0" whenever a reply target is chosen from the list, and sent as parent_id by
     * comments().
     */
    public String parentId;
    /**
     * Id of the top-level comment being replied to, sent as news_id.
     */
    public String newsId;
    /**
     * Sender id of the comment being replied to, sent as uid.
     */
    public String to_replay_uid;
    private RelativeLayout comment, like;
    private LinearLayout back;
    private RelativeLayout share;
    private RelativeLayout submit_second;
    /**
     * The single action button whose drawable and clickability setData chooses; a tap is routed by
     * enrollStatus.
     */
    public ImageButton vote;
    private TextView university, club, creater, check_vote;
    private TextView title, adress, time, number, money, text_like;
    public Button master_agree, master_disagree, sendBtn, turnToAudioBtn;
    private RelativeLayout enrolled_layout;
    private TextView enrolled, ac_detail;
    private LinearLayout master_check, actImgLayout, buttom_linear_layout;
    // Header view of the comment list holding the activity details
    private View headView;
    private ImageView img_like, btn_go;
    public EmotionEditText textEdit;
    private XListView list_comment;
    private AcCommentListAdapter commentAdapter;
    /**
     * The same list object is handed to the adapter at construction and again through
     * setActComment, so clearing it and notifying the adapter empties the visible list.
     */
    private List<ActComment> actComments = new ArrayList<ActComment>();
    // Comments of the page currently being loaded
    private List<ActComment> tempActComments = new ArrayList<ActComment>();
    /**
     * 1-based number of the comment page last requested; refresh, review and comment upload reset
     * it to 1.
     */
    private int page;
    /**
     * Value of enrollStatus under which a vote button tap opens the voting screen.
     */
    public static final int GOVOTE = 1;
    /**
     * Value of enrollStatus under which a vote button tap posts an enrollment.
     */
    public static final int GOENROLL = 2;
    private FinalBitmap fb;
    private WebView detail_web;
    private RelativeLayout buttom_layout;
    /**
     * Picture entries split from activeContent.pic by setData.
     */
    private String[] imgList;
    private RelativeLayout goClub;
    public RelativeLayout send_comment_layout;
    /**
     * Starts as GOENROLL in initData; setData switches it to GOVOTE only while voting is open.
     */
    private int enrollStatus;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the comment upload started by the comment button. A successful return
        // reloads the comments from page 1.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Clearing first stops the fresh page 1 from being appended after comments
                    // already shown.
                    actComments.clear();
                    commentAdapter.notifyDataSetChanged();
                    page = 1;
                    newsActList(actId, page);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window instead of resizing it, so the focused reply input stays in
        // view when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_ac_detail);
        inflater = LayoutInflater.from(this);
        // initView must run first, because initData registers listeners on and reads from the
        // views it looks up.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the details whenever the screen resumes, so statuses changed on other screens
        // show up. Because onResume follows onCreate, the first launch sends the detail request
        // twice.
        actInfo(actId);
    }

    private void initView() {
        // Inflated without a parent; initData adds it as a list header. Its child views are
        // therefore found through headView, not through the activity's findViewById.
        headView = inflater.inflate(R.layout.ac_comment_list_head, null);
        rl_header.setVisibility(View.GONE);
        View view1 = findViewById(R.id.view1);
        view1.setVisibility(View.GONE);
        sendBtn = (Button) findViewById(R.id.sendBtn);
        turnToAudioBtn = (Button) findViewById(R.id.turnToAudioBtn);
        // Only the text send button is used on this screen; the audio toggle is hidden.
        turnToAudioBtn.setVisibility(View.GONE);
        sendBtn.setVisibility(View.VISIBLE);
        textEdit = (EmotionEditText) findViewById(R.id.textEdit);
        send_comment_layout = (RelativeLayout) findViewById(R.id.send_comment_layout);
        list_comment = (XListView) findViewById(R.id.list_comment);
        share = (RelativeLayout) findViewById(R.id.share);
        comment = (RelativeLayout) findViewById(R.id.comment);
        like = (RelativeLayout) findViewById(R.id.like);
        master_check = (LinearLayout) findViewById(R.id.master_check);
        buttom_linear_layout = (LinearLayout) findViewById(R.id.linear_layout);
        text_like = (TextView) findViewById(R.id.text_like);
        img_like = (ImageView) findViewById(R.id.img_like);
        master_agree = (Button) findViewById(R.id.master_agree);
        master_disagree = (Button) findViewById(R.id.master_disagree);
        back = (LinearLayout) findViewById(R.id.go_back);
        submit_second = (RelativeLayout) findViewById(R.id.submit_second);
        buttom_layout = (RelativeLayout) findViewById(R.id.buttom_layout);
        // These views live in the header layout, so they are looked up inside headView.
        detail_web = (WebView) headView.findViewById(R.id.detail_web);
        btn_go = (ImageView) headView.findViewById(R.id.btn_go);
        actImgLayout = (LinearLayout) headView.findViewById(R.id.act_img_layout);
        check_vote = (TextView) headView.findViewById(R.id.check_vote);
        vote = (ImageButton) headView.findViewById(R.id.vote);
        money = (TextView) headView.findViewById(R.id.money);
        enrolled_layout = (RelativeLayout) headView.findViewById(R.id.enrolled_layout);
        goClub = (RelativeLayout) headView.findViewById(R.id.layout2);
        ac_detail = (TextView) headView.findViewById(R.id.ac_detail);
        enrolled = (TextView) headView.findViewById(R.id.enrolled);
        university = (TextView) headView.findViewById(R.id.university);
        club = (TextView) headView.findViewById(R.id.club);
        creater = (TextView) headView.findViewById(R.id.creater);
        title = (TextView) headView.findViewById(R.id.title);
        adress = (TextView) headView.findViewById(R.id.adress);
        time = (TextView) headView.findViewById(R.id.time);
        number = (TextView) headView.findViewById(R.id.number);

        // Every click listener is this activity; onClick dispatches on the view id.
        submit_second.setOnClickListener(this);
        back.setOnClickListener(this);
        master_agree.setOnClickListener(this);
        master_disagree.setOnClickListener(this);
        check_vote.setOnClickListener(this);
        enrolled.setOnClickListener(this);
        vote.setOnClickListener(this);
        enrolled_layout.setOnClickListener(this);
        goClub.setOnClickListener(this);
        share.setOnClickListener(this);
        comment.setOnClickListener(this);
        like.setOnClickListener(this);
        // The admin approve/refuse bar stays hidden until setData finds a pending activity and
        // is_admin equal to "1".
        master_check.setVisibility(View.GONE);
    }

    private void initData() {
        page = 1;
        enrollStatus = GOENROLL;
        // Image loader used by setData to fill the picture views asynchronously.
        fb = FinalBitmap.create(this);
        comment_position = 0;
        // Null when the starting intent carries no "act_id" extra; it is then sent as-is with
        // every request.
        actId = getIntent().getStringExtra("act_id");
        activeContent = new ActiveContent();
        commentAdapter = new AcCommentListAdapter(this, actComments, this);
        // Both requests are asynchronous, so the header and the first comment page can arrive in
        // either order.
        actInfo(actId);
        newsActList(actId, 1);
        list_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, final int i, long l) {
                // The list rows are preceded by the list's own header and headView
                final int j = i - 2;
                // Positions 0 and 1 belong to the list's own header and headView. A tap on the
                // first comment gives i = 2 and j = 0. Taps on the headers, or at a position past
                // the last comment, fall outside the range and are ignored.
                if (j < 0 || j >= actComments.size()) {
                    return;
                }
                // Own comments can be deleted, others can be replied to
                if (actComments.get(j).getSender().equals(Applications.getInstance().getId())) {
                    new ActionSheetDialog(FoundActiveDetailActivity.this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                            .setTitle("删除我的评论")
                            .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // Passes the comment object so deleteComments can remove it by
                                    // identity when the server confirms.
                                    deleteComments(actComments.get(j).getId(), actComments.get(j));
                                }
                            }).show();
                } else {
                    // The reply bar is opened only when it is hidden. While it is open, tapping
                    // another comment keeps the earlier reply target.
                    if (send_comment_layout.getVisibility() == View.GONE || send_comment_layout.getVisibility() == View.INVISIBLE) {
                        send_comment_layout.setVisibility(View.VISIBLE);
                        textEdit.setHintTextColor(Color.GRAY);
                        textEdit.setHint("回复" + actComments.get(j).getSenderName() + ":");
                        parentId = "0";
                        newsId = actComments.get(j).getId();
                        textEdit.requestFocus();
                        to_replay_uid = actComments.get(j).getSender();
                        // Remembered so comments() can attach the server's returned reply to this
                        // row.
                        comment_position = j;
                    }
                }
            }
        });
        // The header is added before setAdapter, the order ListView requires on older Android
        // versions.
        list_comment.addHeaderView(headView);
        list_comment.setAdapter(commentAdapter);

        textEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus toggles the keyboard open. Losing focus hides the keyboard,
                // discards the draft and hides the reply bar.
                if (b) {
                    InputMethodManager imm = (InputMethodManager) FoundActiveDetailActivity.this
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    textEdit.setText("");
                    send_comment_layout.setVisibility(View.GONE);
                }
            }
        });

        list_comment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touching the list closes the reply input
                textEdit.clearFocus();
                return false;
            }
        });
        // Enables XListView's pull-up footer, which calls onLoadMore.
        list_comment.setPullLoadEnable(true);
        list_comment.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-down refresh: empties the list, refetches the details and reloads page 1.
                // Page 1 is passed explicitly, so resetting page after the call does not change
                // the request.
                actComments.clear();
                commentAdapter.notifyDataSetChanged();
                actInfo(actId);
                newsActList(actId, 1);
                page = 1;
            }

            @Override
            public void onLoadMore() {
                // Increments before the request; after the first load page is 1, so the next pull
                // asks for page 2.
                page++;
                newsActList(actId, page);
            }
        });
        sendBtn.setOnClickListener(this);
    }

    /**
     * Shows the activity details and sets the state of the vote/enroll button.
     *
     * @param activeContent
     */
    private void setData(ActiveContent activeContent) {
        // Server timestamps use this pattern. The two output formats show only month, day, hour
        // and minute.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format_start = new SimpleDateFormat("MM月dd号 HH:mm");
        SimpleDateFormat format_end = new SimpleDateFormat("MM月dd号 HH:mm");
        Date start = new Date();
        Date end = new Date();
        String timeStart = "";
        String timeEnd = "";
        // server_time is read as seconds since the epoch and scaled to milliseconds; for example,
        // 1500000000 becomes 1500000000000. It must parse as a whole number.
        Long timeTemp = Long.parseLong(activeContent.server_time) * 1000;
        Date nowDate = new Date(timeTemp);
        Date createDate = new Date();
        Date deadLineDate = new Date();
        // Parsing stops at the first bad field. Dates not parsed keep the device's current time
        // from new Date(), and timeStart and timeEnd stay empty, so the time line shows just the
        // separator.
        try {
            createDate = format.parse(activeContent.created);
            start = format.parse(activeContent.begin_time);
            end = format.parse(activeContent.end_time);
            timeStart = format_start.format(start);
            timeEnd = format_end.format(end);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // The review deadline is two days after creation
        Calendar nowTime = new GregorianCalendar();
        // For example, an activity created on a Monday at 10:00 gets a deadline of Wednesday at
        // 10:00, counted in the device's default time zone.
        nowTime.setTime(createDate);
        nowTime.add(Calendar.DATE, 2);
        deadLineDate = nowTime.getTime();
        // setData runs again on every resume and refresh, so the old picture views are removed
        // before new ones are added.
        actImgLayout.removeAllViews();
        // An empty pic gives no pictures; otherwise the string is split on commas. For example,
        // "a.jpg,null,b.jpg" yields three entries: the literal "null" is skipped and the other two
        // are shown.
        String str[] = activeContent.pic.equals("") ? new String[0] : activeContent.pic.split(",");
        imgList = str == null ? new String[0] : str;
        if (imgList != null) {
            for (int i = 0; i < imgList.length; i++) {
                if (!imgList[i].equals("null")) {
                    final String s;
                    // Entries without "http" are treated as paths and prefixed with Port.getImg;
                    // entries with it are used as they are.
                    if (!imgList[i].contains("http")) {
                        s = Port.getImg + imgList[i];
                    } else {
                        s = imgList[i];
                    }
                    ImageView imageView = new ImageView(this);
                    LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // Each picture is a square half as wide as the layout's current width; a
                    // layout 600 px wide gives 300 by 300 pictures. getWidth() is 0 before the
                    // layout has been measured.
                    lp.width = actImgLayout.getWidth() / 2;
                    lp.height = actImgLayout.getWidth() / 2;
                    lp.setMargins(15, 0, 0, 15);
                    imageView.setLayoutParams(lp);
                    actImgLayout.addView(imageView);
                    fb.display(imageView, s);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the image browser on this picture's full URL.
                            ImageBrowserActivity.go(context, "", s);
                        }
                    });
                }
            }
        }
        // is_sign "1" shows the liked icon; like() later flips this flag locally.
        if (activeContent.is_sign.equals("1")) {
            img_like.setBackgroundResource(R.drawable.liked);
        } else {
            img_like.setBackgroundResource(R.drawable.ac_like);
        }
        text_like.setText("赞(" + activeContent.sign_count + ")");
        enrolled.setText(activeContent.reality_ps_count);

        // The fee label is added only when alluse is not empty, so an empty value leaves the text
        // empty.
        if (!"".equals(activeContent.alluse)) {
            money.setText("所需经费:" + activeContent.alluse);
        } else {
            money.setText(activeContent.alluse);
        }

        // The HTML content is rendered in the header web view, and the same string is also set as
        // plain text on ac_detail.
        enableHTML5AppCache(activeContent.content);
        ac_detail.setText(activeContent.content);
        club.setText(activeContent.org_name);
        university.setText(activeContent.university);
        // For this one university value, the club arrow is hidden and the club row stops
        // responding to taps. Nothing here reverses that for a later value.
        if ("全国高校".equals(activeContent.university)) {
            btn_go.setVisibility(View.INVISIBLE);
            goClub.setClickable(false);
        }
        creater.setText(activeContent.ownername);
        title.setText(activeContent.title);
        adress.setText(activeContent.location);
        time.setText(timeStart + "----" + timeEnd);
        // A limit of "0" is shown as unlimited, and the enrollment code below never treats it as
        // full.
        if (activeContent.ps_count.equals("0")) {
            number.setText("限定人数: 不限");
        } else {
            number.setText("限定人数:" + activeContent.ps_count);
        }
        // Activities with is_use_money "1" go through review and voting, driven by owner_opinion,
        // vote_status and vote_result. Any other value goes straight to the enrollment logic in
        // the final else branch.
        if (activeContent.is_use_money.equals("1")) {
            // owner_opinion "-1": the review is pending. After the two-day deadline the button
            // shows the expired drawable. Before it, the owner loses the bottom bar, everyone sees
            // the checking drawable, and admins get the approve/refuse bar.
            if (activeContent.owner_opinion.equals("-1")) {
                enrolled_layout.setVisibility(View.GONE);
                buttom_linear_layout.setVisibility(View.GONE);
                if (deadLineDate.before(nowDate)) {
                    vote.setBackgroundResource(R.drawable.actshixiao);
                    vote.setClickable(false);
                } else {
                    if (activeContent.owner.equals(Applications.getInstance().getId())) {
                        buttom_layout.setVisibility(View.GONE);
                    }
                    vote.setBackgroundResource(R.drawable.checking);
                    vote.setClickable(false);
                    if (activeContent.is_admin.equals("1")) {
                        master_check.setVisibility(View.VISIBLE);
                    }
                }
            } else if (activeContent.owner_opinion.equals("0")) {
                if (activeContent.owner.equals(Applications.getInstance().getId())) {
                    if (nowDate.before(deadLineDate)) {
                        submit_second.setVisibility(View.VISIBLE);
                        vote.setBackgroundResource(R.drawable.refused);
                        vote.setClickable(false);
                    } else {
                        submit_second.setVisibility(View.GONE);
                        vote.setBackgroundResource(R.drawable.actshixiao);
                        vote.setClickable(false);
                    }
                } else {
                    submit_second.setVisibility(View.GONE);
                    vote.setBackgroundResource(R.drawable.refused);
                    vote.setClickable(false);
                }
                enrolled_layout.setVisibility(View.GONE);
                buttom_linear_layout.setVisibility(View.GONE);
            } else if (activeContent.owner_opinion.equals("1")) {
                if (activeContent.vote_status.equals("1")) {
                    vote.setBackgroundResource(R.drawable.vote);
                    vote.setClickable(true);
                    enrolled_layout.setVisibility(View.GONE);
                    enrollStatus = GOVOTE;

                } else if (activeContent.vote_status.equals("2")) {
                    // The vote passed: enrollment works as in the final else branch, and the link
                    // to the vote results is shown.
                    if (activeContent.vote_result.equals("1")) {
                        vote.setClickable(true);
                        vote.setBackgroundResource(R.drawable.enroll);
                        check_vote.setVisibility(View.VISIBLE);
                        if (activeContent.is_join.equals("1")) {
                            vote.setBackgroundResource(R.drawable.yibaoming);
                            vote.setClickable(false);
                        } else if (!"0".equals(activeContent.ps_count) && activeContent.ps_count.equals(activeContent.reality_ps_count)) {
                            vote.setBackgroundResource(R.drawable.renshuman);
                            vote.setClickable(false);
                        } else {
                            vote.setBackgroundResource(R.drawable.enroll);
                            vote.setClickable(true);
                            enrollStatus = GOENROLL;
                        }
                        // These time checks run after the enrollment choice and override it. If
                        // the start time has passed the button shows in-progress; if the end time
                        // has also passed, the later check wins and it shows over.
                        if (start.before(nowDate)) {
                            vote.setBackgroundResource(R.drawable.actjinxing);
                            vote.setClickable(false);
                        }
                        if (end.before(nowDate)) {
                            vote.setBackgroundResource(R.drawable.actover);
                            vote.setClickable(false);
                        }
                    } else if (activeContent.vote_result.equals("0")) {
                        check_vote.setVisibility(View.VISIBLE);
                        vote.setBackgroundResource(R.drawable.actshixiao);
                        vote.setClickable(false);
                        enrolled_layout.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Activities without the review flow use the same order: already joined, then full,
            // then open, and finally the start and end time overrides.
            if (activeContent.is_join.equals("1")) {
                vote.setBackgroundResource(R.drawable.yibaoming);
                vote.setClickable(false);
            } else if (!"0".equals(activeContent.ps_count) && activeContent.ps_count.equals(activeContent.reality_ps_count)) {
                vote.setBackgroundResource(R.drawable.renshuman);
                vote.setClickable(false);
            } else {
                enrollStatus = GOENROLL;
                vote.setBackgroundResource(R.drawable.enroll);
                vote.setClickable(true);
            }
            if (start.before(nowDate)) {
                vote.setBackgroundResource(R.drawable.actjinxing);
                vote.setClickable(false);
            }
            if (end.before(nowDate)) {
                vote.setBackgroundResource(R.drawable.actover);
                vote.setClickable(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Lets BaseActivity handle the ids it knows before this switch handles the screen's own.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.vote:
                // Only clickable button states reach here; setData sets enrollStatus so a tap
                // either opens voting or posts the enrollment.
                switch (enrollStatus) {
                    case GOVOTE:
                        Intent check_vote_intent = new Intent(FoundActiveDetailActivity.this, VoteActivity.class);
                        check_vote_intent.putExtra("act_id", actId);
                        startActivity(check_vote_intent);
                        break;
                    case GOENROLL:
                        goEnroll(actId);
                        break;
                    default:
                        break;
                }

                break;
            case R.id.check_vote:
                Intent check_vote_intent = new Intent(FoundActiveDetailActivity.this, VoteActivity.class);
                // Uses the id from the loaded details rather than actId from the intent.
                check_vote_intent.putExtra("act_id", activeContent.id);
                startActivity(check_vote_intent);
                break;
            case R.id.enrolled_layout:
                Intent intent_check_enroll = new Intent(FoundActiveDetailActivity.this, FoundActiveApplyPeopleActivity.class);
                intent_check_enroll.putExtra("act_id", actId);
                startActivity(intent_check_enroll);
                break;
            case R.id.enrolled:
                // With no one enrolled, a toast is shown instead of opening the attendee list.
                if (activeContent.reality_ps_count.equals("0")) {
                    Toast.makeText(FoundActiveDetailActivity.this, "该活动暂无人报名", Toast.LENGTH_SHORT).show();
                } else {
                    Intent check_people_intent = new Intent(FoundActiveDetailActivity.this, FoundActiveApplyPeopleActivity.class);
                    check_people_intent.putExtra("act_id", actId);
                    startActivity(check_people_intent);
                }
                break;
            case R.id.layout2:
                Intent intent = new Intent(this, ClubDetailActivity.class);
                intent.putExtra("org_id", activeContent.org_id);
                startActivity(intent);
                break;
            case R.id.go_back:
                finish();
                break;
            case R.id.master_agree:
                // "1" approves and "2" refuses, the opinion codes masterCheck sends.
                masterCheck(actId, "1");
                break;
            case R.id.master_disagree:
                masterCheck(actId, "2");
                break;
            case R.id.submit_second:
                sendSubmit();
                break;
            case R.id.share:
                showShare("/sdcard/maomeng_logo.jpg");
                break;
            case R.id.comment:
                Intent comment_intent = new Intent(FoundActiveDetailActivity.this, UploadActCommentActivity.class);
                comment_intent.putExtra("act_id", actId);
                comment_intent.putExtra("org_id", activeContent.org_id);
                // Request code 1 makes onActivityResult reload the comments when the upload screen
                // returns RESULT_OK.
                startActivityForResult(comment_intent, 1);
                break;
            case R.id.like:
                like(actId);
                break;
            case R.id.sendBtn:
                String content = textEdit.getEditableText().toString();
                // Empty input only shows a toast. Otherwise the reply is posted with the target
                // chosen on the last comment tap, and the keyboard, draft and bar are cleared at
                // once without waiting for the server.
                if (content.length() > 0) {
                    comments(parentId, to_replay_uid, newsId, content);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textEdit.getWindowToken(), 0);
                    textEdit.setText("");
                    send_comment_layout.setVisibility(View.GONE);
                } else {
                    Toast.makeText(FoundActiveDetailActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void sendSubmit() {
        // Resubmits a refused activity for review. Only the server's message is shown; the screen
        // is not refreshed.
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        params.put("org_id", activeContent.org_id);
        params.put("act_id", activeContent.id);
        FinalHttp fh = new FinalHttp();
        fh.post(Port.actSecondSubmit, params, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                try {
                    JSONObject json = new JSONObject(o.toString());
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    Toast.makeText(FoundActiveDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }

    /**
     * Sends the admin's review opinion for the activity.
     *
     * @param act_id  activity id
     * @param opinion "1" to approve, "2" to refuse
     */
    private void masterCheck(String act_id, String opinion) {
        AjaxParams params = new AjaxParams();
        params.put("act_id", act_id);
        params.put("token", Applications.getInstance().getToken());
        params.put("opinion", opinion);
        FinalHttp fh = new FinalHttp();
        // Posts the admin opinion. On code "0" the details and page 1 of the comments are
        // reloaded, so the button and review bar reflect the new opinion.
        fh.post(Port.masterCheck, params, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                try {
                    JSONObject json = new JSONObject(o.toString());
                    String msg = json.getString("msg");
                    String code = json.getString("code");
                    Toast.makeText(FoundActiveDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    if ("0".equals(code)) {
                        actComments.clear();
                        commentAdapter.notifyDataSetChanged();
                        page = 1;
                        actInfo(actId);
                        newsActList(actId, page);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }

    /**
     * Toggles the like of the activity.
     *
     * @param act_id activity id
     */
    private void like(String act_id) {
        AjaxParams params = new AjaxParams();
        params.put("act_id", act_id);
        params.put("token", Applications.getInstance().getToken());
        FinalHttp fh = new FinalHttp();
        fh.post(Port.actLike, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                try {
                    JSONObject json = new JSONObject(o.toString());
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    Toast.makeText(FoundActiveDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    // The server toggles the like, and the local state is flipped to match without
                    // refetching. For example, is_sign "0" with sign_count "5" becomes "1" and
                    // "6"; a like already set goes back the other way. Any other is_sign value
                    // leaves the state unchanged.
                    if ("0".equals(code)) {
                        String is_sign = activeContent.is_sign;
                        if ("0".equals(is_sign)) {
                            activeContent.is_sign = "1";
                            int sign_count = Integer.parseInt(activeContent.sign_count);
                            sign_count++;
                            activeContent.sign_count = sign_count + "";
                            text_like.setText("赞(" + sign_count + ")");
                            img_like.setBackgroundResource(R.drawable.liked);
                        } else if ("1".equals(is_sign)) {
                            activeContent.is_sign = "0";
                            int sign_count = Integer.parseInt(activeContent.sign_count);
                            sign_count--;
                            activeContent.sign_count = sign_count + "";
                            text_like.setText("赞(" + sign_count + ")");
                            img_like.setBackgroundResource(R.drawable.ac_like);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Enrolls the current user in the activity.
     *
     * @param act_id activity id
     */
    private void goEnroll(String act_id) {
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        params.put("act_id", act_id);
        FinalHttp fh = new FinalHttp();
        // Posts the enrollment. The server's message is toasted in every case, and code "0"
        // disables the button.
        fh.post(Port.actMemberadd, params, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                vote.setBackgroundResource(R.drawable.yibaoming);
                try {
                    JSONObject json = new JSONObject(o.toString());
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    Toast.makeText(FoundActiveDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    if ("0".equals(code)) {
                        vote.setBackgroundResource(R.drawable.yibaoming);
                        vote.setClickable(false);
                        // Only the displayed count is raised: "3" shows as 4.
                        // activeContent.reality_ps_count keeps the old value until the next
                        // actInfo.
                        int reality_ps_count = Integer.parseInt(activeContent.reality_ps_count);
                        enrolled.setText(reality_ps_count + 1 + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                Log.i("spq", t.toString());
            }
        });
    }

    /**
     * Loads the activity details.
     *
     * @param act_id activity id
     */
    private void actInfo(String act_id) {
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        params.put("act_id", act_id);
        System.out.println("params===act_id=" + act_id);
        FinalHttp fh = new FinalHttp();
        // Fetches the details and renders them on code 0; any other code toasts the server's msg.
        fh.post(Port.actInfo, params, new AjaxCallBack<Object>() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }

            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                System.out.println("活动详情==============" + t.toString());
                try {
                    JSONObject json = new JSONObject(t.toString());
                    if (json.getInt("code") == 0) {
                        JSONObject obj = json.getJSONObject("list");
                        JSONArray array2 = obj.getJSONArray("header");
                        for (int i = 0; i < array2.length(); i++) {
                            String s = (String) array2.get(i);
                        }
                        // list.data is an array of rows, each an array of values. Each row is
                        // converted to strings in order, built into an ActiveContent and rendered,
                        // so with several rows the last one is what remains.
                        JSONArray array = obj.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONArray arr = (JSONArray) array.get(i);
                            List<String> list1 = new ArrayList<String>();
                            for (int k = 0; k < arr.length(); k++) {
                                String cate1 = arr.get(k).toString();
                                list1.add(cate1);
                            }
                            activeContent = new ActiveContent(list1, "");
                            setData(activeContent);
                        }
                    } else {
                        Toast.makeText(FoundActiveDetailActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Ends a pull-down refresh spinner after every successful response, including ones
                // with a non-zero code or bad JSON.
                list_comment.stopRefresh();
            }
        });
    }

    /**
     * Deletes one of the user's own comments.
     *
     * @param commentid comment id
     */
    private void deleteComments(String commentid, final ActComment actComment) {
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        params.put("news_id", commentid);
        FinalHttp fh = new FinalHttp();
        // Deletes the comment on the server and removes it locally only when the code is "0".
        fh.post(Port.delnews, params, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                try {
                    JSONObject json = new JSONObject(o.toString());
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    Toast.makeText(FoundActiveDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    if ("0".equals(code)) {
                        // Removes by object identity, so the row goes even if list positions
                        // changed since the tap.
                        actComments.remove(actComment);
                        commentAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }

    /**
     * Sends a reply to a comment.
     *
     * @param parentId
     * @param uid
     * @param newsId
     */
    public void comments(String parentId, String uid, String newsId, String content) {
        // Posts a reply to a top-level comment. parentId is sent as parent_id, uid as the user
        // being replied to, and newsId as the comment id.
        AjaxParams params = new AjaxParams();
        params.put("parent_id", parentId);
        params.put("news_id", newsId);
        params.put("uid", uid);
        params.put("content", content);
        params.put("token", Applications.getInstance().getToken());
        System.out.println("params===news_id=" + newsId);
        FinalHttp fh = new FinalHttp();
        fh.post(Port.newsComment, params, new AjaxCallBack<Object>() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                try {
                    JSONObject json = new JSONObject(o.toString());
                    String code = json.getString("code");
                    String status = json.getString("msg");
                    Toast.makeText(FoundActiveDetailActivity.this, status, Toast.LENGTH_LONG).show();
                    if ("0".equals(code)) {
                        // Builds the child reply from the returned item. The replier's name comes
                        // from the local user's nickname rather than from the response.
                        JSONObject item = json.getJSONObject("item");
                        String reply_uid = item.getString("reply_uid");
                        String to_reply_uid = item.getString("to_reply_uid");
                        String _status = item.getString("status");
                        String parent_id = item.getString("parent_id");
                        String news_id = item.getString("news_id");
                        String created = item.getString("created");
                        String _content = item.getString("content");
                        String _id = item.getString("id");
                        String to_reply_name = item.getString("to_reply_name");
                        String reply_name = Applications.getInstance().getUser_2().getNickname();
                        ActChildComment actChildComment = new ActChildComment(_id, parent_id, news_id, reply_uid, reply_name, to_reply_uid,
                                to_reply_name, _content, created, _status);
                        // Appends to the comment recorded in comment_position, so that index must
                        // still point at the same row when the response arrives.
                        actComments.get(comment_position).getChild_comments().add(actChildComment);
                        commentAdapter.setActComment(actComments);
                        // Invalidating, rather than just notifying a change, makes the list rebind
                        // every row, including the child replies.
                        commentAdapter.notifyDataSetInvalidated();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads one page of comments of the activity.
     *
     * @param act_id activity id
     * @param page   page number
     */
    private void newsActList(String act_id, final int page) {
        // The page parameter shadows the field, so the request and the check below use the value
        // passed in. pages is always sent as 20.
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        params.put("act_id", act_id);
        params.put("page", "" + page);
        params.put("pages", "20");
        System.out.println("params===act_id=" + act_id + "&page=" + page);
        Log.i("spq", page + "");
        FinalHttp fh = new FinalHttp();
        fh.get(Port.newsActList, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                Log.i("spq", "错误" + t.toString());
            }

            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                Log.i("spq", "回复=======================" + t.toString());
                try {
                    JSONObject json = new JSONObject(t.toString());
                    JSONObject pageObj = json.getJSONObject("page");
                    String countpage = pageObj.getString("countpage");
                    JSONArray data = json.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject commentJson = data.getJSONObject(i);
                        String id = commentJson.getString("id");
                        String msgtype = commentJson.getString("msgtype");
                        String org_id = commentJson.getString("org_id");
                        String org_name = commentJson.getString("org_name");
                        String sender = commentJson.getString("sender");
                        String sendername = commentJson.getString("sendername");
                        String senderavatar = commentJson.getString("senderavatar");
                        String created = commentJson.getString("created");
                        String orderby = commentJson.getString("orderby");
                        String pic = commentJson.getString("pic");
                        String content = commentJson.getString("content");
                        String status = commentJson.getString("status");
                        String pic_width = commentJson.getString("pic_width");
                        String pic_height = commentJson.getString("pic_height");
                        String is_goods = commentJson.getString("is_goods");
                        String goods_count = commentJson.getString("goods_count");
                        JSONArray goodUserArray = commentJson.getJSONArray("good_user");
                        List<GoodUser> goodUsers = new ArrayList<GoodUser>();
                        for (int k = 0; k < goodUserArray.length(); k++) {
                            JSONObject goodUserObj = goodUserArray.getJSONObject(k);
                            String goodUserId = goodUserObj.getString("id");
                            String name = goodUserObj.getString("name");
                            GoodUser goodUser = new GoodUser(goodUserId, name);
                            goodUsers.add(goodUser);
                        }
                        String comment_count = commentJson.getString("comment_count");
                        JSONArray commentArray = commentJson.getJSONArray("comments");
                        List<ActChildComment> actChildComments = new ArrayList<ActChildComment>();
                        for (int j = 0; j < commentArray.length(); j++) {
                            JSONObject childComment = commentArray.getJSONObject(j);
                            String commentId = childComment.getString("id");
                            String parent_id = childComment.getString("parent_id");
                            String news_id = childComment.getString("news_id");
                            String reply_uid = childComment.getString("reply_uid");
                            String reply_uid_name = childComment.getString("reply_uid_name");
                            String to_reply_uid = childComment.getString("to_reply_uid");
                            String to_reply_uid_name = childComment.getString("to_reply_uid_name");
                            String childContent = childComment.getString("content");
                            String childcreated = childComment.getString("created");
                            String childStatus = childComment.getString("status");
                            ActChildComment actChildComment = new ActChildComment(commentId, parent_id, news_id, reply_uid, reply_uid_name,
                                    to_reply_uid, to_reply_uid_name, childContent, childcreated, childStatus);
                            actChildComments.add(actChildComment);
                        }
                        ActComment actComment = new ActComment(id, msgtype, org_id, org_name, sender, sendername, senderavatar, created, orderby, pic,
                                content, status, pic_width, pic_height, is_goods, goods_count, goodUsers, comment_count, actChildComments);

                        // Comments are kept only when the requested page is within countpage. With
                        // countpage 3, a request for page 4 drops every row and shows the
                        // no-more-data toast instead.
                        if (page <= Integer.parseInt(countpage)) {
                            tempActComments.add(actComment);
                        }
                    }
                    if (page > Integer.parseInt(countpage)) {
                        Toast.makeText(FoundActiveDetailActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    }
                    // Merging into actComments and clearing the temporary list afterwards keeps
                    // each response appended once, in server order.
                    actComments.addAll(tempActComments);
                    commentAdapter.setActComment(actComments);
                    commentAdapter.notifyDataSetChanged();
                    tempActComments.clear();
                } catch (JSONException e) {
                    Log.i("spq", "JSON解析出错");
                    e.printStackTrace();
                }
                // Both the refresh and load-more spinners are stopped after every successful
                // response, whichever one started the request.
                list_comment.stopRefresh();
                list_comment.stopLoadMore();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void enableHTML5AppCache(String s) {
        Log.e("content", s);
        // DOM storage, JavaScript, zoom and a wide viewport scaled to overview are enabled before
        // the content is loaded.
        WebSettings webseting = detail_web.getSettings();
        webseting.setDomStorageEnabled(true);
        webseting.setUseWideViewPort(true);
        webseting.setSupportZoom(true);
        webseting.setLoadWithOverviewMode(true);
        webseting.setJavaScriptEnabled(true);
        // Loads the HTML string with a null base URL, so relative links and resources have no base
        // to resolve against.
        detail_web.loadDataWithBaseURL(null, s, "text/html", "utf-8", null);
    }

    private void showShare(String file_path) {
        // ShareSDK is initialised on every share before OnekeyShare builds the share dialog.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("猫盟");
        oks.setTitleUrl("http://www.share-page.example/app/download.html");
        // The share text names the activity's club through activeContent.org_name, so it needs
        // loaded details.
        oks.setText("我在猫盟中" + activeContent.org_name + "的粉丝团，赶快下载猫盟，一起来加入吧。http://www.share-page.example/app/download.html");
        // The share image is the default avatar under the Port.getImg image path.
        oks.setImageUrl(Port.getImg + "/mm_avatar_default.png");
        oks.setUrl("http://www.share-page.example/app/download.html");
        oks.setComment("猫盟");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://www.share-page.example/app/download.html");
        oks.show(this);
    }
}
