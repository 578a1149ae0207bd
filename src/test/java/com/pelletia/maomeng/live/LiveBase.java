package com.pelletia.maomeng.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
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
import java.util.function.BooleanSupplier;

import server.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live tests' steps: the server stand-in, member 1 (小萌) logged in, starting screens, waiting, looking. */
public abstract class LiveBase {
    static JSONObject me;

    @BeforeClass
    public static void startServer() {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Before
    public void login() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        me = store().first("users", "id", "1");
        me.put("ticket", UUID.randomUUID().toString());
        UserHelper.SaveIdTicket("1", me.getString("ticket"));
    }

    @After
    public void endProcess() throws Exception {
        new StartApp().endProcess();
    }

    static Store store() {
        return StartApp.server.store();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent() : intent).setup().get();
    }

    /** Runs the main looper, letting the network threads answer, until done holds (at most 10 s). */
    static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    static void untilShown(View v, String s) throws Exception {
        until(() -> texts(v).toString().contains(s));
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue(v.isShown());
        v.performClick();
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

    /** Waits for the app to start a screen of class cls and brings it up. */
    static <T extends Activity> T open(Class<T> cls) throws Exception {
        return start(cls, waitNext(cls));
    }
}
