/*
 * Fills and clears DiggStarHeaderView's all_maoliang field for ButterKnife. bind finds the
 * required view with id all_maoliang in the source and casts it into the target field, and unbind
 * sets that field back to null.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class DiggStarHeaderView$$ViewBinder<T extends DiggStarHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_maoliang, "field 'all_maoliang'");
    target.all_maoliang = finder.castView(view, R.id.all_maoliang, "field 'all_maoliang'");
  }

  @Override 
  public void unbind(T target) {
    target.all_maoliang = null;
  }
}
