/*
 * Startup screen that gates the app on the phone-state permission. onCreate asks for the
 * permission and starts analytics. Once it is granted, OPENWithPermission reports the install
 * channel on a first open and shows BannerFragment; a denial closes the screen. EasyPermissions
 * routes the system result back here through onRequestPermissionsResult.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.evlavio.base.utils.PrefsUtils;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.ui.view.fragment.BannerFragment;
import com.pelletia.maomeng.utils.DeviceUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/***
 * 作为打开APP的 第一个接入页面 获得权限后显示Banner页
 */
public class ControllerActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private static final int REQUEST_READ_PHONE_STATE = 123;
    /**
     * Preference key that is read with a default of true, so an absent value counts as a first
     * open.
     */
    public static final String isFirstOpen = "isFirstOpen";  //首次打开上报存储 用于是否首次判断

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control);
        // When the permission is already held, the banner is shown right here, before analytics
        // starts on the next line.
        requestPermission();
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, AnalyticsConfig.getAppkey(this), DeviceUtils.getChannelName(this,"CHANNEL")));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //透明状态栏
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void OPENWithPermission() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        boolean isFrist = PrefsUtils.getBoolean2(this, isFirstOpen, true);   //是否首次开启  用于是否上传打开APP渠道
        if (isFrist) {
            // getIMEI needs READ_PHONE_STATE, which is why this code runs only after the
            // permission check.
            ApiClient.getInstance(this).openChannel(ControllerActivity.class, getIMEI(), DeviceUtils.getChannelName(this, "CHANNEL"), DeviceUtils.getDeviceUuid(this));
        }
        // replace rather than add keeps a single banner fragment in ll_root.
        fragmentTransaction.replace(R.id.ll_root, new BannerFragment()).commit();
    }

    private String getIMEI() {
        // 取出IMEI
        TelephonyManager mTm = (TelephonyManager) this.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        return mTm.getDeviceId();
    }

    /**
     * EasyPermissions calls this method again once this request code is granted. The grant path
     * then passes the hasPermissions check and reaches OPENWithPermission.
     */
    @AfterPermissionGranted(REQUEST_READ_PHONE_STATE)
    private void requestPermission() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(this, perms[0])) {
            // Have permission, do the thing!
            OPENWithPermission();
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, getString(R.string.request_read_phone_state),
                    REQUEST_READ_PHONE_STATE, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // REQUEST_READ_PHONE_STATE is handled by the @AfterPermissionGranted method
        if (requestCode != REQUEST_READ_PHONE_STATE) {
            OPENWithPermission();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort("请放心授权我们官方APP~V~");
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions dispatch to the granted and denied callbacks
        // and to the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
