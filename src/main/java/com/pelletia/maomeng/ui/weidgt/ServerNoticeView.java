/*
 * Shows one notice at a time as a single line of white text in a frame, sliding it once from the
 * right edge until it is fully off the left edge. notifyDataChanged takes the text, color and
 * duration from a ServerNotice and starts the animation. When the animation ends, the listener
 * from setContextChangeListener is called, and the caller can pass in the next notice there.
 * noticeText builds the line only from the notice fields that are not empty.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelletia.maomeng.domain.bean.ServerNotice;

/**
 * 全站通告条：通告文字从右向左横穿一遍，用时为通告的 second 秒，结束后通知 AnimationEndListener
 */
public class ServerNoticeView extends FrameLayout {

    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    private final TextView textView;
    private AnimationEndListener listener;

    public ServerNoticeView(Context context) {
        this(context, null);
    }

    public ServerNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setTextColor(Color.WHITE);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    public void setContextChangeListener(AnimationEndListener listener) {
        this.listener = listener;
    }

    public void notifyDataChanged(ServerNotice notice) {
        textView.setText(noticeText(notice));
        // An empty or unparseable color leaves the text color as it was, which after an earlier
        // notice may be that notice's color rather than white.
        if (!TextUtils.isEmpty(notice.getColor())) {
            try {
                textView.setTextColor(Color.parseColor(notice.getColor()));
            } catch (IllegalArgumentException ignored) {
            }
        }
        // Falls back to 5 seconds when second is null or not an integer; "12" gives 12000 ms.
        long duration = 5000;
        try {
            duration = Integer.parseInt(notice.getSecond()) * 1000L;
        } catch (NumberFormatException ignored) {
        }
        // Before the first layout the view's width is 0, so the screen width serves as the start
        // offset.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // Measuring with no limit gives the full single-line width of the text, which sets the end
        // offset.
        textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // Starts at x = width, just past the right edge, and ends at minus the text width; with
        // width 1080 and text 600 the line moves 1680 px over the duration at a constant speed.
        TranslateAnimation anim = new TranslateAnimation(width, -textView.getMeasuredWidth(), 0, 0);
        anim.setDuration(duration);
        anim.setInterpolator(new LinearInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null)
                    listener.onAnimationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        textView.startAnimation(anim);
    }

    /**
     * 如 “张三 送给 李四 火箭 x1”
     */
    private static String noticeText(ServerNotice n) {
        // Each part is added only when it is not empty: member "A", anchor "B", gift "C" and num
        // "1" give "A 送给 B C x1", and all-empty fields give "".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(n.getMembername()))
            sb.append(n.getMembername()).append(" 送给 ");
        if (!TextUtils.isEmpty(n.getAnchorname()))
            sb.append(n.getAnchorname()).append(' ');
        if (!TextUtils.isEmpty(n.getName()))
            sb.append(n.getName());
        if (!TextUtils.isEmpty(n.getNum()))
            sb.append(" x").append(n.getNum());
        return sb.toString();
    }
}
