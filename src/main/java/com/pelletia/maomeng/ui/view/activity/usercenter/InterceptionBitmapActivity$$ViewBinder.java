/*
 * Connects InterceptionBitmapActivity's crop views and buttons to its layout. bind looks up each
 * required id in source and casts it into the target field, then gives the back and submit buttons
 * debouncing listeners that both call onClick, which branches on the view id. unbind clears all
 * four fields. A missing required view makes its lookup throw.
 */
package com.pelletia.maomeng.ui.view.activity.usercenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class InterceptionBitmapActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.usercenter.InterceptionBitmapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.srcPic = finder.castView((View) finder.findRequiredView(source, R.id.src_pic, "field 'srcPic'"), R.id.src_pic, "field 'srcPic'");
    target.clipview = finder.castView((View) finder.findRequiredView(source, R.id.clipview, "field 'clipview'"), R.id.clipview, "field 'clipview'");
    // The variable view is reused for each button, so the same lookup both fills the field and
    // receives the listener.
    view = (View) finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClick'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.srcPic = null;
    target.clipview = null;
    target.ibBack = null;
    target.tvSubmit = null;
  }
}
