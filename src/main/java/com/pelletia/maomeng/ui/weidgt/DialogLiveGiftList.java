/*
 * Builds and drives a bottom-anchored gift picker dialog, keeping all of its state in static
 * fields. showDialog stores the gift response and the caller's listener, inflates one of two
 * layouts, binds views through initDiaologView, splits gold gifts and cat-food gifts into pages of
 * eight padded with nulls, and shows one GridView page per chunk in a ViewPager tied to a
 * TabLayout, with gold pages first. Tapping a grid cell marks one gift as chosen across every page
 * and records sendType and sendPrice; the quantity buttons set sendNum, and the send button passes
 * sendType and sendNum to the listener. Changing pages switches the balance display between gold
 * and cat food and clears the selection. catFoodMinus subtracts sendNum*sendPrice from the cached
 * balance and plays a floating minus label, so it relies on showDialog having set every field
 * first.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.pelletia.maomeng.utils.DeviceUtils;
import com.pelletia.maomeng.utils.WeightFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so only one dialog's views, data and listener exist at a time, and each
 * showDialog call replaces them.
 */
public class DialogLiveGiftList {
    private static RecyclerView recy_live_gift;
    static WrapContentViewPager vp_live_gift;
    private static GridView giftGridview;

    /**
     * Holds one inflated grid page per gift chunk, in the same order as splitGiftRes; showDialog
     * clears it before rebuilding.
     */
    private static List<View> giftPageViews = new ArrayList<>();
    private static GuidePageAdapter guidePageAdapter;
    /**
     * Parallel to splitGiftRes: adapter j shows chunk j, and the selection loops rely on that to
     * call notifyDataSetChanged on the right page.
     */
    static List<MyLiveGiftAdapter> myLiveGiftAdapterList = new ArrayList<>();
    /**
     * Gold chunks come first, then cat chunks, so an index below myGoldGiftPage is a gold page and
     * any higher index is a cat page.
     */
    static List<List<CatGiftsEntity>> splitGiftRes = new ArrayList<>();
    /**
     * Holds one icon per page, handed to GuidePageAdapter; showDialog appends the gold icons
     * first, then the cat icons.
     */
    private static List<Integer> tabImg = new ArrayList<>();
    //各页的tab
    static List<TabLayout.Tab> TabList = new ArrayList<>();

    /**
     * Set by showDialog; the "other" button and the send button call it directly, so it must be
     * non-null before either is tapped.
     */
    static DiaologLiveGiftClickListener mOnClickListener;
    private static RelativeLayout rel_gift_num_other;
    private static RelativeLayout rel_gift_num_ten;
    private static RelativeLayout rel_gift_num_six;
    private static RelativeLayout rel_gift_num_nine;
    private static RelativeLayout rel_gift_num_five;
    private static RelativeLayout rel_gift_num_thirteen;
    private static Button btn_gift_send;
    static MyLiveGiftRes myLiveGift;
    static ImageView img_gift_num_select_other;
    static ImageView img_gift_num_select_ten;
    static ImageView img_gift_num_select_six;
    static ImageView img_gift_num_select_nine;
    static ImageView img_gift_num_select_five;
    static ImageView img_gift_num_select_thirteen;
    static ImageView img_live_wealth;
    //礼物数量选择
    static LinearLayout lin_gift_num;

    /**
     * Empty means no gift is chosen; it holds the chosen gift's getType value and is reset to
     * empty by showDialog and by every page change.
     */
    public static String sendType = "";//选择礼物的类型

    //动画  减猫粮
    static AnimationSet minusAnimaSet;
    static TextView text_cat_food_minus, text_my_maoliang, text_go_get;

    // "C": 猫粮, "G": 金币
    static String giftType = "G";
    /**
     * sendPrice is the chosen gift's getCalculateNum and sendNum is the quantity; sendNum becomes
     * -1 after "other" is tapped and starts at 1 when the dialog opens.
     */
    static int myGoldGiftPage, sendPrice = -1, sendNum = -1;
    /**
     * These are the per-type page lists; each inner list is padded to exactly eight entries before
     * use.
     */
    private static List<List<CatGiftsEntity>> splitGoldGiftRes, splitCatGiftRes;
    static TabLayout tab_layout;
    private static int myCatGiftPage;

    /**
     * Combines an alpha animation from resources with a 1500 ms move of 10 px right and 30 px up.
     * AnimationSet(false) lets each animation keep its own interpolator. When the set ends, the
     * listener empties the minus label, so the "-amount" text only shows while the animation runs.
     */
    private static void ininCatFoodMinusAnima(Activity context) {
        Animation alpha = AnimationUtils.loadAnimation(context, R.anim.gift_cat_food_minus_alpha);

        // translate: 平移
        // 构造方法: 平移效果 : 从哪 移动到哪 , 从哪移动到哪
        // 平移向右上方移动
        TranslateAnimation untra = new TranslateAnimation(0, 10, 0, -30);
        // 设置动画的持续时间
        untra.setDuration(1500);

        // 创建AnimationSet 构造动画播放行为
        minusAnimaSet = new AnimationSet(false);// true->所有的动画共享一个差值器

        // 向动画集合中添加如果多个动画一起播放 产生的效果就是多种动画效果的叠加
        minusAnimaSet.addAnimation(alpha);
        // 平移
        minusAnimaSet.addAnimation(untra);

        //设置动画的监听
        minusAnimaSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Clearing the text hides the deduction once the floating effect ends.
                text_cat_food_minus.setText("");
            }
        });
    }

    /**
     * Looks up every widget in the dialog window and wires the click handlers; it must run before
     * any other code touches these static view fields.
     */
    private static void initDiaologView(Window window) {
        tab_layout = (TabLayout) window.findViewById(R.id.tab_layout);
        vp_live_gift = (WrapContentViewPager) window.findViewById(R.id.vp_live_gift);

        rel_gift_num_other = (RelativeLayout) window.findViewById(R.id.rel_gift_num_other);
        img_gift_num_select_other = (ImageView) window.findViewById(R.id.img_gift_num_select_other);
        rel_gift_num_ten = (RelativeLayout) window.findViewById(R.id.rel_gift_num_ten);
        img_gift_num_select_ten = (ImageView) window.findViewById(R.id.img_gift_num_select_ten);
        rel_gift_num_six = (RelativeLayout) window.findViewById(R.id.rel_gift_num_six);
        img_gift_num_select_six = (ImageView) window.findViewById(R.id.img_gift_num_select_six);
        rel_gift_num_nine = (RelativeLayout) window.findViewById(R.id.rel_gift_num_nine);
        img_gift_num_select_nine = (ImageView) window.findViewById(R.id.img_gift_num_select_nine);
        rel_gift_num_five = (RelativeLayout) window.findViewById(R.id.rel_gift_num_five);
        img_gift_num_select_five = (ImageView) window.findViewById(R.id.img_gift_num_select_five);
        rel_gift_num_thirteen = (RelativeLayout) window.findViewById(R.id.rel_gift_num_thirteen);
        img_gift_num_select_thirteen = (ImageView) window.findViewById(R.id.img_gift_num_select_thirteen);
        text_my_maoliang = (TextView) window.findViewById(R.id.text_my_cat_food);
        lin_gift_num = (LinearLayout) window.findViewById(R.id.lin_gift_num);

        btn_gift_send = (Button) window.findViewById(R.id.btn_gift_send);
        text_cat_food_minus = (TextView) window.findViewById(R.id.text_cat_food_minus);
        img_live_wealth = (ImageView) window.findViewById(R.id.img_live_wealth);
        text_go_get = (TextView) window.findViewById(R.id.text_go_get);

        // All six quantity buttons and the send button share one handler type, which dispatches on
        // the view id.
        SetGiftNumClickListener(rel_gift_num_other);
        SetGiftNumClickListener(rel_gift_num_ten);
        SetGiftNumClickListener(rel_gift_num_six);
        SetGiftNumClickListener(rel_gift_num_nine);
        SetGiftNumClickListener(rel_gift_num_five);
        SetGiftNumClickListener(rel_gift_num_thirteen);
        SetGiftNumClickListener(btn_gift_send);
        // The RecyclerView is looked up here, but the rest of the class shows gifts through the
        // GridView pages.
        recy_live_gift = (RecyclerView) window.findViewById(R.id.recy_live_gift);

    }

    /**
     * Each fixed-quantity button shows only its own tick and sets sendNum: ten gives 10, six 66,
     * nine 99, five 520, thirteen 1314.
     */
    private static void SetGiftNumClickListener(View view) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rel_gift_num_other:
                        // A custom quantity is allowed only after a gift is picked. Then all ticks
                        // are cleared, sendNum becomes -1, and the caller is asked to collect the
                        // number; otherwise a toast asks the user to pick a gift first.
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
                    case R.id.btn_gift_send:
                        // Sends the current values as they are; sendType can be empty and sendNum
                        // can be -1, so the listener has to handle both.
                        mOnClickListener.onSendGiftClick(sendType, sendNum);
                        break;
                }

            }
        });
    }

    /**
     * Chooses the cat or gold balance from giftType, which tracks the current page rather than the
     * gift that was sent. It subtracts sendNum*sendPrice (66 of a gift priced 10 removes 660),
     * shows the new balance and "-660", then floats the label.
     */
    public static void catFoodMinus() {
        //根据礼物类型，余额相减
        if ("C".equals(giftType)) {
            // Changes the balance inside the cached response object itself, so later reads of
            // getCat see the reduced amount.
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
     * Plays the set built by ininCatFoodMinusAnima, so that method must have run first; the set's
     * end listener clears the label.
     */
    private static void CatFoodMinusAnima() {
        text_cat_food_minus.startAnimation(minusAnimaSet);
    }

    /**
     * 显示礼物列表对话框
     *
     * @param context
     * @return Dialog
     */
    public static Dialog showDialog(final Activity context, MyLiveGiftRes data, int height, DiaologLiveGiftClickListener onClickListener) {
        // The response and listener are kept in static fields so the click handlers and page
        // listener built below can reach them later.
        myLiveGift = data;
        mOnClickListener = onClickListener;
        ininCatFoodMinusAnima(context);
        LayoutInflater layoutInflater = context.getLayoutInflater();
        View view;
        // A height of 2 selects the alternate dialog layout, and the matching alternate grid
        // layout is chosen for the pages below; any other value uses the default layouts.
        if (height == 2)
            view = layoutInflater.inflate(R.layout.dialog_live_gift2, null);
        else
            view = layoutInflater.inflate(R.layout.dialog_live_gift, null);

        // The dialog is created but not shown; the caller has to call show() on the returned
        // object.
        Dialog dialog = new Dialog(context, R.style.Dialog_Fullscreen_animation);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Setting the width to MATCH_PARENT with gravity BOTTOM makes the panel span the full
        // screen width at the bottom.
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置对话框显示的位置
        window.setAttributes(wl);
        // Applies the changed window attributes to the dialog right away.
        dialog.onWindowAttributesChanged(wl);
        // 点击对话框阴影部分能取消
        dialog.setCanceledOnTouchOutside(true);

        // Must run before the resets below, because they write into the views found here.
        initDiaologView(window);
        // Resets the selection left from any earlier opening, since the fields are static, and
        // starts in gold mode to match page 0.
        sendType = "";
        sendNum = 1;
        sendPrice = -1;
        img_live_wealth.setImageResource(R.mipmap.live_gold_king_icon);
        text_my_maoliang.setText(myLiveGift.getData().get(0).getGoldInfo());
        giftType = "G";
        text_go_get.setText("充值>");
        // Without a logged-in user this always opens the login screen. Otherwise it reads giftType
        // at click time, opening recharge on gold pages and cat-food earning on cat pages.
        text_go_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getUserId() != null) {
                    if ("G".equals(giftType)) {
                        //充值
                        Intent intent = new Intent(context, RechargeFishActivity.class);
                        context.startActivity(intent);
                    } else {
                        //获取猫粮
                        CatFoodGetActivity.gotoCatFoodGetActivity(context);

                    }
                } else {
                    LoginActivity.gotoLoginActivity(context);
                }
            }
        });
        // Copies the gold gifts into a new list before grouping, while the cat gifts are grouped
        // straight from the response.
        List<CatGiftsEntity> listGold = new ArrayList<>();
        listGold.addAll(myLiveGift.getData().get(0).getGoldGifts());
        // Ceiling division by eight: 17 gifts give 16/8+1 = 3 pages, and 8 gifts give 7/8+1 = 1
        // page.
        myCatGiftPage = (myLiveGift.getData().get(0).getCatGifts().size() - 1) / 8 + 1;//一页8个礼物，分页
        myGoldGiftPage = (listGold.size() - 1) / 8 + 1;
        splitCatGiftRes = DeviceUtils.groupLiveGifts(myLiveGift.getData().get(0).getCatGifts(), 8);
        splitGoldGiftRes = DeviceUtils.groupLiveGifts(listGold, 8);
        // Pads any chunk shorter than eight with nulls. With 17 gifts the last chunk holds 1, so 7
        // nulls are added and every page has eight cells.
        for (int i = 0; i < myGoldGiftPage; i++) {
            int addNum = 8 - splitGoldGiftRes.get(i).size();//补null
            if (splitGoldGiftRes.get(i).size() < 8)
                for (int j = 0; j < addNum; j++) {//最后一页补null
                    splitGoldGiftRes.get(i).add(null);
                }
        }
        for (int i = 0; i < myCatGiftPage; i++) {
            int addNum = 8 - splitCatGiftRes.get(i).size();//补null
            if (splitCatGiftRes.get(i).size() < 8)
                for (int j = 0; j < addNum; j++) {//最后一页补null
                    splitCatGiftRes.get(i).add(null);
                }
        }
        //礼物总页数
        final int giftList = myCatGiftPage + myGoldGiftPage;
        // Rebuilds the combined list with gold chunks first, then cat chunks, so its indices match
        // the pages, adapters and tabs built below.
        if (splitGiftRes != null) splitGiftRes.clear();
        splitGiftRes.addAll(splitGoldGiftRes);
        splitGiftRes.addAll(splitCatGiftRes);
        LayoutInflater inflater = context.getLayoutInflater();

        giftPageViews.clear();
        myLiveGiftAdapterList.clear();
        // Builds one grid page and one adapter per chunk; the adapter gets tag "G" for gold
        // indices and "C" for the others.
        for (int i = 0; i < giftList; i++) {
            // Captured so each grid's click handler knows which chunk it shows.
            final int finalI = i;
            if (height == 2)
                giftPageViews.add(inflater.inflate(R.layout.grid_main_layout2, null));
            else
                giftPageViews.add(inflater.inflate(R.layout.grid_main_layout, null));
            // giftGridview is reused for each page, so after the loop it points only at the last
            // grid.
            giftGridview = (GridView) giftPageViews.get(i).findViewById(R.id.gridview);

            MyLiveGiftAdapter myLiveGiftbase;
            if (i < myGoldGiftPage) {
                myLiveGiftbase = new MyLiveGiftAdapter(context, splitGiftRes.get(i), "G");
            } else {
                myLiveGiftbase = new MyLiveGiftAdapter(context, splitGiftRes.get(i), "C");
            }

            myLiveGiftAdapterList.add(myLiveGiftbase);
            giftGridview.setAdapter(myLiveGiftAdapterList.get(i));
            giftGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // Taps on null padding cells do nothing.
                    if (splitGiftRes.get(finalI).get(position) != null) {
                        //点击的有效位置
                        splitGiftRes.get(finalI).get(position).setHasChoose(true);
                        sendType = splitGiftRes.get(finalI).get(position).getType();
                        sendPrice = splitGiftRes.get(finalI).get(position).getCalculateNum();
                        // Clears the chosen flag on every other gift on every page and refreshes
                        // each adapter, so exactly one gift looks selected across the whole pager.
                        for (int j = 0; j < splitGiftRes.size(); j++) {
                            for (int k = 0; k < splitGiftRes.get(j).size(); k++) {
                                if (finalI != j || k != position) {
                                    if (splitGiftRes.get(j).get(k) != null) {
                                        splitGiftRes.get(j).get(k).setHasChoose(false);
                                    }
                                }
                            }
                            myLiveGiftAdapterList.get(j).notifyDataSetChanged();
                        }
                        // Gifts whose flash flag is "N" show the quantity row and keep the current
                        // sendNum. Any other gift hides the row, clears the ticks and forces
                        // sendNum to 1.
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
        // Fills the icon list in page order, gold first, to match splitGiftRes.
        for (int i = 0; i < myGoldGiftPage; i++) {
            tabImg.add(R.mipmap.live_gold_king_unlight_icon);
        }
        for (int i = 0; i < myCatGiftPage; i++) {
            tabImg.add(R.mipmap.live_cat_king_unlight_icon);
        }
        // Fixed mode spreads the tabs evenly instead of letting them scroll.
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        //隐藏 TabLayout 的指示器（状态栏），
        tab_layout.setSelectedTabIndicatorHeight(0);

        //礼物滚动页面
        guidePageAdapter = new GuidePageAdapter(context, giftPageViews, tabImg);
        // The adapter gets the page views and icon list built above, so both must be complete
        // before this line.
        vp_live_gift.setAdapter(guidePageAdapter);

        // Switches the balance display and clears the selection whenever the page changes.
        vp_live_gift.setOnPageChangeListener(new MyOnPageChangeListener());
        // This creates one tab per adapter page, so it must come before getTabAt is called below.
        tab_layout.setupWithViewPager(vp_live_gift);//将TabLayout和ViewPager关联起来。
        //获取各页tab并设置图标，第一页为选中样式
        TabList.clear();
        // Caches the tabs so the listeners can change icons by index.
        for (int i = 0; i < giftList; i++) {
            TabList.add(tab_layout.getTabAt(i));
        }
        // Tab 0 gets the lit gold icon, and every other tab gets the unlit icon for its type.
        for (int i = 0; i < giftList; i++) {
            if (i == 0) {
                TabList.get(i).setIcon(context.getResources().getDrawable(R.mipmap.live_gold_king_select_icon));
            } else {
                if (i < myGoldGiftPage) {
                    TabList.get(i).setIcon(context.getResources().getDrawable(R.mipmap.live_gold_king_unlight_icon));
                } else {
                    TabList.get(i).setIcon(context.getResources().getDrawable(R.mipmap.live_cat_king_unlight_icon));
                }
            }
        }
        TabList.get(0).setIcon(context.getResources().getDrawable(R.mipmap.live_gold_king_select_icon));
        // Finds the tab's index by identity against getTabAt. On select it sets the lit icon for
        // its type and moves the pager there; on unselect it restores the unlit icon.
        tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                for (int i = 0; i < giftList; i++) {
                    if (tab == tab_layout.getTabAt(i)) {
                        if (i < myGoldGiftPage) {
                            TabList.get(i).setIcon(context.getResources().getDrawable(R.mipmap.live_gold_king_select_icon));
                        } else {
                            TabList.get(i).setIcon(context.getResources().getDrawable(R.mipmap.live_cat_king_select_icon));
                        }
                        vp_live_gift.setCurrentItem(i);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                for (int i = 0; i < giftList; i++) {
                    if (tab == tab_layout.getTabAt(i)) {
                        if (i < myGoldGiftPage) {
                            TabList.get(i).setIcon(context.getResources().getDrawable(R.mipmap.live_gold_king_unlight_icon));
                        } else {
                            TabList.get(i).setIcon(context.getResources().getDrawable(R.mipmap.live_cat_king_unlight_icon));
                        }
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Returned without being shown.
        return dialog;
    }




    /**
     * Callbacks to the caller: onOtherNumClick asks for a custom quantity, and onSendGiftClick
     * receives the gift type and quantity, where the quantity can be -1 after "other".
     */
    public interface DiaologLiveGiftClickListener {
        public void onOtherNumClick();

        public void onSendGiftClick(String send_type, int send_num);

    }

    /**
     * Attached to the pager in showDialog and reads the static fields set there.
     */
    static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        public MyOnPageChangeListener() {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Gold pages show the gold balance and a recharge link, and set giftType to "G"; cat
            // pages show the cat-food balance and an earn link, and set giftType to "C".
            if (position < myGoldGiftPage) {
                img_live_wealth.setImageResource(R.mipmap.live_gold_king_icon);
                text_my_maoliang.setText(myLiveGift.getData().get(0).getGoldInfo());
                giftType = "G";
                text_go_get.setText("充值>");
            } else {
                img_live_wealth.setImageResource(R.mipmap.live_cat_black_icon);
                text_my_maoliang.setText(myLiveGift.getData().get(0).getCatInfo());
                giftType = "C";
                text_go_get.setText("获取猫粮>");
            }

            // Clears every gift's chosen flag and refreshes all adapters, then empties sendType,
            // so the user must pick a gift again before "other" works. sendNum and sendPrice keep
            // their old values.
            for (int j = 0; j < splitGiftRes.size(); j++) {
                for (int k = 0; k < splitGiftRes.get(j).size(); k++) {
                    if (splitGiftRes.get(j).get(k) != null) {
                        splitGiftRes.get(j).get(k).setHasChoose(false);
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

}
