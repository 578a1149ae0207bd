/*
 * Binds ShowInterestingFragment's recycler and no-data layout by ID through ButterKnife, casting
 * each to its field's type and throwing if either is absent; unbind clears both fields again.
 */
package com.pelletia.maomeng.ui.view.fragment.show;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelletia.maomeng.R;

public class ShowInterestingFragment$$ViewBinder<T extends ShowInterestingFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
      target.mTurRV = finder.castView(finder.findRequiredView(source, R.id.recycler_interest, "field 'mTurRV'"), R.id.recycler_interest, "field 'mTurRV'");
      target.rlNodata = finder.castView(finder.findRequiredView(source, R.id.rl_nodata, "field 'rlNodata'"), R.id.rl_nodata, "field 'rlNodata'");
    }

    @Override public void unbind(T target) {
      target.mTurRV = null;
      target.rlNodata = null;
    }
  }
