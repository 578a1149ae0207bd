/*
 * Slides each newly added list item in from the left edge of the RecyclerView, while removes,
 * moves and changes keep the DefaultItemAnimator behaviour.
 */
package com.pelletia.maomeng.ui.view.iview.itemanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 聊天列表的条目动画：新消息从左侧滑入，其余（移除、移动、变化）同 DefaultItemAnimator。
 */
public class SlideInOutLeftItemAnimator extends DefaultItemAnimator {

    private final RecyclerView recyclerView;

    public SlideInOutLeftItemAnimator(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        // Stops any animation still running on a reused item view, so the new slide starts from a
        // clean state.
        view.animate().cancel();
        // Starts the item one full list width to the left; for example, a list 1080 px wide puts
        // it at -1080.
        view.setTranslationX(-recyclerView.getWidth());
        dispatchAddStarting(holder);
        view.animate().translationX(0).setDuration(getAddDuration()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the listener so a later animate() call on this reused view does not run
                // this end callback again.
                view.animate().setListener(null);
                view.setTranslationX(0);
                dispatchAddFinished(holder);
            }
        }).start();
        // Returns false because the slide has already started here, so it does not wait for
        // runPendingAnimations.
        return false;
    }
}
