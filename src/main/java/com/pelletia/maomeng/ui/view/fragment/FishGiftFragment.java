/*
 * Shows a paged grid of gifts loaded from the server, lets the user pick one, sends it to the
 * anchor, and then updates the gift's stock, the shown balance and a short "minus" animation.
 * onViewCreated sets up views and the animation and requests the gift list. onEventMainThread
 * sends each response for this class to handleGiftListData or handleSendGift. A grid tap stores
 * the chosen gift in fields that the send button and catFoodMinus read later, so a gift must be
 * chosen, and setAnchorId and setOnSendImageMsgListener called, before a send succeeds. The gift
 * lists, adapters, tabs and selection are static, so every instance of the fragment shares them.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.response.MyChatGiftRes;
import com.pelletia.maomeng.domain.response.SendGiftReturnRes;
import com.pelletia.maomeng.ui.adpter.GuidePageAdapter;
import com.pelletia.maomeng.ui.adpter.MyFishChatGiftAdapter;
import com.pelletia.maomeng.ui.view.activity.RechargeFishActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.live.easemob.MyEaseChatFragment;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.weidgt.WrapContentViewPager;
import com.pelletia.maomeng.utils.DeviceUtils;
import com.pelletia.maomeng.utils.WeightFormat;

import java.util.ArrayList;
import java.util.List;

public class FishGiftFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Public so other classes can reach the pager that holds the gift pages.
     */
    public WrapContentViewPager vp_live_gift;
    /**
     * Starts true and is cleared by the first gift-list success callback, whatever code that
     * response carries.
     */
    public boolean mIsNeedToRefresh = true;
    private TabLayout tab_layout;

    private View rootView;
    private ImageView img_live_wealth;
    private TextView text_my_maoliang, text_cat_food_minus, text_go_get;
    /**
     * The static lists below are shared by every instance and outlive any single fragment;
     * handleGiftListData clears and refills most of them on each load.
     */
    private static List<View> giftPageViews = new ArrayList<>();
    private static List<MyFishChatGiftAdapter> myLiveGiftAdapterList = new ArrayList<>();
    /**
     * Pages of gifts, each padded with null entries up to 8, which the grid adapters and click
     * handlers index by page and position.
     */
    private static List<List<MyChatGiftRes.DataEntity.CatGiftsEntity>> splitGiftRes = new ArrayList<>();
    private static List<Integer> tabImg = new ArrayList<>();
    private static List<TabLayout.Tab> TabList = new ArrayList<>();
    private static GuidePageAdapter guidePageAdapter;
    private static int myGoldGiftPage;
    private static List<List<MyChatGiftRes.DataEntity.CatGiftsEntity>> splitGoldGiftRes;
    private static MyChatGiftRes myLiveGift;
    private static GridView giftGridview;
    private Button btn_gift_send;
    private String mAnchorId;
    private LinearLayout mRootView;

    /**
     * Type of the chosen gift; it stays empty until a grid cell is tapped, and SendGift treats the
     * empty value as "nothing chosen".
     */
    public static String sendType = "";
    public static String isCombo = "";
    /**
     * Page index and in-page position of the chosen gift; both stay -1 until a tap, and
     * catFoodMinus indexes splitGiftRes with them.
     */
    private int sendSite1 = -1;
    private int sendSite2 = -1;
    private static int sendPrice = -1;
    /**
     * Number of gifts to send; a tap on a gift whose flash flag is not "N" resets it to 1.
     */
    public static int sendNum = 1;
    private MaterialDialog myMaterialDialog;
    private MyEaseChatFragment.OnSendImageMsgListener mOnSendImageMsgListener;


    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(this.getClass());
    }

    /**
     * Requests the gift list again; the reply takes the same path as the first load and rebuilds
     * all pages.
     */
    public void onRefresh() {
        ApiClient.getInstance(getContext()).getChatGifts(this.getClass());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and passed back to the helper on each call.
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.emotion_gird_fish_gift, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView) {
        initView(rootView);
        ininCatFoodMinusAnima(getActivity());
        ApiClient.getInstance(getContext()).getChatGifts(this.getClass());
    }


    private void initView(View rootView) {
        mRootView = (LinearLayout) rootView.findViewById(R.id.mRootView);
        vp_live_gift = (WrapContentViewPager) rootView.findViewById(R.id.vp_live_gift);
        tab_layout = (TabLayout) rootView.findViewById(R.id.tab_layout);


        img_live_wealth = (ImageView) rootView.findViewById(R.id.img_live_wealth);
        text_cat_food_minus = (TextView) rootView.findViewById(R.id.text_cat_food_minus);
        text_my_maoliang = (TextView) rootView.findViewById(R.id.text_my_maoliang);
        text_go_get = (TextView) rootView.findViewById(R.id.text_go_get);


        btn_gift_send = (Button) rootView.findViewById(R.id.btn_gift_send);
        btn_gift_send.setOnClickListener(this);
    }

    /**
     * Parses the gift-list response and rebuilds the balance line, the gift pages, their grid
     * adapters and the tab strip; error responses are ignored.
     */
    private void handleGiftListData(NetEvent netEvent) {
        new ResponseDispatcher(){
            @Override
            public void onResError(Context context, String message, Class<? extends NetResponseType> uiClass) {

            }

            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> uiClass) {
                mIsNeedToRefresh = false;

                MyChatGiftRes myLiveGiftRes = (MyChatGiftRes) obj;
                if (myLiveGiftRes.getCode() == NetResponseType.SUCCESS) {
                    // Cached so catFoodMinus can later subtract spent gold from this balance.
                    myLiveGift = myLiveGiftRes;

                    img_live_wealth.setImageResource(R.drawable.img_fish);
                    text_my_maoliang.setText(myLiveGiftRes.getData().get(0).getGoldInfo());
                    text_go_get.setText("充值>");
                    // Recharging needs a logged-in user; without a user id the tap opens the login
                    // screen instead.
                    text_go_get.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserHelper.getUserId() != null) {
                                Intent intent = new Intent(getContext(), RechargeFishActivity.class);
                                startActivity(intent);
                            } else {
                                LoginActivity.gotoLoginActivity(getActivity());
                            }
                        }
                    });

                    List<MyChatGiftRes.DataEntity.CatGiftsEntity> giftRes = new ArrayList<>();
                    giftRes.addAll(myLiveGiftRes.getData().get(0).getGoldGifts());

                    // Both branches split into pages of 8 in the same way.
                    if (!LiveAudienceViewActivityNew.checkOrientationIsVertical()) {//横屏空间UI展示   8 个礼物
                        // Page count is a ceiling division, e.g. 17 gifts give (17-1)/8+1 = 3
                        // pages and 16 gifts give 2.
                        myGoldGiftPage = (giftRes.size() - 1) / 8 + 1;
                        splitGoldGiftRes = DeviceUtils.groupChatGifts(giftRes, 8);
                        //补齐空缺的
                        for (int i = 0; i < myGoldGiftPage; i++) {
                            // Pads a short page with nulls so each grid shows 8 cells, e.g. a last
                            // page of 1 gift gets 7 nulls; click and deselect code skips null
                            // cells.
                            int add = 8 - splitGoldGiftRes.get(i).size();
                            if (splitGoldGiftRes.get(i).size() < 8) {
                                for (int t = 0; t < add; t++) {
                                    splitGoldGiftRes.get(i).add(null);
                                }
                            }
                        }

                    } else {//竖屏空间UI展示   8 个礼物
                        myGoldGiftPage = (giftRes.size() - 1) / 8 + 1;
                        splitGoldGiftRes = DeviceUtils.groupChatGifts(giftRes, 8);
                        //补齐空缺的
                        for (int i = 0; i < myGoldGiftPage; i++) {
                            int add = 8 - splitGoldGiftRes.get(i).size();
                            if (splitGoldGiftRes.get(i).size() < 8) {
                                for (int t = 0; t < add; t++) {
                                    splitGoldGiftRes.get(i).add(null);
                                }
                            }
                        }
                    }


                    int mypage = myGoldGiftPage;
                    // Refills the shared list in place, because the item click listeners read
                    // splitGiftRes rather than a copy.
                    if (splitGiftRes != null)
                        splitGiftRes.clear();
                    splitGiftRes.addAll(splitGoldGiftRes);

                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    giftPageViews.clear();
                    myLiveGiftAdapterList.clear();
                    // Each page gets its own inflated grid and adapter; adapter index i matches
                    // page index i in splitGiftRes, which catFoodMinus and the deselect loop rely
                    // on.
                    for (int i = 0; i < mypage; i++) {
                        giftPageViews.add(inflater.inflate(R.layout.item_live_gift, null));
                        giftGridview = (GridView) giftPageViews.get(i).findViewById(R.id.clubgridview);
                        MyFishChatGiftAdapter myFishChatGiftAdapter = new MyFishChatGiftAdapter(getContext(), splitGiftRes.get(i),"G");
                        myLiveGiftAdapterList.add(myFishChatGiftAdapter);
                        giftGridview.setAdapter(myLiveGiftAdapterList.get(i));

                        // Copied into a final local so the listener remembers which page it
                        // belongs to.
                        final int finalI = i;
                        giftGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Null padding cells do nothing when tapped.
                                if (splitGiftRes.get(finalI).get(position) != null) {
                                    // Stores the selection first, so a later send and catFoodMinus
                                    // refer to this cell.
                                    sendSite1 = finalI;
                                    sendSite2 = position;
                                    splitGiftRes.get(finalI).get(position).setHasChoose(true);

                                    sendType = splitGiftRes.get(finalI).get(position).getType();
                                    isCombo = splitGiftRes.get(finalI).get(position).getIsCombo();
                                    sendPrice = splitGiftRes.get(finalI).get(position).getCalculateNum();


                                    //除了选中的取消
                                    int gridNum = splitGiftRes.size();
                                    for (int tg = 0; tg < gridNum; tg++) {
                                        int itemNum = splitGiftRes.get(tg).size();
                                        for (int ti = 0; ti < itemNum; ti++) {
                                            if (tg == finalI && ti == position) {

                                            } else {
                                                if (splitGiftRes.get(tg).get(ti) != null)
                                                    splitGiftRes.get(tg).get(ti).setHasChoose(false);
                                            }
                                        }
                                        myLiveGiftAdapterList.get(tg).notifyDataSetChanged();
                                    }
                                    if ("N".equals(splitGiftRes.get(finalI).get(position).getIsHasFlash())) {

                                    } else {//闪图礼物    赠送数量变为1
                                        sendNum = 1;
                                    }
                                }
                            }
                        });
                    }

                    // One tab image per page, handed to GuidePageAdapter with the page views.
                    for (int i = 0; i < mypage; i++) {
                        tabImg.add(R.drawable.img_fish2);
                    }
                    // Fixed tabs with a zero-height indicator, because the selected page is shown
                    // by swapping tab icons instead.
                    tab_layout.setTabMode(TabLayout.MODE_FIXED);
                    tab_layout.setSelectedTabIndicatorHeight(0);

                    guidePageAdapter = new GuidePageAdapter(getContext(), giftPageViews, tabImg);
                    vp_live_gift.setAdapter(guidePageAdapter);
                    // setupWithViewPager creates one tab per pager page, so getTabAt(i) is valid
                    // for each i below mypage.
                    tab_layout.setupWithViewPager(vp_live_gift);
                    TabList.clear();
                    for (int i = 0; i < mypage; i++) {
                        TabList.add(tab_layout.getTabAt(i));
                    }
                    //设置指示器图片
                    for (int i = 0; i < mypage; i++) {
                        // Page 0 starts with the selected icon and the rest with the unselected
                        // one; since mypage equals myGoldGiftPage, the else branch covers every
                        // other tab.
                        if (i == 0) {
                            TabList.get(i).setIcon(getResources().getDrawable(R.drawable.img_yu2));
                        } else if (i < myGoldGiftPage) {
                            TabList.get(i).setIcon(getResources().getDrawable(R.drawable.img_fish2));
                        }
                    }
                    TabList.get(0).setIcon(getResources().getDrawable(R.drawable.img_yu2));
                    // Swaps icons on selection changes and moves the pager to the tapped tab's
                    // page.
                    tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            for (int i = 0; i < mypage; i++) {
                                if (tab == tab_layout.getTabAt(i)) {
                                    TabList.get(i).setIcon(getResources().getDrawable(R.drawable.img_yu2));
                                    vp_live_gift.setCurrentItem(i);
                                }
                            }
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            for (int i = 0; i < mypage; i++) {
                                if (tab == tab_layout.getTabAt(i)) {
                                    TabList.get(i).setIcon(getResources().getDrawable(R.drawable.img_fish2));
                                }
                            }
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }
                    });
                    // The gift panel stays hidden until a successful list load has filled it.
                    mRootView.setVisibility(View.VISIBLE);
                }
            }
        }.dataSeparate(getActivity(),netEvent);
    }


    static AnimationSet minusAnimaSet;

    /**
     * Builds the shared animation once: alpha_out combined with a 1500 ms move of 10 px right and
     * 30 px up; false lets each child keep its own interpolator.
     */
    private void ininCatFoodMinusAnima(Activity act) {
        Animation alphaMinusAni = AnimationUtils.loadAnimation(act, R.anim.alpha_out);
        TranslateAnimation minusAnim = new TranslateAnimation(0, 10, 0, -30);
        minusAnim.setDuration(1500);

        minusAnimaSet = new AnimationSet(false);
        minusAnimaSet.addAnimation(alphaMinusAni);
        minusAnimaSet.addAnimation(minusAnim);
        minusAnimaSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the "-amount" text when the animation ends, so it does not stay on
                // screen.
                text_cat_food_minus.setText("");
            }
        });
    }

    //猫粮减少动画
    private void CatFoodMinusAnima() {
        text_cat_food_minus.startAnimation(minusAnimaSet);
    }


    /**
     * An empty type means no gift has been tapped yet, so the user is told to choose one;
     * otherwise the send request goes to the current anchor and its reply comes back through
     * onEventMainThread.
     */
    private void SendGift(String type, int num) {
        LogUtils.log("sendType===>" + type + ";sendNum===>" + num);
        if ("".equals(type)) {
            ToastUtils.showShort("请先选择礼物");
        } else {
            ApiClient.getInstance(getContext()).sendPrivateGifts(FishGiftFragment.class, type, num, mAnchorId);
        }
    }

    //显示猫粮减少动画
    public void catFoodMinus(int gold, int stockNum, int sendNum) {
        MyChatGiftRes.DataEntity.CatGiftsEntity catGiftsEntity = splitGiftRes.get(sendSite1).get(sendSite2);
        LogUtils.log("stockNum===>" + stockNum + ";sendGiftNum===>" + sendNum);
        // A positive stock from the server is taken as is, e.g. 3 stays 3.
        if (stockNum > 0) {
            catGiftsEntity.setStockNum(stockNum);//闪图返回剩余库存   数量大于零
        } else {
            if ("Y".equals(catGiftsEntity.getIsLuckyGift())) {
                catGiftsEntity.setStockNum(0);
            } else {//闪图返回剩余数量为零
                // Otherwise a non-lucky gift's local stock is reduced by the sent count and never
                // goes below 0, e.g. local 5 and send 1 gives 4, and local 1 and send 1 gives 0.
                if (catGiftsEntity.getStockNum() >= 1) {
                    if (catGiftsEntity.getStockNum() <= sendNum) {
                        catGiftsEntity.setStockNum(0);
                    } else {
                        int stockNumRemain = catGiftsEntity.getStockNum() - sendNum;
                        catGiftsEntity.setStockNum(stockNumRemain);
                    }
                } else {
                    catGiftsEntity.setStockNum(0);
                }
            }
        }
        myLiveGiftAdapterList.get(sendSite1).notifyDataSetChanged();

        // Gold spent is subtracted from the cached balance and shown as "-" plus the formatted
        // amount; with 0 gold the balance and text stay as they are, but the animation still runs.
        if (gold != 0) {
            myLiveGift.getData().get(0).setGold(myLiveGift.getData().get(0).getGold() - gold);
            text_my_maoliang.setText(WeightFormat.formatWeight(myLiveGift.getData().get(0).getGold()));
            text_cat_food_minus.setText("-" + WeightFormat.formatWeight(gold));
        }
        CatFoodMinusAnima();


        // Passes the gift's picture to the listener; setOnSendImageMsgListener must have been
        // called before any send succeeds.
        mOnSendImageMsgListener.onSendGiftTxtMsg(catGiftsEntity.getPmGiftPic());
    }


    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);
        // Handles only responses that carry a response type and were requested with this class;
        // the two checks below are independent, so one event can reach both handlers.
        if (event.getResponseType() != null && event.getUIClass() == this.getClass()) {
            if (event.getBeanClass() == MyChatGiftRes.class) {
                handleGiftListData(event);
            }

            if (event.getApi().equals("https://core.example/api/v1/privatemessage/sendgifts")) {
                handleSendGift(event);
            }
        }
    }

    /**
     * Turns the send-gift reply into a UI update, a recharge prompt or a toast.
     */
    private void handleSendGift(NetEvent event) {
        new ResponseDispatcher(){
            @Override
            public void onResError(Context context, String message, Class<? extends NetResponseType> uiClass) {
                super.onResError(context, message, uiClass);
            }

            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> uiClass) {
                SendGiftReturnRes useStackRes = (SendGiftReturnRes) obj;

                if (useStackRes.getCode() == NetResponseType.SUCCESS) {
                    // The server's use count is passed as the gold spent, and 1 as the sent count,
                    // whatever sendNum holds.
                    catFoodMinus(useStackRes.getData().get(0).getUseNum(), useStackRes.getData().get(0).getStockNum(), 1);
                } else if (useStackRes.getCode() == 1114) {
                    myMaterialDialog = new MaterialDialog.Builder(getContext())
                            .title("提示")
                            .content(useStackRes.getMessage())
                            .positiveText("充值")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction actions) {
                                    Intent intent = new Intent(getContext(), RechargeFishActivity.class);
                                    startActivity(intent);
                                }
                            }).negativeText("取消").onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction actions) {
                                    myMaterialDialog.dismiss();
                                }
                            }).build();
                    myMaterialDialog.show();
                } else {
                    // Any other code shows the server message as a toast.
                    ToastUtils.showShort(useStackRes.getMessage());
                }
            }
        }.dataSeparate(getActivity(),event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_gift_send:
                SendGift(sendType, sendNum);
                break;
        }
    }

    /**
     * Sets the recipient id used by SendGift; until it is set, the request carries null.
     */
    public void setAnchorId(String mAnchorId) {
        this.mAnchorId = mAnchorId;
    }

    public void setOnSendImageMsgListener(MyEaseChatFragment.OnSendImageMsgListener onSendImageMsgListener) {
        this.mOnSendImageMsgListener = onSendImageMsgListener;
    }
}
