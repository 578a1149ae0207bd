/*
 * Hosts three fragments under a tab bar and a pager. onCreate sets the layout, makes the back
 * arrow finish the page, and hands the tab layout, pager, titles and fragment list to
 * TabPagerHelper.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.fragment.ActionAttendFragment;
import com.pelletia.maomeng.ui.view.fragment.ActionCreatedFragment;
import com.pelletia.maomeng.ui.view.fragment.ActionQuizFragment;
import com.pelletia.maomeng.ui.weidgt.CustomViewPager;
import com.pelletia.maomeng.utils.TabPagerHelper;

import java.util.Arrays;

/**
 * 历史活动：我参加的、我发起的、竞猜
 */
public class HistoryActionActivity extends BaseActivity {
    /**
     * Titles line up by position with the fragment list in onCreate, so the two must change
     * together in the same order.
     */
    private final String[] titles = {"我参加的", "我发起的", "竞猜"};

    public HistoryActionActivity() {
        this.pageName = "历史活动";
    }

    /**
     * Starts the page from any Context, with nothing put in the intent.
     */
    public static void gotoHistoryActionActivity(Context context) {
        context.startActivity(new Intent(context, HistoryActionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_action);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // New fragment instances are built on every onCreate, including after recreation.
        new TabPagerHelper().setupTabs(this, titles, (CommonTabLayout) findViewById(R.id.ctb), (CustomViewPager) findViewById(R.id.viewpager),
                Arrays.<Fragment>asList(new ActionAttendFragment(), new ActionCreatedFragment(), new ActionQuizFragment()), 0);
    }
}
