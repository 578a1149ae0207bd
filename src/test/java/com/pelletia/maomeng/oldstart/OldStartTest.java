/*
 * Tests for the old start flow: the welcome guide, silent log-in from saved credentials, password
 * log-in, registration with an SMS code and a school, password reset and the update check.
 * Credentials saved in the "user" SharedPreferences decide whether WelcomeAc goes to LoginActivity
 * or MainActivity. The server's store supplies users, SMS codes and versions, and records what the
 * screens change. Answers are awaited with until() and untilToast(), and started screens are
 * picked up with open() or opened().
 */
package com.pelletia.maomeng.oldstart;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TabHost;

import com.alibaba.fastjson.JSONObject;
import com.avoscloud.chat.service.chat.IM;
import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.ChooseSchoolActivity;
import com.pelletia.maomeng.DownLoadService;
import com.pelletia.maomeng.LoginActivity;
import com.pelletia.maomeng.MainActivity;
import com.pelletia.maomeng.PwsdFindActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.RegisterActivity;
import com.pelletia.maomeng.TabActivityOfMsg;
import com.pelletia.maomeng.WelcomeAc;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The old generation's start, account screens and update check. */
public class OldStartTest extends OldBase {

    @Test
    public void firstOpenShowsGuide_laterOpenLogsInSilentlyToMainWithItsTabs() throws Exception {
        WelcomeAc first = start(WelcomeAc.class, new Intent());
        ViewPager guide = (ViewPager) first.findViewById(R.id.welcome_viewpager);
        // The guide has four pages; moving to the last one, index 3, is what brings up the go
        // button.
        assertEquals(4, guide.getAdapter().getCount());
        guide.setCurrentItem(3);
        // The go button exists only once the last page's view has been built.
        until(() -> first.findViewById(R.id.go) != null);
        click(first, R.id.go);
        // With nothing saved yet, leaving the guide must lead to log-in.
        opened(LoginActivity.class);

        Context app = RuntimeEnvironment.getApplication();
        // commit writes at once, so the credentials are in place before WelcomeAc starts and logs
        // in without a screen.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("username", "13800000001").putString("userpass", "123456").putString("type", "1").commit();
        start(WelcomeAc.class, new Intent());
        MainActivity main = open(MainActivity.class);
        assertEquals("1", Applications.getInstance().getId());
        // The session token must be the ticket stored for member 1 on the server.
        assertEquals(store().first("users", "id", "1").get("ticket"), Applications.getInstance().getToken());
        // After a silent log-in the app also reports a location, seen as location_x being filled
        // on the user row.
        until(() -> store().first("users", "id", "1").get("location_x") != null);
        // The IM client must be opened under the member's id, 1.
        until(() -> IM.getInstance().getClient() != null && "1".equals(IM.getInstance().getClient().getClientId()));

        TabHost tabs = main.getTabHost();
        assertEquals("发现", tabs.getCurrentTabTag());
        for (String tag : new String[]{"社团", "活动", "我"}) assertNotNull(shadowOf(tabs).getSpecByTag(tag));
        // Shadow.extract gives the tab spec's content intent; the test runs that intent as its own
        // activity, whose list starts with the helper entry.
        ShadowTabHost.ShadowTabSpec msgTab = Shadow.extract(shadowOf(tabs).getSpecByTag("消息"));
        TabActivityOfMsg msg = start(TabActivityOfMsg.class, msgTab.getContentAsIntent());
        ListView list = (ListView) msg.findViewById(R.id.lv_msg_tab);
        assertEquals("猫盟小助手", list.getAdapter().getItem(0));
    }

    @Test
    public void laterOpenWithTheServerDown_goesToLogIn() throws Exception {
        // firstLogin false with saved credentials skips the guide and goes straight to the silent
        // log-in.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("firstLogin", false)
                .putString("username", "13800000001").putString("userpass", "123456").putString("type", "1").commit();
        // Pointing the app at port 1 on the loopback address leaves the silent log-in without a
        // server, so it must fall back to the log-in screen.
        System.setProperty("maomeng.server", "http://127.0.0.1:1");
        start(WelcomeAc.class, new Intent());
        opened(LoginActivity.class);
    }

    @Test
    public void logInWithPassword_aWrongOneShowsTheError() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_login_account, "13800000001");
        type(login, R.id.et_login_password, "wrong1");
        click(login, R.id.btn_login);
        // A wrong password keeps the screen open and shows the server's error as a toast.
        until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.et_login_password, "123456");
        click(login, R.id.btn_login);
        opened(MainActivity.class);
        assertEquals("1", Applications.getInstance().getId());
        // A successful log-in saves the account under "username" for the next start.
        assertEquals("13800000001", login.getSharedPreferences("user", Context.MODE_PRIVATE).getString("username", ""));
    }

    @Test
    public void registerWithTheSmsCode_thenAreaAndSchool() throws Exception {
        RegisterActivity reg = start(RegisterActivity.class, new Intent());
        type(reg, R.id.et_register_phone, "13800000009");
        click(reg, R.id.mbt_send_code);
        // The code reaches the test only through the log, so the test polls until a line naming
        // the phone appears.
        until(() -> sms("13800000009") != null);
        type(reg, R.id.et_register_pwsd, "654321");
        type(reg, R.id.et_register_code, sms("13800000009"));
        click(reg, R.id.mbt_register_sure);

        ChooseSchoolActivity choose = open(ChooseSchoolActivity.class);
        ListView areas = (ListView) choose.findViewById(R.id.lvArea), schools = (ListView) choose.findViewById(R.id.lvSchool);
        // The school list gets its adapter only once the areas' answer is handled.
        until(() -> schools.getAdapter() != null);
        assertEquals("北京", areas.getAdapter().getItem(0));
        assertEquals("清华大学", schools.getAdapter().getItem(1));
        // Row 1 is 清华大学; picking it registers the user with universityId 2 and returns to log-in.
        schools.performItemClick(null, 1, 1);
        opened(LoginActivity.class);
        JSONObject u = store().first("users", "phone", "13800000009");
        assertEquals("2", u.get("universityId"));
        // The default nickname is the phone with its middle four digits masked: 13800000009
        // becomes 138****0009.
        assertEquals("138****0009", u.get("nickName"));
    }

    /** The code the SMS stand-in "sent" to the phone: the last log line of tag AVOSCloud naming it. */
    private static String sms(String phone) {
        // Later matching lines overwrite earlier ones, so the last line naming the phone wins; its
        // last six characters are the code, and the result stays null if no line matches.
        String code = null;
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("AVOSCloud"))
            if (l.msg.contains(phone)) code = l.msg.substring(l.msg.length() - 6);
        return code;
    }

    @Test
    public void resetThePassword_onlyWithTheCodeSent() throws Exception {
        PwsdFindActivity find = start(PwsdFindActivity.class, new Intent());
        type(find, R.id.mobile, "13800000002");
        click(find, R.id.send);
        until(() -> store().first("sms", "phone", "13800000002") != null);
        String code = store().first("sms", "phone", "13800000002").getString("code");
        // The wrong code always differs from the real one: 111111 when the real code is 000000,
        // otherwise 000000.
        type(find, R.id.code, code.equals("000000") ? "111111" : "000000");
        type(find, R.id.password01, "abcdef");
        type(find, R.id.password02, "abcdef");
        click(find, R.id.mbt_findpwsd_sure);
        untilToast("验证码错误");
        // After a wrong code, member 2's stored password hash is still the seeded one.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", store().first("users", "id", "2").get("password"));
        type(find, R.id.code, code);
        click(find, R.id.mbt_findpwsd_sure);
        until(find::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // With the right code the stored hash changes to the new password's.
        assertEquals("e8d034891255c3290cfb2a369f7cf5a2", store().first("users", "id", "2").get("password"));
    }

    @Test
    public void aNewerVersionOffersTheUpdate_andStartsTheDownload() throws Exception {
        JSONObject v = new JSONObject();
        // The version row is added before log-in and MainActivity start, so the update check run
        // at start finds it.
        v.put("appVersion", "9.0");
        v.put("downloadUrl", "http://www.app-download.example/maomeng.apk");
        v.put("updateDesc", "新版本");
        v.put("isFource", "N");
        store().add("versions", v);
        logIn();
        start(MainActivity.class, new Intent());
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本", shadowOf(dialog).getMessage());
        // Confirming must start DownLoadService with the row's downloadUrl.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        Intent service = started[0];
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
        assertEquals("http://www.app-download.example/maomeng.apk", service.getStringExtra("downloadUrl"));
        // The seeded version row is taken out of the store at the end.
        store().remove("versions", v);
    }
}
