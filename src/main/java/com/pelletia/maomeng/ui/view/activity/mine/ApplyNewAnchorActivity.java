/*
 * Runs the form for applying to become an anchor. It collects name, ID number, phone, verification
 * code, four images, gender and school, and submits them through ApiClient. Each image is picked
 * and compressed by CompressingPortraitPicker, which calls back prepareQiniutoken. That requests
 * an upload token; the token response arrives as a NetEvent and triggers the Qiniu upload into the
 * slot chosen by clickFlag. Network results all return through onEventMainThread, which routes by
 * response bean class to the token, code, submit or rejection-reason handler. For a rejected
 * application ("F"), the reason response fills the form and sets per-field review flags that gate
 * the submit button.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.pelletia.maomeng.domain.response.DefaultRes;
import com.pelletia.maomeng.domain.response.QiNiuTokenRes;
import com.pelletia.maomeng.ui.view.activity.BannerWebViewWithTitleActivity;
import com.pelletia.maomeng.ui.view.activity.BasePermissionActivity;
import com.pelletia.maomeng.ui.view.activity.ChooseCountryActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.SelectSchoolActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.weidgt.photoview.ImagePagerActivity;
import com.pelletia.maomeng.utils.ButtonCountdownTimer;
import com.pelletia.maomeng.utils.CompressingPortraitPicker;
import com.pelletia.maomeng.utils.QiniuUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Implementing TokenCallback lets the image picker hand each compressed file back through
 * prepareQiniutoken.
 */
public class ApplyNewAnchorActivity extends BasePermissionActivity implements CompressingPortraitPicker.TokenCallback {

    /**
     * These values are stored in clickFlag when an empty image slot is tapped. Later steps use
     * clickFlag to decide which ImageView and which URL field receive a picked and uploaded image.
     */
    private static final int CLICK_STUDENT_CARD = 2;
    private static final int CLICK_STUDENT_CARD_CONTENT = 3;
    private static final int CLICK_IDENTITY_CARD = 1;
    private static final int CLICK_LIVE_COVER = 4;

    /**
     * Request code the school picker result is matched against in onActivityResult.
     */
    public static final int ACTION_CHOICE_SCHOOL = 10;

    /**
     * Set to true after a successful submission. Other pages read it as a signal to refresh.
     */
    public static boolean isNeedRefreshMinePage = false;

    @Bind(R.id.txt_submit)
    TextView txtSubmit;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.edt_real_name)
    EditText edtRealName;
    @Bind(R.id.edt_card_number)
    EditText edtCardNumber;
    @Bind(R.id.txt_prompt)
    TextView txtPrompt;
    @Bind(R.id.txt_student_card)
    TextView txt_student_card;
    @Bind(R.id.edt_mobile)
    EditText edt_mobile;
    @Bind(R.id.rlayout_get_code)
    RelativeLayout rlayout_get_code;
    @Bind(R.id.txt_get_code)
    Button txt_get_code;


    @Bind(R.id.edt_code)
    EditText edt_code;
    @Bind(R.id.line)
    View line;

    @Bind(R.id.iv_identity_card)
    ImageView ivIdentityCard;
    @Bind(R.id.img_delete_identity_card)
    ImageView img_delete_identity_card;
    @Bind(R.id.iv_student_card)
    ImageView iv_student_card;
    @Bind(R.id.img_delete_student_card)
    ImageView img_delete_student_card;
    @Bind(R.id.iv_student_card_content)
    ImageView iv_student_card_content;
    @Bind(R.id.img_delete_student_card_content)
    ImageView img_delete_student_card_content;
    @Bind(R.id.iv_live_cover)
    ImageView iv_live_cover;
    @Bind(R.id.img_delete_live_cover)
    ImageView img_delete_live_cover;
    @Bind(R.id.xuanzhong)
    ImageView xuanzhong;

    @Bind(R.id.txt_notice_nickname)
    TextView txt_notice_nickname;
    @Bind(R.id.txt_notice_card_number)
    TextView txt_notice_card_number;
    @Bind(R.id.txt_notice_identity_card)
    TextView txt_notice_identity_card;
    @Bind(R.id.txt_notice_student_card)
    TextView txt_notice_student_card;
    @Bind(R.id.txt_notice_live_cover)
    TextView txt_notice_live_cover;
    @Bind(R.id.txt_notice_sex)
    TextView txt_notice_sex;
    @Bind(R.id.txt_notice_school)
    TextView txt_notice_school;

    @Bind(R.id.gongyue)
    TextView gongyue;

    @Bind(R.id.rg_gender)
    RadioGroup rg_gender;
    @Bind(R.id.rb_man)
    RadioButton rb_man;
    @Bind(R.id.rb_woman)
    RadioButton rb_woman;

    @Bind(R.id.rel_choose_school)
    RelativeLayout rel_choose_school;
    @Bind(R.id.text_choose_school)
    TextView text_choose_school;
    @Bind(R.id.tv_areanumber)
    TextView tvAreaNumber;

    /**
     * Created in setTimerButton and started only when the server accepts a code request. onDestroy
     * calls onFinish on it, so setTimerButton must have run.
     */
    private ButtonCountdownTimer countDownBtnHelper;
    private String gender;
    private String schoolId;
    private String schoolName;
    /**
     * The compressed file waiting for upload. It is set in prepareQiniutoken and read in
     * upLoadQiNiu once a token arrives.
     */
    private File mImageFile;

    /**
     * The key and token from the most recent token response. Each successful upload copies
     * qiniuKey into the per-slot key field selected by clickFlag.
     */
    private String qiniuKey;
    private String qiniuToken;
    private String qiniuKey_identity;
    /**
     * Each image URL field starts empty, and an empty value means the slot has no image. onClick
     * uses that to choose between picking and viewing, and submitNet refuses to send while any of
     * them is empty.
     */
    private String idcardPic = "";
    private String qiniuKey_student;
    private String studentPic = "";
    private String qiniuKey_student_content;
    private String studentContentPic = "";
    private String qiniuKey_live_cover;
    private String liveCoverPic = "";
    /**
     * Always sent as an empty string, since nothing in this class assigns it.
     */
    private String orgId = "";
    /**
     * Holds the slot that was tapped most recently. Picking a second image before the first upload
     * finishes retargets the first upload's result to the new slot.
     */
    private int clickFlag;

    private Drawable drawableChoose;
    private Drawable drawableUnChoose;
    /**
     * Agreement to the community rules, on by default. submitNet blocks the submission while it is
     * false.
     */
    private boolean isXuanzhong = true;

    /**
     * These are static and set by gotoApplyNewAnchorActivity rather than passed in the Intent.
     * They survive between launches and are shared by every instance.
     */
    private static String mPhone;
    private static String mAnchorApplyStatus;
    private static String mIsBandPhone;

    /**
     * Created lazily on the first image and then reused. It is dismissed when each upload
     * completes.
     */
    private LoadingDialog loadingDialog;
    /**
     * Dialing code sent with code requests and the application. Starts at "86" and is replaced by
     * the country picker result (request 22).
     */
    String areaCode = "86";

    /**
     * Review flags, where true means the field is acceptable. All start true so a new application
     * is never blocked. Only setData sets them from a rejection reason, and editing or re-picking
     * a field sets its flag back to true. ifCanCommit requires all of them but isAliccount: no
     * field here takes the Alipay account (submitNet sends it empty), so nothing could set it back.
     */
    boolean isRealName = true;
    boolean isIdcardNo = true;
    boolean isAliccount = true;
    boolean isIdcardPic = true;
    boolean isStudentPic = true;
    boolean isLiveCover = true;
    boolean isUniversityName = true;
    boolean isSex = true;

    /**
     * pageName is a field inherited from the base activity, set here to the page's Chinese title.
     */
    public ApplyNewAnchorActivity() {
        pageName = "申请主播";
    }

    /**
     * Binding must come first, because initToolbar, initView and setTimerButton all use bound
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_anchor);
        ButterKnife.bind(this);
        initToolbar();
        initView();
        setTimerButton();

    }

    /**
     * Calls onFinish on the countdown helper when the page is destroyed. This relies on
     * setTimerButton having run in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownBtnHelper.onFinish();
    }

    /**
     * Every network result for this page arrives here. Events with a null response type are
     * dropped. Otherwise the bean class picks the handler, and unknown classes are ignored.
     */
    @Override
    @SuppressWarnings("unchecked") public void onEventMainThread(NetEvent event) {
        if (event.getResponseType() != null) {
            if (event.getBeanClass() == QiNiuTokenRes.class) {
                handleQiniuData(event);
            } else if (event.getBeanClass() == CommonResponse.class) {
                handleSubmitData(event);
            } else if (event.getBeanClass() == DefaultRes.class) {
                handleData(event);
            } else if (event.getBeanClass() == ApplyAnchorReasonRes.class) {
                handleApplyAnchorReason(event);
            }
        }
    }

    /**
     * A span that forwards its click to a plain View.OnClickListener. It paints in the link color
     * with the underline removed.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {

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
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Builds the photo prompt with a tappable "查看示例" (view example) that shows a sample image in a
     * dialog. Offsets 38 to 42 cover exactly those four characters. The full-width bracket sits at
     * index 37 and the end index 42 is exclusive, so the brackets stay plain.
     */
    private SpannableString getClickableSpan() {
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView iv = new ImageView(ApplyNewAnchorActivity.this);
                iv.setImageResource(R.drawable.img_zhuboshili);
                new AlertDialog.Builder(ApplyNewAnchorActivity.this).setView(iv).show();
            }
        };
        SpannableString sp = new SpannableString("照片必须为含本人持有相关证件的正面清晰画面，保证证件文字清晰，本人影像清晰（查看示例）。");
        sp.setSpan(new Clickable(l), 38, 42,
                   Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        sp.setSpan(new ForegroundColorSpan(Color.RED), 38, 42,
                   Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Spans only receive taps when the TextView has a LinkMovementMethod. Without this line
        // the example link would not respond.
        txtPrompt.setMovementMethod(LinkMovementMethod.getInstance());
        return sp;
    }

    /**
     * Same pattern as getClickableSpan for the student card label. In "学生证（查看示例）", indexes 4 to 8
     * select the four characters of "查看示例", with the closing bracket at 8 excluded.
     */
    private SpannableString getStuClickableSpan() {
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView iv = new ImageView(ApplyNewAnchorActivity.this);
                iv.setImageResource(R.drawable.img_xueshengz);
                new AlertDialog.Builder(ApplyNewAnchorActivity.this).setView(iv).show();
            }
        };
        SpannableString sp = new SpannableString("学生证（查看示例）");
        sp.setSpan(new Clickable(l), 4, 8,
                   Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        sp.setSpan(new ForegroundColorSpan(Color.RED), 4, 8,
                   Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        txt_student_card.setMovementMethod(LinkMovementMethod.getInstance());
        return sp;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The draft is saved and
        // the page closed on key down. The key up is consumed as well, so the default back
        // handling never runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Saves the current text fields and uploaded image URLs as a draft. initView reads
                // them back on the next visit when the status is "N".
                UserHelper.SaveApplyInfo(edtRealName.getText().toString().trim(), edtCardNumber.getText().toString().trim(), "", edt_mobile.getText()
                                         .toString().trim(), idcardPic, studentPic, studentContentPic, liveCoverPic);
                finish();
                return true;
            } else {
                return true;
            }
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    // 初始化标题栏
    private void initToolbar() {
        // The navigation arrow saves the same draft as the back key before closing, so both exits
        // keep the form.
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserHelper.SaveApplyInfo(edtRealName.getText().toString().trim(), edtCardNumber.getText().toString().trim(), "", edt_mobile.getText()
                                         .toString().trim(), idcardPic, studentPic, studentContentPic, liveCoverPic);
                finish();
            }
        });
    }

    /**
     * The form depends on mAnchorApplyStatus. "F" loads the rejection details from the server and
     * locks the phone field. "N" restores the saved draft. Any other value leaves the fields
     * empty. Gender and school are then filled from the user profile in every case.
     */
    private void initView() {
        txtPrompt.setText(getClickableSpan());
        txt_student_card.setText(getStuClickableSpan());
        if ("F".equals(mAnchorApplyStatus)) {//申请未通过
            // The reason request returns asynchronously. Its result reaches setData through
            // handleApplyAnchorReason, which overwrites the fields set below.
            ApiClient.getInstance(this).getApplyAnchorReason(ApplyNewAnchorActivity.class);
            if ("Y".equals(mIsBandPhone)) {
                edt_mobile.setText(mPhone);
            }
            img_delete_identity_card.setVisibility(View.VISIBLE);
            img_delete_student_card.setVisibility(View.VISIBLE);
            img_delete_student_card_content.setVisibility(View.VISIBLE);
            img_delete_live_cover.setVisibility(View.VISIBLE);
            // Resubmission needs no code: submitNet sends an empty code for "F". So the code row
            // and divider are hidden, and the phone cannot be edited.
            line.setVisibility(View.GONE);
            rlayout_get_code.setVisibility(View.GONE);
            edt_mobile.setEnabled(false);
            edt_mobile.setBackgroundColor(getResources().getColor(R.color.light_gray_bg));
        } else if ("N".equals(mAnchorApplyStatus)) {//未提交过申请
            if ("Y".equals(mIsBandPhone)) {
                // A non-empty draft phone takes priority over the bound phone. The bound phone is
                // used only when no draft exists.
                if ("".equals(UserHelper.getApplyAnchorMobile())) {
                    edt_mobile.setText(mPhone);
                } else {
                    edt_mobile.setText(UserHelper.getApplyAnchorMobile());
                }

            }
            txtSubmit.setTextColor(getResources().getColor(R.color.white));
            edtRealName.setText(UserHelper.getApplyAnchorRealname());
            edtCardNumber.setText(UserHelper.getApplyAnchorIdcardNo());
            if (!"".equals(UserHelper.getApplyAnchorIdcardPic())) {
                idcardPic = UserHelper.getApplyAnchorIdcardPic();
                img_delete_identity_card.setVisibility(View.VISIBLE);
                // Restored images are loaded with a resize query appended to the URL. On a load
                // error the slot shows the add icon.
                Glide.with(BaseApplication.getApplication()).load(idcardPic + "?imageView2/2/w/200/h/200").error(R.drawable.icon_tianjia)
                 .into(ivIdentityCard);
            }
            if (!"".equals(UserHelper.getApplyAnchorStudentPic())) {
                studentPic = UserHelper.getApplyAnchorStudentPic();
                img_delete_student_card.setVisibility(View.VISIBLE);
                Glide.with(BaseApplication.getApplication()).load(studentPic + "?imageView2/2/w/200/h/200").error(R.drawable.icon_tianjia)
                 .into(iv_student_card);
            }
            if (!"".equals(UserHelper.getApplyAnchorStudentContentPic())) {
                studentContentPic = UserHelper.getApplyAnchorStudentContentPic();
                img_delete_student_card_content.setVisibility(View.VISIBLE);
                Glide.with(BaseApplication.getApplication()).load(studentContentPic + "?imageView2/2/w/200/h/200").error(R.drawable.icon_tianjia)
                 .into(iv_student_card_content);
            }
            if (!"".equals(UserHelper.getApplyAnchorLiveCoverPic())) {
                liveCoverPic = UserHelper.getApplyAnchorLiveCoverPic();
                img_delete_live_cover.setVisibility(View.VISIBLE);
                Glide.with(BaseApplication.getApplication()).load(liveCoverPic + "?imageView2/2/w/200/h/200").error(R.drawable.icon_tianjia)
                 .into(iv_live_cover);
            }
        }
        // setCompoundDrawables draws with the drawable's existing bounds. Without setBounds these
        // icons would not appear on the radio buttons.
        drawableChoose = getResources().getDrawable(R.drawable.icon_xuanzhong_new);
        drawableUnChoose = getResources().getDrawable(R.drawable.icon_xuanze);
        drawableChoose.setBounds(0, 0, drawableChoose.getMinimumWidth(), drawableChoose.getMinimumHeight());
        drawableUnChoose.setBounds(0, 0, drawableUnChoose.getMinimumWidth(), drawableUnChoose.getMinimumHeight());

        // Checking either button marks gender as reviewed and swaps the selected icon. It also
        // re-enables submit if every other review flag is true.
        rg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_man:
                        rb_man.setCompoundDrawables(drawableChoose, null, null, null);
                        rb_woman.setCompoundDrawables(drawableUnChoose, null, null, null);
                        gender = "M";
                        txt_notice_sex.setVisibility(View.GONE);
                        isSex = true;
                        if (ifCanCommit()) {
                            txtSubmit.setEnabled(true);
                            txtSubmit.setTextColor(getResources().getColor(R.color.white));
                        }
                        break;
                    case R.id.rb_woman:
                        rb_woman.setCompoundDrawables(drawableChoose, null, null, null);
                        rb_man.setCompoundDrawables(drawableUnChoose, null, null, null);
                        gender = "W";
                        txt_notice_sex.setVisibility(View.GONE);
                        isSex = true;
                        if (ifCanCommit()) {
                            txtSubmit.setEnabled(true);
                            txtSubmit.setTextColor(getResources().getColor(R.color.white));
                        }
                        break;
                }
            }
        });

        // The listener is attached before the profile gender is applied. setChecked then fires it,
        // which draws the icons and rewrites gender as "M" or "W". Any value isBoy rejects ends up
        // as "W".
        text_choose_school.setText(UserHelper.getSchool());
        gender = UserHelper.getSex();
        schoolId = UserHelper.getSchoolId();
        if (UserHelper.isBoy(gender)) {
            rb_man.setChecked(true);
        } else {
            rb_woman.setChecked(true);
        }
    }


    /**
     * Only an empty phone is rejected here. The countdown starts later, in handleData, and only if
     * the server accepts the request.
     */
    private void prepareAuthCode() {
        // 先校验输入框输入是否合法
        String strPhone = edt_mobile.getText().toString().trim();
        if (strPhone.isEmpty()) {
            ToastUtils.showLong("手机号码不可为空");
            return;
        }
        ApiClient.getInstance(this)
                 .requestValidationAuthCode(this, ApplyNewAnchorActivity.class, edt_mobile.getText().toString().trim(), UserHelper.getUserId(),
                                            areaCode);
    }

    private void setTimerButton() {
        countDownBtnHelper = new ButtonCountdownTimer();
        countDownBtnHelper.bind(this, txt_get_code);
        countDownBtnHelper.setDisabledBackground(getResources().getDrawable(R.drawable.yanzhengkongbai));
    }


    /**
     * Checks run in a fixed order and stop at the first failure with a toast. They check name, ID
     * presence and format, phone, then the code for "N", then the four images, agreement and
     * school. The method returns true when it blocked the submission and false when it sent the
     * request. Its caller ignores the value.
     */
    private boolean submitNet() {
        String name = edtRealName.getText().toString().trim();
        String idCardNo = edtCardNumber.getText().toString().trim();
        String mobile = edt_mobile.getText().toString().trim();
        String authCode = edt_code.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("姓名不可为空");
            edtRealName.setFocusable(true);
            edtRealName.requestFocus();
            return true;
        } else if (TextUtils.isEmpty(idCardNo)) {
            ToastUtils.showShort("身份证信息不可为空");
            edtCardNumber.setFocusable(true);
            edtCardNumber.requestFocus();
            return true;
        } else if (!checkIdentityCard(idCardNo)) {
            ToastUtils.showShort(ApplyNewAnchorActivity.this, "身份证号码有误");
            return true;
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("手机号码不可为空");
            edt_mobile.setFocusable(true);
            edt_mobile.requestFocus();
            return true;
        } else if ("N".equals(mAnchorApplyStatus)) {
            if (TextUtils.isEmpty(authCode)) {
                ToastUtils.showShort("验证码不可为空");
                edt_code.setFocusable(true);
                edt_code.requestFocus();
                return true;
            }
        } else if ("F".equals(mAnchorApplyStatus)) {
            // A rejected application resends without a code. This matches the hidden code row from
            // initView.
            authCode = "";
        }
        if (TextUtils.isEmpty(idcardPic)) {
            ToastUtils.showShort("身份证照片不可为空");
            return true;
        } else if (TextUtils.isEmpty(studentPic)) {
            ToastUtils.showShort("学生证照片不可为空");
            return true;
        } else if (TextUtils.isEmpty(studentContentPic)) {
            ToastUtils.showShort("学生证照片不可为空");
            return true;
        } else if (TextUtils.isEmpty(liveCoverPic)) {
            ToastUtils.showShort("直播封面照不可为空");
            return true;
        } else if (!isXuanzhong) {
            ToastUtils.showShort(ApplyNewAnchorActivity.this, "必须同意《社区公约》");
            return true;
        } else if (TextUtils.isEmpty(schoolId)) {
            ToastUtils.showShort("请选择你的学校");
            return true;
        }
        // The empty-string arguments are sent as-is. orgId is also empty unless it is assigned
        // elsewhere. The result comes back as a CommonResponse to handleSubmitData.
        ApiClient.getInstance(this)
                 .applyAnchor(ApplyNewAnchorActivity.this, ApplyNewAnchorActivity.class, orgId, name, idCardNo, "", idcardPic,
                                    studentContentPic, mobile, "", studentPic, authCode, liveCoverPic, gender, schoolId, areaCode);
        return false;
    }

    /**
     * Page timing for the analytics library. onPageEnd and onPause here pair with the onPageStart
     * and onResume calls in onResume.
     */
    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ApplyNewAnchorActivity");
        MobclickAgent.onPause(this);
    }


    @Override public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ApplyNewAnchorActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * Request 22 with RESULT_OK is the country picker; its areaNumber extra becomes the dialing
     * code. Every other result is handed to the image picker for the slot in clickFlag, and the
     * school result is then read as well. So the picker also sees school results.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 22 && resultCode == RESULT_OK) {
            tvAreaNumber.setText("+" + data.getStringExtra("areaNumber"));
            areaCode = data.getStringExtra("areaNumber");
        } else {
            if (clickFlag == CLICK_IDENTITY_CARD) {
                CompressingPortraitPicker.getInstance().onActivityResult(requestCode, resultCode, data, this, ivIdentityCard, this);
            } else if (clickFlag == CLICK_STUDENT_CARD) {
                CompressingPortraitPicker.getInstance().onActivityResult(requestCode, resultCode, data, this, iv_student_card, this);
            } else if (clickFlag == CLICK_STUDENT_CARD_CONTENT) {
                CompressingPortraitPicker.getInstance().onActivityResult(requestCode, resultCode, data, this, iv_student_card_content, this);
            } else if (clickFlag == CLICK_LIVE_COVER) {
                CompressingPortraitPicker.getInstance().onActivityResult(requestCode, resultCode, data, this, iv_live_cover, this);
            }
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case ACTION_CHOICE_SCHOOL:
                        // The school id from this result is what submitNet requires. The name is
                        // only displayed.
                        schoolName = data.getStringExtra("SCHOOL_NAME");
                        schoolId = data.getStringExtra("SCHOOL_ID");
                        text_choose_school.setText(schoolName);
                        break;
                }
            }
        }
    }

    /**
     * Every id listed here is wired by the binder. Add a new clickable view both here and in the
     * switch.
     */
    @OnClick({R.id.txt_submit, R.id.rel_choose_school, R.id.tv_areanumber, R.id.txt_get_code, R.id.iv_identity_card, R.id.img_delete_identity_card,
              R.id.iv_student_card, R.id.img_delete_student_card, R.id.iv_student_card_content, R.id.img_delete_student_card_content,
              R.id.iv_live_cover, R.id.img_delete_live_cover, R.id.xuanzhong, R.id.gongyue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_submit:
                submitNet();
                break;
            // The school review flag is cleared as soon as the picker opens, not when a school
            // comes back. Backing out of the picker still counts as fixed.
            case R.id.rel_choose_school:
                SelectSchoolActivity.gotoActivityForResult(ApplyNewAnchorActivity.this);
                txt_notice_school.setVisibility(View.GONE);
                isUniversityName = true;
                if (ifCanCommit()) {
                    txtSubmit.setEnabled(true);
                    txtSubmit.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.tv_areanumber:
                ChooseCountryActivity.gotoChooseCountryActivity(this);
                break;
            case R.id.txt_get_code:
                prepareAuthCode();
                break;
            case R.id.iv_identity_card:
                // An empty slot records which slot was tapped and opens the picker. A filled slot
                // opens the full-screen viewer on its URL instead.
                if (idcardPic == null || "".equals(idcardPic)) {
                    clickFlag = CLICK_IDENTITY_CARD;
                    CompressingPortraitPicker.getInstance().showSourceDialog(this);
                } else {
                    imageBrower(this, idcardPic, null, null);
                }
                break;
            case R.id.img_delete_identity_card:
                // Clears the slot and its URL so submitNet will demand a new image. It also marks
                // the slot as no longer flagged, because a new image will replace the rejected
                // one.
                img_delete_identity_card.setVisibility(View.INVISIBLE);
                ivIdentityCard.setImageResource(R.drawable.icon_tianjia);
                idcardPic = "";
                qiniuKey_identity = "";

                txt_notice_identity_card.setVisibility(View.INVISIBLE);
                isIdcardPic = true;
                if (ifCanCommit()) {
                    txtSubmit.setEnabled(true);
                    txtSubmit.setTextColor(getResources().getColor(R.color.white));
                }
                break;

            case R.id.iv_student_card:
                if (studentPic == null || "".equals(studentPic)) {
                    clickFlag = CLICK_STUDENT_CARD;
                    CompressingPortraitPicker.getInstance().showSourceDialog(this);
                } else {
                    imageBrower(this, studentPic, null, null);
                }
                break;
            case R.id.img_delete_student_card:
                img_delete_student_card.setVisibility(View.INVISIBLE);
                iv_student_card.setImageResource(R.drawable.icon_tianjia);
                studentPic = "";
                qiniuKey_student = "";
                txt_notice_student_card.setVisibility(View.INVISIBLE);
                isStudentPic = true;
                if (ifCanCommit()) {
                    txtSubmit.setEnabled(true);
                    txtSubmit.setTextColor(getResources().getColor(R.color.white));
                }
                break;

            case R.id.iv_student_card_content:
                if (studentContentPic == null || "".equals(studentContentPic)) {
                    clickFlag = CLICK_STUDENT_CARD_CONTENT;
                    CompressingPortraitPicker.getInstance().showSourceDialog(this);
                } else {
                    imageBrower(this, studentContentPic, null, null);
                }
                break;
            case R.id.img_delete_student_card_content:
                img_delete_student_card_content.setVisibility(View.INVISIBLE);
                iv_student_card_content.setImageResource(R.drawable.icon_tianjia);
                studentContentPic = "";
                qiniuKey_student_content = "";
                // Both student card images share one notice and one flag. setData sets the flag
                // only when both sides passed review, so clearing either side clears the whole
                // notice.
                txt_notice_student_card.setVisibility(View.INVISIBLE);
                isStudentPic = true;
                if (ifCanCommit()) {
                    txtSubmit.setEnabled(true);
                    txtSubmit.setTextColor(getResources().getColor(R.color.white));
                }
                break;

            case R.id.iv_live_cover:
                if (liveCoverPic == null || "".equals(liveCoverPic)) {
                    clickFlag = CLICK_LIVE_COVER;
                    CompressingPortraitPicker.getInstance().showSourceDialog(this);
                } else {
                    imageBrower(this, liveCoverPic, null, null);
                }
                break;
            case R.id.img_delete_live_cover:
                img_delete_live_cover.setVisibility(View.INVISIBLE);
                iv_live_cover.setImageResource(R.drawable.icon_tianjia);
                liveCoverPic = "";
                qiniuKey_live_cover = "";
                txt_notice_live_cover.setVisibility(View.INVISIBLE);
                isLiveCover = true;
                if (ifCanCommit()) {
                    txtSubmit.setEnabled(true);
                    txtSubmit.setTextColor(getResources().getColor(R.color.white));
                }
                break;

            case R.id.xuanzhong:
                // Flips the agreement state and its icon. submitNet reads the flag and will not
                // submit while it is false.
                if (isXuanzhong) {
                    xuanzhong.setImageResource(R.drawable.weixuan);
                    isXuanzhong = false;
                } else {
                    xuanzhong.setImageResource(R.drawable.xuanzhong);
                    isXuanzhong = true;
                }
                break;
            case R.id.gongyue:
                BannerWebViewWithTitleActivity.gotoBannerWebViewWithTitleActivity(ApplyNewAnchorActivity.this,
                                                                                  "http://act.liveapp.example/index.php/index/gongyue", "社区公约");
                break;
        }
    }

    //处理返回的新token,请求七牛
    private void handleQiniuData(NetEvent event) {
        // Only the first token in the response is used. On success the key and token are stored
        // and the upload starts immediately, using the file saved by prepareQiniutoken.
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> requestClass) {
                QiNiuTokenRes res = (QiNiuTokenRes) result;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    QiNiu qiniu = res.getData().get(0);
                    qiniuKey = qiniu.getKey();
                    qiniuToken = qiniu.getToken();
                    upLoadQiNiu();
                }
            }

        }.dataSeparate(this, event);
    }

    // 上传图片到七牛服务器
    private void upLoadQiNiu() {
        // clickFlag is read when the upload finishes, not when it starts. The URL is the static
        // host plus the new key, and it is stored in the matching slot field. The thumbnail was
        // already set by the picker.
        QiniuUploader.getInstance().upload(mImageFile, qiniuKey, qiniuToken, new QiniuUploader.UploadOverListener() {
            @Override
            public void uploadOver(boolean ok) {
                if (ok) {
                    if (clickFlag == CLICK_IDENTITY_CARD) {
                        qiniuKey_identity = qiniuKey;
                        idcardPic = "http://static.liveapp.example/" + qiniuKey_identity;
                        img_delete_identity_card.setVisibility(View.VISIBLE);
                    } else if (clickFlag == CLICK_STUDENT_CARD) {
                        qiniuKey_student = qiniuKey;
                        studentPic = "http://static.liveapp.example/" + qiniuKey_student;
                        img_delete_student_card.setVisibility(View.VISIBLE);
                    } else if (clickFlag == CLICK_STUDENT_CARD_CONTENT) {
                        qiniuKey_student_content = qiniuKey;
                        studentContentPic = "http://static.liveapp.example/" + qiniuKey_student_content;
                        img_delete_student_card_content.setVisibility(View.VISIBLE);
                    } else if (clickFlag == CLICK_LIVE_COVER) {
                        qiniuKey_live_cover = qiniuKey;
                        liveCoverPic = "http://static.liveapp.example/" + qiniuKey_live_cover;
                        img_delete_live_cover.setVisibility(View.VISIBLE);
                    }
                    ToastUtils.showLong(getBaseContext(), "上传成功");
                } else {
                    ToastUtils.showLong(getBaseContext(), "上传失败");
                }
                // The loading dialog is dismissed whether or not the upload succeeded. Failures
                // during dismissal are logged rather than thrown.
                if (loadingDialog != null) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception ex) {
                        LogUtils.printException(ex);
                    }
                }
            }
        });
    }

    // 处理提交申请成为主播的结果
    private void handleSubmitData(NetEvent event) {
        // The server message is shown in every case. Only a success code marks the mine page for
        // refresh, blocks further applications on the verification page and closes this page.
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> requestClass) {
                CommonResponse res = (CommonResponse) result;
                ToastUtils.showLong(res.getMessage());
                if (res.getCode() == NetResponseType.SUCCESS) {
                    isNeedRefreshMinePage = true;
                    RenzhengActicity.canApply = false;
                    ApplyNewAnchorActivity.this.finish();
                }
            }
        }.dataSeparate(this, event);
    }


    //验证码
    private void handleData(NetEvent event) {
        // Only a success code starts the countdown on the code button. Any other code shows the
        // server's message and leaves the button enabled.
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> requestClass) {
                DefaultRes res = (DefaultRes) result;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    countDownBtnHelper.start();
                    ToastUtils.show(getBaseContext(), "正在努力为你发送验证码~v~", Toast.LENGTH_LONG);
                } else {
                    ToastUtils.show(getBaseContext(), res.getMessage(), Toast.LENGTH_LONG);
                }
            }


        }.dataSeparate(this, event);
    }

    /**
     * 打开图片浏览页
     */
    protected static void imageBrower(Context context, String image, ArrayList<String> names, ArrayList<String> urls) {
        // Wraps the single URL in a one-element list and opens the viewer at index 0. The name and
        // time extras are passed as given, and this class always passes null.
        ArrayList<String> arr_image = new ArrayList<String>();
        arr_image.add(image);
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // 图片url
        intent.putExtra("image_urls", arr_image);
        // 图片名称
        intent.putExtra("image_names", names);
        // 图片时间
        intent.putExtra("image_times", urls);
        // 当前位置
        intent.putExtra("image_index", 0);
        context.startActivity(intent);
    }

    /**
     * Accepts exactly 18 characters: either 18 digits, or 17 digits followed by an uppercase X. A
     * lowercase x or a 15-digit number fails. An empty string also fails, because "[0-9]*" matches
     * it but its length is 0.
     */
    private boolean checkIdentityCard(String id) {
        Pattern pattern = Pattern.compile("[0-9]*"); //正则表达式
        if (pattern.matcher(id).matches() == true) {
            return id.length() == 18;
        } else {
            return id.length() > 1 && (id.endsWith("X")
                    && pattern.matcher(id.substring(0, id.length() - 1)).matches() == true && id.length() == 18);
        }
    }


    private boolean checkAlipayNo(String id) {
        boolean flag = false;
        Pattern pattern = Pattern.compile("[0-9]*"); //判断手机号
        if (pattern.matcher(id).matches() == true) {
            if (id.length() == 11 && id.startsWith("1")) {
                flag = true;
            }
        } else { //判断邮箱
            if (id.contains("@")) {
                if (!(id.startsWith("_")) && !(id.startsWith(".")) && !(id.startsWith("@"))) {
                    flag = true;
                } else {
                    flag = false;
                }
            }

        }
        return flag;
    }

    /**
     * Called by the picker with the compressed file. It shows the loading dialog, creating it on
     * first use, and requests an upload token. The file is kept so handleQiniuData can upload it
     * once the token response arrives.
     */
    @Override
    public void prepareQiniutoken(File imageFile) {
        //请求token

        if (loadingDialog == null) {
            loadingDialog = (new LoadingDialog(this)).showLoading(this);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        ApiClient.getInstance(this).getQiNiuToken(ApplyNewAnchorActivity.class);
        mImageFile = imageFile;

    }

    /**
     * 页面跳转
     *
     * @param context
     */
    public static void gotoApplyNewAnchorActivity(Context context, String isBandPhone, String phone, String anchorApplyStatus) {
        // The statics are assigned after startActivity, but startActivity only schedules the
        // launch. The new page's onCreate, which reads them in initView, runs afterwards.
        Intent it = new Intent();
        it.setClass(context, ApplyNewAnchorActivity.class);
        context.startActivity(it);
        mIsBandPhone = isBandPhone;
        mPhone = phone;
        mAnchorApplyStatus = anchorApplyStatus;
    }

    /**
     * True only when none of the review flags but isAliccount is false. Only setData disables
     * submit, and the handlers re-enable it once every such flag is true again.
     */
    private boolean ifCanCommit() {
        if (isRealName && isIdcardNo && isIdcardPic && isStudentPic && isLiveCover && isSex && isUniversityName) {
            return true;
        }
        return false;
    }

    /**
     * Only the first element of the response data is used. It is passed to setData, which fills
     * the form and the review flags.
     */
    private void handleApplyAnchorReason(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> requestClass) {
                ApplyAnchorReasonRes res = (ApplyAnchorReasonRes) result;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    ApplyAnchorReason bean = res.getData().get(0);
                    setData(bean);
                }
            }
        }.dataSeparate(this, event);
    }

    /**
     * Fills the form from the rejected application, then applies the review verdicts. The text
     * watchers are attached after setText, so loading the old values does not clear the flags. The
     * flags are set after setChecked, so the radio listener's reset of isSex is overwritten by the
     * verdict.
     */
    private void setData(ApplyAnchorReason bean) {
        if (bean != null) {
            MemberDetail memberDetail = bean.getMemberDetail();
            Reason reason = bean.getReason();
            if (memberDetail != null) {
                edtRealName.setText(memberDetail.getRealName());
                edtCardNumber.setText(memberDetail.getIdcardNo());
                edt_mobile.setText(memberDetail.getPhone());
                text_choose_school.setText(memberDetail.getUniversityName());
                schoolId = memberDetail.getUniversityId();
                gender = memberDetail.getSex();
                if (UserHelper.isBoy(gender)) {
                    rb_man.setChecked(true);
                } else {
                    rb_woman.setChecked(true);
                }
                edtRealName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        txt_notice_nickname.setVisibility(View.INVISIBLE);
                        isRealName = true;
                        if (ifCanCommit()) {
                            txtSubmit.setEnabled(true);
                            txtSubmit.setTextColor(getResources().getColor(R.color.white));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                edtCardNumber.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        txt_notice_card_number.setVisibility(View.INVISIBLE);
                        isIdcardNo = true;
                        if (ifCanCommit()) {
                            txtSubmit.setEnabled(true);
                            txtSubmit.setTextColor(getResources().getColor(R.color.white));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // Shows the previously submitted images. Their URLs are kept below so an untouched
                // slot is resent as-is.
                Glide.with(BaseApplication.getApplication()).load(memberDetail.getIdcardPic() + "?imageView2/2/w/200/h/200").error(R.drawable.icon_tianjia).
                 into(ivIdentityCard);
                Glide.with(BaseApplication.getApplication()).load(memberDetail.getStudentOuter() + "?imageView2/2/w/200/h/200").error(R.drawable.icon_tianjia)
                 .into(iv_student_card);
                Glide.with(BaseApplication.getApplication()).load(memberDetail.getTrueStudentPic() + "?imageView2/2/w/200/h/200").error(R.drawable.icon_tianjia).
                 into(iv_student_card_content);
                Glide.with(BaseApplication.getApplication()).load(memberDetail.getLiveSquareCover() + "?imageView2/2/w/200/h/200").error(R.drawable.icon_tianjia).
                 into(iv_live_cover);

                // Setting these non-empty makes taps open the viewer instead of the picker, until
                // the delete icon clears the slot.
                idcardPic = memberDetail.getIdcardPic();
                studentPic = memberDetail.getStudentOuter();
                studentContentPic = memberDetail.getTrueStudentPic();
                liveCoverPic = memberDetail.getLiveSquareCover();
            }
            if (reason != null) {
                isRealName = "Y".equals(reason.getRealName());
                isIdcardNo = "Y".equals(reason.getIdcardNo());
                isAliccount = "Y".equals(reason.getAliAccount());
                isIdcardPic = "Y".equals(reason.getIdcardPic());
                // The two student card sides share one flag, which is true only when both were
                // marked "Y".
                isStudentPic = "Y".equals(reason.getStudentOuter()) && "Y".equals(reason.getTrueStudentPic());
                isLiveCover = "Y".equals(reason.getLiveSquareCover());
                isUniversityName = "Y".equals(reason.getUniversityName());
                isSex = "Y".equals(reason.getSex());
                // Submit is disabled as soon as any checked field failed review. Editing or
                // re-picking each failed field runs ifCanCommit again to re-enable it.
                if (!ifCanCommit()) {
                    txtSubmit.setEnabled(false);
                    txtSubmit.setTextColor(getResources().getColor(R.color.find_text_gray));
                }
                // A notice is shown beside each field that failed and hidden beside each that
                // passed. INVISIBLE keeps the layout space, so the form does not shift.
                txt_notice_nickname.setVisibility(isRealName ? View.INVISIBLE : View.VISIBLE);
                txt_notice_card_number.setVisibility(isIdcardNo ? View.INVISIBLE : View.VISIBLE);
                txt_notice_identity_card.setVisibility(isIdcardPic ? View.INVISIBLE : View.VISIBLE);
                txt_notice_student_card.setVisibility(isStudentPic ? View.INVISIBLE : View.VISIBLE);
                txt_notice_live_cover.setVisibility(isLiveCover ? View.INVISIBLE : View.VISIBLE);
                txt_notice_sex.setVisibility(isSex ? View.INVISIBLE : View.VISIBLE);
                txt_notice_school.setVisibility(isUniversityName ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }
}
