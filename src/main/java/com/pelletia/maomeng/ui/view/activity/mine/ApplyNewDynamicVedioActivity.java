/*
 * Lets the user add a caption to an already uploaded video and publish it as a "video" post. The
 * video URL comes in through the "url" extra, and a still from it is shown as the cover. Send is
 * enabled only while the caption has text. Tapping send calls releaseDynamic, and the reply
 * returns through onEventMainThread to handleUploadData, which closes the screen on success.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.fragment.DynamicFragment;
import com.pelletia.maomeng.ui.weidgt.photopicker.PhotoPickerActivity;

public class ApplyNewDynamicVedioActivity extends BaseActivity {
    public static int FROM = 0x00;
    @Bind(R.id.edit_info)
    EditText edit_info;
    @Bind(R.id.txt_tip)
    TextView txt_tip;
    @Bind(R.id.txt_send)
    TextView txt_send;
    @Bind(R.id.img_fengmian)
    ImageView img_fengmian;
    @Bind(R.id.img_start)
    ImageView img_start;
    @Bind(R.id.rel_layout)
    RelativeLayout rel_layout;
    /**
     * Caption captured from edit_info when send is tapped.
     */
    private String content="";
    private String videoUrl,type;

    /**
     * Starts the screen with the uploaded video's URL under the "url" key that initView reads.
     */
    public static void gotoApplyNewDynamicVedioActivity(Context context,String videoUrl) {
        Intent intent = new Intent(context,ApplyNewDynamicVedioActivity.class);
        intent.putExtra("url",videoUrl);
        context.startActivity(intent);
    }

    /**
     * On success marks DynamicFragment.isApply and closes the screen; the server message is
     * toasted either way.
     */
    private void handleUploadData(NetEvent event) {
        new ResponseDispatcher(){
            @Override
            public void onResSuccess(Object response, Class<? extends NetResponseType> responseType) {
                CommonResponse cResponse = (CommonResponse) response;
                if (cResponse.getCode() == NetResponseType.SUCCESS) {
                    DynamicFragment.isApply=true;
                    finish();
                }
                ToastUtils.showLong(cResponse.getMessage());
            }
        }.dataSeparate(this,event);
    }
    /**
     * 初始化View
     */
    public void initView() {
        videoUrl=getIntent().getStringExtra("url");
        LogUtils.log("url========>", videoUrl);
        // The cover is loaded from the video URL with a vframe/jpg query appended, so img_fengmian
        // receives an image rather than the video.
        Glide.with(this)
                .load(videoUrl +"?vframe/jpg/offset/0/w/405/h/720")
                .centerCrop()
                .fitCenter()
                .dontAnimate()
                .into(img_fengmian);
        // Send starts disabled; unlike the photo screen, a video post here needs caption text.
        txt_send.setTextColor(getResources().getColor(R.color.gray));
        txt_send.setClickable(false);
        edit_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any length above zero enables send, e.g. one character turns it white and
                // clickable. The counter shows length/140.
                int len = editable.length();
                if (len > 0) {
                    txt_send.setTextColor(getResources().getColor(R.color.white));
                    txt_send.setClickable(true);
                } else {
                    txt_send.setTextColor(getResources().getColor(R.color.gray));
                    txt_send.setClickable(false);
                }
                txt_tip.setText(len+"/140");
            }
        });
    }
    @OnClick({R.id.img_back, R.id.txt_send})
    public void onClick(View v) {
        // img_back confirms before leaving; txt_send publishes directly, with no loading dialog on
        // this screen.
        switch (v.getId()) {
            case R.id.img_back:
                new MaterialDialog.Builder(ApplyNewDynamicVedioActivity.this)
                        .content("确认退出吗？")
                        .cancelable(true)
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .build()
                        .show();

                break;
            case R.id.txt_send:
                // The video URL goes in the argument the photo screen leaves empty, and the image
                // list is empty.
                content=edit_info.getText().toString();
                type="video";
                ApiClient.getInstance(ApplyNewDynamicVedioActivity.this).releaseDynamic(ApplyNewDynamicVedioActivity.this,ApplyNewDynamicVedioActivity.class,type, videoUrl, content,"");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_new_dynamic_vedio);
        ButterKnife.bind(this);
        rel_layout.getBackground().setAlpha(0XFF);
        // Finishes the photo picker if its static instance is still set, so it is not left behind
        // this screen.
        if(PhotoPickerActivity.instance!=null){
            PhotoPickerActivity.instance.finish();
        }
        initView();
    }

/**
 * Every event reaches the base handling first. Only publish replies addressed to this screen are
 * then handled here.
 */
@Override
public void onEventMainThread(NetEvent event) {
    super.onEventMainThread(event);
    if (event.getUIClass() == ApplyNewDynamicVedioActivity.class) {
        if(event.getBeanClass() == CommonResponse.class){
            handleUploadData(event);
        }
    }
}
    /**
     * Back shows the exit confirmation and consumes the key; other keys use the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                new MaterialDialog.Builder(ApplyNewDynamicVedioActivity.this)
                        .content("确认退出吗？")
                        .cancelable(true)
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .build()
                        .show();
                result = true;
                break;
            default:
                result = super.onKeyUp(keyCode, event);
        }
        return result;
    }
}
