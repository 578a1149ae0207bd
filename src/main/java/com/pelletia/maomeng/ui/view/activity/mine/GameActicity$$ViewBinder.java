/*
 * Binds the two status labels and three clickable views of GameActicity from the source. Every
 * click goes to onclick, which chooses its action by view id. The lookup string names both the
 * field and the method, so a missing id fails at bind time with a message naming both. unbind
 * clears the five fields but leaves the click listeners on the views.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

/**
 * Binds the status views and rows. Clicks on rel_linggirl, rel_yc and fanhui all go to onclick
 * through DebouncingOnClickListener, which ignores a repeat click until the main thread has handled
 * the first one. This keeps a double tap from opening a screen twice.
 */
public class GameActicity$$ViewBinder<T extends GameActicity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.yc_state, "field 'yc_state'");
    target.yc_state = (TextView) finder.castView(view, R.id.yc_state, "field 'yc_state'");
    view = (View) finder.findRequiredView(source, R.id.ling_state, "field 'ling_state'");
    target.ling_state = (TextView) finder.castView(view, R.id.ling_state, "field 'ling_state'");
    view = (View) finder.findRequiredView(source, R.id.rel_linggirl, "field 'rel_linggirl' and method 'onclick'");
    target.rel_linggirl = (RelativeLayout) finder.castView(view, R.id.rel_linggirl, "field 'rel_linggirl'");
    // The listener goes on the same view assigned to the field, so the field and the click source
    // are one view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rel_yc, "field 'rel_yc' and method 'onclick'");
    target.rel_yc = (RelativeLayout) finder.castView(view, R.id.rel_yc, "field 'rel_yc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fanhui, "field 'fanhui' and method 'onclick'");
    target.fanhui = (ImageView) finder.castView(view, R.id.fanhui, "field 'fanhui'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.yc_state = null;
    target.ling_state = null;
    target.rel_linggirl = null;
    target.rel_yc = null;
    target.fanhui = null;
  }
}
