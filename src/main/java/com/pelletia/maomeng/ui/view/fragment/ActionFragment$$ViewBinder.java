/*
 * Binds the list view, the login-prompt container and the login image into ActionFragment, failing
 * if any of them is missing. Taps on the image go to the fragment's click method through
 * ButterKnife's debouncing listener, which drops rapid repeat taps. unbind sets all three fields
 * back to null.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class ActionFragment$$ViewBinder<T extends com.pelletia.maomeng.ui.view.fragment.ActionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.trv, "field 'mTurRV'");
    target.mTurRV = finder.castView(view, R.id.trv, "field 'mTurRV'");
    view = finder.findRequiredView(source, R.id.rl_to_login, "field 'rl_to_login'");
    target.rl_to_login = finder.castView(view, R.id.rl_to_login, "field 'rl_to_login'");
    view = finder.findRequiredView(source, R.id.iv_to_login, "field 'iv_to_login' and method 'click'");
    target.iv_to_login = finder.castView(view, R.id.iv_to_login, "field 'iv_to_login'");
    // The listener is attached to the same view found for iv_to_login, so click receives that view
    // and can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override public void unbind(T target) {

    target.mTurRV = null;
    target.rl_to_login = null;
    target.iv_to_login = null;
  }
}
