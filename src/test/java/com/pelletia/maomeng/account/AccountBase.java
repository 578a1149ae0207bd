package com.pelletia.maomeng.account;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.pelletia.maomeng.AppTestBase;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the account tests: a new member. */
public abstract class AccountBase extends AppTestBase {
    /** A new member in the store with password 123456; with login, the app holds its ticket. */
    static JSONObject member(String phone, boolean login) {
        JSONObject u = new JSONObject(true);
        u.put("username", phone);
        u.put("phone", phone);
        u.put("password", "e10adc3949ba59abbe56e057f20f883e");
        u.put("nickName", "测试" + phone.substring(7));
        store().add("users", u);
        return login ? logIn(u) : u;
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
