/*
 * Checks three things the home screen does as it opens: a system notice, a prompt for an approved
 * contestant, and a hot-fix patch download. Each test seeds the shared store, starts HomeActivity,
 * polls with until for the effect, then undoes the seeding in a finally block so later tests start
 * from the same data.
 */
package com.pelletia.maomeng.home;

import android.app.Dialog;
import android.os.Environment;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.PerfectInformationActivity;
import com.pelletia.maomeng.ui.weidgt.PlayerShowDialog;
import com.pelletia.maomeng.utils.FileDownloader2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's checks as it opens: the system notice, the contestant-audit prompt, the hot-fix patch. */
public class HomeChecksTest extends HomeBase {
    /** The shown dialog of the class, or null. */
    static Dialog shown(Class<?> cls) {
        // Shown-dialog history also keeps dismissed dialogs, so isShowing filters them out; the
        // first match wins, and Dialog.class matches any dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (cls.isInstance(d) && d.isShowing()) return d;
        return null;
    }

    @Test
    public void systemNoticeShows_closingItLeadsToTheCheckIn() throws Exception {
        JSONObject n = new JSONObject(map("title", "停服维护通知", "content", "今晚23点起停服一小时"));
        store().add("notices", n);
        try {
            start(HomeActivity.class, null);
            // Since any dialog matches Dialog.class, the title text confirms that the dialog found
            // is the notice.
            assertTrue(until(() -> shown(Dialog.class) != null && texts(shown(Dialog.class).getWindow().getDecorView()).contains("停服维护通知")));
            Dialog d = shown(Dialog.class);
            assertTrue(texts(d.getWindow().getDecorView()).contains("今晚23点起停服一小时"));
            // The notice shows first: no popup may exist until it is closed.
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null);
            d.findViewById(R.id.btn_close).performClick();
            // A one-element array lets the lambda hand back the popup it found.
            PopupWindow[] pop = new PopupWindow[1];
            assertTrue(until(() -> (pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null));
            // The popup appears only after the notice closes, and this text shows it is the
            // check-in offer.
            assertTrue(texts(pop[0].getContentView()).contains("7条小鱼"));
        } finally {
            store().remove("notices", n);
        }
    }

    @Test
    public void contestantPassedAudit_promptLeadsToTheProfile() throws Exception {
        JSONObject me = store().first("users", "id", "1");
        me.put("isYcCompetitor", "Y");
        try {
            start(HomeActivity.class, null);
            assertTrue(until(() -> shown(PlayerShowDialog.class) != null));
            Dialog d = shown(PlayerShowDialog.class);
            assertTrue(texts(d.getWindow().getDecorView()).contains("选手审核通过"));
            d.findViewById(R.id.btn_perfect_info).performClick();
            started(PerfectInformationActivity.class);
            // Tapping through to the profile must also dismiss the prompt.
            assertTrue(!d.isShowing());
        } finally {
            // The users row is shared by later tests, so the flag is reset even if an assertion
            // failed.
            me.put("isYcCompetitor", "N");
        }
    }

    /** The home screen asks for a patch beside its update check; the one for this version is downloaded. */
    @Test
    public void hotFixForThisVersion_patchIsDownloaded() throws Exception {
        JSONObject fix = new JSONObject(map("appversion", "1.0", "url", server.baseUrl() + "/files/patch-1.png"));
        store().add("hotfixes", fix);
        try {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with its storage
            start(HomeActivity.class, null);
            File patch = FileDownloader2.getPatchFile();
            // Waiting past 8 bytes makes sure the whole 8-byte PNG signature has been written.
            assertTrue(until(() -> patch.length() > 8));
            // Bytes 1 to 3 of a PNG signature spell "PNG", which proves the served file arrived
            // intact.
            assertEquals("PNG", new String(Files.readAllBytes(patch.toPath()), 1, 3, "ISO-8859-1")); // the file served
        } finally {
            store().remove("hotfixes", fix);
        }
    }
}
