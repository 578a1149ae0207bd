/*
 * Shows an auto-advancing banner carousel: a ViewPager fed by BannerPagerAdapter, plus a row of
 * dot indicators that track the selected page. renderView stops autoplay, rebuilds the dots, hands
 * the nodes to the adapter and restarts autoplay. Autoplay runs on a single-thread scheduled
 * executor whose task posts a message to a Handler, and the Handler advances the pager by one page
 * on its own thread. The isScrolling flag, kept by the page-change listener while the user drags,
 * makes the task skip that step. Page clicks and drag start and stop are forwarded to
 * OnBannerViewActionListener.
 */
package com.evlavio.base.modularity.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evlavio.base.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BannerView extends FrameLayout implements BannerPagerAdapter.OnClickBannerListener {

    private ViewPager mBannerViewPager;
    private LinearLayout mLinearLayout;
    private List<View> dotViewsList;
    private OnBannerViewActionListener mOnBannerViewActionListener;
    private BannerPagerAdapter mBannerPagerAdapter;

    private ScheduledExecutorService scheduledExecutorService;
    /**
     * The no-argument Handler binds to the Looper of the thread constructing the view, so page
     * changes requested from the executor thread run there instead.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Adding one keeps moving forward indefinitely because the adapter reports
            // Integer.MAX_VALUE pages while it has items.
            mBannerViewPager.setCurrentItem(mBannerViewPager.getCurrentItem() + 1);
        }

    };
    private int mTouchSlop;
    private boolean isScrolling = false;
    private Context mContext;
    /**
     * Items list used to build the current dots, set in resetDotView.
     */
    private List<BannerNode> resetNodes;

    public BannerView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    /**
     * Scales the banner's height-to-width ratio to the screen width, e.g. height 300 and width 750
     * with a screen width value of 1080 gives 432. A width of zero or less leaves the height as
     * given, and a result of zero or less falls back to the default dimension.
     */
    private void calculateLayout(Banner topBanner) {
        int height = topBanner.height;
        int width = topBanner.width;
        int bannerHeight;
        if(width <= 0){
            width = ScreenUtils.getScreenW();//内容不带宽时
        }

        int viewHeight = (int)((float)height / (float)width * ScreenUtils.getScreenW());
        if(viewHeight <= 0){
            viewHeight = getResources().getDimensionPixelSize(R.dimen.banner_default_height);
        }
        bannerHeight = viewHeight;

        LayoutParams viewPagerParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, bannerHeight);
        mBannerViewPager.setLayoutParams(viewPagerParams);
    }

    private void initView() {

        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        // With attachToRoot true the layout's children join this FrameLayout, and the returned
        // view is this view itself.
        View rooView = mLayoutInflater.inflate(R.layout.widget_banner_viewpager, this, true);

        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        mBannerViewPager = (ViewPager) rooView.findViewById(R.id.widget_banner_item_viewpager);
        mLinearLayout = (LinearLayout) rooView.findViewById(R.id.widget_banner_viewpager_dot_list);
        mBannerPagerAdapter = new BannerPagerAdapter(mContext, this);
        mBannerViewPager.setAdapter(mBannerPagerAdapter);

        dotViewsList = new ArrayList<View>();
        mBannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Maps the endless page index onto a dot, e.g. with 5 dots, position 12 highlights
                // dot 2.
                int index = position % dotViewsList.size();
                int size = dotViewsList.size();
                for (int i = 0; i < size; i++) {
                    if (i == index) {
                        dotViewsList.get(i).setBackgroundResource(
                                R.drawable.dot_item_current);
                    } else {
                        dotViewsList.get(i).setBackgroundResource(R.drawable.dot_item);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any state other than dragging, settling as well as idle, clears the flag and
                // reports a stop, so autoplay resumes once the finger lifts.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                    if (null != mOnBannerViewActionListener) {
                        mOnBannerViewActionListener.onHorizontalImageListScrollStart();
                    }
                } else {
                    isScrolling = false;
                    if (null != mOnBannerViewActionListener) {
                        mOnBannerViewActionListener.onHorizontalImageListScrollStop();
                    }
                }
            }
        });

    }

    /**
     * 重新设置点的显示与个数
     * */
    private void resetDotView( Banner banner ) {
        if( (resetNodes != null) && resetNodes.equals(banner) ){
            // 内容相同时不需要进行数据重置
            return;
        }
        resetNodes = banner.items;
        // 首先清除旧的点
        for( View dotView : dotViewsList ){
            try {
                mLinearLayout.removeView(dotView);
            }catch (Exception e){
                // 不在布局中时，不需要清除
            }
        }
        // Clears the container outright as well, so no dot survives even if it was not tracked in
        // dotViewsList.
        mLinearLayout.removeAllViews();
        dotViewsList.clear();
        // 添加新的点
        int dotSize = resetNodes.size();
        // Each dot is a square of this size with a third of it as side margins, e.g. 12 px gives 4
        // px on each side.
        int dotWidth = getResources().getDimensionPixelSize(R.dimen.dot_item);
        for (int i = 0; i < dotSize; i++) {
            View dotView = new View(mLinearLayout.getContext());
            LinearLayout.LayoutParams dotViewParams = new LinearLayout.LayoutParams(
                    dotWidth, dotWidth);
            dotViewParams.setMargins(dotWidth/3, 0, dotWidth/3, 0);
            dotView.setLayoutParams(dotViewParams);
            // The first dot starts highlighted; onPageSelected moves the highlight afterwards.
            if (i > 0) {
                dotView.setBackgroundResource(R.drawable.dot_item);
            } else {
                dotView.setBackgroundResource(R.drawable.dot_item_current);
            }
            mLinearLayout.addView(dotView);
            dotViewsList.add(dotView);
        }
        if(dotSize < 2){
            // 当个数是0个或1个时，点是不需要显示的
            mLinearLayout.setVisibility(GONE);
        }else {
            mLinearLayout.setVisibility(VISIBLE);
        }
    }

    public ViewPager getViewPager() {
        return mBannerViewPager;
    }

    @Override
    public void onClickBanner(BannerNode node) {
        if (null != mOnBannerViewActionListener) {
            mOnBannerViewActionListener.onClickBanner(node);
        }
    }

    public void renderView(Banner banner) {
        //停止轮播
        stopPlay();
        resetDotView(banner);
        //渲染banner
        List<BannerNode> nodeList = banner.items;
        mBannerPagerAdapter.replaceBanner(nodeList);
        //开始轮播
        startPlay();
    }

    public void setOnBannerViewActionListener(OnBannerViewActionListener mOnBannerViewActionListener) {
        this.mOnBannerViewActionListener = mOnBannerViewActionListener;
    }

    /**
     * 轮播循环
     */
    public void startPlay() {
        // A still-running executor is reused, so each extra call without stopPlay adds one more
        // repeating task and speeds up the slide changes.
        if (scheduledExecutorService == null || scheduledExecutorService.isShutdown()) {
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        }
        // The first step comes after 1 second, then one every 10 seconds at a fixed rate.
        scheduledExecutorService.scheduleAtFixedRate(
                new SlideShowTask(), 1, 10, TimeUnit.SECONDS);
    }

    /**
     * 停止轮播
     */
    public void stopPlay() {
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            // shutdown stops further runs without interrupting one in progress; nulling the field
            // lets startPlay create a new executor.
            scheduledExecutorService.shutdown();
            scheduledExecutorService = null;
        }
    }

    private class SlideShowTask implements Runnable {

        @Override
        public void run() {
            // Runs on the executor thread and locks on the class object, a lock shared by every
            // BannerView; it only posts a message, so the pager itself is touched on the Handler's
            // thread.
            synchronized (BannerView.class) {
                if (!isScrolling) {
                    handler.obtainMessage().sendToTarget();
                }
                // The callback is invoked on each tick from the executor thread, even while the
                // user is dragging.
                if (null != mTaskCallBack) {
                    mTaskCallBack.timer();
                }
            }
        }

    }

    private TaskCallBack mTaskCallBack;

    public void setmTaskCallBack(TaskCallBack mTaskCallBack) {
        this.mTaskCallBack = mTaskCallBack;
    }

    public interface TaskCallBack {
        void timer();
    }

    public interface OnBannerViewActionListener {

        void onHorizontalImageListScrollStart();

        void onHorizontalImageListScrollStop();

        void onClickBanner(BannerNode uri);
    }

}
