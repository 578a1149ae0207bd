/*
 * Welcome screen that requests banner data and then moves to the home screen when the user is
 * logged in, or to login otherwise. prepareObservable sends the request and schedules a fallback
 * move after 3000 ms. A banner reply either shows the first banner and schedules another move, or
 * schedules a move after 1000 ms when there is no banner. isRunning and pendingHome tie these
 * delayed moves to the lifecycle: a move that fires while the screen is paused is held and
 * replayed on resume.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.BannerItem;
import com.pelletia.maomeng.domain.response.BannerRes;
import com.pelletia.maomeng.ui.view.activity.find.ShopWebActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.iview.IBannerActView;
import com.pelletia.maomeng.utils.ScreenUtils2;

public class BannerActivity extends BaseActivity implements IBannerActView {
    @Bind(R.id.iv_banenr)
    ImageView iv_banenr;
    /**
     * False between onPause and onResume and after onDestroy; the delayed moves and the banner
     * display check it.
     */
    private boolean isRunning = true;
    /**
     * Set when a delayed move fires while the screen is not running, so onResume can replay the
     * move at once.
     */
    private boolean pendingHome = false;

    public static final String isFirstOpen = "isFirstOpen";

    {
        pageName = "欢迎页";
    }


    public static void gotoBannerActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BannerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Posts the move to the UI handler after delayTime ms. If the screen is not running when it
     * fires, pendingHome is set instead of navigating. Example: the screen is paused at 2.5 s, so
     * the 3000 ms move is held and runs with delay 0 on the next resume.
     */
    private void gotoHomeActivity(int delayTime) {
        BaseApplication.getUiHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (isRunning) {
                    if (UserHelper.isLogin()) {
                        HomeActivity.gotoHomeActivity(getActivity());
                        getActivity().finish();

                    } else {
                        LoginActivity.gotoLoginActivity(getActivity());
                        getActivity().finish();
                    }
                } else {
                    pendingHome = true;
                }
            }
        }, delayTime);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        ButterKnife.bind(this);
        prepareObservable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }

    @Override
    public void onEventMainThread(final NetEvent event) {
        // Only banner replies that carry a response type are handled here.
        if (event.getResponseType() != null && event.getBeanClass() == BannerRes.class) {
            handleData(event);
        }
    }

    public void handleData(final NetEvent netEvent) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object netEvent, Class<? extends NetResponseType> netResponseTypeClass) {
                BannerRes bannerRes = (BannerRes) netEvent;
                // Null or empty data falls back to a move after 1000 ms; otherwise only the first
                // banner is used.
                if (bannerRes.getData() != null && bannerRes.getData().size() != 0) {
                    showBanner(bannerRes.getData().get(0).getImgUrl(), bannerRes.getData().get(0).getClickUrl());
                } else {
                    gotoHomeActivity(1000);
                }
            }
        }.dataSeparate(getActivity(), netEvent);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        isRunning = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isRunning = true;
        // pendingHome is cleared before the replay, so each held move is posted once.
        if (pendingHome) {
            pendingHome = false;
            gotoHomeActivity(0);
        }
    }

    @Override
    public void showBanner(final String imgUrl, final String action) {
        // Nothing is shown or made clickable while the screen is not running.
        if (isRunning) {
            // The image is shown 500 ms after the reply, and the move is scheduled 2000 ms after
            // that, only if the screen is still running.
            BaseApplication.getUiHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isRunning) {
                        @DrawableRes int defaultImage = R.drawable.img_transparent;
                        // Appends the screen size to the image url. For example, a 1080 by 1920
                        // screen gives "?imageView2/4/w/1080/h/1920".
                        String params = "?imageView2/4/w/" + ScreenUtils2.getScreenWidth() + "/h/" + ScreenUtils2.getScreenHeight();
                        // Skips the memory cache and shows a transparent placeholder until the
                        // image arrives.
                        Glide.with(getContext()).load(imgUrl + params).placeholder(defaultImage).skipMemoryCache(true).into(iv_banenr);
                        gotoHomeActivity(2000);
                    }
                }
            }, 500);

            // A tap opens home or login depending on login state, then opens the banner's click
            // url in the shop web screen, which is started last, and then finishes this screen.
            iv_banenr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserHelper.isLogin()) {
                        HomeActivity.gotoHomeActivity(getActivity());
                    } else {
                        LoginActivity.gotoLoginActivity(getActivity());
                    }
                    ShopWebActivity.gotoShopWebActivity(BannerActivity.this.getContext(), action, "");
                    getActivity().finish();
                }
            });
        }

    }

    public void prepareObservable() {
        ApiClient.getInstance(getActivity()).getBanners(BannerActivity.class);
        gotoHomeActivity(3000);
    }
}
