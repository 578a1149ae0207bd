/*
 * Wraps any adapter that is set in a MenuAdapter, so every row becomes a SwipeRow. The menu
 * buttons built from the SwipeMenuCreator sit underneath at the right edge, with the row's own
 * view on top. dispatchTouchEvent records the down point, picks the touched row and closes any
 * other open row. onInterceptTouchEvent and onTouchEvent then both call startSwipe to decide when
 * a drag becomes a swipe, after which the content follows the finger and snaps fully open or shut
 * on release. At most one row, mOpenRow, is left open.
 */
package com.pelletia.maomeng.ui.weidgt.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 行可左滑露出菜单（如“删除”）的 ListView。position 是数据适配器中的位置（不含头尾）。
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnSwipeListener mOnSwipeListener;
    /**
     * Horizontal movement smaller than this scaled slop never starts a swipe.
     */
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mSwiping;
    /**
     * mTouchRow is the row under the current gesture's down point, or null when there is none.
     * mOpenRow is the row left open by the last swipe.
     */
    private SwipeRow mTouchRow, mOpenRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        mMenuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed through unwrapped.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
            // pointToPosition gives an adapter position, and subtracting the first visible
            // position turns it into a child index. When no row is hit, the index is out of range,
            // getChildAt gives null, and mTouchRow ends up null.
            View child = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
            mTouchRow = child instanceof SwipeRow ? (SwipeRow) child : null;
            // A touch anywhere except on the open row closes that row at once. A touch on the open
            // row keeps it, so the drag continues from its open offset.
            if (mOpenRow != null && mOpenRow != mTouchRow) {
                mOpenRow.settle(false);
                mOpenRow = null;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting on a move lets the list take over a horizontal drag that began on a child
        // view.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mSwiping || startSwipe(ev)) {
                    // dx is measured from where the swipe began, because startSwipe moves mDownX
                    // there, and drag adds it to the row's settled offset.
                    mTouchRow.drag(ev.getX() - mDownX);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // Past half the menu width, the row snaps open and becomes mOpenRow; otherwise
                    // it snaps shut. For example, with a menu 200 px wide, a release at -120 opens
                    // the row and a release at -80 closes it.
                    boolean open = mTouchRow.isHalfOpen();
                    mTouchRow.settle(open);
                    mOpenRow = open ? mTouchRow : null;
                    if (mOnSwipeListener != null) mOnSwipeListener.onSwipeEnd(mTouchRow.position);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean startSwipe(MotionEvent ev) {
        if (mSwiping) return true;
        float dx = ev.getX() - mDownX, dy = ev.getY() - mDownY;
        // A swipe needs a row with at least one menu button, plus a move at least the slop
        // horizontally and at least as horizontal as vertical. A mainly vertical move stays with
        // the list's scrolling.
        if (mTouchRow == null || !mTouchRow.hasMenu() || Math.abs(dx) < mTouchSlop || Math.abs(dx) < Math.abs(dy)) {
            return false;
        }
        mSwiping = true;
        // Resetting the start x makes the content move from where the slop was crossed, instead of
        // jumping by the slop distance.
        mDownX = ev.getX();
        requestDisallowInterceptTouchEvent(true);
        // A copied ACTION_CANCEL sent to ListView's own handler ends the scroll or press it had
        // begun for this gesture, so the row is not also scrolled or clicked.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        if (mOnSwipeListener != null) mOnSwipeListener.onSwipeStart(mTouchRow.position);
        return true;
    }

    /**
     * 一行：菜单在底层靠右，内容在上层，左滑时内容左移露出菜单
     */
    private class SwipeRow extends FrameLayout {
        View content;
        LinearLayout menuView;
        int position;
        /**
         * baseX is the translation the row rests at, either 0 or minus the menu width, and drags
         * are applied relative to it.
         */
        private float baseX;

        SwipeRow(Context context, View content) {
            super(context);
            // The menu is added before the content, so it is drawn underneath. Moving the content
            // left uncovers it.
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
            // Buttons are built once per new row, and the creator is not called again when the row
            // is reused. A null creator leaves the row with no buttons, so hasMenu is false and it
            // cannot be swiped.
            if (mMenuCreator != null) {
                final SwipeMenu menu = new SwipeMenu(context);
                mMenuCreator.create(menu);
                List<SwipeMenuItem> items = menu.getMenuItems();
                for (int i = 0; i < items.size(); i++) {
                    SwipeMenuItem item = items.get(i);
                    TextView tv = new TextView(context);
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackground(item.getBackground());
                    tv.setText(item.getTitle());
                    tv.setTextColor(item.getTitleColor());
                    if (item.getTitleSize() > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                    final int index = i;
                    tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap closes this row and clears mOpenRow before the callback. The
                            // callback gets the row's current data position, the menu the button
                            // belongs to and the button's index.
                            settle(false);
                            mOpenRow = null;
                            if (mOnMenuItemClickListener != null) {
                                mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                            }
                        }
                    });
                    menuView.addView(tv, new LinearLayout.LayoutParams(item.getWidth(),
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
            setContent(content);
        }

        void setContent(View view) {
            if (content == view) return;
            if (content != null) removeView(content);
            content = view;
            // A view still attached elsewhere is detached first, since addView rejects a child
            // that already has a parent.
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            settle(false);
        }

        boolean hasMenu() {
            return menuView.getChildCount() > 0;
        }

        void drag(float dx) {
            // The value is clamped to [-menu width, 0], so the content never moves right and
            // uncovers at most the whole menu. For example, with a 200 px menu, baseX -200 and dx
            // 50 give -150.
            float x = Math.max(-menuView.getWidth(), Math.min(0, baseX + dx));
            content.setTranslationX(x);
        }

        boolean isHalfOpen() {
            return content.getTranslationX() < -menuView.getWidth() / 2f;
        }

        void settle(boolean open) {
            baseX = open ? -menuView.getWidth() : 0;
            content.setTranslationX(baseX);
        }
    }

    /**
     * 包装数据适配器，每行套上 SwipeRow
     */
    private class MenuAdapter extends BaseAdapter {
        /**
         * Every call except getView goes straight to this inner adapter, so counts, ids, view
         * types and observers are its own.
         */
        private final ListAdapter mInner;

        MenuAdapter(ListAdapter inner) {
            mInner = inner;
        }

        @Override
        public int getCount() {
            return mInner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mInner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mInner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mInner.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return mInner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mInner.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return mInner.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : null;
            // The inner adapter gets back the content view it made before, taken from the reused
            // row, so its own view recycling keeps working.
            View content = mInner.getView(position, row == null ? null : row.content, parent);
            if (row == null) {
                row = new SwipeRow(parent.getContext(), content);
            } else {
                row.setContent(content);
                // setContent returns early when the content view is unchanged. This explicit close
                // keeps a reused row from carrying over an open offset from its previous position.
                row.settle(false);
            }
            // The position is updated on every bind, so menu clicks and swipe callbacks report the
            // position the row now shows.
            row.position = position;
            return row;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mInner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mInner.unregisterDataSetObserver(observer);
        }
    }
}
