package com.pelletia.maomeng.oldstart;

import android.content.Intent;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.AppTestBase;
import com.pelletia.maomeng.util.JsonTools;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** The old generation's tests: no user in the old screens' shared state (AppTestBase clears it), the old log-in. */
public abstract class OldBase extends AppTestBase {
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

    /** Waits until none of the old screens' requests (FinalHttp calls, their request threads) is in flight and their answers are handled. */
    protected static void untilOldAnswered() throws Exception {
        untilNoneInFlight();
    }

    /** The next screen the app started, of that class. */
    protected static Intent opened(Class<?> cls) throws Exception {
        return started(cls);
    }
}
