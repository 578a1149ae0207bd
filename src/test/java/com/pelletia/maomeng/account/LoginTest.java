/*
 * Drives the screens a logged-out user meets: phone and password log-in, the country-code picker,
 * SMS registration, password reset and third-party log-in. Each test starts LoginActivity or a
 * registration screen directly, types and clicks, and waits for the server's answers through
 * untilToast or until. Outcomes are checked in UserHelper's log-in state, the shared store's
 * users, sms and imusers rows, and the next started activity. A refused attempt comes first in
 * each test, so the later success also shows that the refusal left no state behind.
 */
package com.pelletia.maomeng.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.ChooseCountryActivity;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.ForgetPsdActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.FullInfoActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.RegistCodeActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, forgot password, third-party log-in: the screens a logged-out user sees. */
public class LoginTest extends AccountBase {
    @Test
    public void loginWithPhoneAndPassword_wrongPasswordShowsError() throws Exception {
        // The store's member with id 1 uses this phone; only 123456 is accepted for it.
        LoginActivity a = start(LoginActivity.class, null);
        type(a, R.id.user_name, "13800000001");
        type(a, R.id.password, "654321");
        click(a, R.id.btn_login);
        untilToast("密码错误");
        assertFalse(UserHelper.isLogin());

        type(a, R.id.password, "123456");
        click(a, R.id.btn_login);
        until(() -> a.isFinishing());
        assertEquals("登录成功咯~v~", ShadowToast.getTextOfLatestToast());
        assertEquals("1", UserHelper.getUserId());
        // The app keeps the same ticket the server wrote on the member's record, and a log-in also
        // creates the member's imusers row.
        assertEquals(store().first("users", "id", "1").getString("ticket"), UserHelper.getTicket());
        assertNotNull(store().first("imusers", "memberId", "1"));
        Intent home = next(a);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void countryCodePicker_codeGoesWithTheLogin() throws Exception {
        LoginActivity a = start(LoginActivity.class, null);
        click(a, R.id.tv_areanumber);
        Intent pick = next(a);
        // The picker is started with the intent the log-in screen sent, and its result is fed back
        // below as if returned.
        ChooseCountryActivity c = start(ChooseCountryActivity.class, pick);
        RecyclerView list = (RecyclerView) c.findViewById(R.id.recycler_country);
        until(() -> list.getChildCount() > 3);
        // Scans the laid-out rows for 中国香港; rows without a tv_country view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_country);
            if (name != null && "中国香港".contentEquals(name.getText())) list.getChildAt(i).findViewById(R.id.rl_root).performClick();
        }
        assertTrue(c.isFinishing());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        assertEquals("+852", ((TextView) a.findViewById(R.id.tv_areanumber)).getText().toString());

        type(a, R.id.user_name, "13800000002");
        type(a, R.id.password, "123456");
        click(a, R.id.btn_login);
        until(a::isFinishing);
        // The screen shows +852, but the code stored on the member with id 2 is 852 without the
        // plus.
        assertEquals("852", store().first("users", "id", "2").getString("countrycode"));
    }

    @Test
    public void registerWithSmsCode_wrongCodeRefused_thenNickname() throws Exception {
        RegistCodeActivity a = start(RegistCodeActivity.class, null);
        type(a, R.id.cet_user_name, "13900000011");
        click(a, R.id.btn_resend_code);
        untilToast("正在努力为你发送验证码~v~");
        String code = store().first("sms", "phone", "13900000011").getString("code");
        // Picks a code sure to be wrong: 000000 unless the real code is 000000, then 111111.
        type(a, R.id.register_code, code.equals("000000") ? "111111" : "000000");
        type(a, R.id.password, "abc123");
        click(a, R.id.btn_register_button);
        untilToast("验证码错误");
        // The refused code creates no member.
        assertNull(store().first("users", "phone", "13900000011"));

        type(a, R.id.register_code, code);
        click(a, R.id.btn_register_button);
        // next consumes each started intent, so polling skips any others until FullInfoActivity
        // appears.
        until(() -> { Intent i = next(a); return i != null && i.getComponent().getClassName().equals(FullInfoActivity.class.getName()); });
        String id = store().first("users", "phone", "13900000011").getString("id");
        assertEquals(id, UserHelper.getUserId());
        FullInfoActivity f = start(FullInfoActivity.class, null);
        type(f, R.id.edt_name, "新来的猫");
        click(f, R.id.txt_start);
        until(() -> "新来的猫".equals(store().first("users", "id", id).getString("nickName")));
    }

    @Test
    public void forgotPassword_resetWithSmsCode_thenLogin() throws Exception {
        // The member exists with password 123456 but holds no ticket, so the app stays logged out.
        member("13900000012", false);
        LoginActivity l = start(LoginActivity.class, null);
        click(l, R.id.login_tv_forgetpwd);
        ForgetPsdActivity a = start(ForgetPsdActivity.class, next(l));
        click(a, R.id.btn_resend_code);
        // An empty phone is refused before any request, so the toast is read at once.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.cet_user_name, "13900000012");
        click(a, R.id.btn_resend_code);
        untilToast("正在努力为你发送验证码~v~");
        type(a, R.id.register_code, store().first("sms", "phone", "13900000012").getString("code"));
        type(a, R.id.password, "newpass");
        click(a, R.id.btn_confirm);
        untilToast("密码重置成功，请重新登录");
        assertTrue(a.isFinishing());

        // The log-in screen stayed open under the reset screen and is reused with the new
        // password.
        type(l, R.id.user_name, "13900000012");
        type(l, R.id.password, "newpass");
        click(l, R.id.btn_login);
        until(l::isFinishing);
    }

    @Test
    public void thirdPartyLogin_notAvailableTellsTheUser() throws Exception {
        LoginActivity a = start(LoginActivity.class, null);
        // QQ log-in answers asynchronously with a failure toast, while the WeChat check fails at
        // once because the app is absent; neither logs in or closes the screen.
        click(a, R.id.img_qq);
        untilToast("登录失败，请重新尝试登录！");
        click(a, R.id.img_weixin);
        assertEquals("您未安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(UserHelper.isLogin());
        assertFalse(a.isFinishing());
    }
}
