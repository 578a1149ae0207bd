/*
 * A PopupWindow hosting LiveInviteAnchorFragment, which is found by id in the activity's fragment
 * manager. The constructor inflates the layout, hands the item-click listener to the fragment and
 * configures the window: 161 dp wide, wrap height, focusable, dismissed on outside touch,
 * transparent background and a custom animation. showPopupWindow toggles the popup. When opening,
 * it starts the fragment's event bus, shows the window and binds data. dismiss releases the event
 * bus and removes the fragment from the manager.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.fragment.LiveInviteAnchorFragment;
import com.pelletia.maomeng.utils.ScreenUtils2;

public class InviteAnhorPop extends PopupWindow {
    private AppCompatActivity activity;
    private LiveInviteAnchorFragment fragment;
    private View contentView;

    public InviteAnhorPop(AppCompatActivity activity, LiveInviteAnchorFragment.OnInviteFragmengItemClickListener onInviteFragmengItemClickListener) {
        LayoutInflater f = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = f.inflate(R.layout.layout_pop_invite_anchor, null);
        this.activity=activity;
        // The fragment comes from the activity's manager, not from contentView, so it must already
        // exist under fragment_invite_anchor when the constructor runs; the listener is set on it
        // right away.
        fragment = (LiveInviteAnchorFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_invite_anchor);
        fragment.setOnInviteFragmengItemClickListener(onInviteFragmengItemClickListener);
        setContentView(contentView);
        ScreenUtils2.initDisplayMetrics(activity);
        setWidth(ScreenUtils2.dpToPx(161.0F));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A transparent ColorDrawable (color 0) is used as the window background.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.PopupAnimation_invite_anchor);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (fragment != null) {
            // The event bus is released before the fragment is removed. showPopupWindow registers
            // it again on the next open.
            fragment.freedEventBus();
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                // The removal transaction is only begun while the manager is not destroyed.
                if (!supportFragmentManager.isDestroyed()) {
                    FragmentTransaction fm = supportFragmentManager.beginTransaction();
                    if (fm != null) {
                        fm.remove(fragment).commit();
                    }
                }
            }
        }
    }

    public void showPopupWindow(View parent) {
        ScreenUtils2.initDisplayMetrics(activity);
        if (!this.isShowing()) {
            fragment.initEventBus();
            // Anchored to the bottom-right of the parent's window, 0 px from the right edge and 80
            // dp up from the bottom.
            showAtLocation(parent, Gravity.BOTTOM | Gravity.RIGHT, 0, ScreenUtils2.dpToPx(80.0F));
            // Data is bound after the window is shown, and the event bus was initialized before
            // it.
            fragment.bindData();
        } else {
            // A second call while the popup is visible closes it, which also runs the fragment
            // cleanup in dismiss.
            this.dismiss();
        }
    }
}
