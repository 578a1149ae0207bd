/*
 * Base fragment that registers with LoginManager as a re-login listener once its view exists and
 * unregisters in onDestroy. toReLogin only records the request; the subclass's onReload runs on a
 * later onResume, after which the flag is cleared.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.evlavio.base.ui.fragment.BaseFragment;
import com.pelletia.maomeng.utils.LoginManager;

public abstract class SingleLoginFragment extends BaseFragment implements
        LoginManager.ReLoginListener {

    private boolean mToReLogin = false;

    private boolean isFirstIn = false;

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens per created view and is undone only in onDestroy.
        LoginManager.getInstance().addReLoginListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after reloading, so one re-login signal causes at most one onReload.
        if (mToReLogin && !isFirstIn) {
            onReload();
            mToReLogin = false;
        }
        isFirstIn = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginManager.getInstance().removeReLoginListener(this);
    }

    public abstract void onReload();

    @Override
    public void toReLogin(boolean needRelogin) {
        // This only stores the flag. The reload is deferred to onResume, and passing false cancels
        // a reload that is still pending.
        mToReLogin = needRelogin;
    }
}
