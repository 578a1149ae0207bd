/*
 * Wires the express-tracking screen's views into the activity's fields by resource id and sends
 * taps on the back image to the activity's onClick. bind must run after the layout is set so the
 * ids resolve, and unbind clears the field references again.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class ExpressMsgActivity$$ViewBinder<T extends ExpressMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found under source, and the description string
    // names the field in that error, so every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.recycler_express_msg, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler_express_msg, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.tv_express_name, "field 'tvExpressName'");
    target.tvExpressName = finder.castView(view, R.id.tv_express_name, "field 'tvExpressName'");
    view = finder.findRequiredView(source, R.id.tv_express_id, "field 'tvExpressId'");
    target.tvExpressId = finder.castView(view, R.id.tv_express_id, "field 'tvExpressId'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    view = finder.findRequiredView(source, R.id.rl_no_express_msg, "field 'rlNoExpressMsg'");
    target.rlNoExpressMsg = finder.castView(view, R.id.rl_no_express_msg, "field 'rlNoExpressMsg'");
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    // The debouncing listener filters rapid repeat taps before doClick forwards the view to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  public void unbind(T target) {
    // Only the five field references are cleared; the click listener on img_back stays attached to
    // its view.
    target.mRecycler = null;
    target.tvExpressName = null;
    target.tvExpressId = null;
    target.rlTop = null;
    target.rlNoExpressMsg = null;
  }
}
