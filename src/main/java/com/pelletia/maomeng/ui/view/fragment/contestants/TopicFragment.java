/*
 * Fragment that only sets its page name fields and inflates the recommend layout through
 * AndroidUtils.getOrInflateView, passing in and storing rootView. It binds no views and sends no
 * requests.
 */
package com.pelletia.maomeng.ui.view.fragment.contestants;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;

public class TopicFragment extends BaseFragment {
    View rootView;

    /**
     * The page name fields are inherited from BaseFragment and are set here before any lifecycle
     * call.
     */
    public TopicFragment() {
        pageName = "专题";
        pageClassName = "TopicFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_supersound_recommend, this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {

    }

    @Override
    protected void initCancleVolley(ClassHolder clazz) {

    }
}
