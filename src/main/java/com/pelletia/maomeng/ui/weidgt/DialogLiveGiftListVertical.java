/*
 * Builds a bottom gift panel that slides in and out by animating its y position, where a user
 * picks a gift from paged grids, chooses a quantity and hands the choice to a listener. setData
 * records the screen metrics and then calls initView. initView inflates the layout, splits gold
 * and cat-food gifts into pages of eight, and wires one GridView adapter per page into a ViewPager
 * with a matching TabLayout. The views and the selected type, price and quantity are static
 * fields, so the static page listener, the quantity click handler and catFoodMinus all share one
 * state, and the latest initView call decides which views they touch. catFoodMinus subtracts
 * quantity times unit price from the balance of the active currency and animates the deducted
 * amount.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.evlavio.base.utils.log.LogUtils;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.MyLiveGiftRes;
import com.pelletia.maomeng.ui.adpter.GuidePageAdapter;
import com.pelletia.maomeng.ui.adpter.MyLiveGiftAdapter;
import com.pelletia.maomeng.ui.view.activity.RechargeFishActivity;
import com.pelletia.maomeng.ui.view.activity.mine.CatFoodGetActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.utils.DeviceUtils;
import com.pelletia.maomeng.utils.ScreenUtils2;
import com.pelletia.maomeng.utils.WeightFormat;

import java.util.ArrayList;
import java.util.List;

public class DialogLiveGiftListVertical extends RelativeLayout {

    private static RecyclerView recy_live_gift;
    private static Button btn_gift_send;
    private static GridView giftGridview;
    /**
     * One inflated page per gift page, gold pages first. The list is cleared and rebuilt on every
     * initView.
     */
    private static List<View> giftPageViews = new ArrayList<View>();
    private static GuidePageAdapter guidePageAdapter;
    private static WrapContentViewPager vp_live_gift;
    private static MyLiveGiftRes myLiveGift;
    private static ImageView img_gift_num_select_other;
    private static ImageView img_gift_num_select_ten;
    private static ImageView img_gift_num_select_six;
    private static ImageView img_gift_num_select_nine;
    private static ImageView img_gift_num_select_five;
    private static ImageView img_gift_num_select_thirteen;
    /**
     * Adapter i drives the grid on page i, so it shares its index with splitGiftRes and
     * giftPageViews. The click and page-change handlers rely on that to refresh every page.
     */
    private static List<MyLiveGiftAdapter> myLiveGiftAdapterList = new ArrayList<MyLiveGiftAdapter>();
    private static LinearLayout lin_gift_num;
    /**
     * Page counts per currency. Any page index below myGoldGiftPage is a gold page and the rest
     * are cat-food pages, because gold pages are added first.
     */
    private static int myCatGiftPage, myGoldGiftPage;
    private static TextView text_my_maoliang, text_cat_food_minus, text_go_get;
    /**
     * splitGiftRes is the gold pages followed by the cat pages, each padded to exactly eight
     * entries. Only splitGiftRes is created here; the other two are assigned in initView.
     */
    private static List<List<MyLiveGiftRes.DataEntity.CatGiftsEntity>> splitCatGiftRes, splitGiftRes = new ArrayList<List<MyLiveGiftRes.DataEntity.CatGiftsEntity>>(), splitGoldGiftRes;
    private static TabLayout tab_layout;
    private static List<Integer> tabImg = new ArrayList<Integer>();
    /**
     * Holds the tabs in page order so icons can be swapped by page index.
     */
    private static List<TabLayout.Tab> TabList = new ArrayList<TabLayout.Tab>();
    private static ImageView img_live_wealth;
    private static RelativeLayout rel_gift_num_other, rel_gift_num_ten, rel_gift_num_six, rel_gift_num_nine, rel_gift_num_five, rel_gift_num_thirteen;
    private static RelativeLayout rootView;
    private static String giftType = "G";//G表示金币  C表示猫粮
    /**
     * An empty string means no gift is selected. The custom-quantity button refuses to act while
     * it is empty.
     */
    public static String sendType = "";
    /**
     * Unit price of the selected gift. catFoodMinus multiplies it by sendNum. It stays -1 until a
     * gift is clicked.
     */
    private static int sendPrice = -1;
    /**
     * Chosen quantity: 1 by default, one of the preset values, or -1 while a custom quantity is
     * pending.
     */
    private static int sendNum = -1;
    /**
     * Built once per initView and replayed on every deduction.
     */
    static AnimationSet minusAnimaSet;
    private Activity mActivity;
    private MyLiveGiftRes mLiveGift;
    private DialogLiveGiftListNew.DiaologLiveGiftClickListener mOnItemClcListener;
    /**
     * Flips as soon as show or dismiss starts, not when the slide ends.
     */
    private boolean isShowing;

    public DialogLiveGiftListVertical(Context context) {
        super(context);
    }

    public DialogLiveGiftListVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogLiveGiftListVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DialogLiveGiftListVertical(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Slides the panel from its resting spot to just below the screen over one second. With a 1920
     * px screen and a 600 px panel, y runs from 1320 to 1920.
     */
    public void dismiss() {
        isShowing = false;
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(this, "y", ScreenUtils2.getScreenHeight() - this.getHeight(), ScreenUtils2.getScreenHeight());
        mAnimator.setDuration(1000);
        mAnimator.start();

    }

    /**
     * Must run before show or catFoodMinus, because those read the views and the animation set
     * assigned here. It reads element 0 of getData(), so the response needs at least one entry.
     */
    public void initView(final Activity ctx, MyLiveGiftRes myLiveGift, DialogLiveGiftListNew.DiaologLiveGiftClickListener mOnClickListener) {
        this.myLiveGift = myLiveGift;
        this.mOnClickListener = mOnClickListener;
        // Built before inflating. Its end listener reads text_cat_food_minus only when an
        // animation finishes, by which time initDiaologView has set that field.
        ininCatFoodMinusAnima(ctx);
        // A copy from an earlier call is removed first, so the lookups find the views on screen.
        removeAllViews();
        View view = inflate(ctx, R.layout.dialog_live_gift_fish, this);
        initDiaologView(view);//dialog控件
        // Resets the selection so a choice from an earlier session cannot be sent or charged.
        sendType = "";
        sendNum = 1;
        sendPrice = -1;
        // The pager opens on page 0, which is a gold page, so the header starts with the gold
        // balance and the recharge link.
        img_live_wealth.setImageResource(R.drawable.img_fish);
        text_my_maoliang.setText(this.myLiveGift.getData().get(0).getGoldInfo());
        giftType = "G";
        text_go_get.setText("充值>");
        // A user who is not logged in goes to login. Otherwise the link opens gold recharge or the
        // cat-food page, depending on which currency's page is showing.
        text_go_get.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.getUserId() != null) {
                    if ("G".equals(giftType)) {
                        Intent intent = new Intent(ctx, RechargeFishActivity.class);
                        ctx.startActivity(intent);
                    } else {
                        CatFoodGetActivity.gotoCatFoodGetActivity(ctx);
                    }
                } else {
                    LoginActivity.gotoLoginActivity(ctx);
                }
            }
        });
        //下面开始分配鱼礼物列表和猫粮礼物列表
        List<MyLiveGiftRes.DataEntity.CatGiftsEntity> list = new ArrayList<MyLiveGiftRes.DataEntity.CatGiftsEntity>();
        list.addAll(this.myLiveGift.getData().get(0).getGoldGifts());
        //猫礼物页数
        myCatGiftPage = (this.myLiveGift.getData().get(0).getCatGifts().size() - 1) / 8 + 1;
        //鱼礼物页数
        myGoldGiftPage = (list.size() - 1) / 8 + 1;
        splitCatGiftRes = DeviceUtils.groupLiveGifts(this.myLiveGift.getData().get(0).getCatGifts(), 8);
        splitGoldGiftRes = DeviceUtils.groupLiveGifts(list, 8);
        //把鱼的每一页填充满，不足的用null填充
        for (int i = 0; i < myGoldGiftPage; i++) {
            // Pads the last page so each grid shows exactly eight cells. With 20 gifts the third
            // page holds 4 gifts and gets 4 nulls; the click handler ignores those blank cells.
            int n = 8 - splitGoldGiftRes.get(i).size();
            if (splitGoldGiftRes.get(i).size() < 8)
                for (int j = 0; j < n; j++)
                    splitGoldGiftRes.get(i).add(null);
        }
        //把猫的每一页填充满，不足的用null填充
        for (int i = 0; i < myCatGiftPage; i++) {
            int n = 8 - splitCatGiftRes.get(i).size();
            if (splitCatGiftRes.get(i).size() < 8) {
                for (int j = 0; j < n; j++)
                    splitCatGiftRes.get(i).add(null);
            }
        }

        // Effectively final, so the tab listener below can capture it.
        int mypage = myGoldGiftPage + myCatGiftPage;
        //splitGiftRes列表中每个元素有8个元素，这8个元素对应着一页中显示的8个数据
        if (splitGiftRes != null)
            splitGiftRes.clear();
        // Gold pages go first, so the index test against myGoldGiftPage works for adapters, tab
        // icons and the page listener.
        splitGiftRes.addAll(splitGoldGiftRes);
        splitGiftRes.addAll(splitCatGiftRes);
        //下面View <item_live_gift> 中的GridView控件中 有8个数据,对应着一页中显示的8个数据
        LayoutInflater inflater = ctx.getLayoutInflater();
        giftPageViews.clear();
        myLiveGiftAdapterList.clear();
        // For each page: inflate its view, find its grid, attach the page's adapter, and install a
        // click handler that knows the page through finalI.
        for (int i = 0; i < mypage; i++) {
            // Inflated without a parent; the pager adapter receives the views through
            // giftPageViews.
            giftPageViews.add(inflater.inflate(R.layout.item_live_gift, null));
            giftGridview = (GridView) giftPageViews.get(i).findViewById(
                    R.id.clubgridview);
            MyLiveGiftAdapter myLiveGiftAdapter;
            // The adapter gets the currency code for its page, using the same index split as the
            // tabs and the header.
            if (i < myGoldGiftPage)
                myLiveGiftAdapter = new MyLiveGiftAdapter(ctx, splitGiftRes.get(i), "G");
            else
                myLiveGiftAdapter = new MyLiveGiftAdapter(ctx, splitGiftRes.get(i), "C");
            myLiveGiftAdapterList.add(myLiveGiftAdapter);
            giftGridview.setAdapter(myLiveGiftAdapterList.get(i));
            // Captured so the click handler can find its page in splitGiftRes.
            final int finalI = i;
            //GridView的点击事件，一页中有八个礼物按钮，点击其中的某个礼物
            giftGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Null cells are padding, so clicks on them change nothing.
                    if (splitGiftRes.get(finalI).get(position) != null) {
                        //被点击的礼物设为选中,其它礼物被设置为false
                        splitGiftRes.get(finalI).get(position).setHasChoose(true);
                        //得到礼物的类型
                        sendType = splitGiftRes.get(finalI).get(position).getType();
                        //得到礼物的单价
                        sendPrice = splitGiftRes.get(finalI).get(position).getCalculateNum();
                        //下面的循环把其余礼物取消选中，并刷新每一页
                        for (int i = 0; i < splitGiftRes.size(); i++) {
                            for (int j = 0; j < splitGiftRes.get(i).size(); j++) {
                                if (i != finalI || j != position) {
                                    if (splitGiftRes.get(i).get(j) != null)
                                        splitGiftRes.get(i).get(j).setHasChoose(false);
                                }
                            }
                            // Every adapter is refreshed, not only this page's, because the
                            // previous selection may sit on another page.
                            myLiveGiftAdapterList.get(i).notifyDataSetChanged();
                        }
                        //非特效礼物显示数量选择栏，否则隐藏数量选择栏，数量固定为1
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
                            lin_gift_num.setBackgroundColor(0x0);
                            // A flash gift hides the quantity bar, so its quantity is forced to 1
                            // here. A plain gift keeps the last sendNum.
                            sendNum = 1;
                        }
                    }
                }
            });
        }
        //每一页对应一个Tab图标：先是鱼礼物页，再是猫粮礼物页
        for (int i = 0; i < myGoldGiftPage; i++)
            tabImg.add(R.drawable.img_fish2);
        // Cat-food pages follow the gold pages in the same order as splitGiftRes.
        for (int i = 0; i < myCatGiftPage; i++)
            tabImg.add(R.drawable.img_cat2);
        // The indicator line is hidden, so the selected tab is shown only by swapping its icon.
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        tab_layout.setSelectedTabIndicatorHeight(0);
        guidePageAdapter = new GuidePageAdapter(ctx, giftPageViews, tabImg);
        vp_live_gift.setAdapter(guidePageAdapter);
        vp_live_gift.setOnPageChangeListener(new MyOnPageChangeListener());
        // Creates the tabs from the pager's adapter and keeps tab and page selection in step.
        tab_layout.setupWithViewPager(vp_live_gift);
        // Rebuilt so that TabList index i is the tab for page i.
        TabList.clear();
        for (int i = 0; i < mypage; i++)
            TabList.add(tab_layout.getTabAt(i));

        // Tab 0 gets the highlighted icon because the pager starts on page 0. The other tabs get
        // their currency's plain icon.
        for (int i = 0; i < mypage; i++) {
            if (i == 0)
                TabList.get(i).setIcon(ctx.getResources().getDrawable(R.drawable.img_yu2));
            else if (i < myGoldGiftPage)
                TabList.get(i).setIcon(ctx.getResources().getDrawable(R.drawable.img_fish2));
            else
                TabList.get(i).setIcon(ctx.getResources().getDrawable(R.drawable.img_cat2));
        }
        TabList.get(0).setIcon(ctx.getResources().getDrawable(R.drawable.img_yu2));
        // Selecting a tab gives it the highlighted icon for its currency and moves the pager to
        // that page. Unselecting puts back the plain icon.
        tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                for (int i = 0; i < mypage; i++) {
                    // Finds the selected tab's page by comparing the tab with each tab in order.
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

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Static, so it can reach only the static fields, which initView has filled.
     */
    private static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Switches the header icon, balance text, giftType and link text to the currency of the
         * new page, then clears every selection.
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
            // Selections do not survive a page change. All pages are cleared and refreshed, so
            // nothing stays highlighted on the page just left.
            for (int i = 0; i < splitGiftRes.size(); i++) {
                for (int j = 0; j < splitGiftRes.get(i).size(); j++) {
                    if (splitGiftRes.get(i).get(j) != null)
                        splitGiftRes.get(i).get(j).setHasChoose(false);
                }
                myLiveGiftAdapterList.get(i).notifyDataSetChanged();
            }
            // Forces a new gift choice after paging. sendPrice is left as it was.
            sendType = "";
        }

    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * The display metrics are set up first, so show and dismiss read a valid screen height.
     */
    public void setData(Activity mActivity, MyLiveGiftRes mLiveGift, DialogLiveGiftListNew.DiaologLiveGiftClickListener mOnItemClcListener) {
        ScreenUtils2.initDisplayMetrics(getContext());
        this.mActivity = mActivity;
        this.mLiveGift = mLiveGift;
        this.mOnItemClcListener = mOnItemClcListener;
        initView(this.mActivity, this.mLiveGift, this.mOnItemClcListener);
    }

    /**
     * The reverse of dismiss: the panel rises from the screen bottom until its lower edge meets
     * it. With a 1920 px screen and a 600 px panel, y runs from 1920 to 1320.
     */
    public void show() {
        isShowing = true;
        LogUtils.log("startY===>" + ScreenUtils2.getScreenHeight() + ",endY===>" + (ScreenUtils2.getScreenHeight() - rootView.getHeight()));
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(this, "y", ScreenUtils2.getScreenHeight(), ScreenUtils2.getScreenHeight() - this.getHeight());
        mAnimator.setDuration(1000);
        mAnimator.start();

    }

    /**
     * Overwrites the static view fields with views from the newly inflated layout, then gives
     * every quantity and send control the same click handler.
     */
    private static void initDiaologView(View view) {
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

        SetGiftNumClickListener(rel_gift_num_other);
        SetGiftNumClickListener(rel_gift_num_ten);
        SetGiftNumClickListener(rel_gift_num_six);
        SetGiftNumClickListener(rel_gift_num_nine);
        SetGiftNumClickListener(rel_gift_num_five);
        SetGiftNumClickListener(rel_gift_num_thirteen);
        // The send button shares the quantity handler, which tells the controls apart by view id.
        SetGiftNumClickListener(btn_gift_send);

        recy_live_gift = (RecyclerView) view.findViewById(R.id.recy_live_gift);
    }

    private static DialogLiveGiftListNew.DiaologLiveGiftClickListener mOnClickListener;

    /**
     * Installs a handler that switches on the clicked view's id. Each preset hides every check
     * mark except its own and stores its value in sendNum.
     */
    private static void SetGiftNumClickListener(View view) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.rel_gift_num_other:
                        // A custom quantity needs a selected gift first. Without one the user gets
                        // a toast and the state is left as it was.
                        if (!"".equals(sendType)) {
                            img_gift_num_select_other.setVisibility(View.INVISIBLE);
                            img_gift_num_select_ten.setVisibility(View.INVISIBLE);
                            img_gift_num_select_six.setVisibility(View.INVISIBLE);
                            img_gift_num_select_nine.setVisibility(View.INVISIBLE);
                            img_gift_num_select_five.setVisibility(View.INVISIBLE);
                            img_gift_num_select_thirteen.setVisibility(View.INVISIBLE);
                            // -1 marks the quantity as not yet chosen. The listener's
                            // onOtherNumClick is told to collect one.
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
                        // Preset quantities are 10, 66, 99, 520 and 1314. The image and layout
                        // names do not match these values, so read the value from sendNum.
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
                        // No selection check happens here. The listener receives sendType, which
                        // is empty when no gift has been picked, together with sendNum.
                        mOnClickListener.onSendGiftClick(sendType, sendNum);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //扣除已送礼物的花费，并播放扣除动画
    public static void catFoodMinus() {
        // giftType, set by the page listener, decides which balance is charged. For example,
        // sendNum 10 with sendPrice 5 takes 50 from the cat-food balance on a "C" page and from
        // the gold balance otherwise.
        if ("C".equals(giftType)) {
            myLiveGift.getData().get(0).setCat(myLiveGift.getData().get(0).getCat() - sendNum * sendPrice);
            text_my_maoliang.setText(WeightFormat.formatWeight(myLiveGift.getData().get(0).getCat()));
            // The deducted amount is written into the floating label that the animation below
            // moves and then clears.
            text_cat_food_minus.setText("-" + WeightFormat.formatWeight(sendNum * sendPrice));
        } else {
            myLiveGift.getData().get(0).setGold(myLiveGift.getData().get(0).getGold() - sendNum * sendPrice);
            text_my_maoliang.setText(WeightFormat.formatWeight(myLiveGift.getData().get(0).getGold()));
            text_cat_food_minus.setText("-" + WeightFormat.formatWeight(sendNum * sendPrice));
        }
        CatFoodMinusAnima();
    }

    /**
     * Replays the shared set that ininCatFoodMinusAnima built on the deduction label.
     */
    private static void CatFoodMinusAnima() {
        text_cat_food_minus.startAnimation(minusAnimaSet);
    }

    /**
     * Combines the alpha_out resource with a 1500 ms drift of 10 px right and 30 px up, so the
     * deducted amount floats off.
     */
    private static void ininCatFoodMinusAnima(Activity activity) {
        Animation scaleAnim = AnimationUtils.loadAnimation(activity, R.anim.alpha_out);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 10, 0, -30);//左右，上下
        translateAnimation.setDuration(1500);

        // Passing false lets each child animation keep its own interpolator.
        minusAnimaSet = new AnimationSet(false);
        minusAnimaSet.addAnimation(scaleAnim);
        minusAnimaSet.addAnimation(translateAnimation);
        minusAnimaSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Empties the label when the animation ends, so the amount does not stay on
                // screen.
                text_cat_food_minus.setText("");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
