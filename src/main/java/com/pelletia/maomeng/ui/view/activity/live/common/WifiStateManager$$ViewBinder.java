/*
 * Binds a WifiStateManager's no-wifi image: bind finds the required view with that id in the
 * source and casts it into img_nowifi, and unbind resets it to null.
 */
package com.pelletia.maomeng.ui.view.activity.live.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class WifiStateManager$$ViewBinder<T extends WifiStateManager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_nowifi, "field 'img_nowifi'");
    target.img_nowifi = finder.castView(view, R.id.img_nowifi, "field 'img_nowifi'");
  }

  @Override public void unbind(T target) {
    target.img_nowifi = null;
  }
}
