package com.pelletia.maomeng.account;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.ChangePasswordActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BindNumberActivity;
import com.pelletia.maomeng.ui.view.activity.settings.SettingActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.utils.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A logged-in member's account screens: change password, bind a phone, log out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountSettingsTest extends AccountBase {
    @Test
    public void changePassword_mismatchRefused_thenLogsOut() throws Exception {
        JSONObject me = member("13900000021", true);
        ChangePasswordActivity a = start(ChangePasswordActivity.class, null);
        type(a, R.id.edt_new_psw, "12345");
        type(a, R.id.edt_confirm_new_psw, "12345");
        click(a, R.id.btn_confirm);
        assertEquals("请输入6-12位的密码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edt_new_psw, "newpass1");
        type(a, R.id.edt_confirm_new_psw, "newpass2");
        click(a, R.id.btn_confirm);
        untilToast("两次输入的密码不一致");

        type(a, R.id.edt_confirm_new_psw, "newpass1");
        click(a, R.id.btn_confirm);
        untilToast("修改成功，请重新登录");
        assertEquals(Md5Util.md5("newpass1"), me.getString("password"));
        assertFalse(UserHelper.isLogin());
        assertTrue(a.isFinishing());
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void bindPhone_wrongCodeRefused_thenBound() throws Exception {
        JSONObject me = member("13900000022", true);
        BindNumberActivity a = start(BindNumberActivity.class, null);
        type(a, R.id.cet_user_name, "13900000023");
        click(a, R.id.btn_get_captcha);
        until(() -> store().first("sms", "phone", "13900000023") != null);
        String code = store().first("sms", "phone", "13900000023").getString("code");
        type(a, R.id.captcha, code.equals("000000") ? "111111" : "000000");
        type(a, R.id.password, "bindpass");
        click(a, R.id.btn_bind);
        untilToast("验证码错误");
        assertEquals("13900000022", me.getString("phone"));

        type(a, R.id.captcha, code);
        click(a, R.id.btn_bind);
        until(a::isFinishing);
        assertEquals("13900000023", me.getString("phone"));
        assertEquals("13900000023", UserHelper.getPhone());
        assertEquals("13900000023", shadowResult(a).getStringExtra("BINDPHONE"));
    }

    @Test
    public void logOut_afterConfirming() throws Exception {
        JSONObject me = member("13900000024", true);
        SettingActivity a = start(SettingActivity.class, null);
        click(a, R.id.exit);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.getActionButton(DialogAction.POSITIVE).performClick();
        untilToast("已经退出登录");
        assertNull(me.get("ticket"));
        assertFalse(UserHelper.isLogin());
        assertTrue(a.isFinishing());
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
    }

    private static Intent shadowResult(BindNumberActivity a) {
        return org.robolectric.Shadows.shadowOf(a).getResultIntent();
    }
}
