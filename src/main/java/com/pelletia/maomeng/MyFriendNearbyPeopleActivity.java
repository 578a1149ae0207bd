/*
 * Shows users near the device on a Baidu map and in a list, with a dialog that narrows the search
 * by gender and distance. onCreate sends the first nearby-user request and then starts location
 * updates. The location listener stores the device position in lat and lon, and each later request
 * sends these as X and Y. A successful response does several things in turn: it rebuilds
 * list_my_friend_nearby_people, filters it by sex, redraws the markers, recenters the map, sets
 * isFirstLoc so the next fix recenters and refreshes the position, and replaces the list adapter.
 * Marker popups and list rows both open the same profile screen by uid.
 */
package com.pelletia.maomeng;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pelletia.maomeng.utils.LocationHelper;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.pelletia.maomeng.adapter.MyFriendNearbyPeopleAdapter;
import com.pelletia.maomeng.bean.NearUser;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomButton;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFriendNearbyPeopleActivity extends BaseActivity {

    /**
     * Search dialog, built anew on each header search tap; the sure and cancle cases dismiss it,
     * so they require that it has been shown at least once.
     */
    private Dialog dialog4;
    /**
     * Held as fields so onClick can swap their backgrounds when the selection changes.
     */
    private ImageView gril, boy;// 绑定性别的控件
    private CustomTextView minDistance, maxDistance;// 最近和最远
    private CustomButton cancle, sure;// 取消和确定
    /**
     * Device position, taken from the first fix after start or after each loaded search; sent as X
     * and Y, and 0.0 until a fix arrives.
     */
    private double lat;
    private double lon;
    private MyFriendNearbyPeopleAdapter myFriendNearbyPeopleAdapter;
    private List<NearUser> list_my_friend_nearby_people;
    private ListView lv_my_friend_nearby_people;
    /**
     * Shown in onCreate and dismissed by either callback of userNear; later searches started from
     * the dialog do not show it again.
     */
    private ProgressDialog myDialog = null;

    //百度地图
    MapView mMapView;
    BaiduMap mBaiduMap;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Set back to true after every successful load, so the next accepted fix recenters the map and
     * updates lat and lon.
     */
    boolean isFirstLoc = true;// 是否首次定位
    LocationClient mLocClient;
    BitmapDescriptor mCurrentMarker;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private BitmapDescriptor mIconMaker = null;

    //图片加载
    private FinalBitmap fb;
    private InfoWindow mInfoWindow;

    /**
     * Running bounds of marker positions, starting at 0 and 90 for latitude and 0 and 180 for
     * longitude; they are never reset, so each load widens them to include earlier results as
     * well.
     */
    private double maxLat = 0, minLat = 90, maxLng = 0, minLng = 180;
    /**
     * 100000 for the far option and 999 for the near option; showTimeDialog treats anything under
     * 1000 as near.
     */
    private int distance = 100000;// 默认最远距离
    /**
     * When results are filtered, 0 keeps gender "0", 1 keeps gender "1", and any other value keeps
     * everyone.
     */
    private int sex = 2;//性别设置为不限男女
    /**
     * Toggle state of each gender icon; every tap on either icon also sets sex, so the latest tap
     * decides the filter.
     */
    private boolean grils = false, boys = false;

    Button requestLocButton;
    RadioGroup.OnCheckedChangeListener radioButtonListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu map SDK is initialized before setContentView inflates the layout that holds
        // the MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_my_friend_nearby_people);
        list_my_friend_nearby_people = new ArrayList<NearUser>();
        setHeaderShow();
        fb = FinalBitmap.create(this);
        setTitle("附近的人");
        setLeftImgResource(R.drawable.icon_back);
        setRightImgResource(R.drawable.store_seek);
        initView();

        // Cancelable, so the user can dismiss it before the first request returns.
        myDialog = ProgressDialog.show(this, "", "努力加载中...", true);
        myDialog.setCancelable(true);
        // The first request goes out before getMap starts location, so X and Y carry lat and lon
        // as they stand then, 0.0 on a fresh open.
        userNear(distance);
        getMap();
    }

    /**
     * Binds the map view, enables the my-location layer, and starts the location client with GPS
     * on, bd09ll coordinates and a 1000 ms scan span, so myListener is called repeatedly while the
     * client runs.
     */
    private void getMap() {
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // 隐藏缩放控件
        mMapView.showZoomControls(false);
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this); // 声明LocationClient类
        mLocClient.registerLocationListener(myListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    private void initView() {
        // 附近朋友
        lv_my_friend_nearby_people = (ListView) findViewById(R.id.lv_my_friend_nearby_people);
        lv_my_friend_nearby_people
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                            int arg2, long arg3) {
                        // The row position indexes list_my_friend_nearby_people directly because
                        // the adapter is built over that same list; "my" is sent empty here, while
                        // the school-mate screen sends "my".
                        Intent intent = new Intent();
                        intent.setClass(MyFriendNearbyPeopleActivity.this,
                                MyFriendSchoolMateInfoActivity.class);
                        intent.putExtra("uid",
                                list_my_friend_nearby_people.get(arg2).uid);
                        intent.putExtra("my", "");
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Applies the distance and sex chosen in the dialog by running the search again.
            case R.id.sure://确定按钮
                dialog4.dismiss();
                userNear(distance);
                break;
            case R.id.gril://点击性别，女性
                // Tapping the selected girl icon resets sex to 2 (no filter); tapping it when
                // unselected sets sex to 1.
                if (grils == true) {
                    grils = false;
                    sex = 2;
                    gril.setBackgroundResource(R.drawable.girl_no);
                } else {
                    grils = true;
                    sex = 1;
                    gril.setBackgroundResource(R.drawable.girl);
                }
                break;
            case R.id.boy://点击性别，男性
                // Same toggle for the boy icon, which selects sex 0.
                if (boys == true) {
                    boys = false;
                    sex = 2;
                    boy.setBackgroundResource(R.drawable.boy_no);
                } else {
                    boys = true;
                    sex = 0;
                    boy.setBackgroundResource(R.drawable.boy);
                }
                break;
            case R.id.header_rightImg:
                showTimeDialog();
                break;
            case R.id.minDistance://设置最近
                // Only stored here; the new distance takes effect when sure starts the next
                // search.
                distance = 999;
                minDistance.setBackgroundResource(R.drawable.half_round_red);
                maxDistance
                        .setBackgroundResource(R.drawable.half_round_light_gray);
                break;
            // Closes without searching, but any distance or gender taps already made stay in the
            // fields and apply to the next search.
            case R.id.cancle:
                dialog4.dismiss();
                break;
            case R.id.maxDistance://设置最远
                distance = 100000;
                minDistance
                        .setBackgroundResource(R.drawable.half_round_light_gray);
                maxDistance.setBackgroundResource(R.drawable.half_round_red);
                break;
        }
    }

    // 搜索
    private void showTimeDialog() {
        // Builds a fresh dialog on every call and routes all of its controls to this activity's
        // onClick.
        dialog4 = new Dialog(this, R.style.dialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_seek_nearbypeople,
                null);
        gril = (ImageView) view.findViewById(R.id.gril);
        boy = (ImageView) view.findViewById(R.id.boy);
        minDistance = (CustomTextView) view.findViewById(R.id.minDistance);
        maxDistance = (CustomTextView) view.findViewById(R.id.maxDistance);
        cancle = (CustomButton) view.findViewById(R.id.cancle);
        sure = (CustomButton) view.findViewById(R.id.sure);

        gril.setOnClickListener(this);
        boy.setOnClickListener(this);
        minDistance.setOnClickListener(this);
        maxDistance.setOnClickListener(this);
        cancle.setOnClickListener(this);
        sure.setOnClickListener(this);

        // Reflects the current sex in the icons: 0 highlights the boy icon, 1 the girl icon, and
        // any other value neither.
        switch (sex) {
            case 0:
                gril.setBackgroundResource(R.drawable.girl_no);
                boy.setBackgroundResource(R.drawable.boy);
                break;
            case 1:
                gril.setBackgroundResource(R.drawable.girl);
                boy.setBackgroundResource(R.drawable.boy_no);
                break;
            default:
                gril.setBackgroundResource(R.drawable.girl_no);
                boy.setBackgroundResource(R.drawable.boy_no);
                break;
        }

        // 999 falls below 1000, so the near option shows as selected; 100000 shows the far one.
        if (distance < 1000) {
            minDistance.setBackgroundResource(R.drawable.half_round_red);
            maxDistance
                    .setBackgroundResource(R.drawable.half_round_light_gray);
        } else {
            minDistance
                    .setBackgroundResource(R.drawable.half_round_light_gray);
            maxDistance.setBackgroundResource(R.drawable.half_round_red);
        }

        dialog4.setContentView(view);
        dialog4.show();
    }

    // 附近的人
    private void userNear(int distance) {
        // Each call posts the given distance, the stored token, and the current lat and lon as X
        // and Y.
        AjaxParams params = new AjaxParams();
        params.put("distance", distance + "");
        params.put("token", Applications.getInstance().getToken());
        params.put("X", lat + "");
        params.put("Y", lon + "");
        FinalHttp fh = new FinalHttp();
        fh.post(Port.userNear, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // The progress dialog is closed on failure too, but nothing else is shown to the
                // user.
                myDialog.dismiss();
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                myDialog.dismiss();
                // Lets the next location fix recenter the map and refresh lat and lon for the
                // following search.
                isFirstLoc = true;
                System.out.println(t.toString());
                JSONObject json;
                try {
                    // The body must be a JSON object with an integer code: code 0 carries
                    // list.data, and any other code shows msg as a toast.
                    json = new JSONObject(t.toString());
                    int code = json.getInt("code");
                    if (code == 0) {
                        JSONObject obj = json.getJSONObject("list");
                        JSONArray array2 = obj.getJSONArray("header");
                        for (int i = 0; i < array2.length(); i++) {
                            String s = (String) array2.get(i);
                        }
                        JSONArray array = obj.getJSONArray("data");
                        // Cleared before filling, so each load replaces the previous results
                        // instead of appending to them.
                        list_my_friend_nearby_people.clear();
                        for (int i = 0; i < array.length(); i++) {
                            // Each data row is an array whose values are turned to strings in
                            // order and passed whole to the NearUser constructor.
                            JSONArray arr = (JSONArray) array.get(i);
                            List<String> list = new ArrayList<String>();
                            for (int k = 0; k < arr.length(); k++) {
                                String cate1 = arr.get(k).toString();
                                list.add(cate1);
                            }
                            NearUser nearUser = new NearUser(list);
                            list_my_friend_nearby_people.add(nearUser);
                        }
                        // 过滤性别
                        switch (sex) {
                            case 0:
                                for (int i = 0; i < list_my_friend_nearby_people
                                        .size(); i++) {
                                    if (!list_my_friend_nearby_people.get(i).gender
                                            .equals("0")) {
                                        list_my_friend_nearby_people.remove(i);
                                        i--;
                                    }
                                }
                                break;
                            case 1:
                                for (int i = 0; i < list_my_friend_nearby_people
                                        .size(); i++) {
                                    if (!list_my_friend_nearby_people.get(i).gender
                                            .equals("1")) {
                                        list_my_friend_nearby_people.remove(i);
                                        i--;
                                    }
                                }
                                break;
                        }

                        // 地图绑定
                        mBaiduMap.clear();
                        if (list_my_friend_nearby_people.size() > 0) {
                            addInfosOverlay(list_my_friend_nearby_people);
                            // The marker click handler is only registered when markers exist.
                            initMarkerClickEvent();
                        }
                        // 通过附近人给listview赋值

                        myFriendNearbyPeopleAdapter = new MyFriendNearbyPeopleAdapter(
                                MyFriendNearbyPeopleActivity.this,
                                list_my_friend_nearby_people,sex);
                        lv_my_friend_nearby_people
                                .setAdapter(myFriendNearbyPeopleAdapter);

                    } else {

                        Toast.makeText(MyFriendNearbyPeopleActivity.this,
                                json.getString("msg"), 2000).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    // 通过循环遍历设置定位的标签
    public void addInfosOverlay(List<NearUser> infos) {
        // For each user, builds a marker from an inflated view whose avatar is loaded through
        // FinalBitmap and attaches the NearUser as extra info for the click handler. It also
        // widens the running bounds, treating location_y as latitude and location_x as longitude.
        for (NearUser info : infos) {
            // 位置
            LatLng latLng = new LatLng(Double.parseDouble(info.getLocation_y()),
                    Double.parseDouble(info.getLocation_x()));
            // 图标
            View view = LayoutInflater.from(MyFriendNearbyPeopleActivity.this)
                    .inflate(R.layout.baidumap_image, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.icon);
            fb.display(imageView, Port.getImg + info.avatar);
            BitmapDescriptor msIconMaker = BitmapDescriptorFactory
                    .fromView(view);
            OverlayOptions overlayOptions = new MarkerOptions().position(latLng)
                    .icon(msIconMaker).zIndex(5);

            Marker marker = (Marker) mBaiduMap.addOverlay(overlayOptions);

            // 将信息传递给marker
            Bundle bundle = new Bundle();
            // The click handler reads this back under the key "info"; putSerializable requires
            // NearUser to be Serializable.
            bundle.putSerializable("info", info);
            marker.setExtraInfo(bundle);

            // 设置边界
            if (maxLat < Double.parseDouble(info.location_y)) {
                maxLat = Double.parseDouble(info.location_y);
            }
            if (minLat > Double.parseDouble(info.location_y)) {
                minLat = Double.parseDouble(info.location_y);
            }
            if (maxLng < Double.parseDouble(info.location_x)) {
                maxLng = Double.parseDouble(info.location_x);
            }

            if (minLng > Double.parseDouble(info.location_x)) {
                minLng = Double.parseDouble(info.location_x);
            }
        }

        // Only the center of the bounds is applied, so the zoom level stays as it is. For users at
        // latitudes 30 and 32 and longitudes 120 and 121, with no earlier results, the center is
        // 31, 120.5.
        LatLng southwest = new LatLng(minLat, minLng);
        LatLng northeast = new LatLng(maxLat, maxLng);
        LatLngBounds bounds = new LatLngBounds.Builder().include(northeast)
                .include(southwest).build();
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(bounds.getCenter());
        mBaiduMap.setMapStatus(u);
    }

    /**
     * 对marker标注点点击响应事件
     *
     */
    private void initMarkerClickEvent() {
        // 对marker标注点点击响应事件
        mBaiduMap
                .setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(final Marker marker) {
                        // Reads back the NearUser that addInfosOverlay stored in the marker's
                        // bundle; the popup shows that user's avatar and nickname.
                        final NearUser info = (NearUser) marker.getExtraInfo().get(
                                "info");
                        View view = LayoutInflater.from(
                                MyFriendNearbyPeopleActivity.this).inflate(
                                R.layout.dialog_apply_detail, null);
                        ImageView head = (ImageView) view
                                .findViewById(R.id.head_image);
                        ImageView view1 = (ImageView) view
                                .findViewById(R.id.dashan);
                        ImageView view2 = (ImageView) view
                                .findViewById(R.id.img_dialog_shake);
                        ImageView img_dialog_chat = (ImageView) view
                                .findViewById(R.id.img_dialog_chat);

                        CustomTextView nickname = (CustomTextView) view
                                .findViewById(R.id.nickname);

                        nickname.setText(info.nickname);

                        fb.display(head, Port.getImg + info.avatar);

                        // The chat icon opens the same profile screen as a list tap, passing the
                        // uid.
                        img_dialog_chat
                                .setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View arg0) {
                                        Intent intent = new Intent();
                                        intent.setClass(
                                                MyFriendNearbyPeopleActivity.this,
                                                MyFriendSchoolMateInfoActivity.class);
                                        intent.putExtra("uid", info.uid);
                                        intent.putExtra("my", "");
                                        startActivity(intent);
                                    }
                                });

                        final LatLng ll = marker.getPosition();
                        mInfoWindow = new InfoWindow(view, ll, -47);
                        mBaiduMap.showInfoWindow(mInfoWindow);
                        // Returning true marks the marker click as handled.
                        return true;
                    }
                });
    }

    /**
     * Receives location updates about once a second. Each accepted fix moves the my-location dot,
     * but only a fix while isFirstLoc is true recenters the map at zoom 14 and updates lat and
     * lon.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null || !LocationHelper.isFix(location))
                return;
            // Accuracy comes from the fix radius; the direction is fixed at 100.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            if (isFirstLoc) {
                isFirstLoc = false;
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(new LatLng(
                        location.getLatitude(), location.getLongitude()), 14);
                mBaiduMap.animateMapStatus(u);
                // These become X and Y of the next search; later fixes leave them unchanged until
                // a load sets isFirstLoc again.
                lat = location.getLatitude();
                lon = location.getLongitude();
                System.out.println("=============" + location.getLatitude()
                        + "==" + location.getLongitude());
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }

    }

    @Override
    protected void onPause() {
        // Forwarded to the map view so it follows the activity lifecycle; onResume does the same.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Nulling mMapView makes the listener ignore any fix that still arrives after destroy.
        mMapView = null;
        // 回收 bitmap 资源
        if (mIconMaker != null) {
            mIconMaker.recycle();
        }
        super.onDestroy();
    }
}
