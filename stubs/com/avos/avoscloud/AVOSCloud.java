// Stand-in for LeanCloud's AVOSCloud: set-up and SMS codes, kept in this process (a "sent" code is written to the log).
package com.avos.avoscloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AVOSCloud {
    public static Context applicationContext;
    static String appId;
    static boolean debugLog;
    private static Handler mainHandler;
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Map<String, Long> smsExpiry = new HashMap<>();

    /**
     * clientKey is ignored, as nothing here talks to a LeanCloud server.
     */
    public static void initialize(Context context, String applicationId, String clientKey) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appId = applicationId;
    }

    public static void setDebugLogEnabled(boolean enable) {
        debugLog = enable;
    }

    /** Sends (logs) a fresh 6-digit code for the phone, valid for ttlMinutes. */
    public static void requestSMSCode(String phone, String appName, String operation, int ttlMinutes) throws AVException {
        if (phone == null || !phone.matches("\\d{6,15}")) {
            throw new AVException(127, "The mobile phone number was invalid.");
        }
        // Unlike LeanCloud, no SMS is sent: the code only goes to the log and replaces any earlier
        // code for that phone.
        String code = String.valueOf(100000 + new Random().nextInt(900000));
        synchronized (smsCodes) {
            smsCodes.put(phone, code);
            smsExpiry.put(phone, System.currentTimeMillis() + ttlMinutes * 60000L);
        }
        Log.i("AVOSCloud", "SMS to " + phone + " [" + appName + " " + operation + "]: " + code);
    }

    public static void verifySMSCodeInBackground(String code, String phone, final AVMobilePhoneVerifyCallback callback) {
        AVException error = null;
        synchronized (smsCodes) {
            Long expiry = smsExpiry.get(phone);
            if (code != null && code.equals(smsCodes.get(phone)) && expiry != null && expiry >= System.currentTimeMillis()) {
                smsCodes.remove(phone);
                smsExpiry.remove(phone);
            } else {
                error = new AVException(603, "Invalid SMS code.");
            }
        }
        final AVException e = error;
        post(new Runnable() {
            @Override
            public void run() {
                callback.done(e);
            }
        });
    }

    static void post(Runnable r) {
        synchronized (AVOSCloud.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(r);
    }

    /** The stand-in's own stored records; null before initialize. */
    static SharedPreferences prefs() {
        return applicationContext == null ? null : applicationContext.getSharedPreferences("avoscloud_standin", Context.MODE_PRIVATE);
    }
}
