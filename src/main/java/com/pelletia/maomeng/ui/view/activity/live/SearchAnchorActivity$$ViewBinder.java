/*
 * Wires the search screen's seven views into their fields with ButterKnife, and each lookup fails
 * when the layout lacks the id. The search label and the clear-history label also get debouncing
 * click listeners that forward to the activity's click method, which tells them apart by view id.
 * unbind nulls every field it set.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class SearchAnchorActivity$$ViewBinder<T extends SearchAnchorActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One lookup serves both the field and the listener, so the same view instance gets the
        // click handler.
        View finderRequiredView = (View) finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'click'");
        target.tvSearch = (TextView) finder.castView(finderRequiredView, R.id.tv_search, "field 'tvSearch'");
        // DebouncingOnClickListener drops clicks that come right after one it has already handled,
        // so a quick double tap does not run click twice.
        finderRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.edtSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_search, "field 'edtSearch'"), R.id.edt_search, "field 'edtSearch'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_anchor, "field 'recyclerView'"), R.id.recycler_anchor, "field 'recyclerView'");
        View finderRequiredView2 = (View) finder.findRequiredView(source, R.id.tv_clean_history, "field 'tvClean' and method 'click'");
        target.tvClean = (TextView) finder.castView(finderRequiredView2, R.id.tv_clean_history, "field 'tvClean'");
        finderRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.recyclerHistory = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_history, "field 'recyclerHistory'"), R.id.recycler_history, "field 'recyclerHistory'");
        target.tvHistoryHead = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_history_head, "field 'tvHistoryHead'"), R.id.tv_history_head, "field 'tvHistoryHead'");
        target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    }

    @Override
    public void unbind(T target) {
        target.tvSearch = null;
        target.edtSearch = null;
        target.recyclerView = null;
        target.tvClean = null;
        target.recyclerHistory = null;
        target.tvHistoryHead = null;
        target.progressBar = null;
    }
}
