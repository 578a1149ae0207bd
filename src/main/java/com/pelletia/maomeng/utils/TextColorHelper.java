/*
 * Changes a TextView's text color while it is touched: one color on press, one while a moving
 * finger is inside the view's bounds, one while it is outside, and one on release. One shared
 * instance is re-bound to each TextView passed to getInstance. Binding installs a new touch
 * listener and resets all four colors to the view's current color, so the setters must come after
 * getInstance. Earlier listeners read the same instance fields when an event arrives, so later
 * setter calls also recolor previously bound views. TextColorAnnotationApplier copies colors from
 * TextColor annotations on a class's fields.
 */
package com.pelletia.maomeng.utils;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evlavio.base.utils.log.LogUtils;

import java.lang.reflect.Field;

public class TextColorHelper {

    private static TextColorHelper instance;
    private int downColor = Color.BLACK;
    private int upColor = Color.BLACK;
    private TextView textView;
    private int outsideColor = Color.BLACK;
    /**
     * Takes downColor's value at construction, which is BLACK. Each bindView call replaces it.
     */
    private int insideColor = downColor;
    private View.OnTouchListener touchListener;

    /**
     * 私有化
     */
    private TextColorHelper() {
    }

    /**
     * Creates the shared instance once and binds it to the given view on every call. It returns
     * the instance so the color setters can be chained.
     */
    public static TextColorHelper getInstance(TextView textView) {
        if (instance == null) {
            instance = new TextColorHelper();
        }
        instance.bindView(textView);
        return instance;
    }

    public static void applyTextColors(Class clz, TextView view) {
        TextColorAnnotationApplier.applyTextColors(clz, view);
    }

    private void bindView(TextView textView) {
        this.textView = textView;

        touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Uses getAction without masking, so actions from extra pointers in a multi-touch
                // gesture reach only the default branch.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ((TextView) view).setTextColor(downColor);
                        break;
                    case MotionEvent.ACTION_MOVE:

                        LogUtils.log("motionEvent.getY() " + motionEvent.getY() + " motionEvent.getX() " + motionEvent.getX());
                        LogUtils.log("view.getBottom() - view.getTop() " + (view.getBottom() - view.getTop()) + " view.getRight() - view.getLeft() " + (view.getRight() - view.getLeft()));


                        // Compares local touch coordinates with the view's width and height,
                        // excluding the edges. In a 200 x 50 view, (10, 20) counts as inside,
                        // while (10, 60) or x = 0 counts as outside.
                        if (motionEvent.getY() > 0 &&
                                motionEvent.getY() < (view.getBottom() - view.getTop()) &&
                                motionEvent.getX() > 0 &&
                                motionEvent.getX() < (view.getRight() - view.getLeft())) {
                            LogUtils.log("true>>>>>>>>>>>>>>>>>>>>>");
                            ((TextView) view).setTextColor(insideColor);
                        } else {
                            LogUtils.log("false>>>>>>>>>>>>>>>>>>>>>");
                            ((TextView) view).setTextColor(outsideColor);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        ((TextView) view).setTextColor(upColor);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own touch and click
                // handling still runs.
                return false;
            }
        };

        this.textView.setOnTouchListener(touchListener);

        // Resets all four colors to the view's current color. Any setter call made before this
        // bind is overwritten here.
        int textColor = this.textView.getCurrentTextColor();
        downColor = textColor;
        upColor = textColor;
        insideColor = textColor;
        outsideColor = textColor;
    }

    public TextColorHelper setDownColor(int downColor) {
        this.downColor = downColor;
        return this;
    }

    public TextColorHelper setUpColor(int upColor) {
        this.upColor = upColor;
        return this;
    }

    public TextColorHelper setInsideColor(int insideColor) {
        this.insideColor = insideColor;
        return this;
    }

    public TextColorHelper setOutsideColor(int outsideColor) {
        this.outsideColor = outsideColor;
        return this;
    }

    public static class TextColorAnnotationApplier {
        public static void applyTextColors(Class clz, TextView view) {
            // getDeclaredFields sees only fields declared in clz itself, not inherited ones, and
            // returns them in no fixed order.
            Field[] fields = clz.getDeclaredFields();
            for (Field field : fields) {
                TextColor textColor = field.getAnnotation(TextColor.class);
                if (textColor != null) {
                    // The annotation maps to the touch states as follows: normalColor to down,
                    // pressedColor to inside, focusedColor to outside, and disabledColor to up.
                    // Every annotated field re-applies its colors to the same view, so the field
                    // processed last decides the result.
                    int down = textColor.normalColor();
                    int inside = textColor.pressedColor();
                    int outside = textColor.focusedColor();
                    int up = textColor.disabledColor();

                    TextColorHelper.getInstance(view)
                            .setDownColor(down)
                            .setInsideColor(inside)
                            .setOutsideColor(outside)
                            .setUpColor(up);
                }
            }
        }
    }
}
