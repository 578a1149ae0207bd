/*
 * Hosts either a message list or a follow list under a tab bar over a pager, chosen by the
 * showMessage flag. The launcher stores the flag both in a static field and in the intent.
 * onCreate reads the intent extra, falling back to the static value, and builds a one-entry titles
 * array, so the pager has exactly one page. initViewData turns titles into tabs, attaches
 * MyPagerAdapter, and keeps tab bar and pager in step through two listeners that canScroll gates.
 * text_bianji and txt_del are public static views, and text_bianji is shown only when hasData and
 * showMessage are both true.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.TabEntity;
import com.pelletia.maomeng.ui.adpter.ContextFragmentPagerAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.fragment.FriendsFragment;
import com.pelletia.maomeng.ui.view.fragment.MessagesFragment;
import com.pelletia.maomeng.ui.weidgt.CustomViewPager;

import java.util.ArrayList;

public class FriendAndMessageActivity extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.ctb)
    com.flyco.tablayout.CommonTabLayout mCtb;
    @Bind(R.id.viewpager)
    CustomViewPager mVP;
    private MessagesFragment messagesFragment;
    /**
     * When false, tapping a tab snaps the bar back to tab 0, and page changes no longer update the
     * tabs or text_bianji.
     */
    public boolean canScroll = true;
    private String[] titles;
    /**
     * Static, so it is shared by every instance, and the last launcher call decides its value.
     */
    private static boolean showMessage;
    public static TextView text_bianji;
    /**
     * Read in initViewData and onPageSelected to decide whether text_bianji shows. Nothing in this
     * class sets it.
     */
    public static boolean hasData = false;
    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();

    /**
     * Indexed by tab position, so each icon array needs at least titles.length entries; it has
     * two.
     */
    private int[] iconUnselectIds = {
            R.drawable.ic_empty_page, R.drawable.ic_empty_page,
    };
    private int[] iconSelectIds = {
            R.drawable.ic_empty_page, R.drawable.ic_empty_page,
    };

    public static void gotoFriendAndMessageActivity(
            Context activityContext, boolean show) {
        showMessage = show;
        Intent intent = new Intent();
        intent.setClass(activityContext, FriendAndMessageActivity.class);
        intent.putExtra("showMessage", show);
        activityContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_and_message);
        ButterKnife.bind(this);
        // Looked up with findViewById instead of being bound. Because the field is static, it
        // points at the view of the most recently created instance.
        text_bianji = (TextView) findViewById(R.id.text_bianji);
        txt_del = (TextView) findViewById(R.id.txt_del);
        // The intent extra wins. The static value set by the launcher is used only when the intent
        // lacks the key.
        showMessage = getIntent().getBooleanExtra("showMessage", showMessage);
        if (showMessage) {
            titles = new String[]{"消息"};
        } else {
            titles = new String[]{"关注"};
        }
        initViewData();
    }

    private void initViewData() {
        // A titles array longer than two would index past the icon arrays.
        for (int i = 0; i < titles.length; i++) {
            tabs.add(new TabEntity(titles[i], iconSelectIds[i],
                    iconUnselectIds[i]));
        }

        mVP.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mCtb.setTabData(tabs);
        mCtb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (canScroll) {
                    mVP.setCurrentItem(position);
                } else
                    mCtb.setCurrentTab(0);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (canScroll) {
                    mCtb.setCurrentTab(position);
                    // Page 0 shows text_bianji only when hasData and showMessage are both true;
                    // page 1 always hides it.
                    switch (position) {
                        case 0:
                            if (hasData && showMessage) {
                                text_bianji.setVisibility(View.VISIBLE);
                            } else {
                                text_bianji.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            text_bianji.setVisibility(View.GONE);
                            break;
                    }
                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mVP.setCurrentItem(0);


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This only ever makes text_bianji visible. When the condition is false, the view keeps
        // whatever visibility the layout gave it.
        if (hasData && showMessage) {
            text_bianji.setVisibility(View.VISIBLE);
        }

    }

    public static TextView txt_del;


    /**
     * The constructor ignores its fm argument and always passes the activity's support fragment
     * manager.
     */
    private class MyPagerAdapter extends ContextFragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(FriendAndMessageActivity.this.getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {

            BaseFragment fragment = null;

            // With showMessage set, page 0 is the message list and the instance is kept in
            // messagesFragment. Otherwise page 0 is the follow list.
            switch (position) {
                case 0:
                    if (showMessage) {
                        fragment = new MessagesFragment();
                        messagesFragment= (MessagesFragment) fragment;
                    } else {
                        fragment = new FriendsFragment();
                    }
                    break;

                case 1:
                    fragment = new FriendsFragment();
                    break;
            }
            // Records each new fragment in mPages under its position.
            mPages.put(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The page title uses the same titles array that drives getCount.
            return titles[position];
        }
    }
}
