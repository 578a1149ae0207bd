package com.pelletia.maomeng.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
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
import java.util.UUID;
import java.util.concurrent.Callable;

import server.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the account tests: the server stand-in, starting a screen, typing, clicking, waiting. */
public abstract class AccountBase {
    @BeforeClass
    public static void startServer() {
        StartApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StartApp.stopServer();
    }

    @Before
    public void device() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
    }

    @After
    public void endProcess() throws Exception {
        new StartApp().endProcess();
        System.clearProperty("maomeng.addr");
    }

    static Store store() {
        return StartApp.server.store();
    }

    /** A new member in the store with password 123456; with login, the app holds its ticket. */
    static JSONObject member(String phone, boolean login) {
        JSONObject u = new JSONObject(true);
        u.put("username", phone);
        u.put("phone", phone);
        u.put("password", "e10adc3949ba59abbe56e057f20f883e");
        u.put("nickName", "测试" + phone.substring(7));
        store().add("users", u);
        if (login) {
            u.put("ticket", UUID.randomUUID().toString());
            UserHelper.SaveIdTicket(u.getString("id"), u.getString("ticket"));
        }
        return u;
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent == null ? new Intent() : intent).setup().get();
    }

    /** Runs the main looper, letting the network threads answer, until done holds (at most 10 s). */
    static void until(Callable<Boolean> done) throws Exception {
        boolean ok = false;
        for (int i = 0; i < 200 && !(ok = done.call()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), ok);
    }

    static void untilToast(String text) throws Exception {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click only after this
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
