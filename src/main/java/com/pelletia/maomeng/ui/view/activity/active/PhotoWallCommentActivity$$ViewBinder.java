/*
 * Binds the comment screen's six views by id into the activity's fields, and wires the send button
 * to the activity's click method. A required view that is missing makes the lookup fail, and the
 * quoted description in the error names the field. unbind nulls the same six fields so the
 * activity stops holding the views.
 */
package com.pelletia.maomeng.ui.view.activity.active;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class PhotoWallCommentActivity$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.active.PhotoWallCommentActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView converts the found view to the field's declared type, here the list widget,
        // using the same id and description for its error message.
        target.mTurRV = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mTurRV'"), R.id.recycler_view, "field 'mTurRV'");
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.txt_title = finder.castView((View) finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'"), R.id.txt_title, "field 'txt_title'");
        target.edit_photowall_comment = finder.castView((View) finder.findRequiredView(source, R.id.edit_photowall_comment, "field 'edit_photowall_comment'"), R.id.edit_photowall_comment, "field 'edit_photowall_comment'");
        target.rootView = finder.castView((View) finder.findRequiredView(source, R.id.rootView, "field 'rootView'"), R.id.rootView, "field 'rootView'");
        View view;
        // The send button is looked up once, and that one view serves both the field and the click
        // listener, so the description names both.
        view = (View) finder.findRequiredView(source, R.id.button_comment_send, "field 'button_comment_send' and method 'click'");
        target.button_comment_send = finder.castView(view, R.id.button_comment_send, "field 'button_comment_send'");
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a fast double tap does not send the same comment twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTurRV = null;
        target.toolbar = null;
        target.txt_title = null;
        target.edit_photowall_comment = null;
        target.rootView = null;
        target.button_comment_send = null;
    }
}
