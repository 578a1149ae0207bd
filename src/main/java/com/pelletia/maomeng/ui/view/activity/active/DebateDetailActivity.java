/*
 * Shows one debate: the poster, the countdown, the two sides' positions, a vote bar, each side's
 * arguments, and the debate's praise state. requestData fetches the detail. onEventMainThread
 * sends each network reply to a handler chosen by its bean class. Those handlers update shared
 * fields such as debateDetailData, the argument lists, mPraiseCount and selectType, and initView
 * turns that state into views. Choosing a side goes through selectArgu, then the attend-list
 * request, then SendArguActivity; SendArguActivity's refresh flag later makes onResume reload and
 * redraw the detail. Praise and vote changes are applied locally and pushed to an ActionFragment
 * row through refreshItem.
 */
package com.pelletia.maomeng.ui.view.activity.active;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.LoadingPage;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Attend;
import com.pelletia.maomeng.domain.bean.DebateDetailData;
import com.pelletia.maomeng.domain.bean.MoreDebate;
import com.pelletia.maomeng.domain.response.AttendListRes;
import com.pelletia.maomeng.domain.response.DebateDetailRes;
import com.pelletia.maomeng.domain.response.SelectArguRes;
import com.pelletia.maomeng.ui.adpter.DebateDetailListAdapter;
import com.pelletia.maomeng.ui.view.activity.ActivitiesDebatePointActivity;
import com.pelletia.maomeng.ui.view.activity.BaseInitDataActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.fragment.ActionFragment;
import com.pelletia.maomeng.ui.weidgt.AnimHorizontalProgressBar;
import com.pelletia.maomeng.ui.weidgt.MyListView;
import com.pelletia.maomeng.utils.RippleUtil;
import com.pelletia.maomeng.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 辩论详情
 */
public class DebateDetailActivity extends BaseInitDataActivity {

    /**
     * Static, and also passed as Intent extras, which requestData reads back, so a recreated
     * screen keeps its own id. myActivitiesPosition is the row index in ActionFragment that gets
     * refreshed.
     */
    private static String mActiveId;
    private static int myActivitiesPosition;

    /**
     * Static, so the value outlives any single instance. handleData overwrites it from each detail
     * response; initView shows it, and a successful praise displays it plus one.
     */
    private static int mPraiseCount;                //点赞数
    /**
     * Set from the server in handleData. The like click sends a request only while this is false,
     * and it becomes true after a successful debate praise.
     */
    private static boolean mFromPraise;             //是否点过赞

    /**
     * Row index of the last tapped argument, read together with clickSquarePart when the praise
     * reply arrives. Only the most recent tap is kept.
     */
    private int mPraisePosition;
    private boolean clickSquarePart;                //是点赞的是正方还是反方

    /**
     * Null until the first DebateDetailRes with code 1 arrives; then it holds the first element of
     * that response's data.
     */
    private DebateDetailData debateDetailData;

    private Dialog reportDialog;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.img_debate_detail_avatar)
    ImageView img_debate_detail_avatar;

    @Bind(R.id.txt_debate_detail_nickname)
    TextView txt_debate_detail_nickname;

    @Bind(R.id.txt_debate_detail_club_name)
    TextView txt_debate_detail_club_name;

    @Bind(R.id.txt_debate_detail_time)
    TextView txt_debate_detail_time;

    @Bind(R.id.tv_end)
    TextView tv_end;

    @Bind(R.id.txt_debate_detail_content)
    TextView txt_debate_detail_content;

    @Bind(R.id.animHorizontalProgressBar)
    AnimHorizontalProgressBar animHorizontalProgressBar;

    @Bind(R.id.txt_debate_detail_square_num)
    TextView txt_debate_detail_square_num;

    @Bind(R.id.txt_debate_detail_opposition_num)
    TextView txt_debate_detail_opposition_num;

    @Bind(R.id.txt_debate_detail_square_content)
    TextView txt_debate_detail_square_content;

    @Bind(R.id.txt_debate_detail_opposition_content)
    TextView txt_debate_detail_opposition_content;

    @Bind(R.id.rlayout_debate_detail_square)
    RelativeLayout rlayout_debate_detail_square;

    @Bind(R.id.txt_debate_detail_square_more)
    TextView txt_debate_detail_square_more;

    @Bind(R.id.square_listview)
    MyListView square_listview;

    @Bind(R.id.rlayout_debate_detail_opposition)
    RelativeLayout rlayout_debate_detail_opposition;

    @Bind(R.id.txt_debate_detail_opposition_more)
    TextView txt_debate_detail_opposition_more;

    @Bind(R.id.opposition_listview)
    MyListView opposition_listview;

    @Bind(R.id.rlayout_square_nodata)
    RelativeLayout rlayout_square_nodata;

    @Bind(R.id.rlayout_opposition_nodata)
    RelativeLayout rlayout_opposition_nodata;

    @Bind(R.id.txt_square_line1)
    View txt_square_line1;

    @Bind(R.id.txt_square_no_argu1)
    TextView txt_square_no_argu1;

    @Bind(R.id.txt_square_line2)
    View txt_square_line2;

    @Bind(R.id.txt_square_no_argu2)
    TextView txt_square_no_argu2;

    @Bind(R.id.txt_opposition_line1)
    View txt_opposition_line1;

    @Bind(R.id.txt_opposition_no_argu1)
    TextView txt_opposition_no_argu1;

    @Bind(R.id.txt_opposition_line2)
    View txt_opposition_line2;

    @Bind(R.id.txt_opposition_no_argu2)
    TextView txt_opposition_no_argu2;

    @Bind(R.id.rlayout_zan)
    RelativeLayout rlayout_zan;

    @Bind(R.id.iv_zan)
    ImageView iv_zan;

    @Bind(R.id.tv_zan)
    TextView tv_zan;

    @Bind(R.id.txt_report)
    TextView txt_report;

    @Bind(R.id.iv_head_type)
    ImageView iv_head_type;

    /**
     * Filled by handleAttendData and passed on to SendArguActivity only when it has at least one
     * entry.
     */
    private List<Attend> attendList;

    private DebateDetailListAdapter mSquareAdapter;         //正方列表
    private DebateDetailListAdapter mOppositionAdapter;     //反方列表
    /**
     * Both lists come from debateDetailData's getters in handleData. Adapter positions index into
     * them, so praise updates by position change these lists and then notify the adapters.
     */
    private ArrayList<MoreDebate> mSquareList;              //正方列表
    private ArrayList<MoreDebate> mOppositionList;          //反方列表
    /**
     * "Y" for the square side and "N" for the opposition, set just before selectArgu.
     * handleSelectArguData and SendArguActivity read it back; it stays empty until the user picks
     * a side.
     */
    private String selectType = "";
    /**
     * First string in a successful select reply; it is passed to SendArguActivity along with
     * selectType.
     */
    private String mArguId = "";

    public DebateDetailActivity() {
        pageName = "辩论详情";
    }

    /**
     * Puts the id and list position into the Intent and also writes them to the statics.
     * requestData reads the extras again when the screen loads.
     */
    public static void gotoDebateDetailActivity(Context context, String activeId, int position){
        Intent intent = new Intent();
        intent.setClass(context,DebateDetailActivity.class);
        intent.putExtra("activeId", activeId);
        intent.putExtra("position", position);
        context.startActivity(intent);
        mActiveId = activeId;
        myActivitiesPosition = position;
    }
    /**
     * Percentage of votes on the square side, used to position the vote bar. Both sides zero gives
     * 50, a centred bar. Otherwise integer division truncates: 3 yes and 1 no gives 300/4 = 75,
     * and 1 yes and 2 no gives 100/3 = 33.
     */
    private int getProgressValue(int squareNum,int oppositionNum){
        int value;
        if (squareNum == 0 && oppositionNum == 0){
            value = 50;
        }else if (squareNum == 0){
            value = 0;
        }else if (oppositionNum == 0){
            value = 100;
        }else{
            value = (squareNum*100) / (squareNum + oppositionNum);
        }
        return value;
    }

    /**
     * Same share as getProgressValue except that zero votes on both sides gives 0, not 50; 2 yes
     * and 2 no gives 50.
     */
    private int getRedPercentValue(int squareNum,int oppositionNum){
        int value;
        if (squareNum == 0 && oppositionNum == 0){
            value = 0;
        }else if (squareNum == 0){
            value = 0;
        }else if (oppositionNum == 0){
            value = 100;
        }else{
            value = (squareNum*100) / (squareNum + oppositionNum);
        }
        return value;
    }

    /**
     * One listener serves every clickable view in the screen and branches on the view id. initView
     * attaches it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.txt_debate_detail_square_content:
                    if (debateDetailData != null){
                        // A select of "Y" or "N" means this user has already taken a side; any
                        // other value, null included, lets the vote go ahead.
                        if ("Y".equals(debateDetailData.getSelect()) || "N".equals(debateDetailData.getSelect())){
                            ToastUtils.showLong("对不起，此活动你已经参与过");
                        }else{
                            // The remaining time arrives as a string. A null value or one that
                            // parses to zero or less counts as closed, matching the "ended" label
                            // that initView shows.
                            if (debateDetailData.getRemainTime() == null
                                    || Long.valueOf(debateDetailData.getRemainTime()) <= 0) {
                                ToastUtils.showLong("辩论已截止");
                            }else{
                                // selectType has to be set before the request, because
                                // handleSelectArguData uses it to decide which count to raise and
                                // which side to grey out.
                                selectType = "Y";
                                ApiClient.getInstance(getBaseContext()).
                                        selectArgu(DebateDetailActivity.class,mActiveId,selectType);
                            }
                        }
                    }
                    break;
                case R.id.txt_debate_detail_opposition_content:
                    if (debateDetailData != null){
                        if ("Y".equals(debateDetailData.getSelect()) || "N".equals(debateDetailData.getSelect())){
                            ToastUtils.showLong("对不起，此活动你已经参与过");
                        }else{
                            if (debateDetailData.getRemainTime() == null
                                    || Long.valueOf(debateDetailData.getRemainTime()) <= 0) {
                                ToastUtils.showLong("辩论已截止");
                            }else {
                                selectType = "N";
                                ApiClient.getInstance(getBaseContext()).
                                        selectArgu(DebateDetailActivity.class, mActiveId, selectType);
                            }
                        }
                    }
                    break;
                // Opens the full argument list for one side, passing the side flag and that side's
                // arguments from debateDetailData.
                case R.id.txt_debate_detail_square_more:
                    ActivitiesDebatePointActivity.gotoActivitiesDebatePointActivity(DebateDetailActivity.this,mActiveId,"Y",
                            debateDetailData.getYesArguDescs());
                    break;
                case R.id.txt_debate_detail_opposition_more:
                    ActivitiesDebatePointActivity.gotoActivitiesDebatePointActivity(DebateDetailActivity.this,mActiveId,"N",
                            debateDetailData.getNoArguDescs());
                    break;
                //点赞
                case R.id.rlayout_zan:
                    // Sends a debate praise only if none is recorded. The reply arrives as a
                    // CommonResponse and is handled in handleDataWithNoData.
                    if (!mFromPraise)
                        ApiClient.getInstance(DebateDetailActivity.this).praiseComment(DebateDetailActivity.this,
                                DebateDetailActivity.class, mActiveId, "aa");
                    break;
                //举报
                case R.id.txt_report:
                    // The dialog is shown only if one exists.
                    if (reportDialog != null) {
                        reportDialog.show();
                    }
                    break;
                // A click routed here from a view with btn_report's id closes the report dialog.
                case R.id.btn_report:
                    reportDialog.dismiss();
                    break;
                //黑名单
                case R.id.img_debate_detail_avatar:
                    BlacklistActivity.gotoBlackListActivity(DebateDetailActivity.this, debateDetailData.getSenderId());
                    break;
            }
        }
    };

    /**
     * Inflates the layout and binds the fields first, because initToolbar, initView and
     * initMateral all use the bound views. initView also reads debateDetailData, which handleData
     * fills from the detail reply.
     */
    @Override
    protected View createLoadedView(Bundle bundle) {
        View view = View.inflate(getBaseContext(), R.layout.activity_debate_detail, null);
        ButterKnife.bind(this,view);
        initToolbar();
        initView();
        initMateral();
        return view;
    }

    /**
     * Gives the like area a ripple touch background.
     */
    private void initMateral() {
        RippleUtil.setRippleBackground(rlayout_zan);
    }

    /**
     * Sets the back icon; tapping it finishes this screen.
     */
    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Praises one argument. The reply comes back as a CommonResponse and is matched by its API
     * string in handleDataWithNoData.
     */
    private void PraiseArgu(String argId){
        ApiClient.getInstance(this).praiseArgument(this, DebateDetailActivity.class, argId);
    }

    /**
     * Starts page and duration analytics. When SendArguActivity has flagged a refresh, it fetches
     * the detail again, and handleData then clears the flag and redraws.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DebateDetailActivity"); //统计页面
        MobclickAgent.onResume(this);       //统计时长
        if (SendArguActivity.isNeedToRefresh()){
            ApiClient.getInstance(this).getArguDetail(DebateDetailActivity.class, mActiveId);
        }
    }

    /**
     * Ends the analytics page and duration tracking started in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DebateDetailActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Intent extras take priority over the statics. If the position extra is missing, the current
     * static value is kept as the default.
     */
    @Override
    protected void requestData() {
        if (getIntent().hasExtra("activeId")) {
            mActiveId = getIntent().getStringExtra("activeId");
            myActivitiesPosition = getIntent().getIntExtra("position", myActivitiesPosition);
        }
        ApiClient.getInstance(this).getArguDetail(DebateDetailActivity.class, mActiveId);
    }

    /**
     * Redraws the whole screen from debateDetailData and the two lists. It builds new adapters and
     * sets their item listeners on every call, so a refresh replaces the old ones.
     */
    private void initView() {
        tv_zan.setText("赞 " + String.valueOf(mPraiseCount));
        // The head-type icon appears only when the org id is exactly "-1".
        if ("-1".equals(debateDetailData.getOrgId())) {
            iv_head_type.setVisibility(View.VISIBLE);
        } else {
            iv_head_type.setVisibility(View.GONE);
        }
        if (mFromPraise)
            iv_zan.setImageResource(R.drawable.icon_zan_red);
        else
            iv_zan.setImageResource(R.drawable.icon_zan);
        // Appends an image-processing query to the avatar URL, crops the image to a circle, caches
        // everything on disk, and falls back to the default avatar on error.
        Glide.with(this).load(UserHelper.handleImageUrl(debateDetailData.getSenderAvatarUrl()) + "?imageView2/2/w/200/h/200").
                bitmapTransform(new Transformation[]{new CropCircleTransformation(this)})
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.img_touxiang).into(img_debate_detail_avatar);
        txt_debate_detail_nickname.setText(debateDetailData.getSenderName());
        txt_debate_detail_club_name.setText(debateDetailData.getOrgName());
        // An open debate shows a countdown in grey and hides the end label; otherwise only the end
        // label is made visible.
        if (debateDetailData.getRemainTime() != null && Long.valueOf(debateDetailData.getRemainTime()) > 0){
            txt_debate_detail_time.setText("倒计时:" + TimeUtils.formatRemainingTime(debateDetailData.getRemainTime()));
            tv_end.setVisibility(View.GONE);
            txt_debate_detail_time.setTextColor(getResources().getColor(R.color.txt_gray));
        }else{
            tv_end.setVisibility(View.VISIBLE);
        }
        txt_debate_detail_content.setText(debateDetailData.getActiveTitle());
        txt_debate_detail_square_content.setText(debateDetailData.getYesDesc());
        txt_debate_detail_opposition_content.setText(debateDetailData.getNoDesc());
        // Greys out the side the user did not choose. With no choice yet, both sides keep their
        // backgrounds.
        if ("Y".equals(debateDetailData.getSelect())){
            txt_debate_detail_opposition_content.setBackgroundResource(R.drawable.corner_debate_gray);
        }else if ("N".equals(debateDetailData.getSelect())){
            txt_debate_detail_square_content.setBackgroundResource(R.drawable.corner_debate_gray);
        }
        Log.e("","value===>" + getProgressValue(debateDetailData.getYesCount(), debateDetailData.getNoCount()));
        animHorizontalProgressBar.scrollToWithAnim(getProgressValue(debateDetailData.getYesCount(), debateDetailData.getNoCount()));
        txt_debate_detail_square_num.setText("正:" + String.valueOf(debateDetailData.getYesCount()));
        txt_debate_detail_opposition_num.setText(String.valueOf(debateDetailData.getNoCount()) + ":反");

        // Both adapters are built even for null or empty lists, but each is attached only when its
        // list has entries. The third argument is the only difference between the two.
        mSquareAdapter = new DebateDetailListAdapter(this,mSquareList,true);
        mOppositionAdapter = new DebateDetailListAdapter(this,mOppositionList,false);
        if (mSquareList != null && mSquareList.size()>0){
            txt_debate_detail_square_more.setVisibility(View.VISIBLE);
            square_listview.setVisibility(View.VISIBLE);
            square_listview.setAdapter(mSquareAdapter);
            rlayout_square_nodata.setVisibility(View.GONE);
            // Placeholders fill the list up to three rows. One argument shows both placeholder
            // rows, two arguments show one, and with three or more neither branch runs, so the
            // placeholders keep their previous visibility.
            if (mSquareList.size() == 1){
                txt_square_line1.setVisibility(View.VISIBLE);
                txt_square_no_argu1.setVisibility(View.VISIBLE);
                txt_square_line2.setVisibility(View.VISIBLE);
                txt_square_no_argu2.setVisibility(View.VISIBLE);
            }else if (mSquareList.size() == 2){
                txt_square_line1.setVisibility(View.VISIBLE);
                txt_square_no_argu1.setVisibility(View.VISIBLE);
                txt_square_line2.setVisibility(View.GONE);
                txt_square_no_argu2.setVisibility(View.GONE);
            }
        }else{
            txt_debate_detail_square_more.setVisibility(View.INVISIBLE);
            square_listview.setVisibility(View.GONE);
            rlayout_square_nodata.setVisibility(View.VISIBLE);
            txt_square_line1.setVisibility(View.GONE);
            txt_square_no_argu1.setVisibility(View.GONE);
            txt_square_line2.setVisibility(View.GONE);
            txt_square_no_argu2.setVisibility(View.GONE);
        }
        if (mOppositionList != null && mOppositionList.size() > 0){
            txt_debate_detail_opposition_more.setVisibility(View.VISIBLE);
            opposition_listview.setVisibility(View.VISIBLE);
            opposition_listview.setAdapter(mOppositionAdapter);
            rlayout_opposition_nodata.setVisibility(View.GONE);
            if (mOppositionList.size() == 1){
                txt_opposition_line1.setVisibility(View.VISIBLE);
                txt_opposition_no_argu1.setVisibility(View.VISIBLE);
                txt_opposition_line2.setVisibility(View.VISIBLE);
                txt_opposition_no_argu2.setVisibility(View.VISIBLE);
            }else if (mOppositionList.size() == 2){
                txt_opposition_line1.setVisibility(View.VISIBLE);
                txt_opposition_no_argu1.setVisibility(View.VISIBLE);
                txt_opposition_line2.setVisibility(View.GONE);
                txt_opposition_no_argu2.setVisibility(View.GONE);
            }
        }else{
            txt_debate_detail_opposition_more.setVisibility(View.INVISIBLE);
            opposition_listview.setVisibility(View.GONE);
            rlayout_opposition_nodata.setVisibility(View.VISIBLE);
            txt_opposition_line1.setVisibility(View.GONE);
            txt_opposition_no_argu1.setVisibility(View.GONE);
            txt_opposition_line2.setVisibility(View.GONE);
            txt_opposition_no_argu2.setVisibility(View.GONE);
        }
        // Records the side and row before sending the request so the reply handler can find the
        // row. Rows already praised send nothing.
        mSquareAdapter.setOnItemClickListener(new DebateDetailListAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                clickSquarePart = true;
                mPraisePosition = position;
                if (!mSquareList.get(position).getPraise()) {
                    PraiseArgu(mSquareList.get(position).getArguId());
                }
            }
        });
        mOppositionAdapter.setOnItemClickListener(new DebateDetailListAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                clickSquarePart = false;
                mPraisePosition = position;
                if (!mOppositionList.get(position).getPraise()) {
                    PraiseArgu(mOppositionList.get(position).getArguId());
                }
            }
        });
        // These views share onClickListener, which branches on their ids.
        txt_debate_detail_square_content.setOnClickListener(onClickListener);
        txt_debate_detail_opposition_content.setOnClickListener(onClickListener);
        txt_debate_detail_square_more.setOnClickListener(onClickListener);
        txt_debate_detail_opposition_more.setOnClickListener(onClickListener);

        rlayout_zan.setOnClickListener(onClickListener);
        txt_report.setOnClickListener(onClickListener);

        img_debate_detail_avatar.setOnClickListener(onClickListener);
    }

    /**
     * On code 1, takes the first detail item and copies its lists and praise state into the
     * fields. initView runs here only when SendArguActivity's refresh flag is set, and the flag is
     * cleared first.
     */
    public void handleData(NetEvent baseEvent) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                // Marks the loading page as succeeded when the dispatcher ends.
                setCurrentLoadResult(LoadingPage.LoadResult.SUCCEED);
            }

            @Override
            public void onResSuccess(Object dataResponse, Class<? extends NetResponseType> responseClass) {
                DebateDetailRes acticityEvent = (DebateDetailRes) dataResponse;
                if (1 == acticityEvent.getCode()) {
                    debateDetailData = acticityEvent.getData().get(0);
                    mSquareList = debateDetailData.getYesArguDescs();
                    mOppositionList = debateDetailData.getNoArguDescs();
                    mPraiseCount = debateDetailData.getPraiseCount();
                    mFromPraise = debateDetailData.getPraise();
                    if (SendArguActivity.isNeedToRefresh()){
                        SendArguActivity.hasRefreshed();
                        initView();
                    }
                }
            }
        }.dataSeparate(this, baseEvent);
    }

    /**
     * Handles CommonResponse replies from both praise requests, telling them apart by the event's
     * API string. The server message is shown as a toast for every reply that reaches
     * onResSuccess.
     */
    public void handleDataWithNoData(final NetEvent baseEvent) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                setCurrentLoadResult(LoadingPage.LoadResult.SUCCEED);
            }

            @Override
            public void onResSuccess(Object dataResponse, Class<? extends NetResponseType> responseClass) {
                CommonResponse commonRes = (CommonResponse) dataResponse;
                ToastUtils.showLong(commonRes.getMessage());
                if (1 == commonRes.getCode()) {
                    if (baseEvent.getApi().equals("https://core.example/api/v1/active/praiseargu")){
                        // Updates the tapped row in place instead of reloading. For example, a
                        // praise count of 4 becomes 5 and the adapter redraws.
                        if (clickSquarePart) {
                            mSquareList.get(mPraisePosition).setPraise(true);
                            mSquareList.get(mPraisePosition).setPraiseCount(mSquareList.get(mPraisePosition).getPraiseCount() + 1);
                            mSquareAdapter.notifyDataSetChanged();
                        }
                        else {
                            mOppositionList.get(mPraisePosition).setPraise(true);
                            mOppositionList.get(mPraisePosition).setPraiseCount(mOppositionList.get(mPraisePosition).getPraiseCount() + 1);
                            mOppositionAdapter.notifyDataSetChanged();
                        }
                    }
                    else if (baseEvent.getApi().equals("https://core.example/api/v1/coment/praise")){
                        //点赞
                        iv_zan.setImageResource(R.drawable.icon_zan_red);
                        // mPraiseCount itself stays at the server value; the plus one is added
                        // only for display and for the ActionFragment row. Setting mFromPraise
                        // blocks further like clicks.
                        tv_zan.setText("赞 " + String.valueOf(mPraiseCount+1));
                        mFromPraise = true;
                        // Updates the list row with the new praise count, the total votes (yes
                        // plus no), and the praised flag.
                        ActionFragment.refreshItem(myActivitiesPosition, mPraiseCount+1,
                                debateDetailData.getYesCount()+debateDetailData.getNoCount(),true);
                    }

                }
            }
        }.dataSeparate(this, baseEvent);
    }

    /**
     * On success, stores the argument id, requests the attend list that leads to SendArguActivity,
     * raises the chosen side's count locally, and greys out the other side. Example: 2 yes and 1
     * no, then choosing "Y" gives 3 yes, and the bar moves to 300/4 = 75.
     */
    public void handleSelectArguData(NetEvent baseEvent){
        new ResponseDispatcher(){
            @Override
            protected void onEnd() {
                super.onEnd();
                setCurrentLoadResult(LoadingPage.LoadResult.SUCCEED);
            }
            @Override
            public void onResSuccess(Object dataResponse, Class<? extends NetResponseType> responseClass) {
                SelectArguRes selectArguRes = (SelectArguRes) dataResponse;
                if (1 == selectArguRes.getCode()) {
                    mArguId = selectArguRes.getData().get(0);
                    ApiClient.getInstance(DebateDetailActivity.this).getClubAttendList(DebateDetailActivity.class);
                    if ("Y".equals(selectType)){
                        debateDetailData.setYesCount(debateDetailData.getYesCount() + 1);
                        txt_debate_detail_opposition_content.setBackgroundResource(R.drawable.corner_debate_gray);
                        ActionFragment.refreshItem(myActivitiesPosition, mPraiseCount,
                                debateDetailData.getYesCount()+debateDetailData.getNoCount(),mFromPraise);
                    }else if ("N".equals(selectType)){
                        debateDetailData.setNoCount(debateDetailData.getNoCount() + 1);
                        txt_debate_detail_square_content.setBackgroundResource(R.drawable.corner_debate_gray);
                        ActionFragment.refreshItem(myActivitiesPosition, mPraiseCount,
                                debateDetailData.getYesCount()+debateDetailData.getNoCount(),mFromPraise);
                    }
                    animHorizontalProgressBar.scrollToWithAnim(getProgressValue(
                            debateDetailData.getYesCount(),debateDetailData.getNoCount()));
                    txt_debate_detail_square_num.setText("正:" + String.valueOf(debateDetailData.getYesCount()));
                    txt_debate_detail_opposition_num.setText(String.valueOf(debateDetailData.getNoCount()) + ":反");
                }else{
                    // A non-success code shows the server message and leaves the counts unchanged.
                    ToastUtils.showLong(selectArguRes.getMessage());
                }
            }
        }.dataSeparate(this,baseEvent);
    }

    /**
     * Opens SendArguActivity with the attend list, the argument id and the chosen side, but only
     * when the list has entries. This handler does not change the loading result.
     */
    public void handleAttendData(NetEvent baseEvent){
        new ResponseDispatcher(){
            @Override
            protected void onEnd() {
                super.onEnd();
            }

            @Override
            public void onResSuccess(Object dataResponse, Class<? extends NetResponseType> responseClass) {
                AttendListRes attendEvent = (AttendListRes) dataResponse;
                if (attendEvent.getCode() == NetResponseType.SUCCESS){
                    attendList = attendEvent.getData();
                    if (attendList != null && attendList.size()>0){
                        SendArguActivity.gotoSendArguActivity(DebateDetailActivity.this,attendList,mArguId,selectType);
                    }
                }
            }
        }.dataSeparate(this,baseEvent);
    }

    /**
     * Replies with no response type are ignored after the base class handles them. The rest go to
     * one handler chosen by bean class, and replies of any other class get no further handling
     * here.
     */
    @Override
    public void onEventMainThread(NetEvent baseEvent) {
        super.onEventMainThread(baseEvent);
        if (baseEvent.getResponseType() != null) {
            if (baseEvent.getBeanClass() == DebateDetailRes.class) {
                handleData(baseEvent);
            } else if (baseEvent.getBeanClass() == CommonResponse.class) {
                handleDataWithNoData(baseEvent);
            }else if (baseEvent.getBeanClass() == AttendListRes.class){
                handleAttendData(baseEvent);
            }else if (baseEvent.getBeanClass() == SelectArguRes.class){
                handleSelectArguData(baseEvent);
            }
        }
    }
}
