/*
 * A panel of four tappable reward icons, a maozhua button and a count TextView that slides into
 * and out of view. show and dismiss build their animations on first use from the current sizes of
 * rlayout_batter and the icons, then replay them. Each plays in two chained 500 ms stages: for
 * show the whole view slides in and then the icons fly in, and dismiss runs the reverse order.
 * Taps on an icon or on rlayout_batter_maozhua go to the OnBatterViewListener and get a short
 * scale pulse. isShowing only records whether show or dismiss was called last.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.utils.ScreenUtils2;

/**
 * Function:打赏布局
 */
public class BatterView extends RelativeLayout implements View.OnClickListener {

    ImageView img_batter_1314;
    ImageView img_batter_520;
    ImageView img_batter_99;
    ImageView img_batter_66;
    TextView txt_batter_time;
    /**
     * Receives every tap; onClick calls it without a null check, so setOnBatterViewListener must
     * be called before the panel can be tapped.
     */
    private OnBatterViewListener mOnBatterViewListener;
    /**
     * Pulse animators, one per tappable view; initView builds them once and each tap restarts
     * them.
     */
    private ObjectAnimator showBiggerAnimator_1314;
    private ObjectAnimator showBiggerAnimator_520;
    private ObjectAnimator showBiggerAnimator_99;
    private ObjectAnimator showBiggerAnimator_66;
    private ObjectAnimator showBiggerAnimator_maozhua;
    /**
     * Cached outer stages of show and dismiss. They are created on the first call and replayed
     * afterwards, so the positions measured at that first call are reused even if sizes change
     * later.
     */
    private AnimatorSet set_batter_in;
    private AnimatorSet set_batter_out;
    RelativeLayout rlayout_batter_maozhua;
    RelativeLayout rlayout_batter;

    /**
     * 显示或隐藏
     */
    private boolean isShowing;
    private Context mContext;


    /**
     * Every constructor stores the context and then calls initView, which passes it to
     * ScreenUtils2.
     */
    public BatterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BatterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public BatterView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BatterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    /**
     * Called by show. The first call builds a slide of the whole view from 200dp right and down
     * back to its place, plus eight icon animators that play only when the slide ends. Later calls
     * replay the cached slide, whose end listener starts the icon stage again.
     */
    private void initBatterInAnimation() {
        if (set_batter_in == null) {
            ScreenUtils2.initDisplayMetrics(getContext());

            final ObjectAnimator animator_batter_in_x = ObjectAnimator.ofFloat(this, "translationX",
                    new float[]{AndroidUtils.dpToPx(200), 0});
            final ObjectAnimator animator_batter_in_y = ObjectAnimator.ofFloat(this, "translationY",
                    new float[]{AndroidUtils.dpToPx(200), 0});

            // Each icon starts at x equal to the width of rlayout_batter, past its right edge, and
            // ends a fixed margin inside it. For example, with a 1080px-wide layout, 15dp as 45px
            // and a 120px icon, 1314 ends at x 1080 - 45 - 120 = 915.
            final ObjectAnimator animator_1314_in_x = ObjectAnimator.ofFloat(img_batter_1314, "x",
                    new float[]{rlayout_batter.getWidth(),
                            rlayout_batter.getWidth() - ScreenUtils2.dpToPx(15.0F) - img_batter_1314.getWidth()});

            // Vertical targets follow the same pattern from the bottom edge. 1314 and 520 share
            // the 100dp offset, so icons of equal height end at the same y.
            final ObjectAnimator animator_1314_in_y = ObjectAnimator.ofFloat(img_batter_1314, "y",
                    new float[]{rlayout_batter.getHeight(),
                            rlayout_batter.getHeight() - ScreenUtils2.dpToPx(100.0F) - img_batter_1314.getHeight()});

            // Subtracting twice its own width puts 520 one icon width plus 5dp to the left of 1314
            // when both icons are equally wide.
            final ObjectAnimator animator_520_in_x = ObjectAnimator.ofFloat(img_batter_520, "x",
                    new float[]{rlayout_batter.getWidth(),
                            rlayout_batter.getWidth() - ScreenUtils2.dpToPx(20.0F) - img_batter_520.getWidth() * 2});

            final ObjectAnimator animator_520_in_y = ObjectAnimator.ofFloat(img_batter_520, "y",
                    new float[]{rlayout_batter.getHeight(),
                            rlayout_batter.getHeight() - ScreenUtils2.dpToPx(100.0F) - img_batter_520.getHeight()});

            // 99 and 66 share the 100dp x offset, so equally wide icons end in one column. 99
            // subtracts twice its height, so with equal heights it ends one icon height less 5dp
            // above 66.
            final ObjectAnimator animator_99_in_x = ObjectAnimator.ofFloat(img_batter_99, "x",
                    new float[]{rlayout_batter.getWidth(),
                            rlayout_batter.getWidth() - ScreenUtils2.dpToPx(100.0F) - img_batter_99.getWidth()});

            final ObjectAnimator animator_99_in_y = ObjectAnimator.ofFloat(img_batter_99, "y",
                    new float[]{rlayout_batter.getHeight(),
                            rlayout_batter.getHeight() - ScreenUtils2.dpToPx(10.0F) - img_batter_99.getHeight() * 2});

            final ObjectAnimator animator_66_in_x = ObjectAnimator.ofFloat(img_batter_66, "x",
                    new float[]{rlayout_batter.getWidth(),
                            rlayout_batter.getWidth() - ScreenUtils2.dpToPx(100.0F) - img_batter_66.getWidth()});

            final ObjectAnimator animator_66_in_y = ObjectAnimator.ofFloat(img_batter_66, "y",
                    new float[]{rlayout_batter.getHeight(),
                            rlayout_batter.getHeight() - ScreenUtils2.dpToPx(15.0F) - img_batter_66.getHeight()});
            set_batter_in = new AnimatorSet();
            set_batter_in.playTogether(animator_batter_in_x, animator_batter_in_y);
            set_batter_in.setDuration(500);
            // The listener is attached right after start but before the 500 ms slide can end, so
            // it still receives the end and starts the icon stage.
            set_batter_in.start();
            set_batter_in.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // A fresh set is built for every play, but it reuses the eight icon animators
                    // from the first call. This local shadows the field, which keeps only the
                    // slide. OvershootInterpolator makes the icons pass their targets slightly and
                    // settle back.
                    AnimatorSet set_batter_in = new AnimatorSet();
                    set_batter_in.playTogether(animator_1314_in_x, animator_1314_in_y, animator_520_in_x, animator_520_in_y,
                            animator_99_in_x, animator_99_in_y, animator_66_in_x, animator_66_in_y);
                    set_batter_in.setInterpolator(new OvershootInterpolator());
                    set_batter_in.setDuration(500);
                    set_batter_in.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            set_batter_in.start();
        }
    }

    /**
     * Mirrors initBatterInAnimation with the stages reversed: the icons move first from their
     * landing spots to the right and bottom edges, and only then does the whole view slide 200dp
     * right and down. The start values repeat the in-animation target formulas, so a change to one
     * must be made in both.
     */
    private void initBatterOutAnimation() {
        if (set_batter_out == null) {
            ScreenUtils2.initDisplayMetrics(getContext());

            final ObjectAnimator animator_batter_out_x = ObjectAnimator.ofFloat(this, "translationX",
                    new float[]{0, AndroidUtils.dpToPx(200)});
            final ObjectAnimator animator_batter_out_y = ObjectAnimator.ofFloat(this, "translationY",
                    new float[]{0, AndroidUtils.dpToPx(200)});

            final ObjectAnimator animator_1314_out_x = ObjectAnimator.ofFloat(img_batter_1314, "x",
                    new float[]{rlayout_batter.getWidth() - ScreenUtils2.dpToPx(15.0F) - img_batter_1314.getWidth(),
                            rlayout_batter.getWidth()});

            final ObjectAnimator animator_1314_out_y = ObjectAnimator.ofFloat(img_batter_1314, "y",
                    new float[]{rlayout_batter.getHeight() - ScreenUtils2.dpToPx(100.0F) - img_batter_1314.getHeight(),
                            rlayout_batter.getHeight()});

            final ObjectAnimator animator_520_out_x = ObjectAnimator.ofFloat(img_batter_520, "x",
                    new float[]{rlayout_batter.getWidth() - ScreenUtils2.dpToPx(20.0F) - img_batter_520.getWidth() * 2,
                            rlayout_batter.getWidth()});

            final ObjectAnimator animator_520_out_y = ObjectAnimator.ofFloat(img_batter_520, "y",
                    new float[]{rlayout_batter.getHeight() - ScreenUtils2.dpToPx(100.0F) - img_batter_520.getHeight(),
                            rlayout_batter.getHeight()});

            final ObjectAnimator animator_99_out_x = ObjectAnimator.ofFloat(img_batter_99, "x",
                    new float[]{rlayout_batter.getWidth() - ScreenUtils2.dpToPx(100.0F) - img_batter_99.getWidth(),
                            rlayout_batter.getWidth()});

            final ObjectAnimator animator_99_out_y = ObjectAnimator.ofFloat(img_batter_99, "y",
                    new float[]{rlayout_batter.getHeight() - ScreenUtils2.dpToPx(10.0F) - img_batter_99.getHeight() * 2,
                            rlayout_batter.getHeight()});

            final ObjectAnimator animator_66_out_x = ObjectAnimator.ofFloat(img_batter_66, "x",
                    new float[]{rlayout_batter.getWidth() - ScreenUtils2.dpToPx(100.0F) - img_batter_66.getWidth(),
                            rlayout_batter.getWidth()});

            final ObjectAnimator animator_66_out_y = ObjectAnimator.ofFloat(img_batter_66, "y",
                    new float[]{rlayout_batter.getHeight() - ScreenUtils2.dpToPx(15.0F) - img_batter_66.getHeight(),
                            rlayout_batter.getHeight()});


            // Here the cached field holds the icon stage, while the end listener rebuilds the
            // slide stage on every play.
            set_batter_out = new AnimatorSet();
            set_batter_out.playTogether(animator_1314_out_x, animator_1314_out_y, animator_520_out_x, animator_520_out_y,
                    animator_99_out_x, animator_99_out_y, animator_66_out_x, animator_66_out_y);
            set_batter_out.setDuration(500);
            set_batter_out.start();

            set_batter_out.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    AnimatorSet set_batter_out = new AnimatorSet();
                    set_batter_out.playTogether(animator_batter_out_x, animator_batter_out_y);
                    set_batter_out.setDuration(500);
                    set_batter_out.start();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        } else {
            set_batter_out.start();
        }
    }

    /**
     * Inflates layout_batter into this view, wires all five tappable views to onClick and builds
     * the pulse animators. The show and dismiss animations are built later because they read
     * getWidth and getHeight, which stay zero until layout.
     */
    private void initView() {
        ScreenUtils2.initDisplayMetrics(mContext);
        View inflate = inflate(getContext(), R.layout.layout_batter, this);
        rlayout_batter = (RelativeLayout) inflate.findViewById(R.id.rlayout_batter);
        rlayout_batter_maozhua = (RelativeLayout) inflate.findViewById(R.id.rlayout_batter_maozhua);
        txt_batter_time = (TextView) inflate.findViewById(R.id.txt_batter_time);
        img_batter_1314 = (ImageView) inflate.findViewById(R.id.img_batter_1314);
        img_batter_520 = (ImageView) inflate.findViewById(R.id.img_batter_520);
        img_batter_99 = (ImageView) inflate.findViewById(R.id.img_batter_99);
        img_batter_66 = (ImageView) inflate.findViewById(R.id.img_batter_66);
        //点击事件
        rlayout_batter_maozhua.setOnClickListener(this);
        img_batter_1314.setOnClickListener(this);
        img_batter_520.setOnClickListener(this);
        img_batter_99.setOnClickListener(this);
        img_batter_66.setOnClickListener(this);

        // All five pulse animators share one pair of holders: scale goes from 1 to 1.1 and back to
        // 1 over 500 ms, so each view ends at its normal size.
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1f);
        showBiggerAnimator_maozhua = ObjectAnimator.ofPropertyValuesHolder(rlayout_batter_maozhua, scaleXHolder, scaleYHolder).setDuration(500);
        showBiggerAnimator_1314 = ObjectAnimator.ofPropertyValuesHolder(img_batter_1314, scaleXHolder, scaleYHolder).setDuration(500);
        showBiggerAnimator_520 = ObjectAnimator.ofPropertyValuesHolder(img_batter_520, scaleXHolder, scaleYHolder).setDuration(500);
        showBiggerAnimator_99 = ObjectAnimator.ofPropertyValuesHolder(img_batter_99, scaleXHolder, scaleYHolder).setDuration(500);
        showBiggerAnimator_66 = ObjectAnimator.ofPropertyValuesHolder(img_batter_66, scaleXHolder, scaleYHolder).setDuration(500);
    }

    /**
     * The flag flips immediately, so isShowing reports false while the out animation is still
     * running.
     */
    public void dismiss() {
        initBatterOutAnimation();
        isShowing = false;
    }

    public TextView getCountView() {
        return txt_batter_time;
    }

    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public void onClick(View v) {
        // Each tap notifies the listener first, then pulses the tapped view.
        switch (v.getId()) {
            case R.id.rlayout_batter_maozhua:
                mOnBatterViewListener.onClickBatterMaozhua();
                showBiggerAnimator_maozhua.start();
                break;
            case R.id.img_batter_1314:
                mOnBatterViewListener.onClickBatter1314();
                showBiggerAnimator_1314.start();
                break;
            case R.id.img_batter_520:
                mOnBatterViewListener.onClickBatter520();
                showBiggerAnimator_520.start();
                break;
            case R.id.img_batter_99:
                mOnBatterViewListener.onClickBatter99();
                showBiggerAnimator_99.start();
                break;
            case R.id.img_batter_66:
                mOnBatterViewListener.onClickBatter66();
                showBiggerAnimator_66.start();
                break;
        }
    }

    public void setOnBatterViewListener(OnBatterViewListener onBatterViewListener) {
        this.mOnBatterViewListener = onBatterViewListener;
    }

    /**
     * The first show must come after the panel has been laid out, since the icon positions are
     * measured then and kept.
     */
    public void show() {
        initBatterInAnimation();
        isShowing = true;
    }

    /**
     * One callback per tappable view; onClick calls each one before the view's pulse starts.
     */
    public interface OnBatterViewListener {
        void onClickBatter1314();

        void onClickBatter520();

        void onClickBatter99();

        void onClickBatter66();

        void onClickBatterMaozhua();

        void finish();
    }


}
