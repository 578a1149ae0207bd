/*
 * Generated ButterKnife binder that connects the views of the new-debate screen to the activity's
 * fields and click handler. bind() takes each required view by resource id, casts it to the
 * declared field type and stores it on the target. It also attaches a listener to the publish
 * text, the identity row and the time row, and each listener forwards to target.click(). unbind()
 * nulls the same twelve fields so the target stops holding views. bind() must run after the layout
 * is inflated, and unbind() is its counterpart.
 */
package com.pelletia.maomeng.ui.view.activity.active;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class NewDebateActivity$$ViewBinder<T extends NewDebateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs every lookup against source through finder, so the same binder serves any container the
   * Finder knows how to search. A missing id stops binding at that view, and the quoted
   * description names the field, and the method where one is bound, in the resulting error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up once into the shared local view and then cast for its field. A
    // listener block must follow the cast of its own view, before view is reassigned.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.txt_new_debate_publish, "field 'txt_new_debate_publish' and method 'click'");
    target.txt_new_debate_publish = finder.castView(view, R.id.txt_new_debate_publish, "field 'txt_new_debate_publish'");
    // Clicks go through DebouncingOnClickListener, which filters rapid repeat taps before calling
    // click(). All three clickable views share the single click() method and are told apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_new_debate_title, "field 'edt_new_debate_title'");
    target.edt_new_debate_title = finder.castView(view, R.id.edt_new_debate_title, "field 'edt_new_debate_title'");
    view = finder.findRequiredView(source, R.id.txt_new_debate_title_num, "field 'txt_new_debate_title_num'");
    target.txt_new_debate_title_num = finder.castView(view, R.id.txt_new_debate_title_num, "field 'txt_new_debate_title_num'");
    view = finder.findRequiredView(source, R.id.edt_new_debate_square, "field 'edt_new_debate_square'");
    target.edt_new_debate_square = finder.castView(view, R.id.edt_new_debate_square, "field 'edt_new_debate_square'");
    view = finder.findRequiredView(source, R.id.edt_new_debate_opposition, "field 'edt_new_debate_opposition'");
    target.edt_new_debate_opposition = finder.castView(view, R.id.edt_new_debate_opposition, "field 'edt_new_debate_opposition'");
    view = finder.findRequiredView(source, R.id.rlayout_new_debate_identity, "field 'rlayout_new_debate_identity' and method 'click'");
    target.rlayout_new_debate_identity = finder.castView(view, R.id.rlayout_new_debate_identity, "field 'rlayout_new_debate_identity'");
    // The identity row is wired the same way as the publish text and reaches the same click()
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_new_debate_identity, "field 'txt_new_debate_identity'");
    target.txt_new_debate_identity = finder.castView(view, R.id.txt_new_debate_identity, "field 'txt_new_debate_identity'");
    view = finder.findRequiredView(source, R.id.rlayout_new_debate_time, "field 'rlayout_new_debate_time' and method 'click'");
    target.rlayout_new_debate_time = finder.castView(view, R.id.rlayout_new_debate_time, "field 'rlayout_new_debate_time'");
    // The time row is the third and last clickable view, and clicking it opens the end-time picker
    // in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_new_debate_time, "field 'txt_new_debate_time'");
    target.txt_new_debate_time = finder.castView(view, R.id.txt_new_debate_time, "field 'txt_new_debate_time'");
    view = finder.findRequiredView(source, R.id.txt_new_debate_square_num, "field 'txt_new_debate_square_num'");
    target.txt_new_debate_square_num = finder.castView(view, R.id.txt_new_debate_square_num, "field 'txt_new_debate_square_num'");
    view = finder.findRequiredView(source, R.id.txt_new_debate_opposition_num, "field 'txt_new_debate_opposition_num'");
    target.txt_new_debate_opposition_num = finder.castView(view, R.id.txt_new_debate_opposition_num, "field 'txt_new_debate_opposition_num'");
  }

  /**
   * Clears exactly the fields that bind() assigned and leaves the listeners attached to the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.txt_new_debate_publish = null;
    target.edt_new_debate_title = null;
    target.txt_new_debate_title_num = null;
    target.edt_new_debate_square = null;
    target.edt_new_debate_opposition = null;
    target.rlayout_new_debate_identity = null;
    target.txt_new_debate_identity = null;
    target.rlayout_new_debate_time = null;
    target.txt_new_debate_time = null;
    target.txt_new_debate_square_num = null;
    target.txt_new_debate_opposition_num = null;
  }
}
