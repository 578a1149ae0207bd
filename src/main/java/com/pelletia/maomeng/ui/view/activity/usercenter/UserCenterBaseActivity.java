/*
 * Base for user-center screens that keeps a shared register of the open ones. Each screen adds
 * itself on create and removes itself on destroy, so regist_sucess can finish all registered
 * screens and open the home screen. activity_out closes with the right-slide animation, and the
 * back key goes through it too.
 */
package com.pelletia.maomeng.ui.view.activity.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class UserCenterBaseActivity extends BaseActivity {

    public static List<Activity> REGIST_LIST = new ArrayList<>();

    public void add_regist_self() {
        // The contains check keeps a screen from being listed twice if this is called again after
        // onCreate.
        if (!REGIST_LIST.contains(this)) {
            REGIST_LIST.add(this);
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        add_regist_self();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (REGIST_LIST.contains(this)) {
            REGIST_LIST.remove(this);
        }
    }

    //关闭所有已登记的页面并进入首页
    public void regist_sucess() {
        // finish only schedules destruction, so the removals in onDestroy come later and the list
        // does not shrink during this loop.
        for (int i = 0; i < REGIST_LIST.size(); i++) {
            REGIST_LIST.get(i).finish();
        }
        HomeActivity.gotoHomeActivity(this);
    }

    public void activity_out() {
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back on key-up closes the screen through activity_out, and the event is still passed to
        // super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity_out();
        }
        return super.onKeyUp(keyCode, event);
    }

}
