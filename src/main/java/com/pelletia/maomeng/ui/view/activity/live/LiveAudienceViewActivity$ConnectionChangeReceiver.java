/*
 * Reacts to connectivity broadcasts for the live audience screen. When Wi-Fi is not connected, it
 * clears the activity's wifiPlay flag, stops the player and opens a confirm dialog with continue
 * and cancel buttons. The dismiss listener finishes the activity unless wifiPlay is true again by
 * the time the dialog closes.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import cn.nodemedia.LivePlayer;

import com.afollestad.materialdialogs.MaterialDialog;

class LiveAudienceViewActivity$ConnectionChangeReceiver extends BroadcastReceiver {
    final LiveAudienceViewActivity this$0;
    
    LiveAudienceViewActivity$ConnectionChangeReceiver(final LiveAudienceViewActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void onReceive(final Context context, final Intent intent) {
        // Playback stops whenever Wi-Fi is down, even if another network is connected.
        if (!((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
            // Cleared first, so dismissing the dialog finishes the activity unless a button
            // handler sets the flag again.
            this.this$0.wifiPlay = false;
            LivePlayer.stopPlay();
            // A repeat broadcast while the dialog is open still stops playback but opens no second
            // dialog.
            if (this.this$0.myMaterialDialog == null || !this.this$0.myMaterialDialog.isShowing()) {
                (this.this$0.myMaterialDialog = new MaterialDialog.Builder(context).title("提示").content("检测到离开WIFI环境").positiveText("继续播放").onPositive(new LiveAudienceViewActivity$ConnectionChangeReceiver$2(this)).negativeText("取消").onNegative(new LiveAudienceViewActivity$ConnectionChangeReceiver$1(this)).build()).show();
                // The listener is attached after show(), and the field keeps the new dialog so
                // later broadcasts can check isShowing.
                this.this$0.myMaterialDialog.setOnDismissListener(new LiveAudienceViewActivity$ConnectionChangeReceiver$3(this));
            }
        }
    }
}
