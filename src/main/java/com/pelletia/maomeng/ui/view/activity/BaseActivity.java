/*
 * Base screen for the app's activities. On create it colours the status bar and gets the
 * notification service; while resumed it is registered with the event bus and recorded as the
 * current activity; on stop it cancels this class's Volley requests. It also runs a reminder: when
 * a stop leaves the app out of the foreground, a notification that opens HomeActivity is posted 48
 * hours later on a handler shared by all screens, and repeated once 24 hours after that. Resuming
 * a screen after such a stop clears the pending reminders.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import com.evlavio.base.BaseApplication;
import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.BuildTypeUtils;
import com.evlavio.base.utils.EventBusProvider;
import com.evlavio.base.net.VolleyManager;
import com.pelletia.maomeng.R;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Holds the class whose requests onStop cancels; while it holds null, nothing is cancelled.
     */
    private ClassHolder cancelVolleyWrapper = new ClassHolder();
    protected String pageName = "BaseActivity";
    NotificationCompat.Builder mBuilder;
    public NotificationManager mNotificationManager;
    /**
     * One fixed id, so a later reminder replaces the earlier one in the shade.
     */
    int notifyId = 100;
    /**
     * Static flags shared by every screen: isActive is false from a background stop until the next
     * resume, and showTimes counts reminders since the last reset.
     */
    private static boolean isActive = true;
    //定义一个计数器，记录轮训的次数
    private static int showTimes = 0;
    /**
     * Static, so a pending reminder outlives the screen that posted it until it is removed.
     */
    static Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 首次触发后每隔24小时再提醒一次
            if (showTimes == 0) {
                // Reschedules only on the first run. 24 h is 86,400,000 ms, so reminders come 48 h
                // and 72 h after the stop and then end.
                handler.postDelayed(this, 1000 * 60 * 60 * 24);
            }
            showIntentActivityNotify();
            showTimes++;
        }
    };

    private void initNotify(){
        // Builds the reminder; showIntentActivityNotify needs it, and onStop calls this before
        // posting.
        mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle("猫盟")
                .setContentText("有人呼唤你哦，快去查看吧！")
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setDefaults(2)
                .setSmallIcon(R.drawable.logo_mm);
    }

    private void initService(){
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    /**
     * Relies on onCreate having set mNotificationManager.
     */
    public void clearAllNotify(){
        mNotificationManager.cancelAll();
    }

	public void clearNotify(int notifyId){
    	mNotificationManager.cancel(notifyId);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (BuildTypeUtils.isNonRelease()){

        }
        return super.dispatchTouchEvent(ev);
    }

    public PendingIntent getDefalutIntent(int flags){
        // Wraps an empty Intent with request code 1, passing the caller's flags through.
        PendingIntent pendingIntent= PendingIntent.getActivity(this, 1, new Intent(), flags);
        return pendingIntent;
    }

    /**
     * True only if a process named exactly as the package runs at foreground importance; a null
     * process list counts as background.
     */
    public boolean isAppOnForeground() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidUtils.setStatusBarColor(BaseActivity.this, getResources().getColor(R.color.tool_bar_black));

        initService();
    }

    @Override
    protected void onDestroy() {
        // Removes only this screen's runnable, so reminders posted by other screens stay queued.
        AppContext.getInstance().setCurrentActivity(null);
        handler.removeCallbacks(runnable);
        super.onDestroy();

    }

    /**
     * Empty handler for NetEvent, delivered on the main thread while the screen is registered
     * between onResume and onPause.
     */
    public void onEventMainThread(NetEvent event){
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppContext.getInstance().setCurrentActivity(null);
        // Unregistering on pause pairs with registering on resume, so bus events reach only the
        // resumed screen.
        EventBusProvider.getEventBus().unregister(this);

        if (BuildTypeUtils.isNonRelease()) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBusProvider.getEventBus().register(this);
        AppContext.getInstance().setCurrentActivity(this);
        // The reminder reset is skipped while unit testing.
        if (!BaseApplication.getApplication().UNIT_TESTING) {
        	if (BuildTypeUtils.isNonRelease()){
 
        	}

            if (!isActive) {
            	isActive = true;
                // Clears every pending reminder on the shared handler, whichever screen posted it,
                // and restarts the count.
                handler.removeCallbacksAndMessages(null);
                showTimes = 0;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Class<?> clazz = cancelVolleyWrapper.getClazz();
        if (clazz != null){
            // Cancels the Volley requests VolleyManager keeps for that class, so their responses
            // do not reach a stopped screen.
            VolleyManager.getInstance(this).cancelForClass(clazz);
        }

        // Moving between the app's own screens keeps it in the foreground, so no reminder is
        // posted. 48 h is 172,800,000 ms, well inside the int range.
        if (!isAppOnForeground()) {
            initNotify();
            isActive = false;
            //48个小时
            handler.postDelayed(runnable, 1000 * 60 * 60 * 48);
        }
    }

    public void showIntentActivityNotify(){
        mBuilder.setAutoCancel(true)
                .setContentTitle("猫盟")
                .setContentText("有人呼唤你哦，快去查看吧！");
        Intent resultIntent = new Intent(this, HomeActivity.class);
        // SINGLE_TOP reuses HomeActivity when it is already on top; FLAG_UPDATE_CURRENT updates an
        // existing PendingIntent with request code 0 in place.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        mNotificationManager.notify(notifyId, mBuilder.build());
    }
}
