/*
 * Broadcast receiver that updates the fragment's Wi-Fi state on each connectivity broadcast. It
 * checks whether the Wi-Fi network is connected and changes the no-Wi-Fi icon.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

class LiveAnchorChatFragment$ConnectionChangeReceiver extends BroadcastReceiver {
    final LiveAnchorChatFragment fragment;

    LiveAnchorChatFragment$ConnectionChangeReceiver(LiveAnchorChatFragment fragment) {
        this.fragment = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        // Losing Wi-Fi clears wifiPlay, and regaining it never sets it back. The icon is only
        // updated while dialog is non-null.
        if (!((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
            this.fragment.wifiPlay = false;
            if (this.fragment.dialog != null) {
                this.fragment.img_nowifi.setVisibility(View.VISIBLE);
            }
        } else if (this.fragment.dialog != null) {
            this.fragment.img_nowifi.setVisibility(View.GONE);
        }
    }
}
