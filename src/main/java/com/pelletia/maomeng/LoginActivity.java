/*
 * Runs the log-in. login checks that both fields are filled, then posts the credentials with
 * device details, and the success callback stores the returned user in three places before moving
 * on. The same item goes to Applications.user, to the file cache that Applications.getUser_2 reads
 * back in a new process, and to the "user" preferences that getToken and getId fall back to.
 * imLogin is started just before MainActivity opens and finishes on its own, so a chat failure
 * does not hold up entry to the app.
 */
package com.pelletia.maomeng;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avoscloud.chat.service.CacheService;
import com.avoscloud.chat.service.chat.IM;
import com.avoscloud.chat.service.event.LoginFinishEvent;
import com.avoscloud.chat.util.NetAsyncTask;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.ACache;
import com.pelletia.maomeng.util.JsonTools;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

import java.io.File;

import de.greenrobot.event.EventBus;

/**
 * Log-in with account (phone number) and password: posts Port.Login; on code 0 keeps the account
 * for WelcomeAc's silent log-in, the user in Applications and the login cache, logs into the IM and
 * opens MainActivity; any other code shows the server's "msg". Links to RegisterActivity and
 * PwsdFindActivity.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_account, et_password;
    private Button btn_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_login);
        setHeaderShow();
        setTitle("登录");
        et_account = (EditText) findViewById(R.id.et_login_account);
        et_password = (EditText) findViewById(R.id.et_login_password);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        findViewById(R.id.tv_login_register).setOnClickListener(this);
        findViewById(R.id.tv_login_forget).setOnClickListener(this);
        // Prefills the account saved by the last successful log-in; the field is empty on first
        // use.
        et_account.setText(getSharedPreferences("user", Context.MODE_PRIVATE).getString("username", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_login_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.tv_login_forget:
                startActivity(PwsdFindActivity.class);
                break;
        }
    }

    private void login() {
        final String account = et_account.getText().toString().trim();
        final String password = et_password.getText().toString().trim();
        if (account.length() == 0) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.length() == 0) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stays disabled while the request is out, so a second tap cannot send another
        // request; both callbacks enable it again.
        btn_login.setEnabled(false);
        showLoading();
        AjaxParams params = new AjaxParams();
        params.put("account", account);
        params.put("password", password);
        params.put("type", "1");
        params.put("mm_device", "android");
        // When WelcomeAc has no installation id, this field is sent empty instead of null.
        params.put("mm_device_id", WelcomeAc.installationId == null ? "" : WelcomeAc.installationId);
        new FinalHttp().post(Port.Login, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                dismissLoading();
                btn_login.setEnabled(true);
                Toast.makeText(LoginActivity.this, "网络连接异常...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                // Loading and the button are reset before parsing, so every outcome below,
                // including a parse error, leaves the form usable.
                dismissLoading();
                btn_login.setEnabled(true);
                try {
                    JSONObject json = new JSONObject(t.toString());
                    // A nonzero code means the log-in was refused: the server's msg is shown and
                    // nothing is stored.
                    if (json.getInt("code") != 0) {
                        Toast.makeText(LoginActivity.this, json.optString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    JSONObject item = json.getJSONObject("item");
                    // Setting the static user here means getUser_2 returns it without reading the
                    // cache.
                    Applications.user = JsonTools.getUserFromJson(item.toString());
                    File dir = new File(getFilesDir(), "maomengCache/logindata/aaa");
                    dir.mkdirs();
                    // Uses the same directory and limits as Applications.cache(), so getUser_2
                    // finds this entry after a restart.
                    ACache.get(dir, 1000 * 1000000L, 1000 * 1000000).put("user", item);
                    SharedPreferences.Editor editor = getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                    editor.putString("username", account);
                    editor.putString("userpass", password);
                    editor.putString("type", "1");
                    editor.putString("token", Applications.user.getToken());
                    editor.putString("ticket", Applications.user.getTicket());
                    editor.putString("id", Applications.user.getId());
                    editor.putString("avatar", Applications.user.getAvatar());
                    // commit writes synchronously, so the values are on disk before this screen
                    // finishes.
                    editor.commit();
                    // This only starts the chat log-in task; MainActivity opens without waiting
                    // for it.
                    imLogin(account, password);
                    startActivity(MainActivity.class);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** LeanCloud user log-in, then the IM client under the user's id (as WelcomeAc does). */
    private void imLogin(final String account, final String password) {
        // The application context is kept for the toast because done can run after this activity
        // has already finished.
        final Context app = getApplicationContext();
        new NetAsyncTask(this) {
            @Override
            protected void doInBack() throws Exception {
                AVUser.logIn(account, password);
            }

            @Override
            protected void onPost(Exception e) {
                // If the chat account log-in fails, nothing else is set up and no message is
                // shown; the app log-in still stands.
                if (e != null) {
                    return;
                }
                Applications.avUser = AVUser.getCurrentUser();
                EventBus.getDefault().post(new LoginFinishEvent());
                IM im = IM.getInstance();
                im.setupWithCurrentUser();
                CacheService.registerUser(AVUser.getCurrentUser());
                // The IM client opens under the app user's id from Applications, which getId reads
                // from the stored user or the preferences.
                im.open(Applications.getInstance().getId(), new AVIMClientCallback() {
                    @Override
                    public void done(AVIMClient client, AVException e) {
                        if (e != null) {
                            Toast.makeText(app, "聊天服务器连接失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }.execute();
    }
}
