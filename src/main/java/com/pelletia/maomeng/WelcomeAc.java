/*
 * Runs the launch screen: it starts a Baidu location client, then shows either a four-page guide
 * on first install or a splash image for two seconds. On later launches with a network and a saved
 * username, it logs in to the app server with the stored credentials, caches the returned user and
 * uploads the first recorded location. It then signs in to LeanCloud and opens the IM client after
 * a further delay through handler2. The location listener and the upload share state only through
 * Applications.lat and Applications.lng, and the credential fields loaded in onCreate feed every
 * later login call.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avoscloud.chat.service.CacheService;
import com.avoscloud.chat.service.UserService;
import com.avoscloud.chat.service.chat.IM;
import com.avoscloud.chat.service.event.LoginFinishEvent;
import com.avoscloud.chat.util.NetAsyncTask;
import com.avoscloud.chat.util.Utils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.pelletia.maomeng.utils.LocationHelper;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.pelletia.maomeng.adapter.WelcomeViewPagerAdapter;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.ACache;
import com.pelletia.maomeng.util.JsonTools;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeAc extends BaseActivity {
    /**
     * Message codes for handler2: GO_MAIN_MSG when LeanCloud already has a current user,
     * GO_LOGIN_MSG when it has none.
     */
    private static final int GO_MAIN_MSG = 1;
    private static final int GO_LOGIN_MSG = 2;
    /**
     * Delay in milliseconds before enterAppRunnable runs on returning launches, so 2000 gives a
     * two-second splash.
     */
    public static final int SPLASH_DURATION = 2000;
    /**
     * The runnable and its handler are kept as fields so onDestroy can cancel the pending
     * redirect; both stay null on the first-launch path.
     */
    private Runnable enterAppRunnable;
    private Handler handler;
    private ViewPager viewPager;
    private ImageView imageview,pageView;
    private View framelayout1;
    /**
     * Static and set in onCreate; Login sends these two as mm_device and mm_device_id.
     */
    public static String installationType;                 //手机类型
    public static String installationId;                   //设备iID
    private SharedPreferences.Editor editor;
    private List<View> viewList;
    private WelcomeViewPagerAdapter viewAdapter;
    private int currentItem1;
    private ACache aCache;
    private int oldPosition1 = 0;
    /**
     * Replaced in onCreate by the stored flag, which defaults to true when the key is absent.
     */
    private boolean firstLogin = true;
    private SharedPreferences sharedPreferences;
    private SharedPreferences sharedPreSchool;
    /**
     * Filled from the "user" and "school" preferences in onCreate; a missing username is read as
     * "", which the splash runnable treats as "no saved account".
     */
    private String username,userpass,type,schoolName;
    private View layout1 = null, layout2 = null, layout3 = null,layout4 = null;

    /**
     * Preferences file name; Login's success path writes to the same file by the literal "user".
     */
    private final String USERINFO = "user";

    LocationClient mLocClient;
    BitmapDescriptor mCurrentMarker;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Registered with mLocClient in onCreate; it only copies the first valid fix into
     * Applications.
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcomac);
        setHeaderGone();
        // Both size arguments evaluate to 1,000,000,000; the int form fits because it is below
        // 2,147,483,647.
        aCache = ACache.get(new File(getStorageDir(), ""), 1000 * 1000000l, 1000 * 1000000);
        File sd = Environment.getExternalStorageDirectory();
        String path = sd.getPath() + "/maomengCache";
        File file = new File(path);
        // mkdir creates only the last directory level and its result is ignored, so a missing
        // parent leaves no folder and raises no error.
        if (!file.exists()) {
            file.mkdir();
        }
        installationId = AVInstallation.getCurrentInstallation().getInstallationId();
        installationType = "android";
        framelayout1 = findViewById(R.id.framelayout1);
        imageview = (ImageView) findViewById(R.id.imageview);
        sharedPreferences = getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
        // A fresh install has no stored flag, gets the default true, and so sees the guide pages.
        firstLogin = sharedPreferences.getBoolean("firstLogin", true);
        username = sharedPreferences.getString("username", "");
        userpass = sharedPreferences.getString("userpass", "");
        type = sharedPreferences.getString("type", "");
        sharedPreSchool = getSharedPreferences("school", Context.MODE_PRIVATE);
        schoolName = sharedPreSchool.getString("name", "");
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);

        // GPS on, Baidu bd09ll coordinates, and a 1000 ms scan span so fixes keep arriving until
        // onDestroy stops the client; starting before the branch lets both paths get a location.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");                   //百度经纬度坐标
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // The flag is committed as false right after the guide is built, so a user who leaves
        // mid-guide still gets the splash path next launch; commit writes synchronously.
        if (firstLogin) {
            framelayout1.setVisibility(View.VISIBLE);
            imageview.setVisibility(View.GONE);
            firstEnter();
            editor = sharedPreferences.edit();
            editor.putBoolean("firstLogin", false);
            editor.commit();
        } else {
            framelayout1.setVisibility(View.GONE);
            imageview.setVisibility(View.VISIBLE);
            handler = new Handler();
            enterAppRunnable = new Runnable() {
                @Override
                @SuppressLint("ShowToast")
                public void run() {
                    // Without an active network, auto-login is skipped entirely and the user lands
                    // on LoginActivity.
                    if (CheckNetwork()) {// 判断是否有网络
                        // A non-empty saved username triggers the server login; an empty one sends
                        // the user to LoginActivity with the slide animation.
                        if (!username.equals("")) {
                            Login();
                        } else {
                            Intent intent = new Intent(WelcomeAc.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.slide_right_in_click,R.anim.slide_right_out_click);
                        }
                    } else {
                        Toast.makeText(WelcomeAc.this, "网络连接异常...", Toast.LENGTH_SHORT).show();
                        Intent intent1 = new Intent(WelcomeAc.this, LoginActivity.class);
                        startActivity(intent1);
                        finish();
                    }
                }
            };
            // Posted rather than run directly so the splash image stays visible for
            // SPLASH_DURATION before any navigation.
            handler.postDelayed(enterAppRunnable, SPLASH_DURATION);
        }
    }


    /**
     * 获取应用内部存储中的登录数据缓存目录
     */
    public File getStorageDir() {
        // Uses internal app storage, and mkdirs creates every missing parent; the File is returned
        // even if creation fails.
        File file = new File(getFilesDir(),
                "maomengCache/logindata/aaa");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    // 第一次安装登陆
    private void firstEnter() {
        // initData must run first because it builds the viewList the adapter is given.
        initData();
        viewPager = (ViewPager) findViewById(R.id.welcome_viewpager);
        viewAdapter = new WelcomeViewPagerAdapter(this, viewList);
        viewPager.setAdapter(viewAdapter);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener1());
    }

    // 初始化引导页视图
    private void initData() {
        // Pages are inflated with no parent and added in order, so list index 0 to 3 matches guide
        // page order.
        viewList = new ArrayList<View>();
        LayoutInflater inFlater = getLayoutInflater();
        layout1 = inFlater.inflate(R.layout.page1, null);
        layout2 = inFlater.inflate(R.layout.page2, null);
        layout3 = inFlater.inflate(R.layout.page3, null);
        layout4 = inFlater.inflate(R.layout.page4, null);

        viewList.add(layout1);
        viewList.add(layout2);
        viewList.add(layout3);
        viewList.add(layout4);

        // The "go" image on the last page is the guide's exit: it opens LoginActivity and finishes
        // this activity.
        pageView = (ImageView) layout4.findViewById(R.id.go);
        pageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelcomeAc.this, LoginActivity.class);
                startActivity(intent);
                // The transition is set right after startActivity so the slide applies to this
                // switch, before finish closes the splash.
                overridePendingTransition(R.anim.slide_right_in_click,R.anim.slide_right_out_click);
                finish();
            }
        });
    }

    /**
     * Posts the saved account, password, type and device fields to Port.Login; an HTTP failure or
     * any code other than 0 leads to the login screen, while a JSONException only prints a trace
     * and leaves the splash showing.
     */
    public void Login() {
        AjaxParams params = new AjaxParams();
        params.put("account", username);
        params.put("password", userpass);
        params.put("type", type);
        params.put("mm_device",installationType);
        params.put("mm_device_id",installationId);
        FinalHttp fh = new FinalHttp();
        fh.post(Port.Login, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                startActivity(LoginActivity.class);
                finish();
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                try {
                    JSONObject json = new JSONObject(t.toString());
                    int code = json.getInt("code");
                    // Code 0 is the only success case; the "item" object then holds the user
                    // record.
                    if(code == 0){
                        JSONObject item = json.getJSONObject("item");
                        // The same item is kept twice: parsed into Applications.user for in-memory
                        // use and stored raw in aCache under "user".
                        Applications.user = JsonTools.getUserFromJson(item.toString());
                        aCache.put("user", json.getJSONObject("item"));
                        // Writes into the same "user" file that holds the credentials, adding
                        // token, ticket, id and avatar from the parsed user.
                        SharedPreferences mySharedPreferences = getSharedPreferences("user", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor = mySharedPreferences.edit();
                        editor.putString("token",Applications.user.getToken());
                        editor.putString("ticket",Applications.user.getTicket());
                        editor.putString("id",Applications.user.getId());
                        editor.putString("avatar",Applications.user.getAvatar());
                        editor.commit();
                        // Both calls only start asynchronous work, so the activity finishes right
                        // away; delayed messages on handler2 still run afterwards, because
                        // onDestroy removes only the splash runnable.
                        userLcation();
                        login();
                        startActivity(MainActivity.class);
                        finish();
                    }else{
                        startActivity(LoginActivity.class);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 上传用户位置
     */
    private void userLcation(){
        // Sends latitude as x and longitude as y, turned into strings by concatenation with "",
        // e.g. 31.23 becomes "31.23", along with the token set by Login.
        AjaxParams params = new AjaxParams();
        params.put("x", "" + Applications.lat);
        params.put("y", "" + Applications.lng);
        params.put("token", Applications.user.getToken());
        FinalHttp fh = new FinalHttp();
        fh.post(Port.userLcation, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);

            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                // The response is parsed and its code read, but neither affects control flow; only
                // malformed JSON has an effect, a printed stack trace.
                try {
                    JSONObject json = new JSONObject(t.toString());
                    json.getInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 检测网络连接情况
     *
     * @return 是否有网络
     */
    private boolean CheckNetwork() {
        // Returns false when there is no active network or when looking up the service throws;
        // otherwise it returns isAvailable of the active network.
        boolean flag = false;
        try {
            ConnectivityManager cwjManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no default network exists, which keeps flag
            // false.
            if (cwjManager.getActiveNetworkInfo() != null)
                flag = cwjManager.getActiveNetworkInfo().isAvailable();
        } catch (Exception e) {
            return false;
        }
        return flag;
    }



    /**
     * 页卡切换监听
     */
    private class MyOnPageChangeListener1 implements ViewPager.OnPageChangeListener {
        /**
         * Required by the interface; scroll progress is not used.
         */
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageSelected(int position) {
            System.out.println("position===" + position);
            currentItem1 = position;
            currentItem1 = position;
            oldPosition1 = position;
            if (position == 4) {
                viewPager.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WelcomeAc.this, LoginActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_right_in_click,R.anim.slide_right_out_click);
                    }
                });
            }
        }
    }

    /**
     * Signs up with the saved credentials in the background and saves with fetchWhenSave; on
     * success it does the same post-login work as avLogin, and a failure shows a toast with the
     * exception message.
     */
    public void avReg() {
        new NetAsyncTask(this) {
            @Override
            protected void doInBack() throws Exception {
                AVUser user = UserService.signUp(username, userpass);
                user.setFetchWhenSave(true);
                user.save();
            }

            @Override
            protected void onPost(Exception e) {
                if (e != null) {
                    Utils.toast("注册失败" + e.getMessage());
                } else {
                    Applications.avUser = AVUser.getCurrentUser();
                    Utils.toast(R.string.registerSucceed);

                    // 用户登陆之后 更新下地理位置
                    UserService.updateUserLocation();
                    // 通知其他界面登陆成功了
                    EventBus eventBus = EventBus.getDefault();
                    eventBus.post(new LoginFinishEvent());
                    IM im = IM.getInstance();
                    im.setupWithCurrentUser();
                    CacheService.registerUser(AVUser.getCurrentUser());
                    im.open(Applications.getInstance().getId(), new AVIMClientCallback() {
                        @Override
                        public void done(AVIMClient avimClient, com.avos.avoscloud.AVException e) {
                            if (e != null) {
                                Toast.makeText(WelcomeAc.this, "聊天服务器连接失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }.execute();
    }

    /**
     * Logs in to LeanCloud through NetAsyncTask; on success it sets Applications.avUser, updates
     * the user location, posts LoginFinishEvent, sets up IM and opens the client with the
     * application's id.
     */
    public void avLogin() {
        new NetAsyncTask(this) {
            @Override
            protected void doInBack() throws Exception {
                Log.i("spq", "Avuser 登陆");
                AVUser.logIn(username, userpass);
            }
            @Override
            protected void onPost(Exception e) {
                Log.i("spq", "Avuser 登陆完成");
                if (e != null) {
                    Utils.toast(e.getMessage());
                } else {
                    Applications.avUser = AVUser.getCurrentUser();
                    // 用户登陆之后 更新下地理位置
                    UserService.updateUserLocation();
                    // 通知其他界面登陆成功了
                    EventBus eventBus = EventBus.getDefault();
                    eventBus.post(new LoginFinishEvent());
                    // 登陆
                    IM im = IM.getInstance();
                    im.setupWithCurrentUser();
                    CacheService.registerUser(AVUser.getCurrentUser());
                    im.open(Applications.getInstance().getId(), new AVIMClientCallback() {
                        @Override
                        public void done(AVIMClient avimClient, com.avos.avoscloud.AVException e) {
                            if (e != null) {
                                Log.i("error",e.toString());
                                Toast.makeText(WelcomeAc.this, "聊天服务器连接失败", Toast.LENGTH_SHORT).show();
                            }else{
                                Log.i("spq","登陆成功");
                            }
                        }
                    });
                }
            }
        }.execute();
    }
    /**
     * AsyncTask form of avLogin used by handler2: a logIn exception is only printed, and
     * onPostExecute, which runs on the main thread, carries out the full post-login sequence
     * whether or not logIn threw.
     */
    public class avLog extends AsyncTask<Void,Void,String> {

        @Override
        protected String doInBackground(Void... params) {
            try {
                AVUser.logIn(username, userpass);
            } catch (AVException e) {
                e.printStackTrace();
            }
             return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.i("spq","Avuser 登陆完成");
            Applications.avUser = AVUser.getCurrentUser();
            UserService.updateUserLocation();
            // 通知其他界面登陆成功了
            EventBus eventBus = EventBus.getDefault();
            eventBus.post(new LoginFinishEvent());
            // 登陆
            IM im = IM.getInstance();
            im.setupWithCurrentUser();
            // Registers the user just stored in Applications.avUser, which is whatever
            // AVUser.getCurrentUser returned after the login attempt.
            CacheService.registerUser(Applications.avUser);
            im.open(Applications.getInstance().getId(), new AVIMClientCallback() {
                @Override
                public void done(AVIMClient avimClient, com.avos.avoscloud.AVException e) {
                    if (e != null) {
                        Log.i("error",e.toString());
                        Toast.makeText(WelcomeAc.this, "聊天服务器连接失败", Toast.LENGTH_SHORT).show();
                    }else{
                        Log.i("spq","登陆成功");
                    }
                }
            });

        }
    }

    /**
     * 延迟登录聊天服务
     */
    private Handler handler2 = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // A LeanCloud user already exists, so only the IM client is opened;
                // Applications.avUser is set only once opening succeeds.
                case GO_MAIN_MSG:
                    // 登陆
                    IM im =IM.getInstance();
                    im.setupWithCurrentUser();
                    CacheService.registerUser(AVUser.getCurrentUser());
                    im.open(Applications.getInstance().getId(), new AVIMClientCallback() {
                        @Override
                        public void done(AVIMClient avimClient, com.avos.avoscloud.AVException e) {
                            if (e != null) {
                                Log.i("error",e.toString());
                                Toast.makeText(WelcomeAc.this, "聊天服务器连接失败", Toast.LENGTH_SHORT).show();
                            }else{
                                Applications.avUser = AVUser.getCurrentUser();
                                Log.i("spq","登陆成功");
                            }
                        }
                    });
                    break;

                // No current LeanCloud user, so avLog logs in first and then opens IM itself.
                case GO_LOGIN_MSG:
                    Log.i("spq","handler进入");
                    new avLog().execute();
                    break;
            }
        }
    };

    /**
     * Picks the LeanCloud path from the cached current user; both branches wait 2000 ms before
     * handler2 acts, and the cached branch first refreshes user info.
     */
    private void login() {
        if (AVUser.getCurrentUser() != null) {
            UserService.updateUserInfo();
            handler2.sendEmptyMessageDelayed(GO_MAIN_MSG,2000);
            Log.i("spq","leancloud登陆状态");
        } else {
            handler2.sendEmptyMessageDelayed(GO_LOGIN_MSG,2000);
            Log.i("spq","leancloud未登陆状态");
        }
    }

    /**
     * Stays true until a valid fix arrives, so the coordinates are copied once and later fixes are
     * ignored.
     */
    boolean isFirstLoc = true;//只在首次定位时记录经纬度
    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null results and locations LocationHelper.isFix rejects return early without
            // clearing isFirstLoc, so the next valid fix is still recorded.
            if (location == null || !LocationHelper.isFix(location))
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // Applications.lat and lng are what userLcation uploads; if no fix has arrived by the
            // time Login succeeds, they hold whatever was there before.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                Applications.lat = location.getLatitude();
                Applications.lng = location.getLongitude();
            }
        }

        /**
         * Empty; POI results are not used.
         */
        public void onReceivePoi(BDLocation poiLocation) {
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
     * Stops location updates and cancels the pending splash runnable so a destroyed activity never
     * starts the next screen; handler is null on first launch, hence the check.
     */
    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        if (handler != null) {
            handler.removeCallbacks(enterAppRunnable);
        }
        super.onDestroy();
    }
}
