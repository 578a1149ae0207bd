/*
 * Connects the video post layout to ApplyNewDynamicVedioActivity. bind looks up seven required
 * views by id and stores six of them in the activity's fields. It also routes taps on txt_send and
 * img_back to the activity's onClick. unbind clears the six fields.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class ApplyNewDynamicVedioActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.mine.ApplyNewDynamicVedioActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings label the field or method named in the error raised if a required id
   * is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.edit_info = finder.castView((View) finder.findRequiredView(source, R.id.edit_info, "field 'edit_info'"), R.id.edit_info, "field 'edit_info'");
    target.txt_tip = finder.castView((View) finder.findRequiredView(source, R.id.txt_tip, "field 'txt_tip'"), R.id.txt_tip, "field 'txt_tip'");
    // Fetched once so the same view is both the stored field and the one carrying the listener.
    view = (View) finder.findRequiredView(source, R.id.txt_send, "field 'txt_send' and method 'onClick'");
    target.txt_send = finder.castView(view, R.id.txt_send, "field 'txt_send'");
    // txt_send and img_back both reach onClick through DebouncingOnClickListener, which ignores
    // rapid repeat taps. A double tap therefore cannot post the video twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_fengmian = finder.castView((View) finder.findRequiredView(source, R.id.img_fengmian, "field 'img_fengmian'"), R.id.img_fengmian, "field 'img_fengmian'");
    target.img_start = finder.castView((View) finder.findRequiredView(source, R.id.img_start, "field 'img_start'"), R.id.img_start, "field 'img_start'");
    target.rel_layout = finder.castView((View) finder.findRequiredView(source, R.id.rel_layout, "field 'rel_layout'"), R.id.rel_layout, "field 'rel_layout'");
    // img_back gets only a listener and no field, so unbind skips it.
    view = (View) finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the six field references; the click listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.edit_info = null;
    target.txt_tip = null;
    target.txt_send = null;
    target.img_fengmian = null;
    target.img_start = null;
    target.rel_layout = null;
  }
}
