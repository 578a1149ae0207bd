/*
 * Fills the three fields of the invite-anchor fragment from its layout. bind finds each id in
 * source through the finder, which throws if an id is missing, and casts it to the field's type;
 * unbind sets the same three fields back to null. No click listeners are set.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class LiveInviteAnchorFragment$$ViewBinder<T extends LiveInviteAnchorFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_invite_anchor, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler_invite_anchor, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.img_no_invite_anchor, "field 'imgNoInviteAnchor'");
    target.imgNoInviteAnchor = finder.castView(view, R.id.img_no_invite_anchor, "field 'imgNoInviteAnchor'");
    view = finder.findRequiredView(source, R.id.tv_no_invite_anchor, "field 'tvNoInviteAnchor'");
    target.tvNoInviteAnchor = finder.castView(view, R.id.tv_no_invite_anchor, "field 'tvNoInviteAnchor'");
  }

  @Override
  public void unbind(T target) {
    target.mRecycler = null;
    target.imgNoInviteAnchor = null;
    target.tvNoInviteAnchor = null;
  }
}
