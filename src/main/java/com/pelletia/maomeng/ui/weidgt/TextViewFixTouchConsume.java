/*
 * A TextView that returns true from onTouchEvent only when a link was hit, so other touches pass
 * on to the parent. It relies on LocalLinkMovementMethod being its movement method. onTouchEvent
 * clears linkHit, lets TextView pass the event to that method, and returns whatever the method
 * recorded in linkHit.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 含可点链接的 TextView：只有点中链接时才消费触摸事件，其余交给父View（如列表条目的点击）
 */
public class TextViewFixTouchConsume extends TextView {
    /**
     * LocalLinkMovementMethod writes this during super.onTouchEvent and it is read right after; it
     * is package-private so the nested class can reach it.
     */
    boolean linkHit;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        linkHit = false;
        super.onTouchEvent(event);
        // The result of super is ignored; returning false for a down event off a link means this
        // view gets no more events from that gesture, so the parent can handle the tap.
        return linkHit;
    }

    /**
     * 点中链接时执行链接的点击，没点中时不消费事件
     */
    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        private static LocalLinkMovementMethod instance;

        /**
         * Creates the shared instance the first time it is asked for and returns the same one
         * after that.
         */
        public static LocalLinkMovementMethod getInstance() {
            if (instance == null)
                instance = new LocalLinkMovementMethod();
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            // Only down and up are handled; move and cancel return false.
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN)
                return false;
            // Turns the touch point into layout coordinates by removing padding and adding scroll,
            // e.g. x 150 with 20 padding and no scroll gives 130.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout == null)
                return false;
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            // Off a link, any link highlight is cleared and the event is not consumed.
            if (links.length == 0) {
                Selection.removeSelection(buffer);
                return false;
            }
            // Down only highlights the link's range; the click itself runs on up.
            if (action == MotionEvent.ACTION_UP)
                links[0].onClick(widget);
            else
                Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
            if (widget instanceof TextViewFixTouchConsume)
                ((TextViewFixTouchConsume) widget).linkHit = true;
            return true;
        }
    }
}
