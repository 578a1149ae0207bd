/*
 * Collects identity verification data and submits it through ApiClient: real name, ID card number,
 * mobile number with SMS code, a photo of the ID card, gender and agreement to the convention.
 * Callers enter through gotoRenzhengIdentityActivity, which passes the bound-phone flag, phone and
 * apply status in static fields that initView reads. With status F, initView reloads the rejected
 * application and its per-field reasons from the server; with status N, it refills a draft kept by
 * UserHelper. Every server reply comes back as a NetEvent in onEventMainThread, which picks a
 * handler by response class. A photo travels from the picker to prepareQiniutoken, the token
 * request, handleQiniuData and upLoadQiNiu, which finally sets idcardPic; leaving by back or by
 * the toolbar saves the form as a draft.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.weidgt.photoview.ImagePagerActivity;
import com.pelletia.maomeng.utils.ButtonCountdownTimer;
import com.pelletia.maomeng.utils.CompressingPortraitPicker;
import com.pelletia.maomeng.utils.QiniuUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * 成为主播
 * <p/>
 * 实名上传身份证界面
 */
public class RenzhengIdentityActivity extends BasePermissionActivity implements CompressingPortraitPicker.TokenCallback {
    /**
     * Value stored in clickFlag when an empty photo slot starts a pick; onActivityResult and the
     * upload callback act on the picked image only while clickFlag equals it.
     */
    private static final int CLICK_IDENTITY_CARD = 1;
    /**
     * The bound fields stay package-private because the generated
     * RenzhengIdentityActivity$$ViewBinder in the same package writes and clears them directly.
     */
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
    @Bind(R.id.xuanzhong)
    ImageView xuanzhong;
    @Bind(R.id.txt_notice_nickname)
    TextView txt_notice_nickname;
    @Bind(R.id.txt_notice_card_number)
    TextView txt_notice_card_number;
    @Bind(R.id.txt_notice_identity_card)
    TextView txt_notice_identity_card;
    @Bind(R.id.txt_notice_sex)
    TextView txt_notice_sex;
    @Bind(R.id.gongyue)
    TextView gongyue;
    @Bind(R.id.rg_gender)
    RadioGroup rg_gender;
    @Bind(R.id.rb_man)
    RadioButton rb_man;
    @Bind(R.id.rb_woman)
    RadioButton rb_woman;
    @Bind(R.id.tv_areanumber)
    TextView tvAreaNumber;
    /**
     * Starts at 0 and is set only in onClick when an empty photo slot is tapped, so picker results
     * that arrive before that tap are ignored by onActivityResult.
     */
    private int clickFlag;// 上传哪张图片 身份证

    /**
     * The compressed image handed over by prepareQiniutoken; upLoadQiNiu reads it once the token
     * reply has arrived.
     */
    private File mImageFile;

    /**
     * Token and key are filled together from the token reply in handleQiniuData and are used by
     * the next upLoadQiNiu call.
     */
    private String qiniuToken;
    private String qiniuKey;// 上传到七牛时图片的名字
    /**
     * Copy of qiniuKey kept after a successful ID photo upload; the delete button clears it.
     */
    private String qiniuKey_identity;// 上传到七牛时图片的名字

    /**
     * Address of the uploaded or prefilled ID photo. Empty means no photo: a tap on the slot then
     * opens the picker instead of the viewer, and submitNet refuses to send.
     */
    private String idcardPic = "";
    /**
     * Starts checked; toggled by tapping xuanzhong and required by submitNet before anything is
     * sent.
     */
    private boolean isXuanzhong = true;// 是否勾选公约
    /**
     * Sent without a plus sign. An areaNumber result of 852 in onActivityResult sets this to 852
     * and the label to +852.
     */
    String areaCode="86";//地区码
    /**
     * M or W once the radio group listener has run; before that it holds whatever
     * UserHelper.getSex or the server's member detail returned.
     */
    private String gender;//性别
    private LoadingDialog loadingDialog;
    /**
     * Created in setTimerButton, started only by a successful code request in handleData, and
     * finished in onDestroy.
     */
    private ButtonCountdownTimer countDownBtnHelper;
    private Drawable drawableChoose, drawableUnChoose;
    /**
     * Per-field acceptance flags. Each is true unless a server reason for a rejected application
     * marks the field as anything but Y. ifCanCommit needs all four, and editing or re-choosing a
     * field sets its flag back to true.
     */
    boolean isRealName = true;
    boolean isIdcardNo = true;
    boolean isIdcardPic = true;
    boolean isSex = true;

    /**
     * Set only by gotoRenzhengIdentityActivity, since the Intent carries no extras; because they
     * are static, they keep the last caller's values for any later instance. F and N are the only
     * statuses that initView and submitNet treat specially.
     */
    private static String mIsBandPhone;
    private static String mPhone;
    private static String mRealNameApplyStatus;//实名认证状态

    /**
     * Set true after a successful submission in handleSubmitData; nothing in this class resets it.
     */
    public static boolean isNeedRefreshMinePage = false;

    /**
     * 跳转身份认证界面
     */
    public static void gotoRenzhengIdentityActivity(Context context, String isBandPhone, String phone, String realNameApplyStatus) {
        // startActivity only queues the launch, so the statics below are assigned before the new
        // instance's onCreate and initView read them.
        Intent intent = new Intent();
        intent.setClass(context, RenzhengIdentityActivity.class);
        context.startActivity(intent);
        mIsBandPhone = isBandPhone;
        mPhone = phone;
        mRealNameApplyStatus = realNameApplyStatus;
    }

    public RenzhengIdentityActivity() {
        pageName = "身份认证";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the views exist; initToolbar, initView
        // and setTimerButton all rely on the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renzheng_identity);
        ButterKnife.bind(this);

        initToolbar();
        initView();
        setTimerButton();
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.fanhui);
        // The back arrow saves the trimmed name, ID number, mobile and photo address as a draft,
        // the same way dispatchKeyEvent does for the back key, so status N can refill them next
        // time. The third argument is empty in both calls.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHelper.SaveApplyInfoNew(edtRealName.getText().toString().trim(), edtCardNumber.getText().toString().trim(), "", edt_mobile.getText().toString().trim(), idcardPic);
                finish();
            }
        });
    }

    private void initView() {
        // getClickableSpan also sets the movement method that lets the link part of the prompt
        // receive taps.
        txtPrompt.setText(getClickableSpan());

        // Status F: the earlier application was rejected, so its details and reasons are requested
        // here and applied later by setData. The mobile field is locked, the code row hidden and
        // the delete button shown; submitNet matches this by sending an empty code for F.
        if ("F".equals(mRealNameApplyStatus)) {
            ApiClient.getInstance(this).getApplyAnchorReason(RenzhengIdentityActivity.class);

            if ("Y".equals(mIsBandPhone)) {
                edt_mobile.setText(mPhone);
            }

            img_delete_identity_card.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
            rlayout_get_code.setVisibility(View.GONE);
            edt_mobile.setEnabled(false);
            edt_mobile.setBackgroundColor(getResources().getColor(R.color.light_gray_bg));
        } else if ("N".equals(mRealNameApplyStatus)) {
            if ("Y".equals(mIsBandPhone)) {
                if("".equals(UserHelper.getApplyAnchorMobile())){
                    edt_mobile.setText(mPhone);
                }else{
                    edt_mobile.setText(UserHelper.getApplyAnchorMobile());
                }
            }
            txtSubmit.setTextColor(getResources().getColor(R.color.white));
            edtRealName.setText(UserHelper.getApplyAnchorRealname());
            edtCardNumber.setText(UserHelper.getApplyAnchorIdcardNo());
            // A draft photo restores idcardPic, so the slot opens the viewer and submitNet has an
            // address; the query suffix asks the image host for a resized thumbnail for the small
            // slot.
            if(!"".equals(UserHelper.getApplyAnchorIdcardPic())){
                idcardPic=UserHelper.getApplyAnchorIdcardPic();
                img_delete_identity_card.setVisibility(View.VISIBLE);
                Glide.with(BaseApplication.getApplication())
                        .load(idcardPic + "?imageView2/2/w/200/h/200")
                        .error(R.drawable.icon_tianjia).into(ivIdentityCard);
            }

        }

        //格式化性别选择按钮文字
        drawableChoose = getResources().getDrawable(R.drawable.icon_xuanzhong_new);
        // setCompoundDrawables draws nothing without bounds, so each drawable gets its minimum
        // size once here and is then shared by both radio buttons.
        drawableUnChoose = getResources().getDrawable(R.drawable.icon_xuanze);
        //调整图片的显示范围，一定要调用
        drawableChoose.setBounds(0, 0, drawableChoose.getMinimumWidth(), drawableChoose.getMinimumHeight());
        drawableUnChoose.setBounds(0, 0, drawableUnChoose.getMinimumWidth(), drawableUnChoose.getMinimumHeight());

        // Registered before the setChecked calls below so that they reach it whenever they change
        // the selection. It swaps the check icons, normalises gender to M or W, hides the sex
        // notice and re-enables submit when every flag is true.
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
                    default:
                        break;
                }
            }
        });
        // Anything UserHelper.isBoy rejects selects the woman button.
        gender=UserHelper.getSex();
        if(UserHelper.isBoy(gender)){
            rb_man.setChecked(true);
        }else{
            rb_woman.setChecked(true);
        }
    }

    /**
     * Applies a rejected application: member detail refills the form, and reason sets the four
     * flags. For example, reason realName N with the rest Y leaves isRealName false, so submit is
     * disabled and grey and the name notice shows. Editing the name then runs its watcher, which
     * sets the flag true and re-enables submit.
     */
    private void setData(ApplyAnchorReason applyAnchorReason) {
        if (applyAnchorReason != null) {
            MemberDetail memberDetail = applyAnchorReason.getMemberDetail();
            Reason reason = applyAnchorReason.getReason();
            if (memberDetail != null) {
                edtRealName.setText(memberDetail.getRealName());
                edtCardNumber.setText(memberDetail.getIdcardNo());
                edt_mobile.setText(memberDetail.getPhone());
                gender = memberDetail.getSex();
                // This setChecked can fire the gender listener, which sets isSex true; the reason
                // block runs afterwards, so the server's verdict on sex is what remains.
                if(UserHelper.isBoy(gender)){
                    rb_man.setChecked(true);
                }else{
                    rb_woman.setChecked(true);
                }
                // The watchers are added after the setText calls above, so the prefill itself does
                // not clear the name or ID number flags; only later typing does.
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

                Glide.with(BaseApplication.getApplication())
                        .load(memberDetail.getIdcardPic() + "?imageView2/2/w/200/h/200")
                        .error(R.drawable.icon_tianjia).into(ivIdentityCard);
                // idcardPic takes the server's photo address, so tapping the slot opens the viewer
                // until the delete button clears it.
                idcardPic = memberDetail.getIdcardPic();


            }
            if (reason != null) {
                // Any value other than Y, including null, marks that field as rejected.
                isRealName = "Y".equals(reason.getRealName());
                isIdcardNo = "Y".equals(reason.getIdcardNo());
                isIdcardPic = "Y".equals(reason.getIdcardPic());
                isSex = "Y".equals(reason.getSex());

                // Submit is only disabled here. The watchers, the gender listener or the delete
                // button enable it again once every flag is true.
                if (!ifCanCommit()) {
                    txtSubmit.setEnabled(false);
                    txtSubmit.setTextColor(getResources().getColor(R.color.find_text_gray));
                }

                txt_notice_nickname.setVisibility(isRealName ? View.INVISIBLE : View.VISIBLE);
                txt_notice_card_number.setVisibility(isIdcardNo ? View.INVISIBLE : View.VISIBLE);
                txt_notice_identity_card.setVisibility(isIdcardPic ? View.INVISIBLE : View.VISIBLE);
                txt_notice_sex.setVisibility(isSex ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }

    private boolean ifCanCommit() {
        // True only when none of the four fields is marked rejected; whether the fields are filled
        // in is checked separately by submitNet.
        if (isRealName && isIdcardNo && isIdcardPic && isSex) {
            return true;
        }
        return false;
    }

    @OnClick({R.id.txt_submit, R.id.txt_get_code, R.id.iv_identity_card, R.id.img_delete_identity_card, R.id.xuanzhong, R.id.gongyue,R.id.tv_areanumber})
    public void onClick(View v) {
        // One handler for the seven ids wired by the ViewBinder, told apart by view id.
        switch (v.getId()) {
            case R.id.txt_submit:
                submitNet();
                break;
            case R.id.tv_areanumber:
                ChooseCountryActivity.gotoChooseCountryActivity(RenzhengIdentityActivity.this);
                break;
            case R.id.txt_get_code://获取验证码
                prepareAuthCode();
                break;
            case R.id.iv_identity_card:
                // With no photo, the tap marks the pick as the ID card and starts the picker; with
                // a photo, it opens the full-size viewer instead.
                if (idcardPic == null || "".equals(idcardPic)) {
                    clickFlag = CLICK_IDENTITY_CARD;
                    CompressingPortraitPicker.getInstance().showSourceDialog(this);
                } else {
                    // 查看大图
                    imageBrower(RenzhengIdentityActivity.this, idcardPic, null, null);
                }
                break;
            case R.id.img_delete_identity_card:
                // Deleting clears both the address and the uploaded key, shows the add icon again
                // and treats the photo as no longer rejected. Submit may re-enable, but submitNet
                // still blocks on the empty photo.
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
            case R.id.xuanzhong:
                // The icon follows isXuanzhong, which submitNet requires to be true.
                if (isXuanzhong) {
                    xuanzhong.setImageResource(R.drawable.weixuan);
                    isXuanzhong = false;
                } else {
                    xuanzhong.setImageResource(R.drawable.xuanzhong);
                    isXuanzhong = true;
                }
                break;
            case R.id.gongyue:
                // Opens the convention page in the in-app web view with its title.
                BannerWebViewWithTitleActivity.gotoBannerWebViewWithTitleActivity(RenzhengIdentityActivity.this, "http://act.app.example/index.php/index/convention", "社区公约");

                break;
        }
    }

    /**
     * 上传网络
     */
    private boolean submitNet() {
        // The checks run in this order: name, ID number, ID format, mobile, code, photo,
        // agreement. The first failure shows a toast, focuses the field where there is one, and
        // returns true. Only when every check passes is submitIdentityAuth called and false
        // returned; onClick ignores the value.
        String realName = edtRealName.getText().toString().trim();
        String cardNumber = edtCardNumber.getText().toString().trim();
        String mobile = edt_mobile.getText().toString().trim();
        String mobileCode = edt_code.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.showShort("姓名不可为空");
            edtRealName.setFocusable(true);
            edtRealName.requestFocus();
            return true;
        }
        if (TextUtils.isEmpty(cardNumber)) {
            ToastUtils.showShort("身份证信息不可为空");
            edtCardNumber.setFocusable(true);
            edtCardNumber.requestFocus();
            return true;
        }
        if (!checkIdentityCard(cardNumber)) {
            ToastUtils.showShort(this, "身份证号码有误");
            return true;
        }


        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShort("手机号码不可为空");
            edt_mobile.setFocusable(true);
            edt_mobile.requestFocus();
            return true;
        }
        // Status N needs a typed code. Status F sends an empty code because its code row is
        // hidden. Any other status passes whatever is in edt_code.
        if ("N".equals(mRealNameApplyStatus)) {
            if (TextUtils.isEmpty(mobileCode)) {
                ToastUtils.showShort("验证码不可为空");
                edt_code.setFocusable(true);
                edt_code.requestFocus();
                return true;
            }
        } else if ("F".equals(mRealNameApplyStatus)) {
            mobileCode = "";
        }

        if (TextUtils.isEmpty(idcardPic)) {
            ToastUtils.showShort("身份证照片不可为空");
            return true;
        }
        if (!isXuanzhong) {
            ToastUtils.showShort(this, "必须同意《社区公约》");
            return true;
        }

        // The reply arrives as a CommonResponse event and is handled by handleSubmitData.
        ApiClient.getInstance(this)
                .submitIdentityAuth(this, RenzhengIdentityActivity.class,
                        realName, cardNumber, idcardPic, mobile, mobileCode, gender,areaCode);

        return false;
    }


    /**
     * 身份证校验
     *
     * @param number 先判断全字符串只为数字和18位这两个条件是否满足，再判断最后一位是否为字符 "X"
     */
    private boolean checkIdentityCard(String number) {
        // Accepts 18 digits, or 17 digits followed by an uppercase X. For example,
        // 123456789012345678 and 12345678901234567X pass, while 12345678901234567x and any
        // 17-digit string fail. An empty string matches the digit pattern but fails the length
        // test.
        Pattern pattern = Pattern.compile("[0-9]*");

        if (pattern.matcher(number).matches()) {
            return number.length() == 18;
        } else {
            // A single non-digit character, such as a lone X, is rejected here before the suffix
            // test.
            if (number.length() > 1) {
                if (number.endsWith("X")) {
                    if (pattern.matcher(number.substring(0, number.length() - 1)).matches()) {
                        return number.length() == 18;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request code 22 is handled as the area-number result. A non-empty areaNumber extra
            // updates both the label, with a plus sign, and areaCode; an empty extra or a
            // cancelled result changes nothing.
            case 22:
                if (resultCode == Activity.RESULT_OK) {
                    if (!TextUtils.isEmpty(data.getStringExtra("areaNumber"))) {
                        tvAreaNumber.setText("+" + data.getStringExtra("areaNumber"));
                        areaCode = data.getStringExtra("areaNumber");
                        LogUtils.Logger.log(data.getStringExtra("areaNumber") + ">>>>>>>>>>>>>>>>");
                    }
                }
                break;
            default:
                // Every other request code goes to the picker, but only after an empty photo slot
                // was tapped. This activity is also the picker's TokenCallback, whose
                // prepareQiniutoken starts the upload.
                if (clickFlag == CLICK_IDENTITY_CARD) {
                    CompressingPortraitPicker.getInstance().onActivityResult(requestCode, resultCode, data, this, ivIdentityCard, this);
                }
                break;
        }
    }

    /**
     * 当前上传图片清晰等级  的 提示说明 的点击事件
     */
    private SpannableString getClickableSpan() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView image = new ImageView(RenzhengIdentityActivity.this);
                image.setImageResource(R.drawable.img_zhuboshili);
                // 弹出示例图片
                new AlertDialog.Builder(RenzhengIdentityActivity.this).setView(image).show();
            }
        };
        String text = "照片必须为含本人持有相关证件的正面清晰画面，保证证件文字清晰，本人影像清晰（查看示例）。";
        SpannableString spanStr = new SpannableString(text);

        // Offsets 38 to 42 cover the four characters inside the final brackets of the text, so the
        // text and these offsets must change together. Both spans use the same range, so the
        // tappable part is also the coloured part.
        spanStr.setSpan(new Clickable(listener), 38, 42, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(0XFFFF0000), 38, 42, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpan.
        txtPrompt.setMovementMethod(LinkMovementMethod.getInstance());
        return spanStr;
    }


    /**
     * 可点击字符串，实现字符串点击事件
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        /**
         * Wraps a plain click listener so it can be attached to text. ClickableSpan's
         * onClick(View) also satisfies View.OnClickListener, so one method serves both.
         */
        private final View.OnClickListener mListener;  // 点击字符串时由该监听者处理

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) { // 覆盖父类方法，该方法提供设置字符串样式的接口
            super.updateDrawState(ds);
            ds.setColor(ds.linkColor);// 使用默认链接颜色
            ds.setUnderlineText(false);// 设置字符串无下划线
        }
    }


    /**
     * 图片查看器(查看大图)
     *
     * @param context 当前上下文
     */
    @SuppressWarnings("static-access")
    protected static void imageBrower(Context context, String photoPosition, ArrayList<String> photoNames, ArrayList<String> modifyTime) {
        // Opens the pager viewer on a one-item list holding only photoPosition, starting at index
        // 0. Names and times are passed as given; this screen passes null for both.
        ArrayList<String> encodePhotoNames = new ArrayList<>();
        //添加要查看的图片地址
        encodePhotoNames.add(photoPosition);


        Intent intent = new Intent(context, ImagePagerActivity.class);

        intent.putExtra("image_urls", encodePhotoNames); //图片地址 String ArrayList
        intent.putExtra("image_names", photoNames); //图片名称
        intent.putExtra("image_times", modifyTime); //图片修改时间
        intent.putExtra("image_index", 0);//图片下标
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on both press and release, so super never sees it. The draft is saved
        // and the screen finished only on the press, which happens once per back.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                UserHelper.SaveApplyInfoNew(edtRealName.getText().toString().trim(), edtCardNumber.getText().toString().trim(), "", edt_mobile.getText().toString().trim(), idcardPic);
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 处理网络请求返回的事件
     */
    @Override
    public void onEventMainThread(NetEvent event) {
        // Events with no response type are dropped. Otherwise the response class picks the
        // handler: upload token, submit result, code request or rejection reasons.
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


    private void handleApplyAnchorReason(NetEvent event) {
        new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> originClass) {
                ApplyAnchorReasonRes res = (ApplyAnchorReasonRes) obj;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    // Only the first item of the data list is applied to the form.
                    ApplyAnchorReason applyAnchorReason = res.getData().get(0);
                    setData(applyAnchorReason);
                }
            }
        }.dataSeparate(RenzhengIdentityActivity.this, event);
    }


    /**
     * 初始化验证码倒计时按钮
     **/
    private void setTimerButton() {
        // The timer drives txt_get_code, using the given background while disabled. It is started
        // only by handleData after a successful code request.
        countDownBtnHelper = new ButtonCountdownTimer();
        countDownBtnHelper.bind(this, txt_get_code);
        countDownBtnHelper.setDisabledBackground(getResources().getDrawable(R.drawable.yanzhengkongbai));

    }

    /**
     * 请求验证码
     */
    private void prepareAuthCode() {
        // Sends the trimmed mobile, the user id and the current areaCode; the reply comes back as
        // a DefaultRes event for handleData.
        if (edt_mobile.getText().toString().trim().isEmpty()) {
            ToastUtils.showLong("手机号码不可为空");
        } else {
            ApiClient.getInstance(this)
                    .requestValidationAuthCode(this, RenzhengIdentityActivity.class
                            , edt_mobile.getText().toString().trim(), UserHelper.getUserId(),areaCode);
        }
    }


    private void handleData(NetEvent event) {
        new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> originClass) {
                DefaultRes res = (DefaultRes) obj;
                // Success starts the countdown on the code button. Otherwise the server's message
                // is shown and the countdown does not start.
                if (res.getCode() == NetResponseType.SUCCESS) {
                    countDownBtnHelper.start();
                    ToastUtils.show(RenzhengIdentityActivity.this.getBaseContext(), "正在努力为你发送验证码~v~", Toast.LENGTH_LONG);
                } else {
                    ToastUtils.show(RenzhengIdentityActivity.this.getBaseContext(), res.getMessage(), Toast.LENGTH_LONG);
                }
            }
        }.dataSeparate(RenzhengIdentityActivity.this, event);
    }


    /**
     * 七牛上传token回调
     */
    private void handleQiniuData(NetEvent event) {
        // The dialog is dismissed first so that a failed token request leaves no spinner; on
        // success it is shown again for the upload, and upLoadQiNiu dismisses it when done.
        // Dismiss errors are only logged.
        if (null != loadingDialog) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                LogUtils.Logger.log(e);
            }
        }
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> originClass) {
                QiNiuTokenRes res = (QiNiuTokenRes) response;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    QiNiu qiNiu = res.getData().get(0);
                    // Key and token must be stored before upLoadQiNiu, which reads them together
                    // with mImageFile.
                    qiniuKey = qiNiu.getKey();
                    qiniuToken = qiNiu.getToken();
                    if (null != loadingDialog) loadingDialog.show();
                    upLoadQiNiu();
                } else {
                    ToastUtils.showLong(RenzhengIdentityActivity.this.getBaseContext(), "上传失败");
                }
            }
        }.dataSeparate(RenzhengIdentityActivity.this, event);
    }

    /**
     * 提交认证结果处理
     */
    private void handleSubmitData(NetEvent event) {
        new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> originClass) {
                CommonResponse res = (CommonResponse) obj;
                // The server message is shown either way. Only success marks the mine page for
                // refresh and closes this screen.
                ToastUtils.showLong(res.getMessage());
                if (res.getCode() == NetResponseType.SUCCESS) {
                    isNeedRefreshMinePage = true;
                    RenzhengIdentityActivity.this.finish();
                }
            }
        }.dataSeparate(RenzhengIdentityActivity.this, event);
    }


    /**
     * 上传图片到七牛
     */
    private void upLoadQiNiu() {
        // On success, the photo address becomes the image host prefix plus the key, which lets
        // submitNet accept the photo and shows the delete button. On failure, idcardPic keeps its
        // previous value; either way the loading dialog is dismissed.
        QiniuUploader.getInstance().upload(mImageFile, qiniuKey, qiniuToken, new QiniuUploader.UploadOverListener() {
            @Override
            public void uploadOver(boolean isSuccess) {
                if (isSuccess) {
                    if (clickFlag == CLICK_IDENTITY_CARD) {
                        qiniuKey_identity = qiniuKey;
                        idcardPic = "http://static.app.example/" + qiniuKey_identity;

                        img_delete_identity_card.setVisibility(View.VISIBLE);
                    }
                    ToastUtils.showLong(RenzhengIdentityActivity.this.getBaseContext(), "上传成功");
                } else {
                    ToastUtils.showLong(RenzhengIdentityActivity.this.getBaseContext(), "上传失败");
                }
                if (null != loadingDialog) {
                    try {
                        loadingDialog.dismiss();
                    } catch (Exception e) {
                        LogUtils.Logger.log(e);
                    }
                }
            }
        });
    }

    /**
     * 显示加载框, 然后获取七牛的token
     */
    @Override
    public void prepareQiniutoken(final File destImageFile) {
        // One LoadingDialog is created on the first pick and reused for later ones. The token
        // reply is handled by handleQiniuData, which starts upLoadQiNiu with the file stored
        // below.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this).showLoading(this);
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();
        // 首先获取到七牛云存储图像上传token
        ApiClient.getInstance(this).getQiNiuToken(RenzhengIdentityActivity.class);
        mImageFile = destImageFile;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The page name here must match the one in onPause so the analytics start and end calls
        // pair up.
        MobclickAgent.onPageStart("RenzhengIdentityActivity");  //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RenzhengIdentityActivity"); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the code countdown bound in setTimerButton when the screen is destroyed.
        countDownBtnHelper.onFinish();
    }
}
