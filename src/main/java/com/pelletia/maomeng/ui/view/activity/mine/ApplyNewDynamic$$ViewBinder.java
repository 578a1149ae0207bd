/*
 * Connects the post-composer layout to ApplyNewDynamic. bind looks up five required views by id
 * and casts each into the activity's matching field. It also routes taps on txt_send and img_back
 * to the activity's single onClick. unbind clears those fields again.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class ApplyNewDynamic$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.mine.ApplyNewDynamic> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description strings only label the field or method named in the error raised when a
   * required id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.edit_info = finder.castView((View) finder.findRequiredView(source, R.id.edit_info, "field 'edit_info'"), R.id.edit_info, "field 'edit_info'");
    target.txt_tip = finder.castView((View) finder.findRequiredView(source, R.id.txt_tip, "field 'txt_tip'"), R.id.txt_tip, "field 'txt_tip'");
    target.photo_gridview = finder.castView((View) finder.findRequiredView(source, R.id.photo_gridview, "field 'photo_gridview'"), R.id.photo_gridview, "field 'photo_gridview'");
    // txt_send is fetched once into view, so the same instance is both stored in the field and
    // given the click listener.
    view = (View) finder.findRequiredView(source, R.id.txt_send, "field 'txt_send' and method 'onClick'");
    target.txt_send = finder.castView(view, R.id.txt_send, "field 'txt_send'");
    // txt_send and img_back both reach onClick through DebouncingOnClickListener, which ignores
    // rapid repeat taps. This keeps a double tap from sending twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rel_layout = finder.castView((View) finder.findRequiredView(source, R.id.rel_layout, "field 'rel_layout'"), R.id.rel_layout, "field 'rel_layout'");
    // img_back gets only a listener and no field, which is why unbind has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five field references are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.edit_info = null;
    target.txt_tip = null;
    target.photo_gridview = null;
    target.txt_send = null;
    target.rel_layout = null;
  }
}
