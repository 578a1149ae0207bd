/*
 * Application subclass that sets up SDKs, request signing, logging and native libraries at process
 * start, and exposes shared state through static fields. onCreate registers the WeChat API, sets
 * the signing config and clears Volley, then stores mInstance before initializing logging. The
 * cloud push, screen, chat, Wi-Fi, camera plugin, X5 and EaseMob setup runs only when UNIT_TESTING
 * is false. initAppComponents copies a plugin ini file from assets to external storage and then
 * loads the recorder native libraries. needRefresh is an instance flag that other classes set
 * through mInstance.
 */
package com.pelletia.maomeng.app;

import android.content.pm.ApplicationInfo;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.SaveCallback;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.modularity.banner.ScreenUtils;
import com.evlavio.base.net.VolleyManager;
import com.evlavio.base.signing.RequestSigner;
import com.evlavio.base.utils.BuildTypeUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.live.common.WifiStateManager;
import com.pelletia.maomeng.ui.view.activity.live.easemob.EaseMobManager;
import com.pelletia.maomeng.ui.view.activity.live.leancloud.LeanCloudManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class MaoMengApplication extends BaseApplication {

    /**
     * Assigned in onCreate and null before then, so static users such as ResponseDispatcher and
     * the push receiver rely on onCreate having run.
     */
    public static MaoMengApplication mInstance;
    public static final String AVOSCloudId = "YOUR_AVOSCLOUD_APP_ID";
    public static final String AVOSCloudKey = "YOUR_AVOSCLOUD_APP_KEY";
    public static String downloadDir = "MaoMeng/";
    // 开发环境
    public static boolean DEBUG = false;

    /**
     * Filled by initDataPaths: both paths end in a slash, and libsDirPath has lib/ appended.
     */
    private static String filesDirPath = null;
    private static String libsDirPath = null;
    /**
     * Gates only logInfo; other logging goes through LogUtils.
     */
    private static boolean logEnabled = true;
    public static com.tencent.mm.opensdk.openapi.IWXAPI api;
    public static String USEWXPAY;

    /**
     * Reads DEBUG when onCreate reaches this call; changing DEBUG afterwards does not switch the
     * log mode.
     */
    private void initLogLevel(){
        if (MaoMengApplication.DEBUG) {
            LogUtils.initDebug();
        } else {
            LogUtils.initRelease();
        }
    }

    private static void logInfo(String strTAG, String strInfo) {
        if (logEnabled) {
            android.util.Log.i(strTAG, strInfo);
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
        com.pelletia.maomeng.Applications.init(this);
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(getResources().getString(R.string.wxkey));
        MobclickAgent.openActivityDurationTrack(false);

        // Outside release builds the analytics agent does not capture uncaught exceptions.
        if (!BuildTypeUtils.isRelease()) {
            MobclickAgent.setCatchUncaughtExceptions(false);
        }
        // Signing is configured before the cloud and chat managers start below.
        RequestSigner.setConfig(MMSecret.getInstance());
        VolleyManager.getInstance(this).clearAll();

        // Assigned only after the setup calls above, so code that runs inside those calls still
        // sees mInstance unset.
        mInstance = this;

        initLogLevel();

        // UNIT_TESTING comes from BaseApplication; when it is true, none of the services in this
        // block start.
        if (!UNIT_TESTING) {
            AVOSCloud.initialize(this, AVOSCloudId, AVOSCloudKey);
            initCloudInstallation();
            ScreenUtils.initScreen(getBaseContext());
            {
                BaseApplication.MMBuildType = "release";
                if (BaseApplication.MMBuildType.equals("debug")) {
                }
            }
            LeanCloudManager.getInstance().initByApplication();
            WifiStateManager.getInstance().initWifiManagerByApplication(this);
            initAppComponents();
            initX5Environment();
            EaseMobManager.getInstance().initEaseMob();

        }
    }
    /**
     * 保存当前设备的推送安装信息
     */
    private void initCloudInstallation() {
        // Saves asynchronously; onCreate continues without waiting, and the result is only logged.
        AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    LogUtils.log(AVInstallation.getCurrentInstallation().getInstallationId());
                } else {
                    LogUtils.log(e);
                }
            }
        });
        // Runs right after the save is queued, not after it finishes.
        AVOSCloud.setDebugLogEnabled(DEBUG);
    }
    private void initAppComponents() {
        logInfo("MaoMengApplication", "CameraRecorderTestApplication");
        copyPluginIni();
        loadNativeLibs();
    }

    /**
     * Builds libsDirPath as dataDir plus /lib/, so /data/data/pkg becomes /data/data/pkg/lib/, and
     * gives filesDirPath a trailing slash. Returns dataDir unchanged; copyPluginIni ignores the
     * return value.
     */
    private String initDataPaths() {
        ApplicationInfo appInfo = getApplicationInfo();
        logInfo("MaoMengApplication", "cur data dir:" + getApplicationInfo().dataDir);
        logInfo("MaoMengApplication", "cur file dir:" + getBaseContext().getFilesDir()
                .getAbsolutePath());
        this.libsDirPath = appInfo.dataDir;
        this.filesDirPath = getBaseContext().getFilesDir().getAbsolutePath();

        if (!libsDirPath.endsWith("/")) {
            this.libsDirPath = this.libsDirPath + "/";
        }
        this.libsDirPath += "lib/";
        logInfo("MaoMengApplication", "cur libs dir:" + libsDirPath);

        if (!filesDirPath.endsWith("/")) {
            this.filesDirPath = this.filesDirPath + "/";
        }
        if (!filesDirPath.endsWith("/")) {
            this.filesDirPath = this.filesDirPath + "/";
        }
        logInfo("MaoMengApplication", "cur file dir:" + filesDirPath);

        return getApplicationInfo().dataDir;
    }

    /**
     * Replaces ArcPlugin.ini in the external ini directory with the asset copy. An existing file
     * is deleted first, and the copy runs only if no file remains after that. If the directory
     * cannot be created, it returns without copying; any IO error is printed and startup
     * continues.
     */
    private void copyPluginIni() {
        try {
            initDataPaths();

            File dir = new File("/sdcard/talmerex/ini/");

            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    return;
                }
            }
            File f = new File("/sdcard/talmerex/ini/" + "ArcPlugin.ini");

            if (f.exists()) {
                f.delete();
            }

            InputStream ins = getBaseContext().getAssets().open("ArcPlugin.ini");
            f = new File("/sdcard/talmerex/ini/" + "ArcPlugin.ini");
            if (!f.exists()) {
                int count = 0;
                byte[] buffer = new byte[1024];
                f.createNewFile();
                FileOutputStream fos = new FileOutputStream(f);

                // read blocks until it gets at least one byte or returns -1, so the > 0 test ends
                // the loop only at end of stream.
                while ((count = ins.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                ins.close();
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the recorder libraries in a fixed order. A failure stops at that library, skipping the
     * rest, and is only logged, so startup continues.
     */
    private static void loadNativeLibs() {
        try {
            android.util.Log.d("Loadlib", "load libs begin");
            System.loadLibrary("mv3_platform");
            System.loadLibrary("mv3_common");
            System.loadLibrary("mv3_camera");
            System.loadLibrary("mv3_mediarecorder");
            System.loadLibrary("mv3_mediapublisher");
            System.loadLibrary("mv3_mediarecorderjni");
            System.loadLibrary("mv3_cameravideowriter");
            android.util.Log.d("Loadlib", "load libs success");
        } catch (UnsatisfiedLinkError e) {
            android.util.Log.e("Loadlib", e.getMessage() + "load lib failed");
        }
    }
    /**
     * Passes no callback, so the outcome of the X5 setup is not observed here.
     */
    private void initX5Environment(){
        QbSdk.initX5Environment(getApplicationContext(), null);
    }

    public static String getUSEWXPAY() {
        return USEWXPAY;
    }

    public static void setUSEWXPAY(String USEWXPAY) {
        MaoMengApplication.USEWXPAY = USEWXPAY;

    }
    /**
     * Starts true, so the first reader sees a pending refresh; ResponseDispatcher and the push
     * receiver set it back to true.
     */
    public boolean needRefresh = true;
    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
