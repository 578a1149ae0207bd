package com.pelletia.maomeng.clubs;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.pelletia.maomeng.JobTestBase;

import org.junit.Before;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The clubs and contestants tests' steps beyond the shared ones: a fresh server, member 1 (小萌) logged in, taps on texts. */
public abstract class ClubsBase extends JobTestBase {
    /** A fresh server stand-in (seed records only) for each test: the tests count the follows, votes and posts they make. */
    @Before
    public void login() {
        stopServer();
        startServer();
        logIn("1");
    }

    /** Waits until the server holds n records of table matching kv. */
    static void untilStored(int n, String table, Object... kv) throws Exception {
        until(() -> store().find(table, w(kv)).size() == n);
    }

    /** Waits until the screen shows a text containing s, scrolling its lists down as the user does to find it. */
    public static void untilShown(Activity a, String s) throws Exception {
        View root = a.getWindow().getDecorView();
        until(() -> texts(root).toString().contains(s) || scroll(root));
    }

    /** Scrolls the shown lists a little further down; never done. */
    static boolean scroll(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof RecyclerView) v.scrollBy(0, 200);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
        return false;
    }

    /** Taps the shown view with this text, or its nearest ancestor that takes taps. */
    static void tap(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        press(v);
    }

    /** The view of this id in the row (nearest ancestor) holding the text. */
    static View within(View root, String text, int id) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    /** Taps a shown view that takes taps, then lets the looper run what the tap posted. */
    static void press(View v) {
        assertTrue(v + (v.isShown() ? "" : " hidden") + (v.isClickable() ? "" : " takes no taps") + (v.isEnabled() ? "" : " disabled"),
                v.isShown() && v.isClickable() && v.isEnabled());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
