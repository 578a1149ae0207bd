/*
 * Shows the recommendation layout and binds its views, with no data loading or listeners of its
 * own.
 */
package com.pelletia.maomeng.ui.view.fragment.contestants;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;

//推荐
public class RecommendFragment extends BaseFragment {
    /**
     * Passed to getOrInflateView on each onCreateView and replaced by the view it returns.
     */
    View rootView;

    /**
     * Sets the inherited page name and class name that the base fragment reads.
     */
    public RecommendFragment() {
        pageName = "推荐";
        pageClassName = "RecommendFragment";
    }

    /**
     * Supplies this fragment's class to the ClassHolder that the base class passes in.
     */
    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(getClass());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_supersound_recommend, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
    }

}
