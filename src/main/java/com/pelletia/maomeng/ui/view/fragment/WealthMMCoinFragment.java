/*
 * Shows the user's coin balance over two tabbed child pages, income and spending, and runs the
 * exchange dialog. The balance, exchange-terms and exchange requests are all tagged with this
 * class, so onEventMainThread tells their replies apart by bean class. The exchange button fetches
 * the terms, and the terms open the dialog. The dialog's confirm button sends the exchange, and
 * success closes the dialog and reloads the balance, the spending page and the host's member data.
 * Pages and titles are built once and put under a new adapter each time the view is shown again.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.ExchangeBean;
import com.pelletia.maomeng.domain.bean.RemainMMCoin;
import com.pelletia.maomeng.domain.response.ExchangeRes;
import com.pelletia.maomeng.domain.response.RemainMMCoinRes;
import com.pelletia.maomeng.ui.adpter.SuperSoundPageAdapter;
import com.pelletia.maomeng.ui.view.activity.MyWealthActivity;
import com.pelletia.maomeng.ui.view.activity.find.ShopWebActivity;
import com.pelletia.maomeng.ui.view.iview.NoDoubleClickListener;
import com.pelletia.maomeng.utils.text.WeightInputWatcher;
import com.pelletia.maomeng.utils.WeightFormat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的财富（猫盟币）
 */
public class WealthMMCoinFragment extends BaseFragment {

    @Bind(R.id.tab_title)
    TabLayout tab;
    @Bind(R.id.mmcoin_viewpager)
    ViewPager mVP;
    /**
     * Set only when the host activity is a MyWealthActivity and null otherwise; the exchange
     * success handler calls getMemberInfo on it.
     */
    private MyWealthActivity myWealthActivity;
    @Bind(R.id.text_mmcoin_num)
    TextView text_mmcoin_num;
    @Bind(R.id.btn_exchange)
    Button btn_exchange;
    private TextView txt_rate;
    private TextView txt_can_exchange_num;
    private EditText edt_exchange_num;
    private TextView txt_can_get_num;
    private Button btn_exchange_sure;
    private Button btn_exchange_cancle;
    private WealthMMCoinIncomeFragment mWealthMMCoinIncomeFragment;
    private WealthMMCoinOutFragment mWealthMMCoinOutFragment;
    /**
     * Held across onCreateView calls and handed back to getOrInflateView, so a later call can
     * return the same root with its pager.
     */
    View rootView;
    private SuperSoundPageAdapter adapterPage;
    /**
     * The latest exchange dialog, kept so the exchange reply handler can dismiss it; null until
     * the first dialog is built.
     */
    private AlertDialog exchangeDialog = null;
    /**
     * Income page first, then spending, in the same order as listTitles; filled once and reused by
     * every adapter that bindFragment creates.
     */
    private List<Fragment> listFragments = new ArrayList<>();
    private List<String> listTitles = new ArrayList<>();
    @Bind(R.id.img_wenhao)
    Button img_wenhao;
    /**
     * Notice text from the balance reply, passed to ShopWebActivity when img_wenhao is clicked;
     * null until that reply has arrived.
     */
    private String rule;
    /**
     * Two decimals and no grouping: 1234.5 shows as "1234.50" and 0.5 as "0.50".
     */
    DecimalFormat df = new DecimalFormat("##0.00");

    {
        pageClassName = "WealthMMCoinFragment";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null && activity instanceof MyWealthActivity) {
            myWealthActivity = (MyWealthActivity) activity;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_wealth_mmcoin, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        // The cached root view keeps its pager: build it once. Shown again, the fragment has a new
        // child manager, so the pager gets a new adapter over the same pages.
        if (adapterPage == null)
            initViewPage();
        else
            bindFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pages leave the pager while this child manager still runs.
        mVP.setAdapter(null);
    }

    /**
     * Uses getChildFragmentManager so the pages belong to this fragment. setupWithViewPager links
     * tab selection with pager swipes, and the pager starts on the income page.
     */
    private void bindFragment() {
        adapterPage = new SuperSoundPageAdapter(getChildFragmentManager(), listFragments, listTitles);
        mVP.setAdapter(adapterPage);
        tab.setupWithViewPager(mVP);
        mVP.setCurrentItem(0);
    }

    /**
     * Balance reply: the first data entry supplies both the coin count, formatted by df, and the
     * notice stored in rule. A non-success code leaves the shown balance and rule unchanged.
     */
    private void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> dataType) {
                RemainMMCoinRes response = (RemainMMCoinRes) obj;
                if (response.getCode() == NetResponseType.SUCCESS) {
                    double mmcoin = response.getData().get(0).getMmcoin();
                    text_mmcoin_num.setText(df.format(mmcoin));
                    rule = response.getData().get(0).getNotice();
                }
            }
        }.dataSeparate(getActivity(), event);
    }


    /**
     * 兑换鱼的结果数据
     *
     * @param event
     */
    private void handleExchangeMMCoinData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> dataType) {
                CommonResponse response = (CommonResponse) obj;
                // Success runs in order: the dialog closes, a new balance is requested (its reply
                // reaches handleData), the spending page reloads from page 0, and the host
                // refetches member data. Any other code only shows the server's message and leaves
                // the dialog open.
                if (response.getCode() == NetResponseType.SUCCESS) {
                    if (exchangeDialog != null) {
                        exchangeDialog.dismiss();
                    }
                    /**
                     * 更新猫盟币数量
                     */
                    ApiClient.getInstance(getContext()).getRemainMmCoin(WealthMMCoinFragment.class);
                    /**
                     * 更新支出
                     */
                    mWealthMMCoinOutFragment.onRefresh();
                    /**
                     * 更新用户数据
                     */
                    myWealthActivity.getMemberInfo();
                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }
        }.dataSeparate(getActivity(), event);
    }


    /**
     * 购买猫粮情况
     *
     * @param event
     */
    private void handleGetExchangeInfo(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> dataType) {
                ExchangeRes response = (ExchangeRes) obj;
                if (response.getCode() == NetResponseType.SUCCESS) {
                    ExchangeBean exchangeBean = response.getData().get(0);
                    showExchangeDialog(exchangeBean);
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * The order here fixes the page order: index 0 is income and index 1 is spending, matching the
     * titles added in initTab.
     */
    private void initFragment() {
        mWealthMMCoinIncomeFragment = new WealthMMCoinIncomeFragment();
        mWealthMMCoinOutFragment = new WealthMMCoinOutFragment();

        listFragments.add(mWealthMMCoinIncomeFragment);
        listFragments.add(mWealthMMCoinOutFragment);
    }

    /**
     * The titles go into listTitles for the adapter as well as onto the tab bar; both lists must
     * be filled before bindFragment runs.
     */
    private void initTab() {
        listTitles.add("猫盟币收入");
        listTitles.add("猫盟币支出");
        tab.setTabMode(TabLayout.MODE_FIXED);//设置tab是否可以滑动，fixed不可以，scrollable可以
        tab.addTab(tab.newTab().setText(listTitles.get(0)));
        tab.addTab(tab.newTab().setText(listTitles.get(1)));
    }

    /**
     * Runs only on the first view creation. The balance request goes out first, then the page and
     * title lists are filled before bindFragment builds an adapter over them.
     */
    private void initViewPage() {
        ApiClient.getInstance(getContext()).getRemainMmCoin(WealthMMCoinFragment.class);
        initFragment();
        initTab();
        bindFragment();
        img_wenhao.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ShopWebActivity.gotoShopWebActivity(getActivity(), rule, "");
            }
        });
        btn_exchange.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only fetches the exchange terms; the dialog opens when the ExchangeRes reply
                // reaches handleGetExchangeInfo.
                ApiClient.getInstance(getContext()).getExchangeNum(WealthMMCoinFragment.class);
            }
        });
    }

    private void showExchangeDialog(ExchangeBean exchangeBean) {


        // Each call builds a new dialog and replaces the field. show() comes before setContentView
        // because an AlertDialog installs its own content when first shown, which would overwrite
        // a layout set earlier.
        exchangeDialog = new AlertDialog.Builder(getActivity()).create();
        exchangeDialog.setCanceledOnTouchOutside(true);
        exchangeDialog.show();
        Window dialogWindow = exchangeDialog.getWindow();
        dialogWindow.setContentView(R.layout.dialog_exchange_fish);
        /*
         * 获取窗口属性
         */
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Full screen width, content height, keyboard open on show, and the screen behind dimmed
        // by half. Assigning flags replaces the window's other flags with FLAG_DIM_BEHIND alone.
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
        p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = (float) 0.5;
        dialogWindow.setAttributes(p);
        txt_rate = (TextView) dialogWindow.findViewById(R.id.txt_rate);
        txt_can_exchange_num = (TextView) dialogWindow.findViewById(R.id.txt_can_exchange_num);
        edt_exchange_num = (EditText) dialogWindow.findViewById(R.id.edt_exchange_num);
        txt_can_get_num = (TextView) dialogWindow.findViewById(R.id.txt_can_get_num);
        btn_exchange_sure = (Button) dialogWindow.findViewById(R.id.btn_exchange_sure);
        txt_rate.setText("购买比例：1猫盟币=" + WeightFormat.formatWeight(((double) exchangeBean.getRate())));
        // The most the user can take is num divided by rate: num 100 with rate 4 gives 25. The
        // same quotient and the rate go to WeightInputWatcher together with txt_can_get_num, which
        // starts at 0kg.
        txt_can_exchange_num.setText(": " + exchangeBean.getNum() / exchangeBean.getRate() + "kg");
        txt_can_get_num.setText("可获得0kg");
        edt_exchange_num.addTextChangedListener(new WeightInputWatcher(edt_exchange_num, exchangeBean.getNum() / exchangeBean.getRate(),
                txt_can_get_num, exchangeBean.getRate()));
        btn_exchange_sure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only an empty field or exactly "0" is refused; text such as "00" passes and is
                // sent as typed. The reply comes back as a CommonResponse.
                if (edt_exchange_num.getText().toString() == null || "".equals(edt_exchange_num.getText().toString()) || "0".equals(edt_exchange_num.getText().toString())) {
                    ToastUtils.showLong("请输入使用猫盟币数量");
                    return;
                }
                ApiClient.getInstance(getContext()).useMmCoin(getActivity(), WealthMMCoinFragment.class, edt_exchange_num.getText().toString());
            }
        });
        btn_exchange_cancle = (Button) dialogWindow.findViewById(R.id.btn_exchange_cancle);
        btn_exchange_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchangeDialog.dismiss();
            }
        });
    }


    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(this.getClass());
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        if (event.getResponseType() == null) {
            return;
        }
        // All three requests are tagged with this class, so the bean class alone picks the
        // handler; events tagged for other classes are ignored here.
        if (event.getUIClass() == WealthMMCoinFragment.class) {
            if (event.getBeanClass() == RemainMMCoinRes.class) {
                handleData(event);
            } else if (event.getBeanClass() == ExchangeRes.class) {
                handleGetExchangeInfo(event);
            } else if (event.getBeanClass() == CommonResponse.class) {
                handleExchangeMMCoinData(event);
            }
        }
    }


}
