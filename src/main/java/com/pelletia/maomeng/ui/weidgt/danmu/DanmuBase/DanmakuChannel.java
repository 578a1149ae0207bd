/*
 * A RelativeLayout lane that plays one danmaku at a time. mStartAnimation marks the lane busy,
 * builds a row with the entity's avatar and text, and slides it from just past the right edge to
 * just past the left edge in a fixed six seconds. When the animation ends, the row is removed, the
 * lane is marked idle and the DanmakuActionManager from setDanAction is asked for the next item.
 * The manager and its lanes therefore need linking both ways, with addChannel and setDanAction.
 */
package com.pelletia.maomeng.ui.weidgt.danmu.DanmuBase;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * 一条弹幕通道：一次播放一条弹幕（头像 + 昵称：内容），从右向左滑过整个通道，播完通知 DanmakuActionManager 取下一条。
 */
public class DanmakuChannel extends RelativeLayout {
    /**
     * Travel time in ms, whatever the width, so longer rows move faster: a 1080 px lane and a 400
     * px row cover 1480 px, about 247 px per second.
     */
    private static final int DURATION = 6000;

    /**
     * Set when a row starts and cleared only after it is removed; DanmakuActionManager gives work
     * only to lanes where this is false.
     */
    private boolean isRunning;
    private DanmakuActionManager danAction;

    public DanmakuChannel(Context context) {
        super(context);
    }

    public DanmakuChannel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuChannel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDanAction(DanmakuActionManager danAction) {
        this.danAction = danAction;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void mStartAnimation(DanmakuEntity entity) {
        isRunning = true;
        final View item = createItemView(entity);
        addView(item, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Before the first layout the width is 0, so the screen width is used.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // Measuring with no limit gives the row's natural width, so the end offset takes the row
        // completely out of the lane.
        item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        TranslateAnimation animation = new TranslateAnimation(width, -item.getMeasuredWidth(), 0, 0);
        animation.setDuration(DURATION);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // onAnimationEnd is delivered while the parent is drawing, so the removal is put
                // off to a later message with post.
                post(new Runnable() {
                    @Override
                    public void run() {
                        removeView(item);
                        isRunning = false;
                        // Without a manager the lane goes idle, and nothing new starts until its
                        // manager polls again on the next addDanmu.
                        if (danAction != null) {
                            danAction.pollDanmu();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        item.startAnimation(animation);
    }

    private View createItemView(DanmakuEntity entity) {
        Context context = getContext();
        // 28 dp in pixels, used for the avatar's size; the text's side padding is a quarter of it,
        // 7 dp.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.HORIZONTAL);
        item.setGravity(Gravity.CENTER_VERTICAL);
        ImageView avatar = new ImageView(context);
        item.addView(avatar, new LinearLayout.LayoutParams(size, size));
        // Without an avatar URL the image view stays empty but still takes its space.
        if (entity.getAvatar() != null) {
            Glide.with(context).load(entity.getAvatar()).into(avatar);
        }
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setSingleLine();
        text.setPadding(size / 4, 0, size / 4, 0);
        text.setText(entity.getName() + "：" + entity.getText());
        item.addView(text);
        return item;
    }
}
