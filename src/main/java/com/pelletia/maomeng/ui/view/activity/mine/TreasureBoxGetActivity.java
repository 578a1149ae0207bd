/*
 * Shows a list of ways to earn treasure boxes and, from its sign-in entry, a full-screen daily
 * check-in popup. onCreate binds views, sets up the toolbar and list, then requests the list. Each
 * request is tagged with this class, and its reply arrives as a NetEvent at onEventMainThread,
 * which routes it by bean class to handleData, handlerSign or handlerSignIn. handleData fills the
 * adapter and puts two fixed task and sign entries first when page is 0. Tapping the sign entry
 * requests check-in rewards; handlerSign builds the popup through initSignIn, and a check-in reply
 * updates it through handlerSignIn, all sharing the popup view fields.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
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

import com.bumptech.glide.Glide;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.response.SignInRes;
import com.pelletia.maomeng.domain.response.SignInReward;
import com.pelletia.maomeng.domain.response.TreasureGetRes;
import com.pelletia.maomeng.ui.adpter.TreasureGetAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.find.ShopWebActivity;
import com.pelletia.maomeng.ui.viewholder.TreasureGetHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;
import com.pelletia.maomeng.utils.ScreenUtils2;

import java.util.List;

/**
 * 宝箱获取途径
 */
public class TreasureBoxGetActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        TurRecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Filled by the generated ViewBinder during ButterKnife.bind in onCreate, and set back to null
     * by its unbind.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    TurRecyclerView recycler_view;
    /**
     * Created in initRecyclerView; it receives the list items from handleData and is checked by
     * the load guards in onRefresh and onLoadMore.
     */
    private TreasureGetAdapter mAdapter;
    /**
     * Read by handleData, where only the value 0 clears the adapter and adds the fixed entries;
     * onRefresh sets it back to 0.
     */
    private int page = 0;

    /**
     * Starts this activity with an explicit intent that carries no extras.
     */
    public static void GetTreasureBoxActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, TreasureBoxGetActivity.class);
        context.startActivity(intent);
    }

    /**
     * pageName is inherited from BaseActivity and is set here, before onCreate runs.
     */
    public TreasureBoxGetActivity() {
        pageName = "宝箱获取途径";
    }

    /**
     * Writes each reward into one of eight fixed slots chosen by its day number: 1 to 7 map to the
     * first to seventh slots and 8 to the "more" slot, and any other day number is skipped. For
     * example, a bean with daynum 3 sets text_third, loads its image into img_third and shows
     * icon_third only when isIsreward is true. Icons are only made visible here and never hidden.
     * The slot views are found in initSignIn, so it must have run first.
     */
    private void initPic(List<SignInReward.DataBean.RewardsBean> data) {
        for (int index = 0; index < data.size(); index++) {
            SignInReward.DataBean.RewardsBean bean = data.get(index);
            if (bean.getDaynum() == 1) {
                text_first.setText(bean.getRewardName());
                if (bean.isIsreward()) icon_first.setVisibility(View.VISIBLE);
                // Glide loads the image asynchronously, tied to this activity's lifecycle.
                Glide.with(TreasureBoxGetActivity.this)
                        .load(bean.getImage()).into(img_first);
            } else if (bean.getDaynum() == 2) {
                text_second.setText(bean.getRewardName());
                if (bean.isIsreward()) icon_second.setVisibility(View.VISIBLE);
                Glide.with(TreasureBoxGetActivity.this)
                        .load(bean.getImage()).into(img_second);
            } else if (bean.getDaynum() == 3) {
                text_third.setText(bean.getRewardName());
                if (bean.isIsreward()) icon_third.setVisibility(View.VISIBLE);
                Glide.with(TreasureBoxGetActivity.this)
                        .load(bean.getImage()).into(img_third);
            } else if (bean.getDaynum() == 4) {
                text_forth.setText(bean.getRewardName());
                if (bean.isIsreward()) icon_forth.setVisibility(View.VISIBLE);
                Glide.with(TreasureBoxGetActivity.this)
                        .load(bean.getImage()).into(img_forth);
            } else if (bean.getDaynum() == 5) {
                text_fifth.setText(bean.getRewardName());
                if (bean.isIsreward()) icon_fifth.setVisibility(View.VISIBLE);
                Glide.with(TreasureBoxGetActivity.this)
                        .load(bean.getImage()).into(img_fifth);
            } else if (bean.getDaynum() == 6) {
                text_six.setText(bean.getRewardName());
                if (bean.isIsreward()) icon_six.setVisibility(View.VISIBLE);
                Glide.with(TreasureBoxGetActivity.this)
                        .load(bean.getImage()).into(img_six);
            } else if (bean.getDaynum() == 7) {
                text_seven.setText(bean.getRewardName());
                if (bean.isIsreward()) icon_seven.setVisibility(View.VISIBLE);
                Glide.with(TreasureBoxGetActivity.this)
                        .load(bean.getImage()).into(img_seven);
            } else if (bean.getDaynum() == 8) {
                text_more.setText(bean.getRewardName());
                if (bean.isIsreward()) icon_more.setVisibility(View.VISIBLE);
                Glide.with(TreasureBoxGetActivity.this)
                        .load(bean.getImage()).into(img_more);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and binding must come before the two
        // init calls, because both read the bound toolbar and recycler_view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_treasure_box_get);
        ButterKnife.bind(this);
        initToolbar();
        initRecyclerView();
    }

    private void initRecyclerView() {
        TreasureGetHolder.TreasureGetOnItemClcListener listener =
                new TreasureGetHolder.TreasureGetOnItemClcListener() {
                    @Override
                    public void onItemClick(TreasureGetRes.TreasureGet info) {
                        // A row with an action URL opens it in ShopWebActivity with an empty
                        // second argument. Without a URL, status "task" opens CatFoodGetActivity
                        // and status "sign" requests check-in rewards, whose reply comes back
                        // through onEventMainThread tagged with this class. A row with any other
                        // status and no URL does nothing.
                        if (TextUtils.isEmpty(info.getActUrl())) {
                            if ("task".equals(info.getStatus())) {
                                CatFoodGetActivity.gotoCatFoodGetActivity(TreasureBoxGetActivity.this);
                            } else if ("sign".equals(info.getStatus())) {
                                ApiClient
                                        .getInstance(TreasureBoxGetActivity.this)
                                        .getCheckInRewards(TreasureBoxGetActivity.class);
                            }
                        } else {
                            ShopWebActivity.gotoShopWebActivity(TreasureBoxGetActivity.this,
                                    info.getActUrl(), "");
                        }
                    }
                };
        mAdapter = new TreasureGetAdapter(this, listener);
        RecyclerView.OnScrollListener scrollListener =
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int last = layoutManager.findLastVisibleItemPosition();
                        int size = recyclerView.getLayoutManager().getItemCount();
                        // True when the last visible item is within four of the end while
                        // scrolling down; with 20 items, a last visible position of 16 qualifies
                        // because 16 >= 20 - 4.
                        if (last >= size - 4 && dy > 0) {
                            // scrolling down near the end of the list: nothing to do
                        }
                    }
                };
        // The activity is passed as the context and again for the two arguments after the adapter;
        // it implements both the refresh and the load-more listener interfaces declared on this
        // class.
        RecyclerViewHelper
                .setupRecyclerLinearSpacingAlt(this,
                        recycler_view,
                        mAdapter,
                        this,
                        this,
                        scrollListener,
                        0);
        // Asks for the list at once; the reply is handled later, asynchronously, in handleData.
        getPageData(0);
    }

    private void initToolbar() {
        // The toolbar must be installed as the support action bar before getSupportActionBar
        // returns it, so that its title can be hidden on the next line.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.fanhui);
        // The navigation icon closes the activity directly and does not go through
        // dispatchKeyEvent or ClosePopupWindow.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * 返回事件监听
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keys other than back go to the superclass. The back key is always reported as consumed,
        // so the default back handling never runs, and ACTION_DOWN does nothing.
        boolean done = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            switch (event.getAction()) {
                // Only on release: an open popup is dismissed, and the
                // activity finishes only if no popup was showing.
                case KeyEvent.ACTION_UP:
                    if (ClosePopupWindow()) {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        } else {
            done = super.dispatchKeyEvent(event);
        }
        return done;
    }

    /**
     * Returns true when there was nothing to close, telling the caller it may finish, and false
     * after it dismisses a showing popup. While no popup has been built, popupWindow is null and
     * the result is true.
     */
    public boolean ClosePopupWindow() {
        boolean finish = true;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            finish = false;
        }
        return finish;
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Events without a response type are dropped. The rest must carry this activity's class,
        // which every request here sets, and are then routed by the bean class of the reply.
        if (event.getResponseType() == null) return;
        if (event.getUIClass() == TreasureBoxGetActivity.class) {
            if (event.getBeanClass() == TreasureGetRes.class) {
                handleData(event);
            } else if (event.getBeanClass() == SignInReward.class) {//签到领宝箱
                handlerSign(event);
            } else if (event.getBeanClass() == SignInRes.class) {//领宝箱
                handlerSignIn(event);
            }
        }
    }

    /**
     * Tagging the request with this class routes its reply back here through onEventMainThread.
     */
    public void getPageData(int pageNo) {
        ApiClient.getInstance(this).getTreasureActivity(TreasureBoxGetActivity.class);
    }

    public void handleData(NetEvent event) {
        // dataSeparate hands the event to this dispatcher; onEnd is overridden so the list leaves
        // its loading state through RecyclerViewHelper.
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                RecyclerViewHelper.finishLoadingAlt(mAdapter, recycler_view);
            }

            @Override
            public void onResError(Context context, String message, Class<? extends NetResponseType> type) {
                mAdapter.add(null);
            }

            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> type) {
                TreasureGetRes treasureGetRes = (TreasureGetRes) res;
                // Items are added only when the code is SUCCESS and the list is non-null;
                // otherwise the adapter keeps its current items.
                if (treasureGetRes.getCode() == NetResponseType.SUCCESS) {
                    List<TreasureGetRes.TreasureGet> list = treasureGetRes.getData();
                    if (list != null) {
                        // On page 0 the old items are cleared and two fixed entries are each
                        // inserted at index 0, so the task entry ends up first: a reply [A, B]
                        // becomes [task, sign, A, B]. Their status strings are the values the row
                        // click handler matches.
                        if (page == 0) {
                            mAdapter.clear();
                            TreasureGetRes.TreasureGet signInfo =
                                    new TreasureGetRes.TreasureGet("每日签到获得", "", "sign");
                            TreasureGetRes.TreasureGet taskInfo =
                                    new TreasureGetRes.TreasureGet("每日任务获得", "", "task");
                            list.add(0, signInfo);
                            list.add(0, taskInfo);
                        }
                        mAdapter.addAll(list);
                    }
                }
            }
        }.dataSeparate(this, event);
    }

    @Override
    public void onRefresh() {
        // Ignored while the helper reports a blocked load; otherwise setting page to 0 makes the
        // next successful reply replace the list and add the fixed entries again.
        if (RecyclerViewHelper.isLoadBlocked(mAdapter)) return;
        page = 0;
        getPageData(page);
    }

    @Override
    public void onLoadMore() {
        if (RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) return;

    }


    /**
     * State of the sign-in popup. Each call to initSignIn inflates a new layout and overwrites all
     * of these fields, so they point to the latest popup; ClosePopupWindow, initPic and
     * handlerSignIn read them.
     */
    private PopupWindow popupWindow;
    private RelativeLayout rel_bg;
    private RelativeLayout rel_main;
    private ObjectAnimator visToInvis;
    private TextView txt_gotopay, text_sign, txt_days;
    private ImageView img_first, img_second, img_third, img_forth, img_fifth, img_six, img_seven, img_more;
    private ImageView img_first_vip, img_second_vip, img_third_vip, img_forth_vip,
            img_fifth_vip, img_six_vip, img_seven_vip, img_more_vip;
    private ImageView icon_first, icon_second, icon_third, icon_forth, icon_fifth, icon_six, icon_seven, icon_more;
    private TextView text_first, text_second, text_third, text_forth, text_fifth, text_six, text_seven, text_more;

    /**
     * Handles the check-in rewards reply. On SUCCESS, the first element of its data list, which
     * must be non-empty, builds and shows the popup; otherwise the server message appears in a
     * long toast.
     */
    public void handlerSign(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> type) {
                SignInReward reward = (SignInReward) res;
                if (reward.getCode() == NetResponseType.SUCCESS) {
                    initSignIn(reward.getData().get(0));
                } else {
                    ToastUtils.showLong(reward.getMessage());
                }
            }
        }.dataSeparate(this, event);
    }

    /**
     * Handles the reply to the sign button. On SUCCESS the reward slots are redrawn from the
     * returned rewards and the button takes the same grey, listener-free signed state that
     * initSignIn uses; otherwise a short toast shows the message. It writes to the popup views, so
     * a popup must already have been built.
     */
    public void handlerSignIn(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> type) {
                SignInRes reward = (SignInRes) res;
                if (reward.getCode() == NetResponseType.SUCCESS) {
                    initPic(reward.getData());
                    text_sign.setText("已签到");
                    text_sign.setBackgroundResource(R.drawable.btn_gray);
                    text_sign.setOnClickListener(null);
                } else {
                    ToastUtils.showShort(reward.getMessage());
                }
            }
        }.dataSeparate(this, event);
    }


    public void initSignIn(SignInReward.DataBean bean) {
        // Inflated with a null parent, so the popup gets its MATCH_PARENT size from the
        // PopupWindow constructor and not from a parent's layout params.
        View contentView = LayoutInflater.from(TreasureBoxGetActivity.this).inflate(R.layout.sign_in_layout, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rel_bg = (RelativeLayout) contentView.findViewById(R.id.rel_bg);
        rel_main = (RelativeLayout) contentView.findViewById(R.id.rel_main);

        ScreenUtils2.initDisplayMetrics(this);

        // Moves rel_main from one screen height above its laid-out position down to that position;
        // on a screen 1920 pixels high, translationY goes from -1920 to 0. It is started only
        // after the popup is shown.
        visToInvis = ObjectAnimator.ofFloat(rel_main, "translationY", -ScreenUtils2.getScreenHeight(), 0.0f);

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
        // Sets the info panel to the screen width minus 30 dp; if dpToPx(30) gives 90 on a screen
        // 1080 pixels wide, the width is 990 pixels. The cast to RelativeLayout.LayoutParams
        // requires rel_info to sit inside a RelativeLayout.
        layoutParams.width = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(30.0F);
        rel_info.setLayoutParams(layoutParams);

        // Going to the VIP page also dismisses the popup.
        txt_gotopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VIPActivity.gotoVipActivity(TreasureBoxGetActivity.this);
                popupWindow.dismiss();
            }
        });
        // Only the types "advancedvip" and "extremevip" hide the pay button and show all eight VIP
        // badges. Any other value, including null because equals is called on the literal, shows
        // the button and hides the badges.
        if ("advancedvip".equals(bean.getVipType())
                || "extremevip".equals(bean.getVipType())) {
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

        // Fills the eight day slots from the rewards; it relies on the views found above.
        initPic(bean.getRewards());

        // When already signed in, the button is grey and has no listener. Otherwise a tap sends
        // checkIn tagged with this class, and the reply comes back through onEventMainThread.
        if (bean.isIslogin()) {
            text_sign.setText("已签到");
            text_sign.setBackgroundResource(R.drawable.btn_gray);
            text_sign.setOnClickListener(null);
        } else {
            text_sign.setText("签到");
            text_sign.setBackgroundResource(R.drawable.btn_login);
            text_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApiClient.getInstance(TreasureBoxGetActivity.this).checkIn(TreasureBoxGetActivity.class);
                }
            });
        }

        txt_days.setText("连续签到" + bean.getDays() + "天");
        visToInvis.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rel_bg.setVisibility(View.VISIBLE);
                rel_main.setVisibility(View.VISIBLE);
            }
        });
        // Shown centred over the whole decor view with no offset.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Posting defers the start until rel_main's message queue runs, after showAtLocation has
        // attached the popup content.
        rel_main.post(new Runnable() {
            @Override
            public void run() {
                visToInvis.start();
            }
        });
        // An empty listener makes rel_main clickable, so taps on it are consumed there and do not
        // fall through to the background behind it.
        rel_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Tapping the background dismisses the popup; the back key does the same through
        // ClosePopupWindow.
        rel_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }
}
