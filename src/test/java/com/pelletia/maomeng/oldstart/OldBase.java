package com.pelletia.maomeng.oldstart;

import android.content.Intent;
import android.os.Looper;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.JobTestBase;
import com.pelletia.maomeng.util.JsonTools;

import org.json.JSONObject;
import org.junit.After;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/** The old generation's tests: no user in the old screens' shared state (JobTestBase clears it), the old log-in. */
public abstract class OldBase extends JobTestBase {
    /** Member 1 logged in through the old API's log-in, as LoginActivity leaves it. */
    protected static void logIn() throws Exception {
        logInAs("13800000001");
    }

    /** The member of this phone number (password 123456) logged in. */
    protected static void logInAs(String account) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api.host.example/v2/index.php/user/login").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("account=" + account + "&password=123456").getBytes("UTF-8"));
        String reply = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        Applications.user = JsonTools.getUserFromJson(new JSONObject(reply).getJSONObject("item").toString());
    }

    /**
     * Waits until none of the old screens' requests is in flight (afinal's FinalHttp calls, the screens' own request
     * threads) and the main looper has handled their answers, repeated until quiet (a handled answer may ask again).
     */
    protected static void untilOldAnswered() throws Exception {
        do {
            until(() -> !oldRequestInFlight());
            shadowOf(Looper.getMainLooper()).idle();
        } while (oldRequestInFlight());
    }

    /** The next test starts with no answer of this one still to come. */
    @After
    public void untilQuiet() throws Exception {
        untilOldAnswered();
    }

    /** A thread other than this one is running the app's code or a FinalHttp call. */
    private static boolean oldRequestInFlight() {
        return Thread.getAllStackTraces().entrySet().stream().anyMatch(e -> e.getKey() != Thread.currentThread()
                && Arrays.stream(e.getValue()).map(StackTraceElement::getClassName)
                .anyMatch(c -> c.startsWith("com.pelletia.maomeng.") || c.startsWith("net.tsz.afinal.")));
    }

    /** The next screen the app started, of that class. */
    protected static Intent opened(Class<?> cls) throws Exception {
        return started(cls);
    }
}
