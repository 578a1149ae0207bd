/*
 * Runs the anchor's broadcast screen on top of MMSWCameraStreamingActivity. It shows a long toast
 * once created. Pressing back while live asks for confirmation before requesting the server to
 * stop the room. Pressing back while not live just closes. Touches that no view consumes hide the
 * soft keyboard. pushVideo passes a JSON string to the parent's recording method.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evlavio.base.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.ui.view.activity.live.streaming.MMSWCameraStreamingActivity;
import com.pelletia.maomeng.ui.view.fragment.LiveAnchorChatFragment;

import org.json.JSONException;

public class SWRecordingActivity extends MMSWCameraStreamingActivity {


    public SWRecordingActivity() {
        pageName = "开播(软解)";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtils.showLong("我是软解");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means a held key opens only one dialog. Returning true keeps the
        // default back handling from closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { //判断是否与退出事件相同
            if (LiveAnchorChatFragment.hasStartLive) {
               new MaterialDialog.Builder(this).title("提示")
                       .content("是否确定要结束这次直播")
                       .positiveText("确定")
                       .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                // The static live flag is checked again when confirm is tapped,
                                // since it can change while the dialog is shown. Cancel leaves
                                // everything as it was.
                                if (LiveAnchorChatFragment.hasStartLive){
                                    ApiClient.getInstance(SWRecordingActivity.this).stopRoom(SWRecordingActivity.this, this.getClass());
                                }
                            }
                        })
                        .show();

            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void pushVideo(String qiniMsg) {
        try {
            // Any JSONException is printed and otherwise ignored.
            recordingByQiniuJson(qiniMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Android calls onTouchEvent only for touches no view consumed. The keyboard is hidden
        // just when some view holds focus, and the event is still passed on.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page tracking started in onResume, so the analytics start and end calls stay
        // paired.
        MobclickAgent.onPageEnd("SWRecordingActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SWRecordingActivity");
        MobclickAgent.onResume(this);
    }
}
