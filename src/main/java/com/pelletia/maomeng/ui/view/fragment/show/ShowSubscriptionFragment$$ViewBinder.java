/*
 * Looks up the subscription fragment's list view, its login/empty-state layout and its message
 * text by resource id and stores them in the target's fields. bind fetches each required view from
 * the source and then casts it to the field's type as a separate step. unbind nulls all three
 * fields so the fragment holds no views after they are gone.
 */
package com.pelletia.maomeng.ui.view.fragment.show;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.pelletia.maomeng.R;

public class ShowSubscriptionFragment$$ViewBinder<T extends ShowSubscriptionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports the quoted field name when the id is absent from the layout.
        // castView reports it when the view is not of the expected type.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mTurRV'");
        target.mTurRV = (TurRecyclerView) finder.castView(view, R.id.recycler_view, "field 'mTurRV'");
        view = finder.findRequiredView(source, R.id.rl_to_login, "field 'rl_to_login'");
        target.rl_to_login = (RelativeLayout) finder.castView(view, R.id.rl_to_login, "field 'rl_to_login'");
        view = finder.findRequiredView(source, R.id.text_nodata, "field 'text_nodata'");
        target.text_nodata = (TextView) finder.castView(view, R.id.text_nodata, "field 'text_nodata'");
    }

    @Override 
    public void unbind(T target) {
        target.mTurRV = null;
        target.rl_to_login = null;
        target.text_nodata = null;
    }
}
