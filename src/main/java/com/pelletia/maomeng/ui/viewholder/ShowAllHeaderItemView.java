/*
 * Supplies a banner header for a TurRecyclerArrayAdapter list. onCreateView inflates the header
 * layout, caches the banner view and sizes it to a 750:300 ratio of the screen width. onBindView
 * relies on that cached view: it renders the Banner given to the constructor and installs touch
 * and click handling. While the banner pager is being dragged, the list's swipe-refresh is turned
 * off so horizontal swipes are not taken as pulls. Banner clicks open the banner's page in
 * ShopWebActivity, or the login screen when the user is logged out and the banner requires login.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evlavio.base.modularity.banner.Banner;
import com.evlavio.base.modularity.banner.BannerNode;
import com.evlavio.base.modularity.banner.BannerView;
import com.evlavio.base.modularity.banner.ScreenUtils;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.find.ShopWebActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

public class ShowAllHeaderItemView implements TurRecyclerArrayAdapter.ItemView {

    /**
     * Also used to launch activities. The login branch casts it to Activity, so it must be an
     * Activity context.
     */
    private Context mContext;
    private View rootView;
    LinearLayout rootView_top_ad;
    BannerView feed_banner;
    private Banner mBanner;
    TurRecyclerView mTurRV;

    public ShowAllHeaderItemView(Banner banner, TurRecyclerView turRextView, Context context) {
        this.mContext = context;
        mBanner = banner;
        mTurRV = turRextView;
    }

    /**
     * Typed lookup in the inflated header, valid only after onCreateView has set rootView. The
     * cast is unchecked, so the caller's target type must match the view.
     */
    protected <T extends View> T $(@IdRes int id) {
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onBindView(View headerView) {
        // feed_banner is assigned in onCreateView, so this must run after it.
        feed_banner.renderView(mBanner);
        feed_banner.getViewPager().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // MOVE disables refresh and UP/CANCEL re-enable it. Returning false leaves the
                // event to the pager, so paging still works.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mTurRV.getSwipeRefreshLayout().setEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mTurRV.getSwipeRefreshLayout().setEnabled(false);
                        break;
                }
                return false;
            }
        });
        feed_banner.setOnBannerViewActionListener(new BannerView.OnBannerViewActionListener() {
            @Override
            public void onClickBanner(BannerNode banner) {
                // Logged-in users always get the web page. Logged-out users are sent to login only
                // when isNeedLogin is exactly "Y".
                if(UserHelper.isLogin()){
                    // A null or empty title is replaced with "", so the web screen always receives
                    // a non-null title.
                    if (!TextUtils.isEmpty(banner.getTitle())) {
                        ShopWebActivity.gotoShopWebActivitybyBanner(mContext, banner.getPicRedirectUrl(), banner.getTitle(),banner.getIsShare(),banner.getPicUrl());
                    } else {
                        ShopWebActivity.gotoShopWebActivitybyBanner(mContext, banner.getPicRedirectUrl(), "",banner.getIsShare(),banner.getPicUrl());
                    }
                } else {
                    if("Y".equals(banner.getIsNeedLogin())){
                        LoginActivity.gotoLoginActivity((Activity)mContext);
                    } else {
                        if (!TextUtils.isEmpty(banner.getTitle())) {
                            ShopWebActivity.gotoShopWebActivitybyBanner(mContext, banner.getPicRedirectUrl(), banner.getTitle(),banner.getIsShare(),banner.getPicUrl());
                        } else {
                            ShopWebActivity.gotoShopWebActivitybyBanner(mContext, banner.getPicRedirectUrl(), "",banner.getIsShare(),banner.getPicUrl());
                        }
                    }

                }

            }


            // Scroll start and stop need no action here.
            @Override
            public void onHorizontalImageListScrollStart() {

            }

            @Override
            public void onHorizontalImageListScrollStop() {

            }
        });
    }


    @Override
    public View onCreateView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_find_top_ad, parent, false);
        rootView_top_ad = $(R.id.rootView_top_ad);
        feed_banner = $(R.id.feed_banner);

        // The screen is initialised before its width is read. A 1080-pixel-wide screen gives 1080
        // * 300 / 750 = 432 pixels. Multiplying before dividing keeps integer truncation to the
        // final step.
        ScreenUtils.initScreen(mContext);
        ViewGroup.LayoutParams ll = feed_banner.getLayoutParams();
        ll.height = ScreenUtils.getScreenW() * 300 / 750;
        feed_banner.setLayoutParams(ll);


        return rootView;
    }
}
