/*
 * Runs the member "mine" page: it loads the member's profile and message red dot, fills the header
 * views, caches profile values in UserHelper, sends taps to other screens, and drives a daily
 * sign-in popup. Every ApiClient call is tagged with MineFragment.class. Replies come back through
 * onEventMainThread, which picks a handler by bean class, and each handler unwraps the reply with
 * a ResponseDispatcher. Four red-dot views are static, so static setters can light them from
 * elsewhere; their flags persist in UserHelper and are reapplied in onResume. Sign-in flows in
 * order: a rel_signin tap fetches rewards, handlerSign builds the popup in initSignIn, the popup
 * button sends checkIn, handlerSignIn updates the popup, and every dismissal sends memberSign.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.MemberInfo;
import com.pelletia.maomeng.domain.response.MemberInfoRes;
import com.pelletia.maomeng.domain.response.MsgRedDotRes;
import com.pelletia.maomeng.domain.response.SignInRes;
import com.pelletia.maomeng.domain.response.SignInReward;
import com.pelletia.maomeng.ui.view.activity.MyWealthActivity;
import com.pelletia.maomeng.ui.view.activity.RechargeFishActivity;
import com.pelletia.maomeng.ui.view.activity.WxShareActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.activity.mine.FriendAndMessageActivity;
import com.pelletia.maomeng.ui.view.activity.mine.MyFansActivity;
import com.pelletia.maomeng.ui.view.activity.mine.MyOrderActivty;
import com.pelletia.maomeng.ui.view.activity.mine.RenzhengActicityNew;
import com.pelletia.maomeng.ui.view.activity.mine.VIPActivity;
import com.pelletia.maomeng.ui.view.activity.settings.SettingActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.fragment.refresh.RefreshHelper;
import com.pelletia.maomeng.ui.weidgt.CircleImageView;
import com.pelletia.maomeng.ui.weidgt.LevelTextView;
import com.pelletia.maomeng.ui.weidgt.LiveTypeChoosePop;
import com.pelletia.maomeng.utils.RippleUtil;
import com.pelletia.maomeng.utils.ScreenUtils2;

import java.util.List;

public class MineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshHelper.RefreshListener {
    @Bind({R.id.img_setting})
    ImageView img_setting;             //设置
    @Bind({R.id.mSwipeRefreshLayout})
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind({R.id.img_head})
    CircleImageView img_head;
    @Bind({R.id.img_biaoshi})
    ImageView img_biaoshi;
    @Bind({R.id.icon_zhankai})
    ImageView icon_zhankai;
    @Bind({R.id.txt_name})
    TextView txt_name;
    @Bind({R.id.txt_maomi})
    TextView txt_maomi;
    @Bind({R.id.tv_level})
    LevelTextView tv_level;
    @Bind({R.id.txt_school})
    TextView txt_school;
    @Bind({R.id.rlayout_info})
    RelativeLayout rlayout_info;
    @Bind({R.id.rlayout_focus})
    RelativeLayout rlayout_focus;
    @Bind({R.id.txt_focus_num})
    TextView txt_focus_num;
    @Bind({R.id.rlayout_fans})
    RelativeLayout rlayout_fans;
    @Bind({R.id.txt_fans_num})
    TextView txt_fans_num;
    @Bind({R.id.rel_signin})
    RelativeLayout rel_signin;
    @Bind({R.id.rel_money})
    RelativeLayout rel_money;
    @Bind({R.id.rel_order})
    RelativeLayout rel_order;
    @Bind({R.id.rel_chongzhi})
    RelativeLayout rel_chongzhi;
    @Bind({R.id.rel_member})
    RelativeLayout rel_member;
    @Bind({R.id.rel_zhuanfish})
    RelativeLayout rel_zhuanfish;
    @Bind({R.id.rel_renzheng})
    RelativeLayout rel_renzheng;
    @Bind({R.id.hongdian_message})
    ImageView hongdian_message;
    @Bind({R.id.hongdian_signin})
    ImageView hongdian_signin;
    /**
     * Static so that setVipHongdian and the other static setters can reach them. They are assigned
     * in onCreateView, so they point at the most recently created view and are null until the
     * first onCreateView.
     */
    private static ImageView hongdian_wealth;
    private static ImageView hongdian_order;
    private static ImageView hongdian_vip;
    private static ImageView hongdian_zhuanfish;
    /**
     * Passed back into getOrInflateView on every onCreateView, so the helper receives any view
     * made earlier.
     */
    private View rootView;
    /**
     * Starts as an empty response and is replaced by each member info reply.
     */
    private MemberInfoRes memberInfoRes = new MemberInfoRes();
    /**
     * Null until the first member info reply whose code is SUCCESS; the settings tap does nothing
     * while it is null.
     */
    private MemberInfo mMemberInfo;
    private LiveTypeChoosePop pop;
    /**
     * The latest sign-in popup; initSignIn makes a new one on each call.
     */
    private PopupWindow popupWindow;
    /**
     * Slides the sign-in panel down from one screen height above into place.
     */
    private ObjectAnimator visToInvis;
    /**
     * The fields from here down point into the current sign-in popup. initSignIn reassigns them,
     * and they are null until the first popup is built.
     */
    private RelativeLayout rel_bg;
    private RelativeLayout rel_main;
    private ImageView img_first;
    private ImageView img_second;
    private ImageView img_third;
    private ImageView img_forth;
    private ImageView img_fifth;
    private ImageView img_six;
    private ImageView img_seven;
    private ImageView icon_first;
    private ImageView icon_second;
    private ImageView icon_third;
    private ImageView icon_forth;
    private ImageView icon_fifth;
    private ImageView icon_six;
    private ImageView icon_seven;
    private ImageView icon_more;
    private ImageView img_more;
    private ImageView img_first_vip;
    private ImageView img_second_vip;
    private ImageView img_third_vip;
    private ImageView img_forth_vip;
    private ImageView img_fifth_vip;
    private ImageView img_six_vip;
    private ImageView img_seven_vip;
    private ImageView img_more_vip;
    private TextView text_first;
    private TextView text_second;
    private TextView text_third;
    private TextView text_forth;
    private TextView text_fifth;
    private TextView text_six;
    private TextView text_seven;
    private TextView text_more;
    private TextView text_sign;
    private TextView txt_gotopay;
    private TextView txt_days;

    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        // getClass() yields MineFragment.class for this class itself, the same class each
        // ApiClient call here passes as its tag; a subclass would register its own class.
        classHolder.setClazz(getClass());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The four red-dot lookups below run each time, on whichever view the helper returns.
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_mine_new, this);
        // Found by hand and not through ButterKnife because these fields are static.
        hongdian_wealth = (ImageView) rootView.findViewById(R.id.hongdian_wealth);
        hongdian_order = (ImageView) rootView.findViewById(R.id.hongdian_order);
        hongdian_vip = (ImageView) rootView.findViewById(R.id.hongdian_vip);
        hongdian_zhuanfish = (ImageView) rootView.findViewById(R.id.hongdian_zhuanfish);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        // Must come before the next line, since mSwipeRefreshLayout stays null until bind has run.
        ButterKnife.bind(this, view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Gives the ten tappable rows the same ripple background.
        RippleUtil.setRippleBackground(new View[]{rlayout_info, rlayout_focus, rlayout_fans, rel_signin, rel_money,
                rel_order, rel_chongzhi, rel_member, rel_zhuanfish, rel_renzheng});
    }

    @Override
    public void onEventMainThread(NetEvent netEvent) {
        // Replies are handled only if they carry a response type and were tagged with
        // MineFragment.class; replies tagged for other screens, or with a bean class not listed
        // below, are dropped.
        if (netEvent.getResponseType() != null && netEvent.getUIClass() == MineFragment.class) {
            if (netEvent.getBeanClass() == MemberInfoRes.class) {
                handleMimeInfo(netEvent);
            } else if (netEvent.getBeanClass() == MsgRedDotRes.class) {
                handleMsgData(netEvent);
            } else if (netEvent.getBeanClass() == SignInReward.class) {
                LogUtils.log("shunxu", "签到信息");
                handlerSign(netEvent);
            } else if (netEvent.getBeanClass() == SignInRes.class) {
                LogUtils.log("shunxu", "签到");
                handlerSignIn(netEvent);
            }
        }
    }

    /**
     * Shows the message dot when the first data entry's IndexMessage is exactly "Y" and hides it
     * for any other value. A non-SUCCESS code or an empty data list leaves the dot as it was.
     */
    public void handleMsgData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseType) {
                MsgRedDotRes msgRedDotRes = (MsgRedDotRes) object;

                //是否显示消息红点
                if (msgRedDotRes.getCode() == NetResponseType.SUCCESS && msgRedDotRes.getData() != null && msgRedDotRes.getData().size() > 0) {
                    if ("Y".equals(msgRedDotRes.getData().get(0).getIndexMessage())) {
                        hongdian_message.setVisibility(View.VISIBLE);
                    } else {
                        hongdian_message.setVisibility(View.GONE);
                    }
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    public void handleMimeInfo(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseType) {
                // The spinner stops before the code check, so a reply that reaches this callback
                // with an error code still ends a pull-to-refresh.
                memberInfoRes = (MemberInfoRes) object;
                mSwipeRefreshLayout.setRefreshing(false);
                if (memberInfoRes.getCode() == NetResponseType.SUCCESS) {
                    // Only the first entry of the data list is used.
                    mMemberInfo = memberInfoRes.getData().get(0);
                    txt_focus_num.setText(String.valueOf(mMemberInfo.getAttendNum()));
                    txt_fans_num.setText(String.valueOf(mMemberInfo.getFansNum()));
                    // Adds the same resize query that showHead adds, and crops the badge image
                    // into a circle.
                    Glide.with(getActivity()).load(mMemberInfo.getMarkUrl() + "?imageView2/2/w/200/h/200")
                            .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).into(img_biaoshi);
                    // These UserHelper writes cache the profile for other screens. setSex runs
                    // before showHead, so showHead's fallback head uses this reply's sex.
                    UserHelper.setIsLingGirl(mMemberInfo.getIsLingGril());
                    UserHelper.setPhone(mMemberInfo.getPhone());
                    UserHelper.setUserGold(mMemberInfo.getUserGold());
                    UserHelper.setUserCat(mMemberInfo.getUserCat());
                    UserHelper.setIsCanUpdateName(mMemberInfo.getIsCanUpdateName());
                    UserHelper.setIsBindPhone(mMemberInfo.getIsBandPhone());
                    UserHelper.setSex(mMemberInfo.getSex());
                    UserHelper.setSchool(mMemberInfo.getUniversityName());
                    UserHelper.setSchoolId(mMemberInfo.getUniversityId());
                    UserHelper.SaveIsAnchorInfo(mMemberInfo.getIsAnchor());
                    UserHelper.setLiveSquareCover(memberInfoRes.getData().get(0).getLiveSquareCover());
                    UserHelper.setMemberAvatar(memberInfoRes.getData().get(0).getMemberAvatar());
                    showHead(memberInfoRes.getData().get(0).getMemberAvatar());
                    txt_name.setText(memberInfoRes.getData().get(0).getMemberName() + " ");
                    // The member number comes from UserHelper's stored user id, not from this
                    // reply.
                    txt_maomi.setText("猫咪号:" + UserHelper.getUserId());

                    // "M" gets the blue icon and "W" the red one. Any other value leaves whatever
                    // icon an earlier reply set.
                    if ("M".equals(memberInfoRes.getData().get(0).getSex())) {
                        Drawable drawable = getResources().getDrawable(R.drawable.boy_blue);
                        // setCompoundDrawables draws using the drawable's own bounds, so without
                        // this setBounds call the icon would have zero size and not appear.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        txt_name.setCompoundDrawables(null, null, drawable, null);
                    } else if ("W".equals(memberInfoRes.getData().get(0).getSex())) {
                        Drawable drawable = getResources().getDrawable(R.drawable.girl_red);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        txt_name.setCompoundDrawables(null, null, drawable, null);
                    }
                    txt_school.setText(memberInfoRes.getData().get(0).getUniversityName());
                    // Appending "" turns the level into the string that setLevelStr takes.
                    tv_level.setLevelStr(memberInfoRes.getData().get(0).getLevel() + "");

                } else {
                    ToastUtils.showLong(memberInfoRes.getMessage());
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * 设置头像
     *
     * @param pic
     */
    private void showHead(String pic) {
        // A null or empty pic falls back to a default head by sex. A full URL is used as is (the
        // "http" prefix also matches https), and a relative path such as a/b.jpg gets the fixed
        // host prefix. The error drawable covers a failed load.
        if (!TextUtils.isEmpty(pic)) {
            String picurl;
            if (pic.startsWith("http")) {
                picurl = pic;
            } else {
                picurl = "http://static.appcdn.example/" + pic;
            }
            Glide.with(getContext()).load(picurl + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).error(R.drawable.img_touxiang).into(this.img_head);
        } else {
            // The sex read here is the one handleMimeInfo stored just before calling this method.
            if (UserHelper.isBoy(UserHelper.getSex())) {
                img_head.setImageResource(R.drawable.boy_default_head);
            } else {
                img_head.setImageResource(R.drawable.girl_default_head);
            }
        }
    }

    @OnClick({R.id.img_setting, R.id.img_message, R.id.rlayout_info, R.id.rlayout_focus, R.id.rlayout_fans, R.id.rel_signin,
            R.id.rel_money, R.id.rel_order, R.id.rel_chongzhi, R.id.rel_member, R.id.rel_zhuanfish, R.id.rel_renzheng})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.img_setting:
                // The settings screen needs the loaded MemberInfo, so taps before the first good
                // reply are ignored.
                if (mMemberInfo != null) {
                    SettingActivity.gotoSettingActivity(getActivity(), mMemberInfo);
                }
                break;
            case R.id.img_message:
                // The message dot is hidden only on screen; a later getMsgRedDot reply can show it
                // again.
                hongdian_message.setVisibility(View.GONE);
                FriendAndMessageActivity.gotoFriendAndMessageActivity(getActivity(), true);
                break;
            case R.id.rlayout_info:
                // Passes the current user id from UserHelper.
                BlacklistActivity.gotoBlackListActivity(getActivity(), UserHelper.getUserId());
                break;
            case R.id.rlayout_focus:
                FriendAndMessageActivity.gotoFriendAndMessageActivity(getActivity(), false);
                break;
            case R.id.rlayout_fans:
                MyFansActivity.gotoMyFansActivity(getContext());
                break;
            case R.id.rel_signin:
                // No screen opens here. The reward request's SignInReward reply reaches
                // handlerSign, which builds the popup.
                ApiClient.getInstance(getActivity()).getCheckInRewards(MineFragment.class);
                break;
            case R.id.rel_money:
                MyWealthActivity.gotoMyWealthActivity(getActivity());
                hongdian_wealth.setVisibility(View.GONE);
                UserHelper.saveRedDotStatusWealth(false);
                break;
            case R.id.rel_order:
                MyOrderActivty.gotoMyOrderActiviy(getActivity(), 0);
                hongdian_order.setVisibility(View.GONE);
                UserHelper.saveRedDotStatusOrder(false);
                break;
            case R.id.rel_chongzhi:
                RechargeFishActivity.gotoRechargeFishActivity(getContext());
                break;
            case R.id.rel_member:
                VIPActivity.gotoVipActivity(getContext());
                hongdian_vip.setVisibility(View.GONE);
                UserHelper.saveRedDotStatusVip(false);
                break;
            case R.id.rel_zhuanfish:
                WxShareActivity.gotoWXShareActivity(getActivity());
                hongdian_zhuanfish.setVisibility(View.GONE);
                UserHelper.saveRedDotStatusZhuanFish(false);
                break;
            case R.id.rel_renzheng:
                RenzhengActicityNew.gotoRenzhengActicityNew(getContext());
                break;
        }
    }

    @Override
    public void onResume() {
        // The refresh listener is added here and removed in onPause, so onRefreshLiveFragment runs
        // only while the fragment is resumed.
        super.onResume();
        RefreshHelper.getInstance().addRefreshListener(this);
        // Hidden dots use INVISIBLE, which keeps their space in the layout.
        hongdian_wealth.setVisibility(UserHelper.getRedDotStatusWealth() ? View.VISIBLE : View.INVISIBLE);
        hongdian_order.setVisibility(UserHelper.getRedDotStatusOrder() ? View.VISIBLE : View.INVISIBLE);
        hongdian_vip.setVisibility(UserHelper.getRedDotStatusVip() ? View.VISIBLE : View.INVISIBLE);
        hongdian_zhuanfish.setVisibility(UserHelper.getRedDotStatusZhuanFish() ? View.VISIBLE : View.INVISIBLE);
        // The logic is inverted here: the sign-in dot shows while the member has not signed in.
        hongdian_signin.setVisibility(UserHelper.getIsSignIn() ? View.INVISIBLE : View.VISIBLE);
        //请求个人信息
        ApiClient.getInstance(getContext()).getMemberIndex(getActivity(), MineFragment.class);
        //初始化是否展示消息提醒
        ApiClient.getInstance(getContext()).getMsgRedDot(MineFragment.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        RefreshHelper.getInstance().removeRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        ApiClient.getInstance(getContext()).getMemberIndex(getActivity(), MineFragment.class);
        ApiClient.getInstance(getContext()).getMsgRedDot(MineFragment.class);
    }

    /**
     * 设置会员信息红点
     */
    public static void setVipHongdian() {
        // The flag is saved first, so even when no view exists yet the dot appears at the next
        // onResume. The null check covers calls made before the first onCreateView.
        UserHelper.saveRedDotStatusVip(true);
        if (hongdian_vip != null) {
            hongdian_vip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置转鱼信息红点
     */
    public static void setInviteHongdian() {
        // Same pattern as setVipHongdian, for the invite dot; a rel_zhuanfish tap clears it.
        UserHelper.saveRedDotStatusZhuanFish(true);
        if (hongdian_zhuanfish != null) {
            hongdian_zhuanfish.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置订单信息红点
     */
    public static void setOrderHongdian() {
        // Same pattern, for the order dot; a rel_order tap clears it.
        UserHelper.saveRedDotStatusOrder(true);
        if (hongdian_order != null) {
            hongdian_order.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置个人财富信息红点
     */
    public static void setWealthHongdian() {
        // Same pattern, for the wealth dot; a rel_money tap clears it.
        UserHelper.saveRedDotStatusWealth(true);
        if (hongdian_wealth != null) {
            hongdian_wealth.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onRefreshLiveFragment() {
        // Refreshes only when the fragment is visible to the user and no refresh is already
        // running, so repeated calls do not send duplicate requests.
        if (getUserVisibleHint()) {
            if (!mSwipeRefreshLayout.isRefreshing()) {
                // setRefreshing(true) shows the spinner but does not call the listener, so
                // onRefresh is called directly.
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        }
    }

    public void handlerSignIn(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseType) {
                // Expects initSignIn to have built the popup first, since it writes to text_sign
                // and the reward views. On success it redraws the rewards, turns the button into a
                // disabled "signed in" state, hides the dot and stores the signed-in flag.
                SignInRes res = (SignInRes) object;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    initPic(res.getData());
                    text_sign.setText("已签到");
                    text_sign.setBackgroundResource(R.drawable.btn_gray);
                    text_sign.setOnClickListener(null);
                    hongdian_signin.setVisibility(View.INVISIBLE);
                    UserHelper.saveIsSignIn(true);
                } else {
                    ToastUtils.showShort(res.getMessage());
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * Puts each reward into a slot by daynum: 1 to 7 fill the seven day slots and 8 fills the
     * "more" slot; any other daynum is skipped, and list order does not matter. For example,
     * daynum 3 with isreward true sets txt_third's name, shows icon_third and loads the image into
     * img_third. The claimed icons are only ever shown, never hidden again.
     */
    private void initPic(List<SignInReward.DataBean.RewardsBean> list) {
        for (int index = 0; index < list.size(); index++) {
            SignInReward.DataBean.RewardsBean rewardsBean = list.get(index);
            if (rewardsBean.getDaynum() == 1) {
                text_first.setText(rewardsBean.getRewardName());
                if (rewardsBean.isIsreward()) {
                    icon_first.setVisibility(View.VISIBLE);
                }
                Glide.with(getActivity()).load(rewardsBean.getImage()).into(img_first);
            } else if (rewardsBean.getDaynum() == 2) {
                text_second.setText(rewardsBean.getRewardName());
                if (rewardsBean.isIsreward()) {
                    icon_second.setVisibility(View.VISIBLE);
                }
                Glide.with(getActivity()).load(rewardsBean.getImage()).into(img_second);
            } else if (rewardsBean.getDaynum() == 3) {
                text_third.setText(rewardsBean.getRewardName());
                if (rewardsBean.isIsreward()) {
                    icon_third.setVisibility(View.VISIBLE);
                }
                Glide.with(getActivity()).load(rewardsBean.getImage()).into(img_third);
            } else if (rewardsBean.getDaynum() == 4) {
                text_forth.setText(rewardsBean.getRewardName());
                if (rewardsBean.isIsreward()) {
                    icon_forth.setVisibility(View.VISIBLE);
                }
                Glide.with(getActivity()).load(rewardsBean.getImage()).into(img_forth);
            } else if (rewardsBean.getDaynum() == 5) {
                text_fifth.setText(rewardsBean.getRewardName());
                if (rewardsBean.isIsreward()) {
                    icon_fifth.setVisibility(View.VISIBLE);
                }
                Glide.with(getActivity()).load(rewardsBean.getImage()).into(img_fifth);
            } else if (rewardsBean.getDaynum() == 6) {
                text_six.setText(rewardsBean.getRewardName());
                if (rewardsBean.isIsreward()) {
                    icon_six.setVisibility(View.VISIBLE);
                }
                Glide.with(getActivity()).load(rewardsBean.getImage()).into(img_six);
            } else if (rewardsBean.getDaynum() == 7) {
                text_seven.setText(rewardsBean.getRewardName());
                if (rewardsBean.isIsreward()) {
                    icon_seven.setVisibility(View.VISIBLE);
                }
                Glide.with(getActivity()).load(rewardsBean.getImage()).into(img_seven);
            } else if (rewardsBean.getDaynum() == 8) {
                text_more.setText(rewardsBean.getRewardName());
                if (rewardsBean.isIsreward()) {
                    icon_more.setVisibility(View.VISIBLE);
                }
                Glide.with(getActivity()).load(rewardsBean.getImage()).into(img_more);
            }

        }
    }

    public void handlerSign(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> responseType) {
                // Only the first DataBean is used to build the popup.
                SignInReward res = (SignInReward) object;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    initSignIn(res.getData().get(0));
                } else {
                    ToastUtils.showLong(res.getMessage());
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    public void initSignIn(SignInReward.DataBean data) {
        // Each call inflates a new full-screen popup and points all the popup fields at its views.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.sign_in_layout, null);
        final PopupWindow popup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow = popup;
        rel_bg = (RelativeLayout) view.findViewById(R.id.rel_bg);
        rel_main = (RelativeLayout) view.findViewById(R.id.rel_main);
        // The display metrics are set up before the screen height and width are read below.
        ScreenUtils2.initDisplayMetrics(getContext());
        // Moves translationY from minus the screen height to 0, so the panel slides down from
        // fully above the screen.
        visToInvis = ObjectAnimator.ofFloat(rel_main, "translationY", -ScreenUtils2.getScreenHeight(), 0);
        txt_gotopay = (TextView) view.findViewById(R.id.txt_gotopay);
        text_sign = (TextView) view.findViewById(R.id.txt_signin);
        txt_days = (TextView) view.findViewById(R.id.txt_days);
        img_first = (ImageView) view.findViewById(R.id.img_first);
        img_second = (ImageView) view.findViewById(R.id.img_second);
        img_third = (ImageView) view.findViewById(R.id.img_third);
        img_forth = (ImageView) view.findViewById(R.id.img_forth);
        img_fifth = (ImageView) view.findViewById(R.id.img_fifth);
        img_six = (ImageView) view.findViewById(R.id.img_six);
        img_seven = (ImageView) view.findViewById(R.id.img_seven);
        icon_first = (ImageView) view.findViewById(R.id.icon_first);
        icon_second = (ImageView) view.findViewById(R.id.icon_second);
        icon_third = (ImageView) view.findViewById(R.id.icon_third);
        icon_forth = (ImageView) view.findViewById(R.id.icon_forth);
        icon_fifth = (ImageView) view.findViewById(R.id.icon_fifth);
        icon_six = (ImageView) view.findViewById(R.id.icon_six);
        icon_seven = (ImageView) view.findViewById(R.id.icon_seven);
        icon_more = (ImageView) view.findViewById(R.id.icon_more);
        img_more = (ImageView) view.findViewById(R.id.img_more);
        img_first_vip = (ImageView) view.findViewById(R.id.img_first_vip);
        img_second_vip = (ImageView) view.findViewById(R.id.img_second_vip);
        img_third_vip = (ImageView) view.findViewById(R.id.img_third_vip);
        img_forth_vip = (ImageView) view.findViewById(R.id.img_forth_vip);
        img_fifth_vip = (ImageView) view.findViewById(R.id.img_fifth_vip);
        img_six_vip = (ImageView) view.findViewById(R.id.img_six_vip);
        img_seven_vip = (ImageView) view.findViewById(R.id.img_seven_vip);
        img_more_vip = (ImageView) view.findViewById(R.id.img_more_vip);
        text_first = (TextView) view.findViewById(R.id.txt_first);
        text_second = (TextView) view.findViewById(R.id.txt_second);
        text_third = (TextView) view.findViewById(R.id.txt_third);
        text_forth = (TextView) view.findViewById(R.id.txt_forth);
        text_fifth = (TextView) view.findViewById(R.id.txt_fifth);
        text_six = (TextView) view.findViewById(R.id.txt_six);
        text_seven = (TextView) view.findViewById(R.id.txt_seven);
        text_more = (TextView) view.findViewById(R.id.txt_more);
        LinearLayout rel_info = (LinearLayout) view.findViewById(R.id.rel_info);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rel_info.getLayoutParams();
        // The info panel is the screen width minus 30dp. With 90 pixels for 30dp on a
        // 1080-pixel-wide screen, it is 990 pixels wide.
        params.width = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(30.0F);
        rel_info.setLayoutParams(params);
        txt_gotopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VIPActivity.gotoVipActivity(getActivity());
                // Dismissing here also fires the dismiss listener below, which sends memberSign.
                popup.dismiss();
            }
        });

        // Members whose VIP type is one of the two listed get the per-day VIP badges and no
        // go-to-pay link; any other value, null included, gets the reverse. The literal comes
        // first in equals, so a null type is safe.
        if ("advancedvip".equals(data.getVipType()) || "extremevip".equals(data.getVipType())) {
            txt_gotopay.setVisibility(View.GONE);
            img_first_vip.setVisibility(View.VISIBLE);
            img_second_vip.setVisibility(View.VISIBLE);
            img_third_vip.setVisibility(View.VISIBLE);
            img_forth_vip.setVisibility(View.VISIBLE);
            img_fifth_vip.setVisibility(View.VISIBLE);
            img_six_vip.setVisibility(View.VISIBLE);
            img_seven_vip.setVisibility(View.VISIBLE);
            img_more_vip.setVisibility(View.VISIBLE);
        } else {
            txt_gotopay.setVisibility(View.VISIBLE);
            img_first_vip.setVisibility(View.GONE);
            img_second_vip.setVisibility(View.GONE);
            img_third_vip.setVisibility(View.GONE);
            img_forth_vip.setVisibility(View.GONE);
            img_fifth_vip.setVisibility(View.GONE);
            img_six_vip.setVisibility(View.GONE);
            img_seven_vip.setVisibility(View.GONE);
            img_more_vip.setVisibility(View.GONE);
        }
        // Fills the day slots from the rewards before the popup is shown.
        initPic(data.getRewards());

        // A member who has already signed in gets a gray button with no listener. Otherwise the
        // button sends checkIn, and its SignInRes reply goes to handlerSignIn.
        if (data.isIslogin()) {
            text_sign.setText("已签到");
            text_sign.setBackgroundResource(R.drawable.btn_gray);
            text_sign.setOnClickListener(null);
        } else {
            text_sign.setText("签到");
            text_sign.setBackgroundResource(R.drawable.btn_login);
            text_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApiClient.getInstance(getActivity()).checkIn(MineFragment.class);
                }
            });
        }

        // Shows the streak, for example "连续签到3天" for a days value of 3.
        txt_days.setText("连续签到" + data.getDays() + "天");
        // Makes the background and panel visible once the slide has finished.
        visToInvis.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                rel_bg.setVisibility(View.VISIBLE);
                rel_main.setVisibility(View.VISIBLE);
            }

        });
        popupWindow.showAtLocation((getActivity().getWindow()).getDecorView(), Gravity.CENTER, 0, 0);
        // Posting waits until rel_main is attached to the shown popup before the slide starts.
        rel_main.post(new Runnable() {
            @Override
            public void run() {
                visToInvis.start();
            }
        });
        // This empty listener makes the panel clickable, so a tap on it is handled there and does
        // nothing, unlike a tap on rel_bg.
        rel_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // A tap on the background closes the popup.
        rel_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        // Every dismissal sends memberSign, whether it comes from the background tap or the
        // go-to-pay link.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ApiClient.getInstance(getActivity()).memberSign(MineFragment.class);
            }
        });
    }
}
