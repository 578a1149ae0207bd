/*
 * Binds HomeActivity's layout views into its fields and wires its one click handler, as
 * ButterKnife.bind(this) in the activity expects. bind looks up seven views by id and casts each
 * to its field's type. It then routes clicks on img_start_live to target.click through a
 * DebouncingOnClickListener, which drops repeat clicks that come in quick succession. unbind nulls
 * the same seven fields.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.weidgt.RefreshRadioButton;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws when the id is absent from source, and the quoted string
   * names the field or method in that error. A layout missing any of these ids therefore fails at
   * bind time rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tab_host, "field 'mTabHost'"), R.id.tab_host, "field 'mTabHost'");
    target.mTabHost = (FragmentTabHost) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.rootView, "field 'rootView'"), R.id.rootView, "field 'rootView'");
    target.rootView = (RelativeLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.rlayout_highlight, "field 'rlayout_highlight'"), R.id.rlayout_highlight, "field 'rlayout_highlight'");
    target.rlayout_highlight = (RelativeLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.radio_show, "field 'mRadio_show'"), R.id.radio_show, "field 'mRadio_show'");
    target.mRadio_show = (RefreshRadioButton) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.radio_dynamic, "field 'mRadio_dynamic'"), R.id.radio_dynamic, "field 'mRadio_dynamic'");
    target.mRadio_dynamic = (RefreshRadioButton) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.radio_news, "field 'mRadio_news'"), R.id.radio_news, "field 'mRadio_news'");
    target.mRadio_news = (RefreshRadioButton) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.radio_mime, "field 'mRadio_mime'"), R.id.radio_mime, "field 'mRadio_mime'");
    target.mRadio_mime = (RefreshRadioButton) view;
    view = finder.findRequiredView(source, R.id.img_start_live, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  /**
   * Only the seven view fields are cleared here; the listener set on img_start_live in bind stays
   * on that view.
   */
  public void unbind(T target) {
    target.mTabHost = null;
    target.rootView = null;
    target.rlayout_highlight = null;
    target.mRadio_show = null;
    target.mRadio_dynamic = null;
    target.mRadio_news = null;
    target.mRadio_mime = null;
  }
}
