/*
 * Supplies a header view for a TurRecyclerArrayAdapter. onCreateView inflates head_digg_star and
 * keeps it as rootView, and onBindView later logs the size of the member list captured at
 * construction. The $ helper searches rootView, so it works only after onCreateView has run.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.content.Context;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.Member;

import java.util.ArrayList;
import java.util.List;

public class FansFragmentHeaderView implements TurRecyclerArrayAdapter.ItemView {
    private List<Member> members;
    private View rootView;
    private Context mContext;
    private String mPraiseCount;

    public FansFragmentHeaderView(String mPraiseCount, List<Member> members, Context context) {
        mContext = context;
        // The incoming list is copied, so later changes to the caller's list do not reach this
        // header; a null list throws here.
        this.members = new ArrayList<Member>(members);
        this.mPraiseCount = mPraiseCount;
    }

    private void setHeadDate() {
    }

    protected <T extends View> T $(@IdRes int id) {
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onBindView(View headerView) {
        setHeadDate();
        LogUtils.log("" + members.size());

    }

    @Override
    public View onCreateView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.head_digg_star, parent, false);
        return rootView;
    }

}
