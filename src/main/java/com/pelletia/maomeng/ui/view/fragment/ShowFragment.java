/*
 * Hosts a tab bar over a ViewPager of show pages: one page when logged out and two when logged in,
 * plus a search icon and a floating button that opens the live anchor screen. onViewCreated binds
 * the views and builds the adapter and listeners, and each onResume rebuilds the tabs from the
 * login state through checkCurrentState. The shared tabs list and pagerCount tie the tab bar to
 * the adapter, which reads pagerCount as its page count. The button is shown only to logged-in
 * users whose last FloatActionEvent says anchor. Tapping it runs a network check, then a camera
 * and microphone permission check, before the live screen opens.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.clans.fab.FloatingActionButton;
import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.NetworkUtils;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.TabEntity;
import com.pelletia.maomeng.domain.event.FloatActionEvent;
import com.pelletia.maomeng.ui.adpter.ContextFragmentPagerAdapter;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAnchorViewActivity;
import com.pelletia.maomeng.ui.view.activity.live.SearchAnchorActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.fragment.show.ShowAllFragment;
import com.pelletia.maomeng.ui.view.fragment.show.ShowSubscriptionFragment;
import com.pelletia.maomeng.utils.RippleUtil;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Show页面视图
 */
public class ShowFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {

    @Bind(R.id.ctb)
    CommonTabLayout mCtb;//顶部栏
    @Bind(R.id.viewpager)
    ViewPager mVP;//子页面
    @Bind(R.id.fab)
    FloatingActionButton mFab;
    @Bind(R.id.img_search)
    ImageView imgSearch;
    @Bind(R.id.view_head)
    View viewHead;

    private static final int PERMISSION_ANCHOR = 1;

    /**
     * Last FloatActionEvent received while logged in; onResume reads it to reapply the button's
     * visibility, and it stays null until such an event arrives.
     */
    private FloatActionEvent mFloatActionEvent;
    private View rootView;
    private ShowPagerAdapter mMyPagerAdapter;

    /**
     * Entries handed to the tab bar; addTabWithTitles appends to this list and checkCurrentState
     * clears and refills it.
     */
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private String[] titlesWithLogin = {"", ""};
    private String[] titleWithOutLogin = {"Show"};
    /**
     * Indexed by the same position as the titles, so two titles is the most addTabWithTitles can
     * take.
     */
    private int[] iconUnselectIds = {R.drawable.ic_empty_page, R.drawable.ic_empty_page};
    private int[] iconSelectIds = {R.drawable.ic_empty_page, R.drawable.ic_empty_page};
    /**
     * Starts at 0, and checkCurrentState sets it only to 1 or 2; getCount returns it directly, so
     * the pager shows no pages before the first check.
     */
    private int pagerCount = 0;//子页面的数量

    public ShowFragment() {
        pageName = "";
        pageClassName = "ShowFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is stored in rootView, and that same field is passed back in on every call.
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_show, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        // Binding fills the @Bind fields before initViewData uses them.
        ButterKnife.bind(this, view);
        initViewData();
    }


    @Override
    protected void initCancleVolley(ClassHolder holder) {
        holder.setClazz(getClass());
    }

    @Override
    public void onResume() {
        super.onResume();
        checkCurrentState();
        // Visible only when logged in and the stored event reports anchor; logged out, or with no
        // event yet, the button is hidden.
        if (!UserHelper.isLogin()) {
            mFab.setVisibility(View.GONE);
        } else if (mFloatActionEvent != null) {
            if (mFloatActionEvent.isAnchor()) {
                mFab.setVisibility(View.VISIBLE);
            } else {
                mFab.setVisibility(View.GONE);
            }
        } else {
            mFab.setVisibility(View.GONE);
        }

    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // The event is kept only while logged in, so an event that arrives while logged out is
        // dropped and onResume keeps the button hidden.
        if (event instanceof FloatActionEvent) {
            if (UserHelper.isLogin()) {
                mFloatActionEvent = (FloatActionEvent) event;
                if (mFloatActionEvent != null) {
                    if (mFloatActionEvent.isAnchor()) {
                        mFab.setVisibility(View.VISIBLE);
                    } else {
                        mFab.setVisibility(View.GONE);
                    }
                } else {
                    mFab.setVisibility(View.GONE);
                }
            } else {
                mFab.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 检查用户登录状态 刷新子页面
     */
    private void checkCurrentState() {
        boolean isLogin = UserHelper.isLogin();
        // Cleared even on the early-return paths, where the same titles are added straight back.
        tabs.clear();
        // A case returns early when the page count already matches the login state (1 logged out,
        // 2 logged in), which skips the adapter and tab bar refresh. For example, with pagerCount
        // 1 and a user who has just logged in, case 1 breaks, fills two tabs, sets pagerCount to
        // 2, and then notifies the adapter and resets the tab bar. Case 0, the first call, always
        // refreshes.
        switch (pagerCount) {
            case 0:
                if (isLogin) {
                    addTabWithTitles(titlesWithLogin);
                } else {
                    addTabWithTitles(titleWithOutLogin);
                }
                break;
            case 1:
                if (isLogin) {
                    addTabWithTitles(titlesWithLogin);
                    break;
                }
                addTabWithTitles(titleWithOutLogin);
                return;
            case 2:
                if (isLogin) {
                    addTabWithTitles(titlesWithLogin);
                    return;
                }
                addTabWithTitles(titleWithOutLogin);
                break;
        }
        pagerCount = (UserHelper.isLogin() ? 2 : 1);
        // Needs mMyPagerAdapter and mCtb from initViewData; if this runs before them, it throws on
        // null.
        mMyPagerAdapter.notifyDataSetChanged();
        mCtb.setTabData(tabs);
    }

    private void initHead() {
        // Casts the host to HomeActivity, so on the API levels that call this method the fragment
        // must sit in that activity.
        int statusBarHeight = ((HomeActivity) getActivity()).getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = viewHead.getLayoutParams();
        // Sizes the placeholder view to the status bar height, so the content below it starts
        // under the status bar.
        layoutParams.height = statusBarHeight;
        viewHead.setLayoutParams(layoutParams);
    }

    /**
     * 初始化视图
     */
    private void initViewData() {

        // Runs only on API 19 through 22, from KitKat up to but not including Marshmallow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            initHead();
        }

        // The adapter is created while pagerCount is still 0, so it reports no pages until
        // checkCurrentState runs.
        mMyPagerAdapter = new ShowPagerAdapter(getActivity().getSupportFragmentManager());
        mVP.setAdapter(mMyPagerAdapter);
        // Starts with the two logged-in tabs; checkCurrentState later replaces them according to
        // the login state.
        addTabWithTitles(titlesWithLogin);
        mCtb.setTabData(tabs);
        mCtb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // This listener and onPageSelected below keep the tab bar and the pager on the
                // same index in both directions; reselecting a tab does nothing.
                mVP.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCtb.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //设置默认的子页面
        mVP.setCurrentItem(0);
        RippleUtil.setRippleBackground(imgSearch);
    }

    /**
     * Both ids arrive here from the binder's listeners and are told apart by id.
     */
    @OnClick({R.id.img_search, R.id.fab})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.img_search:
                SearchAnchorActivity.gotoSeaechAnchorActivity(getActivity());
                break;
            case R.id.fab:
                gotoLiveAnchorViewActivityWithPermission();
                break;
        }
    }

    /**
     * EasyPermissions also calls this method after openLive's request for this code is granted, so
     * the network check and any dialog run again before the screen opens.
     */
    @AfterPermissionGranted(PERMISSION_ANCHOR)
    public void gotoLiveAnchorViewActivityWithPermission() {
        // Type 1 opens at once. Types 2 and 3, and any other value, first show a dialog whose
        // positive button calls openLive and whose negative button does nothing; the fallback
        // dialog's text says there is no network.
        switch (NetworkUtils.getNetworkType(getContext())) {
            case 1:
                openLive();
                break;
            case 2:
                new MaterialDialog.Builder(getContext())
                        .title("")
                        .content("")
                        .positiveText("")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                openLive();
                            }
                        })
                        .negativeText("")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                            }
                        })
                        .build().show();
                break;
            case 3:
                new MaterialDialog.Builder(getContext())
                        .title("")
                        .content("")
                        .positiveText("")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                openLive();
                            }
                        })
                        .negativeText("")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                            }
                        })
                        .build().show();
                break;

            default:
                new MaterialDialog.Builder(getContext())
                        .title("")
                        .content("您当前没有网络，是否继续开播")
                        .positiveText("")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                openLive();
                            }
                        })
                        .negativeText("")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                            }
                        })
                        .build().show();
                break;
        }

    }

    private void openLive() {
        // Both camera and microphone permissions must be held. If either is missing, the request
        // below asks for both, and the result comes back through onRequestPermissionsResult.
        boolean isOpen = EasyPermissions.hasPermissions(getContext() ,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        if (isOpen) {
            LiveAnchorViewActivity.gotoLiveAnchorViewActivity(getContext());
        } else {
            EasyPermissions.requestPermissions(this, getContext().getString(R.string.request_anchor_camera_mic)
                    , PERMISSION_ANCHOR
                    , new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        }
    }

    /**
     * 给顶部栏添加子页面的标题
     */
    public void addTabWithTitles(String[] titles) {
        // Appends without clearing; position i takes the i-th icons, so more than two titles
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titles.length; i++) {
            tabs.add(new TabEntity(titles[i], iconSelectIds[i], iconUnselectIds[i]));
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // The toast shows for any granted request code.
        ToastUtils.showShort("感谢您的理解~V~");
        // PERMISSION_ANCHOR is handled by the @AfterPermissionGranted method
        if (requestCode != PERMISSION_ANCHOR) {
            gotoLiveAnchorViewActivityWithPermission();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and the method annotated with the matching code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Supplies the pager's pages; its count and titles follow pagerCount and the login state at
     * the moment of each call.
     */
    private class ShowPagerAdapter extends ContextFragmentPagerAdapter {

        public ShowPagerAdapter(FragmentManager fm) {
            // Pages are held by this fragment's own child fragment manager.
            super(getChildFragmentManager());
        }

        @Override
        public int getCount() {
            return pagerCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Logged out, titleWithOutLogin has only index 0, which matches the one-page count.
            return (UserHelper.isLogin() ? titlesWithLogin[position] : titleWithOutLogin[position]);
        }

        @Override
        public Fragment getItem(int position) {
            // A new page instance is built on each call; any position other than 0 or 1 leaves it
            // null, and pagerCount never goes above 2.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new ShowAllFragment();
                    break;
                case 1:
                    fragment = new ShowSubscriptionFragment();
                    break;
                default:
                    break;
            }
            // Records the page under its position in mPages, including a null for any other
            // position.
            mPages.put(position, fragment);
            return fragment;
        }
    }
}
