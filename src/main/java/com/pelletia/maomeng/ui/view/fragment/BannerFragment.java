/*
 * Runs the opening screen: it requests banners, shows the first one, and after a delay moves on to
 * a guide, home or login. prepareObservable sends the banner request and schedules navigation
 * after 3 seconds. An empty reply schedules it after 1 second. A reply with banners makes
 * showBanner load the first image after 500 ms, then schedule navigation 2 seconds later. Pause
 * and resume switch isRunning, so a delayed runnable that fires while paused sets pendingHome
 * instead of navigating, and onResume runs that skipped navigation right away.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.utils.PrefsUtils;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.domain.bean.BannerItem;
import com.pelletia.maomeng.domain.response.BannerRes;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.find.ShopWebActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.iview.IBannerActView;
import com.pelletia.maomeng.utils.ScreenUtils2;

public class BannerFragment extends BaseFragment implements IBannerActView {
    private View rootView;
    /**
     * Preference key; a missing value reads as true, so the guide is shown until something stores
     * false.
     */
    public static final String isFirstOpen = "isFirstOpen";
    @Bind(R.id.iv_banenr)
    ImageView iv_banenr;
    /**
     * Read by every delayed runnable before it navigates or loads the image.
     */
    private boolean isRunning = true;
    /**
     * Set when a navigation runnable fired while paused, so onResume can run it with no delay.
     */
    private boolean pendingHome = false;

    public BannerFragment() {
    }

    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(this.getClass());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.activity_banner, this);
        ScreenUtils2.initDisplayMetrics(this.getContext());
        return rootView;

    }


    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        prepareObservable();
    }

    public void prepareObservable() {
        ApiClient.getInstance(getActivity()).getBanners(BannerFragment.class);
        // The 3 second timer starts whether or not the banner reply ever arrives.
        gotoHomeActivity(3 * 1000);
    }

    private void gotoHomeActivity(int delaymillis){
        BaseApplication.getUiHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isRunning) {
                    pendingHome = true;
                    return;
                }
                if (PrefsUtils.getBoolean2(getContext(), isFirstOpen, true)){
                    // Replaces the content of ll_root with the guide; the activity stays open in
                    // this branch.
                    getFragmentManager().beginTransaction().replace(R.id.ll_root,new GuideFragment()).commit();
                } else {
                    //logic for login
                    if (UserHelper.isLogin()){
                        // Each navigation branch finishes the host activity, so back does not
                        // return to this screen.
                        HomeActivity.gotoHomeActivity(getActivity());
                        getActivity().finish();
                    } else {
                        LoginActivity.gotoLoginActivity(getActivity());
                        getActivity().finish();
                    }
                }
            }
        },delaymillis);
    }

    @Override
    public void onEventMainThread(NetEvent b) {
        // 屏蔽掉其他UI的Event
        //noinspection unchecked
        if (b.getResponseType() == null || b.getBeanClass() != BannerRes.class) {
            return;
        }
        handleData(b);
    }

    public void handleData(NetEvent baseEvent) {
        ResponseDispatcher rd = new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> tClass) {
                BannerRes response = (BannerRes) res;
                // A null or empty banner list skips the image and navigates after 1 second.
                if (response.getData() == null || response.getData().size() == 0) {
                    gotoHomeActivity(1 *  1000);
                } else {
                    // Only the first banner is used; any others are ignored.
                    showBanner(response.getData().get(0).getImgUrl(), response.getData().get(0).getClickUrl());
                }
            }


        };
        rd.dataSeparate(getActivity(), baseEvent);
    }

    @Override
    public void showBanner(final String imgUrl, final String jumpUrl) {
        if (!isRunning)
            return;
        BaseApplication.getUiHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isRunning)
                    return;
                // Sizes the requested image to the screen. For example, a 1080 by 1920 screen
                // appends ?imageView2/4/w/1080/h/1920 to the image URL.
                String addPara = "?imageView2/4/w/" + ScreenUtils2.getScreenWidth() + "/h/" + ScreenUtils2.getScreenHeight();
                Glide.with(getContext())
                        .load(imgUrl + addPara)
                        .placeholder(R.drawable.img_transparent)
                        .skipMemoryCache(true)
                        .into(iv_banenr);
                gotoHomeActivity(2 * 1000);
            }
        }, 500);
        // The click listener is set at once, before the delayed image load. A tap opens home or
        // login, then also the web page if jumpUrl is not empty, and closes this activity.
        iv_banenr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.isLogin()){
                    HomeActivity.gotoHomeActivity(getActivity());
                } else {
                    LoginActivity.gotoLoginActivity(getActivity());
                }
                if (!TextUtils.isEmpty(jumpUrl)){
                    ShopWebActivity.gotoShopWebActivity(getContext(),jumpUrl,"");
                }
                getActivity().finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops pending runnables from navigating while paused. onResume sets it back to true and
        // redoes a navigation skipped meanwhile.
        isRunning = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isRunning = true;
        if (pendingHome) {
            pendingHome = false;
            gotoHomeActivity(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Later runnables return without navigating; pendingHome may still be set, but no resume
        // follows a destroy.
        isRunning = false;
    }
}
