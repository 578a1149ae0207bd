/*
 * Connects ChooseInterestActivity's view fields to its layout. bind looks up each required view by
 * id in source, casts it to the field's type and assigns it, then wires the submit text to the
 * activity's click method. unbind later clears the same fields so the activity no longer holds the
 * views. bind must run before the activity touches any of these fields.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class ChooseInterestActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.ChooseInterestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, and castView reports a type mismatch the same way, so a layout change shows up at
    // bind time rather than as a later null.
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.tv_prompt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_prompt, "field 'tv_prompt'"), R.id.tv_prompt, "field 'tv_prompt'");
    target.tv_interest_first = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_interest_first, "field 'tv_interest_first'"), R.id.tv_interest_first, "field 'tv_interest_first'");
    target.tv_interest_second = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_interest_second, "field 'tv_interest_second'"), R.id.tv_interest_second, "field 'tv_interest_second'");
    target.tv_interest_third = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_interest_third, "field 'tv_interest_third'"), R.id.tv_interest_third, "field 'tv_interest_third'");
    target.rv_interest = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_interest, "field 'rv_interest'"), R.id.rv_interest, "field 'rv_interest'");
    target.ll_selected_interest = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_selected_interest, "field 'll_selected_interest'"), R.id.ll_selected_interest, "field 'll_selected_interest'");
    // The submit view is looked up once and kept in view so that the same instance serves both the
    // field and the click listener.
    view = (View) finder.findRequiredView(source, R.id.text_submit, "field 'text_submit' and method 'click'");
    target.text_submit = (TextView) finder.castView(view, R.id.text_submit, "field 'text_submit'");
    // DebouncingOnClickListener collapses taps that arrive in quick succession, so a fast double
    // tap does not reach click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener set in bind stays attached to the view
    // itself.
    target.toolbar = null;
    target.tv_prompt = null;
    target.tv_interest_first = null;
    target.tv_interest_second = null;
    target.tv_interest_third = null;
    target.rv_interest = null;
    target.ll_selected_interest = null;
    target.text_submit = null;
  }
}
