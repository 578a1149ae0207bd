/*
 * Binds the vote screen's views from the finder's source onto the target activity's fields and
 * wires the send button's clicks to the activity's click method. bind must run before the activity
 * touches those fields. unbind clears them afterwards, so the views are no longer reachable
 * through the activity.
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

public class ActivitiesVoteActivity$$ViewBinder<T extends ActivitiesVoteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is first looked up as required, then cast to its field's type. The description
        // string names the field in the finder's failure message when the view is missing or of
        // the wrong type.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.rec_vote_comment, "field 'rec_vote_comment'");
        target.rec_vote_comment = (RefreshRecyclerView) finder.castView(view, R.id.rec_vote_comment, "field 'rec_vote_comment'");
        view = (View) finder.findRequiredView(source, R.id.edit_vote_text, "field 'edit_vote_text'");
        target.edit_vote_text = (EditText) finder.castView(view, R.id.edit_vote_text, "field 'edit_vote_text'");
        view = (View) finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.rootView = (RelativeLayout) finder.castView(view, R.id.rootView, "field 'rootView'");
        // The send button's description names both the field and the click method, because the
        // same view also gets the click listener set below.
        view = (View) finder.findRequiredView(source, R.id.button_comment_send, "field 'button_comment_send' and method 'click'");
        target.button_comment_send = (Button) finder.castView(view, R.id.button_comment_send, "field 'button_comment_send'");
        // The click is routed through DebouncingOnClickListener, so rapid repeat taps on send do not
        // post the comment twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {target.click(view);}
                });
    }

    /**
     * Nulls the same five fields that bind sets. The click listener on the send button is not
     * removed here.
     */
    public void unbind(T target) {
        target.toolbar = null;
        target.rec_vote_comment = null;
        target.edit_vote_text = null;
        target.rootView = null;
        target.button_comment_send = null;
    }
}
