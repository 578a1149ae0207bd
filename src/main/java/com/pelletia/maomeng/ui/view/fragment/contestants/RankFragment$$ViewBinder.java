/*
 * Looks up each RankFragment view by id, casts it and stores it in the matching field, and sends
 * clicks on the two "more" labels to the fragment's onClick. unbind then clears all seven fields.
 * Every lookup uses findRequiredView, so the layout must contain all these ids, and each
 * description string names the field, and method, to report if one is absent.
 */
package com.pelletia.maomeng.ui.view.fragment.contestants;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.weidgt.GridRecyclerView;

public class RankFragment$$ViewBinder<T extends RankFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are searched for inside source, the root view handed to ButterKnife.bind. Each field is
   * set on its own, so the order of the lookups does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.recycler_month_rank, "field 'recyclerMonthRank'"), R.id.recycler_month_rank, "field 'recyclerMonthRank'");
    target.recyclerMonthRank = (GridRecyclerView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.recycler_all_rank, "field 'recyclerAllRank'"), R.id.recycler_all_rank, "field 'recyclerAllRank'");
    target.recyclerAllRank = (GridRecyclerView) view;
    // Each label is looked up once and used for both the field and the click listener, which is
    // why its description names a field and a method.
    view = finder.findRequiredView(source, R.id.tv_month_more, "field 'tvMonthMore' and method 'onClick'");
    target.tvMonthMore = (TextView) finder.castView(view, R.id.tv_month_more, "field 'tvMonthMore'");
    // DebouncingOnClickListener passes the click on through doClick and drops rapid repeat taps
    // before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_more, "field 'tvAllMore' and method 'onClick'");
    target.tvAllMore = (TextView) finder.castView(view, R.id.tv_all_more, "field 'tvAllMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.castView((View) finder.findRequiredView(source, R.id.rl_month_rank, "field 'rlMonthRank'"), R.id.rl_month_rank, "field 'rlMonthRank'");
    target.rlMonthRank = (RelativeLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.rl_all_rank, "field 'rlAllRank'"), R.id.rl_all_rank, "field 'rlAllRank'");
    target.rlAllRank = (RelativeLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.swip_refresh, "field 'swipeRefreshLayout'"), R.id.swip_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
  }

  /**
   * Clears every field bound above so the fragment stops referring to views after its layout is
   * gone. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.recyclerMonthRank = null;
    target.recyclerAllRank = null;
    target.tvMonthMore = null;
    target.tvAllMore = null;
    target.rlMonthRank = null;
    target.rlAllRank = null;
    target.swipeRefreshLayout = null;
  }
}
