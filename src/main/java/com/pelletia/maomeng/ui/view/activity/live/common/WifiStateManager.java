/*
 * Shows a looping no-network animation in a live room and asks the room's player to retry when a
 * network is available. A connectivity broadcast receiver is registered on the application
 * context, while the icon and player are attached per room through registerViewOfWifiManager and
 * detached through the two unregister methods. The receiver reads these shared fields at each
 * broadcast, so it only updates the icon and calls the player while they are attached. Everything
 * lives in one shared instance, so the most recently registered room is the one that reacts.
 */
package com.pelletia.maomeng.ui.view.activity.live.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.liveroom.TurVideoI;

/**
 * wifi状态显示的管理者
 */
public class WifiStateManager {
    private static WifiStateManager mWifiStateManager;
    @Bind(R.id.img_nowifi)
    ImageView img_nowifi;
    /**
     * The frame animation taken from img_nowifi once the animation list is set on it; it stays
     * null until a view is registered.
     */
    AnimationDrawable animationDrawable;
    private ConnectionChangeReceiver myReceiver;
    private TurVideoI mTurVideoI;

    private WifiStateManager() {
    }

    public static WifiStateManager getInstance() {
        if (mWifiStateManager == null) {
            mWifiStateManager = new WifiStateManager();
        }
        return mWifiStateManager;
    }

    //在application层监听wifi状态
    public void initWifiManagerByApplication(Context applicationContext) {
        //创建IntentFilter对象
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        //注册广播接收
        myReceiver = new ConnectionChangeReceiver();
        // The receiver is registered on the application context, so broadcasts keep arriving
        // across rooms; nothing in this class unregisters it.
        applicationContext.registerReceiver(myReceiver, filter);
    }

    //将控件注册进wifi状态管理器
    public void registerViewOfWifiManager(ViewGroup liveRoomBaseGroup, TurVideoI mTurVideoI) {
        this.mTurVideoI = mTurVideoI;
        View viewById = liveRoomBaseGroup.findViewById(R.id.img_nowifi);//图片框
        // If the group already has the icon it is reused; otherwise view_wifi_state is inflated
        // into the group, and inflate then returns the group itself, so binding still finds
        // img_nowifi inside it.
        View snumView = viewById == null ? View.inflate(liveRoomBaseGroup.getContext(), R.layout.view_wifi_state, liveRoomBaseGroup) : viewById;//存在就返回原先的，不存在就自己inflate
        ButterKnife.bind(this, snumView);//注册
        img_nowifi.setImageResource(R.drawable.animation_list_nowifi);
        // The cast relies on animation_list_nowifi being an animation list drawable; it is only
        // started when a broadcast finds no network.
        animationDrawable = (AnimationDrawable) img_nowifi.getDrawable();
    }

    /**
     * After this the receiver skips the icon and no longer calls reTry on connectivity
     * changes.
     */
    public void unRegistViewOfWifiManager() {
        img_nowifi = null;
        mTurVideoI = null;
        animationDrawable = null;
    }

    /**
     * A room that is left drops its player, unless a newer room has registered its own meanwhile.
     */
    public void unRegistPlayerOfWifiManager(TurVideoI turVideoI) {
        // Compares references, so leaving an older room does not clear the player that a newer
        // room registered.
        if (mTurVideoI == turVideoI) {
            mTurVideoI = null;
        }
    }

    private class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobNetInfo =
                    connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo =
                    connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // The device counts as offline only when wifi is not connected and mobile is either
            // missing or not connected; for example, with wifi off and mobile connected, the else
            // branch runs and the player is retried.
            if (!wifiNetInfo.isConnected() && (mobNetInfo == null || !mobNetInfo.isConnected())) {
                if (img_nowifi != null) {// 有wifi图标的情况下
                    // The icon is updated only when both the view and its animation are present.
                    if (animationDrawable != null) {
                        img_nowifi.setVisibility(View.VISIBLE);
                        animationDrawable.start();
                    }
                }
            } else {
                // reTry runs on every broadcast that finds a network, not only after being
                // offline, because the receiver keeps no previous state.
                if (mTurVideoI != null)
                    mTurVideoI.reTry();
                if (img_nowifi != null) {
                    if (animationDrawable != null) {
                        img_nowifi.setVisibility(View.GONE);
                        animationDrawable.stop();
                    }
                }
            }
        }
    }


}
