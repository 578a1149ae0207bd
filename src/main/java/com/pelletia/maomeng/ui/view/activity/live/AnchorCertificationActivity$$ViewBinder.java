/*
 * Wires the anchor certification screen's views to its fields. bind looks up the toolbar and both
 * images by id, casts each into the matching field of the target, and gives the certification
 * image a debounced click listener that forwards to target.click. unbind clears the same three
 * fields so the activity stops holding the views.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class AnchorCertificationActivity$$ViewBinder<T extends AnchorCertificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.img_anchor_certification_bg, "field 'img_anchor_certification_bg'");
    target.img_anchor_certification_bg = finder.castView(view, R.id.img_anchor_certification_bg, "field 'img_anchor_certification_bg'");
    view = finder.findRequiredView(source, R.id.img_anchor_certification, "field 'img_anchor_certification' and method 'click'");
    target.img_anchor_certification = finder.castView(view, R.id.img_anchor_certification, "field 'img_anchor_certification'");
    // Debouncing drops further taps until the first is handled, so a quick double tap does not run
    // click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.img_anchor_certification_bg = null;
    target.img_anchor_certification = null;
  }
}
