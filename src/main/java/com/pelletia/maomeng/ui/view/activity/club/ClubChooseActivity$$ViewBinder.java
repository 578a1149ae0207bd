/*
 * Binds ClubChooseActivity's recycler, toolbar and submit text fields to views found by id, and
 * routes clicks on the submit view to the activity's click method.
 */
package com.pelletia.maomeng.ui.view.activity.club;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.weidgt.RefreshRecyclerView;

public class ClubChooseActivity$$ViewBinder<T extends ClubChooseActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      target.prrv = (RefreshRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.prrv, "field 'prrv'"), R.id.prrv, "field 'prrv'");
      target.toolbar = (Toolbar)finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
      View view;
      // One lookup serves both the field and the click binding, which is why the required-view
      // description names both of them.
      view = (View)finder.findRequiredView(source, R.id.text_submit, "field 'text_submit' and method 'click'");
      target.text_submit = (TextView)finder.castView(view, R.id.text_submit, "field 'text_submit'");
      // ButterKnife's DebouncingOnClickListener ignores a second click that comes in the same
      // frame, so a fast double tap calls click only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.click(clicked);
        }
      });
    }

    @Override
    public void unbind(T target) {
      // Clearing the fields releases the views, but the click listener stays attached to the
      // submit view.
      target.prrv = null;
      target.toolbar = null;
      target.text_submit = null;
    }

}
