/*
 * Connects the views of the live-room start screen to the matching fields of an
 * OpenCloseLiveRoomActivity, and sends clicks on the cover, start and rate views to its click
 * method. bind fills the fields once the layout exists. unbind clears the same thirteen fields so
 * the activity no longer holds its views.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class OpenCloseLiveRoomActivity$$ViewBinder
        <T extends OpenCloseLiveRoomActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call passes a description string that ButterKnife uses in the error it
     * throws when the id is missing from the source. castView then casts the view to the field's
     * declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // field
        target.rel_live_content = finder.castView(finder.findRequiredView(source, R.id.rel_live_content, "field 'rel_live_content'"), R.id.rel_live_content, "field 'rel_live_content'");

        target.rlayout_start_live = finder.castView(finder.findRequiredView(source, R.id.rlayout_start_live, "field 'rlayout_start_live'"), R.id.rlayout_start_live, "field 'rlayout_start_live'");
        target.txt_live_title_num = finder.castView(finder.findRequiredView(source, R.id.txt_live_title_num, "field 'txt_live_title_num'"), R.id.txt_live_title_num, "field 'txt_live_title_num'");
        target.edt_live_title = finder.castView(finder.findRequiredView(source, R.id.edt_live_title, "field 'edt_live_title'"), R.id.edt_live_title, "field 'edt_live_title'");

        // The view is kept in a local so that one lookup serves both the field assignment and the
        // click listener.
        View view = finder.findRequiredView(source, R.id.img_cover, "field 'img_cover' and method 'click'");
        target.img_cover = finder.castView(view, R.id.img_cover, "field 'img_cover'");
        // DebouncingOnClickListener drops a rapid repeat click, so one tap cannot open the room
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() { public void doClick(android.view.View p0) { target.click(p0); } });

        View view1 = finder.findRequiredView(source, R.id.img_start_live, "field 'img_start_live' and method 'click'");
        target.img_start_live = finder.castView(view1, R.id.img_start_live, "field 'img_start_live'");
        view1.setOnClickListener(new DebouncingOnClickListener() { public void doClick(android.view.View p0) { target.click(p0); } });

        target.linearShare = finder.castView(finder.findRequiredView(source, R.id.ll_share, "field 'linearShare'"), R.id.ll_share, "field 'linearShare'");
        target.rbtn_pengyouquan = finder.castView(finder.findRequiredView(source, R.id.rbtn_pengyouquan, "field 'rbtn_pengyouquan'"), R.id.rbtn_pengyouquan, "field 'rbtn_pengyouquan'");
        target.rbtn_qq = finder.castView(finder.findRequiredView(source, R.id.rbtn_qq, "field 'rbtn_qq'"), R.id.rbtn_qq, "field 'rbtn_qq'");
        target.rbtn_weibo = finder.castView(finder.findRequiredView(source, R.id.rbtn_weibo, "field 'rbtn_weibo'"), R.id.rbtn_weibo, "field 'rbtn_weibo'");
        target.rbtn_weixin = finder.castView(finder.findRequiredView(source, R.id.rbtn_weixin, "field 'rbtn_weixin'"), R.id.rbtn_weixin, "field 'rbtn_weixin'");
        target.imgArrow = finder.castView(finder.findRequiredView(source, R.id.img_arrow, "field 'imgArrow'"), R.id.img_arrow, "field 'imgArrow'");
        target.tvRate = finder.castView(finder.findRequiredView(source, R.id.tv_rate, "field 'tvRate'"), R.id.tv_rate, "field 'tvRate'");

        // method
        ((View) finder.findRequiredView(source, R.id.rl_rate, "method 'click'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    // rl_rate has no field of its own. Its clicks reach the same click method,
                    // which tells the three views apart by id.
                    public void doClick(android.view.View p0) {
                        target.click(p0);
                    }
                }
        );

    }

    /**
     * Nulls exactly the fields that bind assigned. The click listeners stay on the views.
     */
    public void unbind(T target) {
        target.rel_live_content = null;
        target.rlayout_start_live = null;
        target.txt_live_title_num = null;
        target.edt_live_title = null;
        target.img_cover = null;
        target.img_start_live = null;
        target.linearShare = null;
        target.rbtn_pengyouquan = null;
        target.rbtn_qq = null;
        target.rbtn_weibo = null;
        target.rbtn_weixin = null;
        target.imgArrow = null;
        target.tvRate = null;
    }

}
