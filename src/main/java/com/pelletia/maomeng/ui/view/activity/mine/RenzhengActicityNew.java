/*
 * Shows the status of the user's real-name and student verification and opens the matching
 * application screen when a row is tapped. onResume requests member info tagged with this class.
 * The result arrives in onEventMainThread, which passes matching events to handleMimeInfo. On a
 * success code, handleMimeInfo stores the first MemberInfo, and setData then updates each row's
 * text, colour, arrow and enabled state and caches sex and school in UserHelper. Clicks on the
 * rows pass the stored statuses on, so they do nothing until a successful response has been
 * stored.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.MemberInfo;
import com.pelletia.maomeng.domain.response.MemberInfoRes;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

public class RenzhengActicityNew extends BaseActivity {


    @Bind(R.id.rel_renzheng_identity)
    RelativeLayout rel_renzheng_identity;//实名认证
    @Bind(R.id.rel_renzheng_student)
    RelativeLayout rel_renzheng_student;//学生认证

    @Bind(R.id.txt_state_identity)
    TextView txt_state_identity;//状态

    @Bind(R.id.txt_state_student)
    TextView txt_state_student;//状态

    @Bind(R.id.icon_zhankai_identity)
    ImageView icon_zhankai_identity;


    @Bind(R.id.icon_zhankai_student)
    ImageView icon_zhankai_student;

    @Bind(R.id.fanhui)
    ImageView fanhui;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Starts non-null and is replaced by each response object cast in handleMimeInfo, whether or
     * not its code is a success.
     */
    private MemberInfoRes memberInfoRes=new MemberInfoRes();
    /**
     * This field is static, so every instance shares it and it keeps the last successful response.
     * It is null until the first success, which is why the click handlers check it.
     */
    private  static MemberInfo memberInfo;

    /**
     * No extras are passed, because the screen fetches its own data in onResume.
     */
    public static void gotoRenzhengActicityNew(Context context){
        Intent intent=new Intent(context,RenzhengActicityNew.class);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renzheng_new);
        ButterKnife.bind(this);
        // 255 is the top of the Drawable alpha range, so the toolbar background is fully opaque.
        toolbar.getBackground().setAlpha(255);
    }

    /**
     * Maps status codes to the identity row. F and N give red text and an enabled row. U or A give
     * grey "in review" text, hide the arrow and disable the row. S gives green "verified" text,
     * hides the arrow and disables the row. Any other code leaves the row as it was. No branch
     * shows an arrow again once it has been hidden.
     */
    private void setData(){
        if(memberInfoRes!=null){
            if("F".equals(memberInfo.getRealNameApplyStatus())){
                txt_state_identity.setText("申请驳回");
                txt_state_identity.setTextColor(getResources().getColor(R.color.theme_red));
                rel_renzheng_identity.setEnabled(true);
            }else if("N".equals(memberInfo.getRealNameApplyStatus())){
                txt_state_identity.setText("立即申请");
                txt_state_identity.setTextColor(getResources().getColor(R.color.theme_red));
                rel_renzheng_identity.setEnabled(true);
            }else if("U".equals(memberInfo.getRealNameApplyStatus())||"A".equals(memberInfo.getRealNameApplyStatus())){
                txt_state_identity.setText("审核中");
                icon_zhankai_identity.setVisibility(View.GONE);
                txt_state_identity.setTextColor(getResources().getColor(R.color.txt_gray));
                rel_renzheng_identity.setEnabled(false);

            }else if("S".equals(memberInfo.getRealNameApplyStatus())){
                icon_zhankai_identity.setVisibility(View.GONE);
                txt_state_identity.setText("已认证");
                txt_state_identity.setTextColor(getResources().getColor(R.color.theme_green));
                rel_renzheng_identity.setEnabled(false);
            }

            // The student row depends on the identity status first. For example, a real-name
            // status of U with an anchor status of N still shows grey "conditions not met" and
            // disables the row. Only when the real-name status is S does the anchor status choose
            // among the same cases as above.
            if(!"S".equals(memberInfo.getRealNameApplyStatus())){
                txt_state_student.setText("条件不符");
                txt_state_student.setTextColor(getResources().getColor(R.color.txt_gray));
                rel_renzheng_student.setEnabled(false);
            }else if("F".equals(memberInfo.getAnchorApplyStatus())){
                txt_state_student.setText("申请驳回");
                txt_state_student.setTextColor(getResources().getColor(R.color.theme_red));
                rel_renzheng_student.setEnabled(true);
            }else if("N".equals(memberInfo.getAnchorApplyStatus())){
                txt_state_student.setText("立即申请");
                txt_state_student.setTextColor(getResources().getColor(R.color.theme_red));
                rel_renzheng_student.setEnabled(true);
            }else if("U".equals(memberInfo.getAnchorApplyStatus())||"A".equals(memberInfo.getAnchorApplyStatus())){
                txt_state_student.setText("审核中");
                icon_zhankai_student.setVisibility(View.GONE);
                txt_state_student.setTextColor(getResources().getColor(R.color.txt_gray));
                rel_renzheng_student.setEnabled(false);

            }else if("S".equals(memberInfo.getAnchorApplyStatus())){
                icon_zhankai_student.setVisibility(View.GONE);
                txt_state_student.setText("已认证");
                txt_state_student.setTextColor(getResources().getColor(R.color.theme_green));
                rel_renzheng_student.setEnabled(false);
            }

            // These values are cached in UserHelper on each successful refresh.
            UserHelper.setSex(memberInfo.getSex());
            UserHelper.setSchool(memberInfo.getUniversityName());
            UserHelper.setSchoolId(memberInfo.getUniversityId());

        }
    }
    @Override
    public void onEventMainThread(NetEvent netEvent) {
        // Events from requests made by other screens, or carrying other bean types, are ignored.
        // The bean-class check is what makes the cast in handleMimeInfo hold.
        if (netEvent.getResponseType() != null && netEvent.getUIClass() == RenzhengActicityNew.class && netEvent.getBeanClass() == MemberInfoRes.class) {
            handleMimeInfo(netEvent);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume, so coming back from an application screen shows the
        // updated statuses.
        ApiClient.getInstance(this).getMemberIndex(this,RenzhengActicityNew.class);
    }

    @OnClick(
            {R.id.rel_renzheng_identity,R.id.rel_renzheng_student,R.id.fanhui
            }
    )
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rel_renzheng_identity:
                if(memberInfo!=null){
                    // Passes the phone-binding flag, the phone number and the current real-name
                    // status to the identity screen.
                    RenzhengIdentityActivity.gotoRenzhengIdentityActivity(this,memberInfo.getIsBandPhone(),memberInfo.getPhone(),memberInfo.getRealNameApplyStatus());
                }

                break;

            case R.id.rel_renzheng_student:
                if(memberInfo!=null){
                    RenzhengStudentActivity.gotoRenzhengStudentActivity(this,memberInfo.getAnchorApplyStatus());
                }
                break;
            case R.id.fanhui:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * onResSuccess takes the response object from dataSeparate and casts it to MemberInfoRes.
     */
    public void handleMimeInfo(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object object, Class<? extends NetResponseType> pType) {
                memberInfoRes= (MemberInfoRes) object;
                if (memberInfoRes.getCode() == NetResponseType.SUCCESS) {
                   // Only the first element of the data list is used, and setData is called only
                   // from here.
                   memberInfo = memberInfoRes.getData().get(0);
                    setData();
                } else {
                    // On a non-success code the server's message is shown, while memberInfo and
                    // the rows keep their previous values.
                    ToastUtils.showLong(memberInfoRes.getMessage());
                }
            }
        }.dataSeparate(this, event);

    }


}
