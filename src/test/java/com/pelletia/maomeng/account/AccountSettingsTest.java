/*
 * Drives a logged-in member's account screens, each test starting the activity under test directly
 * and typing into and clicking its views. Each test covers one screen: it checks the screen's
 * input refusals through toasts first and then the accepted path. It then checks the result in the
 * shared store, in UserHelper's log-in state, and in the activity's finishing flag, the next
 * started activity or the result intent. Requests are answered asynchronously, so server-backed
 * outcomes are waited for with until or untilToast, while input checks are read from the latest
 * toast at once.
 */
package com.pelletia.maomeng.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.ChangePasswordActivity;
import com.pelletia.maomeng.ui.view.activity.ChooseInterestActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BindNumberActivity;
import com.pelletia.maomeng.ui.view.activity.settings.SettingActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.FillUserInfoActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.SelectSchoolActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.utils.Md5Util;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A member's account screens: change password, bind a phone, log out, interests, user info, school. */
public class AccountSettingsTest extends AccountBase {
    @Test
    public void changePassword_mismatchRefused_thenLogsOut() throws Exception {
        JSONObject me = member("13900000021", true);
        ChangePasswordActivity a = start(ChangePasswordActivity.class, null);
        // Five characters fall below the 6-12 length rule, so the toast is checked at once without
        // waiting for any answer.
        type(a, R.id.edt_new_psw, "12345");
        type(a, R.id.edt_confirm_new_psw, "12345");
        click(a, R.id.btn_confirm);
        assertEquals("请输入6-12位的密码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edt_new_psw, "newpass1");
        type(a, R.id.edt_confirm_new_psw, "newpass2");
        click(a, R.id.btn_confirm);
        untilToast("两次输入的密码不一致");

        // Only the confirmation is retyped; the new-password field still holds newpass1, so both
        // now match.
        type(a, R.id.edt_confirm_new_psw, "newpass1");
        click(a, R.id.btn_confirm);
        untilToast("修改成功，请重新登录");
        // The member's record is expected to hold the new password as Md5Util.md5 hashes it, and
        // the log-in is dropped so the user must log in again.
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
        untilToast("成功");
        String code = store().first("sms", "phone", "13900000023").getString("code");
        // Picks a code that is sure to differ from the real one: 000000 unless the real code is
        // 000000 itself, in which case 111111.
        type(a, R.id.captcha, code.equals("000000") ? "111111" : "000000");
        type(a, R.id.password, "bindpass");
        click(a, R.id.btn_bind);
        untilToast("验证码错误");
        // The refused bind leaves the member's old phone in place.
        assertEquals("13900000022", me.getString("phone"));

        type(a, R.id.captcha, code);
        click(a, R.id.btn_bind);
        until(a::isFinishing);
        assertEquals("13900000023", me.getString("phone"));
        assertEquals("13900000023", UserHelper.getPhone());
        // Besides the store and UserHelper, the new number is handed back to the caller under the
        // BINDPHONE extra.
        assertEquals("13900000023", shadowOf(a).getResultIntent().getStringExtra("BINDPHONE"));
    }

    @Test
    public void logOut_afterConfirming() throws Exception {
        JSONObject me = member("13900000024", true);
        SettingActivity a = start(SettingActivity.class, null);
        untilAnswered(); // the invite-code check: answered after the log-out, it would be refused (请先登录~N~)
        click(a, R.id.exit);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Confirming the dialog is what sends the log-out; closing it another way would leave the
        // member logged in.
        d.getActionButton(DialogAction.POSITIVE).performClick();
        // the channel list goes out beside the log-out: answered after it, it is refused and its toast comes last
        until(() -> ShadowToast.showedToast("已经退出登录"));
        assertNull(me.get("ticket"));
        assertFalse(UserHelper.isLogin());
        assertTrue(a.isFinishing());
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void chooseInterests_backRefusedUntilSaved() throws Exception {
        JSONObject me = member("13900000025", true);
        ChooseInterestActivity a = start(ChooseInterestActivity.class, null);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_interest);
        // The three interests must be laid out as children before any can be clicked by position.
        until(() -> list.getChildCount() == 3);
        // Back is refused while no interest has been chosen, so the screen stays open.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("请你先选择兴趣~v~", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // Click order sets the slots: child 2 then child 0 puts 游戏 first and 唱歌 second.
        list.getChildAt(2).performClick();
        list.getChildAt(0).performClick();
        assertEquals("游戏", text(a, R.id.tv_interest_first));
        assertEquals("唱歌", text(a, R.id.tv_interest_second));
        click(a, R.id.text_submit);
        until(a::isFinishing);
        // One memberinterests row per chosen interest, two here, keyed by the member's id.
        assertEquals(2, store().find("memberinterests", java.util.Collections.singletonMap("memberId", me.get("id"))).size());
        assertEquals("游戏、唱歌", UserHelper.getInterestNames());
    }

    @Test
    public void fillUserInfo_smsCodeAndSchool_emptyFieldsRefused() throws Exception {
        // The static user name is set before the screen starts; the sms row read below is keyed by
        // this phone.
        FillUserInfoActivity.mUserName = "13900000026";
        FillUserInfoActivity a = start(FillUserInfoActivity.class, null);
        click(a, R.id.code_get);
        untilToast("正在努力为你发送验证码~v~");
        String code = store().first("sms", "phone", "13900000026").getString("code");
        type(a, R.id.register_code, code);
        // Empty fields are refused one at a time, nickname first, then school.
        click(a, R.id.btn_register_button);
        assertEquals("请输入你的昵称", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_nickname, "小新");
        click(a, R.id.btn_register_button);
        assertEquals("请选择你的学校", ShadowToast.getTextOfLatestToast());

        click(a, R.id.rl_choice_school);
        Intent pick = next(a);
        assertEquals(SelectSchoolActivity.class.getName(), pick.getComponent().getClassName());
        // Feeds back the result a school pick would return, so the screen shows the chosen name.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("SCHOOL_NAME", "复旦大学").putExtra("SCHOOL_ID", "3"));
        assertEquals("复旦大学", text(a, R.id.tv_school));
    }

    @Test
    public void pickSchool_nearbyThenSearch_emptyNameRefused() throws Exception {
        // With location permission granted, the screen loads the nearby schools, three here,
        // before any search.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("maomeng.addr", "北京市海淀区"); // where the location stand-in puts the user
        SelectSchoolActivity a = start(SelectSchoolActivity.class, null);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        until(() -> list.getChildCount() == 3);
        assertEquals("北京市海淀区", text(a, R.id.tv_prompt));
        EditText search = (EditText) a.findViewById(R.id.et_search_school);
        // A search with an empty name is refused before any request.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("学校名称不能为空", ShadowToast.getTextOfLatestToast());
        search.setText("复旦");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> list.getChildCount() == 1);
        TextView school = (TextView) list.getChildAt(0).findViewById(R.id.tv_school_name);
        assertEquals("复旦大学", school.getText().toString());
        school.performClick();
        // Clicking a result finishes the picker and returns the school's id, 3 for 复旦大学.
        assertTrue(a.isFinishing());
        assertEquals("3", shadowOf(a).getResultIntent().getStringExtra(SelectSchoolActivity.SCHOOL_ID));
    }

    @Test
    public void pickSchool_searchWithoutLocation() throws Exception {
        // No permission is granted here, so the search alone fills the list.
        SelectSchoolActivity a = start(SelectSchoolActivity.class, null);
        EditText search = (EditText) a.findViewById(R.id.et_search_school);
        search.setText("北京");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        until(() -> list.getChildCount() == 1);
        assertEquals("北京大学", ((TextView) list.getChildAt(0).findViewById(R.id.tv_school_name)).getText().toString());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
