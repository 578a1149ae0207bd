package com.pelletia.maomeng;

import android.content.Context;
import android.content.SharedPreferences;

import com.avos.avoscloud.AVUser;
import com.pelletia.maomeng.bean.ActiveContent;
import com.pelletia.maomeng.bean.User;
import com.pelletia.maomeng.util.ACache;
import com.pelletia.maomeng.util.ImagerLoaderUtil;
import com.pelletia.maomeng.util.JsonTools;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the old screens: the logged-in user (bean.User), the LeanCloud user, the last
 * known location and the five activity search lists. It is a plain singleton, not the manifest's
 * application; {@link #init(Context)} gives it the application context at start and sets up the
 * image loader the old screens use.
 */
public class Applications {
    private static final Applications instance = new Applications();

    public static Context context;
    public static User user;
    public static AVUser avUser;
    public static double lat;
    public static double lng;
    public static List<ActiveContent> list_active1 = new ArrayList<ActiveContent>();
    public static List<ActiveContent> list_active2 = new ArrayList<ActiveContent>();
    public static List<ActiveContent> list_active3 = new ArrayList<ActiveContent>();
    public static List<ActiveContent> list_active4 = new ArrayList<ActiveContent>();
    public static List<ActiveContent> list_active5 = new ArrayList<ActiveContent>();

    private Applications() {
    }

    public static void init(Context c) {
        context = c.getApplicationContext();
        ImagerLoaderUtil.initImageloader(context);
    }

    public static Applications getInstance() {
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    /** The login cache WelcomeAc and LoginActivity write the user's JSON ("user") into. */
    private ACache cache() {
        File dir = new File(context.getFilesDir(), "maomengCache/logindata/aaa");
        dir.mkdirs();
        return ACache.get(dir, 1000 * 1000000L, 1000 * 1000000);
    }

    /** The logged-in user; read back from the login cache when the process started without one (a logged-out user stays empty). */
    public User getUser_2() {
        if (user == null && context != null) {
            JSONObject o = cache().getAsJSONObject("user");
            if (o != null) {
                user = JsonTools.getUserFromJson(o.toString());
            }
        }
        return user != null ? user : new User();
    }

    /** Changes one field of the stored user (as the server now holds it) and keeps the cache in step. */
    public void setUser(String key, String value) {
        try {
            JSONObject o = JsonTools.getJsonFromUser(getUser_2());
            o.put(key, value);
            user = JsonTools.getUserFromJson(o.toString());
            if (context != null) {
                cache().put("user", o);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String pref(String key) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public String getToken() {
        User u = getUser_2();
        return u.getToken() != null ? u.getToken() : pref("token");
    }

    public String getId() {
        User u = getUser_2();
        return u.getId() != null ? u.getId() : pref("id");
    }
}
