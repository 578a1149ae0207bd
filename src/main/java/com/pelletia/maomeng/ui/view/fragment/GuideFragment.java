/*
 * Shows a three-page swipe guide and then leaves for the login screen. onViewCreated binds the
 * views, gives the indicator a count of three, builds the pager, attaches the page listener and
 * stores isFirstOpen as false. The pages are inflated views kept in viewList, and the adapter uses
 * their positions as keys. The user leaves by tapping the skip text or the third page, and both
 * routes go through finish().
 */
package com.pelletia.maomeng.ui.view.fragment;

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

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.PrefsUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.weidgt.CustomIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面
 *
 */
public class GuideFragment extends BaseFragment {

    private View rootView;

    @Bind(R.id.indicator)
    CustomIndicator mIndicator;

    @Bind(R.id.pager)
    ViewPager mViewPager;

    List<View> viewList = new ArrayList<>();

    @Bind(R.id.text_guide_skip)
    TextView text_guide_skip;

    /**
     * Shared exit for the skip text and the last page: it opens the login screen and then finishes
     * the host activity, so pressing back does not return to the guide.
     */
    private void finish() {
        LoginActivity.gotoLoginActivity(getActivity());
        getActivity().finish();
    }

    private void init() {
        initItemViews();
        PagerAdapter adapter = new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The keys are the Integer positions returned by instantiateItem; for example,
                // page 1 adds view2 and returns 1, and here viewList.get(1) == view2 matches them.
                return view == viewList.get((Integer) object);
            }

            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewList.get(position));
                // The position itself is the key object, so isViewFromObject and destroyItem can
                // both find the view through viewList.
                return position;
            }

        };
        mViewPager.setAdapter(adapter);
    }

    private void initItemViews() {

        // Assigning a new list means a second call replaces the three pages instead of adding
        // three more.
        viewList = new ArrayList<>();
        LayoutInflater ml = getActivity().getLayoutInflater();
        View view1 = ml.inflate(R.layout.page1, null);
        View view2 = ml.inflate(R.layout.page2, null);
        View view3 = ml.inflate(R.layout.page3, null);

        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);

        // Only the third page responds to a tap; the first two are left to swiping.
        view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            mIndicator.setCurrentPosition(position);
            // Position 2 is the third and last page, where the indicator is hidden; swiping back
            // to page 0 or 1 shows it again.
            if (position == 2) {
                mIndicator.setVisibility(View.GONE);
            } else {
                mIndicator.setVisibility(View.VISIBLE);

            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };



    @OnClick({R.id.text_guide_skip})
    public void click(View view) {
        // Only the skip text is handled here; any other id falls through to the empty default.
        switch (view.getId()) {
            case R.id.text_guide_skip:
                //记录是第一次启动，后面就是第二次了
                PrefsUtils.putBoolean(getActivity(), "isFirstOpen", false);
                finish();
                break;

            default:
                break;
        }

    }

    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        // Hands this fragment's own class to the base class through the holder.
        classHolder.setClazz(this.getClass());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The earlier rootView is passed in and the result is stored back, so the same field
        // carries the view from one call to the next.
        rootView = AndroidUtils.getOrInflateView(rootView, inflater,
                R.layout.activity_guide, this);

        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);

        // The count of three matches the three pages that initItemViews builds.
        mIndicator.setCount(3);
        init();

        // The listener is attached after the adapter has been set. The isFirstOpen flag is written
        // below when the view is created, so it is already false whichever way the user leaves.
        mViewPager.setOnPageChangeListener(listener);


        //记录是第一次启动，后面就是第二次了
        PrefsUtils.putBoolean(getActivity(), "isFirstOpen", false);

    }

}
