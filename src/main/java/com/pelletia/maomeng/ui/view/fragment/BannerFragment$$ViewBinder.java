/*
 * Binds the fragment's iv_banenr ImageView field to the required view with id iv_banenr through
 * ButterKnife's finder, and sets the field back to null on unbind.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class BannerFragment$$ViewBinder<T extends BannerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.iv_banenr, "field 'iv_banenr'"), R.id.iv_banenr, "field 'iv_banenr'");
    target.iv_banenr = (ImageView) view;
  }

  @Override
  public void unbind(T target) {
    target.iv_banenr = null;
  }
}
