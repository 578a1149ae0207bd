/*
 * Builds and runs a bottom gift-picker dialog for a live room, keeping all state in static fields,
 * so each showDialog call replaces what the last one set. showDialog stores the gift response and
 * callback and binds the views. It then splits the gift list into pages of 8 padded with null,
 * gives each page a GridView and adapter, and links a ViewPager to a TabLayout. Tapping a gift
 * records its page, position and send settings; the send button and the combo panel's fixed-count
 * buttons pass those settings to the callback. After a send, catFoodMinus updates the chosen
 * gift's stock and the balance, then plays a fade-up label animation.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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
import android.widget.TextView;

import com.evlavio.base.utils.log.LogUtils;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.MyLiveGiftRes;
import com.pelletia.maomeng.ui.adpter.GuidePageAdapter;
import com.pelletia.maomeng.ui.adpter.MyLiveGiftAdapter;
import com.pelletia.maomeng.ui.view.activity.RechargeFishActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.mine.CatFoodGetActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.iview.NoDoubleClickListener;
import com.pelletia.maomeng.utils.WeightFormat;
import com.pelletia.maomeng.utils.DeviceUtils;
import com.pelletia.maomeng.utils.SmsCountdown;

import java.util.ArrayList;
import java.util.List;

public class DialogLiveGiftListFish {

    private static ImageView img_live_wealth;
    /**
     * Response passed to the latest showDialog; its first data entry supplies the balance shown in
     * the header and lowered by catFoodMinus.
     */
    private static MyLiveGiftRes myLiveGift;


    private static TabLayout tab_layout;

    private static List<View> giftPageViews = new ArrayList<View>();

    /**
     * Built once per showDialog from the page views and tab images, then set on vp_live_gift.
     */
    private static GuidePageAdapter guidePageAdapter;

    /**
     * Page count, computed as (size - 1) / 8 + 1; also the number of tab images added and the
     * bound that onPageSelected tests against.
     */
    private static int myGoldGiftPage;

    /**
     * One adapter per page, indexed like splitGiftRes, so a change to page i's entries is drawn by
     * notifying entry i.
     */
    private static List<MyLiveGiftAdapter> myLiveGiftAdapterList = new ArrayList<>();

    /**
     * Holds only the grid of the most recently built page; each page's own click listener captures
     * its index separately.
     */
    private static GridView giftGridview;

    /**
     * Pages returned by DeviceUtils.groupLiveGifts for the current list, padded in place to 8
     * entries each.
     */
    private static List<List<MyLiveGiftRes.DataEntity.CatGiftsEntity>> splitGoldGiftRes;

    /**
     * Pages that actually back the grids, with entries that are gift objects or null padding,
     * addressed as [sendSite1][sendSite2]; cleared and refilled from splitGoldGiftRes on each
     * showDialog.
     */
    private static List<List<MyLiveGiftRes.DataEntity.CatGiftsEntity>> splitGiftRes = new ArrayList<>();

    private static List<Integer> tabImg = new ArrayList<>();

    /**
     * Filled after setupWithViewPager, so index i is the tab for page i.
     */
    private static List<TabLayout.Tab> TabList = new ArrayList<>();

    private static Button btn_gift_send;
    private static DiaologLiveGiftClickListener mOnClickListener;
    private static TextView text_my_maoliang;
    private static TextView text_cat_food_minus;
    private static TextView text_go_get;

    //为G时是毛线，否则是猫粮
    private static String giftType = "G";
    /**
     * The selected gift's type, combo flag and count as handed to the callback; showDialog and
     * onPageSelected empty the type and flag until a gift is tapped again.
     */
    public static String sendType = "";
    public static String isCombo = "";
    /**
     * Set from the tapped gift's getCalculateNum value; showDialog puts it back to -1.
     */
    private static int sendPrice = -1;
    public static int sendNum = -1;

    /**
     * Page index of the last tapped gift; it starts at -1, so catFoodMinus needs a tap to have
     * happened first.
     */
    private static int sendSite1 = -1;

    /**
     * Position of the last tapped gift within its page.
     */
    private static int sendSite2 = -1;
    public static BatterView batterView;
    public static SmsCountdown mCountDownBatterHelper;

    /**
     * Lets the attach handler in showDialog offset batterView once per attach; the detach handler
     * clears it.
     */
    private static boolean mIsAttach = false;
    /**
     * Registered with both batterView and the countdown helper. Each fixed-count button stores its
     * count in sendNum and calls back with last argument "N", where the send button passes "Y";
     * finish puts sendNum back to 1 and hides the panel.
     */
    static BatterView.OnBatterViewListener mOnBatterViewListener = new BatterView.OnBatterViewListener() {
        @Override
        public void finish() {
            sendNum = 1;
            batterView.dismiss();
        }

        @Override
        public void onClickBatter99() {
            sendNum = 99;
            mOnClickListener.onSendGiftClick(sendType, 99, btn_gift_send, isCombo,"N");
        }

        @Override
        public void onClickBatter520() {
            sendNum = 520;
            mOnClickListener.onSendGiftClick(sendType, 520, btn_gift_send, isCombo,"N");
        }

        @Override
        public void onClickBatter66() {
            sendNum = 66;
            mOnClickListener.onSendGiftClick(sendType, 66, btn_gift_send, isCombo,"N");
        }

        @Override
        public void onClickBatter1314() {
            sendNum = 1314;
            mOnClickListener.onSendGiftClick(sendType, 1314, btn_gift_send, isCombo,"N");
        }

        @Override
        public void onClickBatterMaozhua() {
            sendNum = 1;
            mOnClickListener.onSendGiftClick(sendType, 1, btn_gift_send, isCombo,"N");
        }
    };


    /**
     * Applies a finished send to the selected gift and the balance. A positive server StockNum
     * replaces the local stock; otherwise a lucky gift drops to 0 and a normal gift loses sendNum,
     * never going below 0. It needs showDialog and a prior gift tap, because sendSite1 and
     * sendSite2 start at -1.
     */
    public static void catFoodMinus(int cat_food_minimum, int StockNum, int sendNum) {
        //如果没库存显示为0
        MyLiveGiftRes.DataEntity.CatGiftsEntity data = splitGiftRes.get(sendSite1).get(sendSite2);
        LogUtils.log("stockNum===>" + StockNum + ";sendGiftNum===>" + sendNum);

        //如果有库存就以服务器返回的数据为准
        if (StockNum > 0) {
            data.setStockNum(StockNum);
        } else {
            //如果是luckyGift就不用减库存
            if ("Y".equals(data.getIsLuckyGift())) {
                data.setStockNum(0);
                //如果是普通礼物那就要减库存
            } else {
                // 如果库存的数量大于等于1就可以继续减库存
                if (data.getStockNum() >= 1) {
                    //如果库存数量小于送出礼物数量那就把库存置为0，减去后为负
                    if (data.getStockNum() <= sendNum) {
                        data.setStockNum(0);
                        //本地有库存并且库存大于送出礼物时
                    } else {
                        data.setStockNum(data.getStockNum() - sendNum);
                    }
                    //stockNum小于1时把库存重置为0
                } else {
                    data.setStockNum(0);
                }
            }
        }
        // Only the page holding the gift is refreshed so its new stock is drawn.
        myLiveGiftAdapterList.get(sendSite1).notifyDataSetChanged();

        // A zero amount leaves the balance and label untouched, yet the animation below still
        // runs.
        if (cat_food_minimum != 0) {
            // Deducts locally from the first entry's getGold, the same value onPageSelected later
            // shows, so the drop carries over page changes.
            myLiveGift.getData().get(0).setGold(myLiveGift.getData().get(0).getGold() - cat_food_minimum);
            text_my_maoliang.setText(WeightFormat.formatWeight(myLiveGift.getData().get(0).getGold()));
            text_cat_food_minus.setText("-" + WeightFormat.formatWeight(cat_food_minimum));
        }
        CatFoodMinusAnima();
    }

    private static AnimationSet minusAnimaSet;

    /**
     * The null check lets this run before any showDialog has bound the views.
     */
    public static void clearCatFoodMinusAnima() {
        if (text_cat_food_minus != null) {
            text_cat_food_minus.setText("");
            text_cat_food_minus.clearAnimation();
        }
    }

    /**
     * Builds the set used by every later send: the loaded fade-out plus a 1500 ms drift of 10 px
     * right and 30 px up. AnimationSet(false) lets each child keep its own interpolator. The end
     * listener empties the label so the amount does not stay on screen.
     */
    private static void ininCatFoodMinusAnima(Activity context) {
        //淡出效果
        Animation alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_out);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, -30);
        translateAnimation.setDuration(1500);
        minusAnimaSet = new AnimationSet(false);
        minusAnimaSet.addAnimation(alphaAnimation);
        minusAnimaSet.addAnimation(translateAnimation);
        minusAnimaSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                text_cat_food_minus.setText("");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Uses minusAnimaSet, which showDialog builds before any send can reach here.
     */
    private static void CatFoodMinusAnima() {
        text_cat_food_minus.startAnimation(minusAnimaSet);
    }

    public static WrapContentViewPager vp_live_gift;

    /**
     * Finds views in the dialog window, so it must run after setContentView. It also gives the
     * combo panel its listener and creates a new countdown helper bound to the panel's count view
     * and the send button, with the same listener as its finish listener.
     */
    private static void initDiaologView(Window window) {
        vp_live_gift = (WrapContentViewPager) window.findViewById(R.id.vp_live_gift);
        text_my_maoliang = (TextView) window.findViewById(R.id.text_my_maoliang);
        btn_gift_send = (Button) window.findViewById(R.id.btn_gift_send);
        text_cat_food_minus = (TextView) window.findViewById(R.id.text_cat_food_minus);
        tab_layout = (TabLayout) window.findViewById(R.id.tab_layout);
        img_live_wealth = (ImageView) window.findViewById(R.id.img_live_wealth);
        text_go_get = (TextView) window.findViewById(R.id.text_go_get);
        batterView = (BatterView) window.findViewById(R.id.batterView);
        batterView.setOnBatterViewListener(mOnBatterViewListener);
        mCountDownBatterHelper = new SmsCountdown();
        mCountDownBatterHelper.bindViews(batterView.getCountView(), btn_gift_send);
        mCountDownBatterHelper.setFinishListener(mOnBatterViewListener);
        SetGiftNumClickListener(btn_gift_send);
    }

    private static void SetGiftNumClickListener(View view) {
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_gift_send:
                        //发连击礼物
                        if ("Y".equals(isCombo)) {
                            batterView.show();
                            mCountDownBatterHelper.start();
                            btn_gift_send.setVisibility(View.INVISIBLE);
                        }
                        mOnClickListener.onSendGiftClick(sendType, sendNum, btn_gift_send, isCombo,"Y");
                        break;
                }
            }
        });
    }

    /**
     * Returns the dialog without showing it. The animation set and views are prepared before the
     * selection state is reset, and the pager adapter must be set before tabs are read from the
     * TabLayout.
     */
    public static Dialog showDialog(final Activity mContext, MyLiveGiftRes myLiveGift, DiaologLiveGiftClickListener mOnClickListener) {
        DialogLiveGiftListFish.myLiveGift = myLiveGift;

        DialogLiveGiftListFish.mOnClickListener = mOnClickListener;

        ininCatFoodMinusAnima(mContext);
        View view = mContext.getLayoutInflater().inflate(R.layout.dialog_live_gift_fish, null);
        // On attach, a zero-duration animator moves batterView 200 dp right and 200 dp down at
        // once; mIsAttach stops repeats until the view detaches.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!mIsAttach) {
                    ObjectAnimator translationX = ObjectAnimator.ofFloat(batterView, "translationX", 0f, AndroidUtils.dpToPx(200));
                    ObjectAnimator translationY = ObjectAnimator.ofFloat(batterView, "translationY", 0f, AndroidUtils.dpToPx(200));
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(translationX, translationY);
                    set.setDuration(0);
                    set.start();
                    mIsAttach = true;
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                mIsAttach = false;
            }
        });
        final Dialog dialog = new Dialog(mContext, R.style.dialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        // Bottom-aligned, full width, with height fitted to the content.
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wl);
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        // The views exist only after setContentView above.
        initDiaologView(window);
        // Clears any selection left by an earlier dialog; the count starts at 1.
        sendType = "";
        isCombo = "";
        sendNum = 1;
        sendPrice = -1;
        img_live_wealth.setImageResource(R.drawable.img_fish);
        text_my_maoliang.setText(DialogLiveGiftListFish.myLiveGift.getData().get(0).getGoldInfo());
        giftType = "G";
        text_go_get.setText("充值>");
        text_go_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored while the combo panel is showing. Logged-out users go to login;
                // otherwise giftType "G" opens recharge and closes the dialog, and any other type
                // opens CatFoodGetActivity and leaves it open.
                if (!batterView.isShowing()) {
                    if (UserHelper.getUserId() != null) {
                        //看是猫粮还是毛线  这里先默认是毛线
                        if ("G".equals(giftType)) {
                            //充值
                            Intent intent = new Intent(mContext, RechargeFishActivity.class);
                            mContext.startActivity(intent);
                            dialog.dismiss();
                        } else {
                            //猫粮兑换
                            CatFoodGetActivity.gotoCatFoodGetActivity(mContext);
                        }
                    } else {
                        LoginActivity.gotoLoginActivity(mContext);
                    }
                }
            }
        });

//        清空礼物列表然后把普通礼物放进去
        List<MyLiveGiftRes.DataEntity.CatGiftsEntity> goldGiftRes = new ArrayList<>();

        // Only the first data entry's gold gifts are paged.
        goldGiftRes.addAll(myLiveGift.getData().get(0).getGoldGifts());
        int mypage;

        //横竖屏分页，每页8个，不足的用null补齐
        if (!LiveAudienceViewActivityNew.checkOrientationIsVertical()) {
            // Integer division rounds up to whole pages: 19 gifts give (19 - 1) / 8 + 1 = 3 pages
            // of 8, 8 and 3, and the third gets 5 nulls so every grid has 8 cells. An empty list
            // still gives a count of 1.
            myGoldGiftPage = (goldGiftRes.size() - 1) / 8 + 1;
            splitGoldGiftRes = DeviceUtils.groupLiveGifts(goldGiftRes, 8);

            for (int i = 0; i < myGoldGiftPage; i++) {
                int pad_gift = 8 - splitGoldGiftRes.get(i).size();
                if (splitGoldGiftRes.get(i).size() < 8) {
                    for (int j = 0; j < pad_gift; j++) {
                        splitGoldGiftRes.get(i).add(null);
                    }
                }
            }

//        把普通的和cat的页数放到一个list里
            mypage = myGoldGiftPage;
        } else {
            // Same paging as the other orientation branch.
            myGoldGiftPage = (goldGiftRes.size() - 1) / 8 + 1;
            splitGoldGiftRes = DeviceUtils.groupLiveGifts(goldGiftRes, 8);

            for (int i = 0; i < myGoldGiftPage; i++) {
                int pad_gift = 8 - splitGoldGiftRes.get(i).size();
                if (splitGoldGiftRes.get(i).size() < 8) {
                    for (int j = 0; j < pad_gift; j++) {
                        splitGoldGiftRes.get(i).add(null);
                    }
                }
            }

//        把普通的和cat的页数放到一个list里
            mypage = myGoldGiftPage;
        }
        if (splitGiftRes != null) {
            splitGiftRes.clear();
        }
        // The grids and click handlers read splitGiftRes, not splitGoldGiftRes.
        splitGiftRes.addAll(splitGoldGiftRes);
        LayoutInflater inflater = mContext.getLayoutInflater();
        // Emptied so page views and adapters stay index-aligned with splitGiftRes.
        giftPageViews.clear();
        myLiveGiftAdapterList.clear();

        //创建礼物页
        for (int j = 0; j < mypage; j++) {

            giftPageViews.add(inflater.inflate(R.layout.item_live_gift, null));
            //实例化礼物项
            giftGridview = (GridView) giftPageViews.get(j).findViewById(R.id.clubgridview);

            // The adapter gets the page list itself, so setHasChoose and setStockNum on its
            // entries appear after notifyDataSetChanged.
            MyLiveGiftAdapter myLiveGiftAdapter = new MyLiveGiftAdapter(mContext, splitGiftRes.get(j), "G");

            myLiveGiftAdapterList.add(myLiveGiftAdapter);
            giftGridview.setAdapter(myLiveGiftAdapterList.get(j));


            /**
             * 礼物的点击事件 用data来存储点击礼物的
             */
            final int finalJ = j;
            giftGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps are ignored while the combo panel is showing and on null padding cells.
                    if (!batterView.isShowing() && splitGiftRes.get(finalJ).get(position) != null) {
                        sendSite1 = finalJ;
                        sendSite2 = position;
                        splitGiftRes.get(finalJ).get(position).setHasChoose(true);
                        sendType = splitGiftRes.get(finalJ).get(position).getType();
                        isCombo = splitGiftRes.get(finalJ).get(position).getIsCombo();
                        //                        设置礼物价格
                        sendPrice = splitGiftRes.get(finalJ).get(position).getCalculateNum();

                        int size = splitGiftRes.size();

                        // Clears the flag on every other non-null gift on all pages, so only one
                        // gift stays chosen, and refreshes each page's adapter.
                        for (int i = 0; i < size; i++) {
                            int size1 = splitGiftRes.get(i).size();
                            for (int j = 0; j < size1; j++) {
                                if (!(i == finalJ && j == position)) {
                                    if (splitGiftRes.get(i).get(j) != null) {
                                        splitGiftRes.get(i).get(j).setHasChoose(false);
                                    }
                                }
                            }
                            myLiveGiftAdapterList.get(i).notifyDataSetChanged();

                        }
                        //如果isHasFlash不是N的话把数量设置为1
                        if (!"N".equals(splitGiftRes.get(finalJ).get(position).getIsHasFlash())) {
                            sendNum = 1;
                        }

                    }
                }
            });

        }

        //        创建底部选择器image
        for (int i = 0; i < myGoldGiftPage; i++) {
            //              往tab中加入宝物背景
            tabImg.add(R.drawable.img_fish2);
        }

        //        tab 固定等分
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        //        设置下方指示器大小
        tab_layout.setSelectedTabIndicatorHeight(0);
        // Page views and their tab images go to the pager adapter together.
        guidePageAdapter = new GuidePageAdapter(mContext, giftPageViews, tabImg);
        //                将配置器传入页面转换集
        vp_live_gift.setAdapter(guidePageAdapter);
        vp_live_gift.setOnPageChangeListener(new MyOnPageChangeListener());
        //        设置导航栏
        tab_layout.setupWithViewPager(vp_live_gift);
        //              创建底部选择器集合
        TabList.clear();
        // Tabs exist only after setupWithViewPager, one per adapter page.
        for (int i = 0; i < mypage; i++) {
            TabList.add(tab_layout.getTabAt(i));
        }
        //                设置各tab图标
        for (int i = 0; i < mypage; i++) {
            // The first tab gets the selected icon and the rest get the unselected one.
            if (i == 0) {
                //              默认导航栏第一个被选中
                TabList.get(i).setIcon(mContext.getResources().getDrawable(R.drawable.img_yu2));
            } else if (i < myGoldGiftPage){
                //                不被选中
                TabList.get(i).setIcon(mContext.getResources().getDrawable(R.drawable.img_fish2));
            }

        }

        TabList.get(0).setIcon(mContext.getResources().getDrawable(R.drawable.img_yu2));
        // Swaps icons on selection and moves the pager. Selection is skipped while the combo panel
        // is showing, but unselection always resets that tab's icon.
        tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!batterView.isShowing()) {
                    for (int i = 0; i < mypage; i++) {
                        if (tab == tab_layout.getTabAt(i)) {
                            TabList.get(i).setIcon(mContext.getResources()
                                    .getDrawable(R.drawable.img_yu2));
                            vp_live_gift.setCurrentItem(i);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                for (int i = 0; i < mypage; i++) {
                    if (tab == tab_layout.getTabAt(i)) {
                        TabList.get(i).setIcon(mContext.getResources().getDrawable(R.drawable.img_fish2));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

        return dialog;

    }

    /**
     * On every page change, positions below myGoldGiftPage get the default header icon, balance
     * label, giftType and link text back. Every gift is then unmarked and sendType and isCombo are
     * emptied, so a gift must be tapped again before a typed send.
     */
    private static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position < myGoldGiftPage) {
                img_live_wealth.setImageResource(R.drawable.img_fish);
                // Shows the current getGold value, which already includes any deductions made by
                // catFoodMinus.
                text_my_maoliang.setText(WeightFormat.formatWeight(DialogLiveGiftListFish.myLiveGift.getData().get(0).getGold()));
                giftType = "G";
                text_go_get.setText("充值>");
            }

            int size = splitGiftRes.size();
            for (int i = 0; i < size; i++) {
                int size1 = splitGiftRes.get(i).size();
                for (int j = 0; j < size1; j++) {
                    if (splitGiftRes.get(i).get(j) != null) {
                        splitGiftRes.get(i).get(j).setHasChoose(false);
                    }
                }
                myLiveGiftAdapterList.get(i).notifyDataSetChanged();

            }
            sendType = "";
            isCombo = "";
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Implemented by the caller of showDialog; it receives the type, the count, the send button,
     * isCombo as isSend, and "Y" from the send button or "N" from the panel's buttons as combo.
     */
    public interface DiaologLiveGiftClickListener {
        void onSendGiftClick(String sendType, int sendnum, Button btn_gift_send, String isSend, String combo);
    }
}
