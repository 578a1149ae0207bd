/*
 * Runs the anchor's broadcast screen on top of MMHWStreamingActivity and ties it to the chat
 * fragment in its layout. onCreate picks that fragment out of its container after the parent has
 * built the screen. Each touch then goes to the fragment before normal dispatch. Pressing back
 * while live asks for confirmation before requesting the server to stop the room. Pressing back
 * while not live just closes the screen. pushVideo passes a JSON string to the parent's recording
 * method.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.ui.view.activity.live.streaming.MMHWStreamingActivity;
import com.pelletia.maomeng.ui.view.fragment.LiveAnchorChatFragment;
import com.pelletia.maomeng.utils.DoGoneListener;

import org.json.JSONException;

public class HWRecordingActivity extends MMHWStreamingActivity {
    //聊天fragment
    private LiveAnchorChatFragment liveAnchorChatFragment;
    DoGoneListener doGoneListener;

    public HWRecordingActivity() {
        pageName = "开播(硬解)";
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Needs the fragment found in onCreate. The fragment sees every touch first, and normal
        // dispatch still decides the return value.
        liveAnchorChatFragment.mmDispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up only after super.onCreate has run, so a fragment attached there can be found.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.id_container_chat_fragment_anchor);

        // A container holding another kind of fragment, or nothing, leaves liveAnchorChatFragment
        // unset.
        if (fragment instanceof LiveAnchorChatFragment) {
            liveAnchorChatFragment = (LiveAnchorChatFragment) fragment;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores a held key, so one press opens one dialog. Returning true
        // stops the default back handling from closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { //判断是否与退出事件相同
            if (LiveAnchorChatFragment.hasStartLive) {
               new MaterialDialog.Builder(this).title("提示")
                       .content("是否确定要结束这次直播")
                       .positiveText("确定")
                       .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                // The static live flag is checked again at click time, because the
                                // live state can change while the dialog is open. Cancel does
                                // nothing, and the screen stays open.
                                if (LiveAnchorChatFragment.hasStartLive){
                                    ApiClient.getInstance(HWRecordingActivity.this).stopRoom(HWRecordingActivity.this, this.getClass());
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
            // A malformed string is printed and otherwise ignored.
            recordingByQiniuJson(qiniMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HWRecordingActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HWRecordingActivity");
        MobclickAgent.onResume(this);
    }
}
