/*
 * Lets a user fill in and publish a new club activity, then optionally invite friends and clubs to
 * it. Taps from the main form and from the dialogs it opens all go to one onClick switch, which
 * opens pickers, starts sub-screens for results, or validates and submits the form. Results come
 * back through onActivityResult and are stored in fields: place, invitee ids, and a cropped photo
 * that is uploaded at once so its server value lands in img. actAdd posts the collected fields
 * and, on success, calls invite and invite2. A location client and geocoder run from onCreate to
 * pre-fill coordinates and an address from the first location fix.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TimePicker;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pelletia.maomeng.utils.LocationHelper;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.pelletia.maomeng.adapter.NumberPickerAdapter;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomEditText;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.StringUtils;
import com.pelletia.upload.CropImageActivity;
import com.pelletia.upload.TestPicActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One activity object serves as the click listener, the picker value and scroll listener, the
 * picker formatter and the geocoder callback. This is why onClick and onValueChange must tell
 * apart views that belong to different dialogs.
 */
public class ClubDetailMyPublishActivity extends BaseActivity implements
        NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener,
        NumberPicker.Formatter, View.OnClickListener, OnGetGeoCoderResultListener {
    /**
     * org_id is read from the launching intent in onCreate. It is sent both to the invite screen
     * and as the owning organisation of the new activity.
     */
    private String org_id, token, create_url;
    private TimePicker time;
    private DatePicker date;
    private Button bt_club_detail_add_active_publish;
    private EditText title, content;
    private CustomTextView txt_club_detail_check_dynamic, person_num ,times ,time_end;
    private CustomTextView name_food, name_play, name_study, name_other;
    private CustomEditText addressss;
    /**
     * Dialog roles: dialog is the category list, dialog2 the photo source chooser, dialog3 the
     * headcount list, dialog4 the start time and dialog5 the end time. Each one is rebuilt with a
     * new view every time its show method runs.
     */
    private Dialog dialog, dialog2, dialog3, dialog4, dialog5, dialog_photo;
    private LinearLayout linear_club_detail_add_active_invite,
            linear_club_detail_add_active_number,
            linear_club_detail_add_active_starttime,
            linear_club_detail_add_active_endtime,
            linear_club_detail_add_active_sort,
            linear_club_detail_add_active_address;
    private String person = "9";
    /**
     * Starts at 5, the same code the last category row sets. So the form still sends a category if
     * the category dialog is never opened.
     */
    private int category = 5;
    private ImageView img_club_detail_add_photo;

    /**
     * Request code for CropImageActivity. Both the album route (request 1) and the camera route
     * (request 2) end up here.
     */
    public static final int REQ_CODE_PHOTO_CROP = 102;
    /**
     * path is the cropped file returned by the crop screen and uploaded by creates. path1 is the
     * album pick and path2 is the camera file before cropping.
     */
    private String path, path1, path2;
    private Bitmap photo;
    private CustomTextView choose_by_camera, choose_from_album;

    private NumberPicker picker1, picker2, picker3, picker4, picker5,picker21, picker22, picker23, picker24, picker25;
    private ListView listview;
    private ListView itemList;
    private AjaxParams params;
    private CustomTextView sure,sure2,cancle,cancle2,choose_num;
    public String time_choose;
    private List<String> list;
    /**
     * Holds the server's "value" for the uploaded photo. It stays empty until creates succeeds,
     * and the publish check refuses to submit while it is empty.
     */
    private String img = "";
    /**
     * Epoch milliseconds parsed from the two time dialogs. Zero means no time has been chosen yet,
     * and the publish checks test for that.
     */
    private long begin_time, end_time;


    public static String startPlace, endPlace;
    public static double startLat, startLon, endLat, endLon;
    public static LatLng startLatLng, endLatLng;

    //百度地图相关
    public static String addressString;
    /**
     * Receives periodic location updates from mLocClient, which is registered in onCreate. Only
     * the first usable fix is acted on.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    LocationClient mLocClient;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;
    // UI相关
    RadioGroup.OnCheckedChangeListener radioButtonListener;
    Button requestLocButton;
    /**
     * Cleared by the first accepted fix so that later updates, which arrive about once a second,
     * do not repeat the reverse geocode or overwrite the coordinates.
     */
    boolean isFirstLoc = true; // 是否首次定位

    // 地理编码
    GeoCoder mSearch = null; // 搜索模块，也可去掉地图模块独立使用

    public String locationX = "";
    public String locationY = "";

    /**
     * Filled by the first location fix and overwritten by the place picker (request 10). actAdd
     * sends them as location_y and location_x respectively.
     */
    private double Latitude, Longitude;

    /**
     * Comma-free or not, these are passed through exactly as the invite screen returns them. An
     * empty string means nobody was picked, and the matching invite call is skipped after
     * publishing.
     */
    private String frendIds = "";
    private String clubIds = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu map SDK is initialised with the application context before the layout is
        // inflated and before GeoCoder.newInstance runs below.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_club_detail_mypublish);
        setHeaderShow();
        setTitle("我的发布");
        setLeftImgResource(R.drawable.icon_back);
        // Printed for debugging only; the value itself is used later by the invite screen and by
        // actAdd.
        org_id = getIntent().getStringExtra("org_id");
        System.out.println("org_id====="+org_id);
        initView();
        // 定位初始化
        mLocClient = new LocationClient(this);
        // The location client must have its listener and options set before start(). Otherwise the
        // first updates would reach no listener.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A scan span of 1000 ms asks for repeated fixes about once a second until onDestroy stops
        // the client. The listener filters these with isFirstLoc.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();

        // 地理编码
        mSearch = GeoCoder.newInstance();
        // Reverse-geocode results from the first fix come back to onGetReverseGeoCodeResult on
        // this activity.
        mSearch.setOnGetGeoCodeResultListener(this);

    }

    /**
     * Binds only the views of the main layout. Buttons inside dialogs (sure, cancle, category
     * names, photo sources) are found and wired when each dialog is built, so their onClick cases
     * can only fire after the matching dialog has been shown.
     */
    private void initView() {
        title = (EditText) findViewById(R.id.title);
        content = (EditText) findViewById(R.id.content);
        img_club_detail_add_photo = (ImageView) findViewById(R.id.img_club_detail_add_photo);
        img_club_detail_add_photo.setOnClickListener(this);
        linear_club_detail_add_active_invite = (LinearLayout) findViewById(R.id.linear_club_detail_add_active_invite);
        linear_club_detail_add_active_invite.setOnClickListener(this);
        linear_club_detail_add_active_number = (LinearLayout) findViewById(R.id.linear_club_detail_add_active_number);
        linear_club_detail_add_active_number.setOnClickListener(this);
        linear_club_detail_add_active_starttime = (LinearLayout) findViewById(R.id.linear_club_detail_add_active_starttime);
        linear_club_detail_add_active_starttime.setOnClickListener(this);
        linear_club_detail_add_active_endtime = (LinearLayout) findViewById(R.id.linear_club_detail_add_active_endtime);
        linear_club_detail_add_active_endtime.setOnClickListener(this);
        linear_club_detail_add_active_sort = (LinearLayout) findViewById(R.id.linear_club_detail_add_active_sort);
        linear_club_detail_add_active_sort.setOnClickListener(this);
        linear_club_detail_add_active_address = (LinearLayout) findViewById(R.id.linear_club_detail_add_active_address);
        linear_club_detail_add_active_address.setOnClickListener(this);
        txt_club_detail_check_dynamic = (CustomTextView) findViewById(R.id.txt_club_detail_check_dynamic);
        person_num = (CustomTextView) findViewById(R.id.person_num);
        bt_club_detail_add_active_publish = (Button) findViewById(R.id.bt_club_detail_add_active_publish);
        bt_club_detail_add_active_publish.setOnClickListener(this);
        times = (CustomTextView) findViewById(R.id.time);
        time_end= (CustomTextView) findViewById(R.id.time_end);
        addressss = (CustomEditText) findViewById(R.id.address);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Dispatches on view id across the main form and all dialogs. The picker-based cases read
        // picker fields that exist only after showTimeDialog or showTimeDialog2 has run.
        switch (v.getId()) {
            case R.id.linear_club_detail_add_active_sort: // 展示类别列表
                showActiveCatepory();
                break;
            case R.id.linear_club_detail_add_active_starttime: // 展示时间选择控件
                showTimeDialog();
                break;
            case R.id.linear_club_detail_add_active_endtime: // 展示时间选择控件
                showTimeDialog2();
                break;
            case R.id.linear_club_detail_add_active_address: // 选择活动地点
                // The place picker is started for request 10. Its lat, lng and address extras are
                // handled in onActivityResult.
                Intent address = new Intent(ClubDetailMyPublishActivity.this,ClubDetailMyPubAddressActivity.class);
                startActivityForResult(address,10);
                break;
            case R.id.linear_club_detail_add_active_number: // 展示人数选择列表
                showDialogNumber();
                break;
            case R.id.img_club_detail_add_photo: // 选择活动图片
                showPhotoDialog();
                break;
            case R.id.linear_club_detail_add_active_invite: // 邀请
                // org_id is forwarded so the invite screen can list that club's members. Picked
                // ids come back for request 15.
                Intent intent3 = new Intent(ClubDetailMyPublishActivity.this,ClubDetailMyPubActiveInviteActivity.class);
                intent3.putExtra("org_id", org_id);
                startActivityForResult(intent3, 15);
                break;
            case R.id.bt_club_detail_add_active_publish: // 发布活动
                // Checks run in this order and the first failing one shows its toast and stops.
                // actAdd runs only when every check passes, so img must already hold an uploaded
                // picture and number must have been set from the headcount list.
                if (category == 9) {
                    Toast.makeText(ClubDetailMyPublishActivity.this, "请选择类别",
                            Toast.LENGTH_SHORT).show();
                } else if (begin_time == 0) {
                    Toast.makeText(ClubDetailMyPublishActivity.this, "请选择开始时间",
                            Toast.LENGTH_SHORT).show();
                } else if (end_time == 0) {
                    Toast.makeText(ClubDetailMyPublishActivity.this, "请选择结束时间",
                            Toast.LENGTH_SHORT).show();
                } else if ("".equals(title.getText().toString().trim())) {
                    Toast.makeText(ClubDetailMyPublishActivity.this, "请输入标题",
                            Toast.LENGTH_SHORT).show();
                } else if (!(title.getText().toString().trim().length() >= 3
                        && title.getText().toString().trim().length() <= 10)) {
                    // Reached when the trimmed title is shorter than 3 or longer than 10
                    // characters, both bounds inclusive. For example, 2 characters is rejected,
                    // while 3 or 10 characters pass.
                    Toast.makeText(ClubDetailMyPublishActivity.this, "标题字数必须大于3小于10",
                            Toast.LENGTH_SHORT).show();
                } else if ("".equals(content.getText().toString().trim())) {
                    Toast.makeText(ClubDetailMyPublishActivity.this, "请输活动内容",
                            Toast.LENGTH_SHORT).show();
                } else if (!(content.getText().toString().trim().length() >= 20
                        && content.getText().toString().trim().length() <= 250)) {
                    // Reached when the trimmed content falls outside 20 to 250 characters
                    // inclusive. For example, 19 characters is rejected and 250 passes.
                    Toast.makeText(ClubDetailMyPublishActivity.this,
                            "活动内容字数必须大于20小于250", Toast.LENGTH_SHORT).show();
                } else if ("".equals(number) || number == null || number.equals("null")) {
                    // number starts as the text "null" and changes only when a row of the
                    // headcount dialog is tapped, so this catches a form where that dialog was
                    // never used.
                    Toast.makeText(ClubDetailMyPublishActivity.this, "请选择活动人数",
                            Toast.LENGTH_SHORT).show();

                } else if ("".equals(img)) {
                    // img is filled asynchronously by the upload callback in creates. Publishing
                    // right after choosing a photo fails here until that upload has answered.
                    Toast.makeText(ClubDetailMyPublishActivity.this, "请选择活动图片",
                            Toast.LENGTH_SHORT).show();
                } else if (!((end_time - begin_time >= 1000L * 60 * 60 * 2) && ((end_time - begin_time) <= (1000L * 60 * 60 * 72)))) {
                    Toast.makeText(ClubDetailMyPublishActivity.this, "活动时间不正确",
                            Toast.LENGTH_SHORT).show();

                } else if (addressss.getText().toString().equals("活动地点") ||
                         addressss.getText().toString().equals("") || addressss.getText().toString() == null) {
                    // Rejects both an empty field and one still holding the literal placeholder
                    // text.
                    Toast.makeText(ClubDetailMyPublishActivity.this, "请输入活动地址",
                            Toast.LENGTH_SHORT).show();
                }else {

                    // 防止快速重复点击

                    if(!StringUtils.isFastClick()){
                        // actAdd runs only when StringUtils.isFastClick returns false. The toast
                        // shows as soon as the request is queued, not when it completes.
                        actAdd();
                        Toast.makeText(ClubDetailMyPublishActivity.this, "开始上传·····",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Builds a "yyyy-MM-dd HH:mm:ss" string from the five start pickers and parses it into
            // begin_time.
            case R.id.sure: // 设置活动时间

                String time_choose = "";
                // Month and day values from 1 to 9 get a leading zero; for example, month 3
                // becomes "-03".
                if (picker2.getValue() > 0 && picker2.getValue() < 10) {
                    time_choose = time_choose+picker1.getValue()+"-"+"0"+picker2.getValue();
                }else {
                    time_choose =time_choose+picker1.getValue()+"-"+picker2.getValue();
                }
                if (picker3.getValue() > 0 && picker3.getValue() < 10) {
                   time_choose =time_choose+"-"+"0"+picker3.getValue();
                }else{
                    time_choose =time_choose+"-"+picker3.getValue();
                }

                // Hours from 1 to 9 are padded, for example 9 becomes " 09". Hour 0 stays " 0",
                // which the lenient parser below still reads as hour zero.
                if (picker4.getValue() > 0 && picker4.getValue() < 10) {
                   time_choose =time_choose+" "+"0"+picker4.getValue();
                }else{
                    time_choose =time_choose+" "+picker4.getValue();
                }

                // picker5 returns an index from 0 to 5 into its displayed minutes, not the minute
                // itself. Index 3 appends "3" then "0", giving ":30:00". Index 0 gives ":0:00",
                // which parses as minute 0.
                if (picker5.getValue() > 0 && picker5.getValue() < 10) {
                   time_choose =time_choose+":"+picker5.getValue()+"0"+":"+"00";
                }else{
                     time_choose =time_choose+":"+picker5.getValue()+":"+"00";
                }

                times.setText(time_choose);
             // The label above is set before parsing. If parsing throws, the label shows the new
             // text while begin_time keeps its previous value.
             SimpleDateFormat format = new SimpleDateFormat(("yyyy-MM-dd HH:mm:ss"));
            try {
                Date date =format.parse(time_choose);
                long timess = date.getTime();
                begin_time = timess;
            } catch (ParseException e) {
                e.printStackTrace();
            }
                // Both confirm and cancel need dialog4, which only showTimeDialog creates.
                dialog4.dismiss();
                break;
            case R.id.cancle: // 取消设置
              dialog4.dismiss();
                break;

            // Mirrors the start-time case using pickers 21 to 25, writing time_end and end_time
            // instead and closing dialog5.
            case R.id.sure2: // 设置活动时间

                String time_choose2 = "";
                if (picker22.getValue() > 0 && picker22.getValue() < 10) {
                    time_choose2 = time_choose2 + picker21.getValue() + "-" + "0" + picker22.getValue();
                } else {
                    time_choose2 = time_choose2 + picker21.getValue() + "-" + picker22.getValue();
                }
                if (picker23.getValue() > 0 && picker23.getValue() < 10) {
                    time_choose2 = time_choose2 + "-" + "0" + picker23.getValue();
                } else {
                    time_choose2 = time_choose2 + "-" + picker23.getValue();
                }

                if (picker24.getValue() > 0 && picker24.getValue() < 10) {
                    time_choose2 = time_choose2 + " " + "0" + picker24.getValue();
                } else {
                    time_choose2 = time_choose2 + " " + picker24.getValue();
                }

                if (picker25.getValue() > 0 && picker25.getValue() < 10) {
                    time_choose2 = time_choose2 + ":" + picker25.getValue() + "0" + ":" + "00";
                } else {
                    time_choose2 = time_choose2 + ":" + picker25.getValue() + ":" + "00";
                }

                time_end.setText(time_choose2);
                SimpleDateFormat format2 = new SimpleDateFormat(("yyyy-MM-dd HH:mm:ss"));
                try {
                    Date date =format2.parse(time_choose2);
                    long timess2 = date.getTime();
                    end_time = timess2;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                dialog5.dismiss();
                break;
            case R.id.cancle2: // 取消设置
                dialog5.dismiss();
                break;
            // The category codes sent to the server are 2, 3, 4 and 5 for the four rows. The
            // tapped row's label is copied to the form so the choice is visible.
            case R.id.name_food: // 选择类别
                category = 2;
                dialog.dismiss();
                txt_club_detail_check_dynamic.setText(name_food.getText()
                        .toString().trim());

                break;
            case R.id.name_play: // 选择类别
                category = 3;
                dialog.dismiss();
                txt_club_detail_check_dynamic.setText(name_play.getText()
                        .toString().trim());
                break;
            case R.id.name_study: // 选择类别
                category = 4;
                dialog.dismiss();
                txt_club_detail_check_dynamic.setText(name_study.getText()
                        .toString().trim());
                break;
            case R.id.name_other: // 选择类别
                category = 5;
                dialog.dismiss();
                txt_club_detail_check_dynamic.setText(name_other.getText()
                        .toString().trim());
                break;
            case R.id.choose_from_album: // 从相册选择图片
                // The album picker is started as request 1 and returns its file under the "path"
                // extra.
                Intent choose_from_album = new Intent(ClubDetailMyPublishActivity.this, TestPicActivity.class);
                startActivityForResult(choose_from_album, 1);
                break;
            case R.id.choose_by_camera: // 拍照
                // The camera writes its full-size image to temp.png in external storage through
                // EXTRA_OUTPUT. Request 2 then rebuilds that same path to crop it. This only
                // happens when storage is mounted; otherwise a toast is shown.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.png")));
                    startActivityForResult(intent, 2);
                } else {
                    Toast.makeText(ClubDetailMyPublishActivity.this, "SD卡空间不足", Toast.LENGTH_LONG).show();
                }
                break;


        }
    }

    /**
     * Requests 1 and 2 lead to the crop screen (request 102), whose result is previewed and
     * uploaded. Request 10 brings a place and request 15 brings invitees.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("requestCode==========" + requestCode);
        System.out.println("resultCode==========" + resultCode);
        switch (requestCode) {
            case 1:
                // dialog2 may be null here if the activity was recreated while the picker was open.
                if (dialog2 != null) dialog2.dismiss();
                // Only the presence of data is checked here, not resultCode. A picker that returns
                // no intent simply leaves the photo unchanged.
                if (data != null) {
                    path1 = data.getStringExtra("path");
                    Intent intent = new Intent(ClubDetailMyPublishActivity.this, CropImageActivity.class);
                    intent.putExtra("path", path1);
                    startActivityForResult(intent, REQ_CODE_PHOTO_CROP);
                }
                break;
            case 2:
                if (dialog2 != null) dialog2.dismiss();
                // With EXTRA_OUTPUT the camera's image is in the file rather than in data, so
                // success is judged by resultCode alone.
                if (resultCode == RESULT_OK) {
                    path2 = Environment.getExternalStorageDirectory() + "/temp.png";
                    Intent intent = new Intent(ClubDetailMyPublishActivity.this, CropImageActivity.class);
                    intent.putExtra("path", path2);
                    startActivityForResult(intent, REQ_CODE_PHOTO_CROP);
                }
                break;
            case 10:
                if (data != null){
                    // The place picker must return lat and lng as numeric strings.
                    // Double.parseDouble throws on null or non-numeric text.
                    Latitude = Double.parseDouble(data.getStringExtra("lat"));
                    Longitude = Double.parseDouble(data.getStringExtra("lng"));
                    addressString = data.getStringExtra("address");
                    // This overwrites any address filled earlier by the reverse geocode of the
                    // first location fix.
                    addressss.setText(addressString);
                }
                break;
            case 15:
                if (data != null){
                    // Either extra may be absent from the returned intent. The stored strings are
                    // later compared with "" in actAdd's success callback.
                    frendIds = data.getStringExtra("frendIds");
                    System.out.println("frendIds="+frendIds);
                    clubIds = data.getStringExtra("clubIds");
                    System.out.println("clubIds="+clubIds);
                }
                break;
            case REQ_CODE_PHOTO_CROP: // 裁剪返回
                if (data != null) {
                    path = data.getStringExtra("path");
                    // Decodes the cropped file for the preview, then starts the upload. img is set
                    // only when that upload answers.
                    photo = BitmapFactory.decodeFile(path);
                    img_club_detail_add_photo.setImageBitmap(photo);
                    System.out.println("path==============" + path);
                    creates(path);
                }
                break;
            default:
                break;
        }
        // The superclass is called after the request-specific handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Each call builds a new dialog and new pickers and resets them to the current moment through
     * initPicker. A previously chosen start time is not restored into the pickers.
     */
    private void showTimeDialog() {
        dialog4 = new Dialog(this, R.style.dialog);
        View dialogView4 = getLayoutInflater().inflate(R.layout.timepcker_item,
                null);
        picker1 = (NumberPicker) dialogView4.findViewById(R.id.picker1);
        picker2 = (NumberPicker) dialogView4.findViewById(R.id.picker2);
        picker3 = (NumberPicker) dialogView4.findViewById(R.id.picker3);
        picker4 = (NumberPicker) dialogView4.findViewById(R.id.picker4);
        picker5 = (NumberPicker) dialogView4.findViewById(R.id.picker5);
        sure = (CustomTextView) dialogView4.findViewById(R.id.sure);
        cancle = (CustomTextView) dialogView4.findViewById(R.id.cancle);
        sure.setOnClickListener(this);
        cancle.setOnClickListener(this);
        initPicker();
        dialog4.setContentView(dialogView4);
        dialog4.show();

    }

    /**
     * Same construction as showTimeDialog but with the second layout and pickers 21 to 25, reset
     * through initPicker2.
     */
    private void showTimeDialog2() {
        dialog5 = new Dialog(this, R.style.dialog);
        View dialogView5 = getLayoutInflater().inflate(R.layout.timepcker_item2,
                null);
        picker21 = (NumberPicker) dialogView5.findViewById(R.id.picker21);
        picker22 = (NumberPicker) dialogView5.findViewById(R.id.picker22);
        picker23 = (NumberPicker) dialogView5.findViewById(R.id.picker23);
        picker24 = (NumberPicker) dialogView5.findViewById(R.id.picker24);
        picker25 = (NumberPicker) dialogView5.findViewById(R.id.picker25);
        sure2 = (CustomTextView) dialogView5.findViewById(R.id.sure2);
        cancle2 = (CustomTextView) dialogView5.findViewById(R.id.cancle2);
        sure2.setOnClickListener(this);
        cancle2.setOnClickListener(this);

       initPicker2();

        dialog5.setContentView(dialogView5);
        dialog5.show();
    }


    /**
     * Defaults the start pickers to the current year, month, day and hour. The year range is 1900
     * to 2100 and the hour range is 0 to 24. Month changes on picker2 are routed to onValueChange
     * so the day range follows them.
     */
    private void initPicker() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);  //获取年月日时分


        int month =cal.get(Calendar.MONTH)+1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int INute = cal.get(Calendar.MINUTE);
        picker1.setFormatter(ClubDetailMyPublishActivity.this);
        picker1.setMaxValue(2100);
        picker1.setMinValue(1900);
        picker1.setValue(year);
        picker2.setFormatter(ClubDetailMyPublishActivity.this);
        picker2.setOnValueChangedListener(this);
        picker2.setOnScrollListener(this);
        picker2.setMaxValue(12);
        picker2.setMinValue(1);
        picker2.setValue(month);

        picker3.setFormatter(ClubDetailMyPublishActivity.this);
        // The day maximum is set from the current month: 28 for February, 30 for April, June,
        // September and November, and 31 otherwise. onValueChange repeats this when the month is
        // scrolled.
        switch (month) {
            case 2:
                picker3.setMaxValue(28);
                break;
            case 4:
                picker3.setMaxValue(30);
                break;
            case 6:
                picker3.setMaxValue(30);
                break;
            case 9:
                picker3.setMaxValue(30);
                break;
            case 11:
                picker3.setMaxValue(30);
                break;
            default:
                picker3.setMaxValue(31);
                break;
        }
        picker3.setMinValue(1);
        picker3.setValue(day);
        picker4.setFormatter(ClubDetailMyPublishActivity.this);
        picker4.setMaxValue(24);
        picker4.setMinValue(0);
        picker4.setValue(hour);

        String[] ss = { "0","10","20","30","40","50"};
        // 提供分钟的列表
        String city[] =  new String[]{"0","10","20","30","40","50"};
        // The minute picker shows the six labels, and its range of 0 to 5 matches those six
        // entries. onClick therefore reads an index, and it starts at index 0 whatever the current
        // minute is.
        picker5.setDisplayedValues(city);// 设置列表

        picker5.setMinValue(0);
        picker5.setMaxValue(city.length - 1);
        picker5.setValue(0);
    }


    /**
     * Same defaults as initPicker for the end-time pickers. picker22 shares onValueChange, which
     * picks picker23 as its day picker.
     */
    private void initPicker2() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);  //获取年月日时分


        int month =cal.get(Calendar.MONTH)+1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int INute = cal.get(Calendar.MINUTE);
        picker21.setFormatter(ClubDetailMyPublishActivity.this);
        picker21.setMaxValue(2100);
        picker21.setMinValue(1900);
        picker21.setValue(year);
        picker22.setFormatter(ClubDetailMyPublishActivity.this);
        picker22.setOnValueChangedListener(this);
        picker22.setOnScrollListener(this);
        picker22.setMaxValue(12);
        picker22.setMinValue(1);
        picker22.setValue(month);

        picker23.setFormatter(ClubDetailMyPublishActivity.this);
        switch (month) {
            case 2:
                picker23.setMaxValue(28);
                break;
            case 4:
                picker23.setMaxValue(30);
                break;
            case 6:
                picker23.setMaxValue(30);
                break;
            case 9:
                picker23.setMaxValue(30);
                break;
            case 11:
                picker23.setMaxValue(30);
                break;
            default:
                picker23.setMaxValue(31);
                break;
        }
        picker23.setMinValue(1);
        picker23.setValue(day);
        picker24.setFormatter(ClubDetailMyPublishActivity.this);
        picker24.setMaxValue(24);
        picker24.setMinValue(0);
        picker24.setValue(hour);

        String[] ss = { "0","10","20","30","40","50"};
        // 提供分钟的列表
        String city[] =  new String[]{"0","10","20","30","40","50"};
        picker25.setDisplayedValues(city);// 设置列表

        picker25.setMinValue(0);
        picker25.setMaxValue(city.length - 1);
        picker25.setValue(0);
    }


    /**
     * Each row's click is handled in onClick, which sets category, closes this dialog and copies
     * the row label.
     */
    private void showActiveCatepory() {
        dialog = new Dialog(this, R.style.dialog);
        View dialogView = getLayoutInflater().inflate(
                R.layout.dialog_active_category, null);
        name_food = (CustomTextView) dialogView.findViewById(R.id.name_food);
        name_play = (CustomTextView) dialogView.findViewById(R.id.name_play);
        name_study = (CustomTextView) dialogView.findViewById(R.id.name_study);
        name_other = (CustomTextView) dialogView.findViewById(R.id.name_other);

        name_food.setOnClickListener(this);
        name_play.setOnClickListener(this);
        name_study.setOnClickListener(this);
        name_other.setOnClickListener(this);

        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * The two choices lead to requests 1 and 2 in onClick. onActivityResult closes this dialog
     * when either returns.
     */
    private void showPhotoDialog() {
        dialog2 = new Dialog(this, R.style.dialog);
        View dialogView2 = getLayoutInflater().inflate(R.layout.dialog_photo,
                null);
        choose_by_camera = (CustomTextView) dialogView2.findViewById(R.id.choose_by_camera);
        choose_from_album = (CustomTextView) dialogView2.findViewById(R.id.choose_from_album);
        choose_by_camera.setOnClickListener(this);
        choose_from_album.setOnClickListener(this);
        dialog2.setContentView(dialogView2);
        dialog2.show();
    }

    /**
     * Row 0 is the "no limit" entry and rows 1 to 20 hold the numbers 1 to 20. The tapped position
     * indexes list directly; for example, position 5 stores "5" in number and in the label.
     */
    private void showDialogNumber() {
        dialog3 = new Dialog(this, R.style.dialog);
        View dialogView3 = getLayoutInflater().inflate(
                R.layout.dialog_active_number, null);

        listview = (ListView) dialogView3.findViewById(R.id.listview);
        list = new ArrayList<String>();
        list.add("不限");
        for (int i = 1; i < 21; i++) {
            list.add(i + "");
        }
        NumberPickerAdapter adapter = new NumberPickerAdapter(this, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                dialog3.dismiss();
                person_num.setText(list.get(arg2));
                number = list.get(arg2);
            }
        });
        dialog3.setContentView(dialogView3);
        dialog3.show();
    }


    /**
     * The text "null" acts as the not-chosen marker tested by the publish checks.
     */
    private String number = "null";

    /**
     * 发起活动
     *
     */
    private void actAdd() {
        // Collects the validated form and posts it to Port.actAdd. The org, category, times, text,
        // headcount, picture value and place are all sent as strings.
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        params.put("org_id", org_id);
        params.put("category", category + "");

        // Millisecond times have 13 digits for present-era values, so keeping the first 10 digits
        // turns them into whole seconds. Shorter values are sent unchanged.
        String xxString = begin_time+"";
        if (xxString.length() > 10) {
            params.put("begin_time",xxString.substring(0, 10));
        }else {
            params.put("begin_time",begin_time+"");
        }
        String xxxString = end_time+"";
        if (xxxString.length() > 10) {
            params.put("end_time", xxxString.substring(0, 10));
        }else {
            params.put("end_time", end_time+"");
        }

        params.put("title", title.getText().toString().trim());
        params.put("content", content.getText().toString().trim());
        // The "no limit" row is sent as headcount "0". Any other row text is already a number.
        String perunm = number;
        if (perunm.equals("不限")){
            perunm = "0";
        }
        params.put("ps_count", perunm);
        params.put("pic", img);
        // Longitude is sent as location_x and latitude as location_y.
        params.put("location_x", Longitude+"");
        params.put("location_y", Latitude+"");
        params.put("location", addressss.getText().toString());
        FinalHttp fh = new FinalHttp();
        fh.post(Port.actAdd, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                System.out.println("发布活动出错======" + t.toString());
                Toast.makeText(ClubDetailMyPublishActivity.this, "发布活动出错======·····",android.widget.Toast.LENGTH_SHORT)
                        .show();

            }

            @SuppressLint("ShowToast")
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                Toast.makeText(ClubDetailMyPublishActivity.this, "上传完成·····",android.widget.Toast.LENGTH_SHORT)
                        .show();
                System.out.println("发布活动====" + t.toString());
                try {
                    // A code of 0 means the activity was created. Its new id from item.id feeds
                    // the invite calls, and then the screen finishes. For any other code, only the
                    // server's msg is shown.
                    JSONObject json = new JSONObject(t.toString());
                    int code = json.getInt("code");
                    if (code == 0){
                        JSONObject json1 = json.getJSONObject("item");
                        String act_id = json1.getString("id");

                        // Each invite request is made only if the invite screen returned a
                        // non-empty id string. Both may be sent, one after the other, without
                        // waiting.
                        if (!frendIds.equals("")){
                            invite(act_id);
                        }
                        if (!clubIds.equals("")){

                            invite2(act_id);
                        }
                        finish();
                        Toast.makeText(ClubDetailMyPublishActivity.this, json.getString("msg"),android.widget.Toast.LENGTH_SHORT)
                                .show();
                    }else {
                        Toast.makeText(ClubDetailMyPublishActivity.this, json.getString("msg"),android.widget.Toast.LENGTH_SHORT)
                                .show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 上传裁剪后的图片
    private void creates(String path) {
        // Multipart upload of the cropped image. The filename field names the part "file0", and
        // the file is attached under that same key.
        AjaxParams params = new AjaxParams();
        try {
            params.put("token", Applications.getInstance().getToken());
            params.put("filename", "file0");
            // If the file is missing, the exception is only printed and the request is still
            // posted without the file part.
            params.put("file0", new File(path));
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        FinalHttp fh = new FinalHttp();
        fh.post(Port.imgUrl, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }

            @SuppressLint("ShowToast")
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                try {
                    JSONObject jsonObject = new JSONObject(t.toString());
                    // The server's "value" becomes img. This is what actAdd sends as pic, and it
                    // clears the missing-picture check.
                    img = jsonObject.getString("value");
                    System.out.println("图片上传========onSuccess=========" + img);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 格式化接口
     */
    @Override
    public String format(int value) {
        // Formatter for the numeric pickers: values below 10 gain a leading zero, so 7 shows as
        // "07" and 12 as "12".
        String tmpStr = String.valueOf(value);
        if (value < 10) {
            tmpStr = "0" + tmpStr;
        }
        return tmpStr;
    }

    @Override
    public void onScrollStateChange(NumberPicker arg0, int scrollState) {
        // Every scroll state is accepted and ignored.
        switch (scrollState) {
            case NumberPicker.OnScrollListener.SCROLL_STATE_FLING:// NumberPicker处于惯性滚动状态
                break;
            case NumberPicker.OnScrollListener.SCROLL_STATE_IDLE:// NumberPicker处于没有滚动状态
            {

            }
            break;
            case NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// NumberPicker处于手指拖滚动状态
                break;
            default:
                break;
        }
    }

    @Override
    public void onValueChange(NumberPicker arg0, int oldVal, int newVal) {
        // 月份变化时调整对应日期选择器的最大天数
        NumberPicker dayPicker = arg0 == picker22 ? picker23 : picker3;
        // arg0 is either picker2 or picker22, the only pickers given this listener. The day
        // picker's maximum then follows the newly selected month; for example, newVal 4 sets it to
        // 30.
        switch (newVal) {
            case 2:
                dayPicker.setMaxValue(28);
                break;
            case 4:
                dayPicker.setMaxValue(30);
                break;
            case 6:
                dayPicker.setMaxValue(30);
                break;
            case 9:
                dayPicker.setMaxValue(30);
                break;
            case 11:
                dayPicker.setMaxValue(30);
                break;
            default:
                dayPicker.setMaxValue(31);
                break;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stops the location client so its periodic updates end with the activity, before the
     * superclass teardown.
     */
    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        super.onDestroy();
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Forward geocoding is never requested in this class. Only the error case is handled, with
        // a toast.
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(ClubDetailMyPublishActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(ClubDetailMyPublishActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG)
                    .show();
        }else{

            // The city, district and street from the first fix are joined into the address field.
            // The place picker can replace this later.
            addressString = result.getAddressDetail().city+result.getAddressDetail().district+result.getAddressDetail().street;
            addressss.setText(addressString);
        }
    }



    // 百度地图相关回调

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null updates and those that LocationHelper.isFix rejects are dropped, so isFirstLoc
            // is cleared only by an accepted fix.
            if (location == null || !LocationHelper.isFix(location))
                return;

            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                // Stores the coordinates of the first fix, which actAdd sends unless the place
                // picker replaces them.
                Latitude = location.getLatitude();
                Longitude = location.getLongitude();
                // 根据首次定位的坐标反查地址
                mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(ll));
            }
        }
        /**
         * Receives POI updates, which are ignored.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
    /**
     * Sends the whole frendIds string as uid for the new act_id and finishes the screen when the
     * server answers with code 0.
     */
    private void invite(String act_id) {
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        params.put("act_id",act_id);
        params.put("uid",frendIds);
        FinalHttp fh = new FinalHttp();
        fh.post(Port.invitemember, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }

            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                System.out.println(t.toString());
                try {
                    JSONObject json = new JSONObject(t.toString());
                    int code = json.getInt("code");
                    if (code==0){
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the whole clubIds string as org_id for the new act_id and finishes on code 0, like
     * invite.
     */
    private void invite2(String act_id) {
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        params.put("act_id",act_id);
        params.put("org_id",clubIds);
        FinalHttp fh = new FinalHttp();
        fh.post(Port.inviteorg, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }

            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                System.out.println(t.toString());
                try {
                    JSONObject json = new JSONObject(t.toString());
                    int code = json.getInt("code");
                    if (code==0){
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
