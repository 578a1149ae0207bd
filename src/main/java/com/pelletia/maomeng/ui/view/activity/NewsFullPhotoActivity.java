/*
 * Shows one image full screen with pinch zoom. The address is handed over through a static set by
 * gotoActivity before launch, Glide loads it into the view, and a PhotoViewAttacher wrapped around
 * that view handles zoom and pan. Tapping the photo closes the screen, with the shared-element
 * transition on Lollipop and later. Page start and end are reported to MobclickAgent from onResume
 * and onPause.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.ChangeTransform;
import android.transition.Explode;
import android.transition.Transition;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evlavio.base.utils.AndroidUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 主要用于新闻大图
 */
public class NewsFullPhotoActivity extends Activity {
    private ImageView mImageView;
    private static String mPicUrl;
    private PhotoViewAttacher mAttacher;
    /**
     * Overwrites the static address, so the most recent call decides which image the next opened
     * screen shows.
     */
    public static void gotoActivity(Activity activity, View view,String picUrl){
        mPicUrl=picUrl;
        Intent intent=new Intent(activity, NewsFullPhotoActivity.class);
        activity.startActivity(intent);
    }
    private void initAttacher(){
        mImageView = (ImageView) findViewById(R.id.image);
        mAttacher = new PhotoViewAttacher(mImageView);
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (AndroidUtils.isLollipopOrLater()) {
                    finishAfterAnimation();
                } else {
                    finish();
                }
            }
        });
    }
    private void initImageData(){
        // Nothing is loaded for a null or empty address, leaving the view blank.
        if (!TextUtils.isEmpty(mPicUrl)) {
            Glide.with(this)
                    .load(mPicUrl)
                    .thumbnail(0.5f)
                    .into(new GlideDrawableImageViewTarget(mImageView) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            super.onResourceReady(resource, glideAnimation);
                            // The attacher is told the drawable changed, so its zoom and bounds
                            // match the new image. This runs for the thumbnail and again for the
                            // full image.
                            mAttacher.update();
                        }
                    });

        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewsFullPhotoActivity");
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewsFullPhotoActivity");
        MobclickAgent.onResume(this);
    }

    /** Transition Support **/
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setTransation(){
        //设置动画view
        mImageView.setTransitionName("image_view");
    }
    /**
     * Launches this screen with the given view as the shared element "image_view", the name
     * setTransation gives the full-size image. Before that, it sets a 100 ms ChangeTransform as
     * the caller's exit transition.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected static void startActivity(Activity activity,View view) {
        Transition transition = new ChangeTransform();
        transition.setDuration(100);
        activity.getWindow().setExitTransition(transition);
        ActivityOptions options = ActivityOptions
                .makeSceneTransitionAnimation(activity,
                        Pair.create(view, "image_view"));
        Intent intent=new Intent(activity,NewsFullPhotoActivity.class);
        Bundle bundle=options.toBundle();
        activity.startActivity(intent, bundle);
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void finishAfterAnimation() {
        finishAfterTransition();
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initTransition(){
        // The content-transitions feature must be requested before setContentView, which is why
        // onCreate calls this first.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        //设置切换效果
        Explode enterTrasition = new Explode();
        enterTrasition.setDuration(1000);
        getWindow().setEnterTransition(enterTrasition);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(AndroidUtils.isLollipopOrLater()){
            initTransition();//设置切换效果
        }
        setContentView(R.layout.activity_news_full_photo);
        // The attacher must exist before the image loads, because the load callback calls its
        // update.
        initAttacher();//设置图片放大缩小
        initImageData();//设置图片的加载
        if(AndroidUtils.isLollipopOrLater()){
            setTransation();//设置Activity之间跳转的动画
        }
    }


}
