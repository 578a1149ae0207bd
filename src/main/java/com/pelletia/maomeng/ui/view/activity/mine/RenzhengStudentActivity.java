/*
 * Lets a user submit a student ID photo and a school for identity review. The photo comes from a
 * picker and is uploaded to Qiniu storage after a token request, and its public URL becomes
 * studentContentPic; the school comes back from a school-selection screen as schoolId. Server
 * replies arrive in onEventMainThread and go, by response class, to handlers for the token, the
 * submission and a failed-review reason. When the screen opens after a failed review, the reason
 * marks which of the two items was rejected, and submit stays disabled until both flags are true
 * again.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.LoadingDialog;
import com.evlavio.base.utils.log.LogUtils;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.ApplyAnchorReason;
import com.pelletia.maomeng.domain.bean.MemberDetail;
import com.pelletia.maomeng.domain.bean.QiNiu;
import com.pelletia.maomeng.domain.bean.Reason;
import com.pelletia.maomeng.domain.response.ApplyAnchorReasonRes;
import com.pelletia.maomeng.domain.response.QiNiuTokenRes;
import com.pelletia.maomeng.ui.view.activity.BasePermissionActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.SelectSchoolActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.weidgt.photoview.ImagePagerActivity;
import com.pelletia.maomeng.utils.CompressingPortraitPicker;
import com.pelletia.maomeng.utils.QiniuUploader;

import java.io.File;
import java.util.ArrayList;

/**
 * 上传学生证
 */
public class RenzhengStudentActivity extends BasePermissionActivity implements CompressingPortraitPicker.TokenCallback {

    /**
     * Request code that onActivityResult matches for the school-selection result.
     */
    public static final int ACTION_CHOICE_SCHOOL = 10;
    private static final int CLICK_STUDENT_CARD = 2;
    private static final int CLICK_STUDENT_CARD_CONTENT = 3;

    @Bind(R.id.txt_submit)
    TextView txtSubmit;

    @Bind(R.id.toolbar)
    Toolbar toolbar;


    @Bind(R.id.txt_student_card)
    TextView txt_student_card;
    @Bind(R.id.txt_notice_student_card)
    TextView txt_notice_student_card;

    @Bind(R.id.iv_student_card_content)
    ImageView iv_student_card_content;

    @Bind(R.id.img_delete_student_card_content)
    ImageView img_delete_student_card_content;

    @Bind(R.id.rel_choose_school)
    RelativeLayout rel_choose_school;

    @Bind(R.id.text_choose_school)
    TextView text_choose_school;
    @Bind(R.id.txt_notice_school)
    TextView txt_notice_school;

    /**
     * Starts true so a new application is not blocked; only a failed review's reason, applied in
     * setData, makes it false.
     */
    boolean isUniversityName = true;//判断是否符合规则

    private String qiniuToken;
    private String qiniuKey;

    /**
     * Set before opening the picker so that onActivityResult forwards the result to it; it is
     * checked again when the upload finishes.
     */
    private int clickFlag;//点击哪个图片上传
    private String qiniuKey_student_content;//学生证彩页返回的qiniukey;
    private String schoolId;
    private String schoolName;
    /**
     * Empty means there is no photo: onClick then opens the picker instead of the viewer, and
     * submitNet refuses to send.
     */
    private String studentContentPic = "";//学生证彩页图片地址
    private Drawable drawableChoose;
    private Drawable drawableUnChoose;
    /**
     * Static so that gotoRenzhengStudentActivity can set it without an Intent extra; initView
     * reads it to choose between the failed ("F") and already-applied ("N") setups.
     */
    private static String mAnchorApplyStatus;
    boolean isStudentPic = true;//学生证照片是否符合规则
    private File mImageFile; //上传七牛的图片本体
    private LoadingDialog loadingDialog;

    /**
     * Set true after a successful submission; nothing in this class resets it.
     */
    public static boolean isNeedRefreshMinePage = false;//是否需要刷新个人中心页面

    /**
     * pageName is an inherited field, so it already holds this value before onCreate runs.
     */
    public RenzhengStudentActivity() {
        pageName = "身份认证";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renzheng_student);
        // Binding must follow setContentView so the required views exist, and it must come before
        // initToolbar and initView, which use the bound fields.
        ButterKnife.bind(this);
        initToolbar();
        initView();
    }

    private SpannableString getStuClickableSpan() {
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the span shows the bundled drawable in an image view inside an alert
                // dialog.
                ImageView imageView = new ImageView(RenzhengStudentActivity.this);

                imageView.setImageResource(R.drawable.img_xueshengz);
                AlertDialog.Builder dialog = new AlertDialog.Builder(RenzhengStudentActivity.this);
                dialog.setView(imageView);
                dialog.show();

            }
        };
        // The span range 4 to 8 covers the four characters 查看示例, from just after the opening
        // bracket up to the closing one, because the end index is exclusive.
        SpannableString spanString = new SpannableString("学生证（查看示例）");
        RenzhengStudentActivity.Clickable clickableSpan = new RenzhengStudentActivity.Clickable(l);
        spanString.setSpan(clickableSpan, 4, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(0xffff0000), 4, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        txt_student_card.setMovementMethod(LinkMovementMethod.getInstance());
        return spanString;
    }

    /**
     * 可点击的文字，点击时交给传入的监听处理，不显示下划线
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        /**
         * The wrapped listener receives every tap, because ClickableSpan calls onClick(View) when
         * the spanned text is tapped.
         */
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ds.linkColor);       // 设置文本颜色
            // 去掉下划线
            ds.setUnderlineText(false);
        }

    }


    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        txt_student_card.setText(getStuClickableSpan());
        // The stored school name is shown unless it is null, empty or equal to the fixed name it
        // is compared with; in those cases the layout's own text stays.
        if (null != UserHelper.getSchool() && !"".equals(UserHelper.getSchool()) && !"猫盟大学".equals(UserHelper.getSchool())) {
            text_choose_school.setText(UserHelper.getSchool());
        }
        // schoolId is taken even when the name was not shown, so submitNet's check depends on the
        // stored id alone.
        schoolId = UserHelper.getSchoolId();
        if ("F".equals(mAnchorApplyStatus)) {//查看用户审核失败原因
            // The reason arrives later through onEventMainThread and handleApplyAnchorReason,
            // which fill in the image, the school and the flags via setData.
            ApiClient.getInstance(this).getApplyAnchorReason(RenzhengStudentActivity.class);
            img_delete_student_card_content.setVisibility(View.VISIBLE);
        } else if ("N".equals(mAnchorApplyStatus)) {//用户已认证过，将认证照片等信息显示
            txtSubmit.setTextColor(getResources().getColor(R.color.white));
            if (!"".equals(UserHelper.getApplyAnchorStudentContentPic())) {
                studentContentPic = UserHelper.getApplyAnchorStudentContentPic();
                img_delete_student_card_content.setVisibility(View.VISIBLE);
                // Appends Qiniu imageView2 parameters to request a thumbnail bounded to 200 by
                // 200, and shows the add icon if loading fails.
                Glide.with(BaseApplication.getApplication()).load(studentContentPic + "?imageView2/2/w/200/h/200").error(R.drawable.icon_tianjia).into(iv_student_card_content);

            }
        }
        drawableChoose = getResources().getDrawable(R.drawable.icon_xuanzhong_new);
        drawableUnChoose = getResources().getDrawable(R.drawable.icon_xuanze);
        // Each icon gets bounds of its minimum width and height, because a drawable placed with
        // setCompoundDrawables is not sized by the view.
        drawableChoose.setBounds(0, 0, drawableChoose.getMinimumWidth(), drawableChoose.getMinimumHeight());
        drawableUnChoose.setBounds(0, 0, drawableUnChoose.getMinimumWidth(), drawableUnChoose.getMinimumHeight());
    }


    /**
     * 显示图片信息
     *
     * @param applyAnchorReason
     */
    private void setData(ApplyAnchorReason applyAnchorReason) {
        if (applyAnchorReason != null) {
            MemberDetail memberDetail = applyAnchorReason.getMemberDetail();
            Reason reason = applyAnchorReason.getReason();
            if (memberDetail != null) {
                // The thumbnail suffix is added only for display; studentContentPic keeps the bare
                // URL, so viewing and resubmitting use the full image.
                Glide.with(BaseApplication.getApplication()).load(memberDetail.getTrueStudentPic() + "?imageView2/2/w/200/h/200").error(R.drawable.icon_tianjia).into(iv_student_card_content);

                studentContentPic = memberDetail.getTrueStudentPic();
                text_choose_school.setText(memberDetail.getUniversityName());
                schoolId = memberDetail.getUniversityId();
            }
            if (reason != null) {
                // A reason field is "Y" when that item passed, and any other value, including
                // null, counts as rejected. Example: photo "Y" and school "N" make
                // isUniversityName false, so ifCanCommit is false, submit is disabled and grayed,
                // and only the school notice is shown.
                isStudentPic = "Y".equals(reason.getTrueStudentPic());
                isUniversityName = "Y".equals(reason.getUniversityName());
                if (!ifCanCommit()) {
                    txtSubmit.setEnabled(false);
                    txtSubmit.setTextColor(getResources().getColor(R.color.find_text_gray));
                }
                // INVISIBLE rather than GONE keeps the notice's space, so the layout does not
                // shift when it is toggled.
                txt_notice_student_card.setVisibility(isStudentPic ? View.INVISIBLE : View.VISIBLE);
                txt_notice_school.setVisibility(isUniversityName ? View.INVISIBLE : View.VISIBLE);


            }
        }

    }

    @OnClick({R.id.txt_submit, R.id.rel_choose_school, R.id.iv_student_card_content, R.id.img_delete_student_card_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_submit:
                submitNet();
                break;
            case R.id.rel_choose_school:
                // Opens school selection for a result; the chosen name and id are applied in
                // onActivityResult, while the notice is hidden at once.
                SelectSchoolActivity.gotoActivityForResult(this);
                txt_notice_school.setVisibility(View.GONE);
                if(isUniversityName = true){
                    if(ifCanCommit()){
                        txtSubmit.setEnabled(true);
                        txtSubmit.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                break;
            case R.id.iv_student_card_content://点击学生证图片
                // With no photo yet, a tap starts picking one; once there is a photo, the tap
                // opens the full-screen viewer on that URL.
                if (null == studentContentPic || "".equals(studentContentPic)) {
                    clickFlag = CLICK_STUDENT_CARD_CONTENT;
                    CompressingPortraitPicker.getInstance().showSourceDialog(this);
                } else {
                    imageBrower(this, studentContentPic, null, null);
                }
                break;
            case R.id.img_delete_student_card_content://点击删除图片
                // Deleting clears both the URL and the uploaded key and treats the photo as
                // acceptable again, so a rejected photo no longer blocks submission; submit comes
                // back only if the school is also acceptable.
                img_delete_student_card_content.setVisibility(View.INVISIBLE);
                iv_student_card_content.setImageResource(R.drawable.icon_tianjia);
                studentContentPic = "";
                qiniuKey_student_content = "";
                txt_notice_student_card.setVisibility(View.INVISIBLE);
                isStudentPic = true;
                if (ifCanCommit()) {
                    txtSubmit.setEnabled(true);
                    txtSubmit.setTextColor(getResources().getColor(R.color.white));
                }
                break;

        }
    }

    /**
     * 判断照片认证信息，是否提交审核
     */
    private boolean ifCanCommit() {
        // Neither the photo nor the school may be rejected; without a failed review, both flags
        // keep their default of true.
        return isStudentPic && isUniversityName;
    }

    /**
     * 跳转
     */
    public static void gotoRenzhengStudentActivity(Context context, String mAnchorApplyStatus) {
        Intent intent = new Intent();
        intent.setClass(context, RenzhengStudentActivity.class);
        context.startActivity(intent);
        RenzhengStudentActivity.mAnchorApplyStatus = mAnchorApplyStatus;
    }

    /**
     * Returns true when a check blocks the request and false once it is sent, and onClick ignores
     * the value. A schoolId of "0" counts the same as none: it shows the choose-school toast and
     * returns true without sending any request.
     */
    private boolean submitNet() {
        if (TextUtils.isEmpty(schoolId) || "0".equals(schoolId)) {
            ToastUtils.showShort("请选择你的学校");
            return true;
        }
        if (TextUtils.isEmpty(studentContentPic)) {
            ToastUtils.showShort("学生证照片不可为空");
            return true;
        }
        // The outcome arrives as a CommonResponse event, which handleSubmitData handles.
        ApiClient.getInstance(this).submitStudentAuth(this, RenzhengStudentActivity.class, studentContentPic, schoolId);
        return false;
    }

    /**
     * 照片进行浏览
     */
    protected static void imageBrower(Context context, String imagePath, ArrayList<String> serialNubmers, ArrayList<String> contents) {
        // The viewer receives one URL at index 0; the name and time lists may be null, as onClick
        // passes them.
        ArrayList<String> urls = new ArrayList<String>();
        urls.add(imagePath);
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_names", serialNubmers);
        intent.putExtra("image_times", contents);
        intent.putExtra("image_index", 0);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded whenever the flag is set, whatever the request code, with this activity as the
        // TokenCallback whose prepareQiniutoken takes the picked file.
        if (clickFlag == CLICK_STUDENT_CARD_CONTENT) {
            CompressingPortraitPicker.getInstance().onActivityResult(requestCode, resultCode, data, this, iv_student_card_content, this);
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ACTION_CHOICE_SCHOOL:
                    // Replaces both the displayed school name and the id that submitNet checks.
                    schoolName = data.getStringExtra("SCHOOL_NAME");
                    schoolId = data.getStringExtra("SCHOOL_ID");
                    text_choose_school.setText(schoolName);
                    break;
            }
        }

    }

    /**
     * 上传七牛云
     */
    private void upLoadQiNiu() {
        // Uses the key and token stored by handleQiniuData and the file stored by
        // prepareQiniutoken, so it must run after both.
        QiniuUploader.getInstance().upload(mImageFile, qiniuKey, qiniuToken, new QiniuUploader.UploadOverListener() {
            @Override
            public void uploadOver(boolean isSuccess) {
                if (isSuccess) {
                    if (clickFlag == CLICK_STUDENT_CARD_CONTENT) {
                        qiniuKey_student_content = qiniuKey;
                        // The uploaded object's key becomes part of a public URL, and that URL is
                        // what submitNet sends.
                        studentContentPic = "http://static.example/" + qiniuKey_student_content;
                        img_delete_student_card_content.setVisibility(View.VISIBLE);

                    }
                    ToastUtils.showLong(getBaseContext(), "上传成功");

                } else {
                    ToastUtils.showLong(getBaseContext(), "上传失败");
                }

                // The dialog is dismissed on success and on failure alike; an exception from
                // dismiss is only logged, so the callback still finishes.
                if (null != loadingDialog) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }
                }
            }
        });

    }

    /*****
     * 处理审核失败原因返回回来的数据
     *
     * @param event
     */
    private void handleApplyAnchorReason(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> req) {
                ApplyAnchorReasonRes applyAnchorReasonRes = (ApplyAnchorReasonRes) response;
                if (applyAnchorReasonRes.getCode() == NetResponseType.SUCCESS) {
                    // Only the first entry of the data list is used.
                    ApplyAnchorReason applyAnchorReason = applyAnchorReasonRes.getData().get(0);
                    setData(applyAnchorReason);
                }
            }
        }.dataSeparate(this, event);
    }

    /*****
     * 获取七牛token数据的返回
     *
     * @param event
     */
    private void handleQiniuData(NetEvent event) {
        // The dialog opened for the token request is closed before parsing; on success it is shown
        // again for the upload and closed in uploadOver.
        if (null != loadingDialog) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> req) {
                QiNiuTokenRes qiNiuReost = (QiNiuTokenRes) response;
                if (qiNiuReost.getCode() == NetResponseType.SUCCESS) {
                    QiNiu qiNiu = qiNiuReost.getData().get(0);
                    qiniuKey = qiNiu.getKey();
                    qiniuToken = qiNiu.getToken();
                    if (null != loadingDialog) loadingDialog.show();
                    upLoadQiNiu();
                } else {
                    ToastUtils.showLong(getBaseContext(), "上传失败");
                }
            }
        }.dataSeparate(this, event);
    }

    /****
     * 提交申请后返回结果
     *
     * @param event
     */
    private void handleSubmitData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> req) {
                CommonResponse commonResponse = (CommonResponse) response;
                // The server message is shown whatever the code; only a success marks the profile
                // page for refresh and closes this screen.
                ToastUtils.showLong(commonResponse.getMessage());
                if (commonResponse.getCode() == NetResponseType.SUCCESS) {
                    isNeedRefreshMinePage = true;
                    finish();
                }

            }
        }.dataSeparate(this, event);
    }


    @Override
    public void onEventMainThread(NetEvent event) {
        // Events with no response type are dropped; the bean class picks the handler, and events
        // of any other class are ignored.
        if (event.getResponseType() == null) {
            return;
        }
        if (event.getBeanClass() == QiNiuTokenRes.class) {//七牛token
            handleQiniuData(event);
        } else if (event.getBeanClass() == CommonResponse.class) {//提交
            handleSubmitData(event);
        } else if (event.getBeanClass() == ApplyAnchorReasonRes.class) {//审核失败跳转到此页面的情况
            handleApplyAnchorReason(event);
        }
    }

    @Override
    public void prepareQiniutoken(File portraitFile) {
        // The dialog is created once and reused; it is shown here before the token request and
        // closed in handleQiniuData.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this).showLoading(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        ApiClient.getInstance(this).getQiNiuToken(RenzhengStudentActivity.class);
        // The file is kept for upLoadQiNiu, which runs only after the token reply arrives.
        mImageFile = portraitFile;
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RenzhengStudentActivity"); // 手动统计页面("RenzhengStudentActivity"为页面名称，可自定义)
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        // The page name must match the one given to onPageEnd in onPause so that Umeng pairs them
        // as one page view.
        super.onResume();
        MobclickAgent.onPageStart("RenzhengStudentActivity"); // 手动统计页面("RenzhengStudentActivity"为页面名称，可自定义)
        MobclickAgent.onResume(this);
    }
}
