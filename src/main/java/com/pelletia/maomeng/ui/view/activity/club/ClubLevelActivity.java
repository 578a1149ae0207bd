/*
 * Shows a club's level page (avatar, level, experience progress, remaining contribution taps, top
 * contributors and recent records) and lets the user spend a tap to add experience. onCreate reads
 * orgId, binds the views, sets up the toolbar and scroll callbacks, and then requests the detail.
 * Replies arrive as NetEvents in onEventMainThread, which routes them by bean class to handleData
 * for the detail or donateHandleData for a donation. handleData stores the detail reply and builds
 * both adapters. donateHandleData then updates that stored first data item locally (exp, level
 * threshold, remaining taps) and prepends a record, and it falls back to a reload when no usable
 * detail is held.
 */
package com.pelletia.maomeng.ui.view.activity.club;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.ClubLevelContributionRank;
import com.pelletia.maomeng.domain.bean.ClubLevelContributionRecode;
import com.pelletia.maomeng.domain.bean.ClubLevelData;
import com.pelletia.maomeng.domain.response.ClubLevelDetailRes;
import com.pelletia.maomeng.ui.adpter.ClubContributionRankAdapter;
import com.pelletia.maomeng.ui.adpter.ClubContributionRecordAdapter;
import com.pelletia.maomeng.ui.adpter.ScrollViewWithListView;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.weidgt.AnimProgressBar;
import com.pelletia.maomeng.ui.weidgt.MyObservableScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 社团等级界面
 */
public class ClubLevelActivity extends BaseActivity implements MyObservableScrollView.Callbacks {
    /**
     * pageName is a field of BaseActivity. Setting it in the constructor puts it in place before
     * any lifecycle method runs.
     */
    public ClubLevelActivity() {
        pageName = "社团等级";
    }

    /*----------------------------------private var-------------------------------*/
    private AnimationDrawable animationDrawable;
    /**
     * Both adapters are recreated on every successful detail reply. club_record_adapter is also
     * refreshed in place after each successful donation.
     */
    private ClubContributionRecordAdapter club_record_adapter;
    private ClubContributionRankAdapter club_rank_adapter;
    /**
     * someHists is the recent-records list from the detail reply. The donate handler rewrites this
     * same list object rather than replacing it, and keeps it capped at six entries.
     */
    private List<ClubLevelContributionRecode> someHists;
    private List<ClubLevelContributionRank> someMaxHists;
    /**
     * Holds the last detail reply. The donate handler edits its first data item in place to track
     * exp, level threshold and remaining taps without asking the server again.
     */
    private ClubLevelDetailRes clubLevelDetailRes;

    /**
     * Percent of the current level's exp. Integer division truncates it, and after a donation it
     * can reach 100 or more before the level-up branch wraps it.
     */
    private int progressNum;

    /*----------------------------------view var----------------------------------*/


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_clublevel_avatar)
    ImageView img_clublevel_avatar;
    @Bind(R.id.text_club_level)
    TextView text_club_level;
    @Bind(R.id.pro_xp_progress)
    AnimProgressBar pro_xp_progress;
    @Bind(R.id.text_all_xp)
    TextView text_all_xp;
    @Bind(R.id.img_gif_hot)
    ImageView img_gif_hot;
    @Bind(R.id.text_now_xp)
    TextView text_now_xp;
    @Bind(R.id.rel_level_contribute)
    RelativeLayout rel_level_contribute;
    /**
     * The number shown here is also the state: both handlers compare this text with "0" to decide
     * whether the contribute row stays tappable.
     */
    @Bind(R.id.text_contriubte_time)
    TextView text_contriubte_time;
    @Bind(R.id.rel_contribute_more)
    RelativeLayout rel_contribute_more;
    @Bind(R.id.list_contribution_rank)
    ScrollViewWithListView list_contribution_rank;
    @Bind(R.id.list_contribution_recode)
    ScrollViewWithListView list_contribution_recode;
    /**
     * Translated vertically in onScrollChanged. Its layout top is the scroll offset at which it
     * starts following the scroll.
     */
    @Bind(R.id.rel_xp_contribute)
    RelativeLayout rel_xp_contribute;
    @Bind(R.id.obs_scrollview)
    MyObservableScrollView obs_scrollview;

    /*----------------------------------param var-------------------------------*/
    private String orgId;


    /*----------------------------------data proc--------------------------------*/

    public static void gotoClubLevelActivity(Context mContext, String orgId) {
        // orgId travels in the intent, so each page keeps the club it was opened for.
        Intent intent = new Intent();
        intent.setClass(mContext, ClubLevelActivity.class);
        intent.putExtra("orgId", orgId);
        mContext.startActivity(intent);
    }

    /**
     * True only when a successful detail reply is held and its first item has a nonzero
     * currentLevelExp. The donate handler divides by that value, so this guard keeps it from
     * dividing by zero or reading an empty list.
     */
    private boolean hasLevelDetail() {
        return clubLevelDetailRes != null && clubLevelDetailRes.getCode() == NetResponseType.SUCCESS
                && clubLevelDetailRes.getData() != null && !clubLevelDetailRes.getData().isEmpty()
                && clubLevelDetailRes.getData().get(0).getCurrentLevelExp() != 0;
    }

    /**
     * 社团经验贡献
     */
    private void donateHandleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> responseType) {
                CommonResponse res = (CommonResponse) data;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    //贡献成功后更新经验、进度条和剩余次数
                    if (!hasLevelDetail()) {
                        // Without usable detail there is nothing to update locally, so the page
                        // asks for the detail again and that reply redraws everything.
                        initData();
                        return;
                    }
                    // Example: currentExp 80, clickExp 30 and currentLevelExp 100 give nowXp 110
                    // and progressNum 110.
                    int nowXp = clubLevelDetailRes.getData().get(0).getCurrentExp() + clubLevelDetailRes.getData().get(0)
                            .getClickExp();
                    clubLevelDetailRes.getData().get(0).setCurrentExp(nowXp);
                    progressNum = nowXp * 100 / clubLevelDetailRes.getData().get(0).getCurrentLevelExp();
                    // Remaining taps are decremented locally from the stored count, not read back
                    // from the donate reply.
                    int contriubteNum = clubLevelDetailRes.getData().get(0).getRemainClickTimes() - 1;
                    clubLevelDetailRes.getData().get(0).setRemainClickTimes(contriubteNum);
                    // Level-up: with the numbers above, the bar goes to 10, nowXp becomes 10 and
                    // the level label shows orgLevel plus one. The next level's threshold then
                    // becomes currentLevelExp for later donations.
                    if (progressNum >= 100) {
                        pro_xp_progress.scrollToWithAnim(
                                progressNum - 100);
                        nowXp = nowXp - clubLevelDetailRes.getData().get(0).getCurrentLevelExp();
                        clubLevelDetailRes.getData().get(0).setCurrentExp(nowXp);
                        text_all_xp.setText(
                                "/" + clubLevelDetailRes.getData().get(0).getNextLevelExp());
                        text_club_level.setText("Lv" +
                                (clubLevelDetailRes.getData()
                                        .get(0).getOrgLevel() + 1));
                        clubLevelDetailRes.getData().get
                                (0)
                                .setCurrentLevelExp(clubLevelDetailRes.getData()
                                        .get
                                                (0).getNextLevelExp());
                    } else {
                        pro_xp_progress.scrollToWithAnim(progressNum);
                    }
                    text_now_xp.setText(nowXp + "");
                    text_contriubte_time.setText(contriubteNum + "");
                    //显示我贡献的信息
                    List<ClubLevelContributionRecode> clubdates = new ArrayList<>();
                    // Caps the records at six. A full list loses its last entry before the new one
                    // is prepended, so six stays six, while a shorter list grows by one.
                    if (someHists.size() >= 6) {
                        someHists.remove(someHists.size() - 1);
                    }
                    // The new record, built with the "Y" flag, goes first, followed by the earlier
                    // records in their original order.
                    clubdates.add(new ClubLevelContributionRecode("你贡献了" + clubLevelDetailRes.getData()
                            .get(0).getClickExp() + "社团经验", "Y"));
                    clubdates.addAll(someHists);
                    // someHists is cleared and refilled rather than reassigned, so the list the
                    // adapter was built with holds the new contents too.
                    someHists.clear();
                    someHists.addAll(clubdates);
                    club_record_adapter.setmList(someHists);
                    club_record_adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(res.getMessage());
                }
                //判断当前次数
                if ("0".equals(text_contriubte_time.getText().toString())) {
                    rel_level_contribute.setBackgroundResource(R.drawable.corner_login_bt_pressed);
                    rel_level_contribute.setClickable(false);
                } else {
                    rel_level_contribute.setClickable(true);
                }
            }
        }.dataSeparate(this, event);
    }

    /*----------------------------------net proc----------------------------------*/
    private void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> responseType) {
                // Stored before the code check, so a failed reply replaces any earlier detail and
                // hasLevelDetail then reports false.
                clubLevelDetailRes = (ClubLevelDetailRes) data;
                if (clubLevelDetailRes.getCode() == NetResponseType.SUCCESS) {
                    //表现为头像绘制
                    Glide.with(ClubLevelActivity.this).load(
                            clubLevelDetailRes.getData().get(0)
                                    .getOrgAvatar() +
                                    "?imageView2/2/w/200/h/200")
                            .bitmapTransform(new Transformation[]{new CropCircleTransformation(ClubLevelActivity.this)})
                            .error(R
                                    .drawable.img_touxiang)
                            .into(img_clublevel_avatar);
                    //表现为文字的变化，对应,进度条和self贡献的变化
                    text_club_level.setText("LV" + clubLevelDetailRes.getData().get(0)
                            .getOrgLevel());
                    text_now_xp.setText("" + clubLevelDetailRes.getData().get(0)
                            .getCurrentExp());
                    text_all_xp.setText("/" + clubLevelDetailRes.getData().get(0)
                            .getCurrentLevelExp());
                    text_contriubte_time.setText("" + clubLevelDetailRes.getData().get
                            (0).getRemainClickTimes());
                    //数据解析
                    someMaxHists = clubLevelDetailRes.getData().get(0).getSomeMaxHists();
                    someHists = clubLevelDetailRes.getData().get(0).getSomeHists();
                    //数据处理-适配器
                    if (clubLevelDetailRes.getData().get(0).getCurrentLevelExp() != 0) {
                        progressNum = clubLevelDetailRes.getData().get
                                (0).getCurrentExp() * 100 / clubLevelDetailRes.getData().get
                                (0).getCurrentLevelExp();
                    }
                    pro_xp_progress.scrollToWithAnim(progressNum);
                    // New adapters are built each time, wrapping the reply's own lists. someHists
                    // is that same list, which the donate handler later edits.
                    club_rank_adapter = new ClubContributionRankAdapter
                            (ClubLevelActivity.this, someMaxHists);
                    club_record_adapter = new ClubContributionRecordAdapter
                            (ClubLevelActivity.this,
                                    someHists);
                    list_contribution_rank.setAdapter(club_rank_adapter);
                    list_contribution_recode.setAdapter(club_record_adapter);
                    //设置按钮状态:不在社团或剩余次数为0时不可点击
                    if (clubLevelDetailRes.getData().get(0).getInOrg()) {
                        if ("0".equals(text_contriubte_time.getText().toString())) {
                            rel_level_contribute.setBackgroundResource(R.drawable
                                    .corner_login_bt_pressed);
                            rel_level_contribute.setClickable(false);
                        } else {
                            rel_level_contribute.setClickable(true);
                        }
                    } else {
                        rel_level_contribute.setBackgroundResource(R.drawable
                                .corner_login_bt_pressed);
                        rel_level_contribute.setClickable(false);
                    }
                } else {
                    ToastUtils.showShort(clubLevelDetailRes.getMessage());
                }
            }
        }.dataSeparate(this, event);
    }

    /*----------------------------------监听器------------------------------------*/

    @OnClick({R.id.rel_level_contribute, R.id.rel_contribute_more})
    public void click(View v) {
        // Both rows reach this method through the binder. Contributing sends donateExp for orgId,
        // and its reply comes back as a CommonResponse event handled by donateHandleData. The
        // other row opens the full ranking for the same club.
        switch (v.getId()) {
            case R.id.rel_level_contribute:
                //社团经验贡献
                ApiClient.getInstance(this).donateExp(this,
                        ClubLevelActivity.class, orgId);
                break;
            case R.id.rel_contribute_more:
                ClubLevelContributionMoreActivity
                        .gotoClubLevelContributionMoreActivity(this, orgId);
                break;
        }
    }


    /*----------------------------------init init---------------------------------*/
    private void initToolbar() {
        // setSupportActionBar must come before getSupportActionBar, which returns the toolbar set
        // here. The navigation icon closes the page.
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

    /*--------------------------------生命周期函数-------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView and ButterKnife.bind must come before initToolbar and initScrollview,
        // which use the bound views. orgId is read before initData because the request sends it.
        setContentView(R.layout.activity_club_level);
        ButterKnife.bind(this);
        orgId = getIntent().getStringExtra("orgId");
        initToolbar();
        initScrollview();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start and resume calls here are kept paired with the end and pause calls in
        // onPause.
        MobclickAgent.onPageStart("ClubLevelActivity"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ClubLevelActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Events without a response type are ignored. The two checks are independent, so any
        // CommonResponse event that reaches this page is treated as a donate reply.
        if (event.getResponseType() != null) {
            if (event.getBeanClass() == ClubLevelDetailRes.class) {
                //经验详情
                handleData(event);
            }
            if (event.getBeanClass() == CommonResponse.class) {
                //点击贡献
                donateHandleData(event);
            }
        }
    }

    /**
     * The detail request uses the intent's orgId, and its reply arrives as a ClubLevelDetailRes
     * event.
     */
    public void initData() {
        ApiClient.getInstance(ClubLevelActivity.this)
                .getClubLevelDetail(ClubLevelActivity.this, ClubLevelActivity.class, orgId);
    }

    /**
     * Down, up and cancel touch events are not needed, since only the scroll position drives the
     * bar.
     */
    @Override
    public void onDownMotionEvent() {

    }

    /**
     * Example: with the bar's top at 600, a scrollY of 400 gives max(0, -200) = 0, and a scrollY
     * of 750 gives 150, moving the bar down to match the scroll.
     */
    @Override
    public void onScrollChanged(int scrollY) {
        // Reposition the header bar -- it's normally anchored to the top of the content,
        // but locks to the top of the screen on scroll
        rel_xp_contribute.setTranslationY(Math.max(0, scrollY -
                rel_xp_contribute
                        .getTop()));
    }

    /**
     * Registers this activity for scroll callbacks, then reapplies onScrollChanged after every
     * layout pass, so the bar's offset is recomputed whenever its top may have moved. The layout
     * listener is never removed.
     */
    public void initScrollview() {
        obs_scrollview.setCallbacks(this);
        obs_scrollview.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver
                        .OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        onScrollChanged(obs_scrollview.getScrollY());
                    }
                });
    }

    @Override
    public void onUpOrCancelMotionEvent() {

    }

}
