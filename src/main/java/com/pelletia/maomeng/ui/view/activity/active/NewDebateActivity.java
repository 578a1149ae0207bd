/*
 * Screen for creating a debate: the user enters a title, a text for each side, an identity
 * (organisation) and an end time, then publishes it to the server. onCreate binds the views, sets
 * a default end time 24 hours after the start of the current hour, and attaches length counters to
 * the three editors. click() validates the form and calls sendVote(), which checks the end time
 * before sending the fields through ApiClient. The server answer comes back as a NetEvent in
 * onEventMainThread. On success the chosen identity is saved, the static isNeedToRefresh flag is
 * raised, and the screen closes. orgId and endtime are shared by the picker, the identity result
 * and the request.
 */
package com.pelletia.maomeng.ui.view.activity.active;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.pelletia.maomeng.ui.view.activity.SelectIdentityActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.weidgt.timepicker.DatePicker;
import com.pelletia.maomeng.ui.weidgt.timepicker.SinglePicker;
import com.pelletia.maomeng.ui.weidgt.timepicker.TimePicker;
import com.pelletia.maomeng.utils.RippleUtil;
import com.pelletia.maomeng.utils.text.TextLengthWatcher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class NewDebateActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.txt_new_debate_publish)
    TextView txt_new_debate_publish;
    @Bind(R.id.edt_new_debate_title)
    EditText edt_new_debate_title;
    @Bind(R.id.txt_new_debate_title_num)
    TextView txt_new_debate_title_num;
    @Bind(R.id.edt_new_debate_square)
    EditText edt_new_debate_square;

    @Bind(R.id.txt_new_debate_square_num)
    TextView txt_new_debate_square_num;

    @Bind(R.id.edt_new_debate_opposition)
    EditText edt_new_debate_opposition;

    @Bind(R.id.txt_new_debate_opposition_num)
    TextView txt_new_debate_opposition_num;

    @Bind(R.id.rlayout_new_debate_identity)
    RelativeLayout rlayout_new_debate_identity;
    @Bind(R.id.txt_new_debate_identity)
    TextView txt_new_debate_identity;

    @Bind(R.id.rlayout_new_debate_time)
    RelativeLayout rlayout_new_debate_time;
    @Bind(R.id.txt_new_debate_time)
    TextView txt_new_debate_time;

    /**
     * Filled only by getIdentitysArray, one organisation name per attendance entry.
     */
    private String[] mIdentitysArray;


    private String orgId;
    /**
     * Static, so it outlives this activity: it is set true after a successful publish, read
     * through isNeedToRefresh() and cleared by hasRefreshed().
     */
    private static boolean isNeedToRefresh;//判断是否需要刷新

    /**
     * Formats endtime for txt_new_debate_time as year-month-day followed by 24-hour hours and
     * minutes.
     */
    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Static list set by the two-argument gotoNewDebateActivity, so it is shared by every instance
     * of this screen.
     */
    private static List<Attend> mAttendList;//出席数据集

    MaterialDialog datePickerDialog;
    MaterialDialog singlePickerDialog;
    DatePicker datePicker;
    TimePicker timePicker;
    SinglePicker singlePicker;
    Calendar mCalendar;


    /**
     * Turns attendance entries into their organisation names in list order. A null or empty list
     * yields a one-element array holding the empty string, so callers always get at least one
     * entry.
     */
    private String[] getIdentitysArray(List<Attend> list){
        if(list!=null&&list.size()>0){
            mIdentitysArray = new String[list.size()];
            for(int i=0;i<mIdentitysArray.length;i++){
                mIdentitysArray[i]=list.get(i).getOrgName();
            }
        }else{
            mIdentitysArray=new String[1];
            mIdentitysArray[0]="";
        }

        return mIdentitysArray;
    }

    /**
     * End time in epoch milliseconds. initView sets a default, the picker replaces it, and
     * sendVote sends it as a decimal string.
     */
    private long endtime;//截止时间



    public static void gotoNewDebateActivity(Context ct) {
        Intent mIntent = new Intent();
        mIntent.setClass(ct, NewDebateActivity.class);
        ct.startActivity(mIntent);

    }

    /**
     * Starts the screen like the one-argument overload and also stores the list in the static
     * mAttendList.
     */
    public static void gotoNewDebateActivity(Context ct, List<Attend> list) {
        Intent mIntent = new Intent();
        mIntent.setClass(ct, NewDebateActivity.class);
        ct.startActivity(mIntent);
        mAttendList = list;
    }

    public static boolean isNeedToRefresh(){
        return isNeedToRefresh;
    }

    public static void hasRefreshed(){
        isNeedToRefresh = false;
    }

    /**
     * pageName is inherited from BaseActivity and names this screen there.
     */
    public NewDebateActivity(){
        super();
        pageName="发辩论";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so the views exist to be found, and the
        // init calls come after bind because they use the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_debate);
        ButterKnife.bind(this);
        initToolbar();
        initMateral();
        initView();
    }

    private void initToolbar(){
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initMateral(){
        RippleUtil.setRippleBackground(new View[]{rlayout_new_debate_identity,rlayout_new_debate_time});
    }

    private void initView(){
        // Prefills the identity from the one saved by UserHelper; a null or empty name leaves the
        // label as the layout defines it.
        String orgName = UserHelper.getIndentityOrgName();
        if (orgName != null && !"".equals(orgName)) {
            txt_new_debate_identity.setText(orgName);
        }
        orgId = UserHelper.getIndentityOrgId();
        // Only the minute is actually changed, because the other set calls write back each field's
        // current value. Seconds and milliseconds are kept. For example, at 14:37 the calendar
        // becomes 14:00 plus the current seconds, and endtime shows tomorrow at 14:00.
        Calendar calendar=Calendar.getInstance();
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, 0);
        endtime=calendar.getTimeInMillis()+24*60*60*1000L;
        txt_new_debate_time.setText(sdf.format(new Date(endtime)));

        // Each editor is paired with its counter label and a number: 15 for the title and 10 for
        // each side.
        edt_new_debate_title.addTextChangedListener(new TextLengthWatcher(txt_new_debate_title_num,15));
        edt_new_debate_square.addTextChangedListener(new TextLengthWatcher(txt_new_debate_square_num,10));
        edt_new_debate_opposition.addTextChangedListener(new TextLengthWatcher(txt_new_debate_opposition_num,10));
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Only events that carry a response type and were decoded as CommonResponse are handled;
        // all others are ignored here.
        if (event.getResponseType() != null) {
            if (event.getBeanClass() == CommonResponse.class) {
                handleData(event);
            }
        }
    }

    private void handleData(NetEvent event) {
        new ResponseDispatcher(){
            @Override
            public void onResSuccess(Object bean, Class<? extends NetResponseType> category) {
                CommonResponse commonResponse = (CommonResponse) bean;
                // Success shows the server message, saves the identity used (orgId together with
                // the label text) as the new default, flags other screens to refresh and closes.
                // Any other code only shows the message and keeps the form open.
                if (commonResponse.getCode() == NetResponseType.SUCCESS) {

                    ToastUtils.showLong(commonResponse.getMessage());
                    UserHelper.SaveIndentityOrgInfo(orgId,txt_new_debate_identity.getText().toString());
                    isNeedToRefresh=true;
                    finish();
                } else {
                    ToastUtils.show(getBaseContext(), commonResponse.getMessage(), Toast.LENGTH_LONG);
                }

            }
        }.dataSeparate(this,event);
    }

    @OnClick({R.id.txt_new_debate_publish,R.id.rlayout_new_debate_identity,R.id.rlayout_new_debate_time})
    public void click(View view){
        switch (view.getId()){
            case R.id.txt_new_debate_publish:
                // The checks run in order and stop at the first failure: title empty, title under
                // three characters, either side's text empty, identity label blank after trimming.
                // Only when all pass is sendVote called. The editors are not trimmed, so text made
                // only of spaces passes those checks.
                if ("".equals(edt_new_debate_title.getText().toString())) {
                    ToastUtils.showShort("请输入辩论标题");
                } else if(edt_new_debate_title.getText().toString().length()<3){
                    ToastUtils.showShort("辩论标题不能少于三个字");
                }else if ("".equals(edt_new_debate_square.getText().toString())) {
                    ToastUtils.showShort("请输入正方观点");
                } else if ("".equals(edt_new_debate_opposition.getText().toString())) {
                    ToastUtils.showShort("请输入反方观点");
                } else if ("".equals(txt_new_debate_identity.getText().toString().trim())) {
                    ToastUtils.showLong("请选择当前身份");
                } else {
                    sendVote();
                }
                break;
            case R.id.rlayout_new_debate_identity:
                // Opens the identity chooser; the choice comes back through onActivityResult.
                SelectIdentityActivity.gotoSelectIdentityActivity(this);
                break;
            case R.id.rlayout_new_debate_time:
                // Opens the date and time dialog, which writes a new endtime only when the user
                // confirms.
                showDatePicker();
        }
    }

    /**
     * 改变身份
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a RESULT_OK result for request code 999 is applied, taking orgId and orgName from
        // the returned extras.
        if (resultCode == RESULT_OK && requestCode == 999) {
            orgId = data.getStringExtra("orgId");
            txt_new_debate_identity.setText(data.getStringExtra("orgName"));
        }
    }

    protected void sendVote() {
        Calendar calendar=Calendar.getInstance();
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, 0);
        // Compares endtime with the start of the current hour and sends only when the gap is more
        // than 3,600,000 ms. For example, at 14:37 an end of 16:00 gives about two hours and is
        // sent, while an end of 14:00 gives about zero and only shows the toast.
        if(endtime-calendar.getTimeInMillis()>1*60*60*1000){
        // A TreeMap keeps the parameters sorted by key. The identity comes from orgId, not from
        // the label text.
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("ticket", UserHelper.getTicket());
        params.put("memberid", UserHelper.getUserId());
        params.put("activetitle", edt_new_debate_title.getText().toString());
        params.put("orgid", orgId);
        params.put("yesdesc", edt_new_debate_square.getText().toString());
        params.put("nodesc", edt_new_debate_opposition.getText().toString());
        params.put("endtime", String.valueOf(endtime));

        // The request runs asynchronously, and its answer reaches this screen as a NetEvent in
        // onEventMainThread.
        ApiClient.getInstance(this).sendArgument(this, NewDebateActivity.class, params);
        }else {
            Toast.makeText(this,"截止时间请安排在两小时之后",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired under the same name in onResume and onPause, so each
        // visible period is counted once.
        MobclickAgent.onPageStart("NewDebateActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewDebateActivity");
        MobclickAgent.onPause(this);
    }

    private void showDatePicker(){
        // mCalendar is taken fresh on every call, so a confirmed time keeps the seconds of the
        // moment the dialog was opened.
        mCalendar = Calendar.getInstance();

            // A new dialog is built unless one is already showing, so reopening it resets both
            // pickers.
            if (datePickerDialog == null || !datePickerDialog.isShowing()) {
                // autoDismiss(false) keeps the dialog open when the chosen time is rejected; it
                // closes only through the dismiss call after a valid choice.
                datePickerDialog = new MaterialDialog.Builder(this).title("选择时间").customView(R.layout.dialog_time_select_horizontal,true).positiveText("选择时间").autoDismiss(false)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The pickers are read when the button is pressed. They are
                                // assigned right after build(), before the dialog is shown.
                                // Minutes are forced to 0, so only whole hours can be chosen.
                                mCalendar.set(Calendar.YEAR, datePicker.getYear());
                                mCalendar.set(Calendar.MONTH, datePicker.getMonth());
                                mCalendar.set(Calendar.DAY_OF_MONTH, datePicker.getDay());
                                mCalendar.set(Calendar.HOUR_OF_DAY, timePicker.getHourOfDay());
                                mCalendar.set(Calendar.MINUTE, 0);
                                endtime=mCalendar.getTimeInMillis();
                                Calendar calendar=Calendar.getInstance();
                                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                                calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
                                calendar.set(Calendar.MINUTE, 0);
                                // The same one-hour rule as in sendVote. On rejection endtime has
                                // already been overwritten, but the label still shows the previous
                                // time.
                                if(endtime-calendar.getTimeInMillis()>1*60*60*1000){
                                    txt_new_debate_time.setText(sdf.format(new Date(endtime)));
                                    dialog.dismiss();
                                }else {
                                    Toast.makeText(NewDebateActivity.this,"截止时间请安排在两小时之后",Toast.LENGTH_LONG).show();
                                }
                            }
                        }).build();
                // Both pickers are found inside the dialog's custom layout and kept in fields so
                // the positive-button callback can read them.
                datePicker = (DatePicker) datePickerDialog.getCustomView().findViewById(R.id.datePicker);
                timePicker = (TimePicker) datePickerDialog.getCustomView().findViewById(R.id.timePicker);
                datePickerDialog.show();
            }

    }


}
