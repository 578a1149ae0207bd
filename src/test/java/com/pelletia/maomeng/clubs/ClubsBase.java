package com.pelletia.maomeng.clubs;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pelletia.maomeng.AppTestBase;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.contestants.PreviewVideoActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.RecorderActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The clubs and contestants tests' steps beyond the shared ones: a fresh server, member 1 (小萌) logged in, taps on texts. */
public abstract class ClubsBase extends AppTestBase {
    /** A fresh server stand-in (seed records only) for each test: the tests count the follows, votes and posts they make. */
    @Before
    public void login() {
        stopServer();
        startServer();
        logIn("1");
    }

    /** Waits until the server holds n records of table matching kv. */
    static void untilStored(int n, String table, Object... kv) throws Exception {
        until(() -> store().find(table, map(kv)).size() == n);
    }

    /** Waits until the screen shows a text containing s, scrolling its lists down as the user does to find it. */
    public static void untilShown(Activity a, String s) throws Exception {
        View root = a.getWindow().getDecorView();
        until(() -> texts(root).toString().contains(s) || scroll(root));
    }

    /** Scrolls the shown lists a little further down; never done. */
    static boolean scroll(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof RecyclerView) v.scrollBy(0, 200);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
        return false;
    }

    /** Taps the shown view with this text, or its nearest ancestor that takes taps. */
    static void tap(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        press(v);
    }

    /** The view of this id in the row (nearest ancestor) holding the text. */
    static View within(View root, String text, int id) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    /** The screen child, started for a result, has finished: what it returns reaches parent. */
    static void result(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The phone's back camera, which records at 480p, and its storage, mounted. */
    static void camera() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P,
                ShadowCamcorderProfile.createProfile(60, CamcorderProfile.QUALITY_480P, 2, 2, 2000000, 30, 720, 480, 3, 96000, 44100, 2));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** What the camera (or the cropper) writes at path: a picture. */
    static void picture(String path) throws IOException {
        try (FileOutputStream f = new FileOutputStream(path)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, f);
        }
    }

    /** The photo picker of screen a (PortraitPicker, opened by a tap on id): a picture from the album, which the cropper crops. */
    static void photo(Activity a, int id) throws Exception {
        camera();
        click(a, id);
        ListView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(withText(items, "从相册选择"), 0, 0);
        File album = File.createTempFile("album", ".png");
        picture(album.getPath());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        picture(((Uri) crop.getParcelableExtra("output")).getPath()); // the cropper writes where it is told
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    /** Records on the recorder screen a screen opened (the camera writing the file) until 0:03, then stops: the preview. */
    static PreviewVideoActivity record() throws Exception {
        camera();
        RecorderActivity r = open(RecorderActivity.class);
        click(r, R.id.iv_record);
        Files.write(Paths.get((String) ReflectionHelpers.getField(r, "video_file")), new byte[1024]); // what the camera records
        until(() -> "0:03".contentEquals(((TextView) r.findViewById(R.id.textChrono)).getText()));
        click(r, R.id.iv_record);
        return open(PreviewVideoActivity.class);
    }

    /** Taps a shown view that takes taps, then lets the looper run what the tap posted. */
    static void press(View v) {
        assertTrue(v + (v.isShown() ? "" : " hidden") + (v.isClickable() ? "" : " takes no taps") + (v.isEnabled() ? "" : " disabled"),
                v.isShown() && v.isClickable() && v.isEnabled());
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
