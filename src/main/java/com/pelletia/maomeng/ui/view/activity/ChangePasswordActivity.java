/*
 * Lets a signed-in user set a new password, then signs them out and sends them to login. A confirm
 * tap validates both inputs, hashes the confirmation with SHA-1 and sends the change request.
 * Network replies come back through onEventMainThread, which routes them by endpoint or by
 * response class. A successful change requests the followed-channel list and a logout; the channel
 * reply unsubscribes push for each channel, and the logout reply wipes local user data and opens
 * login. Two eye icons independently toggle masking of the two password fields.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.PushService;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.PrefsUtils;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.MyMessage;
import com.pelletia.maomeng.domain.response.CareChannelsRes;
import com.pelletia.maomeng.ui.view.activity.live.easemob.EaseMobManager;
import com.pelletia.maomeng.ui.view.activity.usercenter.ForgetPsdActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.utils.DbHelper;
import com.pelletia.maomeng.utils.HashUtils;

import java.security.NoSuchAlgorithmException;
import java.util.List;

public class ChangePasswordActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.edt_new_psw)
    EditText edtNewPsw;
    @Bind(R.id.edt_confirm_new_psw)
    EditText edtConfirmNewPsw;

    @Bind(R.id.check_new)
    ImageView check_new;

    @Bind(R.id.check_now)
    ImageView check_now;

    /**
     * Filled by checkNewPsw from the inputs and read by changePassword, so validation must run
     * before each request.
     */
    private String newPsw = "";
    private String newPseConfirm = "";

    /**
     * Tracks whether edtNewPsw is in its visible state; starting at true means the first tap on
     * check_now takes the masking branch.
     */
    private boolean isSeePw = true;
    /**
     * Same flag for edtConfirmNewPsw and check_new; it is independent of isSeePw.
     */
    private boolean isSeePwNew = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    /**
     * Single handler for all four bound views; any other id falls through the switch and does
     * nothing.
     */
    @OnClick({R.id.btn_confirm, R.id.txt_forget,R.id.check_new,R.id.check_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_now:

                // Flips between visible and masked input for the new-password field, swapping the
                // icon and updating isSeePw to match.
                if(!isSeePw){
                    check_now.setImageResource(R.drawable.icon_zhengyanhuise);
                    edtNewPsw.setInputType(
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                    Editable etable = edtNewPsw.getText();
                    // Both branches set sans serif, so the font stays the same whether the text is
                    // masked or shown.
                    edtNewPsw.setTypeface(Typeface.SANS_SERIF);

                    // Moves the cursor after the last character once the input type has changed,
                    // so further typing continues at the end.
                    Selection.setSelection(etable, etable.length());
                    isSeePw = true;
                }else{
                    check_now.setImageResource(R.drawable.icon_biyanhuise);
                    edtNewPsw.setInputType(
                            InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);

                    Editable etable = edtNewPsw.getText();
                    edtNewPsw.setTypeface(Typeface.SANS_SERIF);

                    Selection.setSelection(etable, etable.length());
                    isSeePw = false;

                }
                break;

            case R.id.check_new:
                // Mirrors the check_now branch for the confirm field, driven by isSeePwNew.
                if(!isSeePwNew){
                    check_new.setImageResource(R.drawable.icon_zhengyanhuise);
                    edtConfirmNewPsw.setInputType(
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                    Editable etable = edtConfirmNewPsw.getText();
                    edtConfirmNewPsw.setTypeface(Typeface.SANS_SERIF);

                    Selection.setSelection(etable, etable.length());
                    isSeePwNew = true;
                }else{
                    check_new.setImageResource(R.drawable.icon_biyanhuise);
                    edtConfirmNewPsw.setInputType(
                            InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);

                    Editable etable = edtConfirmNewPsw.getText();
                    edtConfirmNewPsw.setTypeface(Typeface.SANS_SERIF);

                    Selection.setSelection(etable, etable.length());
                    isSeePwNew = false;

                }
                break;

            case R.id.btn_confirm:
                // The request is sent only when both inputs pass; otherwise checkNewPsw has
                // already shown its toast.
                if(checkNewPsw()) {
                    changePassword();
                }
                break;
            case R.id.txt_forget:
                ForgetPsdActivity.gotoForgetPsdActivity(this, 1);
                break;
        }
    }

    private void changePassword() {
        HashUtils hashUtils = new HashUtils();
        // Stays null if SHA-1 is unavailable, and the request is then still sent with null as the
        // hashed value.
        String encryptConfirm = null;
        try {
            // The hex SHA-1 of the confirmation is sent alongside both plain inputs.
            encryptConfirm = HashUtils.toHexString(hashUtils.sha1(newPseConfirm));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        ApiClient.getInstance(ChangePasswordActivity.this).changePassword(ChangePasswordActivity.this,
                ChangePasswordActivity.class, newPsw, newPseConfirm, encryptConfirm);
    }

    /**
     * Copies both inputs into the fields, then checks in order: either empty, either containing a
     * space, or either length outside 6 to 12 inclusive. The first failing check toasts and the
     * method returns false. Example: "abc 12" stops at the space check although its length 6 would
     * pass; "abcde" (5 chars) fails the length check with the same message as the empty case.
     */
    private boolean checkNewPsw() {
        boolean isAvalible = false;
        newPsw = edtNewPsw.getText().toString();
        newPseConfirm = edtConfirmNewPsw.getText().toString();

        if (TextUtils.isEmpty(newPsw) || TextUtils.isEmpty(newPseConfirm)) {
            ToastUtils.showShort("请输入6-12位的密码");
        } else if (newPsw.contains(" ") || newPseConfirm.contains(" ")) {
            ToastUtils.showShort("密码不能包含空格");
        } else if (newPsw.length() < 6 || newPsw.length() > 12
                || newPseConfirm.length() < 6 || newPseConfirm.length() > 12) {
            ToastUtils.showShort("请输入6-12位的密码");
        } else {
            isAvalible = true;
        }
        return isAvalible;
    }


    /**
     * Plain launcher; nothing is passed in the intent.
     */
    public static void gotoPasswordActivity(Context context) {
        context.startActivity(new Intent(context, ChangePasswordActivity.class));
    }

    /**
     * On a success code it fires two more requests, the followed-channel list and a logout for the
     * current user id; their replies return through onEventMainThread. Any other code toasts the
     * server's message.
     */
    private void handleDate(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> cls) {
                CommonResponse response = (CommonResponse) object;
                if (response.getCode() == NetResponseType.SUCCESS) {
                    ApiClient.getInstance(ChangePasswordActivity.this).getAttendChannels(ChangePasswordActivity.class);

                    String mUserId = UserHelper.getUserId();
                    ApiClient.getInstance(ChangePasswordActivity.this).logoutUser(ChangePasswordActivity.this,
                            ChangePasswordActivity.class, mUserId);

                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }
        }.dataSeparate(this, event);
    }


    @Override
    public void onEventMainThread(NetEvent baseEvent) {
        // Events without a response type are ignored. The change-password and logout replies are
        // matched by endpoint string, and the channel list by its CareChannelsRes class.
        if (baseEvent.getResponseType() != null) {
            if (" https://account.example/api/v3/user/changepassword".equals(baseEvent.getApi())) {
                handleDate(baseEvent);
            }else if(baseEvent.getBeanClass()==CareChannelsRes.class){//获取关注的频道列表
                handlePushData(baseEvent);
            }else if (" https://account.example/api/v1/user/logout".equals(baseEvent.getApi())){
                handleLogOut(baseEvent);
            }
        }
    }
    //登出
    public void handleLogOut(NetEvent baseEvent){
        new ResponseDispatcher(){
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> cls) {
                CommonResponse response = (CommonResponse) object;
                if (response.getCode() == NetResponseType.SUCCESS) {
                    // Repeats the endpoint test already made in onEventMainThread before any local
                    // data is cleared.
                    if(baseEvent.getApi().equals(" https://account.example/api/v1/user/logout")) {
                        //登出成功
                        PrefsUtils.putString(ChangePasswordActivity.this, "LIVE_TITLE", "");
                        ToastUtils.show(getBaseContext(), "修改成功，请重新登录", Toast.LENGTH_LONG);
                        EaseMobManager.getInstance().logoutEM();
                        MobclickAgent.onProfileSignOff();
                        //首先先将数据库里的内容清空。
                        DbHelper.initDb(ChangePasswordActivity.this, "MyMessage");
                        DbHelper.deleteAll(MyMessage.class);
                        UserHelper.clearIndentityOrgInfo();
                        UserHelper.clearInterest();
                        UserHelper.logout();
                        UserHelper.clearApplyInfo();
                        // finish runs before the login launch, so the back stack does not return
                        // to this screen after signing in again.
                        finish();
                        LoginActivity.gotoLoginActivity(ChangePasswordActivity.this);
                    }
                }
            }
        }.dataSeparate(this,baseEvent);

    }

    //退出登录时推送解绑
    public void handlePushData(NetEvent event) {
        new ResponseDispatcher(){
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> cls) {
                CareChannelsRes response = (CareChannelsRes) object;
                if (response.getCode()==NetResponseType.SUCCESS){
                    List<String> list = response.getData();
                    // Each channel name in the reply's data is unsubscribed from push, one call
                    // per entry.
                    for (int i=0;i<list.size();i++){
                        PushService.unsubscribe(ChangePasswordActivity.this,list.get(i));
                    }
                }
            }
        }.dataSeparate(this,event);
    }
}
