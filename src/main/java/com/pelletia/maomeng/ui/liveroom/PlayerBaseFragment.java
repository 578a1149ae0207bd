/*
 * Lets a player fragment react to the Home key. Subclasses call registerHomeBackListener once
 * attached, the receiver calls pauseOrResetForReUse, and onDestroy unregisters it.
 */
package com.pelletia.maomeng.ui.liveroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evlavio.base.ui.fragment.BaseFragment;

/**
 * 播放器 Fragment 基类：按 Home 键（系统发出 ACTION_CLOSE_SYSTEM_DIALOGS，reason 为 homekey）时暂停/重置播放器。
 */
public abstract class PlayerBaseFragment extends BaseFragment {

    private BroadcastReceiver homeBackReceiver;

    /**
     * 暂停播放并重置，以便再次使用
     */
    public abstract void pauseOrResetForReUse();

    protected void registerHomeBackListener() {
        // Registration happens at most once, and is skipped while the fragment has no activity.
        if (homeBackReceiver != null || getActivity() == null) {
            return;
        }
        homeBackReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only this reason triggers the reset; broadcasts with any other reason, or none,
                // are ignored.
                if ("homekey".equals(intent.getStringExtra("reason"))) {
                    pauseOrResetForReUse();
                }
            }
        };
        getActivity().registerReceiver(homeBackReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public void onDestroy() {
        if (homeBackReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(homeBackReceiver);
        }
        // Cleared even when no activity was left to unregister from, so a later
        // registerHomeBackListener can register afresh.
        homeBackReceiver = null;
        super.onDestroy();
    }
}
