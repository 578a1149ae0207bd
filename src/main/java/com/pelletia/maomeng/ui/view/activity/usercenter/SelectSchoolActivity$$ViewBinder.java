/*
 * Wires the select-school screen's views onto its fields. bind looks up five views by ID in the
 * given source and casts each onto the matching field of the target. It also attaches a debounced
 * click listener to the cancel text that forwards to target.click. unbind clears the same five
 * fields.
 */
package com.pelletia.maomeng.ui.view.activity.usercenter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class SelectSchoolActivity$$ViewBinder<T extends SelectSchoolActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the layout lacks this ID, so every one
    // of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_search_school, "field 'et_search_school'");
    target.et_search_school = finder.castView(view, R.id.et_search_school, "field 'et_search_school'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'click'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    // The debouncing listener drops clicks that follow too closely on one just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tv_prompt'");
    target.tv_prompt = finder.castView(view, R.id.tv_prompt, "field 'tv_prompt'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener stays on the cancel view.
    target.toolbar = null;
    target.et_search_school = null;
    target.tv_cancel = null;
    target.recycler_view = null;
    target.tv_prompt = null;
  }
}
