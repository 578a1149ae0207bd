/*
 * First-run introduction built as a pager of three inflated pages with two exits. Both the skip
 * label and a tap anywhere on the last page store isFirstOpen as false, open the home screen and
 * finish. onCreate binds the views, init builds the page views and the adapter, and then the page
 * listener is attached. onResume and onPause report page start, page end and session timing to the
 * Umeng analytics agent.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavio.base.utils.PrefsUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @Bind(R.id.pager)
    ViewPager mViewPager;
    @Bind(R.id.text_guide_skip)
    TextView text_guide_skip;

    public GuideActivity(){
        this.pageName="引导页";
    }

    public static void gotoGuideActivity(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, GuideActivity.class);
        context.startActivity(intent);
    }

    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * The adapter reads this field on every call rather than capturing a copy, so it sees the list
     * that initItemViews assigns.
     */
    List<View> viewList = new ArrayList<>();
    private void init() {
        //初始化viewPager
        initItemViews();
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // The key object is the Integer position returned by instantiateItem, so a page
                // matches when it is the view stored at that index; key 2 matches viewList.get(2),
                // the page4 view.
                return arg0 == viewList.get((Integer) arg1);
            }
            @Override
            public int getCount() {
                return viewList.size();
            }
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are removed by position, which lines up with the keys handed out in
                // instantiateItem.
                container.removeView(viewList.get(position));
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page's position serves as its key object
                container.addView(viewList.get(position));
                return position;
            }
        };
        mViewPager.setAdapter(adapter);
    }

    private void initItemViews() {
        // Page order is the order added here: the page1 layout at index 0, page2 at 1 and page4 at
        // 2, which is also the last page.
        viewList = new ArrayList<>();
        LayoutInflater inflater = this.getLayoutInflater();
        View view1 = inflater.inflate(R.layout.page1, null);
        View view2 = inflater.inflate(R.layout.page2, null);
        View view4 = inflater.inflate(R.layout.page4, null);
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view4);

        // The whole last page acts as a button that finishes the guide.
        view4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before navigating. The skip path uses the same key, so both
                // exits must stay in step.
                PrefsUtils.putBoolean(GuideActivity.this, "isFirstOpen", false);
                HomeActivity.gotoHomeActivity(GuideActivity.this);
                finish();
            }
        });
    }

    @OnClick(R.id.text_guide_skip)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.text_guide_skip:
                PrefsUtils.putBoolean(GuideActivity.this, "isFirstOpen", false);
                HomeActivity.gotoHomeActivity(this);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        init();
        // The listener is attached only after init has given the pager its adapter.
        mViewPager.setOnPageChangeListener(listener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page end is reported before the session pause, mirroring onResume, which starts the
        // session before the page.
        MobclickAgent.onPageEnd("GuideActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GuideActivity");
        MobclickAgent.onResume(this);
    }
}
