/*
 * Runs a recharge screen with a server-supplied list of preset amounts, a custom-amount input, and
 * Alipay or WeChat Pay check boxes, and submits a payment request for the chosen option. onCreate
 * binds views, sets up the toolbar and list, and asks for the presets. Replies arrive as NetEvents
 * in onEventMainThread, which routes them by API URL or response bean class. One handler fills the
 * list, one starts AliPayActivity with an order string, and one passes a WXPay object to
 * WxPayHelper. The checked flag on list items marks the selected preset, and confirm falls back to
 * the typed amount when no item is checked.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.decoration.DividerItemDecoration;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.app.MaoMengApplication;
import com.pelletia.maomeng.domain.bean.RechargeFishItem;
import com.pelletia.maomeng.domain.bean.WXPay;
import com.pelletia.maomeng.domain.response.PayInfoRes;
import com.pelletia.maomeng.domain.response.RechargeFishRes;
import com.pelletia.maomeng.domain.response.WXPayRes;
import com.pelletia.maomeng.ui.adpter.RechargeFishRecyclerAdapter;
import com.pelletia.maomeng.ui.view.activity.mine.CatFoodGetActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.fragment.LiveChatFragment;
import com.pelletia.maomeng.utils.ScreenUtils2;
import com.pelletia.maomeng.utils.ShareHelper;
import com.pelletia.maomeng.utils.WeChatInstallChecker;
import com.pelletia.maomeng.utils.text.WxPayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AliPayCallbackInterface because handleOrderId passes this activity to
 * AliPayActivity.gotoPay as the callback that receives paySuccess, payFail or payWaitting.
 */
public class RechargeFishActivity extends BaseActivity implements View.OnClickListener, AliPayActivity.AliPayCallbackInterface {


    /**
     * The generated ViewBinder fills these fields during ButterKnife.bind in initSdk, so they are
     * null until onCreate reaches that call.
     */
    @Bind(R.id.tv_tips)
    TextView tvTips;
    @Bind(R.id.recycler_recharge)
    RecyclerView recyclerView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_tip_head)
    TextView tvTipHead;
    @Bind(R.id.tv_qq)
    TextView tvOpenQQ;
    @Bind(R.id.check_alipay)
    CheckBox check_alipay;
    @Bind(R.id.check_wxpay)
    CheckBox check_wxpay;
    @Bind(R.id.rel_other)
    RelativeLayout rel_other;
    @Bind(R.id.txt_account)
    TextView txt_account;
    @Bind(R.id.txt_remaining)
    TextView txt_remaining;
    @Bind(R.id.img_bg)
    ImageView img_bg;
    @Bind(R.id.edit_other)
    EditText edit_other;


    private RechargeFishRecyclerAdapter adapter;

    public RechargeFishActivity() {
        pageName = "充值";
    }

    private LinearLayoutManager linearLayoutManager;

    /**
     * Given to the adapter in initData. The code edits this list in place and then notifies the
     * adapter, rather than assigning a new list.
     */
    private List<RechargeFishItem> list = new ArrayList<>();
    /**
     * Holds the WeChat payment parameters from the last successful WXPayRes. They stay here after
     * being handed to WxPayHelper.pay.
     */
    private WXPay wxPay;

    /**
     * The request is tagged with this class. The reply comes back through onEventMainThread, which
     * recognises it by its API URL.
     */
    private void getData() {
        ApiClient.getInstance(this).getRechargeList(getClass());
    }

    private String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";

    /**
     * ResponseDispatcher.dataSeparate unpacks the event and calls back into this anonymous
     * subclass. Its onEnd recomputes the list height and shows the tip texts.
     */
    private void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                setRecyclerViewHeight();
            }

            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> mainActionClz) {
                RechargeFishRes bean = (RechargeFishRes) res;
                // Only code 1 changes the list; any other code leaves it as it was. The reply must
                // hold at least one data entry and one preset, because get(0) is used on both.
                if (1 == bean.getCode()) {
                    List<RechargeFishItem> rechargeFishItems = bean.getData().get(0).getSelects();
                    // clear and then addAll swap in the new presets. notifyItemRangeInserted(0, n)
                    // reports them as rows 0 to n-1. For example, 5 presets become rows 0 to 4.
                    list.clear();
                    list.addAll(rechargeFishItems);
                    // Pre-checks the first preset, so pressing confirm without touching the list
                    // submits that preset's id.
                    list.get(0).setChecked(true);
                    adapter.notifyItemRangeInserted(0, rechargeFishItems.size());
                    tvTipHead.setText("有任何充值问题请关注微信公众号: ");
                    tvTips.setText("星河");
                }
            }
        }.dataSeparate(this, event);
    }

    /**
     * On code 1, takes the order string from the first data entry and opens AliPayActivity with
     * it. This activity is the callback for the outcome.
     */
    private void handleOrderId(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();

            }

            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> mainActionClz) {
                PayInfoRes bean = (PayInfoRes) res;
                if (1 == bean.getCode()) {
                    String orderInfo = bean.getData().get(0).getOrderInfo();
                    AliPayActivity.gotoPay(RechargeFishActivity.this, orderInfo, RechargeFishActivity.this);
                }
            }
        }.dataSeparate(this, event);
    }

    /**
     * On success, records this activity's name through MaoMengApplication.setUSEWXPAY before
     * starting the WeChat payment. Any other code shows the server's message as a long toast.
     */
    private void handleWXPay(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object res, Class<? extends NetResponseType> mainActionClz) {
                WXPayRes wxPayRes = (WXPayRes) res;
                if (wxPayRes.getCode() == NetResponseType.SUCCESS) {
                    MaoMengApplication.setUSEWXPAY("RechargeFishActivity");
                    wxPay = wxPayRes.getData().get(0);
                    WxPayHelper.pay(wxPay);
                } else {
                    ToastUtils.showLong(wxPayRes.getMessage());
                }
            }
        }.dataSeparate(this, event);

    }

    /**
     * Starts this screen with an explicit intent that carries no extras.
     */
    public static void gotoRechargeFishActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RechargeFishActivity.class);
        context.startActivity(intent);
    }

    /**
     * The order is required. setContentView must come before ButterKnife.bind in initSdk so the
     * ids exist, and binding must come before initView and initData, which use the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_fish);
        initSdk();
        instance = this;
        initView();
        initData();
    }

    private void initSdk() {
        ButterKnife.bind(this);
    }

    /**
     * initData ends with getData, so the adapter and its listeners are in place before the preset
     * reply can arrive.
     */
    private void initData() {
        ScreenUtils2.initDisplayMetrics(this);
        txt_account.setText("充值账户:" + UserHelper.getNickName());
        txt_remaining.setText(UserHelper.getUserGold());

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new RechargeFishRecyclerAdapter(list, this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The divider between rows is 0.5dp converted to pixels, drawn in the divider_gray2
        // colour.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(LinearLayoutManager.VERTICAL);
        itemDecoration.setSize(ScreenUtils2.dpToPx(0.5f));
        itemDecoration.setColor(getResources().getColor(R.color.divider_gray2));
        recyclerView.addItemDecoration(itemDecoration);
        // Focusing the custom-amount field highlights its frame and unchecks every preset. Confirm
        // then finds no checked id and uses the typed amount.
        edit_other.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    img_bg.setImageResource(R.drawable.img_xuanzhongkuang);
                    adapter.clearChecked();
                }
            }
        });
        // Choosing a preset removes the custom-amount highlight. clearFocus fires the focus
        // listener with hasFocus false, which does nothing, so the preset choice is not undone.
        adapter.setOnItemClickListener(new RechargeFishRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                img_bg.setImageBitmap(null);
                edit_other.clearFocus();
            }
        });
        getData();
    }


    /**
     * setOnClickListener replaces the debounced listener the ViewBinder put on tvTips with a plain
     * one. Both call the same onClick.
     */
    private void initView() {
        initToolBar();
        tvTips.setOnClickListener(this);
        tvOpenQQ.setOnClickListener(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Hides the action bar title and makes the navigation icon finish this screen.
     */
    private void initToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Gives the list a fixed height of 50dp per item. For example, 6 presets at a density where
     * dpToPx(50) is 150 give 900 px. An empty list gets height 0.
     */
    private void setRecyclerViewHeight() {
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        ScreenUtils2.initDisplayMetrics(this);
        layoutParams.height = list.size() * ScreenUtils2.dpToPx(50.0f);
        recyclerView.setLayoutParams(layoutParams);
        tvTips.setVisibility(View.VISIBLE);
        tvTipHead.setVisibility(View.VISIBLE);

    }

    /**
     * Set in onCreate and cleared in onDestroy. It points to this screen while it is alive and is
     * null otherwise.
     */
    public static RechargeFishActivity instance;

    /**
     * Dispatches every routed click by view id. The two payment rows each check their own box and
     * uncheck the other.
     */
    @Override
    @OnClick()
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_alipay:
                check_wxpay.setChecked(false);
                check_alipay.setChecked(true);
                break;
            case R.id.rel_wxpay:
                check_wxpay.setChecked(true);
                check_alipay.setChecked(false);
                break;
            case R.id.tv_tips:
                WeChatInstallChecker.openWeChat(this);
                break;
            case R.id.img_vip:
                CatFoodGetActivity.gotoCatFoodGetActivity(this);
                break;
            // Does the same as focusing edit_other: it highlights the custom-amount frame and
            // unchecks all presets.
            case R.id.rel_other:
                img_bg.setImageResource(R.drawable.img_xuanzhongkuang);
                adapter.clearChecked();
                break;
            case R.id.edit_other:
                img_bg.setImageResource(R.drawable.img_xuanzhongkuang);
                adapter.clearChecked();
                break;
            // Takes the id of the first checked preset. An empty id means no preset is checked, so
            // the typed amount is validated and sent instead.
            case R.id.txt_confirm:
                String id="";
                for (int i = 0; i < list.size(); i++) {
                    RechargeFishItem rechargeFishItem = list.get(i);
                    if (rechargeFishItem.isChecked()) {
                        id = rechargeFishItem.getId();
                        break;
                    }
                }
                if (TextUtils.isEmpty(id)) {//说明没选中数据
                    String Recharge_number = edit_other.getText().toString();
                    // The checks run in order: text containing '.' is rejected first, then empty
                    // text, then values below 1. For example, '0' passes the first two checks and
                    // stops at the third, while '12' goes on to payment.
                    if(Recharge_number.contains(".")){
                        ToastUtils.showLong("请输入整数");
                        return;
                    }
                    if (TextUtils.isEmpty(Recharge_number)) {
                        ToastUtils.showLong("请选择需要充值的额度");
                        return;
                    }
                    if (Integer.parseInt(Recharge_number) < 1) {
                        ToastUtils.showLong("请选择正确的金额");
                        return;
                    }
                    // Alipay is tried first. WeChat also needs the WeChat app to be installed.
                    // With neither box checked, no request is sent and no message is shown.
                    if (check_alipay.isChecked()) {
                        ApiClient.getInstance(this).getAlipayAnyInfo(this, getClass(), Recharge_number);
                    } else if (check_wxpay.isChecked()) {
                        if (ShareHelper.isWechatInstalled(this)) {
                            ApiClient.getInstance(this).getWechatAny(this, RechargeFishActivity.class, Recharge_number);
                        } else {
                            ToastUtils.showLong("你还未安装微信哦");
                        }
                    }
                } else {
                    // The preset path sends the preset id instead of an amount, using the same
                    // Alipay-first order.
                    if (check_alipay.isChecked()) {
                        ApiClient.getInstance(this).submitAlipay(getClass(), id);
                    } else if (check_wxpay.isChecked()) {
                        if (ShareHelper.isWechatInstalled(this)) {
                            ApiClient.getInstance(this).submitWechatRecharge(this, RechargeFishActivity.class, id);
                        } else {
                            ToastUtils.showLong("你还未安装微信哦");
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Flags LiveChatFragment to reload its gift list, then closes the recharge screen.
     */
    @Override
    public void paySuccess() {
        LiveChatFragment.isNeedRefreshGiftList = true;
        finish();
    }

    @Override
    public void payFail() {
        ToastUtils.showShort("支付失败");
    }

    @Override
    public void payWaitting() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    /**
     * The base class's handler runs first. The preset reply is matched by its API URL and payment
     * replies by bean class. These are separate checks, so an event matching the URL is still
     * tested against the bean classes.
     */
    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);
        if (TextUtils.equals("https://core.example/api/v1/recharge/selectlist", event.getApi())) {
            handleData(event);
        }
        if (event.getBeanClass() == PayInfoRes.class) {
            handleOrderId(event);
        } else if (event.getBeanClass() == WXPayRes.class) {
            handleWXPay(event);
        }
    }

    /**
     * The page start here and the page end in onPause use the same page name, so the analytics
     * visit is paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RechargeFishActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RechargeFishActivity");
        MobclickAgent.onPause(this);
    }
}
