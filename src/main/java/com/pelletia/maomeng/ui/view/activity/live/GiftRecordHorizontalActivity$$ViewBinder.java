/*
 * Binds GiftRecordHorizontalActivity's recycler view and title text to the views recycler_view and
 * txt_title, failing if either is missing from the layout. unbind sets both fields back to null,
 * and no click handlers are attached here.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

public class GiftRecordHorizontalActivity$$ViewBinder<T extends GiftRecordHorizontalActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTurRV = ((TurRecyclerView)finder.castView((View) finder.findRequiredView(source,
            R.id.recycler_view,
            "field \'mTurRV\'"), R.id.recycler_view, "field \'mTurRV\'"));
        target.txt_title = ((TextView)finder.castView((View) finder.findRequiredView(source,
            R.id.txt_title,
            "field \'txt_title\'"), R.id.txt_title, "field \'txt_title\'"));
	}

    public void unbind(T target) {
        target.mTurRV = null;
        target.txt_title = null;
    }
}
