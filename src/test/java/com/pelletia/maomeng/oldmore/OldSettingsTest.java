/*
 * Tests for the old settings and About screens: QR scanning, a club's QR card, sending advice, the
 * MaoChao download and the location switch. Each screen the app opens is picked up with opened(),
 * which returns the next started intent of that class. The test then starts it with start(),
 * because started activities are only recorded and never run. Outcomes are checked in the server's
 * store, in the Robolectric toast, dialog and service records, and in the "user"
 * SharedPreferences, which both settings screens read and write.
 */
package com.pelletia.maomeng.oldmore;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelletia.maomeng.AboutUsActivity;
import com.pelletia.maomeng.ClubDetailActivity;
import com.pelletia.maomeng.MySystemActivityNew;
import com.pelletia.maomeng.MySystemAdviceActivity;
import com.pelletia.maomeng.MySystemSettingActivity;
import com.pelletia.maomeng.QRcodeActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.myview.DialogDownLoad3;
import com.pelletia.maomeng.oldstart.OldBase;
import com.pelletia.maomeng.util.MaoChaoDownLoadService;
import com.pelletia.sswt.ercode.ErCodeWebViewAc;
import com.pelletia.sswt.ercode.ErcodeScanAc;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old generation's settings: QR scan and a club's QR card, an advice from About, the MaoChao download, the
 * location and message switches.
 */
public class OldSettingsTest extends OldBase {

    /** The camera is a device: the scanner shows its viewfinder, and the test hands it the text it decoded. */
    @Test
    public void scanAQrCode_itsAddressOpens() throws Exception {
        logIn();
        MySystemActivityNew s = start(MySystemActivityNew.class, new Intent());
        click(s, R.id.relative_ercode);
        // The click on the QR row must have started the scanner; the test takes that intent and
        // starts it itself.
        ErcodeScanAc scan = start(ErcodeScanAc.class, opened(ErcodeScanAc.class));
        assertTrue(shows(scan, "将二维码放入框内，即可自动扫描"));
        // Decoding must finish the scanner and open the web view screen, whose WebView loads the
        // decoded text unchanged.
        scan.handleDecode("http://www.company.example/org/1");
        assertTrue(scan.isFinishing());
        ErCodeWebViewAc page = start(ErCodeWebViewAc.class, opened(ErCodeWebViewAc.class));
        assertEquals("http://www.company.example/org/1", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aClubsQrCard() throws Exception {
        logIn();
        ClubDetailActivity club = start(ClubDetailActivity.class, new Intent().putExtra("org_id", "1").putExtra("my", ""));
        // The club's details arrive asynchronously, and the QR button is pressed only after the
        // name has come, so the card can be titled with it.
        until(() -> "吉他社".equals(((TextView) club.findViewById(R.id.club_name)).getText().toString()));
        assertTrue(club.findViewById(R.id.erweima).performClick());
        QRcodeActivity card = start(QRcodeActivity.class, opened(QRcodeActivity.class));
        assertEquals("吉他社", ((TextView) card.findViewById(R.id.clubname)).getText().toString());
        // The QR image is set after the card opens, so the test waits for a drawable instead of
        // checking at once.
        until(() -> ((ImageView) card.findViewById(R.id.imgqrcode)).getDrawable() != null);
        leave(club); // its pictures turn on their own thread until it pauses
    }

    @Test
    public void aboutUs_sendAnAdvice() throws Exception {
        logIn();
        AboutUsActivity about = start(AboutUsActivity.class, new Intent());
        click(about, R.id.rl_advice);
        MySystemAdviceActivity advice = start(MySystemAdviceActivity.class, opened(MySystemAdviceActivity.class));
        // Whitespace-only text counts as empty: the toast appears and the screen stays open.
        type(advice, R.id.report_content, "  ");
        click(advice, R.id.report);
        assertEquals("请输入您的宝贵意见", ShadowToast.getTextOfLatestToast());
        type(advice, R.id.report_content, "社团列表能按热度排序吗");
        click(advice, R.id.report);
        until(advice::isFinishing);
        // The report row carries memberId 1, the member logged in above.
        assertEquals("1", store().first("reports", "report", "社团列表能按热度排序吗").get("memberId"));
    }

    @Test
    public void downloadTheMaoChaoApp() throws Exception {
        logIn();
        MySystemActivityNew s = start(MySystemActivityNew.class, new Intent());
        click(s, R.id.relative_maochao);
        // The latest dialog is the confirmation the MaoChao row opened; its OK button starts the
        // download.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_ok).performClick();
        // A one-element array lets the lambda keep the intent it found, since
        // getNextStartedService returns each started service only once and a second call would
        // miss it.
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        assertEquals(MaoChaoDownLoadService.class.getName(), started[0].getComponent().getClassName());
        assertEquals("https://www.mobileapp.example/download/maochao.apk", started[0].getStringExtra("downloadUrl"));
    }

    @Test
    public void aDownloadsProgressDialogClosesWhenItsCallerDismissesIt() throws Exception {
        // No log-in is needed; showDialog returns the dialog it shows, and dismissing that object
        // must hide the latest dialog.
        DialogDownLoad3.showDialog(host()).dismiss();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Returns the resource id the view's drawable was made from, so switch states can be compared
     * with R.drawable ids.
     */
    static int image(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void locationSwitchIsKept_theOlderSettingsShowBothSwitches() throws Exception {
        logIn();
        MySystemActivityNew s = start(MySystemActivityNew.class, new Intent());
        // With no "loc" saved, location shows switch_no; one click turns it to switch_off and
        // stores loc as false.
        assertEquals(R.drawable.switch_no, image((ImageView) s.findViewById(R.id.location)));
        click(s, R.id.location);
        assertEquals(R.drawable.switch_off, image((ImageView) s.findViewById(R.id.location)));
        assertFalse(s.getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("loc", true));
        // The older settings screen reads the same preference and shows location off and messages
        // on. A click there sets loc back to true, and a fresh new screen shows switch_no again.
        MySystemSettingActivity old = start(MySystemSettingActivity.class, new Intent());
        assertEquals(R.drawable.switch_off, image((ImageView) old.findViewById(R.id.location)));
        assertEquals(R.drawable.switch_no, image((ImageView) old.findViewById(R.id.message)));
        click(old, R.id.location);
        assertTrue(s.getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("loc", false));
        MySystemActivityNew again = start(MySystemActivityNew.class, new Intent());
        assertEquals(R.drawable.switch_no, image((ImageView) again.findViewById(R.id.location)));
    }
}
