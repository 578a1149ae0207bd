/*
 * Edits the profile held in Applications. onCreate fills the form from getUser_2. Picking an
 * avatar uploads it at once and keeps the returned path in avatar, and picking a school keeps its
 * id in university_id. Save sends the current values together with the stored location_status.
 * Only an answer with code 0 copies them into the cached user through setUser, one field per call,
 * before the screen closes with RESULT_OK; until then the edits live only in this screen's fields.
 */
package com.pelletia.maomeng;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pelletia.maomeng.bean.User;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;
import com.pelletia.upload.TestPicActivity;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

import java.io.File;

/**
 * 个人资料 (the "我" tab's profile entry): avatar, nickname, gender, signature and school of the logged-in user.
 * A new avatar is uploaded when picked (Port.imgUrl); the school comes from MySelectSchoolActivity; "保存" posts
 * everything to Port.userInfo and, on success, keeps the new values in Applications' user and closes.
 */
public class MyInfoActivityNew extends BaseActivity {
    /**
     * Request codes that tell onActivityResult which picker answered.
     */
    private static final int CHOOSE_PICTURE = 1;
    private static final int CHOOSE_SCHOOL = 2;
    private ImageView img_avatar;
    private EditText et_nickname, et_sign;
    private RadioButton rb_male, rb_female;
    private TextView tv_school;
    /**
     * After onCreate avatar is never null, because text() turns null into an empty string.
     */
    private String avatar, university_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_my_info_new);
        setHeaderShow();
        setLeftImgResource(R.drawable.icon_back);
        setTitle(getString(R.string.old_my_info));
        setRightTxtResource(getString(R.string.old_save));
        img_avatar = (ImageView) findViewById(R.id.img_avatar);
        et_nickname = (EditText) findViewById(R.id.et_nickname);
        et_sign = (EditText) findViewById(R.id.et_sign);
        rb_male = (RadioButton) findViewById(R.id.rb_male);
        rb_female = (RadioButton) findViewById(R.id.rb_female);
        tv_school = (TextView) findViewById(R.id.tv_school);
        // The activity is the click listener for both views, and onClick tells them apart by id.
        img_avatar.setOnClickListener(this);
        tv_school.setOnClickListener(this);
        User u = Applications.getInstance().getUser_2();
        ((TextView) findViewById(R.id.tv_username)).setText(text(u.getUsername()));
        et_nickname.setText(text(u.getNickname()));
        et_sign.setText(text(u.getSign()));
        // the cached user holds the "gender" field as its genderName
        String gender = u.getGender() != null ? u.getGender() : u.getGenderName();
        rb_male.setChecked("male".equals(gender));
        rb_female.setChecked("female".equals(gender));
        tv_school.setText(text(u.getUniversity_name()));
        university_id = u.getUniversity();
        avatar = text(u.getAvatar());
        showAvatar();
    }

    private static String text(String s) {
        // A field stored as the literal string "null" is treated like a missing one, so the form
        // never shows the word null.
        return s == null || "null".equals(s) ? "" : s;
    }

    private void showAvatar() {
        if (avatar.length() > 0) {
            // A value containing "http" is shown as it is; a bare server path such as "a.jpg" gets
            // the Port.getImg prefix.
            finalBitmap.display(img_avatar, avatar.contains("http") ? avatar : Port.getImg + avatar);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_avatar) {
            startActivityForResult(new Intent(this, TestPicActivity.class), CHOOSE_PICTURE);
        } else if (v.getId() == R.id.tv_school) {
            startActivityForResult(new Intent(this, MySelectSchoolActivity.class), CHOOSE_SCHOOL);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result without data, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == CHOOSE_SCHOOL) {
            university_id = data.getStringExtra("university_id");
            tv_school.setText(data.getStringExtra("university_name"));
        } else if (requestCode == CHOOSE_PICTURE && data.getStringExtra("path") != null) {
            // A picked image is uploaded right away, but the new avatar only reaches the stored
            // profile when Save succeeds.
            upload(data.getStringExtra("path"));
        }
    }

    private void upload(String path) {
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        params.put("filename", "file0");
        try {
            params.put("file0", new File(path));
        } catch (Exception e) {
            Toast.makeText(this, R.string.old_upload_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        finalHttp.post(Port.imgUrl, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                dismissLoading();
                Toast.makeText(MyInfoActivityNew.this, R.string.old_upload_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object t) {
                dismissLoading();
                try {
                    // The server's value replaces avatar and is what Save will send; if the answer
                    // has no value, the old avatar stays.
                    avatar = new JSONObject(t.toString()).getString("value");
                    showAvatar();
                } catch (Exception e) {
                    Toast.makeText(MyInfoActivityNew.this, R.string.old_upload_failed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onRightTextViewClick(View view) {
        final String nickname = et_nickname.getText().toString().trim();
        final String sign = et_sign.getText().toString().trim();
        // With neither button checked, gender is sent as an empty string.
        final String gender = rb_male.isChecked() ? "male" : rb_female.isChecked() ? "female" : "";
        if (nickname.length() == 0) {
            Toast.makeText(this, R.string.old_nickname_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        params.put("nickname", nickname);
        params.put("avatar", avatar);
        params.put("gender", gender);
        params.put("sign", sign);
        // location_status cannot be edited here, so the stored value is sent back unchanged.
        params.put("location_status", Applications.getInstance().getUser_2().getLocation_status());
        // A missing, empty or "null" school id is left out of the request.
        if (university_id != null && university_id.length() > 0 && !"null".equals(university_id)) {
            params.put("university_id", university_id);
        }
        showLoading();
        finalHttp.post(Port.userInfo, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                dismissLoading();
                Toast.makeText(MyInfoActivityNew.this, R.string.old_net_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object t) {
                dismissLoading();
                try {
                    JSONObject json = new JSONObject(t.toString());
                    // The server's msg is shown whatever the code is.
                    Toast.makeText(MyInfoActivityNew.this, json.optString("msg"), Toast.LENGTH_SHORT).show();
                    // On a nonzero code the screen stays open and the cached user is left
                    // untouched.
                    if (json.getInt("code") != 0) {
                        return;
                    }
                    Applications app = Applications.getInstance();
                    // Each setUser call rebuilds the user from JSON and rewrites the cache, so
                    // saving makes four to six cache writes.
                    app.setUser("nickname", nickname);
                    app.setUser("avatar", avatar);
                    app.setUser("gender", gender);
                    app.setUser("sign", sign);
                    // The school fields are stored only when an id is known.
                    if (university_id != null) {
                        app.setUser("university", university_id);
                        app.setUser("university_name", tv_school.getText().toString());
                    }
                    setResult(RESULT_OK);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
