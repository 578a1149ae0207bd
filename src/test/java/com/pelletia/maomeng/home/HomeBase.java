package com.pelletia.maomeng.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.pelletia.maomeng.AppTestBase;

import org.junit.Before;

/** The home part's tests: member 1 (13800000001) logged in, and ways to tap and look. */
public abstract class HomeBase extends AppTestBase {
    @Before
    public void member1() {
        logIn("1");
    }

    /** Taps the shown view with this text, or its nearest ancestor that takes taps. */
    static void tap(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** The first added fragment of the class, searched through child fragment managers. */
    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> cls) {
        if (fm.getFragments() == null) return null;
        for (Fragment f : fm.getFragments()) {
            if (f == null) continue;
            if (cls.isInstance(f)) return cls.cast(f);
            T in = f.isAdded() ? fragment(f.getChildFragmentManager(), cls) : null;
            if (in != null) return in;
        }
        return null;
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        return fragment(a.getSupportFragmentManager(), cls);
    }
}
