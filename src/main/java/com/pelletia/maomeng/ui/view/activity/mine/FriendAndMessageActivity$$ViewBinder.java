/*
 * Finds the back image, tab bar and pager in the source and assigns them to img_back, mCtb and mVP
 * on the activity. Each lookup is required, so a layout missing any of these ids fails at bind
 * time. unbind sets the three fields back to null.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.weidgt.CustomViewPager;

public class FriendAndMessageActivity$$ViewBinder<T extends FriendAndMessageActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    view = (View) finder.findRequiredView(source, R.id.ctb, "field 'mCtb'");
    target.mCtb = (com.flyco.tablayout.CommonTabLayout) finder.castView(view, R.id.ctb, "field 'mCtb'");
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'mVP'");
    target.mVP = (CustomViewPager) finder.castView(view, R.id.viewpager, "field 'mVP'");
  }

  @Override
  public void unbind(T target) {
    target.img_back = null;
    target.mCtb = null;
    target.mVP = null;
  }
}
