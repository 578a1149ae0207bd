/*
 * Builds a slide-up gift panel with two currencies, where gold (fish) gift pages come first and
 * cat-food gift pages follow. initView inflates the layout, splits each gift list into pages of
 * eight, and links one GridView page, adapter and tab to each page index. Taps on grid cells,
 * count presets and the send button all write shared static selection state (giftType, sendType,
 * sendPrice, sendNum). The send button reports sendType and sendNum to the supplied listener, and
 * catFoodMinus later deducts sendNum times sendPrice from the current balance and animates the
 * amount. show and dismiss slide the panel in and out; initView must run before them, since they
 * measure rootView.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.MyLiveGiftRes;
import com.pelletia.maomeng.domain.response.MyLiveGiftRes.DataEntity.CatGiftsEntity;
import com.pelletia.maomeng.ui.adpter.GuidePageAdapter;
import com.pelletia.maomeng.ui.adpter.MyLiveGiftAdapter;
import com.pelletia.maomeng.ui.view.activity.RechargeFishActivity;
import com.pelletia.maomeng.ui.view.activity.mine.CatFoodGetActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.utils.WeightFormat;
import com.pelletia.maomeng.utils.ScreenUtils2;
import com.pelletia.maomeng.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Nearly all view references and selection state are static, so every instance shares them and the
 * most recent initView call decides which views they point to.
 */
public class DialogLiveGiftListHorizontal extends RelativeLayout {

    /**
     * Holds the arguments given to setData; initView copies the data and listener into the static
     * fields that the handlers read.
     */
    private DialogLiveGiftListNew.DiaologLiveGiftClickListener mOnItemClcListener;
    private Activity mActivity;
    private MyLiveGiftRes mLiveGift;
    /**
     * 礼物面板是否显示 默认不显示
     */
    private boolean isShowing = false;
    /**
     * Filled by initDiaologView from the latest inflated layout; each handler below reads these
     * fields, not per-instance ones.
     */
    private static WrapContentViewPager vp_live_gift;
    private static GuidePageAdapter guidePageAdapter;
    private static TextView text_my_maoliang, text_go_get;
    private static TextView text_cat_food_minus;
    private static ImageView img_gift_num_select_other, img_gift_num_select_ten;
    private static ImageView img_gift_num_select_six, img_gift_num_select_nine;
    private static ImageView img_gift_num_select_five, img_gift_num_select_thirteen;
    private static RelativeLayout rel_gift_num_other, rel_gift_num_ten, rel_gift_num_six, rel_gift_num_nine, rel_gift_num_five, rel_gift_num_thirteen, rootView;
    private static LinearLayout lin_gift_num;
    private static Button btn_gift_send;
    /**
     * giftPageViews, myLiveGiftAdapterList and splitGiftRes are parallel lists, so index i in each
     * refers to the same page.
     */
    private static List<View> giftPageViews = new ArrayList<>();
    private static MyLiveGiftRes myLiveGift;
    private static List<MyLiveGiftAdapter> myLiveGiftAdapterList = new ArrayList<>();
    private static DialogLiveGiftListNew.DiaologLiveGiftClickListener mOnClickListener;
    private static GridView giftGridview;
    private static List<List<CatGiftsEntity>> splitGiftRes = new ArrayList<>();
    private static List<Integer> tabImg = new ArrayList<>();
    private static List<TabLayout.Tab>
            TabList = new ArrayList<>();
    private static TabLayout tab_layout;
    /**
     * "G" while a gold page is shown and "C" on a cat-food page. It picks which balance
     * catFoodMinus deducts and where the recharge/get link opens.
     */
    private static String giftType = "G";
    /**
     * An empty sendType means no gift is selected, and the "other" count button refuses to act in
     * that state.
     */
    public static String sendType = "";
    /**
     * sendPrice is the unit value of the chosen gift (getCalculateNum). sendNum is the chosen
     * count: 1 by default, a preset value, or -1 after "other" is tapped.
     */
    private static int sendPrice = -1;
    private static int sendNum = -1;
    private static RecyclerView recy_live_gift;

    private static List<List<CatGiftsEntity>> splitCatGiftRes;
    private static List<List<CatGiftsEntity>> splitGoldGiftRes;

    /**
     * Page counts per currency; pages 0 to myGoldGiftPage-1 are gold and the rest are cat food.
     */
    private static int myCatGiftPage;
    private static int myGoldGiftPage;
    private static ImageView img_live_wealth;

    public DialogLiveGiftListHorizontal(Context context) {
        super(context);
    }

    public DialogLiveGiftListHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogLiveGiftListHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DialogLiveGiftListHorizontal(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Deducts sendNum × sendPrice from the balance of the current currency and shows the new
     * balance. For example, 10 gifts at price 5 lower the gold value by 50 and show "-" plus the
     * formatted 50. It then plays the floating minus animation, so initView must have run first.
     */
    public static void catFoodMinus() {
        if ("C".equals(giftType)) {
            myLiveGift.getData().get(0).setCat(myLiveGift.getData().get(0).getCat() - sendNum * sendPrice);
            text_my_maoliang.setText(WeightFormat.formatWeight(myLiveGift.getData().get(0).getCat()));
            text_cat_food_minus.setText("-" + WeightFormat.formatWeight(sendNum * sendPrice));
        } else {
            myLiveGift.getData().get(0).setGold(myLiveGift.getData().get(0).getGold() - sendNum * sendPrice);
            text_my_maoliang.setText(WeightFormat.formatWeight(myLiveGift.getData().get(0).getGold()));
            text_cat_food_minus.setText("-" + WeightFormat.formatWeight(sendNum * sendPrice));
        }

        CatFoodMinusAnima();
    }

    /**
     * Built once per initView and reused for every deduction, because it is shared static state.
     */
    static AnimationSet minusAnimaSet;

    /**
     * Combines the fade from the alpha_out resource with a drift of 10 px right and 30 px up. Both
     * run on the minus label.
     */
    private static void ininCatFoodMinusAnima(Activity activity) {
        /**
         * Alpha动画效果
         */
        Animation alphaAnima = AnimationUtils.loadAnimation(activity, R.anim.alpha_out);
        /**
         * 平移动画效果
         */
        TranslateAnimation translateAnim = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, 10.0f,
                TranslateAnimation.ABSOLUTE, 0.0f,
                TranslateAnimation.ABSOLUTE, -30.0f);
        // Only the translation gets an explicit 1500 ms here; the fade keeps whatever duration its
        // resource defines.
        translateAnim.setDuration(1500);
        //对多个动画起作用的用AnimationSet
        minusAnimaSet = new AnimationSet(false);
        minusAnimaSet.addAnimation(alphaAnima);
        minusAnimaSet.addAnimation(translateAnim);

        minusAnimaSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the label once the animation ends, so the deducted amount does not stay
                // visible.
                text_cat_food_minus.setText("");
            }

        });
    }

    private static void CatFoodMinusAnima() {
        // Restarts the shared set on each call; it is null until ininCatFoodMinusAnima has run.
        text_cat_food_minus.startAnimation(minusAnimaSet);
    }


    /**
     * 初始化礼物相关Diaog
     */
    private static void initDiaologView(View view) {
        // Every lookup searches the freshly inflated panel, so the static references always point
        // at the views now attached.
        vp_live_gift = (WrapContentViewPager) view.findViewById(R.id.vp_live_gift);
        rel_gift_num_other = (RelativeLayout) view.findViewById(R.id.rel_gift_num_other);
        img_gift_num_select_other = (ImageView) view.findViewById(R.id.img_gift_num_select_other);
        rel_gift_num_ten = (RelativeLayout) view.findViewById(R.id.rel_gift_num_ten);
        img_gift_num_select_ten = (ImageView) view.findViewById(R.id.img_gift_num_select_ten);
        rel_gift_num_six = (RelativeLayout) view.findViewById(R.id.rel_gift_num_six);
        img_gift_num_select_six = (ImageView) view.findViewById(R.id.img_gift_num_select_six);
        rel_gift_num_nine = (RelativeLayout) view.findViewById(R.id.rel_gift_num_nine);
        img_gift_num_select_nine = (ImageView) view.findViewById(R.id.img_gift_num_select_nine);
        rel_gift_num_five = (RelativeLayout) view.findViewById(R.id.rel_gift_num_five);
        img_gift_num_select_five = (ImageView) view.findViewById(R.id.img_gift_num_select_five);
        rel_gift_num_thirteen = (RelativeLayout) view.findViewById(R.id.rel_gift_num_thirteen);
        img_gift_num_select_thirteen = (ImageView) view.findViewById(R.id.img_gift_num_select_thirteen);
        text_my_maoliang = (TextView) view.findViewById(R.id.text_my_maoliang);
        lin_gift_num = (LinearLayout) view.findViewById(R.id.lin_gift_num);
        btn_gift_send = (Button) view.findViewById(R.id.btn_gift_send);
        text_cat_food_minus = (TextView) view.findViewById(R.id.text_cat_food_minus);
        tab_layout = (TabLayout) view.findViewById(R.id.tab_layout);
        img_live_wealth = (ImageView) view.findViewById(R.id.img_live_wealth);
        text_go_get = (TextView) view.findViewById(R.id.text_go_get);
        rootView = (RelativeLayout) view.findViewById(R.id.rootView);

        // One shared listener serves the six count cells and the send button; it tells them apart
        // by view id.
        SetGiftNumClickListener(rel_gift_num_other);
        SetGiftNumClickListener(rel_gift_num_ten);
        SetGiftNumClickListener(rel_gift_num_six);
        SetGiftNumClickListener(rel_gift_num_nine);
        SetGiftNumClickListener(rel_gift_num_five);
        SetGiftNumClickListener(rel_gift_num_thirteen);
        SetGiftNumClickListener(btn_gift_send);

        recy_live_gift = (RecyclerView) view.findViewById(R.id.recy_live_gift);
    }

    /**
     * Slides the panel from its shown position (screen height minus rootView height) down to the
     * screen height over one second. The view stays attached and is only moved off screen.
     */
    public void dismiss() {
        isShowing = false;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "y", new float[]{ScreenUtils2.getScreenHeight() - rootView.getHeight(), ScreenUtils2.getScreenHeight()});
        animator.setDuration(1000);
        animator.start();
    }

    public void initView(final Activity ctx, MyLiveGiftRes myLiveGift, DialogLiveGiftListNew.DiaologLiveGiftClickListener mOnClickListener) {
        // These assign the static fields through the instance, which replaces the data and
        // listener for every instance.
        this.myLiveGift = myLiveGift;
        this.mOnClickListener = mOnClickListener;
        // The animation set is rebuilt against the given activity before any deduction can play
        // it.
        ininCatFoodMinusAnima(ctx);

        // With this view as root, the layout is attached here and the returned view is this panel
        // itself, so the lookups in initDiaologView search the whole panel. A copy from an earlier
        // call is removed first, so those lookups find the views on screen.
        removeAllViews();
        View view = inflate(ctx, R.layout.dialog_live_gift_horizontal_new, this);
        initDiaologView(view);

        // Resets the selection so that nothing is chosen, the count is 1, and the price is unset
        // until a gift is tapped.
        sendType = "";
        sendNum = 1;
        sendPrice = -1;

        // The pager starts on page 0, which is a gold page, so the header starts showing the gold
        // balance and the recharge link.
        img_live_wealth.setImageResource(R.drawable.img_fish);
        text_my_maoliang.setText(this.myLiveGift.getData().get(0).getGoldInfo());
        giftType = "G";

        text_go_get.setText("充值>");
        text_go_get.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null user id sends the user to login. Otherwise the link follows giftType:
                // recharge for gold, the cat-food page for cat.
                if (UserHelper.getUserId() != null) {
                    if ("G".equals(giftType)) {
                        //充值
                        Intent intent = new Intent(ctx, RechargeFishActivity.class);
                        ctx.startActivity(intent);
                    } else {
                        //获取猫粮
                        CatFoodGetActivity.gotoCatFoodGetActivity(ctx);
                    }
                } else {
                    //去登录
                    LoginActivity.gotoLoginActivity(ctx);
                }

            }
        });

        // The gold gifts are copied into a new list before grouping, while the cat gifts are
        // grouped straight from the response.
        List<CatGiftsEntity> list = new ArrayList<>();
        list.addAll(this.myLiveGift.getData().get(0).getGoldGifts());

        // Ceiling division by eight. For example, 17 gifts give (16 / 8) + 1 = 3 pages, and 8
        // gifts give 7 / 8 + 1 = 1 page. An empty list also counts as one page, because Java
        // truncates -1 / 8 to 0.
        myCatGiftPage = (this.myLiveGift.getData().get(0).getCatGifts().size() - 1) / 8 + 1;
        myGoldGiftPage = (list.size() - 1) / 8 + 1;

        splitCatGiftRes = DeviceUtils.groupLiveGifts(this.myLiveGift.getData().get(0).getCatGifts(), 8);
        splitGoldGiftRes = DeviceUtils.groupLiveGifts(list, 8);
        // Pads each short page with nulls up to eight cells. With 17 gifts the third page holds 1
        // gift plus 7 nulls, so every grid has a fixed eight-cell layout.
        for (int i = 0; i < myGoldGiftPage; i++) {
            int num = 8 - splitGoldGiftRes.get(i).size();
            if (splitGoldGiftRes.get(i).size() < 8) {
                for (int n = 0; n < num; n++) {
                    splitGoldGiftRes.get(i).add(null);
                }
            }

        }
        for (int i = 0; i < myCatGiftPage; i++) {
            int num = 8 - splitCatGiftRes.get(i).size();
            if (splitCatGiftRes.get(i).size() < 8) {
                for (int n = 0; n < num; n++) {
                    splitCatGiftRes.get(i).add(null);
                }
            }
        }

        // The total page count drives the page views, adapters and tabs below, so all three line
        // up by index.
        int mypage = myCatGiftPage + myGoldGiftPage;

        if (splitGiftRes != null) {
            splitGiftRes.clear();
        }
        // The gold pages are added first and the cat pages after them. This order matches the i <
        // myGoldGiftPage checks used throughout.
        splitGiftRes.addAll(splitGoldGiftRes);
        splitGiftRes.addAll(splitCatGiftRes);

        LayoutInflater inflater = ctx.getLayoutInflater();
        giftPageViews.clear();
        myLiveGiftAdapterList.clear();

        // Each page gets its own inflated grid and adapter, tagged "G" or "C" by which side of the
        // gold/cat boundary its index falls on.
        for (int i = 0; i < mypage; i++) {
            giftPageViews.add(inflater.inflate(R.layout.item_live_gift_horizonatal, null));
            giftGridview = (GridView) giftPageViews.get(i).findViewById(R.id.clubgridview);
            MyLiveGiftAdapter adapter;
            if (i < myGoldGiftPage) {
                adapter = new MyLiveGiftAdapter(ctx, splitGiftRes.get(i), "G");
            } else {
                adapter = new MyLiveGiftAdapter(ctx, splitGiftRes.get(i), "C");
            }
            myLiveGiftAdapterList.add(adapter);
            giftGridview.setAdapter(myLiveGiftAdapterList.get(i));

            // The page index is captured so the click handler can find the tapped entry in
            // splitGiftRes.
            final int finalI = i;
            giftGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Null cells are only padding, so a tap on one changes nothing.
                    if (splitGiftRes.get(finalI).get(position) != null) {

                        splitGiftRes.get(finalI).get(position).setHasChoose(true);
                        sendType = splitGiftRes.get(finalI).get(position).getType();
                        sendPrice = splitGiftRes.get(finalI).get(position).getCalculateNum();
                        // Keeps a single selection across all pages: every other non-null entry is
                        // unmarked and each page's adapter is refreshed.
                        for (int j = 0; j < splitGiftRes.size(); j++) {
                            for (int m = 0; m < splitGiftRes.get(j).size(); m++) {
                                if (j != finalI || m != position) {
                                    if (splitGiftRes.get(j).get(m) != null) {
                                        splitGiftRes.get(j).get(m).setHasChoose(false);
                                    }
                                }
                            }
                            myLiveGiftAdapterList.get(j).notifyDataSetChanged();
                        }

                        // For a gift whose getIsHasFlash is "N", the count row is shown on a dark
                        // background and the current sendNum is kept. Any other value hides the
                        // row and its marks and forces the count back to 1.
                        if ("N".equals(splitGiftRes.get(finalI).get(position).getIsHasFlash())) {
                            lin_gift_num.setVisibility(View.VISIBLE);
                            lin_gift_num.setBackgroundColor(0xff2f2f2f);
                        } else {
                            img_gift_num_select_other.setVisibility(View.INVISIBLE);
                            img_gift_num_select_ten.setVisibility(View.INVISIBLE);
                            img_gift_num_select_six.setVisibility(View.INVISIBLE);
                            img_gift_num_select_nine.setVisibility(View.INVISIBLE);
                            img_gift_num_select_five.setVisibility(View.INVISIBLE);
                            img_gift_num_select_thirteen.setVisibility(View.INVISIBLE);
                            lin_gift_num.setVisibility(View.INVISIBLE);
                            lin_gift_num.setBackgroundColor(Color.TRANSPARENT);
                            sendNum = 1;
                        }

                    }

                }
            });

        }


        /**
         * 小鱼tab
         */
        for (int i = 0; i < myGoldGiftPage; i++) {
            // tabImg receives one fish icon per gold page, then one cat icon per cat page, in page
            // order.
            tabImg.add(R.drawable.img_fish2);
        }

        /**
         * 猫粮tab
         */
        for (int i = 0; i < myCatGiftPage; i++) {
            tabImg.add(R.drawable.img_cat2);
        }


        // Fixed tabs with no indicator line; the selected tab is shown only through its icon swap.
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        tab_layout.setSelectedTabIndicatorHeight(0);
        guidePageAdapter = new GuidePageAdapter(ctx, giftPageViews, tabImg);
        vp_live_gift.setAdapter(guidePageAdapter);
        vp_live_gift.setOnPageChangeListener(new MyOnPageChangeListener());

        // The tabs are created from the pager's pages, so TabList can read tab i for each of the
        // mypage pages.
        tab_layout.setupWithViewPager(vp_live_gift);

        TabList.clear();
        for (int i = 0; i < mypage; i++) {
            TabList.add(tab_layout.getTabAt(i));
        }

        // Tab 0 gets the selected gold icon because the pager opens on it. Other gold tabs get the
        // plain fish icon and cat tabs get the plain cat icon.
        for (int i = 0; i < mypage; i++) {
            if (i == 0) {
                TabList.get(i).setIcon(ctx.getResources().getDrawable(R.drawable.img_yu2));
            } else {
                if (i < myGoldGiftPage) {
                    TabList.get(i).setIcon(ctx.getResources().getDrawable(R.drawable.img_fish2));
                } else {
                    TabList.get(i).setIcon(ctx.getResources().getDrawable(R.drawable.img_cat2));
                }

            }
        }

        TabList.get(0).setIcon(ctx.getResources().getDrawable(R.drawable.img_yu2));
        // Swaps a tab's icon between its selected and plain form by comparing the tab against each
        // index, then moves the pager to the selected page.
        tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The selected icon is img_yu2 for gold pages and img_cat for cat pages;
                // onTabUnselected restores img_fish2 or img_cat2.
                for (int i = 0; i < mypage; i++) {
                    if (tab == tab_layout.getTabAt(i)) {
                        if (i < myGoldGiftPage) {
                            TabList.get(i).setIcon(ctx.getResources().getDrawable(R.drawable.img_yu2));
                        } else {
                            TabList.get(i).setIcon(ctx.getResources().getDrawable(R.drawable.img_cat));
                        }
                        vp_live_gift.setCurrentItem(i);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                for (int i = 0; i < mypage; i++) {
                    if (tab == tab_layout.getTabAt(i)) {
                        if (i < myGoldGiftPage) {
                            TabList.get(i).setIcon(ctx.getResources().getDrawable(R.drawable.img_fish2));
                        } else {
                            TabList.get(i).setIcon(ctx.getResources().getDrawable(R.drawable.img_cat2));
                        }

                    }
                }
            }

        });

    }

    /**
     * Dispatches on the clicked view's id, so the same listener instance can be attached to any of
     * the seven views.
     */
    private static void SetGiftNumClickListener(View view) {
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rel_gift_num_other:
                        // "Other" only works after a gift is chosen. It clears every preset mark,
                        // sets sendNum to -1, and lets the listener collect a custom count.
                        if (!"".equals(sendType)) {
                            img_gift_num_select_other.setVisibility(View.INVISIBLE);
                            img_gift_num_select_ten.setVisibility(View.INVISIBLE);
                            img_gift_num_select_six.setVisibility(View.INVISIBLE);
                            img_gift_num_select_nine.setVisibility(View.INVISIBLE);
                            img_gift_num_select_five.setVisibility(View.INVISIBLE);
                            img_gift_num_select_thirteen.setVisibility(View.INVISIBLE);
                            sendNum = -1;
                            mOnClickListener.onOtherNumClick();

                        } else {
                            ToastUtils.showShort("请先选择礼物");
                        }
                        break;
                    case R.id.rel_gift_num_ten:
                        // Each preset shows only its own check mark and stores its count; the
                        // counts are 10, 66, 99, 520 and 1314 for the ten, six, nine, five and
                        // thirteen cells.
                        img_gift_num_select_other.setVisibility(View.INVISIBLE);
                        img_gift_num_select_ten.setVisibility(View.VISIBLE);
                        img_gift_num_select_six.setVisibility(View.INVISIBLE);
                        img_gift_num_select_nine.setVisibility(View.INVISIBLE);
                        img_gift_num_select_five.setVisibility(View.INVISIBLE);
                        img_gift_num_select_thirteen.setVisibility(View.INVISIBLE);
                        sendNum = 10;
                        break;
                    case R.id.rel_gift_num_six:
                        img_gift_num_select_other.setVisibility(View.INVISIBLE);
                        img_gift_num_select_ten.setVisibility(View.INVISIBLE);
                        img_gift_num_select_six.setVisibility(View.VISIBLE);
                        img_gift_num_select_nine.setVisibility(View.INVISIBLE);
                        img_gift_num_select_five.setVisibility(View.INVISIBLE);
                        img_gift_num_select_thirteen.setVisibility(View.INVISIBLE);
                        sendNum = 66;
                        break;
                    case R.id.rel_gift_num_nine:
                        img_gift_num_select_other.setVisibility(View.INVISIBLE);
                        img_gift_num_select_ten.setVisibility(View.INVISIBLE);
                        img_gift_num_select_six.setVisibility(View.INVISIBLE);
                        img_gift_num_select_nine.setVisibility(View.VISIBLE);
                        img_gift_num_select_five.setVisibility(View.INVISIBLE);
                        img_gift_num_select_thirteen.setVisibility(View.INVISIBLE);
                        sendNum = 99;
                        break;
                    case R.id.rel_gift_num_five:
                        img_gift_num_select_other.setVisibility(View.INVISIBLE);
                        img_gift_num_select_ten.setVisibility(View.INVISIBLE);
                        img_gift_num_select_six.setVisibility(View.INVISIBLE);
                        img_gift_num_select_nine.setVisibility(View.INVISIBLE);
                        img_gift_num_select_five.setVisibility(View.VISIBLE);
                        img_gift_num_select_thirteen.setVisibility(View.INVISIBLE);
                        sendNum = 520;
                        break;
                    case R.id.rel_gift_num_thirteen:
                        img_gift_num_select_other.setVisibility(View.INVISIBLE);
                        img_gift_num_select_ten.setVisibility(View.INVISIBLE);
                        img_gift_num_select_six.setVisibility(View.INVISIBLE);
                        img_gift_num_select_nine.setVisibility(View.INVISIBLE);
                        img_gift_num_select_five.setVisibility(View.INVISIBLE);
                        img_gift_num_select_thirteen.setVisibility(View.VISIBLE);
                        sendNum = 1314;
                        break;
                    // Passes the current type and count unchanged to the listener; nothing here
                    // checks whether a gift or count was chosen.
                    case R.id.btn_gift_send:
                        mOnClickListener.onSendGiftClick(sendType, sendNum);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * 监听礼物页滑动，切换显示的货币并清除已选礼物
     */
    private static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {

        }

        /**
         * Switches the header between the gold and cat-food balances and links according to which
         * side of the boundary the page lies on. It then unmarks every gift and clears sendType,
         * so a selection never carries across a page change. sendPrice and sendNum keep their
         * values.
         */
        @Override
        public void onPageSelected(int position) {
            if (position < myGoldGiftPage) {
                img_live_wealth.setImageResource(R.drawable.img_fish);
                text_my_maoliang.setText(myLiveGift.getData().get(0).getGoldInfo());
                giftType = "G";
                text_go_get.setText("充值>");
            } else {
                img_live_wealth.setImageResource(R.drawable.img_jifen);
                text_my_maoliang.setText(myLiveGift.getData().get(0).getCatInfo());
                giftType = "C";
                text_go_get.setText("获取猫粮>");
            }
            // The same unmark-and-refresh pass as the item click, applied to every entry, because
            // no gift stays selected here.
            for (int j = 0; j < splitGiftRes.size(); j++) {
                for (int m = 0; m < splitGiftRes.get(j).size(); m++) {
                    if (splitGiftRes.get(j).get(m) != null) {
                        splitGiftRes.get(j).get(m).setHasChoose(false);
                    }

                }
                myLiveGiftAdapterList.get(j).notifyDataSetChanged();
            }


            sendType = "";

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

    /**
     * 是否显示
     */
    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Stores the arguments on this instance, then builds the whole panel through initView.
     */
    public void setData(Activity mActivity, MyLiveGiftRes mLiveGift, DialogLiveGiftListNew.DiaologLiveGiftClickListener mOnItemClcListener) {
        this.mActivity = mActivity;
        this.mLiveGift = mLiveGift;
        this.mOnItemClcListener = mOnItemClcListener;
        initView(this.mActivity, this.mLiveGift, this.mOnItemClcListener);

    }

    /**
     * Slides the panel up from the screen height until rootView's full height is visible, over one
     * second. rootView must already be laid out, or its height reads 0.
     */
    public void show() {
        isShowing = true;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "y", new float[]{ScreenUtils2.getScreenHeight(), ScreenUtils2.getScreenHeight() - rootView.getHeight()});
        animator.setDuration(1000);
        animator.start();
    }
}
