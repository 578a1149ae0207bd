package com.pelletia.maomeng.mine;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.pelletia.maomeng.AppTestBase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the Mine tests: member 1 (小萌, seed) logged in. */
public abstract class MineBase extends AppTestBase {
    static JSONObject me;

    @Before
    public void login() {
        me = logIn("1");
    }

    /**
     * In the picture source dialog the user takes a photo: the camera app writes it to the file the app names, the
     * system crop screen writes its crop to the file the app names.
     */
    static void photoByCamera(Activity a) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's storage
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.widget.ListView l = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        l.performItemClick(l.getAdapter().getView(1, null, l), 1, 1);
        Intent camera = startedForResult(a, MediaStore.ACTION_IMAGE_CAPTURE);
        jpeg(Uri.fromFile(new File(Media.scanned))); // the file the app named (the system hands the camera its media uri)
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = startedForResult(a, "com.android.camera.action.CROP");
        jpeg(crop.getParcelableExtra("output"));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
    }

    /** The phone's media provider: it takes in the file that the app names for the camera. */
    public static class Media extends ContentProvider {
        static String scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = arg;
            Bundle b = new Bundle();
            b.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return b;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return "image/jpeg"; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The last intent of that action (or screen class) started for a result. */
    static Intent startedForResult(Activity a, String action) {
        Intent found = null;
        for (org.robolectric.shadows.ShadowActivity.IntentForResult i; (i = shadowOf(a).getNextStartedActivityForResult()) != null; )
            if (action.equals(i.intent.getAction()) || i.intent.getComponent() != null && action.equals(i.intent.getComponent().getClassName()))
                found = i.intent;
        return found;
    }

    static void jpeg(Uri to) throws Exception {
        File f = new File(to.getPath());
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
