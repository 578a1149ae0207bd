/*
 * Hosts three gift-record pages under a tab bar: today's received gifts, today's contributions and
 * this month's contributions. The static goto methods start the activity and then store the anchor
 * id and gift count in static fields. initData copies those fields into each fragment's arguments
 * when onCreate runs. The three fragments are added in the same order as titles, so index i of the
 * list sits under titles[i].
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.fragment.GiftDonateBoardFragment;
import com.pelletia.maomeng.ui.view.fragment.TodayGiftRecordFragment;
import com.pelletia.maomeng.ui.weidgt.CustomViewPager;
import com.pelletia.maomeng.utils.ScreenUtils2;
import com.pelletia.maomeng.utils.TabPagerHelper;

import java.util.ArrayList;
import java.util.List;

public class GiftRecordActivity extends BaseActivity {

    @Bind(R.id.ctb)
    CommonTabLayout tab;
    private String[] titles = {"今日收获", "今日贡献", "本月贡献"};
    private List<Fragment> listFragment = new ArrayList<>();

    /**
     * Shared by every instance and overwritten by each goto call, so the pages always reflect the
     * most recent launch.
     */
    public static String mAnchorid;
    public static String mGiftsNum;
    public static Activity from;

    @Bind(R.id.pager_gift)
    CustomViewPager mCustomViewPager;

    public static void gotoGiftRecordActivity(Activity activity, String anchorId , String giftsNum) {
        Intent intent = new Intent();
        intent.setClass(activity, GiftRecordActivity.class);
        // Storing the values after startActivity still works because the new activity's onCreate
        // cannot run until this main-thread call returns.
        activity.startActivity(intent);
        mAnchorid = anchorId;
        mGiftsNum = giftsNum;
    }

    public static void gotoGiftRecordActivityForResult(Activity activity, String anchorId , String giftsNum , Activity from) {
        GiftRecordActivity.from = from;
        Intent intent = new Intent();
        intent.setClass(activity, GiftRecordActivity.class);
        // The caller's onActivityResult must match request code 1 to see this activity's result.
        activity.startActivityForResult(intent,1);
        mAnchorid = anchorId;
        mGiftsNum = giftsNum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_record);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {

        ScreenUtils2.initDisplayMetrics(this);

        TodayGiftRecordFragment todayGiftRecordFragment = new TodayGiftRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("giftsNum" , mGiftsNum);
        bundle.putString("anchorId" , mAnchorid);
        todayGiftRecordFragment.setArguments(bundle);
        listFragment.add(todayGiftRecordFragment);

        GiftDonateBoardFragment dayGiftStatisticsFragment = new GiftDonateBoardFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("anchorId" , mAnchorid);
        // The two board fragments differ only in the filter value, day or month.
        bundle2.putString("filter" , "day");
        dayGiftStatisticsFragment.setArguments(bundle2);
        listFragment.add(dayGiftStatisticsFragment);

        GiftDonateBoardFragment monthGiftStatisticsFragment = new GiftDonateBoardFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("anchorId" , mAnchorid);
        bundle3.putString("filter" , "month");
        monthGiftStatisticsFragment.setArguments(bundle3);
        listFragment.add(monthGiftStatisticsFragment);

        TabPagerHelper tabPagerHelper = new TabPagerHelper();
        // Binds the titles, tab bar, pager and fragment list together; titles and listFragment
        // must keep the same length and order.
        tabPagerHelper.setupTabs(this, titles, tab, mCustomViewPager, listFragment, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1:
                // A child started with request code 1 that returns RESULT_OK makes this activity
                // report RESULT_OK to its own caller, so the success passes up the chain.
                if(resultCode == RESULT_OK){
                    this.setResult(RESULT_OK);
                }
                break;
        }
    }

    @OnClick(R.id.img_back)
    public void onClick(View view) {
        // Only img_back is bound to this handler, and it closes the activity.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }
}
