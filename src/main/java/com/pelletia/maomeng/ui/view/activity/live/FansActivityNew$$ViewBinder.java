/*
 * Binds the new fans screen's back image, tab layout and view pager. bind finds each required view
 * by id and casts it into the target's field, and unbind nulls all three fields.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class FansActivityNew$$ViewBinder<T extends FansActivityNew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The layout id ctb is stored in the field mCtb and viewpager in mVP; the description strings
    // name the fields in the finder's error message.
    view = finder.findRequiredView(source, R.id.ctb, "field 'mCtb'");
    target.mCtb = finder.castView(view, R.id.ctb, "field 'mCtb'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mVP'");
    target.mVP = finder.castView(view, R.id.viewpager, "field 'mVP'");
  }

  @Override public void unbind(T target) {
    target.img_back = null;
    target.mCtb = null;
    target.mVP = null;
  }
}
