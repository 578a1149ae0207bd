/*
 * Binds AvatarChangeActivity's layout views to its fields and sends clicks on the three text
 * buttons to its click method. bind must run after the content view is set, and unbind clears the
 * fields again.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class AvatarChangeActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.mine.AvatarChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, and
    // castView checks the view's type, so the layout and the field types must match.
    target.img_avatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_avatar, "field 'img_avatar'"), R.id.img_avatar, "field 'img_avatar'");
    view = (View) finder.findRequiredView(source, R.id.text_photograph, "field 'text_photograph' and method 'click'");
    target.text_photograph = (TextView) finder.castView(view, R.id.text_photograph, "field 'text_photograph'");
    // All three buttons share one target method, and click tells them apart by view id. The
    // debouncing listener drops a click that comes too soon after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text_album, "field 'text_album' and method 'click'");
    target.text_album = (TextView) finder.castView(view, R.id.text_album, "field 'text_album'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text_finish, "field 'text_finish' and method 'click'");
    target.text_finish = (TextView) finder.castView(view, R.id.text_finish, "field 'text_finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views once it is unbound.
    target.img_avatar = null;
    target.text_photograph = null;
    target.text_album = null;
    target.text_finish = null;
  }
}
