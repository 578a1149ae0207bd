package com.pelletia.maomeng.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evlavio.base.net.VolleyQueue;
import com.pelletia.maomeng.StartApp;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import server.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the Mine tests: the server stand-in, member 1 logged in, starting a screen, clicking, waiting. */
public abstract class MineBase {
    static JSONObject me;

    @BeforeClass
    public static void startServer() {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    /** Member 1 (小萌, seed) is logged in: the app holds the ticket the server gave it. */
    @Before
    public void login() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("start.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        me = store().first("users", "id", "1");
        me.put("ticket", UUID.randomUUID().toString());
        UserHelper.SaveIdTicket("1", me.getString("ticket"));
        UserHelper.saveIsNeedRelogin(false); // as LoginActivity does
        java.lang.reflect.Field on = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        on.setAccessible(true);
        on.set(null, true); // static: a click at the end of the last test may have left it off
    }

    /** As the process ends: requests still in flight are dropped (the next test's app would get their answers). */
    @After
    public void endProcess() throws Exception {
        VolleyQueue.getInstance(RuntimeEnvironment.getApplication()).requestQueue.cancelAll(r -> true);
        new StartApp().endProcess();
    }

    static Store store() {
        return StartApp.server.store();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent() : intent).setup().get();
    }

    /** Runs the main looper, letting the network threads answer, until done holds (at most 20 s of app time). */
    static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), done.call());
    }

    /** Runs the looper for about two seconds, letting the network answer. */
    static void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    static void untilToast(String text) throws Exception {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the screen shows a text containing s. */
    static void untilShown(Activity a, String s) throws Exception {
        until(() -> texts(a).toString().contains(s));
    }

    static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        texts(v, out);
        return out;
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue(v.isShown());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes no second click until this runs
    }

    /** The screen of class cls the app started last (asserted). */
    static Intent next(Class<?> cls) {
        List<String> seen = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
            seen.add(String.valueOf(i.getComponent()));
        }
        throw new AssertionError(cls.getSimpleName() + " not started; started: " + seen);
    }

    /** Runs the looper until the app starts a screen of class cls; returns its intent. */
    static Intent waitNext(Class<?> cls) throws Exception {
        Intent[] found = new Intent[1];
        until(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the next screen the app started, checked to be of class cls. */
    static <T extends Activity> T open(Class<T> cls) {
        return start(cls, next(cls));
    }
}
