/*
 * Gets one location fix through the Baidu location SDK and passes latitude, longitude and address
 * to a caller's callback. The single instance is created on first use. init creates and configures
 * the client once, and it must come before startLocation, which otherwise hits a null client. The
 * request methods check the fine-location permission and start the fix, or ask for the permission
 * with request code 1. The SDK then calls BdLocationReceiver, which hands on only real fixes to
 * the callback saved by the latest startLocation call.
 */
package com.pelletia.maomeng.utils;

import android.Manifest;
import android.content.Context;
import android.os.Vibrator;
import android.support.v4.app.Fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evlavio.base.BaseApplication;
import com.pelletia.maomeng.R;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class LocationHelper {

    private static LocationHelper instance;
    /**
     * Holds the application context, so the client never keeps a reference to an activity.
     */
    private Context context =  BaseApplication.getApplication();

    public LocationClient locationClient;
    public BdLocationReceiver listener;
    public Vibrator vibrator;

    /**
     * Only one callback is kept. A second startLocation before the first fix arrives replaces it,
     * and the first caller gets nothing.
     */
    private LocationCallback callback;

    private LocationHelper() {}

    public interface LocationCallback {
        void getLocationMes(String lat, String lon, String address);
    }

    public static LocationHelper getInstance() {
        if (instance==null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    public LocationHelper init() {
        // Repeated calls reuse the existing client and listener, so the listener is registered
        // only once.
        if(locationClient==null ){

            locationClient = new LocationClient(context);
            //声明LocationClient类
            listener = new BdLocationReceiver();
            locationClient.registerLocationListener(listener);
            //注册监听函数
            configureLocationClient();
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        }
        return instance;
    }

    private void configureLocationClient() {
        LocationClientOption option = new LocationClientOption();

        // Coordinates come back as Baidu latitude and longitude (bd09ll), not as plain GPS (WGS84)
        // values.
        option.setCoorType("bd09ll");//设置 gcj02 火星坐标 bd09 百度坐标 bd09ll 百度经纬度坐标

        // A scan span of 0 means one location per request instead of periodic updates.
        option.setScanSpan(0);//单次定位 Interval=0

        option.setIsNeedAddress(true);
        //设置是否需要地址信息

        option.setOpenGps(true);
        //设置是否使用gps

        option.setLocationNotify(true);
        //设置是否当gps有效时按照1S/1次频率输出GPS结果

        option.setIgnoreKillProcess(true);
        //设置定位SDK在stop的时候不销毁其Service
        locationClient.setLocOption(option);
    }

    public void startLocation(LocationCallback callback) {
        this.callback = callback;
        // start is followed by an explicit requestLocation, so each call asks for a new single
        // fix.
        locationClient.start();

        locationClient.requestLocation();
    }

    /**
     * 动态权限request，android 6.0以上的版本需要
     */
    @AfterPermissionGranted(1)
    public void requestLocationWithContext(LocationCallback callback, Context context) {
        if (EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocation(callback);
        } else {
            // The permission request code is 1, the same as the @AfterPermissionGranted value on
            // these methods.
            EasyPermissions.requestPermissions(context,
                    context.getString(R.string.request_location),
                    1, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    @AfterPermissionGranted(1)
    public void requestLocationWithFragment(LocationCallback callback, Fragment fragment) {
        if (EasyPermissions.hasPermissions(fragment.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocation(callback);
        } else {
            EasyPermissions.requestPermissions(fragment,
                    fragment.getContext().getString(R.string.request_location),
                    1, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Whether the SDK found a position (a GPS, network or offline fix); any other result type
     * carries placeholder coordinates.
     */
    public static boolean isFix(BDLocation location) {
        int type = location.getLocType();
        return type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation
                || type == BDLocation.TypeOffLineLocation;
    }

    /*******
     *
     * 实现定位回调监听
     *
     */
    public class BdLocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(final BDLocation location) {

            // Placeholder results are dropped without any call, so a failed lookup leaves the
            // callback waiting.
            if (callback!=null && isFix(location)) {
                callback.getLocationMes(String.valueOf(location.getLatitude()),
                        String.valueOf(location.getLongitude()),
                        location.getAddrStr());
            }

        }

    }
}
