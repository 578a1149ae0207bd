/*
 * Shows the club screen as a two-page ViewPager (星闻 and 活动) kept in step with a CommonTabLayout.
 * The right-hand icon is shown only on the second page. Tapping it requests the user's
 * followed-club list, and the reply returns through onEventMainThread as an AttendListRes event.
 * handleData then either asks the user to pick a club first or opens a list whose first three
 * items start the vote, debate and photo-wall creation screens. onResume switches between the
 * logged-in title bar and the logged-out toolbar, and blocks swiping on the pager when logged out.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Attend;
import com.pelletia.maomeng.domain.bean.TabEntity;
import com.pelletia.maomeng.domain.response.AttendListRes;
import com.pelletia.maomeng.ui.adpter.ContextFragmentPagerAdapter;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.active.NewDebateActivity;
import com.pelletia.maomeng.ui.view.activity.active.NewPhotoWallActivity;
import com.pelletia.maomeng.ui.view.activity.active.NewVoteActivity;
import com.pelletia.maomeng.ui.view.activity.club.ClubChooseActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 社团页面，包含星闻和活动两个标签页
 */
public class ClubFragment extends BaseFragment {

    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.ctb)
    CommonTabLayout mCtb;
    @Bind(R.id.viewpager)
    ViewPager mVP;
    @Bind(R.id.toolbar_unlogin)
    Toolbar toolbar_unlogin;
    @Bind(R.id.rlayout_title)
    RelativeLayout rlayout_title;
    @Bind(R.id.view_head)
    View viewHead;

    /**
     * initViewData builds these tab entries from the titles, selected-icon and unselected-icon
     * arrays. All three arrays are read at the same index, so they must keep the same length.
     */
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private String[] titles = {"星闻", "活动"};
    private int[] iconUnselectIds = {
            R.drawable.ic_empty_page, R.drawable.ic_empty_page};
    private int[] iconSelectIds = {
            R.drawable.ic_empty_page, R.drawable.ic_empty_page};
    private View rootView;
    /**
     * Request code checked in onActivityResult. A RESULT_OK result with this code reloads the
     * followed-club list.
     */
    public static final int ACTION_TYPE_FOUCES = 0;
    /**
     * Holds the latest followed-club list from a successful AttendListRes. The send dialog reads
     * it when an item is picked, so the creation screen always gets the newest list.
     */
    private List<Attend> attendList;


    public ClubFragment() {
        pageClassName = "ClubFragment";

    }

    /**
     * 将头部高度设为状态栏高度
     */
    private void initHead() {
        int statusbarHeight = ((HomeActivity) getActivity()).getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = viewHead.getLayoutParams();
        layoutParams.height = statusbarHeight;
        viewHead.setLayoutParams(layoutParams);
    }


    @OnClick({R.id.iv_right})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                // Only starts the request. onEventMainThread and handleData handle the result
                // later and decide which dialog to show.
                ApiClient.getInstance(getContext()).getClubAttendList(ClubFragment.class);
                break;
        }
    }

    /**
     * Send-type dialog. It is created on the first showSendChooseDialog call and reused after
     * that.
     */
    MaterialDialog dialog;

    @Override
    protected void initCancleVolley(ClassHolder holder) {
        // Gives the holder this fragment's runtime class, which is the same ClubFragment.class
        // that the ApiClient calls in this class pass.
        holder.setClazz(getClass());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded only when both RESULT_OK and the matching request code are present.
        // A cancelled picker leaves attendList unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ACTION_TYPE_FOUCES:
                    ApiClient.getInstance(getContext()).getClubAttendList(ClubFragment.class);
                    break;
            }
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 复用View
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_club, this);
        return rootView;
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);
        // Events without a response type are ignored. Only AttendListRes replies are handled here,
        // matched by comparing the class objects by identity.
        if (event.getResponseType() != null) {
            if (event.getBeanClass() == (AttendListRes.class)) {
                handleData(event);
            }
        }
    }

    public void handleData(NetEvent event) {
        // Only the success path is customised here. Every other outcome keeps ResponseDispatcher's
        // own behaviour.
        final ResponseDispatcher responseDispatcher = new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
            }

            @Override
            public void onResSuccess(Object resData, Class<? extends NetResponseType> resClazz) {
                AttendListRes res = (AttendListRes) resData;
                // A non-SUCCESS code or a null list shows nothing. An empty list means the user
                // follows no club, so they are asked to choose one before creating anything.
                if (res.getCode() == NetResponseType.SUCCESS) {
                    attendList = res.getData();
                    if (attendList != null) {
                        if (attendList.size() == 0) {
                            new MaterialDialog.Builder(getActivity())
                                    .title("友情提示")
                                    .content("在发起一个活动之前，你需要先选择一个关注的社团")
                                    .positiveText("确定")
                                    .negativeText("取消")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, DialogAction which) {
                                            // Passes this fragment to the club-picker launcher. If
                                            // the picker returns RESULT_OK with ACTION_TYPE_FOUCES
                                            // to onActivityResult, the list is fetched again.
                                            ClubChooseActivity.gotoClubChooseActivityforResult(getActivity(), ClubFragment.this);
                                        }
                                    })
                                    .show();
                        } else {
                            showSendChooseDialog();
                        }
                    }
                }
            }
        };
        responseDispatcher.dataSeparate(getActivity(), event);
    }

    private class MyPagerAdapter extends ContextFragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            // The fm argument is not used. Pages are held by this fragment's child
            // FragmentManager, so they belong to this fragment rather than to the activity.
            super(getChildFragmentManager());
        }

        @Override
        public int getCount() {
            return titles.length;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 occur, because getCount returns titles.length, which is 2.
            BaseFragment baseFragment = null;
            switch (position) {
                case 0:
                    baseFragment = new StarNewFragment();
                    break;
                case 1:
                    baseFragment = new ActionFragment();
                    break;
            }
            // Stores each created page in the inherited mPages map under its position, replacing
            // any page stored there before.
            mPages.put(position, baseFragment);
            return baseFragment;
        }
    }

    /**
     * 初始化Tab
     */
    private void initViewData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        }
        for (int i = 0; i < titles.length; i++) {
            tabs.add(new TabEntity(titles[i], iconSelectIds[i], iconUnselectIds[i]));
        }
        mVP.setAdapter(new MyPagerAdapter(getActivity().getSupportFragmentManager()));

        mCtb.setTabData(tabs);

        // Tab taps move the pager, and the page listener below moves the tab back. Together they
        // keep the tab strip and pager in step in both directions.
        mCtb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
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
                // Keeps the tab strip in step after a swipe. The icon is hidden on page 0 and
                // shown on page 1, the same rule that initTab applies.
                mCtb.setCurrentTab(position);
                switch (position) {
                    case 0:
                        iv_right.setVisibility(View.GONE);
                        break;
                    case 1:
                        iv_right.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mVP.setCurrentItem(0);
    }

    /**
     * Reapplies the icon rule (hidden on page 0, visible otherwise) from the pager's current item.
     * It does nothing while mVP is unbound or has no adapter.
     */
    private void initTab() {
        if (mVP != null && mVP.getAdapter() != null) {
            if (mVP.getCurrentItem() == 0) {
                iv_right.setVisibility(View.GONE);
            } else {
                iv_right.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the icon matches the page that is showing when the fragment
        // comes back into view.
        initTab();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state is checked on every resume, so logging in or out elsewhere updates this
        // screen when the user returns.
        if (UserHelper.isLogin()) {
            rlayout_title.setVisibility(View.VISIBLE);
            toolbar_unlogin.setVisibility(View.GONE);
            // Returning false lets touches reach the pager, so swiping between pages works.
            mVP.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        } else {
            rlayout_title.setVisibility(View.GONE);
            toolbar_unlogin.setVisibility(View.VISIBLE);
            // Returning true consumes every touch before the pager handles it, so a logged-out
            // user cannot swipe between pages.
            mVP.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }


    @Override
    public void onViewCreated(View view) {
        // Views must be bound before initViewData, which uses mVP, mCtb and iv_right.
        ButterKnife.bind(this, view);
        setMenuVisibility(false);
        initViewData();
    }

    private void showSendChooseDialog() {
        // A new builder is made on every call, but it is shown only when no dialog exists yet.
        // Later calls reuse the cached dialog.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(
                getContext()).items(
                R.array.sending_type).positiveText("取消")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence charSequence) {
                        // Each choice passes the current attendList to a creation screen: 0 opens
                        // vote, 1 opens debate, 2 opens photo wall. Any other position does
                        // nothing.
                        switch (position) {
                            case 0:
                                NewVoteActivity.gotoNewVoteActivity(getContext(), attendList);
                                break;
                            case 1:
                                NewDebateActivity.gotoNewDebateActivity(getContext(), attendList);
                                break;
                            case 2:
                                NewPhotoWallActivity.gotoNewPhotoWallActivity(getContext(), attendList);
                                break;
                        }
                    }
                });
        if (dialog == null) {
            dialog = builder.show();
        }
        // The window settings are reapplied on every call: the menu animation style, x of 0, y
        // equal to the display height, full width and wrap-content height.
        // onWindowAttributesChanged then applies them.
        Window win = dialog.getWindow();
        win.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.x = 0;
        // 新位置Y坐标
        lp.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        // 宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 高度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        // On the first call builder.show has already displayed the dialog. On later calls the
        // cached dialog is shown again only if it was dismissed.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
