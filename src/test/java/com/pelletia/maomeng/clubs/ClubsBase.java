package com.pelletia.maomeng.clubs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelletia.maomeng.StartApp;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The clubs and contestants tests: the server stand-in, member 1 (小萌) logged in, starting, tapping, waiting. */
public abstract class ClubsBase {
    /** A fresh server stand-in (seed records only) for each test. */
    @Before
    public void login() throws Exception {
        StartApp.startServer();
        loginAs("1");
        // ButterKnife takes one tap at a time and re-enables taps from the looper: a tap at the end of an earlier
        // test (whose looper queue Robolectric dropped) would leave every later tap ignored
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    static void loginAs(String id) {
        String ticket = java.util.UUID.randomUUID().toString(); // a new one: the app drops a request repeated within seconds
        store().first("users", "id", id).put("ticket", ticket);
        UserHelper.SaveIdTicket(id, ticket);
    }

    @After
    public void endProcess() throws Exception {
        StartApp.stopServer();
        new StartApp().endProcess();
    }

    static Store store() {
        return StartApp.server.store();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent() : intent).setup().get();
    }

    /** Opens the screen of class cls the app started (waited for; asserted). */
    static <T extends Activity> T open(Class<T> cls) throws Exception {
        Intent[] found = new Intent[1];
        List<String> seen = new ArrayList<>();
        until(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
                seen.add(String.valueOf(i.getComponent()));
            }
            return found[0] != null;
        }, cls.getSimpleName() + " not started; started " + seen);
        return start(cls, found[0]);
    }

    /**
     * Runs the main looper until done holds (at most 15 s of app time, 9 s of real time), the network threads first
     * getting some real time each step (app time does not run ahead of a request just sent).
     */
    static void until(Callable<Boolean> done, String what) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(what + "; last toast: " + ShadowToast.getTextOfLatestToast(), done.call());
    }

    static void untilToast(String text) throws Exception {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()), "no toast " + text);
    }

    /** Waits until the screen shows a text containing s. */
    static void untilShown(Activity a, String s) throws Exception {
        View root = a.getWindow().getDecorView();
        until(() -> texts(root).toString().contains(s) || scroll(root), "no \"" + s + "\" in " + texts(root));
    }

    /** Waits until the server holds n records of table matching kv. */
    static void untilStored(int n, String table, Object... kv) throws Exception {
        java.util.Map<String, Object> where = new java.util.HashMap<>();
        for (int i = 0; i < kv.length; i += 2) where.put((String) kv[i], kv[i + 1]);
        until(() -> store().find(table, where).size() == n, table + " not " + n + ": " + store().table(table));
    }

    /** Scrolls the shown lists a little further down, as the user does to find an item below the screen; never done. */
    static boolean scroll(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof RecyclerView) v.scrollBy(0, 200);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
        return false;
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Taps the shown view with this text, or its nearest ancestor that takes taps. */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        press(v);
    }

    /** The view of this id in the row (nearest ancestor) holding the text. */
    static View within(View root, String text, int id) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View in = find(((ViewGroup) v).getChildAt(i), text);
                if (in != null) return in;
            }
        return null;
    }

    static void click(Activity a, int id) {
        press(a.findViewById(id));
    }

    /** Taps a shown view that takes taps, then lets the looper run what the tap posted. */
    static void press(View v) {
        assertTrue(v + (v.isShown() ? "" : " hidden") + (v.isClickable() ? "" : " takes no taps") + (v.isEnabled() ? "" : " disabled"),
                v.isShown() && v.isClickable() && v.isEnabled());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
