package com.pelletia.maomeng.live;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.live.AnchorCertificationActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAnchorViewActivity;
import com.pelletia.maomeng.ui.view.activity.live.OpenCloseLiveRoomActivity;
import com.pelletia.maomeng.ui.view.activity.live.StopLiveActivity;
import com.pelletia.maomeng.ui.view.activity.live.streaming.MMHWStreamingActivity;
import com.pelletia.maomeng.ui.view.activity.live.streaming.MMSWCameraStreamingActivity;
import com.pelletia.maomeng.ui.view.activity.mine.AvatarChangeByPhotoAlbumActivity;
import com.pelletia.maomeng.ui.view.activity.mine.RenzhengActicityNew;
import com.pelletia.maomeng.ui.view.activity.usercenter.InterceptionBitmapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The anchor's side: starting a broadcast (refused by the camera recorder's licence), the start panel (title, cover,
 * quality, share choice), the certification screen, the older streaming screens, the summary after stopping.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveAnchorTest extends LiveBase {
    /** The home's start-live button asks for camera and microphone, then opens the broadcast screen, whose camera recorder refuses: its licence record has run out. */
    @Test
    public void startLiveFromHome_cameraRecorderLicenceRefuses() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        click(home, R.id.img_start_live);
        if (ShadowDialog.getLatestDialog() instanceof MaterialDialog) // on mobile data the app asks first
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        grantCameraAndMicrophone(home); // camera and microphone first
        if (ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()) // asked again
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent broadcast = started(LiveAnchorViewActivity.class);
        try {
            start(LiveAnchorViewActivity.class, broadcast);
            fail("the broadcast screen came up");
        } catch (SecurityException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("license has already expired"));
        }
    }

    /** The room opens under the typed title, and the anchor enters it. */
    @Test
    public void openRoomWithTitle() throws Exception {
        store().first("rooms", "anchorId", "1").put("liveStatus", "S");
        OpenCloseLiveRoomActivity open = start(OpenCloseLiveRoomActivity.class, null);
        ((EditText) open.findViewById(R.id.edt_live_title)).setText("期末复习直播");
        click(open, R.id.img_start_live);
        until(() -> "O".equals(store().first("rooms", "anchorId", "1").getString("liveStatus")));
        assertEquals("期末复习直播", store().first("rooms", "anchorId", "1").getString("liveTitle"));
        until(() -> open.findViewById(R.id.rlayout_start_live) == null); // the start panel goes
        until(() -> !store().find("roomviewers", map("anchorId", "1", "memberId", "1")).isEmpty());
    }

    /** The summary after a broadcast, with what the stop handed it; quitting closes it. */
    @Test
    public void stopSummaryShowsTheBroadcast() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), StopLiveActivity.class)
                .putExtra(StopLiveActivity.LIVE_CATFOOD_NUM, "120g").putExtra(StopLiveActivity.LIVE_CATFOOD_NUM + 1, "30g")
                .putExtra(StopLiveActivity.LIVE_START_TIME, "20:00").putExtra(StopLiveActivity.LIVE_STOP_TIME, "21:30");
        StopLiveActivity stop = start(StopLiveActivity.class, in);
        assertTrue(texts(stop).toString(), texts(stop).containsAll(java.util.Arrays.asList("120g", "30g", "20:00", "21:30")));
        click(stop, R.id.btn_sure_quit);
        assertTrue(stop.isFinishing());
    }

    /** The cover: picked from the album, cropped, uploaded to Qiniu under the key the server gave; the room opens with it. */
    @Test
    public void coverUploadedAndRoomOpensWithIt() throws Exception {
        store().first("rooms", "anchorId", "1").put("liveStatus", "S");
        ActivityController<OpenCloseLiveRoomActivity> panel = Robolectric.buildActivity(OpenCloseLiveRoomActivity.class).setup();
        OpenCloseLiveRoomActivity open = panel.get();
        click(open, R.id.img_cover);
        panel.pause(); // under the album screen
        AvatarChangeByPhotoAlbumActivity album = open(AvatarChangeByPhotoAlbumActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(album, R.id.text_album);
        File photo = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        InterceptionBitmapActivity crop = open(InterceptionBitmapActivity.class);
        click(crop, R.id.tv_submit);
        result(crop, album);
        until(() -> shadowOf(album).getResultCode() == Activity.RESULT_OK);
        List<JSONObject> uploads = store().table("uploads");
        String key = uploads.get(uploads.size() - 1).getString("key"); // kept by the server under the key it gave
        click(album, R.id.text_finish);
        result(album, open);
        panel.resume();
        click(open, R.id.img_start_live);
        until(() -> "O".equals(store().first("rooms", "anchorId", "1").getString("liveStatus")));
        assertEquals("http://static.example/" + key, store().first("rooms", "anchorId", "1").getString("liveSquareCover"));
    }

    /** The quality choice: 流畅 shows on the panel and the room opens at the low rate. */
    @Test
    public void fluentQualityOpensTheRoomAtLowRate() throws Exception {
        store().first("rooms", "anchorId", "1").put("liveStatus", "S");
        OpenCloseLiveRoomActivity open = start(OpenCloseLiveRoomActivity.class, null);
        click(open, R.id.rl_rate);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_fluency).performClick();
        assertFalse(pop.isShowing());
        assertEquals("流畅", ((TextView) open.findViewById(R.id.tv_rate)).getText().toString());
        click(open, R.id.img_start_live);
        until(() -> "O".equals(store().first("rooms", "anchorId", "1").getString("liveStatus")));
        assertEquals("N", store().first("rooms", "anchorId", "1").getString("rateType"));
    }

    /** The certification screen: for an anchor not certified the badge opens the form; one under audit is told to wait. */
    @Test
    public void uncertifiedAnchorIsOfferedCertification() throws Exception {
        loginAs("2");
        AnchorCertificationActivity.gotoAnchorCertificationActivity(host(), null);
        AnchorCertificationActivity cert = open(AnchorCertificationActivity.class);
        click(cert, R.id.img_anchor_certification);
        started(RenzhengActicityNew.class);
        AnchorCertificationActivity.gotoAnchorCertificationActivity(host(), "U");
        click(open(AnchorCertificationActivity.class), R.id.img_anchor_certification);
        assertEquals("你的认证资料正在审核中，请耐心等待。", ShadowToast.getTextOfLatestToast());
    }

    /** Sharing on start: a platform whose app is missing can't be chosen; Weibo (no app check) is the one left chosen. */
    @Test
    public void shareChoiceRefusesMissingApp() throws Exception {
        OpenCloseLiveRoomActivity open = start(OpenCloseLiveRoomActivity.class, null);
        click(open, R.id.rbtn_qq);
        untilToast("未安装此软件");
        click(open, R.id.rbtn_weibo);
        assertFalse(((CheckBox) open.findViewById(R.id.rbtn_qq)).isChecked());
        assertTrue(((CheckBox) open.findViewById(R.id.rbtn_weibo)).isChecked());
    }

    /** The older streaming screens (hardware, software encoding) come up on the camera preview and close again. */
    @Test
    public void streamingScreensShowThePreview() throws Exception {
        for (Class<? extends Activity> c : Arrays.asList(MMHWStreamingActivity.class, MMSWCameraStreamingActivity.class)) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(c).setup();
            View preview = screen.get().findViewById(R.id.cameraPreview_surfaceView);
            assertTrue(preview.isShown());
            preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
            preview.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 20, 20, 0));
            screen.pause().stop().destroy();
        }
    }
}
