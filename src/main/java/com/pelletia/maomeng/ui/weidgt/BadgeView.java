/*
 * Builds a red rounded label with white centred text, hidden at first, and overlays it on a target
 * view. The constructor puts the target and the badge into a new FrameLayout in the target's old
 * slot. FrameLayout gravity then pins the badge to a corner or to the centre. show and hide only
 * toggle visibility, and setBadgePosition moves the badge to a new spot.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：把目标View放进一个 FrameLayout，角标叠在目标的一角，默认隐藏
 */
public class BadgeView extends TextView {
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private int badgePosition = POSITION_TOP_RIGHT;

    public BadgeView(Context context, View target) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Corner radius of 8 dp, for example 16 px at density 2; the eight array values are x/y
        // pairs for the four corners.
        float r = 8 * density;
        ShapeDrawable bg = new ShapeDrawable(new RoundRectShape(new float[]{r, r, r, r, r, r, r, r}, null, null));
        bg.getPaint().setColor(Color.RED);
        setBackgroundDrawable(bg);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * density);
        setPadding(pad, 0, pad, 0);
        setVisibility(GONE);
        // With a null target, or a target whose parent is not a ViewGroup, the badge is never
        // attached, and applyPosition later returns without doing anything.
        if (target != null && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            FrameLayout container = new FrameLayout(context);
            // The container takes over the target's id, so findViewById and layout rules that
            // refer to that id now reach the container; the target gets NO_ID so the id is not
            // duplicated.
            container.setId(target.getId());
            target.setId(View.NO_ID);
            // Uses the target's former index and layout params so the container sits exactly where
            // the target was.
            parent.addView(container, index, lp);
            container.addView(target);
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            applyPosition();
        }
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
        applyPosition();
    }

    public int getBadgePosition() {
        return badgePosition;
    }

    private void applyPosition() {
        // Only a badge inside the FrameLayout container can be positioned; before that, the chosen
        // position is stored but not applied.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams))
            return;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                break;
            // POSITION_TOP_RIGHT and any unknown value both end up at top-right.
            default:
                lp.gravity = Gravity.TOP | Gravity.RIGHT;
                break;
        }
        setLayoutParams(lp);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
