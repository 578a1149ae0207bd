/*
 * Connects the views of the live-audience screen to fields on a LiveAudienceViewActivity and
 * routes their taps to the activity through the ButterKnife ViewBinder contract. bind() looks up
 * each view by resource ID in the given source, checks it against the field's type and stores it
 * on the target. For every view marked "and method 'click'", it also installs a listener that
 * calls target.click(v). unbind() later clears every field that bind() set, so the two methods
 * must be kept in step when a view is added or removed.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.ui.weidgt.DragFrameLayout;
import com.pelletia.maomeng.ui.weidgt.StrokeTextView;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * T is bounded by LiveAudienceViewActivity, so each field assigned here must be visible from this
 * package on that class; renaming or making one private breaks compilation here.
 */
public class LiveAudienceViewActivity$$ViewBinder<T extends LiveAudienceViewActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Finder abstracts how the lookup is done on source, so one bind body serves whatever root
     * object the caller passes; assignments run in source order, and a failure part way leaves
     * earlier fields already set.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused holder for each lookup that needs both the cast field and a click listener, so
        // the listener is attached to the exact view that was stored.
        View view;
        // findRequiredView fails with an exception instead of returning null when the ID is absent
        // from source; the description string only feeds that error message, so a layout missing
        // any of these views stops binding right here.
        view = (View) finder.findRequiredView(source, 2131493125, "field 'rel_live_content' and method 'click'");
        // Casting before attaching the listener means a view of the wrong class throws before any
        // click handler is set on it; the ID is passed again only so the cast error can name it.
        target.rel_live_content = (DragFrameLayout) finder.castView(view, 2131493125, "field 'rel_live_content'");
        // The debouncing listener ignores further taps that come in before it re-enables itself,
        // so a quick double tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // Every clickable view funnels into this same click method, which gets only the
                // tapped View and so has to tell the sources apart from v itself.
                target.click(v);
            }
        });
        // Views that take no click handler skip the shared holder and are found, cast and assigned
        // in one expression.
        target.img_live_loading = ((ImageView) finder.castView((View) finder.findRequiredView(source, 2131493310, "field 'img_live_loading'"), 2131493310, "field 'img_live_loading'"));
        // Declared as an EditText, so the layout view under this ID must be an EditText or a
        // subclass, or the cast fails.
        target.logText = ((EditText) finder.castView((View) finder.findRequiredView(source, 2131493300, "field 'logText'"), 2131493300, "field 'logText'"));
        target.rel_live_top = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131493265, "field 'rel_live_top'"), 2131493265, "field 'rel_live_top'"));
        target.rel_live_bottom = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131493278, "field 'rel_live_bottom'"), 2131493278, "field 'rel_live_bottom'"));
        // The video SurfaceView is clickable too, so a tap on the picture area also reaches click.
        view = (View) finder.findRequiredView(source, 2131493196, "field 'sv' and method 'click'");
        target.sv = ((SurfaceView) finder.castView(view, 2131493196, "field 'sv'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = (View) finder.findRequiredView(source, 2131493266, "field 'img_live_avatar' and method 'click'");
        target.img_live_avatar = ((ImageView) finder.castView(view, 2131493266, "field 'img_live_avatar'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Display-only text; the listener is on the enclosing container found next, not on this
        // TextView.
        target.text_live_people_num = ((TextView) finder.castView((View) finder.findRequiredView(source, 2131493269, "field 'text_live_people_num'"), 2131493269, "field 'text_live_people_num'"));
        view = (View) finder.findRequiredView(source, 2131493267, "field 'rlayout_people_num' and method 'click'");
        target.rlayout_people_num = ((RelativeLayout) finder.castView(view, 2131493267, "field 'rlayout_people_num'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Same pattern as the people-count block: the container takes the tap and the text inside
        // it is bound separately afterwards.
        view = (View) finder.findRequiredView(source, 2131493270, "field 'rlayout_gift_record' and method 'click'");
        target.rlayout_gift_record = ((RelativeLayout) finder.castView(view, 2131493270, "field 'rlayout_gift_record'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.text_live_gift_record = ((TextView) finder.castView((View) finder.findRequiredView(source, 2131493272, "field 'text_live_gift_record'"), 2131493272, "field 'text_live_gift_record'"));
        view = (View) finder.findRequiredView(source, 2131493279, "field 'img_live_comment' and method 'click'");
        target.img_live_comment = ((ImageView) finder.castView(view, 2131493279, "field 'img_live_comment'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = (View) finder.findRequiredView(source, 2131493304, "field 'img_gift_button' and method 'click'");
        target.img_gift_button = ((ImageView) finder.castView(view, 2131493304, "field 'img_gift_button'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = (View) finder.findRequiredView(source, 2131493302, "field 'img_danmu' and method 'click'");
        target.img_danmu = ((ImageView) finder.castView(view, 2131493302, "field 'img_danmu'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = (View) finder.findRequiredView(source, 2131493303, "field 'img_live_share' and method 'click'");
        target.img_live_share = ((ImageView) finder.castView(view, 2131493303, "field 'img_live_share'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = (View) finder.findRequiredView(source, 2131493305, "field 'img_live_report' and method 'click'");
        target.img_live_report = ((ImageView) finder.castView(view, 2131493305, "field 'img_live_report'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = (View) finder.findRequiredView(source, 2131493283, "field 'img_live_close' and method 'click'");
        target.img_live_close = ((ImageView) finder.castView(view, 2131493283, "field 'img_live_close'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = (View) finder.findRequiredView(source, 2131493301, "field 'img_live_fouces' and method 'click'");
        target.img_live_fouces = ((ImageView) finder.castView(view, 2131493301, "field 'img_live_fouces'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.fl_fish = ((FrameLayout) finder.castView((View) finder.findRequiredView(source, 2131493311, "field 'fl_fish'"), 2131493311, "field 'fl_fish'"));
        target.rel_anchor_leave = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131493308, "field 'rel_anchor_leave'"), 2131493308, "field 'rel_anchor_leave'"));
        target.recyclerChat = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, 2131493285, "field 'recyclerChat'"), 2131493285, "field 'recyclerChat'"));
        target.relChat = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131493284, "field 'relChat'"), 2131493284, "field 'relChat'"));
        // The new-message bar is clickable while its label tvNewMsg below is not, so taps are
        // handled through the bar.
        view = (View) finder.findRequiredView(source, 2131493288, "field 'relNewMsg' and method 'click'");
        target.relNewMsg = ((RelativeLayout) finder.castView(view, 2131493288, "field 'relNewMsg'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tvNewMsg = ((TextView) finder.castView((View) finder.findRequiredView(source, 2131493289, "field 'tvNewMsg'"), 2131493289, "field 'tvNewMsg'"));
        // The danmaku overlay has a click listener of its own, so taps on the area it covers go to
        // click with this view as v.
        view = (View) finder.findRequiredView(source, 2131493291, "field 'mDanmakuView' and method 'click'");
        target.mDanmakuView = ((DanmakuView) finder.castView(view, 2131493291, "field 'mDanmakuView'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.edit_chat_text = ((EditText) finder.castView((View) finder.findRequiredView(source, 2131493274, "field 'edit_chat_text'"), 2131493274, "field 'edit_chat_text'"));
        target.rel_live_comment = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, 2131493273, "field 'rel_live_comment'"), 2131493273, "field 'rel_live_comment'"));
        // Cast to TextSwitcher, so the layout must use that widget or a subclass under this ID.
        target.tvComingMsg = ((TextSwitcher) finder.castView((View) finder.findRequiredView(source, 2131493287, "field 'tvComingMsg'"), 2131493287, "field 'tvComingMsg'"));
        target.llInroom = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, 2131493286, "field 'llInroom'"), 2131493286, "field 'llInroom'"));
        target.edit_gift_send_other = ((EditText) finder.castView((View) finder.findRequiredView(source, 2131493306, "field 'edit_gift_send_other'"), 2131493306, "field 'edit_gift_send_other'"));
        // text_gift_send takes a click and sits next to edit_gift_send_other, bound just above.
        view = (View) finder.findRequiredView(source, 2131493307, "field 'text_gift_send' and method 'click'");
        target.text_gift_send = ((TextView) finder.castView(view, 2131493307, "field 'text_gift_send'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.img_gift_big = ((ImageView) finder.castView((View) finder.findRequiredView(source, 2131493292, "field 'img_gift_big'"), 2131493292, "field 'img_gift_big'"));
        // StrokeTextView is an app widget; this cast needs the layout to declare that exact class,
        // not a plain TextView.
        target.text_big_gift = ((StrokeTextView) finder.castView((View) finder.findRequiredView(source, 2131493293, "field 'text_big_gift'"), 2131493293, "field 'text_big_gift'"));
        target.ivFish = ((ImageView) finder.castView((View) finder.findRequiredView(source, 2131493315, "field 'ivFish'"), 2131493315, "field 'ivFish'"));
        target.tvTime = ((TextView) finder.castView((View) finder.findRequiredView(source, 2131493314, "field 'tvTime'"), 2131493314, "field 'tvTime'"));
        // ivBowl is the only view in the fish group (fl_fish, ivFish, tvTime) that has a click
        // handler.
        view = (View) finder.findRequiredView(source, 2131493313, "field 'ivBowl' and method 'click'");
        target.ivBowl = ((ImageView) finder.castView(view, 2131493313, "field 'ivBowl'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * Clears the activity's view references after teardown; the click listeners that bind() set
     * stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        // Every field assigned in bind() has a matching null here; a field added to bind() but
        // left out of this list keeps its view reference after unbind.
        target.rel_live_content = null;
        target.img_live_loading = null;
        target.logText = null;
        target.rel_live_top = null;
        target.rel_live_bottom = null;
        target.sv = null;
        target.img_live_avatar = null;
        target.text_live_people_num = null;
        target.rlayout_people_num = null;
        target.rlayout_gift_record = null;
        target.text_live_gift_record = null;
        target.img_live_comment = null;
        target.img_gift_button = null;
        target.img_danmu = null;
        target.img_live_share = null;
        target.img_live_report = null;
        target.img_live_close = null;
        target.img_live_fouces = null;
        target.fl_fish = null;
        target.rel_anchor_leave = null;
        target.recyclerChat = null;
        target.relChat = null;
        target.relNewMsg = null;
        target.tvNewMsg = null;
        target.mDanmakuView = null;
        target.edit_chat_text = null;
        target.rel_live_comment = null;
        target.tvComingMsg = null;
        target.llInroom = null;
        target.edit_gift_send_other = null;
        target.text_gift_send = null;
        target.img_gift_big = null;
        target.text_big_gift = null;
        target.ivFish = null;
        target.tvTime = null;
        // Last of the cleared fields, matching the final assignment in bind().
        target.ivBowl = null;
    }
}
