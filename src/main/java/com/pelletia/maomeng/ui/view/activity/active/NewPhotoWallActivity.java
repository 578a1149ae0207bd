/*
 * Collects a photo-wall activity's title, photos, identity and end time, then publishes through a
 * chain of network round trips. publish validates the form and asks for an upload token. Each
 * token reply uploads the photo at uploadIndex, and each successful upload appends its URL and
 * asks for the next token. After the last photo, sendActivePhotos submits everything. Replies
 * arrive through onEventMainThread, filtered by this class, and the uploading flag keeps a second
 * publish from starting a parallel chain.
 */
package com.pelletia.maomeng.ui.view.activity.active;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.Attend;
import com.pelletia.maomeng.domain.bean.QiNiu;
import com.pelletia.maomeng.domain.response.QiNiuTokenRes;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.SelectIdentityActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.weidgt.photopicker.PhotoPickerActivity;
import com.pelletia.maomeng.ui.weidgt.timepicker.DatePicker;
import com.pelletia.maomeng.ui.weidgt.timepicker.TimePicker;
import com.pelletia.maomeng.utils.QiniuUploader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 发起写真墙活动：标题、图片（最多 9 张，第一张作封面）、身份（社团）、截止时间。
 * 图片逐张传七牛，传完后提交 sendphotos
 */
public class NewPhotoWallActivity extends BaseActivity {
    private static final int REQUEST_PICK = 1;
    /**
     * Identity results are recognised by this code in onActivityResult; the request itself is
     * started by SelectIdentityActivity.gotoSelectIdentityActivity.
     */
    private static final int REQUEST_IDENTITY = 999;
    private static final int MAX_PHOTOS = 9;

    /** 发布成功后置 true，活动列表刷新后 hasRefreshed() 清掉 */
    private static boolean isNeedToRefresh;
    private static List<Attend> mAttendList;

    /**
     * For display only; the value sent is the raw endtime in milliseconds.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private final ArrayList<String> photos = new ArrayList<>();
    /**
     * Uploaded image URLs joined by commas in upload order, so the first URL belongs to the first
     * photo.
     */
    private final StringBuilder picUrls = new StringBuilder();
    /**
     * Index into photos of the image being uploaded, which is also the count of images already
     * finished.
     */
    private int uploadIndex;
    /**
     * True while a token request or upload is in flight; publish does nothing while it is set.
     */
    private boolean uploading;
    /**
     * Key of the current upload, read back in uploadOver to build its URL.
     */
    private String qiniuKey;
    private String orgId;
    private long endtime;
    private EditText edtTitle;
    private TextView txtPhotos;
    private TextView txtIdentity;
    private TextView txtTime;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public NewPhotoWallActivity() {
        pageName = "发写真墙";
    }

    public static void gotoNewPhotoWallActivity(Context context, List<Attend> attendList) {
        mAttendList = attendList;
        context.startActivity(new Intent(context, NewPhotoWallActivity.class));
    }

    public static boolean isNeedToRefresh() {
        return isNeedToRefresh;
    }

    public static void hasRefreshed() {
        isNeedToRefresh = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_photo_wall);
        edtTitle = (EditText) findViewById(R.id.edt_new_photo_wall_title);
        txtPhotos = (TextView) findViewById(R.id.txt_new_photo_wall_photos);
        txtIdentity = (TextView) findViewById(R.id.txt_new_photo_wall_identity);
        txtTime = (TextView) findViewById(R.id.txt_new_photo_wall_time);

        // Starts with the identity UserHelper holds; the name is shown only if it is non-empty,
        // otherwise the layout's own text stays.
        orgId = UserHelper.getIndentityOrgId();
        if (!TextUtils.isEmpty(UserHelper.getIndentityOrgName())) {
            txtIdentity.setText(UserHelper.getIndentityOrgName());
        }
        Calendar calendar = Calendar.getInstance();
        // The default end time is this hour plus one day. Only the minute is cleared, e.g.
        // 14:37:12 becomes 14:00:12 tomorrow, shown as 14:00.
        calendar.set(Calendar.MINUTE, 0);
        endtime = calendar.getTimeInMillis() + 24 * 60 * 60 * 1000L;
        txtTime.setText(sdf.format(new Date(endtime)));
        showPhotoCount();

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.img_back:
                        finish();
                        break;
                    case R.id.rlayout_new_photo_wall_photos:
                        pickPhotos();
                        break;
                    case R.id.rlayout_new_photo_wall_identity:
                        SelectIdentityActivity.gotoSelectIdentityActivity(NewPhotoWallActivity.this);
                        break;
                    case R.id.rlayout_new_photo_wall_time:
                        showDatePicker();
                        break;
                    case R.id.txt_new_photo_wall_publish:
                        publish();
                        break;
                }
            }
        };
        // One listener serves all five views, told apart by id.
        for (int id : new int[]{R.id.img_back, R.id.rlayout_new_photo_wall_photos, R.id.rlayout_new_photo_wall_identity,
                R.id.rlayout_new_photo_wall_time, R.id.txt_new_photo_wall_publish}) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    private void showPhotoCount() {
        txtPhotos.setText(photos.isEmpty() ? "添加图片" : "已选" + photos.size() + "张");
    }

    private void pickPhotos() {
        if (photos.size() >= MAX_PHOTOS) {
            ToastUtils.showShort("最多" + MAX_PHOTOS + "张");
            return;
        }
        Intent intent = new Intent(this, PhotoPickerActivity.class);
        intent.putExtra("is_show_camera", true);
        intent.putExtra("select_mode", 1);
        // The picker may add only the remaining slots, e.g. 4 photos already chosen leave 5.
        intent.putExtra("max_num", MAX_PHOTOS - photos.size());
        intent.putExtra("from", 1);
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results change nothing for either request.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PICK) {
            ArrayList<String> list = data.getStringArrayListExtra("picker_result");
            if (list != null) {
                // New picks are appended after the existing ones, keeping the earlier order.
                photos.addAll(list);
            }
            showPhotoCount();
        } else if (requestCode == REQUEST_IDENTITY) {
            orgId = data.getStringExtra("orgId");
            txtIdentity.setText(data.getStringExtra("orgName"));
        }
    }

    private void showDatePicker() {
        // autoDismiss(false) keeps the dialog open after a rejected time so the user can choose
        // again; it closes only through dismiss on success.
        MaterialDialog dialog = new MaterialDialog.Builder(this).title("选择时间")
                .customView(R.layout.dialog_time_select_horizontal, true).positiveText("选择时间").autoDismiss(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Calendar chosen = Calendar.getInstance();
                        // Minutes are fixed at 0, so only whole hours can be chosen.
                        chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDay(),
                                timePicker.getHourOfDay(), 0);
                        // The choice must be more than one hour ahead: at 10:20, 11:00 (40 minutes
                        // ahead) is refused and 12:00 (100 minutes ahead) is accepted.
                        if (chosen.getTimeInMillis() - System.currentTimeMillis() > 60 * 60 * 1000L) {
                            endtime = chosen.getTimeInMillis();
                            txtTime.setText(sdf.format(new Date(endtime)));
                            dialog.dismiss();
                        } else {
                            ToastUtils.showLong("截止时间请安排在一小时之后");
                        }
                    }
                }).build();
        // The pickers are looked up after build and before show; the positive callback reads them
        // when it is clicked.
        datePicker = (DatePicker) dialog.getCustomView().findViewById(R.id.datePicker);
        timePicker = (TimePicker) dialog.getCustomView().findViewById(R.id.timePicker);
        dialog.show();
    }

    private void publish() {
        // Checks run in order, and only the first failing one is reported.
        if (TextUtils.isEmpty(edtTitle.getText().toString().trim())) {
            ToastUtils.showShort("请输入活动标题");
        } else if (photos.isEmpty()) {
            ToastUtils.showShort("请添加图片");
        } else if (TextUtils.isEmpty(orgId)) {
            ToastUtils.showLong("请选择当前身份");
        } else if (!uploading) {
            // Each new attempt restarts from the first photo with an empty URL list, so photos
            // uploaded by a failed attempt are uploaded again.
            uploading = true;
            uploadIndex = 0;
            picUrls.setLength(0);
            ApiClient.getInstance(this).getQiNiuToken(NewPhotoWallActivity.class);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Responses that come while paused are not delivered, so publish may start again.
        uploading = false;
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Only replies requested for this class that carry a response type are handled.
        if (event.getUIClass() != NewPhotoWallActivity.class || event.getResponseType() == null) {
            return;
        }
        // Cleared on every reply. handleToken sets it again only when it starts an upload, so an
        // error reply lets publish be tried again.
        uploading = false;
        if (event.getBeanClass() == QiNiuTokenRes.class) {
            handleToken(event);
        } else if (event.getBeanClass() == CommonResponse.class) {
            handleSent(event);
        }
    }

    /**
     * 每张图取一次 token，传完这张再取下一张；全部传完后提交活动
     */
    private void handleToken(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> respTypeCls) {
                QiNiuTokenRes res = (QiNiuTokenRes) obj;
                // A failed or empty token reply stops the chain silently, with uploading left
                // false.
                if (res.getCode() != NetResponseType.SUCCESS || res.getData() == null || res.getData().isEmpty()) {
                    return;
                }
                QiNiu qiniu = res.getData().get(0);
                qiniuKey = qiniu.getKey();
                uploading = true;
                QiniuUploader.getInstance().upload(new File(photos.get(uploadIndex)), qiniuKey, qiniu.getToken(),
                        new QiniuUploader.UploadOverListener() {
                            @Override
                            public void uploadOver(boolean ok) {
                                // A failed upload ends the chain; a new publish starts over from
                                // the first photo.
                                if (!ok) {
                                    uploading = false;
                                    ToastUtils.showLong("上传失败");
                                    return;
                                }
                                // Example with three photos: the URLs become "u1", then "u1,u2",
                                // then "u1,u2,u3", after which uploadIndex is 3 and the activity
                                // is submitted.
                                if (picUrls.length() > 0) {
                                    picUrls.append(',');
                                }
                                picUrls.append(UserHelper.handleImageUrl(qiniuKey));
                                uploadIndex++;
                                if (uploadIndex < photos.size()) {
                                    ApiClient.getInstance(NewPhotoWallActivity.this).getQiNiuToken(NewPhotoWallActivity.class);
                                } else {
                                    // Submitted with the title, the joined URLs, the identity, the
                                    // end time in milliseconds and the first photo's aspect ratio.
                                    ApiClient.getInstance(NewPhotoWallActivity.this).sendActivePhotos(NewPhotoWallActivity.this,
                                            NewPhotoWallActivity.class, edtTitle.getText().toString().trim(), picUrls.toString(),
                                            orgId, String.valueOf(endtime), coverRatio(photos.get(0)));
                                }
                            }
                        });
            }
        }.dataSeparate(this, event);
    }

    /**
     * 封面（第一张）宽高比，写真墙按它定封面高度
     */
    private static String coverRatio(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so the image's size is read without loading its pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A file that cannot be read gives "1"; otherwise the result is width over height, e.g.
        // 1080 x 1920 gives "0.5625".
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return "1";
        }
        return String.valueOf((float) options.outWidth / options.outHeight);
    }

    private void handleSent(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> respTypeCls) {
                CommonResponse res = (CommonResponse) obj;
                // The server message is shown whether or not publishing succeeded.
                ToastUtils.showLong(res.getMessage());
                if (res.getCode() == NetResponseType.SUCCESS) {
                    // On success the chosen identity is saved, the list is flagged for refresh and
                    // the page closes; on failure the form stays open for another attempt.
                    UserHelper.SaveIndentityOrgInfo(orgId, txtIdentity.getText().toString());
                    isNeedToRefresh = true;
                    finish();
                }
            }
        }.dataSeparate(this, event);
    }
}
