/*
 * Tests for the old profile screens, run against the test server whose store() tables are seeded
 * before a screen runs and read afterwards to check what the screen sent. Each test logs member 1
 * in through OldBase, starts screens directly and waits with until() for their answers. The edit
 * test chains screens by hand. It takes the intent the profile screen started for a result, runs
 * that screen itself, and passes its result back with receiveResult so the profile screen sees the
 * choice.
 */
package com.pelletia.maomeng.oldmore;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.evlavio.base.net.ServerHost;
import com.pelletia.maomeng.MyInfoActivityNew;
import com.pelletia.maomeng.MyScoreActivity;
import com.pelletia.maomeng.MySelectSchoolActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.util.GetPicTools;
import com.pelletia.maomeng.oldstart.OldBase;
import com.pelletia.upload.TestPicActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import static com.pelletia.maomeng.oldmore.OldMoreTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The old generation's profile: my score, a new avatar, gender and school. */
public class OldProfileTest extends OldBase {

    @Test
    public void myScoreIsFetchedAgain() throws Exception {
        logIn();
        // The level is raised only after logIn, so LV6 can appear only if the score screen asks
        // the server again rather than showing the copy saved at log-in.
        store().first("users", "id", "1").put("level", 6); // levelled up since the log-in
        MyScoreActivity score = start(MyScoreActivity.class, new Intent()); // the 我 tab in this version has no entry for it
        until(() -> text(score, R.id.tv_level).equals("等级：LV6"));
    }

    @Test
    public void editProfile_avatarGenderAndSchool() throws Exception {
        logIn();
        MyInfoActivityNew info = start(MyInfoActivityNew.class, new Intent());
        click(info, R.id.tv_school);
        ShadowActivity.IntentForResult school = shadowOf(info).getNextStartedActivityForResult();
        MySelectSchoolActivity pick = start(MySelectSchoolActivity.class, school.intent);
        ListView schools = (ListView) pick.findViewById(R.id.lv_school);
        // Waiting for more than one school proves the full list has loaded, so the single entry
        // left after typing comes from the search filter and not from a partly loaded list.
        until(() -> schools.getAdapter().getCount() > 1);
        type(pick, R.id.search_school, "清华");
        assertEquals(1, schools.getAdapter().getCount());
        // Position 0 is the only row left after the filter.
        schools.performItemClick(null, 0, 0);
        // The picker's result code and intent are handed back, as the system would do when it
        // finishes.
        shadowOf(info).receiveResult(school.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("清华大学", text(info, R.id.tv_school));

        click(info, R.id.img_avatar);
        ShadowActivity.IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(TestPicActivity.class.getName(), album.intent.getComponent().getClassName());
        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The row count is taken before the album result, so the wait below detects exactly one
        // new upload.
        int uploads = store().table("uploads").size();
        shadowOf(info).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath())); // the phone's album: a device
        until(() -> store().table("uploads").size() == uploads + 1);
        // Saving before the upload's answer arrives would store no new avatar, so the test waits
        // for the loading dialog to close.
        until(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loading ends with the upload's answer
        click(info, R.id.rb_female);
        click(info, R.id.tv_header_right);
        until(info::isFinishing);
        JSONObject me = store().first("users", "id", "1");
        assertEquals("W", me.get("sex"));
        assertEquals("清华大学", me.get("universityName"));
        // The saved avatar names the upload row by its id under upload/ with the .jpg suffix.
        assertEquals("upload/" + store().table("uploads").get(0).get("id") + ".jpg", me.get("memberAvatar"));
        // Round trip: getnormalPic turns the stored path into a picture address,
        // ServerHost.rewrite points it at the test server, and the bytes read back must be the
        // three written to the temp file.
        assertArrayEquals(new byte[]{1, 2, 3}, new URL(ServerHost.rewrite(GetPicTools.getnormalPic(me.getString("memberAvatar")))).openStream().readAllBytes());
    }
}
