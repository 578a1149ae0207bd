/*
 * Wires the level screen's toolbar, list and tips text into a MyLevelActivity. bind finds each
 * view by resource id in the source, casts it and stores it in the target's field, and unbind
 * clears the same three fields.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class MyLevelActivity$$ViewBinder<T extends MyLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The description strings name the target field, so an error about a missing view says which
    // field it was.
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listView'"), R.id.listview, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.txt_tips, "field 'txt_tips'"), R.id.txt_tips, "field 'txt_tips'");
    target.txt_tips = (TextView) view;
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.listView = null;
    target.txt_tips = null;
  }
}
