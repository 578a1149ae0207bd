/*
 * Lets the user write an argument for a side already chosen, choose which identity to post as, and
 * submit it with ApiClient.sendArgumentDesc. The caller's identity list, argument id and side
 * travel in static fields set by gotoSendArguActivity. Those fields are copied to and from the
 * saved-instance Bundle. Submission first checks both inputs, and the reply comes back as a
 * NetEvent through onEventMainThread to handleData. A reply code of 1 raises a static refresh
 * flag, which is read through isNeedToRefresh and cleared with hasRefreshed.
 */
package com.pelletia.maomeng.ui.view.activity.active;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Attend;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.weidgt.timepicker.SinglePicker;
import com.pelletia.maomeng.utils.RippleUtil;
import com.pelletia.maomeng.utils.text.TextLengthWatcher;

import java.util.ArrayList;
import java.util.List;

public class SendArguActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.txt_send_argu_title)
    TextView txt_send_argu_title;

    @Bind(R.id.txt_send_argu_pass)
    TextView txt_send_argu_pass;

    @Bind(R.id.edt_send_argu_content)
    EditText edt_send_argu_content;

    @Bind(R.id.txt_send_argu_content_num)
    TextView txt_send_argu_content_num;

    @Bind(R.id.rlayout_send_argu_identity)
    RelativeLayout rlayout_send_argu_identity;

    @Bind(R.id.txt_send_argu_identity)
    TextView txt_send_argu_identity;

    @Bind(R.id.btn_send_argu_submit)
    Button btn_send_argu_submit;

    private String orgId;

    /**
     * Static, so the values live only as long as the process and are shared by every instance.
     * gotoSendArguActivity writes them, and onCreate may overwrite them from a saved Bundle.
     */
    private static List<Attend> mAttendList;
    private String[] mIdentitysArray;
    private static String mArguId;
    private static String mSelectType;
    private static boolean isNeedToRefresh;

    private int selectIdentityPosition;

    MaterialDialog singlePickerDialog;
    SinglePicker singlePicker;

    public SendArguActivity() {
        pageName = "意见反馈";
    }

    /**
     * startActivity only queues the launch, so when this is called on the main thread the three
     * static fields are assigned before the new activity's onCreate reads them.
     */
    public static void gotoSendArguActivity(Context context, List<Attend> attendList, String arguId, String selectType){
        Intent intent = new Intent();
        intent.setClass(context, SendArguActivity.class);
        context.startActivity(intent);
        mAttendList = attendList;
        mArguId = arguId;
        mSelectType = selectType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the activity is recreated, the list is rebuilt from the two parallel arrays
        // written by onSaveInstanceState, as Attend objects carrying only id and org name. If
        // either array is missing, the static list is kept as it is.
        if (savedInstanceState != null) {
            mArguId = savedInstanceState.getString("argu_id");
            mSelectType = savedInstanceState.getString("select_type");
            String[] ids = savedInstanceState.getStringArray("attend_ids");
            String[] names = savedInstanceState.getStringArray("attend_names");
            if (ids != null && names != null) {
                mAttendList = new ArrayList<>();
                // Loops over ids.length and indexes names with the same i, relying on
                // onSaveInstanceState giving both arrays the same length.
                for (int i = 0; i < ids.length; i++) {
                    Attend attend = new Attend();
                    attend.setId(ids[i]);
                    attend.setOrgName(names[i]);
                    mAttendList.add(attend);
                }
            }
        }
        // Layout and binding must come before initMateral and initView, which both use the bound
        // views.
        setContentView(R.layout.activity_send_argu);
        ButterKnife.bind(this);
        initMateral();
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("argu_id", mArguId);
        outState.putString("select_type", mSelectType);
        // A null list writes no arrays, so a later restore leaves mAttendList as the static field
        // already holds it.
        if (mAttendList != null) {
            String[] ids = new String[mAttendList.size()];
            String[] names = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = mAttendList.get(i).getId();
                names[i] = mAttendList.get(i).getOrgName();
            }
            outState.putStringArray("attend_ids", ids);
            outState.putStringArray("attend_names", names);
        }
    }

    private void initMateral() {
        RippleUtil.setRippleBackground(
                new View[]{
                        rlayout_send_argu_identity,
        });
    }

    @OnClick({R.id.txt_send_argu_pass, R.id.rlayout_send_argu_identity,R.id.btn_send_argu_submit})
    public void click(View v){
        switch (v.getId()){
            case R.id.txt_send_argu_pass:
                finish();
                break;
            case R.id.rlayout_send_argu_identity:
                showSinglePicker("选择当前身份", getIdentitysArray(mAttendList));
                break;
            case R.id.btn_send_argu_submit:
                // The content check compares the untrimmed text with the empty string, so only a
                // field with no characters at all is rejected, while the identity check trims
                // first.
                if ("".equals(edt_send_argu_content.getText().toString())){
                    ToastUtils.showLong("请输入你的论据");
                    break;
                }
                if ("".equals(txt_send_argu_identity.getText().toString().trim())){
                    ToastUtils.showLong("请选择当前身份");
                    break;
                }
                //发布论据并提交
                ApiClient.getInstance(this).sendArgumentDesc(this, SendArguActivity.class,
                        mArguId, edt_send_argu_content.getText().toString(), orgId);
                break;
        }
    }

    private void initView(){
        edt_send_argu_content.addTextChangedListener(new TextLengthWatcher(txt_send_argu_content_num, 100));
        String indenityOrgName = UserHelper.getIndentityOrgName();
        if (null != indenityOrgName && !"".equals(indenityOrgName)) {
            txt_send_argu_identity.setText(indenityOrgName);
        }
        // orgId is taken from UserHelper whether or not a name was shown above; a later picker
        // choice can replace it.
        orgId = UserHelper.getIndentityOrgId();
        // Only the exact string "Y" selects the pro title; any other value, including null, shows
        // the con title.
        if ("Y".equals(mSelectType)) {
            txt_send_argu_title.setText("你选择正方观点");
        }else {
            txt_send_argu_title.setText("你选择反方观点");
        }
    }

    /**
     * Builds the picker's labels from the org names and also stores them in mIdentitysArray. For a
     * list of three entries it returns three names. For a null or empty list it returns one blank
     * entry, so the picker always has something to show.
     */
    private String[] getIdentitysArray(List<Attend> dataList) {
        if (null != dataList && dataList.size() > 0) {
            mIdentitysArray = new String[dataList.size()];
            for (int i = 0; i < mIdentitysArray.length; i++){
                mIdentitysArray[i] = dataList.get(i).getOrgName();
            }
        }else {
            mIdentitysArray = new String[1];
            mIdentitysArray[0] = "";
        }
        return mIdentitysArray;
    }

    /**
     * A new dialog is built only when none is on screen, which stops a second tap from stacking
     * dialogs. autoDismiss(false) means the dialog closes only through the dismiss call in the
     * positive callback.
     */
    private void showSinglePicker(String title, String[] dataDisplay) {
        if (singlePickerDialog == null || !singlePickerDialog.isShowing()) {
            singlePickerDialog = new MaterialDialog.Builder(SendArguActivity.this)
                    .title(title)
                    .customView(R.layout.dialog_single_select, true)
                    .positiveText("选择")
                    .autoDismiss(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback(){

                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // With a list of two entries, positions 0 and 1 each set orgId. With
                            // no list, the single blank entry sits at position 0, which fails the
                            // size test below and leaves orgId unchanged while the label is set to
                            // blank.
                            selectIdentityPosition = singlePicker.getSelectPosition();
                            //无身份列表时只显示一个空白选项
                            if (mAttendList != null && selectIdentityPosition < mAttendList.size()) {
                                orgId = mAttendList.get(selectIdentityPosition).getId();
                            }
                            txt_send_argu_identity.setText(singlePicker.getValue());
                            dialog.dismiss();
                        }
                    })
                    .build();

            // The picker is looked up only after build, because the custom layout is inflated
            // then. It must be assigned before the positive callback can read it.
            singlePicker = (SinglePicker) singlePickerDialog.getCustomView()
                    .findViewById(R.id.singlePicker);
            singlePicker.initDataDisplay(dataDisplay);
            singlePicker.invalidate();
            singlePickerDialog.show();
        }
    }

    /**
     * The server message is shown for every successful reply; only code 1 sets the static refresh
     * flag and closes the screen.
     */
    public void handleData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> bean) {
                final CommonResponse cRes = (CommonResponse) data;
                ToastUtils.showLong(cRes.getMessage());
                if (1 == cRes.getCode()) {
                    isNeedToRefresh = true;
                    finish();
                }
            }
        }.dataSeparate(SendArguActivity.this, event);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);
        // super runs first; afterwards only events that have a response type and a CommonResponse
        // bean class are handled here.
        if (event.getResponseType() != null) {
            if (event.getBeanClass() == CommonResponse.class){
                handleData(event);
            }
        }
    }

    public static boolean isNeedToRefresh() {
        return isNeedToRefresh;
    }

    /**
     * Clears the flag set by a successful submission, so isNeedToRefresh returns false until the
     * next one.
     */
    public static void hasRefreshed() {
        isNeedToRefresh = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and session resume are reported to the Umeng analytics agent, paired with the
        // end and pause calls in onPause.
        MobclickAgent.onPageStart("SendArguActivity"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SendArguActivity");
        MobclickAgent.onPause(this);
    }

}
