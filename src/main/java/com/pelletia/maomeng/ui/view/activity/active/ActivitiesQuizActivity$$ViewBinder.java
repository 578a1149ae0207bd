/*
 * Connects the quiz screen's layout views to its fields and wires its send button for ButterKnife.
 * bind looks up each required view by id in the source, casts it to the field's type and assigns
 * it. The send button's view is kept in a local so that the same object also gets the click
 * listener. unbind sets the same five fields back to null, so the fields are usable only between
 * bind and unbind.
 */
package com.pelletia.maomeng.ui.view.activity.active;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.weidgt.RefreshRecyclerView;

public class ActivitiesQuizActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.active.ActivitiesQuizActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.rec_quiz_comment = (RefreshRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rec_quiz_comment, "field 'rec_quiz_comment'"), R.id.rec_quiz_comment, "field 'rec_quiz_comment'");
    target.edit_quiz_text = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_quiz_text, "field 'edit_quiz_text'"), R.id.edit_quiz_text, "field 'edit_quiz_text'");
    target.rootView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rootView, "field 'rootView'"), R.id.rootView, "field 'rootView'");
    // The view is held in a local so it can be cast into the field and also given the listener.
    // The description names both uses so the lookup's error message can mention them.
    view = (View) finder.findRequiredView(source, R.id.button_comment_send, "field 'button_comment_send' and method 'click'");
    target.button_comment_send = (Button) finder.castView(view, R.id.button_comment_send, "field 'button_comment_send'");
    // Send clicks reach click() through ButterKnife's DebouncingOnClickListener, so quick repeat
    // taps are collapsed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.rec_quiz_comment = null;
    target.edit_quiz_text = null;
    target.rootView = null;
    target.button_comment_send = null;
  }
}
