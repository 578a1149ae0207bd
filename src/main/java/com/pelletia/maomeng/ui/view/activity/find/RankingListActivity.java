/*
 * Shows a ranking screen with three tabbed fragments for day, week and month, each set up from
 * three shared settings: foodType, isAudience and before. onCreate binds the views, sets up the
 * toolbar and calls initViewPage, which rebuilds the fragments, the tab titles and the pager
 * adapter from those settings. The popup callbacks change foodType and isAudience, and a tap on
 * text_sifting switches before between "N" and "Y". Each change calls initViewPage again, so the
 * pages always match the current settings.
 */
package com.pelletia.maomeng.ui.view.activity.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.adpter.SuperSoundPageAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.fragment.CatFoodRankFragment;
import com.pelletia.maomeng.ui.weidgt.RankChoosePop;

import java.util.ArrayList;
import java.util.List;

public class RankingListActivity extends BaseActivity {

    @Bind(R.id.tab_title)
    TabLayout tab;
    @Bind(R.id.viewpage)
    ViewPager viewpage;
    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.text_sifting)
    TextView text_sifting;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_jiantou)
    ImageView img_jiantou;

    private SuperSoundPageAdapter adapterPage;
    /**
     * Both lists are cleared and refilled on each initViewPage, and their indices line up, so
     * fragment 0 (day) gets title 0.
     */
    private List<Fragment> listFragments = new ArrayList<>();
    private List<String> listTitles = new ArrayList<>();

    /**
     * These defaults, "G" with isAudience false, match the state onFishIncomClick sets, and "N"
     * picks the first title set in initTab.
     */
    private String foodType = "G";
    private boolean isAudience = false;
    private String before = "N";
    private RankChoosePop pop;

    public static void gotoRankingListActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RankingListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list);
        ButterKnife.bind(this);
        initToolbar();
        initViewPage();
        // The popup is built after binding because it takes img_jiantou, which is null until
        // ButterKnife.bind runs.
        pop = new RankChoosePop(this, RankChooseClickListener, img_jiantou);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // Hides the action bar's own title so text_title, which the popup callbacks set, is the
        // heading shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViewPage() {
        // Order matters: the fragments and titles must be filled before bindFragment hands both
        // lists to the adapter.
        initFragment();
        initTab();
        bindFragment();
    }

    private void bindFragment() {
        adapterPage = new SuperSoundPageAdapter(getSupportFragmentManager(), listFragments, listTitles);
        viewpage.setAdapter(adapterPage);
        // setupWithViewPager makes the tab layout take its tabs from the adapter's page titles.
        tab.setupWithViewPager(viewpage);
    }

    private void initFragment() {
        listFragments.clear();
        CatFoodRankFragment day=new CatFoodRankFragment();
        CatFoodRankFragment week=new CatFoodRankFragment();
        CatFoodRankFragment month=new CatFoodRankFragment();
        // All three fragments get the same foodType, isAudience and before; only the second
        // argument, "day", "week" or "month", differs.
        day.setData(foodType, "day", isAudience, before);
        week.setData(foodType, "week", isAudience, before);
        month.setData(foodType, "month", isAudience, before);
        listFragments.add(day);
        listFragments.add(week);
        listFragments.add(month);
    }

    private void initTab() {
        listTitles.clear();
        // Any value of before other than "N" picks the second title set; click only ever sets "N"
        // or "Y".
        if ("N".equals(before)) {
            listTitles.add("日榜");
            listTitles.add("周榜");
            listTitles.add("月榜");
        }else {
            listTitles.add("昨日榜");
            listTitles.add("上周榜");
            listTitles.add("上月榜");
        }

        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.addTab(tab.newTab().setText(listTitles.get(0)));
    }

//    在热榜标题下做选择修改视图
    RankChoosePop.RankChooseClickistener RankChooseClickListener = new RankChoosePop.RankChooseClickistener() {

        @Override
        public void onCatfoodIncomClick() {
            // Each callback sets foodType and isAudience as a pair: "C" for the two catfood
            // options, "G" for the two fish options, with isAudience true only for the contribute
            // options.
            foodType = "C";
            isAudience = false;
            text_title.setText("猫粮收入榜");
            // Rebuilds all three fragments with the new pair and keeps the current value of
            // before.
            initViewPage();
        }

        @Override
        public void onCatfoodContribute() {
            foodType = "C";
            isAudience = true;
            text_title.setText("猫粮贡献榜");
            initViewPage();
        }

        @Override
        public void onFishIncomClick() {
            foodType = "G";
            isAudience = false;
            text_title.setText("小鱼收入榜");
            initViewPage();
        }

        @Override
        public void onFishContributeClick() {
            foodType = "G";
            isAudience = true;
            text_title.setText("小鱼贡献榜");
            initViewPage();
        }
    };

    @OnClick({R.id.toolbar, R.id.text_title, R.id.img_jiantou, R.id.text_sifting})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.toolbar:
                pop.dismiss();
                break;
            case R.id.text_title:
                pop.show(toolbar, img_jiantou);
                // The popup gets the current foodType and isAudience so its state matches the page
                // on screen.
                pop.setChooseClour(foodType, isAudience);
                break;
            case R.id.img_jiantou:
                pop.show(toolbar, img_jiantou);
                pop.setChooseClour(foodType, isAudience);
                break;
            case R.id.text_sifting:
                // Example: starting from "N", a tap sets "Y", changes the toggle label and
                // rebuilds the pages with the second title set; a second tap goes back to "N". A
                // value other than "N" or "Y" would skip both branches.
                if ("N".equals(before)) {
                    before = "Y";
                    text_sifting.setText("本期");
                    initViewPage();
                }else if ("Y".equals(before)) {
                    before = "N";
                    text_sifting.setText("上期");
                    initViewPage();
                }
                // The popup is dismissed on every toggle tap, whether or not a branch ran.
                pop.dismiss();
                break;

            default:
                break;
        }
    }
}
