/*
 * Header item for a TurRecyclerArrayAdapter that shows a praise count fixed at construction.
 * onCreateView inflates head_digg_star and looks up all_maoliang, and onBindView then writes " x"
 * followed by the count into it. onCreateView must run first, because both the lookup and the text
 * rely on rootView.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.R;

public class DiggStarHeaderView implements TurRecyclerArrayAdapter.ItemView{
    private View rootView;
    private long mPraiseCount;
    @Bind(R.id.all_maoliang)
    TextView all_maoliang;

    public DiggStarHeaderView(long praiseCount) {
        mPraiseCount = praiseCount;
    }


    private void setHeadDate(){
        // Prepends " x" to the count, so a count of 120 shows " x120".
        all_maoliang.setText(" x"+mPraiseCount);
    }

    /**
     * Unchecked cast to whatever view type the caller expects; it works only after onCreateView
     * has set rootView.
     */
    protected <T extends View> T $(@IdRes int id) {
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onBindView(View view) {
        setHeadDate();
    }

    @Override
    public View onCreateView(ViewGroup viewGroup) {
        rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.head_digg_star, viewGroup, false);
        all_maoliang = $(R.id.all_maoliang);
        return rootView;
    }
}
