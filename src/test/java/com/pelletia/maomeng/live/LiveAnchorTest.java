package com.pelletia.maomeng.live;

import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.live.LiveAnchorViewActivity;
import com.pelletia.maomeng.ui.view.activity.live.OpenCloseLiveRoomActivity;
import com.pelletia.maomeng.ui.view.activity.live.StopLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The anchor's side: starting a broadcast, opening the room with its title, the summary after stopping. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LiveAnchorTest extends LiveBase {
    /** The home's start-live button opens the broadcast screen, whose camera recorder refuses: its licence record has run out. */
    @Test
    public void startLiveFromHome_cameraRecorderLicenceRefuses() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        click(home, R.id.img_start_live);
        if (ShadowDialog.getLatestDialog() instanceof MaterialDialog) // on mobile data the app asks first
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
        until(() -> !store().find("roomviewers", w("anchorId", "1", "memberId", "1")).isEmpty());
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
}
