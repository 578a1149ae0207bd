/*
 * Shows the user's wealth screen with an MMCoin tab and a gold coin tab, switching between them by
 * replacing the fragment in one content frame. onCreate requests member info, sets up the toolbar
 * and then opens the gold coin tab. The member info reply arrives through onEventMainThread and is
 * stored in the public static myGold and myCatFood strings. These stay empty until the first
 * successful reply. The title colours mark the selected tab: white for the active one and grey for
 * the other.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.MemberInfo;
import com.pelletia.maomeng.domain.response.MemberInfoRes;
import com.pelletia.maomeng.ui.view.fragment.WealthGoldCoinFragment;
import com.pelletia.maomeng.ui.view.fragment.WealthMMCoinFragment;

/**
 * 我的财富
 */
public class MyWealthActivity extends BaseActivity {
    /**
     * These public statics can be read from other classes. They start empty and keep the last
     * values received, even after this activity ends.
     */
    public static String myGold = "";
    public static String myCatFood = "";

    /**
     * Both fragments are created once in initFragment and reused, so switching tabs swaps the same
     * instances rather than building new ones.
     */
    private WealthMMCoinFragment wealthMMCoinFragment;
    private WealthGoldCoinFragment wealthGoldCoinFragment;
    FragmentManager fm;


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.text_title_mmcoin)
    TextView text_title_mmcoin;
    @Bind(R.id.text_title_goldcoin)
    TextView text_title_goldcoin;
    @Bind(R.id.frame_wealth_content)
    FrameLayout frame_wealth_content;

    private MemberInfoRes memberInfoRes = new MemberInfoRes();
    private MemberInfo memberInfo;

    public MyWealthActivity() {
        super.pageName = ("猫粮(我的财富)");
    }

    public static void gotoMyWealthActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyWealthActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wealth);
        ButterKnife.bind(this);
        // The member request is only sent here and its reply comes back later, so the statics may
        // still be empty when the first tab is shown.
        getMemberInfo();
        initToolbar();
        initFragment();
    }

    /**
     * fm must be set before ToGoldCoinFragment runs, because that method begins its transaction
     * from fm. Gold coins are the default tab.
     */
    private void initFragment() {
        wealthMMCoinFragment = new WealthMMCoinFragment();
        wealthGoldCoinFragment = new WealthGoldCoinFragment();
        fm = getSupportFragmentManager();
        ToGoldCoinFragment();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Also wired up by the binder's debounced listeners. The view id decides which tab is shown.
     */
    @OnClick({R.id.text_title_mmcoin, R.id.text_title_goldcoin})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.text_title_mmcoin:
                ToMMCoinFragment();
                break;

            case R.id.text_title_goldcoin:
                ToGoldCoinFragment();
                break;
        }

    }

    /**
     * Colours the gold coin title white and the other title grey. It then replaces whatever is in
     * the content frame with the gold coin fragment.
     */
    private void ToGoldCoinFragment() {
        text_title_mmcoin.setTextColor(getResources().getColor(R.color.unselect_grey));
        text_title_goldcoin.setTextColor(getResources().getColor(R.color.white));
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.frame_wealth_content, wealthGoldCoinFragment);
        // commit can throw, for example IllegalStateException when it is called after the
        // activity's state has been saved. The exception is logged and the tab change is dropped.
        try {
            transaction.commit();
        } catch (Exception e) {
            LogUtils.logException(e);
        }

    }

    /**
     * Mirrors ToGoldCoinFragment for the MMCoin tab, with the colours swapped.
     */
    private void ToMMCoinFragment() {
        text_title_mmcoin.setTextColor(getResources().getColor(R.color.white));
        text_title_goldcoin.setTextColor(getResources().getColor(R.color.unselect_grey));
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.frame_wealth_content, wealthMMCoinFragment);
        try {
            transaction.commit();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }


    @Override
    public void onEventMainThread(NetEvent event) {

        if (event.getResponseType() != null) {
            if (event.getBeanClass() == MemberInfoRes.class) {
                handleMimeInfo(event);
            }

        }
    }

    public void getMemberInfo() {
        ApiClient.getInstance(this).getMemberIndex(this, MyWealthActivity.class);
    }

    /**
     * On success, the first data entry is taken as the member, and its getUserCat and getUserGold
     * values go into myCatFood and myGold. Otherwise the server message is shown as a toast.
     */
    public void handleMimeInfo(NetEvent event) {
        new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> clazz) {
                memberInfoRes = (MemberInfoRes) result;
                if (memberInfoRes.getCode() == NetResponseType.SUCCESS) {
                    memberInfo = memberInfoRes.getData().get(0);
                    myCatFood = memberInfo.getUserCat();
                    myGold = memberInfo.getUserGold();

                } else {
                    ToastUtils.showLong(memberInfoRes.getMessage());
                }
            }

        }.dataSeparate(this, event);

    }


    @Override
    public void onPause() {
        super.onPause();
        // Page end and pause are reported under this class's name, paired with the start and
        // resume calls in onResume.
        MobclickAgent.onPageEnd("MyWealthActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyWealthActivity");
        MobclickAgent.onResume(this);
    }
}
