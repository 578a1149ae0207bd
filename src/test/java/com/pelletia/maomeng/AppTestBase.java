package com.pelletia.maomeng;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avoscloud.chat.service.CacheService;
import com.avoscloud.chat.service.chat.IM;
import com.android.volley.RequestQueue;
import com.evlavio.base.net.VolleyManager;
import com.evlavio.base.net.VolleyQueue;
import com.hyphenate.chat.EMClient;
import com.pelletia.maomeng.ui.view.activity.MyWealthActivity;
import com.pelletia.maomeng.ui.view.activity.live.leancloud.LeanCloudManager;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.fragment.DynamicFragment;
import com.pelletia.maomeng.ui.view.fragment.StarNewFragment;
import com.pelletia.maomeng.utils.CountDownHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import de.greenrobot.event.EventBus;
import net.tsz.afinal.FinalHttp;
import server.StandInServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' shared steps: a server stand-in for each test class; before and after each test, what a new process
 * on the phone would not keep (Robolectric makes a new Application for each test but keeps the statics); starting
 * a screen, typing, clicking, waiting (the looper runs, the network threads answer) and looking at what is shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    public static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(0);
        System.setProperty("maomeng.server", server.baseUrl());
        if (System.getProperty("maomeng.secret") == null) {
            System.setProperty("maomeng.secret", "maomeng-stand-in");
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * A new process: taps are taken (ButterKnife re-enables them from the looper, whose queue the last test
     * dropped), no request is remembered as just sent, a new Volley queue (the old one would hold back each request
     * to the address of one the last test left unfinished, e.g. every later comment post), no old-generation user, no balances,
     * the IM stand-in starts empty (no one logged in, no accounts or conversations of earlier tests, no listeners of
     * screens gone).
     */
    @Before
    public void newProcess() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("start.log")) {
            ShadowLog.stream = System.out;
        }
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        VolleyManager.getInstance(app).clearAll();
        VolleyQueue q = VolleyQueue.getInstance(app);
        q.requestQueue.stop();
        q.requestQueue = ReflectionHelpers.callInstanceMethod(q, "createQueue", ReflectionHelpers.ClassParameter.from(Context.class, app));
        Applications.user = null;
        StarNewFragment.isApply = DynamicFragment.isApply = false; // set by a post or an avatar change, read on the next resume
        MyWealthActivity.myGold = MyWealthActivity.myCatFood = ""; // the wealth page's last balances
        EMClient.getInstance().logout(true);
        emptied(EMClient.getInstance());
        emptied(EMClient.getInstance().chatManager());
    }

    /** Empties the maps and lists the object holds. */
    static void emptied(Object o) throws IllegalAccessException {
        for (Field f : o.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()) {
                f.setAccessible(true);
                Object v = f.get(o);
                if (v instanceof Map) ((Map<?, ?>) v).clear();
                if (v instanceof Collection) ((Collection<?>) v).clear();
            }
        }
    }

    /**
     * As the process ends: the test's answers are waited for (untilNoneInFlight), then the queue's threads stop (a
     * request still queued is dropped), the event bus that the app's singletons (LeanCloudManager) register on in
     * onCreate goes, and with them LeanCloudManager's state (its client, whether it is logged in) and the LeanCloud IM
     * stand-in's clients, conversations, message handlers and caches; the server is the class's again.
     */
    @After
    public void endProcess() throws Exception {
        try {
            untilNoneInFlight();
        } finally {
            RequestQueue q = VolleyQueue.getInstance(RuntimeEnvironment.getApplication()).requestQueue;
            q.cancelAll(r -> true);
            q.stop();
            ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
            ReflectionHelpers.setStaticField(LeanCloudManager.class, "mLeanCloudManager", ReflectionHelpers.callConstructor(LeanCloudManager.class));
            for (Class<?> c : new Class<?>[]{AVIMClient.class, AVIMConversation.class, AVIMMessageManager.class, CacheService.class})
                for (Field f : c.getDeclaredFields())
                    if (Modifier.isStatic(f.getModifiers()) && (Map.class.isAssignableFrom(f.getType()) || Collection.class.isAssignableFrom(f.getType()))) {
                        f.setAccessible(true);
                        Object v = f.get(null);
                        if (v instanceof Map) ((Map<?, ?>) v).clear();
                        else ((Collection<?>) v).clear();
                    }
            ReflectionHelpers.setField(IM.getInstance(), "client", null);
            ReflectionHelpers.<AtomicInteger>getStaticField(FinalHttp.class, "unanswered").set(0);
            System.setProperty("maomeng.server", server.baseUrl());
            System.clearProperty("maomeng.addr");
        }
    }

    public static Store store() {
        return server.store();
    }

    /** The member is logged in, as LoginActivity leaves it: the app holds the new ticket the server gave it. */
    public static JSONObject logIn(JSONObject member) {
        member.put("ticket", UUID.randomUUID().toString());
        UserHelper.SaveIdTicket(member.getString("id"), member.getString("ticket"));
        UserHelper.saveIsNeedRelogin(false);
        return member;
    }

    /** A seeded member (1 小萌, 2 阿猫, ...) logged in. */
    public static JSONObject logIn(String id) {
        return logIn(store().first("users", "id", id));
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, (intent == null ? new Intent() : intent).setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** A bare screen to start others from. */
    public static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Runs the main looper, letting the network threads answer, until done holds (asserted; gives up after 20 s of app
     * time and 30 s of real time, so that a busy machine's slower threads get their time too).
     */
    public static boolean until(Callable<Boolean> done) throws Exception {
        boolean ok;
        long end = System.currentTimeMillis() + 30_000;
        for (int i = 0; !(ok = done.call()) && (i < 400 || System.currentTimeMillis() < end); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), ok);
        return true;
    }

    /** Runs the app for ms of real time: its clock moves on, and the network threads answer. */
    public static void settle(long ms) throws Exception {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(30)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        }
    }

    public static void untilToast(String text) throws Exception {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the app's requests are answered (VolleyManager drops a request like one still in flight). */
    public static void untilAnswered() throws Exception {
        until(() -> ((Map<?, ?>) ReflectionHelpers.getField(VolleyManager.getInstance(RuntimeEnvironment.getApplication()), "requestTimes")).isEmpty());
    }

    /**
     * Waits until none of the app's requests is in flight and the main looper has handled their answers, repeated
     * until quiet (a handled answer may ask again): no answer of this test reaches the next one or its server.
     */
    public static void untilNoneInFlight() throws Exception {
        do {
            until(() -> !inFlight());
            shadowOf(Looper.getMainLooper()).idle();
        } while (inFlight());
    }

    /**
     * A Volley request not yet answered (or, cancelled as its screen stopped, not yet dropped), or a thread other
     * than this one beginning or running the app's code (an AsyncTask, a download, a request on its way) or a Qiniu upload, or a FinalHttp call not yet answered; a
     * CountDownHelper's thread, a screen's timer ticking to that screen, is no request.
     */
    static boolean inFlight() {
        Context app = RuntimeEnvironment.getApplication();
        if (!((Map<?, ?>) ReflectionHelpers.getField(VolleyManager.getInstance(app), "requestTimes")).isEmpty()) return true;
        if (ReflectionHelpers.<AtomicInteger>getStaticField(FinalHttp.class, "unanswered").get() > 0) return true;
        Set<?> current = ReflectionHelpers.getField(VolleyQueue.getInstance(app).requestQueue, "mCurrentRequests");
        synchronized (current) {
            if (!current.isEmpty()) return true;
        }
        return Thread.getAllStackTraces().entrySet().stream().anyMatch(e -> e.getKey() != Thread.currentThread() && runsApp(e.getKey(), e.getValue()));
    }

    private static boolean runsApp(Thread t, StackTraceElement[] stack) {
        if (stack.length == 0 && t.getName().matches("Thread-\\d+")) return true; // a request thread just started, its first frame not yet run
        boolean app = false;
        for (StackTraceElement f : stack) {
            String c = f.getClassName();
            if (c.startsWith(CountDownHelper.class.getName())) return false;
            app |= c.startsWith("com.pelletia.maomeng.") || c.startsWith("com.evlavio.") || c.startsWith("com.qiniu.");
        }
        return app;
    }

    /** Waits until the screen shows a text containing s. */
    public static void untilShown(Activity a, String s) throws Exception {
        until(() -> shows(a, s));
    }

    public static boolean shows(Activity a, String s) {
        return texts(a).toString().contains(s);
    }

    /** The intent of the screen of class cls that the app started last (waited for; asserted). */
    public static Intent started(Class<?> cls) throws Exception {
        Intent[] found = new Intent[1];
        until(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** Checks that the screen asked for camera and microphone last, grants them and hands it the answer. */
    public static void grantCameraAndMicrophone(Activity a) {
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), Arrays.asList(asked.requestedPermissions));
        shadowOf(a.getApplication()).grantPermissions(asked.requestedPermissions);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    }

    /** Brings up the screen of class cls that the app started. */
    public static <T extends Activity> T open(Class<T> cls) throws Exception {
        return start(cls, started(cls));
    }

    /** Leaves the screen as the back key does: it finishes, pauses, stops and is destroyed (its timers end there). */
    public static void leave(Activity a) {
        a.finish();
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        i.callActivityOnPause(a);
        i.callActivityOnStop(a);
        i.callActivityOnDestroy(a);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue(v.isShown() && (v.performClick() || v instanceof CompoundButton)); // a radio button needs no listener
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click only after this
    }

    /** The texts of the shown views under v, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The shown view under v with this text, or null. */
    public static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View in = withText(((ViewGroup) v).getChildAt(i), text);
                if (in != null) return in;
            }
        return null;
    }

    /** The first view of the class under v. */
    public static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        return null;
    }
}
