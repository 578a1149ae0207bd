/*
 * Wires the club level page's views into its fields: each id is looked up with findRequiredView,
 * which fails with the given description if the layout lacks it, and castView then casts the view
 * to the field's declared type. The two contribute rows also get click listeners that forward to
 * the activity's click method. unbind sets to null every field that bind assigns, so the activity
 * stops holding the views once it is unbound.
 */
package com.pelletia.maomeng.ui.view.activity.club;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.adpter.ScrollViewWithListView;
import com.pelletia.maomeng.ui.weidgt.AnimProgressBar;
import com.pelletia.maomeng.ui.weidgt.MyObservableScrollView;

/**
 * The binder is generic over T, so it also serves subclasses of the activity. It writes the fields
 * directly, so they cannot be private.
 */
public class ClubLevelActivity$$ViewBinder<T extends ClubLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each find is followed at once by a cast
    // into the matching field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.img_clublevel_avatar, "field 'img_clublevel_avatar'");
    target.img_clublevel_avatar = finder.castView(view, R.id.img_clublevel_avatar, "field 'img_clublevel_avatar'");
    view = (View) finder.findRequiredView(source, R.id.text_club_level, "field 'text_club_level'");
    target.text_club_level = finder.castView(view, R.id.text_club_level, "field 'text_club_level'");
    // castView returns the AnimProgressBar that the field expects. A layout view of another type
    // here fails at bind time rather than on first use.
    view = (View) finder.findRequiredView(source, R.id.pro_xp_progress, "field 'pro_xp_progress'");
    target.pro_xp_progress = finder.castView(view, R.id.pro_xp_progress, "field 'pro_xp_progress'");
    view = (View) finder.findRequiredView(source, R.id.text_all_xp, "field 'text_all_xp'");
    target.text_all_xp = finder.castView(view, R.id.text_all_xp, "field 'text_all_xp'");
    view = (View) finder.findRequiredView(source, R.id.img_gif_hot, "field 'img_gif_hot'");
    target.img_gif_hot = finder.castView(view, R.id.img_gif_hot, "field 'img_gif_hot'");
    view = (View) finder.findRequiredView(source, R.id.text_now_xp, "field 'text_now_xp'");
    target.text_now_xp = finder.castView(view, R.id.text_now_xp, "field 'text_now_xp'");
    // rel_level_contribute and rel_contribute_more both call click, which then switches on the
    // view id. DebouncingOnClickListener drops rapid repeat taps, so a fast double tap does not send
    // two donate requests.
    view = (View) finder.findRequiredView(source, R.id.rel_level_contribute, "field 'rel_level_contribute' and method 'click'");
    target.rel_level_contribute = finder.castView(view, R.id.rel_level_contribute, "field 'rel_level_contribute'");
    // The listener captures target, so the click reaches the activity instance that was bound. The
    // cast field and the listener share the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text_contriubte_time, "field 'text_contriubte_time'");
    target.text_contriubte_time = finder.castView(view, R.id.text_contriubte_time, "field 'text_contriubte_time'");
    view = (View) finder.findRequiredView(source, R.id.rel_contribute_more, "field 'rel_contribute_more' and method 'click'");
    target.rel_contribute_more = finder.castView(view, R.id.rel_contribute_more, "field 'rel_contribute_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.list_contribution_rank, "field 'list_contribution_rank'");
    target.list_contribution_rank = finder.castView(view, R.id.list_contribution_rank, "field 'list_contribution_rank'");
    view = (View) finder.findRequiredView(source, R.id.list_contribution_recode, "field 'list_contribution_recode'");
    target.list_contribution_recode = finder.castView(view, R.id.list_contribution_recode, "field 'list_contribution_recode'");
    // obs_scrollview must be bound here before the activity's initScrollview runs, because that
    // method registers callbacks on it right after ButterKnife.bind.
    view = (View) finder.findRequiredView(source, R.id.obs_scrollview, "field 'obs_scrollview'");
    target.obs_scrollview = finder.castView(view, R.id.obs_scrollview, "field 'obs_scrollview'");
    view = (View) finder.findRequiredView(source, R.id.rel_xp_contribute, "field 'rel_xp_contribute'");
    target.rel_xp_contribute = finder.castView(view, R.id.rel_xp_contribute, "field 'rel_xp_contribute'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same fourteen fields that bind assigns. The click listeners set in bind stay
    // attached to their views.
    target.toolbar = null;
    target.img_clublevel_avatar = null;
    target.text_club_level = null;
    target.pro_xp_progress = null;
    target.text_all_xp = null;
    target.img_gif_hot = null;
    target.text_now_xp = null;
    target.rel_level_contribute = null;
    target.text_contriubte_time = null;
    target.rel_contribute_more = null;
    target.list_contribution_rank = null;
    target.list_contribution_recode = null;
    target.obs_scrollview = null;
    target.rel_xp_contribute = null;
  }
}
