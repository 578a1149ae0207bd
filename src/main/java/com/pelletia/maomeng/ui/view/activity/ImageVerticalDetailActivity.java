/*
 * Shows one photo set as a vertically scrolling pager, with praise, comment and report controls
 * for it. Callers launch it through gotoImageVerticalDetailActivity, which stores its arguments in
 * static fields that onCreate, initToolbar and initData read later, so only one screen's state
 * exists at a time. initData requests the photo list and fills in the praise and comment counts.
 * Replies arrive through onEventMainThread, which passes photo lists to handleData and plain
 * responses to handleDataWithNoData. handleData builds the pager with initRecyclerView, whose
 * listeners shrink the height of off-center pages. Praise and comment changes are pushed back to
 * PhotoWallActivity.refreshItem at myPhotoPosition.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.BaseApplication;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.response.PhotoListRes;
import com.pelletia.maomeng.ui.adpter.ImageVertalAdapter;
import com.pelletia.maomeng.ui.view.activity.active.PhotoWallActivity;
import com.pelletia.maomeng.ui.view.activity.active.PhotoWallCommentActivity;
import com.pelletia.maomeng.ui.weidgt.recyclerviewpage.RecyclerViewPager;
import com.pelletia.maomeng.utils.RippleUtil;

public class ImageVerticalDetailActivity extends BaseActivity {

    /**
     * These statics are shared by the launcher and every instance. They outlive the activity and
     * are overwritten by each launch.
     */
    private static String image_title ;
    private static String photoid ;
    private static String activeId ;
    private static int mPraiseCount;
    private static int mCommentCount;
    private static boolean mIsPraise;
    private static boolean isFirstCover;
    private static int myPhotoPosition;
    /**
     * A value of -1 means no comment count is pending. refreshComment stores a real count, and
     * onResume applies it once and resets this field to -1.
     */
    private static int myCommentCount = -1;
    @Bind(R.id.list)
    RecyclerViewPager mRecyclerView;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.rel_img_tip)
    RelativeLayout rel_img_tip;

    @Bind(R.id.rlayout_zan)
    RelativeLayout rlayout_zan;
    @Bind(R.id.iv_zan)
    ImageView iv_zan;
    @Bind(R.id.tv_zan)
    TextView tv_zan;

    @Bind(R.id.rlayout_comment)
    RelativeLayout rlayout_comment;
    @Bind(R.id.iv_comment)
    ImageView iv_comment;
    @Bind(R.id.tv_comment)
    TextView tv_comment;

    @Bind(R.id.txt_report)
    TextView txt_report;

    /**
     * Shown by the report control. The click handler checks this for null before showing it.
     */
    private ImageVertalAdapter imageDetailAdapter;
    private PhotoListRes photoListRes;
    private Dialog reportDialog;

    public ImageVerticalDetailActivity() {
        super.pageName = ("纵向滑动图片查看");
    }
    /**
     * startActivity only queues the launch, so the statics assigned after it are in place before
     * the new activity's onCreate reads them. A second launch before that happens would overwrite
     * them.
     */
    public static void gotoImageVerticalDetailActivity(Context context, String photoid,
                                                       String image_title, String activeId,
                                                       boolean isFirstCover, int mPraiseCount, int mCommentCount,
                                                       boolean mIsPraise, int myPhotoPosition) {
        Intent intent = new Intent();
        intent.setClass(context, ImageVerticalDetailActivity.class);
        context.startActivity(intent);
        ImageVerticalDetailActivity.image_title=image_title;
        ImageVerticalDetailActivity.photoid=photoid;
        ImageVerticalDetailActivity.activeId=activeId;
        ImageVerticalDetailActivity.isFirstCover=isFirstCover;
        ImageVerticalDetailActivity.mPraiseCount=mPraiseCount;
        ImageVerticalDetailActivity.mCommentCount=mCommentCount;
        ImageVerticalDetailActivity.mIsPraise=mIsPraise;
        ImageVerticalDetailActivity.myPhotoPosition=myPhotoPosition;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind. Binding must happen before initToolbar
        // and initData, because both dereference the bound views.
        setContentView(R.layout.activity_image_vertical_detail);
        ButterKnife.bind(this);
        initToolbar();
        initData();
    }

    /**
     * Reached from onEventMainThread for PhotoListRes replies. ResponseDispatcher.dataSeparate
     * decides whether onResSuccess runs, and only the success callback is overridden here.
     */
    private void handleData(NetEvent event) {
        new ResponseDispatcher(){

            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> clazz) {
                photoListRes = (PhotoListRes) result;
                if (photoListRes.getCode() == NetResponseType.SUCCESS) {
                    // Appends the marker string "LAST" to the first data entry's photos, so the
                    // list ends with it before the repetition below.
                    photoListRes.getData().get(0).getPhotos().add("LAST");
                    // Each pass appends the list's current contents to itself, doubling it, so
                    // after ten passes n entries become n × 1024. For example, 3 photos plus the
                    // marker give 4 × 1024 = 4096 entries, with the marker after every third
                    // photo.
                    for (int i =0 ; i<10;i++) {
                        photoListRes.getData().get(0).getPhotos().addAll(photoListRes.getData().get(0).getPhotos());
                    }
                    initRecyclerView(photoListRes);
                    // The tip layer stays visible for 3000 ms after the list is shown, then is
                    // hidden on the UI thread through the application's handler.
                    BaseApplication.getUiHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rel_img_tip.setVisibility(View.GONE);
                        }
                    },3000);
                }
            }
        }.dataSeparate(this,event);
    }


    /**
     * The request result arrives later via onEventMainThread. The praise icon and both counts are
     * drawn right away from the static values passed to the launcher.
     */
    private void initData() {
        ApiClient.getInstance(this).getPhotoList(this, ImageVerticalDetailActivity.class,
                photoid);
        if (mIsPraise) {//已赞过
            iv_zan.setImageResource(R.drawable.icon_zan_red);
        } else {
            iv_zan.setImageResource(R.drawable.icon_zan);
        }
        tv_zan.setText("赞 "+mPraiseCount);
        tv_comment.setText("评论 "+mCommentCount);

        rlayout_zan.setOnClickListener(onClickListener);
        rlayout_comment.setOnClickListener(onClickListener);
        txt_report.setOnClickListener(onClickListener);
    }

    /**
     * One listener serves every clickable control and dispatches on the view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.rlayout_zan:
                    // The unbraced if governs the whole if/else below, so nothing is sent once the
                    // photo is already praised. A cover photo is praised through activeId and any
                    // other photo through photoid, both with type "ap".
                    if (!mIsPraise)
                        if (isFirstCover) {
                            ApiClient.getInstance(ImageVerticalDetailActivity.this).praiseComment(ImageVerticalDetailActivity.this,
                                    ImageVerticalDetailActivity.class, activeId, "ap");
                        }else {
                            ApiClient.getInstance(ImageVerticalDetailActivity.this).praiseComment(ImageVerticalDetailActivity.this,
                                    ImageVerticalDetailActivity.class, photoid, "ap");
                        }
                    break;

                case R.id.rlayout_comment:
                    // The comment screen opens for the cover's activeId or for the photo's
                    // photoid. A null or empty id returns without opening anything.
                    if (isFirstCover) {
                        if (activeId !=null && !"".equals(activeId)) {
                            PhotoWallCommentActivity.gotoPhotoWallCommentActivity(ImageVerticalDetailActivity.this,activeId,mCommentCount );
                        }else {
                            return;
                        }
                    }else {
                        if (photoid !=null && !"".equals(photoid)){
                            PhotoWallCommentActivity.gotoPhotoWallCommentActivity(ImageVerticalDetailActivity.this,photoid,mCommentCount );
                        }else {
                            return;
                        }
                    }
                    break;

                case R.id.txt_report:
                    // Nothing happens when no dialog has been created.
                    if (reportDialog != null) {
                        reportDialog.show();
                    }
                    break;

                case R.id.btn_report:
                    reportDialog.dismiss();
                    if (isFirstCover) {
                    }
                    break;
            }
        }
    };

    private void initMateral() {
        RippleUtil.setRippleBackground(
        rlayout_zan,rlayout_comment);
    }

    /**
     * The navigation icon finishes the activity. The toolbar's own title is hidden so that the
     * separate title TextView shows the caption.
     */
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
        // Only an exactly empty title falls back to the default caption; a null image_title takes
        // the else branch.
        if ("".equals(image_title)){
            title.setText("照片详情");
        }else {
            title.setText(image_title);
        }


        initMateral();
    }

    /**
     * Only stores the count. Nothing on screen changes until onResume sees a value other than -1.
     */
    public static void refreshComment(int commentCount){
        myCommentCount = commentCount;
    }

    /**
     * Handles CommonResponse replies, and shows every reply's message as a toast. Only code 1 from
     * the praise endpoint turns the icon red, adds one to mPraiseCount and sets mIsPraise, so
     * further taps send nothing. It then forwards the new counts to PhotoWallActivity for the item
     * at myPhotoPosition.
     */
    public  void handleDataWithNoData(final NetEvent baseEvent) {
        new ResponseDispatcher(){

            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> clazz) {
                CommonResponse response = (CommonResponse) result;
                ToastUtils.showLong(response.getMessage());
                if (1 == response.getCode()) {
                    // The reply is identified by comparing the event's API address with the praise
                    // endpoint's address, so a change to that address must also be made here.
                    if (baseEvent.getApi().equals("https://core.example/api/v1/coment/praise")) {
                        iv_zan.setImageResource(R.drawable.icon_zan_red);
                        mPraiseCount = mPraiseCount+1;
                        tv_zan.setText("赞 "+String.valueOf(mPraiseCount));
                        mIsPraise = true;
                        PhotoWallActivity.refreshItem(myPhotoPosition,mPraiseCount,mCommentCount, mIsPraise);
                    }
                }
            }
        }.dataSeparate(this,baseEvent);
    }

    /**
     * Builds a vertical, non-reversed linear layout manager and an adapter over the whole
     * response. It then attaches a scroll listener and a layout listener that together scale page
     * heights.
     */
    public void initRecyclerView(PhotoListRes response){
        LinearLayoutManager layout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layout);
        mRecyclerView.setHasFixedSize(false);
        imageDetailAdapter = new ImageVertalAdapter(this,response);
        mRecyclerView.setAdapter(imageDetailAdapter);
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Scale is computed from horizontal positions, with padding as half the space left
                // beside the first child. With a 1080 px list and a 900 px child, padding is 90.
                int childCount = mRecyclerView.getChildCount();
                int width = mRecyclerView.getChildAt(0).getWidth();
                int padding = (mRecyclerView.getWidth() - width) / 2;

                for (int j = 0; j < childCount; j++) {
                    View v = recyclerView.getChildAt(j);
                    //往左 从 padding 到 -(v.getWidth()-padding) 的过程中，由大到小
                    float rate = 0;
                    // For a child at or left of padding, rate rises from 0 to 1 as its left edge
                    // moves from padding to padding minus its width, so scaleY falls from 1 to
                    // 0.9. With the numbers above, left -360 gives rate 0.5 and scaleY 0.95, and
                    // anything further left is clamped to 0.9.
                    if (v.getLeft() <= padding) {
                        if (v.getLeft() >= padding - v.getWidth()) {
                            rate = (padding - v.getLeft()) * 1f / v.getWidth();
                        } else {
                            rate = 1;
                        }
                        v.setScaleY(1 - rate * 0.1f);
                    } else {
                        //往右 从 padding 到 recyclerView.getWidth()-padding 的过程中，由大到小
                        if (v.getLeft() <= recyclerView.getWidth() - padding) {
                            rate = (recyclerView.getWidth() - padding - v.getLeft()) * 1f / v.getWidth();
                        }
                        // To the right of padding, rate is 0 at the far edge (left 990 in the
                        // example) and grows toward padding, and scaleY is 0.9 + rate × 0.1. So
                        // left 540 gives rate 0.5 and scaleY 0.95, while a child past the edge
                        // keeps rate 0 and scaleY 0.9.
                        v.setScaleY(0.9f + rate * 0.1f);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });
        // After each layout, the side pages are set to 0.9 height before any scroll happens. With
        // fewer than three children only the second is shrunk; otherwise the first and third are
        // shrunk, and the middle child keeps its current scale.
        mRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (mRecyclerView.getChildCount() < 3) {
                    if (mRecyclerView.getChildAt(1) != null) {
                        View v1 = mRecyclerView.getChildAt(1);

                        v1.setScaleY(0.9f);

                    }
                } else {
                    if (mRecyclerView.getChildAt(0) != null) {
                        View v0 = mRecyclerView.getChildAt(0);

                        v0.setScaleY(0.9f);

                    }
                    if (mRecyclerView.getChildAt(2) != null) {
                        View v2 = mRecyclerView.getChildAt(2);
                        v2.setScaleY(0.9f);
                    }
                }
            }
        });

    }

    /**
     * Events without a response type are ignored. The rest are routed by their bean class to one
     * of the two handlers.
     */
    @Override
    public void onEventMainThread(NetEvent event) {
        if (event.getResponseType() != null) {
            if (event.getBeanClass()== PhotoListRes.class) {
                handleData(event);
            }else if (event.getBeanClass()== CommonResponse.class) {
                handleDataWithNoData(event);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end and pause are reported to Umeng analytics under this class's name, matching the
        // start and resume calls in onResume.
        MobclickAgent.onPageEnd("ImageVerticalDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending count from refreshComment replaces mCommentCount and is sent to the photo wall
        // item. It is then reset to -1 so that it applies only once.
        if (myCommentCount != -1) {
            tv_comment.setText("评论 "+myCommentCount);
            mCommentCount = myCommentCount;
            PhotoWallActivity.refreshItem(myPhotoPosition,mPraiseCount,mCommentCount, mIsPraise);
            myCommentCount = -1;
        }
        MobclickAgent.onPageStart("ImageVerticalDetailActivity");
        MobclickAgent.onResume(this);
    }


}
