/*
 * Binds the audience live-room activity's views. bind looks up each required view by resource id
 * in the source, casts it into the matching field of the target, and gives the bowl image a
 * debounced click listener that forwards to target.click. unbind nulls those same seven fields so
 * the activity stops holding its view references.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

/**
 * 观众
 */
public class LiveAudienceViewActivityNew$$ViewBinder<T extends LiveAudienceViewActivityNew> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rel_live_content, "field 'rel_live_content'");
        target.rel_live_content = finder.castView(view, R.id.rel_live_content, "field 'rel_live_content'");
        view = finder.findRequiredView(source, R.id.rl_bowl, "field 'rlBowl'");
        target.rlBowl = finder.castView(view, R.id.rl_bowl, "field 'rlBowl'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        // The description names both the field and the click method, so a missing iv_bowl is
        // reported against both; this same view then receives the listener.
        view = finder.findRequiredView(source, R.id.iv_bowl, "field 'ivBowl' and method 'click'");
        target.ivBowl = finder.castView(view, R.id.iv_bowl, "field 'ivBowl'");
        // ButterKnife's debouncing listener ignores further clicks until its posted re-enable
        // runs, so a quick double tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_live_loading, "field 'img_live_loading'");
        target.img_live_loading = finder.castView(view, R.id.img_live_loading, "field 'img_live_loading'");
        view = finder.findRequiredView(source, R.id.img_nowifi, "field 'img_nowifi'");
        target.img_nowifi = finder.castView(view, R.id.img_nowifi, "field 'img_nowifi'");
        view = finder.findRequiredView(source, R.id.rel_anchor_leave, "field 'rel_anchor_leave'");
        target.rel_anchor_leave = finder.castView(view, R.id.rel_anchor_leave, "field 'rel_anchor_leave'");
    }

    @Override 
    public void unbind(final T target) {
        // Clears exactly the fields assigned in bind; the click listener set on the bowl view is
        // not removed here.
        target.rel_live_content = null;
        target.rlBowl = null;
        target.tvTime = null;
        target.ivBowl = null;
        target.img_live_loading = null;
        target.img_nowifi = null;
        target.rel_anchor_leave = null;
    }
}
