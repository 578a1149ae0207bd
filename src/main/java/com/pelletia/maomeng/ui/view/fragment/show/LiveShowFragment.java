/*
 * Builds the live-listing screen: a title bar with search and ranking buttons over a ViewPager
 * that holds one featured page. onViewCreated binds the views, sets the application's need-refresh
 * flag, builds the pager and sends two requests tagged with this class. Their replies come back
 * through onEventMainThread, which either stores base resource settings through UserHelper or
 * shows a PlayerShowDialog. onResume clears the need-refresh flag and may show a one-time
 * good-comment popup. Runtime permission results are forwarded to EasyPermissions, whose callbacks
 * only show toasts.
 */
package com.pelletia.maomeng.ui.view.fragment.show;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.app.MaoMengApplication;
import com.pelletia.maomeng.domain.response.BaseResourceRes;
import com.pelletia.maomeng.domain.response.IsPlayerRes;
import com.pelletia.maomeng.ui.adpter.SuperSoundPageAdapter;
import com.pelletia.maomeng.ui.view.activity.find.RankingListActivity;
import com.pelletia.maomeng.ui.view.activity.live.SearchAnchorActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.fragment.JingXuanFragment;
import com.pelletia.maomeng.ui.view.fragment.SingleLoginFragment;
import com.pelletia.maomeng.ui.weidgt.GoodCommentPopupWindow;
import com.pelletia.maomeng.ui.weidgt.PlayerShowDialog;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the dialogDismiss and EasyPermissions callbacks; onDismiss and onReload have empty
 * bodies.
 */
public class LiveShowFragment extends SingleLoginFragment implements PlayerShowDialog.dialogDismiss, EasyPermissions.PermissionCallbacks {

    /**
     * listFragments and listTitles are parallel lists: the title at index i labels the page at
     * index i, and both are handed to SuperSoundPageAdapter.
     */
    private List<Fragment> listFragments;    // 显示的view
    private List<String> listTitles;         // 对应的标题

    private SuperSoundPageAdapter adapterPage;

    /**
     * Starts as an empty object so the field is never null, then is replaced by each base-resource
     * response.
     */
    BaseResourceRes baseResourceRes;

    @Bind(R.id.title_bar)
    RelativeLayout title_bar;

    @Bind(R.id.frame_show)
    FrameLayout frame_show;

    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @Bind(R.id.img_search)
    ImageView imgSearch;

    private JingXuanFragment mJingXuanFragment;    // 精选
    private View rootView;
    private GoodCommentPopupWindow mGoodCommentPopupWindow;

    /**
     * pageName and pageClassName are fields inherited from the base fragment; the lists are
     * created here so they exist before the view is built.
     */
    public LiveShowFragment() {
        pageName = "直播列表";
        pageClassName = "LiveShowFragment";
        listFragments = new ArrayList<>();
        listTitles = new ArrayList<>();
        baseResourceRes = new BaseResourceRes();
    }


    /**
     * Needs viewpager bound and both lists filled, which initViewPage ensures by calling
     * initFragment and initTab first; getChildFragmentManager nests the pages inside this
     * fragment.
     */
    private void bindFragment() {
        adapterPage = new SuperSoundPageAdapter(getChildFragmentManager(), listFragments, listTitles);
        viewpager.setAdapter(adapterPage);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on the first page, which is the only one added.
        viewpager.setCurrentItem(0);
    }

    private void initFragment() {
        mJingXuanFragment = new JingXuanFragment();
        listFragments.add(mJingXuanFragment);
    }

    private void initTab() {
        // Clearing first keeps one title per page if this runs again.
        listTitles.clear();
        listTitles.add("精选");
    }

    private void initViewData() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT&&Build.VERSION.SDK_INT<Build.VERSION_CODES.M){

        }

    }

    @OnClick({R.id.img_paihang, R.id.img_search})
    public void click(View view) {
        // Dispatches by view id; any id other than the two listed is ignored.
        switch (view.getId()) {
            case R.id.img_paihang:
                RankingListActivity.gotoRankingListActivity(getActivity());
                break;
            case R.id.img_search:
                SearchAnchorActivity.gotoSeaechAnchorActivity(getActivity());
                break;
        }
    }


    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(getClass());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = AndroidUtils.getOrInflateView(rootView, layoutInflater,
                R.layout.fragment_live_show, this);

        return rootView;
    }

    @Override
    public void onEventMainThread(NetEvent netEvent) {
        // Drops events that have no response type or are tagged for another screen; both requests
        // sent in onViewCreated are tagged with LiveShowFragment.class, so their replies pass this
        // check.
        if (netEvent.getResponseType() == null || netEvent.getUIClass() != LiveShowFragment.class) {
            return;
        }
        // The two checks are independent, and each routes one response type to its handler.
        if (netEvent.getBeanClass() == BaseResourceRes.class) {
            handleBaseResource(netEvent);
        }
        if (netEvent.getBeanClass() == IsPlayerRes.class) {
            LogUtils.log("shunxu", "选手信息");
            handleIsPlayer(netEvent);
        }
    }

    /**
     * Only the first element of the data list is saved through UserHelper. A null or empty list,
     * or a code other than SUCCESS, leaves the stored values as they were, although the field is
     * still replaced.
     */
    public void handleBaseResource(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> baseClzss) {
                baseResourceRes = (BaseResourceRes) obj;
                if (baseResourceRes.getCode() == NetResponseType.SUCCESS) {
                    if (null != baseResourceRes.getData() && baseResourceRes.getData().size() > 0) {
                        BaseResourceRes.BaseResource rsData = baseResourceRes.getData().get(0);
                        UserHelper.SaveBaseResource(rsData.getBuildOrgTel(), rsData.getBuildOrgQQ(), rsData.getCatClock(), rsData.getLinGirlUrl(), rsData.getMallOrderUrl(), rsData.getChangeNameCost(), rsData.getSuccessUrl(),
                                rsData.getFailUrl(), rsData.getAuditUrl());
                    }
                }
            }
        }.dataSeparate(getActivity(), netEvent);

    }

    /**
     * The player dialog appears only when the first data element is exactly "Y"; because
     * "Y".equals is used, a null element counts as no.
     */
    public void handleIsPlayer(NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> baseClzss) {
                IsPlayerRes resData = (IsPlayerRes) obj;
                LogUtils.log("返回信息");
                if ("Y".equals(resData.getData().get(0))) {
                    new PlayerShowDialog(getActivity()).show();
                }
            }

        }.dataSeparate(getActivity(), netEvent);

    }


    @Override
    public void onViewCreated(View view) {
        // Views must be bound before initViewPage, since bindFragment uses viewpager.
        ButterKnife.bind(this, view);
        //默认开启直播状态刷新
        MaoMengApplication.mInstance.setNeedRefresh(true);
        initViewData();
        initViewPage();
        // Sent after the pager is built; the replies arrive later through onEventMainThread.
        ApiClient.getInstance(getContext()).getBaseResource(LiveShowFragment.class);
        ApiClient.getInstance(getContext()).isCompetitorAudit(LiveShowFragment.class);
    }

    private void initViewPage() {
        initFragment();
        initTab();
        bindFragment();
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onReload() {

    }

    /*运行时权限回调
    * */

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Shown for any request code.
        ToastUtils.showShort("感谢您的理解~V~");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort("请放心授权我们官方APP~V~");
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log("resume");
        // Clears the flag that onViewCreated set to true.
        MaoMengApplication.mInstance.setNeedRefresh(false);
        // The good-comment popup is offered only while it has not been shown before, and only when
        // the current closed-room count equals the stored random count. With a random count of 3,
        // a current count of 3 shows it, while 2 or 4 does not.
        if (!UserHelper.getIsShowGoodComment()) {
            if (UserHelper.getCurrentCloseRoomCount() == UserHelper.getRandomCloseRoomCount()) {
                //显示好评弹出窗口
                UserHelper.saveIsShowGoodComment(true);
                // The shown flag is saved before the popup opens, so later resumes skip it even if
                // the counts still match.
                mGoodCommentPopupWindow = new GoodCommentPopupWindow(getContext());
                // The popup is anchored to frame_show.
                mGoodCommentPopupWindow.showPopWindow(frame_show);
            }
        }

    }
}
