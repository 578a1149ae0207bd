/*
 * Collects a team-head application: name, QQ number, phone, school, a grade picked from a resource
 * array, and a photo of a student card. Tapping the image opens PortraitPicker, and
 * onActivityResult hands results back to it with this activity as its TokenCallback.
 * prepareQiniutoken, the TokenCallback method, receives the chosen file and asks ApiClient for an
 * upload token. The token reply reaches onEventMainThread, handleQiniuData stores the key and
 * token, and upLoadQiNiu sends the file with QiniuUploader, whose callback sets cardUploaded.
 * submitNet refuses to send until every field is filled and that flag is set, and a successful
 * reply ends the screen with RESULT_OK.
 */
package com.pelletia.maomeng.ui.view.activity.club;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.pelletia.maomeng.domain.bean.QiNiu;
import com.pelletia.maomeng.domain.response.QiNiuTokenRes;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.weidgt.timepicker.SinglePicker;
import com.pelletia.maomeng.utils.PortraitPicker;
import com.pelletia.maomeng.utils.QiniuUploader;
import com.pelletia.maomeng.utils.RippleUtil;

import java.io.File;

public class ApplyClubLeaderActivity extends BaseActivity implements PortraitPicker.TokenCallback {
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_qq_number)
    EditText et_qq_number;
    @Bind(R.id.et_phone_number)
    EditText et_phone_number;
    @Bind(R.id.et_school)
    EditText et_school;
    @Bind(R.id.tv_grade)
    TextView tv_grade;
    @Bind(R.id.tv_show_demo)
    TextView tv_show_demo;
    @Bind(R.id.iv_student_card)
    ImageView iv_student_card;
    @Bind(R.id.text_submit)
    TextView text_submit;

    /**
     * Set from each token reply; it names the uploaded file and forms the proof address sent with
     * the application.
     */
    private String qiniuKey;
    //学生证图片是否已上传成功
    private boolean cardUploaded;
    //上传给七牛的token
    private String qiniuToken;
    /**
     * Assigned after the token request is made, but read only in upLoadQiNiu, which runs once that
     * request's reply is handled.
     */
    private File mImageFile;

    private SinglePicker singlePicker;

    /**
     * Static: written by gotoApplyClubLeaderActivityForResult right after the launch is queued,
     * and sent as the org id in applyTeamHead.
     */
    private static String mOrgid;

    //请求码
    public static int APPLY_CLUB_LEADER = 246;

    public ApplyClubLeaderActivity() {
        pageName = "申请团长";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and binding come first because initMaterial and initToolbar use the bound views.
        setContentView(R.layout.activity_apply_club_leader);
        ButterKnife.bind(this);
        initMaterial();
        initToolbar();
    }

    public static void gotoApplyClubLeaderActivityForResult(Activity activity, String orgid){
        Intent intent = new Intent();
        intent.setClass(activity, ApplyClubLeaderActivity.class);
        activity.startActivityForResult(intent, APPLY_CLUB_LEADER);
        mOrgid = orgid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its request code. PortraitPicker receives the card
        // ImageView and this activity as the callback for the chosen file.
        PortraitPicker.getInstance().onActivityResult(
                requestCode,
                resultCode,
                data,
                ApplyClubLeaderActivity.this,
                iv_student_card,
                ApplyClubLeaderActivity.this);
    }

    private void initMaterial() {
        RippleUtil.setRippleBackground(
                new View[]{
                        tv_grade,
                        tv_show_demo,
                });
    }

    private void initToolbar(){
        setSupportActionBar(toolbar);//新版用法
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.tv_grade, R.id.tv_show_demo, R.id.iv_student_card, R.id.text_submit})
    public void click(View v){
        switch (v.getId()){
            case R.id.tv_grade:
                // Grade labels come from the R.array.grade_array resource.
                String[] gradeArray = getResources().getStringArray(R.array.grade_array);
                showSinglePicker("选择你所在的年级", gradeArray);
                break;
            case R.id.tv_show_demo:
                //学生证例图
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.img_shili);
                new AlertDialog.Builder(ApplyClubLeaderActivity.this)
                        .setView(imageView)
                        .show();
                break;
            case R.id.iv_student_card:
                //上传学生证
                PortraitPicker.getInstance().showSourceDialog(ApplyClubLeaderActivity.this);
                break;
            case R.id.text_submit:
                //上传申请网络请求
                submitNet();
                break;
        }
    }

    /**
     * Reuses the launching intent, adds the applySuccess extra, always reports RESULT_OK and then
     * closes the screen.
     */
    private void isSuccess(boolean success){
        Intent intent = getIntent();
        intent.putExtra("applySuccess", success);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private MaterialDialog dialog;

    private void showSinglePicker(String title, String[] dataDisplay) {
        // A new dialog is built only when none is showing; autoDismiss(false) leaves closing to
        // the explicit dismiss in the positive callback.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new MaterialDialog.Builder(ApplyClubLeaderActivity.this)
                    .title(title)
                    .customView(R.layout.dialog_single_select, true)
                    .positiveText("选择")
                    .autoDismiss(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback(){

                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (singlePicker != null) {
                                String grade = singlePicker.getValue();
                                // The label always gets the full-width colon prefix, which is what
                                // submitNet tests to know a grade was chosen.
                                tv_grade.setText("年级： " + grade);
                            }
                            dialog.dismiss();
                        }
                    })
                    .build();

            singlePicker = (SinglePicker) dialog.getCustomView()
                    .findViewById(R.id.singlePicker);
            singlePicker.initDataDisplay(dataDisplay);
            singlePicker.invalidate();
            dialog.show();
        }
    }

    //提交网络请求数据，未提交时返回 true
    private boolean submitNet(){
        // result stays true on each early return and becomes false only after the request has been
        // sent.
        boolean result = true;
        String mName = et_name.getText().toString().trim();
        String mQqNumber = et_qq_number.getText().toString().trim();
        String mPhoneNumber = et_phone_number.getText().toString().trim();
        String mSchool = et_school.getText().toString().trim();

        // A non-empty qiniuKey shows that a token arrived; cardUploaded shows that the upload finished.
        if (TextUtils.isEmpty(mName) || TextUtils.isEmpty(mQqNumber) || TextUtils.isEmpty(mPhoneNumber) || TextUtils.isEmpty(mSchool) || TextUtils.isEmpty(qiniuKey) || !cardUploaded){
            // Any trimmed field left empty, or a card not yet uploaded, ends here with the same
            // toast.
            ToastUtils.showShort("输入不能为空！！");
            return result;
        }
        // grade holds the whole label text, prefix included, and is sent to applyTeamHead as it
        // is.
        String grade = tv_grade.getText().toString().trim();
        // Any text without the full-width colon counts as no grade chosen.
        if (!grade.contains("：")){
            ToastUtils.showShort("请选择年级");
            return result;
        }
        //图片地址
        String schoolProof = "http://static.example/" + qiniuKey;

        //请求网络
        ApiClient.getInstance(this).applyTeamHead(this, ApplyClubLeaderActivity.class,
                mOrgid, mName, mQqNumber, mPhoneNumber, mSchool, grade, schoolProof);
        result = false;
        return result;
    }

    private void handleQiniuData(NetEvent event){
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> bean) {
                // Only the first entry of the reply's data list is used. Its key and token replace
                // any earlier ones, and the upload starts at once.
                QiNiuTokenRes qNRes = (QiNiuTokenRes)data;
                if (qNRes.getCode() == NetResponseType.SUCCESS){
                    QiNiu qin = qNRes.getData().get(0);
                    qiniuKey = qin.getKey();
                    qiniuToken = qin.getToken();
                    upLoadQiNiu();
                }
            }
        }.dataSeparate(this, event);
    }

    private void upLoadQiNiu(){
        QiniuUploader qiniuUpload = QiniuUploader.getInstance();
        // The key is captured at start so the callback can tell whether a newer token reply has
        // replaced qiniuKey in the meantime.
        final String uploadKey = qiniuKey;
        qiniuUpload.upload(mImageFile, qiniuKey, qiniuToken, new QiniuUploader.UploadOverListener() {
            @Override
            public void uploadOver(boolean ok) {
                // A success counts only if the key is unchanged. If a second photo's token arrived
                // during this upload, this older result leaves cardUploaded false.
                cardUploaded = ok && uploadKey != null && uploadKey.equals(qiniuKey);
                // The picker's dialog is dismissed whether the upload worked or not.
                PortraitPicker.getInstance().dismissDialog();
                if (ok) {
                    //上传图片成功
                   ToastUtils.showLong(getBaseContext(), "上传成功");
                }else{
                    ToastUtils.showLong(getBaseContext(), "上传失败");
                }
            }
        });
    }

    private void  handleSubmitData(NetEvent event){
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> bean) {
                CommonResponse commonResponse = (CommonResponse)data;
                // On success isSuccess finishes the screen; the server message is shown as a toast
                // in both cases.
                if (commonResponse.getCode() == NetResponseType.SUCCESS){
                    isSuccess(true);
                }
                ToastUtils.showLong(commonResponse.getMessage());
            }
        }.dataSeparate(this, event);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Events without a response type are ignored, and the rest are routed by bean class to the
        // token or submission handler; super is not called in this override.
        if (event.getResponseType() != null) {
            if (event.getBeanClass() == QiNiuTokenRes.class) {
                //获取token的回调
                handleQiniuData(event);
            } else if (event.getBeanClass() == CommonResponse.class){
                //申请提交之后的回调
                handleSubmitData(event);
            }
        }
    }

    @Override
    public void prepareQiniutoken(File f) {
        // Clearing the flag first blocks submitNet until this new photo has been uploaded, even if
        // an earlier one succeeded.
        cardUploaded = false;
        ApiClient.getInstance(this).getQiNiuToken(ApplyClubLeaderActivity.class);
        mImageFile = f;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page start and resume, paired with the matching calls in onPause.
        MobclickAgent.onPageStart("ApplyClubLeaderActivity"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ApplyClubLeaderActivity");
        MobclickAgent.onPause(this);
    }
}
