/*
 * Binds the ranking page's toolbar and list to their fields with required lookups and casts, and
 * unbind clears both. No click handlers are attached.
 */
package com.pelletia.maomeng.ui.view.activity.club;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class ClubLevelContributionMoreActivity$$ViewBinder<T extends ClubLevelContributionMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails bind with the field description given here.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.list_contribution_more, "field 'list_contribution_more'");
    target.list_contribution_more = finder.castView(view, R.id.list_contribution_more, "field 'list_contribution_more'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.list_contribution_more = null;
  }
}
