package com.pelletia.maomeng.live;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pelletia.maomeng.AppTestBase;
import com.pelletia.maomeng.ui.weidgt.AvatarDialog;

import org.junit.Before;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live tests' steps beyond the shared ones: member 1 (小萌) logged in, results handed back, taps on texts. */
public abstract class LiveBase extends AppTestBase {
    static JSONObject me;

    @Before
    public void login() {
        loginAs("1");
        AvatarDialog.getInstance().onDestroy(); // a new process keeps no user card of a screen gone
    }

    static void loginAs(String id) {
        me = logIn(id);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static void untilShown(View v, String s) throws Exception {
        until(() -> texts(v).toString().contains(s));
    }

    /** The finished child screen's result goes back to the screen that started it for a result. */
    static void result(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps the view showing this text, or its nearest ancestor that takes taps. */
    static void tap(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
