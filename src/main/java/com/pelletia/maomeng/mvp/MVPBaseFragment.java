/*
 * Reports page start and end to Umeng analytics on resume and pause. This happens only for
 * subclasses that changed pageName from its default. The name reported is pageClassName, so such a
 * subclass should set both fields.
 */
package com.pelletia.maomeng.mvp;

import android.view.View;

import com.evlavio.base.ui.fragment.BaseFragment;
import com.umeng.analytics.MobclickAgent;

public abstract class MVPBaseFragment extends BaseFragment {
    protected String pageName = "BaseFragment";
    protected String pageClassName = "BaseFragment";

    @Override
    public void onPause() {
        super.onPause();

        if (!pageName.equals("BaseFragment")) {
            MobclickAgent.onPageEnd(pageClassName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!pageName.equals("BaseFragment")) {
            MobclickAgent.onPageStart(pageClassName);
        }
    }

    @Override
    public abstract void onViewCreated(View rootView);
}
