/*
 * Lets the user switch three push settings (do-not-disturb, system messages and invite-to-watch)
 * and keeps each switch in step with the server. onCreate binds the views, asks for the current
 * status, then attaches the switch listeners. A flip sends a setSystemPush request only when it
 * differs from the stored Y/N flag, and the returned tag is kept per switch. Replies reach
 * onEventMainThread as events: a PushStatusRes reply fills the flags and switches, and a
 * CommonResponse reply is matched by tag to the switch it answers, whose flag is then inverted.
 */
package com.pelletia.maomeng.ui.view.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.PushService;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.response.PushStatusRes;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;

/**
 * 消息管理界面
 */
public class MessageManageActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.switch_nodisturb)
    SwitchCompat switch_nodisturb;  //免打扰
    @Bind(R.id.switch_system)
    SwitchCompat switch_system;     //系统消息
    @Bind(R.id.switch_invite)
    SwitchCompat switch_invite;     //邀请围观
    /**
     * The three flags hold the state the server last confirmed and stay null until the status
     * reply arrives; a null flag matches neither Y nor N, so flipping a switch before then sends
     * nothing.
     */
    private String nodisturbFlag;   //免打扰开关标识:Y打开；N关闭
    private String systemFlag;      //系统消息开关标识:Y接收；N不接收
    private String inviteFlag;      //邀请围观开关标识:Y接收；N不接收
    /**
     * Each tag is the value setSystemPush returned for that switch's latest request; handleData
     * compares it with a reply's tag to find which switch the reply is for.
     */
    private String nodisturbTag ="";  //免打扰状态控制tag
    private String systemTag ="";     //系统消息状态控制tag
    private String inviteTag ="";     //邀请围观状态控制tag

    public MessageManageActivity() {
        this.pageName = "消息管理";
    }

    /**
     * Starts the screen with an explicit intent that carries no extras.
     */
    public static void gotoMessageManageActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MessageManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_manage);
        // Must run before initToolbar and the listener setup, which use the bound fields.
        ButterKnife.bind(this);
        initToolbar();
        // The status reply arrives later as an event, so the listeners attached next are already
        // in place when handleStatusData calls setChecked; the flags it sets first keep those
        // listeners from sending requests.
        initData();
        setOnCheckedChangeListener();
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        // setSupportActionBar must come first, or getSupportActionBar on the next line has no bar
        // to return.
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
     * 初始化消息推送状态
     */
    private void initData() {
        ApiClient.getInstance(this).getPushStatus(this, MessageManageActivity.class);
    }

    /**
     * 每个开关的点击监听器
     */
    private void setOnCheckedChangeListener() {
        //免打扰
        switch_nodisturb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: with the flag N, turning the switch on sends key DS with Y; turning it
                // on while the flag is already Y, as when the code itself sets the switch, sends
                // nothing.
                if (isChecked) {
                    if("N".equals(nodisturbFlag)){
                        nodisturbTag = ApiClient.getInstance(MessageManageActivity.this).setSystemPush(MessageManageActivity.class, "DS", "Y");
                    }
                } else {
                    if("Y".equals(nodisturbFlag)){
                        nodisturbTag = ApiClient.getInstance(MessageManageActivity.this).setSystemPush(MessageManageActivity.class, "DS", "N");
                    }
                }
            }
        });

        //系统消息
        switch_system.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {// 如果是通过用户触发,这里是为了屏蔽网络请求后
                    // ，状态变化时的接口回调
                    if (isChecked) {
                        if("N".equals(systemFlag)){
                            systemTag = ApiClient.getInstance(MessageManageActivity.this).setSystemPush(MessageManageActivity.class, "SPS", "Y");
                        }
                    } else {
                        if("Y".equals(systemFlag)) {
                            systemTag = ApiClient.getInstance(MessageManageActivity.this).setSystemPush(MessageManageActivity.class, "SPS", "N");
                        }
                    }
                }
            }
        });

        //邀请围观
        switch_invite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pattern as do-not-disturb, with key IWS; only the system switch also
                // requires a press.
                if (isChecked) {
                    if("N".equals(inviteFlag)){
                        inviteTag = ApiClient.getInstance(MessageManageActivity.this).setSystemPush(MessageManageActivity.class, "IWS", "Y");
                    }
                } else {
                    if("Y".equals(inviteFlag)){
                        inviteTag = ApiClient.getInstance(MessageManageActivity.this).setSystemPush(MessageManageActivity.class, "IWS", "N");
                    }
                }
            }
        });
    }

    /**
     * 点击事件的监听
     */
    @OnClick({R.id.rel_openLive, R.id.relative_watch_live})
    public void click(View view) {
        // Each row opens OpenRemindActivity with the mode string that decides which list it loads
        // and which switch flag its rows edit.
        switch (view.getId()){
            //开播提醒进入二级界面
            case R.id.rel_openLive:
                OpenRemindActivity.gotoOpenRemindActivity(MessageManageActivity.this,"openLive");
                break;
            //好友看直播进入二级界面
            case R.id.relative_watch_live:
                OpenRemindActivity.gotoOpenRemindActivity(MessageManageActivity.this,"watchLive");
                break;
            default:
                break;
        }
    }


    @Override
    public void onEventMainThread(NetEvent baseEvent) {
        // Every request here passes MessageManageActivity.class as its UI class, so events aimed
        // at other screens, and those without a response type, are dropped.
        if (baseEvent.getResponseType() == null || baseEvent.getUIClass() != MessageManageActivity.class) {
            return;
        }
        // The bean class tells a toggle reply (CommonResponse) from the status reply
        // (PushStatusRes).
        if(baseEvent.getBeanClass() == CommonResponse.class){
            handleData(baseEvent);
        }else if(baseEvent.getBeanClass() == PushStatusRes.class){
            handleStatusData(baseEvent);
        }
    }

    /**
     * 处理用户操作状态的数据
     */
    public void handleData(final NetEvent baseEvent) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> responseType) {
                CommonResponse res = (CommonResponse) result;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    // The reply's tag picks the switch; its flag is inverted and the switch set to
                    // match. The flag changes before setChecked, so the listener that setChecked
                    // fires sees an agreeing flag and sends no further request.
                    if(nodisturbTag.equals(baseEvent.getTag())){
                        if("Y".equals(nodisturbFlag)) {
                            nodisturbFlag = "N";
                            switch_nodisturb.setChecked(false);
                        }else{
                            nodisturbFlag = "Y";
                            switch_nodisturb.setChecked(true);
                        }
                    }else if(systemTag.equals(baseEvent.getTag())){
                        if("Y".equals(systemFlag)) {
                            systemFlag = "N";
                            switch_system.setChecked(false);
                            // The system switch also moves the device's subscription to the
                            // systemchannel push channel so it matches the new flag.
                            PushService.unsubscribe(MessageManageActivity.this, "systemchannel");
                        }else{
                            systemFlag = "Y";
                            switch_system.setChecked(true);
                            PushService.subscribe(MessageManageActivity.this, "systemchannel", MessageManageActivity.class); //系统消息相关
                        }
                    }else if (inviteTag.equals(baseEvent.getTag())){
                        if("Y".equals(inviteFlag)) {
                            inviteFlag = "N";
                            switch_invite.setChecked(false);
                        }else{
                            inviteFlag = "Y";
                            switch_invite.setChecked(true);
                        }
                    }
                } else {
                    // On failure no flag changes and the server's message is shown.
                    ToastUtils.showShort(res.getMessage());
                }
            }
        }.dataSeparate(this, baseEvent);
    }

    /**
     * 处理消息推送状态的数据
     */
    public void handleStatusData(final NetEvent baseEvent){
        new ResponseDispatcher(){
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> responseType) {
                PushStatusRes res = (PushStatusRes) result;
                if(res.getCode() == NetResponseType.SUCCESS){
                    // Only the first entry of the returned list is read; it carries all three
                    // flags.
                    PushStatusRes.PushStatus pushStatus = res.getData().get(0);
                    nodisturbFlag = pushStatus.getIsDisturb();
                    systemFlag = pushStatus.getIsSystemOpen();
                    inviteFlag = pushStatus.getIsWatchOpen();
                    //根据返回的Flag设置开关的状态默认值
                    if ("Y".equals(nodisturbFlag)) {
                        switch_nodisturb.setChecked(true);
                    }else{
                        switch_nodisturb.setChecked(false);
                    }
                    if("Y".equals(systemFlag)) {
                        switch_system.setChecked(true);
                        // The channel subscription is set from the server's flag each time the
                        // status loads, not only when the user flips the switch.
                        PushService.subscribe(MessageManageActivity.this, "systemchannel", MessageManageActivity.class); //系统消息相关
                    }else{
                        switch_system.setChecked(false);
                        PushService.unsubscribe(MessageManageActivity.this, "systemchannel");
                    }
                    if("Y".equals(inviteFlag)) {
                        switch_invite.setChecked(true);
                    }else{
                        switch_invite.setChecked(false);
                    }
                    //网络请求成功后显示三个开关
                    switch_nodisturb.setVisibility(View.VISIBLE);
                    switch_system.setVisibility(View.VISIBLE);
                    switch_invite.setVisibility(View.VISIBLE);
                }
            }
        }.dataSeparate(this,baseEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name given to onPageStart must match the one given to onPageEnd in onPause so
        // analytics can pair them.
        MobclickAgent.onPageStart("MessageManageActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MessageManageActivity");
        MobclickAgent.onPause(this);
    }
}
