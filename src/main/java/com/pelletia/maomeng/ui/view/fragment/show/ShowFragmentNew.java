/*
 * Runs a home screen made of three child fragments in a ViewPager, a side drawer of account links
 * with badge dots, and a sliding-up panel for starting a live or posting photos and videos.
 * Requests go out through ApiClient tagged with this class, and their results come back through
 * onEventMainThread, which routes each response type to a handler that fills views and stores
 * values in UserHelper. A startup chain runs through those handlers: version check, then an update
 * dialog or a one-time highlight guide, then a once-a-day notice, then the check-in reward popup,
 * whose dismissal asks the competitor-audit endpoint. Badge state lives in static fields so other
 * screens can set it and a rebuilt view can restore it.
 */
package com.pelletia.maomeng.ui.view.fragment.show;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.evlavio.base.utils.NetworkUtils;
import com.evlavio.base.utils.PrefsUtils;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.app.AppUpdateManager;
import com.pelletia.maomeng.app.MaoMengApplication;
import com.pelletia.maomeng.domain.bean.MemberInfo;
import com.pelletia.maomeng.domain.bean.Version;
import com.pelletia.maomeng.domain.response.BaseResourceRes;
import com.pelletia.maomeng.domain.response.IsPlayerRes;
import com.pelletia.maomeng.domain.response.MemberInfoRes;
import com.pelletia.maomeng.domain.response.MsgRedDotRes;
import com.pelletia.maomeng.domain.response.NoticeRes;
import com.pelletia.maomeng.domain.response.SignInRes;
import com.pelletia.maomeng.domain.response.SignInReward;
import com.pelletia.maomeng.domain.response.VesionRes;
import com.pelletia.maomeng.ui.adpter.SuperSoundPageAdapter;
import com.pelletia.maomeng.ui.view.activity.MyWealthActivity;
import com.pelletia.maomeng.ui.view.activity.RechargeFishActivity;
import com.pelletia.maomeng.ui.view.activity.WxShareActivity;
import com.pelletia.maomeng.ui.view.activity.find.RankingListActivity;
import com.pelletia.maomeng.ui.view.activity.find.ShopWebActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAnchorViewActivity;
import com.pelletia.maomeng.ui.view.activity.live.SearchAnchorActivity;
import com.pelletia.maomeng.ui.view.activity.mine.ApplyNewDynamic;
import com.pelletia.maomeng.ui.view.activity.mine.ApplyNewDynamicVedioActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.activity.mine.FriendAndMessageActivity;
import com.pelletia.maomeng.ui.view.activity.mine.GameActicity;
import com.pelletia.maomeng.ui.view.activity.mine.MyFansActivity;
import com.pelletia.maomeng.ui.view.activity.mine.MyOrderActivty;
import com.pelletia.maomeng.ui.view.activity.mine.RenzhengActicityNew;
import com.pelletia.maomeng.ui.view.activity.mine.TreasureBoxActivity;
import com.pelletia.maomeng.ui.view.activity.mine.VIPActivity;
import com.pelletia.maomeng.ui.view.activity.settings.SettingActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.fragment.SingleLoginFragment;
import com.pelletia.maomeng.ui.weidgt.CircleImageView;
import com.pelletia.maomeng.ui.weidgt.CustomLayout;
import com.pelletia.maomeng.ui.weidgt.GoodCommentPopupWindow;
import com.pelletia.maomeng.ui.weidgt.LevelTextView;
import com.pelletia.maomeng.ui.weidgt.LiveTypeChoosePop;
import com.pelletia.maomeng.ui.weidgt.NoticeDialog;
import com.pelletia.maomeng.ui.weidgt.PlayerShowDialog;
import com.pelletia.maomeng.ui.weidgt.photopicker.PhotoPickerActivity;
import com.pelletia.maomeng.ui.weidgt.slidinguppanel.SlidingUpPanelLayout;
import com.pelletia.maomeng.utils.DeviceUtils;
import com.pelletia.maomeng.utils.HighlightGuide;
import com.pelletia.maomeng.utils.RippleUtil;
import com.pelletia.maomeng.utils.ScreenUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Besides the SingleLoginFragment lifecycle, it receives PlayerShowDialog dismissal through
 * onDismiss and permission results from EasyPermissions; request codes are the PERMISSION_
 * constants declared further down.
 */
public class ShowFragmentNew extends SingleLoginFragment implements PlayerShowDialog.dialogDismiss, EasyPermissions.PermissionCallbacks {


    @Bind(R.id.rel_cat_head)
    RelativeLayout rel_cat_head;
    @Bind(R.id.red_search)
    ImageView red_search;
    @Bind(R.id.red_fanhui)
    ImageView red_fanhui;
    @Bind(R.id.navdrawer)
    RelativeLayout navdrawer;
    @Bind(R.id.title_bar)
    RelativeLayout title_bar;
    @Bind(R.id.img_jiantou)
    ImageView img_jiantou;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.img_search)
    ImageView imgSearch;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.cat_head)
    ImageView cat_head;
    @Bind(R.id.nav_layout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.frame_show)
    FrameLayout frame_show;
    @Bind(R.id.dragView)
    LinearLayout dragView;
    @Bind(R.id.img_head)
    ImageView img_head;
    @Bind(R.id.txt_name)
    TextView txt_name;
    @Bind(R.id.txt_school)
    TextView txt_school;
    @Bind(R.id.txt_maomi)
    TextView txt_maomi;

    @Bind(R.id.img_biaoshi)
    ImageView img_biaoshi;

    @Bind(R.id.tv_level)
    LevelTextView tv_level;
    @Bind(R.id.red_point)
    ImageView red_point;


    @Bind(R.id.customLayout)
    CustomLayout customLayout;
    @Bind(R.id.linear_gone)
    LinearLayout linear_gone;
    @Bind(R.id.gray_line)
    View gray_line;
    @Bind(R.id.mLayout)
    SlidingUpPanelLayout mLayout;
    @Bind(R.id.line_section)
    LinearLayout line_section;
    @Bind(R.id.line_section2)
    LinearLayout line_section2;
    @Bind(R.id.rel_money)
    RelativeLayout rel_money;

    @Bind(R.id.rel_column)
    RelativeLayout rel_column;
    @Bind(R.id.rel_info)
    RelativeLayout rel_info;
    @Bind(R.id.rel_order)
    RelativeLayout rel_order;

    @Bind(R.id.rel_ranklist)
    RelativeLayout rel_ranklist;
    @Bind(R.id.rel_member)
    RelativeLayout rel_member;
    @Bind(R.id.rel_shop)
    RelativeLayout rel_shop;
    @Bind(R.id.rel_club)
    RelativeLayout rel_club;
    @Bind(R.id.rel_saishi)
    RelativeLayout rel_saishi;

    @Bind(R.id.img_zhibo)
    ImageView img_zhibo;
    @Bind(R.id.img_zhaopian)
    ImageView img_zhaopian;
    @Bind(R.id.rel_chongzhi)
    RelativeLayout rel_chongzhi;
    @Bind(R.id.rel_contest)
    RelativeLayout rel_contest;
    @Bind(R.id.img_shipin)
    ImageView img_shipin;
    @Bind(R.id.rel_zhuanfish)
    RelativeLayout rel_zhuanfish;
    @Bind(R.id.rel_welfare)
    RelativeLayout rel_welfare;
    @Bind(R.id.txt_focus)
    TextView txt_focus;
    @Bind(R.id.txt_fans)
    TextView txt_fans;
    @Bind(R.id.txt_set)
    TextView txt_set;
    /**
     * These plain view fields, down to img_more_vip, belong to the check-in popup: initSignIn
     * looks them up again from a freshly inflated sign_in_layout on every call, so they always
     * point at the latest popup and are null before the first one. handlerSignIn relies on
     * text_sign being set this way.
     */
    private ImageView img_more;
    private ImageView img_fifth;
    private ImageView img_first;
    private ImageView img_forth;
    private ImageView img_second;
    private ImageView img_seven;
    private ImageView img_six;
    private ImageView img_third;
    private ImageView icon_fifth;
    private ImageView icon_first;
    private ImageView icon_forth;
    private ImageView icon_second;
    private ImageView icon_seven;
    private ImageView icon_six;
    private ImageView icon_third;
    private ImageView icon_more;

    @Bind(R.id.rel_treasure_box)
    RelativeLayout rel_treasure_box;

    private TextView text_first;
    private TextView text_second;
    private TextView text_third;
    private TextView text_forth;
    private TextView text_fifth;
    private TextView text_six;
    private TextView text_seven;
    private TextView text_more;
    private TextView txt_days;
    private TextView text_sign;

    private ImageView img_first_vip;
    private ImageView img_second_vip;
    private ImageView img_third_vip;
    private ImageView img_forth_vip;
    private ImageView img_fifth_vip;
    private ImageView img_six_vip;
    private ImageView img_seven_vip;
    private ImageView img_more_vip;
    /**
     * Holds the most recent check-in popup; a new PopupWindow replaces it on each initSignIn, and
     * ClosePopupWindow dismisses whichever one is stored.
     */
    private PopupWindow popupWindow;
    private TextView txt_gotopay;
    /**
     * Guide built on the first launch that reaches the no-update path; kept so the posted runnable
     * can call show after building it.
     */
    private HighlightGuide highLight;

    @Bind(R.id.img_inhead)
    CircleImageView img_inhead;


    /**
     * Created in onResume only once the good-comment trigger fires, then shown over frame_show.
     */
    private GoodCommentPopupWindow mGoodCommentPopupWindow;
    /**
     * Key in preferences for the one-time highlight guide; it reads as true when absent and is
     * written false just before the guide is shown, so the guide appears at most once per install.
     */
    private String isFirstTeach = "isFirstTeach";

    /**
     * listFragments and listTitles are paired by index and handed together to
     * SuperSoundPageAdapter; both are cleared before refilling so a second setup does not
     * duplicate pages.
     */
    private List<Fragment> listFragments = new ArrayList<>();
    private List<String> listTitles = new ArrayList<>();
    private SuperSoundPageAdapter adapterPage;
    private LiveTypeChoosePop pop;


    /**
     * Created in initFragment; the choose methods and the red_fanhui click call into them, so
     * those paths need initFragment to have run, which onViewCreated ensures.
     */
    private ShowSubscriptionFragment mShowSubscriptionFragment;
    private ShowAllFragment mShowAllFragment;
    private ShowNewStarFragment mShowNewStarFragment;
    /**
     * Current filter choice, mirrored in UserHelper so initFragment can restore it on the next
     * creation; it is also passed to pop.show so the popup can mark the active choice.
     */
    private String chooseType;
    /**
     * True while dragView sits at its rest position. visiableTab sets it and slides dragView up to
     * 0, goneTab clears it and slides dragView down; each only animates when the flag says the
     * move is needed, so repeated calls do nothing. It starts false, so a goneTab before any
     * visiableTab is ignored.
     */
    private boolean isend = false;
    /**
     * Null until the panel reports its first state change. While null, ClosePand leaves the panel
     * alone and the long press on cat_head does nothing, since both compare against a concrete
     * state.
     */
    private SlidingUpPanelLayout.PanelState nowState;
    /**
     * Passed back into AndroidUtils.getOrInflateView on every onCreateView call.
     */
    private View rootView;
    private View signView;
    /**
     * Null until the first successful member info response; click ignores every tap while it is
     * null, and the notice and dialog-dismiss paths skip the check-in request.
     */
    private MemberInfo memberInfo;
    private boolean mToUpdateVersion = false;
    /**
     * Slide-in animation for the current check-in card, rebuilt with each popup.
     */
    private ObjectAnimator visToInvis;
    private RelativeLayout rel_main;
    private RelativeLayout rel_bg;

    public ShowFragmentNew() {
        // Required empty public constructor
    }

    {
        // Instance initializer: fills the inherited page identifiers before the constructor body
        // runs.
        pageName = "";
        pageClassName = "ShowFragmentNew";
    }

    /**
     * PlayerShowDialog.dialogDismiss callback; nothing needs to happen here when that dialog
     * closes.
     */
    @Override
    public void onDismiss() {

    }

    @Override
    public void onReload() {

    }

    /**
     * Bridges the filter popup to the four setXChoose methods; each choice updates the title, the
     * child fragments' filter and the stored chooseType.
     */
    LiveTypeChoosePop.LiveChooseClickistener mLiveChooseClickistener = new LiveTypeChoosePop.LiveChooseClickistener() {
        @Override
        public void onAllClick() {
            setAllChoose();
        }

        @Override
        public void onManClick() {
            setManChoose();
        }

        @Override
        public void onSchoolClick() {
            setSchoolChoose();
        }

        @Override
        public void onWomanClick() {
            setWomanChoose();
        }
    };
    /**
     * Starts as an empty response object so the drawer links can call getData before the base
     * resource response arrives; handleBaseResource then replaces it with the parsed response.
     */
    BaseResourceRes baseResourceRes = new BaseResourceRes();
    private MemberInfoRes memberInfoRes = new MemberInfoRes();


    /**
     * Falls back to an empty version name when the lookup throws, and still sends the update
     * check; the reply is tagged with this class so handleVersionData receives it.
     */
    private void checkVersion() {
        String versionName = "";
        try {
            versionName = DeviceUtils.getVersionName(getActivity());
        } catch (Exception e) {
            LogUtils.log(e);
        }
        ApiClient.getInstance(getActivity()).checkUpdate(ShowFragmentNew.class, versionName);
    }

    /**
     * Runs on every return to this screen: both requests are re-sent so the counts, avatar and
     * message dot stay current, and the shared refresh flag is cleared.
     */
    @Override
    public void onResume() {
        super.onResume();

        LogUtils.log("resume");

        //获取猫咪信息
        ApiClient.getInstance(getContext()).getMemberIndex(getActivity(), ShowFragmentNew.class);
        //获取首页是否有消息
        ApiClient.getInstance(getContext()).getMsgRedDot(ShowFragmentNew.class);
        MaoMengApplication.mInstance.setNeedRefresh(false);
        // hasMessage is static, so a value set by hasHongdian from elsewhere, or cleared by the
        // img_search click, shows up here before the red-dot response returns.
        if (hasMessage) {
            //有消息
            red_point.setVisibility(View.VISIBLE);
        } else {
            red_point.setVisibility(View.GONE);
        }

        // 好评
        if (!UserHelper.getIsShowGoodComment() && UserHelper.getCurrentCloseRoomCount() == UserHelper.getRandomCloseRoomCount()) {
            UserHelper.saveIsShowGoodComment(true);
            mGoodCommentPopupWindow = new GoodCommentPopupWindow(getContext());
            mGoodCommentPopupWindow.showPopWindow(frame_show);
        }
    }

    /**
     * Tags requests with the runtime class of this fragment, used by the base class when it
     * cancels pending requests.
     */
    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(getClass());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_show_new, this);

        // The badge dots are looked up by hand into static fields rather than bound, so the static
        // setters further down can reach them from anywhere.
        hongdian_wealth = (ImageView) rootView.findViewById(R.id.hongdian_wealth);
        hongdian_order = (ImageView) rootView.findViewById(R.id.hongdian_order);
        hongdian_box = (ImageView) rootView.findViewById(R.id.hongdian_box);
        hongdian_vip = (ImageView) rootView.findViewById(R.id.hongdian_vip);
        hongdian_invite = (ImageView) rootView.findViewById(R.id.hongdian_invite);

        // Each has_ flag survives view re-creation because it is static; a badge set before this
        // view existed becomes visible here.
        if (has_hongdian_wealth) {
            hongdian_wealth.setVisibility(View.VISIBLE);
        }

        if (has_hongdian_order) {
            hongdian_order.setVisibility(View.VISIBLE);
        }

        if (has_hongdian_box) {
            hongdian_box.setVisibility(View.VISIBLE);
        }

        if (has_hongdian_vip) {
            hongdian_vip.setVisibility(View.VISIBLE);
        }

        if (has_hongdian_invite) {
            hongdian_invite.setVisibility(View.VISIBLE);
        }

        // Display metrics must be initialised before getScreenWidth and dpToPx are read below.
        ScreenUtils2.initDisplayMetrics(getContext());
        ViewGroup.LayoutParams layoutParams = line_section.getLayoutParams();
        // Each section row is one third of the screen width after a 56 dp margin. For a 1080 px
        // wide screen where dpToPx(56) is 168, the height is (1080 − 168) / 3 = 304 px.
        layoutParams.height = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(56.0F)) / 3;
        ViewGroup.LayoutParams layoutParams2 = line_section2.getLayoutParams();
        layoutParams2.height = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(56.0F)) / 3;


        ViewGroup.LayoutParams para2 = tab.getLayoutParams();
        // The tab strip takes two thirds of the width; the division runs first, so 1080 gives 360
        // × 2 = 720 and 1081 also gives 720.
        para2.width = (ScreenUtils2.getScreenWidth() / 3) * 2;
        tab.setLayoutParams(para2);
        line_section.setLayoutParams(layoutParams);
        //检查更新
        checkVersion();
        // Setting a listener makes line_section clickable, so taps on the section are consumed
        // there and do nothing.
        line_section.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // With the panel collapsed, the cat head row is not clickable; the state listener below
        // switches this back and forth.
        rel_cat_head.setClickable(false);
        rel_cat_head.setFocusable(true);
        // The slide callback only logs and resets the cat head image; the real state bookkeeping
        // is done in onPanelStateChanged.
        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                LogUtils.log("onPanelSlide, offset " + slideOffset);
                if (nowState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    //收起
                    cat_head.setImageResource(R.drawable.img_maotouzhengchang);
                } else if (nowState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    cat_head.setImageResource(R.drawable.img_maotouzhengchang);
                }
            }

            // Keeps nowState in step with the panel and swaps the cat head image; dragView and
            // rel_cat_head take taps only while expanded, so a tap on rel_cat_head then collapses
            // the panel through click.
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                LogUtils.log("onPanelSlide, offset " + newState);
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    //收起
                    dragView.setClickable(false);
                    dragView.setFocusable(true);
                    rel_cat_head.setClickable(false);
                    rel_cat_head.setFocusable(true);
                    nowState = SlidingUpPanelLayout.PanelState.COLLAPSED;
                    cat_head.setImageResource(R.drawable.img_maotouxiangshang);
                } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    //展开
                    dragView.setClickable(true);
                    dragView.setFocusable(false);
                    rel_cat_head.setClickable(true);
                    rel_cat_head.setFocusable(false);
                    nowState = SlidingUpPanelLayout.PanelState.EXPANDED;
                    cat_head.setImageResource(R.drawable.img_maotouxiangxia);
                }
            }
        });

        // Tapping the faded area over the content collapses the panel through ClosePand.
        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClosePand();
            }
        });

        // A long press on the cat head while collapsed jumps straight to starting a live; it
        // returns false, reporting the long press as not consumed.
        cat_head.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (nowState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    gotoLiveAnchorViewActivityWithPermission();
                    // ClosePand runs 500 ms later, after the network dialog or live screen has
                    // been started.
                    BaseApplication.getUiHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ClosePand();
                        }
                    }, 500);
                }
                return false;
            }
        });
        // Created once per view with img_jiantou as its arrow; click shows it under title_bar with
        // the current chooseType.
        pop = new LiveTypeChoosePop(getActivity(), mLiveChooseClickistener, img_jiantou);

        return rootView;
    }


    /**
     * Order matters: initFragment fills listFragments and sets the title, initTab fills
     * listTitles, and only then can bindFragment hand both lists to the adapter.
     */
    private void initViewPage() {
        initFragment();
        initTab();
        bindFragment();
    }


    /**
     * Hooks the pager to the adapter and ties the collapsible header to the tab visibility:
     * scrolling the CustomLayout to position 1 hides the tab and shows linear_gone, any other
     * position restores them.
     */
    private void bindFragment() {
        adapterPage = new SuperSoundPageAdapter(getChildFragmentManager(), listFragments, listTitles);
        viewpager.setAdapter(adapterPage);
        customLayout.setUpListener(new CustomLayout.moveListener() {
            @Override
            public void move(int current) {
                if (current == 1) {
                    goneTab();
                    linear_gone.setVisibility(View.VISIBLE);

                } else {
                    visiableTab();
                    linear_gone.setVisibility(View.GONE);
                }
            }
        });

        // Any page movement scrolls the header back to the top, hides linear_gone and slides the
        // tab back in, so a switched page never starts with the tab hidden.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                customLayout.scrollTo(0, 0);
                linear_gone.setVisibility(View.GONE);
                visiableTab();
            }

            @Override
            public void onPageSelected(int position) {
                customLayout.scrollTo(0, 0);
                linear_gone.setVisibility(View.GONE);
                visiableTab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The tab strip follows the pager from here on, and the pager opens on index 1, which is
        // mShowAllFragment given the order initFragment adds them in.
        tab.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(1);

    }

    /**
     * Badge state is static and shared by every instance of this fragment; each flag is paired
     * with the view that shows it.
     */
    private static boolean has_hongdian_wealth = false;
    private static ImageView hongdian_wealth;
    private static boolean has_hongdian_order = false;
    private static ImageView hongdian_order;
    private static boolean has_hongdian_box = false;
    private static ImageView hongdian_box;
    private static boolean has_hongdian_vip = false;
    private static ImageView hongdian_vip;
    private static boolean has_hongdian_invite = false;
    private static ImageView hongdian_invite;

    /**
     * Precondition for all five setters: onCreateView must have assigned the static view first,
     * otherwise setVisibility is called on null and throws. The flag is set too so the badge is
     * restored on the next view.
     */
    public static void setWealthHongdian() {
        hongdian_wealth.setVisibility(View.VISIBLE);
        has_hongdian_wealth = true;
    }

    public static void setOrderHongdian() {
        hongdian_order.setVisibility(View.VISIBLE);
        has_hongdian_order = true;
    }

    public static void setBoxHongdian() {
        hongdian_box.setVisibility(View.VISIBLE);
        has_hongdian_box = true;
    }

    public static void setVipHongdian() {
        hongdian_vip.setVisibility(View.VISIBLE);
        has_hongdian_vip = true;
    }

    public static void setInviteHongdian() {
        hongdian_invite.setVisibility(View.VISIBLE);
        has_hongdian_invite = true;
    }

    /**
     * Unlike the other choices, this one leaves mShowSubscriptionFragment's filter unchanged;
     * chooseType becomes "ALL" and is saved for the next launch.
     */
    private void setAllChoose() {
        text_title.setText("");
        mShowAllFragment.setChooseType("");
        mShowNewStarFragment.setChooseType("");
        chooseType = "ALL";
        UserHelper.setChooseType(chooseType);
    }

    /**
     * setWomanChoose and setManChoose push the same values to all three fragments and store the
     * same chooseType.
     */
    private void setWomanChoose() {
        text_title.setText("");
        mShowSubscriptionFragment.setChooseType("");
        mShowAllFragment.setChooseType("");
        mShowNewStarFragment.setChooseType("");
        chooseType = "";
        UserHelper.setChooseType(chooseType);
    }

    private void setManChoose() {
        text_title.setText("");
        mShowSubscriptionFragment.setChooseType("");
        mShowAllFragment.setChooseType("");
        mShowNewStarFragment.setChooseType("");
        chooseType = "";
        UserHelper.setChooseType(chooseType);
    }

    /**
     * The school choice filters all three fragments by the school id that handleMimeInfo stored in
     * UserHelper; before member info arrives that id is whatever UserHelper already holds.
     */
    private void setSchoolChoose() {
        text_title.setText("");
        mShowSubscriptionFragment.setChooseType(UserHelper.getSchoolId());
        mShowAllFragment.setChooseType(UserHelper.getSchoolId());
        mShowNewStarFragment.setChooseType(UserHelper.getSchoolId());
        chooseType = "SCHOOL";
        UserHelper.setChooseType(chooseType);
    }

    /**
     * Rebuilds the three child fragments in a fixed order, subscription, all, new star, so pager
     * index 0, 1 and 2 map to them, and restores chooseType from UserHelper, defaulting to "ALL"
     * when nothing is stored.
     */
    private void initFragment() {

        // Clearing first keeps the list at exactly three fragments if this runs again.
        listFragments.clear();
        mShowSubscriptionFragment = new ShowSubscriptionFragment();
        mShowAllFragment = new ShowAllFragment();
        mShowNewStarFragment = new ShowNewStarFragment();


        listFragments.add(mShowSubscriptionFragment);
        if (!TextUtils.isEmpty(UserHelper.getChooseType())) {
            chooseType = UserHelper.getChooseType();
        } else {
            chooseType = "ALL";
        }


        // The stored choice only selects which title text is set; the fragments' filters are not
        // re-applied here, so they start unfiltered until a choice is made in the popup.
        if ("".equals(chooseType)) {

            text_title.setText("");
        } else if ("".equals(chooseType)) {
            text_title.setText("");
        } else if ("SCHOOL".equals(chooseType)) {

            text_title.setText("");
        } else {
            text_title.setText("");
        }
        listFragments.add(mShowAllFragment);
        listFragments.add(mShowNewStarFragment);
    }

    /**
     * Three titles are added, one per fragment, so listTitles.get(0..2) line up with the pages.
     */
    private void initTab() {
        listTitles.clear();
        listTitles.add("");
        listTitles.add("");
        listTitles.add("");

        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.addTab(tab.newTab().setText(listTitles.get(0)));
        tab.addTab(tab.newTab().setText(listTitles.get(1)));
        tab.addTab(tab.newTab().setText(listTitles.get(2)));
    }

    /**
     * Single handler for every drawer, panel and title-bar view listed in the annotation. It acts
     * only once memberInfo is loaded; afterwards it closes the drawer and the panel for most
     * views.
     */
    @OnClick({R.id.img_head, R.id.red_search, R.id.title_bar,
            R.id.img_search, R.id.frame_show, R.id.rel_club, R.id.rel_shop, R.id.rel_contest, R.id.rel_welfare,
            R.id.rel_column, R.id.rel_ranklist, R.id.rel_treasure_box, R.id.rel_order, R.id.rel_chongzhi, R.id.rel_zhuanfish,
            R.id.rel_member, R.id.rel_info, R.id.txt_renzheng, R.id.txt_set, R.id.txt_fans, R.id.txt_focus, R.id.img_zhibo, R.id.red_fanhui,
            R.id.img_zhaopian, R.id.img_shipin, R.id.rel_cat_head, R.id.text_title, R.id.img_jiantou, R.id.rel_money, R.id.rel_saishi})
    public void click(View view) {
        // Taps before the first successful member info response are dropped without feedback.
        if (memberInfo != null) {
            switch (view.getId()) {
                // Opening a row with a badge also hides the dot and clears its static flag, so it
                // stays hidden on later views.
                case R.id.rel_treasure_box:


                    TreasureBoxActivity.TreasureBoxActivity(getContext());
                    hongdian_box.setVisibility(View.GONE);
                    has_hongdian_box = false;
                    break;
                case R.id.rel_money:// 钻石
                    MyWealthActivity.gotoMyWealthActivity(getActivity());
                    hongdian_wealth.setVisibility(View.GONE);
                    has_hongdian_wealth = false;
                    break;

                // Both the title text and its arrow open the filter popup below the title bar.
                case R.id.text_title:// 标题
                case R.id.img_jiantou:// 标题
                    pop.show(title_bar, img_jiantou, chooseType);
                    break;

                case R.id.title_bar:
                    pop.dismiss();
                    break;
                case R.id.frame_show:
                    CloseDrawer();
                    break;
                // hasMessage is cleared before leaving, so onResume hides the red dot on return
                // until a new red-dot response sets it again.
                case R.id.img_search:
                    hasMessage = false;
                    FriendAndMessageActivity.gotoFriendAndMessageActivity(getActivity(), true);
                    break;
                // The avatar opens the drawer and is the only view excluded from the auto-close
                // that follows the switch.
                case R.id.img_head:
                    mDrawerLayout.openDrawer(navdrawer);
                    pop.dismiss();
                    break;
                case R.id.rel_order:// 订单
                    MyOrderActivty.gotoMyOrderActiviy(getActivity(), 0);
                    hongdian_order.setVisibility(View.GONE);
                    has_hongdian_order = false;
                    break;
                case R.id.rel_chongzhi:// 充值
                    RechargeFishActivity.gotoRechargeFishActivity(getContext());

                    break;

                case R.id.rel_member:// 会员
                    VIPActivity.gotoVipActivity(getContext());
                    hongdian_vip.setVisibility(View.GONE);
                    has_hongdian_vip = false;
                    break;
                case R.id.rel_zhuanfish:// 转小鱼干
                    WxShareActivity.gotoWXShareActivity(getActivity());
                    hongdian_invite.setVisibility(View.GONE);
                    has_hongdian_invite = false;
                    break;
                case R.id.red_search:
                    SearchAnchorActivity.gotoSeaechAnchorActivity(getActivity());
                    break;
                // Returns to the top: the tab slides back in, linear_gone is hidden, each child
                // fragment scrolls to its top, and the drawer layout's own scroll offset is reset.
                case R.id.red_fanhui:
                    visiableTab();
                    linear_gone.setVisibility(View.GONE);
                    mShowAllFragment.toTop();
                    mShowNewStarFragment.toTop();
                    mShowSubscriptionFragment.toTop();
                    mDrawerLayout.scrollTo(0, 0);
                    break;
                case R.id.rel_cat_head:
                    ClosePand();

                    break;
                case R.id.rel_ranklist:// 排行榜
                    RankingListActivity.gotoRankingListActivity(getActivity());
                    break;
                // Fetches check-in rewards; the popup appears when handlerSign receives the reply.
                case R.id.rel_club:// 签到
                    ApiClient.getInstance(getActivity()).getCheckInRewards(ShowFragmentNew.class);
                    break;
                // The four web links open pages from the first base resource entry; with no entry
                // yet the tap does nothing. rel_shop passes an extra true flag to the web screen.
                case R.id.rel_column:
                    if (baseResourceRes.getData() != null) {
                        if (baseResourceRes.getData().size() > 0) {
                            ShopWebActivity.gotoShopWebActivity(getActivity(), baseResourceRes.getData().get(0).getThreeZeroEight(), "");
                        }
                    }
                    break;
                case R.id.rel_shop:
                    if (baseResourceRes.getData() != null) {
                        if (baseResourceRes.getData().size() > 0) {
                            ShopWebActivity.gotoShopWebActivity(getActivity(), baseResourceRes.getData().get(0).getMallUrl(), "", true);
                        }
                    }
                    break;
                case R.id.rel_contest:
                    if (baseResourceRes.getData() != null) {
                        if (baseResourceRes.getData().size() > 0) {
                            ShopWebActivity.gotoShopWebActivity(getActivity(), baseResourceRes.getData().get(0).getContest(), "");
                        }
                    }
                    break;
                case R.id.rel_welfare:
                    if (baseResourceRes.getData() != null) {
                        if (baseResourceRes.getData().size() > 0) {
                            ShopWebActivity.gotoShopWebActivity(getActivity(), baseResourceRes.getData().get(0).getBenefit(), "");
                        }
                    }
                    break;
                case R.id.img_zhibo:// 直播
                    gotoLiveAnchorViewActivityWithPermission();
                    break;
                // The static FROM value is set before the picker opens, so the post screen started
                // later can read where it came from.
                case R.id.img_zhaopian:// 照片
                    ApplyNewDynamic.FROM = 1;
                    openPic();
                    break;
                case R.id.img_shipin:// 小视频
                    ApplyNewDynamicVedioActivity.FROM = 1;
                    openCamera();
                    break;

                case R.id.rel_info:// 黑名单

                    BlacklistActivity.gotoBlackListActivity(getActivity(), UserHelper.getUserId());
                    break;

                case R.id.txt_focus:// 关注
                    FriendAndMessageActivity.gotoFriendAndMessageActivity(getActivity(), false);
                    break;
                case R.id.txt_fans:// 粉丝
                    MyFansActivity.gotoMyFansActivity(getContext());
                    break;
                case R.id.txt_set:// 设置

                    SettingActivity.gotoSettingActivity(getActivity(), memberInfo);

                    break;
                // Opening the competition screen also raises the shared refresh flag; onResume
                // lowers it again when this screen returns.
                case R.id.rel_saishi:// 赛事

                    GameActicity.gotoGameActivity(getActivity(), memberInfo);
                    MaoMengApplication.mInstance.setNeedRefresh(true);
                    break;
                case R.id.txt_renzheng:// 认证
                    RenzhengActicityNew.gotoRenzhengActicityNew(getContext());

                    break;
            }
            // After any tap except the avatar, the drawer and panel are closed: at once for
            // rel_club, and 500 ms later for the rest, after the next screen has been asked to
            // start.
            if (view.getId() != R.id.img_head) {
                if (view.getId() == R.id.rel_club) {
                    CloseDrawer();
                    ClosePand();
                } else {
                    BaseApplication.getUiHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CloseDrawer();
                            ClosePand();
                        }
                    }, 500);
                }

            }
        }

    }

    /**
     * Returns true when the drawer was already closed, so a caller can tell there was nothing to
     * close; otherwise it starts closing and returns false.
     */
    public boolean CloseDrawer() {
        boolean shouldFinished = false;

        if (mDrawerLayout.isDrawerOpen(navdrawer)) {
            mDrawerLayout.closeDrawer(navdrawer);
        } else {
            shouldFinished = true;
        }
        return shouldFinished;
    }

    /**
     * Collapses the panel only when nowState is EXPANDED and returns false; returns true when it
     * was collapsed or its state is still unknown.
     */
    public boolean ClosePand() {
        boolean shouldFinished = false;

        if (nowState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

        } else {
            shouldFinished = true;
        }
        return shouldFinished;
    }

    /**
     * Same contract for the check-in popup: false after dismissing a showing popup, true when
     * there is none or it is hidden.
     */
    public boolean ClosePopupWindow() {
        boolean shouldFinished = false;

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            shouldFinished = true;
        }
        return shouldFinished;
    }

    /**
     * With no avatar URL the drawer avatar shows a default picked by the stored sex; otherwise the
     * image is loaded into both avatar views.
     */
    private void showHead(String url) {
        // head
        if (TextUtils.isEmpty(url)) {
            if (UserHelper.isBoy(UserHelper.getSex())) {
                img_head.setImageResource(R.drawable.boy_default_head);
            } else {
                img_head.setImageResource(R.drawable.girl_default_head);
            }
        } else {
            // Relative paths are turned into full URLs by prefixing the static host; a value
            // already starting with http is used as is.
            if (!url.startsWith("http")) {
                url = "http://static.example/" + url;
            }

            // Both loads use the same size query and circle crop, and fall back to img_touxiang if
            // loading fails; only img_head gets the default in the empty case, img_inhead keeps
            // what it had.
            Glide.with(getContext()).load(url + "?imageView2/2/w/200/h/200").bitmapTransform(new CropCircleTransformation(getContext())).error(R.drawable.img_touxiang)
                    .into(img_head);
            Glide.with(getContext()).load(url + "?imageView2/2/w/200/h/200").bitmapTransform(new CropCircleTransformation(getContext())).error(R.drawable.img_touxiang)
                    .into(img_inhead);
        }
    }

    private void initViewData() {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
        }

    }

    /**
     * Binds the views, raises the refresh flag, builds the pager, asks for base resources and sets
     * ripple backgrounds on the link rows; views must be bound before initViewPage touches
     * text_title and tab.
     */
    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        MaoMengApplication.mInstance.setNeedRefresh(true);
        initViewData();
        initViewPage();


        //获取基本信息
        ApiClient.getInstance(getContext()).getBaseResource(ShowFragmentNew.class);


        // Only the rows that are always visible get ripples here; the member rows get theirs in
        // handleMimeInfo once their visibility is known.
        RippleUtil.setRippleBackground(rel_ranklist, rel_column, rel_club, rel_shop, rel_contest, rel_welfare);
    }

    /**
     * Dispatches network results addressed to this class by response bean type; events for other
     * classes, or with no response type, are ignored.
     */
    @Override
    public void onEventMainThread(NetEvent event) {
        if (event.getResponseType() != null && event.getUIClass() == ShowFragmentNew.class) {
            if (event.getBeanClass() == MemberInfoRes.class) {
                handleMimeInfo(event);
                // Every member info reply, whatever its result, is followed by toReLogin(false).
                toReLogin(false);
            } else if (event.getBeanClass() == BaseResourceRes.class) {
                handleBaseResource(event);
            } else if (event.getBeanClass() == MsgRedDotRes.class) {
                handleMsgData(event);
            } else if (event.getBeanClass() == SignInReward.class) {

                LogUtils.log("", "");
                handlerSign(event);
            } else if (event.getBeanClass() == SignInRes.class) {
                LogUtils.log("", "");
                handlerSignIn(event);
            } else if (event.getBeanClass() == VesionRes.class) {
                LogUtils.log("", "");
                handleVersionData(event);
            } else if (event.getBeanClass() == NoticeRes.class) {
                LogUtils.log("", "");
                handleIsShowNotice(event);
            } else if (event.getBeanClass() == IsPlayerRes.class) {
                LogUtils.log("", "");
                handleIsPlayer(event);

            }

        }
    }

    /**
     * Continues the startup chain after the version check: with an update pending it shows the
     * update dialog, otherwise it shows the one-time guide or, on later launches, asks for the
     * notice if this is the first such check today.
     */
    public void handleVersionData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
            }

            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> clazz) {

                VesionRes res = (VesionRes) object;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    mToUpdateVersion = true;
                    List<Version> list = res.getData();
                    // Only the first Version in the list is offered; an empty or null list counts
                    // as no update.
                    if (list != null && list.size() != 0) {
                        Version version = list.get(0);
                        showDialogView(version);
                    } else {
                        // The flag is written before the guide shows, so even if it is interrupted
                        // the guide will not come back.
                        if (PrefsUtils.getBoolean(getActivity(), isFirstTeach, true)) {
                            PrefsUtils.putBoolean(getActivity(), isFirstTeach, false);
                            // Posting onto the drawer layout delays building the guide until after
                            // layout, so img_head and cat_head have real bounds to highlight.
                            mDrawerLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    highLight = new HighlightGuide(getContext()).addHighlightById(R.id.img_head, R.layout.persontip_layout,
                                            new HighlightGuide.PositionCallback() {
                                                @Override
                                                public void getPos(float rightMargin, float topMargin, RectF rectF, HighlightGuide.PositionInfo positionInfo) {
                                                    // The person tip sits relative to the avatar's
                                                    // rectangle: for a rect with left 40, width 120 and
                                                    // height 120, leftMargin is 60 and topMargin is 160.
                                                    positionInfo.rightMargin = 0;
                                                    positionInfo.bottomMargin = 0;
                                                    positionInfo.leftMargin = rectF.height() / 2;
                                                    positionInfo.topMargin = rectF.left + rectF.width();
                                                }
                                            }).addHighlightById(R.id.cat_head, R.layout.cattip_layout,
                                            new HighlightGuide.PositionCallback() {
                                                @Override
                                                public void getPos(float rightMargin, float topMargin, RectF rectF, HighlightGuide.PositionInfo positionInfo) {
                                                    // The cat tip is placed half a screen width down,
                                                    // 540 px on a 1080 px wide screen, with bottomMargin
                                                    // equal to the cat head's height.
                                                    ScreenUtils2.initDisplayMetrics(getActivity());
                                                    positionInfo.topMargin = ScreenUtils2.getScreenWidth() / 2;
                                                    positionInfo.bottomMargin = rectF.height();
                                                }
                                            })
                                            .setClickListener(new HighlightGuide.OnClickCallback() {
                                                // Closing the guide continues the chain with the
                                                // daily notice request, gated by isToayShow.
                                                @Override
                                                public void onClick() {
                                                    if (isToayShow()) {
                                                        ApiClient.getInstance(getActivity()).getNotice(ShowFragmentNew.class);
                                                    }
                                                }
                                            });

                                    LogUtils.log("", "");
                                    highLight.show();
                                }
                            });
                        } else {
                            // isToayShow records today as a side effect, so the notice is
                            // requested at most once per calendar day.
                            if (isToayShow()) {
                                ApiClient.getInstance(getActivity()).getNotice(ShowFragmentNew.class);
                            }
                        }
                    }
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * Shows the update dialog for the given version; when the user declines, the same
     * guide-or-notice logic as the no-update path runs, so the chain continues either way.
     */
    private void showDialogView(Version version) {
        AppUpdateManager.getInstance().showUpdateDialog(version, getActivity(), new AppUpdateManager.UpdateCancelListener() {
            @Override
            public void onNegative() {
                // Duplicate of the guide setup in handleVersionData, including the shared
                // isFirstTeach flag, so the guide is still shown at most once whichever path
                // reaches it.
                if (PrefsUtils.getBoolean(getActivity(), isFirstTeach, true)) {
                    PrefsUtils.putBoolean(getActivity(), isFirstTeach, false);
                    mDrawerLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            highLight = new HighlightGuide(getContext()).addHighlightById(R.id.img_head, R.layout.persontip_layout,
                                    new HighlightGuide.PositionCallback() {
                                        @Override
                                        public void getPos(float rightMargin, float topMargin, RectF rectF, HighlightGuide.PositionInfo positionInfo) {
                                            positionInfo.rightMargin = 0;

                                            positionInfo.bottomMargin = 0;
                                            positionInfo.leftMargin = rectF.height() / 2;
                                            positionInfo.topMargin = rectF.left + rectF.width();
                                        }
                                    }).addHighlightById(R.id.cat_head, R.layout.cattip_layout,
                                    new HighlightGuide.PositionCallback() {
                                        @Override
                                        public void getPos(float rightMargin, float topMargin, RectF rectF, HighlightGuide.PositionInfo positionInfo) {
                                            ScreenUtils2.initDisplayMetrics(getActivity());
                                            positionInfo.topMargin = ScreenUtils2.getScreenWidth() / 2;
                                            positionInfo.bottomMargin = rectF.height();
                                        }
                                    })
                                    .setClickListener(new HighlightGuide.OnClickCallback() {
                                        @Override
                                        public void onClick() {
                                            if (isToayShow()) {
                                                ApiClient.getInstance(getActivity()).getNotice(ShowFragmentNew.class);
                                            }
                                        }
                                    });

                            LogUtils.log("", "");
                            highLight.show();
                        }
                    });
                } else {
                    if (isToayShow()) {
                        ApiClient.getInstance(getActivity()).getNotice(ShowFragmentNew.class);
                    }
                }
            }
        });

    }

    /**
     * Updates hasMessage and the red dot from the red-dot response.
     */
    public void handleMsgData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> clazz) {
                MsgRedDotRes res = (MsgRedDotRes) object;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    // When the list has items, the first item's index message alone decides the
                    // dot; a missing or empty list leaves hasMessage and the dot as they were.
                    if (res.getData() != null && res.getData().size() > 0) {
                        if ("".equals(res.getData().get(0).getIndexMessage())) {
                            hasMessage = true;
                            red_point.setVisibility(View.VISIBLE);
                        } else {
                            hasMessage = false;
                            red_point.setVisibility(View.GONE);
                        }
                    }

                }
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * Static so other screens can set it through hasHongdian while this fragment is in the
     * background; onResume applies it to red_point.
     */
    private static boolean hasMessage = false;

    public static void hasHongdian(boolean hasHongdian) {
        hasMessage = hasHongdian;
    }

    /**
     * On success, stores the first member record in memberInfo, copies its fields into UserHelper,
     * and fills the drawer header; on failure it shows the server message. A success response must
     * carry at least one record, since get(0) is called without a size check.
     */
    public void handleMimeInfo(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> clazz) {
                memberInfoRes = (MemberInfoRes) object;
                if (memberInfoRes.getCode() == NetResponseType.SUCCESS) {
                    // From here on memberInfo is non-null, which unlocks click and the check-in
                    // paths.
                    memberInfo = memberInfoRes.getData().get(0);
                    txt_fans.setText(memberInfo.getFansNum() + "");
                    txt_focus.setText(memberInfo.getAttendNum() + "");

                    Glide.with(getActivity()).load(memberInfo.getMarkUrl() + "?imageView2/2/w/200/h/200").bitmapTransform(new CropCircleTransformation(getContext())).into(img_biaoshi);

                    // These UserHelper values feed other paths, such as the school filter in
                    // setSchoolChoose and the default avatar in showHead.
                    UserHelper.setIsLingGirl(memberInfo.getIsLingGril());
                    UserHelper.setPhone(memberInfo.getPhone());
                    UserHelper.setUserGold(memberInfo.getUserGold());
                    UserHelper.setUserCat(memberInfo.getUserCat());
                    UserHelper.setIsCanUpdateName(memberInfo.getIsCanUpdateName());
                    UserHelper.setIsBindPhone(memberInfo.getIsBandPhone());
                    UserHelper.setSex(memberInfo.getSex());
                    UserHelper.setSchool(memberInfo.getUniversityName());
                    UserHelper.setSchoolId(memberInfo.getUniversityId());
                    UserHelper.SaveIsAnchorInfo(memberInfo.getIsAnchor());
                    UserHelper.setLiveSquareCover(memberInfo.getLiveSquareCover());
                    UserHelper.setMemberAvatar(memberInfo.getMemberAvatar());


                    // The two member flags decide whether the competition row shows; the ripple
                    // list includes rel_saishi only in the branch where it is visible.
                    if ("".equals(memberInfo.getIsLingGril()) && "".equals(memberInfo.getIsYcCompetitor())) {
                        rel_saishi.setVisibility(View.GONE);
                        RippleUtil.setRippleBackground(rel_member, rel_money, rel_order, rel_chongzhi, rel_zhuanfish);
                    } else {
                        rel_saishi.setVisibility(View.VISIBLE);
                        RippleUtil.setRippleBackground(rel_member, rel_money, rel_order, rel_saishi, rel_chongzhi, rel_zhuanfish);
                    }

                    // head
                    showHead(memberInfoRes.getData().get(0).getMemberAvatar());
                    txt_name.setText(memberInfoRes.getData().get(0).getMemberName() + " ");

                    // The treasure box row is shown, with a ripple, only when the member's box
                    // flag matches; otherwise it is hidden.
                    if ("".equals(memberInfo.getIsTreasureBoxOpen())) {
                        rel_treasure_box.setVisibility(View.VISIBLE);
                        RippleUtil.setRippleBackground(rel_treasure_box);
                    } else {
                        rel_treasure_box.setVisibility(View.GONE);

                    }

                    // The sex value picks a marker drawable beside the name; setBounds uses the
                    // drawable's minimum size because setCompoundDrawables draws nothing without
                    // bounds. A value matching neither branch leaves the previous marker.
                    if ("".equals(memberInfoRes.getData().get(0).getSex())) {
                        Drawable drawable = getResources().getDrawable(R.drawable.boy_blue);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        txt_name.setCompoundDrawables(null, null, drawable, null);
                    } else if ("".equals(memberInfoRes.getData().get(0).getSex())) {
                        Drawable drawable = getResources().getDrawable(R.drawable.girl_red);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        txt_name.setCompoundDrawables(null, null, drawable, null);
                    }

                    txt_school.setText(memberInfoRes.getData().get(0).getUniversityName());
                    // The id shown comes from UserHelper rather than the response record.
                    txt_maomi.setText("" + UserHelper.getUserId());

                    tv_level.setLevelStr("" + memberInfoRes.getData().get(0).getLevel());
                } else {
                    // A non-success member reply leaves memberInfo as it was, so taps stay blocked
                    // if it was never loaded.
                    ToastUtils.showLong(memberInfoRes.getMessage());
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * Saves the first base resource entry's contact and URL fields into UserHelper on success.
     */
    public void handleBaseResource(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> clazz) {
                // The field is replaced before the code check, so even after a failed reply the
                // click handlers read this response and rely on their own null and size checks.
                baseResourceRes = (BaseResourceRes) object;
                if (baseResourceRes.getCode() == NetResponseType.SUCCESS) {
                    if (baseResourceRes.getData() != null && baseResourceRes.getData().size() > 0) {
                        BaseResourceRes.BaseResource baseResource = baseResourceRes.getData().get(0);
                        UserHelper.SaveBaseResource(baseResource.getBuildOrgTel(), baseResource.getBuildOrgQQ(), baseResource.getCatClock(), baseResource.getLinGirlUrl(), baseResource.getMallOrderUrl(), baseResource.getChangeNameCost(), baseResource.getSuccessUrl(), baseResource.getFailUrl(), baseResource.getAuditUrl());
                    }
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * Opens the check-in popup for the first reward record and re-arms the good-comment prompt
     * with a new random target.
     */
    public void handlerSign(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> clazz) {
                SignInReward signInReward = (SignInReward) object;
                if (signInReward.getCode() == NetResponseType.SUCCESS) {
                    initSignIn(signInReward.getData().get(0));
                    UserHelper.saveIsShowGoodComment(false);
                    Random random = new Random();
                    // nextInt(50) yields 0 to 49; taking % 49 maps 49 to 0, leaving 0 to 48, and
                    // adding 2 gives a target from 2 to 50, with draws 0 and 49 both giving 2.
                    UserHelper.saveRandomCloseRoomCount(random.nextInt(50) % 49 + 2);
                } else {
                    ToastUtils.showLong(signInReward.getMessage());
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * Handles the check-in reply; it relies on initSignIn having run, because it writes into the
     * popup's text_sign.
     */
    public void handlerSignIn(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> clazz) {
                SignInRes signInRes = (SignInRes) object;
                if (signInRes.getCode() == NetResponseType.SUCCESS) {
                    // 刷新界面
                    initPic(signInRes.getData());
                    // After a successful check-in the button is greyed and its listener removed,
                    // so a second check-in cannot be sent from the same popup.
                    text_sign.setText("");
                    text_sign.setBackgroundResource(R.drawable.btn_gray);
                    text_sign.setOnClickListener(null);
                } else {
                    ToastUtils.showShort(signInRes.getMessage());
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * Shows the notice dialog for the first notice; with no notice it asks for check-in rewards,
     * but only when memberInfo is loaded, the member has not checked in, and this is the first
     * such prompt today.
     */
    public void handleIsShowNotice(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> clazz) {
                NoticeRes res = (NoticeRes) object;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    // getData is used without a null check, so a success reply must carry a list,
                    // possibly empty.
                    if (res.getData().size() != 0) {
                        NoticeDialog dialog = new NoticeDialog(getActivity(), res.getData().get(0).getTitle(), res.getData().get(0).getContent(), mOnDialogOnDissListener);
                        dialog.show();
                    } else {
                        if (memberInfo != null) {

                            if (!memberInfo.getIscheckin()) {
                                // isToaySignShow saves today on a true result, so the reward popup
                                // is fetched this way at most once per day.
                                if (isToaySignShow()) {
                                    ApiClient.getInstance(getActivity()).getCheckInRewards(ShowFragmentNew.class);
                                }

                            }
                        }
                    }

                }
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * Shows PlayerShowDialog when the first data item is exactly "Y"; any other value does
     * nothing.
     */
    public void handleIsPlayer(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> clazz) {
                IsPlayerRes res = (IsPlayerRes) object;
                LogUtils.log("");
                if ("Y".equals(res.getData().get(0))) {
                    PlayerShowDialog dialog = new PlayerShowDialog(getActivity());
                    dialog.show();

                }

            }
        }.dataSeparate(getActivity(), event);
    }


    /**
     * Builds a full-screen check-in popup from a fresh layout, fills the reward grid and button
     * state from dataBean, shows it, then slides the card in. Dismissal continues the startup
     * chain with the competitor-audit request.
     */
    public void initSignIn(SignInReward.DataBean dataBean) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.sign_in_layout, null);
        // Each call creates a new PopupWindow and overwrites popupWindow, so only the latest one
        // can be closed through ClosePopupWindow.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        rel_bg = (RelativeLayout) contentView.findViewById(R.id.rel_bg);
        rel_main = (RelativeLayout) contentView.findViewById(R.id.rel_main);
        ScreenUtils2.initDisplayMetrics(getContext());
        // The card starts one screen height above its place and animates down to 0; on a 1920 px
        // tall screen it begins at −1920.
        visToInvis = ObjectAnimator.ofFloat(rel_main, "translationY", -ScreenUtils2.getScreenHeight(), 0);

        txt_gotopay = (TextView) contentView.findViewById(R.id.txt_gotopay);
        text_sign = (TextView) contentView.findViewById(R.id.txt_signin);
        txt_days = (TextView) contentView.findViewById(R.id.txt_days);
        img_first = (ImageView) contentView.findViewById(R.id.img_first);
        img_second = (ImageView) contentView.findViewById(R.id.img_second);
        img_third = (ImageView) contentView.findViewById(R.id.img_third);
        img_forth = (ImageView) contentView.findViewById(R.id.img_forth);
        img_fifth = (ImageView) contentView.findViewById(R.id.img_fifth);
        img_six = (ImageView) contentView.findViewById(R.id.img_six);
        img_seven = (ImageView) contentView.findViewById(R.id.img_seven);
        icon_first = (ImageView) contentView.findViewById(R.id.icon_first);
        icon_second = (ImageView) contentView.findViewById(R.id.icon_second);
        icon_third = (ImageView) contentView.findViewById(R.id.icon_third);
        icon_forth = (ImageView) contentView.findViewById(R.id.icon_forth);
        icon_fifth = (ImageView) contentView.findViewById(R.id.icon_fifth);
        icon_six = (ImageView) contentView.findViewById(R.id.icon_six);
        icon_seven = (ImageView) contentView.findViewById(R.id.icon_seven);
        icon_more = (ImageView) contentView.findViewById(R.id.icon_more);
        img_more = (ImageView) contentView.findViewById(R.id.img_more);

        img_first_vip = (ImageView) contentView.findViewById(R.id.img_first_vip);

        img_second_vip = (ImageView) contentView.findViewById(R.id.img_second_vip);
        img_third_vip = (ImageView) contentView.findViewById(R.id.img_third_vip);
        img_forth_vip = (ImageView) contentView.findViewById(R.id.img_forth_vip);
        img_fifth_vip = (ImageView) contentView.findViewById(R.id.img_fifth_vip);
        img_six_vip = (ImageView) contentView.findViewById(R.id.img_six_vip);
        img_seven_vip = (ImageView) contentView.findViewById(R.id.img_seven_vip);
        img_more_vip = (ImageView) contentView.findViewById(R.id.img_more_vip);
        text_first = (TextView) contentView.findViewById(R.id.txt_first);
        text_second = (TextView) contentView.findViewById(R.id.txt_second);
        text_third = (TextView) contentView.findViewById(R.id.txt_third);
        text_forth = (TextView) contentView.findViewById(R.id.txt_forth);
        text_fifth = (TextView) contentView.findViewById(R.id.txt_fifth);
        text_six = (TextView) contentView.findViewById(R.id.txt_six);
        text_seven = (TextView) contentView.findViewById(R.id.txt_seven);
        text_more = (TextView) contentView.findViewById(R.id.txt_more);
        LinearLayout rel_info = (LinearLayout) contentView.findViewById(R.id.rel_info);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rel_info.getLayoutParams();
        // The info block is the screen width minus 30 dp; with a 1080 px screen and dpToPx(30) of
        // 90, it is 990 px wide.
        layoutParams.width = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(30.0F);
        rel_info.setLayoutParams(layoutParams);
        // init Vip
        txt_gotopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                VIPActivity.gotoVipActivity(getActivity());

                popupWindow.dismiss();
            }
        });
        // Only the two VIP type strings count as VIP: they hide the pay link and show all eight
        // VIP markers, and any other value, including null, does the opposite.
        if (!"advancedvip".equals(dataBean.getVipType()) && !"extremevip".equals(dataBean.getVipType())) {
            txt_gotopay.setVisibility(View.VISIBLE);
            img_first_vip.setVisibility(View.GONE);
            img_second_vip.setVisibility(View.GONE);
            img_third_vip.setVisibility(View.GONE);
            img_forth_vip.setVisibility(View.GONE);
            img_fifth_vip.setVisibility(View.GONE);
            img_six_vip.setVisibility(View.GONE);
            img_seven_vip.setVisibility(View.GONE);
            img_more_vip.setVisibility(View.GONE);
        } else {
            txt_gotopay.setVisibility(View.GONE);
            img_first_vip.setVisibility(View.VISIBLE);
            img_second_vip.setVisibility(View.VISIBLE);
            img_third_vip.setVisibility(View.VISIBLE);
            img_forth_vip.setVisibility(View.VISIBLE);
            img_fifth_vip.setVisibility(View.VISIBLE);
            img_six_vip.setVisibility(View.VISIBLE);
            img_seven_vip.setVisibility(View.VISIBLE);
            img_more_vip.setVisibility(View.VISIBLE);
        }

        initPic(dataBean.getRewards());
        // If the server says today's check-in is done, the button is greyed without a listener;
        // otherwise it sends checkIn, whose reply reaches handlerSignIn.
        if (dataBean.isIslogin()) {
            text_sign.setText("");
            text_sign.setBackgroundResource(R.drawable.btn_gray);
            text_sign.setOnClickListener(null);
        } else {
            text_sign.setText("");
            text_sign.setBackgroundResource(R.drawable.btn_login);
            text_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApiClient.getInstance(getActivity()).checkIn(ShowFragmentNew.class);
                }
            });
        }
        txt_days.setText("" + dataBean.getDays() + "");

        // Both layers are made visible when the slide-in ends.
        visToInvis.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_bg.setVisibility(View.VISIBLE);
                rel_main.setVisibility(View.VISIBLE);
            }
        });
        // The popup is anchored to the activity's decor view, so getActivity must be non-null
        // here.
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // Starting the animation on a post lets the popup lay out first.
        rel_main.post(new Runnable() {
            @Override
            public void run() {
                visToInvis.start();
            }
        });

        // The card gets a do-nothing listener so it is clickable and taps on it stay there; only
        // rel_bg's listener dismisses the popup.
        rel_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        rel_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Every way of closing the popup, including the pay link and a tap on the background,
        // continues with the competitor-audit request, whose reply goes to handleIsPlayer.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ApiClient.getInstance(getActivity()).isCompetitorAudit(ShowFragmentNew.class);
            }
        });

    }

    /**
     * Fills the eight reward slots by day number, 1 to 7 plus 8 for the last slot; entries with
     * any other day are skipped and a repeated day overwrites the earlier one. Reward icons are
     * only ever turned on here, never off.
     */
    private void initPic(List<SignInReward.DataBean.RewardsBean> list) {

        for (int i = 0; i < list.size(); i++) {
            SignInReward.DataBean.RewardsBean reward = list.get(i);
            if (reward.getDaynum() == 1) {
                text_first.setText(reward.getRewardName());
                if (reward.isIsreward()) {
                    icon_first.setVisibility(View.VISIBLE);
                }

                Glide.with(getActivity()).load(reward.getImage()).into(img_first);
            } else if (reward.getDaynum() == 2) {
                text_second.setText(reward.getRewardName());
                if (reward.isIsreward()) {
                    icon_second.setVisibility(View.VISIBLE);
                }

                Glide.with(getActivity()).load(reward.getImage()).into(img_second);
            } else if (reward.getDaynum() == 3) {
                text_third.setText(reward.getRewardName());
                if (reward.isIsreward()) {
                    icon_third.setVisibility(View.VISIBLE);
                }

                Glide.with(getActivity()).load(reward.getImage()).into(img_third);
            } else if (reward.getDaynum() == 4) {
                text_forth.setText(reward.getRewardName());
                if (reward.isIsreward()) {
                    icon_forth.setVisibility(View.VISIBLE);
                }

                Glide.with(getActivity()).load(reward.getImage()).into(img_forth);
            } else if (reward.getDaynum() == 5) {
                text_fifth.setText(reward.getRewardName());
                if (reward.isIsreward()) {
                    icon_fifth.setVisibility(View.VISIBLE);
                }

                Glide.with(getActivity()).load(reward.getImage()).into(img_fifth);
            } else if (reward.getDaynum() == 6) {
                text_six.setText(reward.getRewardName());
                if (reward.isIsreward()) {
                    icon_six.setVisibility(View.VISIBLE);
                }

                Glide.with(getActivity()).load(reward.getImage()).into(img_six);
            } else if (reward.getDaynum() == 7) {
                text_seven.setText(reward.getRewardName());
                if (reward.isIsreward()) {
                    icon_seven.setVisibility(View.VISIBLE);
                }

                Glide.with(getActivity()).load(reward.getImage()).into(img_seven);
            } else if (reward.getDaynum() == 8) {
                text_more.setText(reward.getRewardName());
                if (reward.isIsreward()) {
                    icon_more.setVisibility(View.VISIBLE);
                }

                Glide.with(getActivity()).load(reward.getImage()).into(img_more);
            }
        }

    }


    /**
     * Slides dragView down by the cat head's height over 300 ms, only if it is currently shown;
     * with a 150 px cat head it moves from 0 to 150.
     */
    public void goneTab() {
        if (isend) {
            isend = false;
            int height = cat_head.getHeight();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(dragView, "translationY", 0, height);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });
            objectAnimator.setDuration(300);
            objectAnimator.start();
        }
    }

    /**
     * Reverse of goneTab: slides dragView from the cat head's height back to 0, only when it is
     * not already shown.
     */
    public void visiableTab() {
        if (!isend) {
            isend = true;
            int height = cat_head.getHeight();
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(dragView, "translationY", height, 0);
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });
            objectAnimator.setDuration(300);
            objectAnimator.start();
        }
    }

    /**
     * When the camera and microphone permissions are granted through openLive's request,
     * EasyPermissions calls this method again, so the network check and its dialog run again
     * before the live screen opens.
     */
    @AfterPermissionGranted(PERMISSION_ANCHOR)    // 主播的
    public void gotoLiveAnchorViewActivityWithPermission() {
        int networkType = NetworkUtils.getNetworkType(getContext());
        selection = PERMISSION_ANCHOR;
        // The network type code picks the path: 1 opens the live directly, 2 and 3 ask for
        // confirmation first, and any other value shows the no-network question; cancel buttons do
        // nothing.
        switch (networkType) {
            case 2:
                new MaterialDialog.Builder(getContext()).title("").content("").positiveText("").onPositive(new
                        MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        openLive();
                    }
                }).negativeText("").onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {

                    }
                }).build().show();
                break;
            case 3:
                new MaterialDialog.Builder(getContext()).title("").content("").positiveText("").onPositive(new
                        MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        openLive();
                    }
                }).negativeText("").onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {

                    }
                }).build().show();
                break;
            case 1:
                openLive();
                break;
            default:
                new MaterialDialog.Builder(getContext()).title("").content("您当前没有网络，是否继续开播").positiveText("").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        openLive();
                    }
                }).negativeText("").onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {

                    }
                }).build().show();
                break;

        }
    }

    /**
     * Opens the live screen only when both camera and microphone permissions are held; otherwise
     * it requests them under PERMISSION_ANCHOR.
     */
    private void openLive() {
        if (EasyPermissions.hasPermissions(getContext(), new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})) {
            LiveAnchorViewActivity.gotoLiveAnchorViewActivity(getContext());
        } else {
            EasyPermissions.requestPermissions(this, getContext().getString(R.string.request_anchor_camera_mic), PERMISSION_ANCHOR, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        }
    }

    private final static int PERMISSION_ANCHOR = 0;
    private final static int PERMISSION_APPLYPHOTO = 1;
    private final static int PERMISSION_APPLYCAMERA = 2;
    private int selection;

    /**
     * Opens the photo picker with the camera button shown and up to 9 picks; marked with
     * PERMISSION_APPLYPHOTO so a later grant re-runs it.
     */
    @AfterPermissionGranted(PERMISSION_APPLYPHOTO)
    public void openPic() {
        selection = PERMISSION_APPLYPHOTO;
        if (EasyPermissions.hasPermissions(getActivity(), new String[]{})) {

            Intent intent = new Intent(getActivity(), PhotoPickerActivity.class);
            intent.putExtra("is_show_camera", true);
            intent.putExtra("select_mode", 1);
            intent.putExtra("max_num", 9);
            intent.putExtra("from", 0); // 标记来自 申请新动态
            startActivity(intent);
        } else {
            EasyPermissions.requestPermissions(this, getContext().getString(R.string.request_anchor_camera_mic), PERMISSION_APPLYPHOTO, new String[]{});
        }
    }

    /**
     * Same picker set up for a single video item: max_num is 1 and isPhoto false.
     */
    @AfterPermissionGranted(PERMISSION_APPLYCAMERA)
    public void openCamera() {
        selection = PERMISSION_APPLYCAMERA;
        if (EasyPermissions.hasPermissions(getActivity(), new String[]{})) {

            Intent intent = new Intent(getActivity(), PhotoPickerActivity.class);
            intent.putExtra("is_show_camera", true);
            intent.putExtra("select_mode", 1);
            intent.putExtra("max_num", 1);
            intent.putExtra("from", 0); // 标记来自 申请新动态
            intent.putExtra("isPhoto", false);
            startActivity(intent);
        } else {
            EasyPermissions.requestPermissions(this, getContext().getString(R.string.request_anchor_camera_mic), PERMISSION_APPLYCAMERA, new String[]{});
        }
    }


    /**
     * EasyPermissions turns the result into onPermissionsGranted or onPermissionsDenied, and calls
     * the method annotated with the matching request code once all requested permissions are
     * granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Shows a thank-you toast for every grant, whichever request it belongs to.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ToastUtils.showShort("感谢您的理解~V~");
    }

    /**
     * Denial only shows a toast; the annotated method is not re-run, so the user must tap again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort("");
    }

    // 启动页相关
    //是否是今天启动的
    private boolean isToayShow() {
        // 第一次是0
        long lastTime = !TextUtils.isEmpty(UserHelper.getNoticeData()) ? Long.parseLong(UserHelper.getNoticeData()) : 0;
        // Today as an eight-digit yyyyMMdd number; any stored value other than today, including
        // the 0 used when nothing is stored, returns true and saves today, so later calls the same
        // day return false. A stored value that is not numeric makes parseLong throw.
        String currentTime = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
        if (Long.parseLong(currentTime) != lastTime) {
            UserHelper.saveNoticeData(currentTime);
            return true;
        } else {
            return false;
        }
    }

    private boolean isToaySignShow() {
        // 第一次是0
        long lastTime = !TextUtils.isEmpty(UserHelper.getSIGNDATA()) ? Long.parseLong(UserHelper.getSIGNDATA()) : 0;
        // Same once-a-day rule as isToayShow but with its own stored day, so the notice and the
        // check-in prompt are counted separately.
        String currentTime = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
        if (Long.parseLong(currentTime) != lastTime) {
            UserHelper.saveSignData(currentTime);
            return true;
        } else {
            return false;
        }
    }

    /**
     * After the notice dialog closes, fetches check-in rewards when the member has not checked in;
     * unlike handleIsShowNotice, this path has no once-a-day gate.
     */
    private NoticeDialog.NoticeDialogOnDissMissListener mOnDialogOnDissListener = new NoticeDialog.NoticeDialogOnDissMissListener() {

        @Override
        public void onDialogOnDissMiss() {
            if (memberInfo != null) {
                if (!memberInfo.getIscheckin()) {
                    ApiClient.getInstance(getActivity()).getCheckInRewards(ShowFragmentNew.class);
                }
            }

        }
    };


}
