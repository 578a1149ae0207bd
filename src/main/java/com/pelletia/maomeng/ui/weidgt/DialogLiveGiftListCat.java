/*
 * Shows a bottom-anchored dialog that lists cat-food gifts in pages of eight, and keeps all of its
 * state in static fields. showDialog stores the response and listener, splits the gifts into pages
 * padded with nulls, and builds one GridView and adapter per page inside a ViewPager with icon
 * tabs. Tapping a grid cell records that gift's page and position and marks it as the only chosen
 * gift. The send button passes the current selection to the listener. catFoodMinus then uses the
 * recorded position to update that gift's stock and the cat-food balance, and plays a
 * fade-and-rise label animation.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.app.Activity;
import android.app.Dialog;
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
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.MyLiveGiftRes;
import com.pelletia.maomeng.ui.adpter.GuidePageAdapter;
import com.pelletia.maomeng.ui.adpter.MyLiveGiftAdapter;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.mine.CatFoodGetActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.iview.NoDoubleClickListener;
import com.pelletia.maomeng.utils.WeightFormat;
import com.pelletia.maomeng.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogLiveGiftListCat {

    /**
     * Page count, computed as (gifts - 1) / 8 + 1. For example, 17 gifts give 16 / 8 + 1 = 3
     * pages.
     */
    private static int myCatGiftPage;

    /**
     * Gift pages returned by DeviceUtils.groupLiveGifts, each padded with null entries up to eight
     * cells.
     */
    private static List<List<MyLiveGiftRes.DataEntity.CatGiftsEntity>> splitCatGiftRes;

    /**
     * One inflated item_live_gift view per page, handed to GuidePageAdapter as the pager's pages.
     */
    private static List<View> giftPageViews=new ArrayList<>();

    private static GridView giftGridview;

    /**
     * Index-aligned with the pages, so a page index also selects the adapter to refresh.
     */
    private static List<MyLiveGiftAdapter> myLiveGiftAdapterList=new ArrayList<>();

    /**
     * The page lists that the click handlers, the page listener and catFoodMinus read. They are
     * the same inner list objects as splitCatGiftRes, so flag changes made here are seen by the
     * adapters.
     */
    private static List<List<MyLiveGiftRes.DataEntity.CatGiftsEntity>> splitGiftRes=new ArrayList<>();

    /**
     * Holds one cat drawable per page and is passed to GuidePageAdapter together with the page
     * views.
     */
    private static List<Integer> tabImg=new ArrayList<>();

    /**
     * Tabs cached by page index so the selection listener can swap their icons.
     */
    private static List<TabLayout.Tab> TabList=new ArrayList<>();

    private static GuidePageAdapter guidePageAdapter;

    public static WrapContentViewPager vp_live_gift;

    private static TextView text_my_maoliang;
    private static Button btn_gift_send;

    private static MyLiveGiftRes myLiveGift;

    private static TabLayout tab_layout;

    private static String giftType = "G";
    /**
     * Reset to "" on show and on every page change, and read by the send button, so a send with no
     * current selection passes an empty type.
     */
    public static String sendType = "";
    public static String isCombo = "";

    private static int sendPrice = -1;
    /**
     * Set to 1 on show, and set back to 1 when a tapped gift's flash flag is anything but "N".
     */
    public static int sendNum = -1;

    /**
     * Page index and in-page position of the last tapped non-null gift. Both stay -1 until a gift
     * is tapped.
     */
    private static int sendSite1=-1;
    private static int sendSite2=-1;

    private static TextView text_go_get;

    private static ImageView img_live_wealth;

    /**
     * Rebuilt by ininCatFoodMinusAnima on every showDialog call.
     */
    static AnimationSet minusAnimaSet;
    private static TextView text_cat_food_minus;

    private static DiaologLiveGiftClickListener mOnClickListener;

    /**
     * Must run after setContentView, because the views are looked up in the dialog window and are
     * not there before the content is set.
     */
    private static void initDiaologView(Window window){
        vp_live_gift=(WrapContentViewPager)window.findViewById(R.id.vp_live_gift);
        text_my_maoliang=(TextView)window.findViewById(R.id.text_my_maoliang);
        btn_gift_send=(Button)window.findViewById(R.id.btn_gift_send);
        text_cat_food_minus=(TextView) window.findViewById(R.id.text_cat_food_minus);
        tab_layout=(TabLayout)window.findViewById(R.id.tab_layout);
        img_live_wealth= (ImageView) window.findViewById(R.id.img_live_wealth);
        text_go_get=(TextView) window.findViewById(R.id.text_go_get);
        SetGiftNumClickListener(btn_gift_send);
    }



    /**
     * Expects getData() to hold at least one entry, because index 0 is read for the balance and
     * the gift list.
     */
    public static Dialog showDialog(final Activity ctx, MyLiveGiftRes myLiveGift, final DiaologLiveGiftClickListener mOnClickListener){

        DialogLiveGiftListCat.myLiveGift=myLiveGift;
        DialogLiveGiftListCat.mOnClickListener=mOnClickListener;
        ininCatFoodMinusAnima(ctx);
        View dialog_view= ctx.getLayoutInflater().inflate(R.layout.dialog_live_gift_cat,null);
        final Dialog dialog=new Dialog(ctx, R.style.dialog);
        // The window is stretched to full width and anchored at the bottom. The attributes are
        // reapplied through onWindowAttributesChanged so the change takes effect.
        dialog.setContentView(dialog_view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window=dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width=ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        initDiaologView(window);
        // Clears the selection left by any previous dialog before the new grids are built.
        sendType="";
        isCombo="";
        sendNum=1;
        sendPrice=-1;

        img_live_wealth.setImageResource(R.drawable.img_jifen);
        // The first display shows getCatInfo as is, while page changes and sends show getCat
        // formatted by WeightFormat.
        text_my_maoliang.setText(DialogLiveGiftListCat.myLiveGift.getData().get(0).getCatInfo());

        giftType="C";
        text_go_get.setText("获取猫粮>");
        text_go_get.setOnClickListener(new View.OnClickListener() { //跳转获取猫粮界面
            @Override
            public void onClick(View view) {
                //获取猫粮
                if (UserHelper.getUserId()!=null) {
                    CatFoodGetActivity.gotoCatFoodGetActivity(ctx);
                }else {
                    LoginActivity.gotoLoginActivity(ctx);
                }
            }
        });

        // Both orientations run the same paging and padding steps.
        if (!LiveAudienceViewActivityNew.checkOrientationIsVertical()) {
            //横屏
            int page = (DialogLiveGiftListCat.myLiveGift.getData().get(0).getCatGifts().size()-1)/8+1;
            myCatGiftPage=page;
            splitCatGiftRes = DeviceUtils.groupLiveGifts(DialogLiveGiftListCat.myLiveGift.getData().get(0).getCatGifts(), 8);
            for (int i = 0; i < page; i++) {
                // Pads short pages so every grid has eight cells. For example, with 10 gifts the
                // second page holds 2 gifts and receives 6 nulls.
                int nullSize = 8 - splitCatGiftRes.get(i).size();
                if (splitCatGiftRes.get(i).size() < 8) {
                    for (int j = 0; j < nullSize; j++) {
                        splitCatGiftRes.get(i).add(null);
                    }
                }
            }

        }else {
            //竖屏
            myCatGiftPage = (DialogLiveGiftListCat.myLiveGift.getData().get(0).getCatGifts().size()-1)/8+1;
            splitCatGiftRes = DeviceUtils.groupLiveGifts(DialogLiveGiftListCat.myLiveGift.getData().get(0).getCatGifts(), 8);
            for (int i = 0; i < myCatGiftPage; i++) {
                int nullSize = 8 - splitCatGiftRes.get(i).size();
                if (splitCatGiftRes.get(i).size() < 8) {
                    for (int j = 0; j < nullSize; j++) {
                        splitCatGiftRes.get(i).add(null);
                    }
                }
            }

        }



        // A final copy of the page count so the anonymous listeners below can capture it.
        final int mypage= myCatGiftPage;

        if(splitGiftRes !=null){
            splitGiftRes.clear();
        }
        splitGiftRes.addAll(splitCatGiftRes);




        LayoutInflater layoutInflater = ctx.getLayoutInflater();
        giftPageViews.clear();
        myLiveGiftAdapterList.clear();


        for(int i=0;i<mypage;i++){

            giftPageViews.add(layoutInflater.inflate(R.layout.item_live_gift, null));
            giftGridview=(GridView)giftPageViews.get(i).findViewById(R.id.clubgridview);
            MyLiveGiftAdapter mMyLiveGiftAdapter=new MyLiveGiftAdapter(ctx, splitGiftRes.get(i),giftType);

            myLiveGiftAdapterList.add(mMyLiveGiftAdapter);

            giftGridview.setAdapter(myLiveGiftAdapterList.get(i));

            // Captures the page index for this grid's click handler.
            final int finalI = i;
            giftGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Taps on padding cells are ignored, so they never change the selection.
                    if(splitGiftRes.get(finalI).get(position)!=null) {
                            sendSite1= finalI;
                            sendSite2=position;

                            splitGiftRes.get(finalI).get(position).setHasChoose(true);

                            sendType=splitGiftRes.get(finalI).get(position).getType();
                            isCombo=splitGiftRes.get(finalI).get(position).getIsCombo();
                            sendPrice=splitGiftRes.get(finalI).get(position).getCalculateNum();

                            // Clears the chosen flag on every other gift across all pages and
                            // refreshes each page's adapter, so only one gift shows as chosen.
                            int myPage=splitGiftRes.size();
                            for(int i=0;i<myPage;i++){
                                int myGiftSize=splitGiftRes.get(i).size();
                                for(int i1=0;i1<myGiftSize;i1++){
                                    if(!(i==finalI&&i1==position)){
                                        if(splitGiftRes.get(i).get(i1)!=null) {
                                            splitGiftRes.get(i).get(i1).setHasChoose(false);
                                        }
                                    }
                                }
                                myLiveGiftAdapterList.get(i).notifyDataSetChanged();
                            }


                            // For gifts whose flash flag is "N", the previously chosen count is
                            // kept.
                            if(!"N".equals(splitGiftRes.get(finalI).get(position).getIsHasFlash())){
                                sendNum=1;
                            }
                    }
                }
            });


        }


        for(int i=0;i<myCatGiftPage;i++){
            tabImg.add(R.drawable.img_cat2);
        }

        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        // The indicator is hidden and the selected tab is shown only by its icon swap.
        tab_layout.setSelectedTabIndicatorHeight(0);

        guidePageAdapter=new GuidePageAdapter(ctx,giftPageViews,tabImg);
        vp_live_gift.setAdapter(guidePageAdapter);

        vp_live_gift.setOnPageChangeListener(new MyOnPageChangeListener());

        // Tabs are created from the pager adapter here, so the icons are set afterwards on the
        // tabs fetched by index.
        tab_layout.setupWithViewPager(vp_live_gift);


        TabList.clear();
        for(int i=0;i<mypage;i++){
            TabList.add(tab_layout.getTabAt(i));
        }

        for(int i=0;i<mypage;i++){
            TabList.get(i).setIcon(ctx.getResources().getDrawable(R.drawable.img_cat2));
        }

        // Matches tabs by identity. The selected tab gets img_cat and moves the pager to its page,
        // and an unselected tab goes back to img_cat2.
        tab_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                for(int i=0;i<mypage;i++){
                    if(tab==tab_layout.getTabAt(i)){
                        TabList.get(i).setIcon(ctx.getResources().getDrawable(R.drawable.img_cat));
                        vp_live_gift.setCurrentItem(i);
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                for(int i=0;i<mypage;i++){
                    if(tab==tab_layout.getTabAt(i)){
                        TabList.get(i).setIcon(ctx.getResources().getDrawable(R.drawable.img_cat2));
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
     * NoDoubleClickListener filters repeated taps. A send passes the current type, count and combo
     * flag, with "Y" as the isCat argument.
     */
    private static void SetGiftNumClickListener(View view){
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                switch (view.getId()){
                    case R.id.btn_gift_send:
                        mOnClickListener.onSendGiftClick(sendType,sendNum,btn_gift_send,isCombo,"Y");
                        break;

                }
            }
        });
    }



    /**
     * On each page switch the label shows the formatted balance, and every chosen flag is cleared
     * along with sendType and isCombo. sendNum is left as it was.
     */
    private static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {

            img_live_wealth.setImageResource(R.drawable.img_jifen);
            text_my_maoliang.setText(WeightFormat.formatWeight(myLiveGift.getData().get(0).getCat()));
            giftType="C";
            text_go_get.setText("获取猫粮>");
            int pageNum=splitGiftRes.size();
            for(int i=0;i<pageNum;i++){
                int giftNum=splitGiftRes.get(i).size();
                for(int i1=0;i1<giftNum;i1++){
                    if(splitGiftRes.get(i).get(i1)!=null) {
                        splitGiftRes.get(i).get(i1).setHasChoose(false);
                    }
                }
                myLiveGiftAdapterList.get(i).notifyDataSetChanged();
            }
            sendType="";
            isCombo="";
        }
    }



   /**
    * Implemented by the caller of showDialog, which receives each send request from the dialog.
    */
   public interface DiaologLiveGiftClickListener {
       void onSendGiftClick(String sendType, int sendNum, Button btn_send_gift, String isCombo,String isCat);
    }



    /**
     * Plays the prepared animation set on the minus label.
     */
    private static void CatFoodMinusAnima(){
        text_cat_food_minus.startAnimation(minusAnimaSet);
    }

    /**
     * Combines alpha_out with a 1500 ms move of 10 px right and 30 px up. AnimationSet(false) lets
     * each child keep its own interpolator. When the animation ends, the label's text is cleared.
     */
    private static void ininCatFoodMinusAnima(Activity context){
        Animation alphaAnimation= AnimationUtils.loadAnimation(context,R.anim.alpha_out);
        TranslateAnimation translateAnimationy=new TranslateAnimation(0, 10, 0, -30);
        translateAnimationy.setDuration(1500);
        minusAnimaSet=new AnimationSet(false);
        minusAnimaSet.addAnimation(alphaAnimation);
        minusAnimaSet.addAnimation(translateAnimationy);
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
     * Acts on the gift at the last recorded tap position. A positive stockNum is taken as the new
     * stock. Otherwise lucky gifts go to 0, and other gifts lose sendGiftNum without going below
     * 0: a stock of 5 with 3 sent leaves 2, and a stock of 2 with 3 sent leaves 0.
     */
    public static void catFoodMinus(int catFoodCost,int stockNum,int sendGiftNum){
        MyLiveGiftRes.DataEntity.CatGiftsEntity catGiftsEntity=splitGiftRes.get(sendSite1).get(sendSite2);
        LogUtils.log("stockNum===>"+stockNum+";sendGiftNum===>"+sendGiftNum);
        if(stockNum>0){
            catGiftsEntity.setStockNum(stockNum);
        }else {
            if("Y".equals(catGiftsEntity.getIsLuckyGift())){
                catGiftsEntity.setStockNum(0);
            }else if(catGiftsEntity.getStockNum()>=1){
                if(catGiftsEntity.getStockNum()<=sendGiftNum){
                    catGiftsEntity.setStockNum(0);
                }else {
                    catGiftsEntity.setStockNum(catGiftsEntity.getStockNum()-sendGiftNum);
                }
            }else {
                catGiftsEntity.setStockNum(0);
            }
        }
        // Refreshes only the page that holds the updated gift.
        myLiveGiftAdapterList.get(sendSite1).notifyDataSetChanged();
        // A zero cost leaves the balance and the minus label unchanged, but the animation below
        // still plays.
        if(catFoodCost!=0){
            myLiveGift.getData().get(0).setCat(myLiveGift.getData().get(0).getCat()-catFoodCost);
            text_my_maoliang.setText(WeightFormat.formatWeight(myLiveGift.getData().get(0).getCat()));
            // For example, a cost of 20 deducts 20 from getCat, shows the new balance, and puts
            // "-" plus the formatted 20 in the rising label.
            text_cat_food_minus.setText("-"+WeightFormat.formatWeight(catFoodCost));
        }

        CatFoodMinusAnima();
    }

    /**
     * Checks for null so it can be called before any dialog has been shown. It stops the animation
     * and empties the label.
     */
    public static void clearCatFoodMinusAnima(){
        if(text_cat_food_minus!=null) {
            text_cat_food_minus.setText("");
            text_cat_food_minus.clearAnimation();
        }
    }





}
