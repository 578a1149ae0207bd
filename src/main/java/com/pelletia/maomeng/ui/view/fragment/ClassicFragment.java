/*
 * Shows the gift grid and cat food balance for a live room and sends the chosen gift to the anchor
 * set by setAnchorId. onViewCreated finds the views, builds the deduction animation and requests
 * the gift list. The list reply fills the grid, and tapping a cell records the choice in static
 * fields. The send button posts sendGifts, and onEventMainThread routes that reply to
 * handleSendGift, which on success lowers the chosen gift's stock and the balance and plays the
 * animation. sendType, isCombo, sendPrice, sendNum and minusAnimaSet are static, so every instance
 * shares them.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.pelletia.maomeng.domain.response.MyLiveGiftRes;
import com.pelletia.maomeng.domain.response.SendGiftReturnRes;
import com.pelletia.maomeng.ui.adpter.MyLiveGiftAdapter;
import com.pelletia.maomeng.ui.view.activity.RechargeFishActivity;
import com.pelletia.maomeng.ui.view.activity.mine.CatFoodGetActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.utils.WeightFormat;

import java.util.List;

public class ClassicFragment extends BaseFragment implements View.OnClickListener {


    private TextView text_cat_food_minus;
    private TextView text_my_maoliang;
    private ImageView img_live_wealth;
    private TextView text_go_get;
    private GridView grid;
    private Button btn_gift_send;

    public static String sendType = "";
    public static String isCombo = ""; // 是否连击
    private static int sendPrice = -1;
    public static int sendNum = 1; // 礼物数量
    private String mAnchorId;
    private View rootView;
    private MyLiveGiftRes myLiveGift;
    /**
     * Index of the last tapped gift in the loaded list. catFoodMinus uses it to find the entry
     * whose stock it updates, so it must be valid for the current list.
     */
    private int mSelectPosition;
    private MaterialDialog myMaterialDialog;
    /**
     * Set to false by any successful gift-list reply, before the reply's code is checked.
     */
    public boolean mIsNeedToRefresh = true;

    static AnimationSet minusAnimaSet;
    MyLiveGiftAdapter myLiveGiftAdapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_gift_send:
                // Always sends with the static count and with both flags as "N"; an empty sendType
                // stops at a toast.
                SendGift(sendType, sendNum, "N", "N");
                break;
            default:
                break;
        }
    }

    private void CatFoodMinusAnima() {

        text_cat_food_minus.startAnimation(minusAnimaSet);
    }

    private void SendGift(String type, int num, String isLuckyGift, String isPrivate) {
        LogUtils.debug("sendType===>" + type + ";sendNum===>" + num);
        // An empty type means no gift has been tapped, since sendType starts empty. The request
        // goes out only otherwise and carries mAnchorId as set by setAnchorId.
        if ("".equals(type)) {
            ToastUtils.showShort("请先选择礼物");
        } else {
            if (isLuckyGift == null) {
                isLuckyGift = "N";
            }
            ApiClient.getInstance(getContext()).sendGifts(ClassicFragment.class, type, num, mAnchorId, isLuckyGift, isPrivate);
        }
    }

    private void handleGiftListData(NetEvent event) {
        new ResponseDispatcher() {

            // The empty override skips the dispatcher's default error handling, so a failed list
            // request leaves the grid as it was.
            @Override
            public void onResError(Context context, String errorInfo, Class<? extends NetResponseType> clazz) {
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> clazz) {
                mIsNeedToRefresh = false;
                final MyLiveGiftRes dayGift = (MyLiveGiftRes) res;
                if (dayGift.getCode() == NetResponseType.SUCCESS) {
                    myLiveGift = dayGift;
                    img_live_wealth.setImageResource(R.drawable.img_jifen);
                    // Only the first data entry is read, for both the balance text and the gift
                    // list, so a success reply must hold at least one entry.
                    text_my_maoliang.setText(myLiveGift.getData().get(0).getCatInfo());
                    text_go_get.setText("获取猫粮>");
                    text_go_get.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserHelper.getUserId() != null) {
                                CatFoodGetActivity.gotoCatFoodGetActivity(getActivity());
                            } else {
                                LoginActivity.gotoLoginActivity(getActivity());
                            }
                        }
                    });

                    final List<MyLiveGiftRes.DataEntity.CatGiftsEntity> splitGiftRes = myLiveGift.getData()
                            .get(0).getCatGifts();

                    // The adapter shares the same list that the click listener changes, so
                    // notifyDataSetChanged shows the new selection.
                    myLiveGiftAdapter = new MyLiveGiftAdapter(
                            getContext(), splitGiftRes, "C");
                    grid.setAdapter(myLiveGiftAdapter);
                    grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1,
                                                int position, long arg3) {
                            // Single choice: the tapped gift is marked and every other non-null
                            // entry is unmarked. Tapping a null cell is ignored and leaves the
                            // previous choice in place.
                            if (splitGiftRes.get(position) != null) {
                                mSelectPosition = position;
                                splitGiftRes.get(position).setHasChoose(true);
                                sendType = splitGiftRes.get(position).getType();
                                isCombo = splitGiftRes.get(position).getIsCombo();
                                sendPrice = splitGiftRes.get(position).getCalculateNum();
                                int size = splitGiftRes.size();
                                // 取消其他礼物的选中状态
                                for (int i = 0; i < size; i++) {
                                    if (i != position && splitGiftRes.get(i) != null) {
                                        splitGiftRes.get(i).setHasChoose(false);
                                    }
                                }
                                myLiveGiftAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }

            }
        }.dataSeparate(getActivity(), event);
    }

    private void ininCatFoodMinusAnima(Activity activity) {
        // 渐变效果
        Animation alpha = AnimationUtils.loadAnimation(activity, R.anim.alpha_out);
        // 移动效果
        TranslateAnimation translate = new TranslateAnimation(0, 10, 0, -30);
        // Moves 10 px right and 30 px up over 1500 ms while the loaded alpha animation runs
        // alongside.
        translate.setDuration(1500);
        // 动画集合
        minusAnimaSet = new AnimationSet(false);
        minusAnimaSet.addAnimation(alpha);
        minusAnimaSet.addAnimation(translate);
        // 监听动画
        minusAnimaSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Clears the deduction text when the animation ends. The listener refers to the
                // fragment that built this static set, which is the one from the most recent
                // onViewCreated.
                text_cat_food_minus.setText("");
            }
        });
    }

    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(getClass());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes the existing rootView to getOrInflateView; it is null on first creation.
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.emotion_gird_classic, this);
        return rootView;
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);
        //过滤单一事件的返回对象
        if (event.getResponseType() == null || event.getUIClass() != this.getClass())
            return;
        if (event.getBeanClass() == MyLiveGiftRes.class) {
            handleGiftListData(event);
        }
        if (event.getApi().equals("https://core.example/api/v2/live/sendgifts")) {
            handleSendGift(event);
        }
    }

    private void handleSendGift(NetEvent event) {
        new ResponseDispatcher() {

            @Override
            public void onResError(Context context, String errorInfo, Class<? extends NetResponseType> clazz) {
                super.onResError(context, errorInfo, clazz);
            }

            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> clazz) {
                SendGiftReturnRes sendGiftReturnRes = (SendGiftReturnRes) res;
                if (sendGiftReturnRes.getCode() == NetResponseType.SUCCESS) {
                    // A success passes the used amount and the server stock for one gift, matching
                    // the single-gift send.
                    catFoodMinus(sendGiftReturnRes.getData().get(0).getUseNum(), sendGiftReturnRes.getData().get(0).getStockNum(), 1);
                } else if (sendGiftReturnRes.getCode() == 1114) {
                    // Code 1114 shows the server message in a dialog whose positive button opens
                    // RechargeFishActivity and whose negative button dismisses it. Any other code
                    // only toasts the message.
                    myMaterialDialog = new MaterialDialog.Builder(getContext()).title("提示").content(sendGiftReturnRes.getMessage())
                            .positiveText("充值").onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    Intent intent = new Intent(getContext(), RechargeFishActivity.class);
                                    startActivity(intent);
                                }
                            }).negativeText("取消").onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    myMaterialDialog.dismiss();
                                }
                            }).build();
                    myMaterialDialog.show();

                } else {
                    ToastUtils.showShort(sendGiftReturnRes.getMessage());
                }

            }
        }.dataSeparate(getActivity(), event);
    }

    // 送出礼物后更新库存和剩余猫粮，并播放扣除动画
    public void catFoodMinus(int catFoodMinus, int stockNum, int nums) {
        // Requires a loaded list and an mSelectPosition within it.
        MyLiveGiftRes.DataEntity.CatGiftsEntity sendGift = myLiveGift.getData().get(0).getCatGifts().get(mSelectPosition);
        LogUtils.debug("stockNum===>" + stockNum + ";sendGiftNum===>" + nums);
        // A positive server stock is taken as is. Otherwise lucky gifts drop to 0, and other gifts
        // are lowered locally by nums without going below 0: stock 3 with nums 1 gives 2, and
        // stock 1 with nums 1 gives 0.
        if (stockNum > 0) {
            sendGift.setStockNum(stockNum);
        } else {
            if ("Y".equals(sendGift.getIsLuckyGift())) {
                sendGift.setStockNum(0);
            } else {
                if (sendGift.getStockNum() >= 1) {
                    if (sendGift.getStockNum() <= nums) {
                        sendGift.setStockNum(0);
                    } else {
                        sendGift.setStockNum(sendGift.getStockNum() - nums);
                    }
                } else {
                    sendGift.setStockNum(0);
                }
            }
        }

        myLiveGiftAdapter.notifyDataSetChanged();
        // A zero amount leaves the balance and the deduction text unchanged, yet the animation
        // below still plays. For example, a balance of 500 and a catFoodMinus of 20 leave 480,
        // formatted into the balance text, with "-" plus the formatted 20 shown as the deduction.
        if (catFoodMinus != 0) {
            myLiveGift.getData().get(0).setCat(myLiveGift.getData().get(0).getCat() - catFoodMinus);
            text_my_maoliang.setText(WeightFormat.formatWeight(myLiveGift.getData().get(0).getCat()));
            text_cat_food_minus.setText("-" + WeightFormat.formatWeight(catFoodMinus));
        }
        CatFoodMinusAnima();
    }

    /**
     * Re-requests the gift list; its reply builds a new adapter from the fresh data.
     */
    public void onRefresh() {
        ApiClient client = ApiClient.getInstance(getContext());
        client.getLiveGifts(this.getClass());

    }

    /**
     * Read by SendGift, so it should be set before the send button is used.
     */
    public void setAnchorId(String anchorId) {
        this.mAnchorId = anchorId;
    }

    @Override
    public void onViewCreated(View view) {
        // Views are looked up first so that the animation listener and the list reply can find
        // them; the request goes last.
        initView(view);
        // 初始化动画
        ininCatFoodMinusAnima(getActivity());
        ApiClient.getInstance(getContext()).getLiveGifts(this.getClass());
    }

    private void initView(View view) {
        grid = (GridView) view.findViewById(R.id.grid);
        img_live_wealth = (ImageView) view.findViewById(R.id.img_live_wealth);
        text_cat_food_minus = (TextView) view.findViewById(R.id.text_cat_food_minus);
        text_my_maoliang = (TextView) view.findViewById(R.id.text_my_maoliang);
        text_go_get = (TextView) view.findViewById(R.id.text_go_get);
        btn_gift_send = (Button) view.findViewById(R.id.btn_gift_send);
        // The fragment itself is the click handler, and onClick reacts only to this button's id.
        btn_gift_send.setOnClickListener(this);
    }

}
