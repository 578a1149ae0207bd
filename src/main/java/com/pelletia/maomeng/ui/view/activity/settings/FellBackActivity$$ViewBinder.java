/*
 * Connects the feedback input, the toolbar and the submit label of a FellBackActivity to its
 * fields by id, and sends clicks on the submit label to target.click. unbind clears the three
 * fields.
 */
package com.pelletia.maomeng.ui.view.activity.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class FellBackActivity$$ViewBinder<T extends FellBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_fell_back, "field 'et_fell_back'");
    target.et_fell_back = finder.castView(view, R.id.et_fell_back, "field 'et_fell_back'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.text_commit, "field 'text_commit' and method 'click'");
    target.text_commit = finder.castView(view, R.id.text_commit, "field 'text_commit'");
    // The debouncing listener drops clicks that follow too closely on an earlier one, which cuts
    // down duplicate submissions from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the submit label keeps its listener.
   */
  @Override public void unbind(T target) {
    target.et_fell_back = null;
    target.toolbar = null;
    target.text_commit = null;
  }
}
