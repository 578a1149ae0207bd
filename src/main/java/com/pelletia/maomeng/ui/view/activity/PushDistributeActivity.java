/*
 * Receives a tapped push notification, clears notifications, and opens the screen that matches the
 * action of the MyMessage passed in the "MyMessage" extra. handleData compares the action against
 * a fixed set of strings, starts the matching activity and finishes; an unmatched action just
 * finishes. The anchor-approved action goes through a network-type dialog and EasyPermissions'
 * camera and microphone check instead. In that case the activity finishes only when openLive
 * starts the anchor screen, the user taps cancel, or permission is denied. After a grant, the
 * AfterPermissionGranted annotation reruns gotoLiveAnchorViewActivityWithPermission.
 */
package com.pelletia.maomeng.ui.view.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evlavio.base.utils.NetworkUtils;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.MyMessage;
import com.pelletia.maomeng.ui.view.activity.contestants.ContestantHomePageActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.PerfectInformationActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAnchorViewActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAudienceViewActivityNew;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.activity.mine.FriendAndMessageActivity;
import com.pelletia.maomeng.ui.view.activity.mine.HistoryActionActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.fragment.show.ShowFragmentNew;
import com.pelletia.maomeng.utils.NotificationUtil;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PushDistributeActivity extends Activity implements EasyPermissions.PermissionCallbacks {

    /**
     * Static, so the last received message stays reachable after this activity finishes; each
     * onCreate overwrites it.
     */
    private static MyMessage myMessage;
    private static final int PERMISSION_ANCHOR = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationUtil.cancelNotification(this);
        // A missing extras bundle, or a value that is not a MyMessage, throws here and is only
        // logged. A null message skips handleData.
        try {
            myMessage = (MyMessage) getIntent().getExtras().getSerializable("MyMessage");
            if (myMessage != null) {
                handleData();
            }
        } catch (Exception e) {
            LogUtils.log(e);
        }
    }

    private void handleData() {
        // "openlive" and "invitesee" open the same audience screen with the same message fields.
        if ("openlive".equals(myMessage.getAction())) {
            LiveAudienceViewActivityNew.gotoLiveAudienceViewActivity(PushDistributeActivity.this, myMessage.getRoomId(),
                    myMessage.getConversationId(), myMessage.getAvatar(), myMessage.getAnchorId(),
                    myMessage.getLiveConver(), myMessage.getScreenType());
        } else if ("activesquiz".equals(myMessage.getAction())) {
            HistoryActionActivity.gotoHistoryActionActivity(PushDistributeActivity.this);
        } else if ("videoauditsuccess".equals(myMessage.getAction())) {
            BlacklistActivity.gotoBlackListActivity(PushDistributeActivity.this, UserHelper.getUserId());
        } else if ("videoauditfail".equals(myMessage.getAction())) {
            BlacklistActivity.gotoBlackListActivity(PushDistributeActivity.this, UserHelper.getUserId());
        } else if ("ycauditsuccess".equals(myMessage.getAction())) {
            ContestantHomePageActivity.gotoContestantHomePageActivity(PushDistributeActivity.this, UserHelper.getUserId());
        } else if ("ycauditfail".equals(myMessage.getAction())) {
            PerfectInformationActivity.gotoPerfectInformationActivityFailOrChecking(PushDistributeActivity.this, true, false);
        } else if ("anchorauditsuccess".equals(myMessage.getAction())) {
            gotoLiveAnchorViewActivityWithPermission();
            return; // finished once the anchor answers
        } else if ("anchorauditfail".equals(myMessage.getAction())) {

        } else if ("follow".equals(myMessage.getAction())) {
            ShowFragmentNew.hasHongdian(false);
            FriendAndMessageActivity.gotoFriendAndMessageActivity(PushDistributeActivity.this, true);
        } else if ("invitesee".equals(myMessage.getAction())) {
            LiveAudienceViewActivityNew.gotoLiveAudienceViewActivity(PushDistributeActivity.this, myMessage.getRoomId(),
                    myMessage.getConversationId(), myMessage.getAvatar(), myMessage.getAnchorId(),
                    myMessage.getLiveConver(), myMessage.getScreenType());
        } else if ("honor".equals(myMessage.getAction())) {

        }
        // Finishing right after starting the target keeps this dispatcher out of the back stack.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions turns the raw result into onPermissionsGranted or onPermissionsDenied.
        // When all permissions for PERMISSION_ANCHOR are granted, it also reinvokes the annotated
        // method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        ToastUtils.showShort("感谢您的理解~V~");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastUtils.showShort("");
        // Denial closes the dispatcher without opening the anchor screen.
        finish();
    }

    /**
     * The annotation ties this method to request code PERMISSION_ANCHOR, so a successful grant
     * runs it again and re-checks the network before openLive.
     */
    @AfterPermissionGranted(PERMISSION_ANCHOR)
    public void gotoLiveAnchorViewActivityWithPermission() {
        // Network type 1 opens at once. Types 2 and 3, and any other value, show a dialog: the
        // positive button calls openLive and the negative button finishes.
        switch (NetworkUtils.getNetworkType(this)) {
            case 1:
                openLive();
                break;
            case 2:
                new MaterialDialog.Builder(this)
                        .title("")
                        .content("")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                openLive();
                            }
                        })
                        .negativeText("取消")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                finish();
                            }
                        })
                        .build().show();
                break;
            case 3:
                new MaterialDialog.Builder(this)
                        .title("")
                        .content("")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                openLive();
                            }
                        })
                        .negativeText("取消")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                finish();
                            }
                        })
                        .build().show();
                break;
            default:
                new MaterialDialog.Builder(this)
                        .title("")
                        .content("您当前没有网络，是否继续开播")
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                openLive();
                            }
                        })
                        .negativeText("取消")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                finish();
                            }
                        })
                        .build().show();
                break;
        }
    }

    private void openLive() {
        // With both permissions held, the anchor screen starts and this activity finishes.
        // Otherwise the request shows the rationale string, and the activity stays open until the
        // callbacks above run.
        if (EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})) {
            LiveAnchorViewActivity.gotoLiveAnchorViewActivity(this);
            finish();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.request_anchor_camera_mic), PERMISSION_ANCHOR, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        }
    }
}
