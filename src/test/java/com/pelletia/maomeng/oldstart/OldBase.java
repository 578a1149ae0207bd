package com.pelletia.maomeng.oldstart;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.StartApp;
import com.pelletia.maomeng.util.JsonTools;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;

import server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old generation's tests: the server stand-in, no user in the old screens' shared state, ways to drive a screen. */
public abstract class OldBase {
    static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(0);
        System.setProperty("maomeng.server", server.baseUrl());
        System.setProperty("maomeng.secret", "maomeng-stand-in");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void noUser() {
        Applications.user = null;
    }

    @After
    public void endProcess() throws Exception {
        new StartApp().endProcess();
    }

    /** Member 1 logged in through the old API's log-in, as LoginActivity leaves it. */
    static void logIn() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api.host.example/v2/index.php/user/login").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("account=13800000001&password=123456".getBytes("UTF-8"));
        String reply = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        Applications.user = JsonTools.getUserFromJson(new JSONObject(reply).getJSONObject("item").toString());
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** Runs the looper (letting the network answer) until done, at most 8 s of app time. */
    static void until(Callable<Boolean> done) throws Exception {
        boolean ok;
        for (int i = 0; !(ok = done.call()) && i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), ok);
    }

    /** The next screen the app started, of that class. */
    static Intent opened(Class<?> cls) throws Exception {
        Intent[] next = new Intent[1];
        until(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }
}
