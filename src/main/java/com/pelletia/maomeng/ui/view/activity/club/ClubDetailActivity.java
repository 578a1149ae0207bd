/*
 * Shows one club's details, lets the user follow or unfollow the club, and opens its sub-pages. A
 * static goto method starts the activity and stores the club id in a static field. onCreate binds
 * the views and requests the details, and the reply comes back as a NetEvent. onEventMainThread
 * routes that event by bean class either to the detail handler, which fills the views, or to the
 * follow handler, which flips the follow state, adjusts the member count and sets the activity
 * result. onResume re-reads the id from the Intent so the shared static points at this page again.
 */
package com.pelletia.maomeng.ui.view.activity.club;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.ClubInfo;
import com.pelletia.maomeng.domain.response.ClubDetailRes;
import com.pelletia.maomeng.ui.view.activity.BaseInitDataActivity;
import com.pelletia.maomeng.ui.view.activity.find.ShopWebActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.utils.RippleUtil;

/**
 * Club detail page. The club id is carried in the launching Intent and copied into the static
 * mOrgid on resume, so every entry point must go through one of the two goto methods.
 */
public class ClubDetailActivity extends BaseInitDataActivity {

    /**
     * Holds the id of the club on the detail page resumed most recently. The detail request,
     * follow, unfollow and all sub-page launches read it.
     */
    private static String mOrgid;
    /**
     * Intent extra key under which both goto methods store the club id; onResume reads it back.
     */
    private static final String EXTRA_ORGID = "orgid";
    /**
     * Result extra key; joinClubHandleData puts the club's new follow state under it when a follow
     * or unfollow succeeds.
     */
    public final static String isInOrg = "isInOrg";

    /**
     * Stays null until the first successful detail response with a non-empty list; the avatar,
     * follow and shop clicks check it and do nothing before then.
     */
    private ClubInfo clubInfo;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.img_club_detail_bg)
    ImageView img_club_detail_bg;

    @Bind(R.id.img_club_detail_avatar)
    ImageView img_club_detail_avatar;
    @Bind(R.id.txt_club_detail_name)
    TextView txt_club_detail_name;
    @Bind(R.id.txt_club_detail_intro)
    TextView txt_club_detail_intro;
    @Bind(R.id.img_club_detail_focus)
    ImageView img_club_detail_focus;
    @Bind(R.id.rlayout_club_level)
    RelativeLayout rlayout_club_level;
    @Bind(R.id.rlayout_member_num)
    RelativeLayout rlayout_member_num;
    @Bind(R.id.rlayout_club_zhubo)
    RelativeLayout rlayout_club_zhubo;
    @Bind(R.id.rlayout_club_activity)
    RelativeLayout rlayout_club_activity;
    @Bind(R.id.rlayout_club_shop)
    RelativeLayout rlayout_club_shop;

    @Bind(R.id.txt_club_levels)
    TextView txt_club_levels;
    @Bind(R.id.txt_club_members)
    TextView txt_club_members;
    @Bind(R.id.txt_club_anchors)
    TextView txt_club_anchors;
    @Bind(R.id.txt_club_actives)
    TextView txt_club_actives;


    public ClubDetailActivity() {
        pageName = "社团详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view must be set before ButterKnife.bind, because binding looks up every
        // required id in it.
        setContentView(R.layout.activity_club_detail);
        ButterKnife.bind(this);

        initToolbar();

        // On first creation mOrgid was already set by the goto method that started this activity,
        // because that method assigns it right after startActivity returns and before the new
        // activity runs; an empty or null id skips the request and leaves the placeholders shown.
        if (mOrgid != null && !"".equals(mOrgid)) {
            getClubDetail();
        }

        initMaterialUtils();
    }


    /**
     * 初始化 涟漪效果
     */
    private void initMaterialUtils() {

        // Only the level, member and anchor rows get the ripple background; the activity and shop
        // rows are left as laid out.
        RippleUtil.setRippleBackground(new View[]{rlayout_club_level,rlayout_member_num,rlayout_club_zhubo});
    }

    private void initToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and up the status bar becomes translucent so the header image can extend
            // beneath it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
        toolbar.setNavigationIcon(R.drawable.fanhui_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * onCreate sets the content view itself.
     */
    @Override
    protected View createLoadedView(Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void requestData() {

    }

    public static void gotoClubDetailActivity(Context context,String orgid) {

        // An id equal to "-1" opens nothing and leaves mOrgid unchanged.
        if (!"-1".equals(orgid)) {
            Intent intent = new Intent();
            intent.setClass(context, ClubDetailActivity.class);
            intent.putExtra(EXTRA_ORGID, orgid);
            context.startActivity(intent);

            mOrgid = orgid;
        }
    }

    /**
     * Has no "-1" check; request code 0 lets the caller read the RESULT_OK intent that
     * joinClubHandleData sets after a successful follow change.
     */
    public static void gotoClubDetailActivityforResult(Activity activity, String orgid) {

        Intent intent = new Intent();
        intent.setClass(activity, ClubDetailActivity.class);
        intent.putExtra(EXTRA_ORGID, orgid);
        activity.startActivityForResult(intent,0);
        mOrgid = orgid;


    }

    protected void getClubDetail() {

        // Sends the current mOrgid; onEventMainThread routes NetEvents whose bean class is
        // ClubDetailRes to handleData.
        ApiClient.getInstance(this).getClubDetail(this,ClubDetailActivity.class,mOrgid);
    }

    /**
     * 接收数据消息
     */
    @Override
    public void onEventMainThread(NetEvent event) {
        // Events without a response type are dropped. Follow and unfollow replies share the
        // CommonResponse class and the same handler, which tells them apart only by the current
        // clubInfo state.
        if (event.getResponseType() != null) {
            if (event.getBeanClass() == ClubDetailRes.class) {
                handleData(event);
            }
            if (event.getBeanClass() == CommonResponse.class) {
                joinClubHandleData(event);
            }
        }

    }

    private void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> commonResponseClass) {
                ClubDetailRes response = (ClubDetailRes) object;
                if (response.getCode() == NetResponseType.SUCCESS) {
                    // Only the first element of the data list is used; an empty or missing list
                    // leaves the page and clubInfo unchanged.
                    if (response.getData() != null && response.getData().size() > 0) {
                        clubInfo = response.getData().get(0);
                        // 没有商城地址时隐藏商城入口
                        if (TextUtils.isEmpty(clubInfo.getShopOrgIndexUrl())) {
                            // Nothing here makes the row visible again, so once hidden it stays
                            // hidden for this activity instance.
                            rlayout_club_shop.setVisibility(View.GONE);
                        }
                        setData(clubInfo);
                    }

                } else {
                    ToastUtils.show(getBaseContext(), response.getMessage(), Toast.LENGTH_LONG);
                }
            }
        }.dataSeparate(this, event);
    }

    private void setData(ClubInfo clubInfo) {
        // The fixed resize query is appended to the avatar URL before loading, and the image is
        // cropped to a circle; the placeholder shows until the load finishes.
        Glide.with(this).load(clubInfo.getOrgAvatar() + "?imageView2/2/w/200/h/200").bitmapTransform(new CropCircleTransformation(this)).placeholder(R.drawable.img_shetuan).into(img_club_detail_avatar);
        Glide.with(this).load(clubInfo.getBackUrl()).placeholder(R.drawable.club_detail_bg).into(img_club_detail_bg);

        txt_club_detail_name.setText(clubInfo.getOrgName());
        txt_club_detail_intro.setText("\"" + clubInfo.getShortDesc() + "\"");
        // The icon mirrors the follow flag; joinClubHandleData switches it again after each
        // successful toggle.
        if (clubInfo.isInOrg()) {
            img_club_detail_focus.setImageResource(R.drawable.icon_yiguanzhu);
        } else {
            img_club_detail_focus.setImageResource(R.drawable.icon_guanzhu);
        }

        // Level 3 shows as "LV3"; the three counts are turned into plain digit strings by
        // concatenating with "".
        txt_club_levels.setText("LV" + clubInfo.getOrgLevels());
        txt_club_members.setText(clubInfo.getOrgMembers() + "");
        txt_club_anchors.setText(clubInfo.getOrgAnchors() + "");
        txt_club_actives.setText(clubInfo.getOrgActives() + "");

    }

    @OnClick({R.id.img_club_detail_avatar, R.id.img_club_detail_focus,
            R.id.rlayout_club_level,R.id.rlayout_member_num, R.id.rlayout_club_zhubo, R.id.rlayout_club_activity, R.id.rlayout_club_shop
    })
    public void click(View view) {

        switch (view.getId()) {
            case R.id.img_club_detail_avatar:   //社团简介
                // Avatar, follow and shop clicks need loaded details, but the four rows below
                // launch their pages with mOrgid alone, even before the details arrive.
                if (clubInfo != null) {
                    ShopWebActivity.gotoShopWebActivity(this,clubInfo.getDescUrl(),"社团简介");
                }
                break;
            case R.id.img_club_detail_focus:
                if (clubInfo != null) {
                    if (clubInfo.isInOrg()) {
                        doCancleFocusClubAction();

                    } else {

                        doFocusClubAction();


                    }
                }

                break;
            case R.id.rlayout_club_level: //社团等级
                ClubLevelActivity.gotoClubLevelActivity(this,mOrgid);
                break;
            case R.id.rlayout_member_num: //社团成员
                ClubMembersActivity.gotoClubMembersActivity(this,mOrgid);
                break;
            case R.id.rlayout_club_zhubo: //主播达人
                ClubAnchorsActivity.gotoClubAnchorsActivity(this,mOrgid);
                break;
            case R.id.rlayout_club_activity: // 社团活动
                ClubActivitesActivity.gotoClubActivitesActivity(this,mOrgid);
                break;
            case R.id.rlayout_club_shop:
                // A logged-out user is sent to the login page instead of the shop.
                if (UserHelper.isLogin()) {
                    if (clubInfo != null) {
                        ShopWebActivity.gotoShopWebActivity(this,clubInfo.getShopOrgIndexUrl(),"");
                    }
                } else {

                    LoginActivity.gotoLoginActivity(this);
                }
                break;
        }


    }

    /*
     * 取消关注社团
     * **/
    protected void doCancleFocusClubAction() {

        // The reply returns as a CommonResponse and is handled by joinClubHandleData.
        ApiClient.getInstance(this).deleteAttendClub(this,ClubDetailActivity.class,mOrgid);

    }

    /*
     * 关注社团
     * **/
    protected void doFocusClubAction() {
        ApiClient.getInstance(this).saveAttendClubs(this,ClubDetailActivity.class,mOrgid);

    }

    private void joinClubHandleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> commonResponseClass) {
                CommonResponse response = (CommonResponse) object;
                // The new state is derived from the old one, not read from the response: with the
                // count showing "12", an unfollow stores 11 and a follow stores 13.
                // Integer.valueOf relies on setData having written a plain number into the count
                // view.
                if (response.getCode() == NetResponseType.SUCCESS) {
                    ToastUtils.showShort(response.getMessage());
                    if (clubInfo.isInOrg()) {
                        clubInfo.setInOrg(false);
                        clubInfo.setOrgMembers(Integer.valueOf(txt_club_members.getText().toString()) - 1);
                        img_club_detail_focus.setImageResource(R.drawable.icon_guanzhu);
                        txt_club_members.setText(String.valueOf(clubInfo.getOrgMembers()));

                        // When the unfollowed club matches the user's stored identity club, that
                        // stored club info is cleared to empty strings.
                        if (clubInfo.getId().equals(UserHelper.getIndentityOrgId())) {
                            UserHelper.SaveIndentityOrgInfo("","");
                        }

                    } else {
                        clubInfo.setInOrg(true);
                        clubInfo.setOrgMembers(Integer.valueOf(txt_club_members.getText().toString()) + 1);
                        img_club_detail_focus.setImageResource(R.drawable.icon_yiguanzhu);
                        txt_club_members.setText(String.valueOf(clubInfo.getOrgMembers()));
                    }

                    // Set after each success, so the last toggle decides what a caller that used
                    // gotoClubDetailActivityforResult receives.
                    Intent intent = new Intent();
                    intent.putExtra(isInOrg, clubInfo.isInOrg());
                    setResult(RESULT_OK, intent);
                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }
        }.dataSeparate(this, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics page session that onResume opens under the same name.
        MobclickAgent.onPageEnd("ClubDetailActivity");
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the id on every resume restores the shared static after another detail page
        // for a different club has replaced it; an Intent without the extra leaves the current
        // value in place.
        if (getIntent().getStringExtra(EXTRA_ORGID) != null) {
            mOrgid = getIntent().getStringExtra(EXTRA_ORGID);
        }

        MobclickAgent.onPageStart("ClubDetailActivity");
        MobclickAgent.onResume(this);
    }

}
