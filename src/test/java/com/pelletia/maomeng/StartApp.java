package com.pelletia.maomeng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: {@code mvn -B test -Dtest=StartApp [-Dstart.activity=.WelcomeAc] [-Dstart.log=true]}. Starts the server
 * stand-in, lets Robolectric create the application from the manifest, starts the manifest's LAUNCHER activity
 * (or the declared activity the property start.activity names), runs its timers, follows each screen it opens
 * (a permission it asks for is granted, as a user would), prints each screen and saves a PNG of it to
 * target/screens/.
 */
public class StartApp extends AppTestBase {
    static final long STEP_MS = 100;
    /** A run ends after this much app time without a new screen. */
    static final long QUIET_MS = 8000;

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity");
        Intent intent = name == null || name.isEmpty() ? launcherIntent() : activityIntent(name);
        run(intent, "");
    }

    /** The manifest's MAIN/LAUNCHER activity, as the home screen starts it. */
    static Intent launcherIntent() {
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no LAUNCHER activity in the manifest");
        }
        return main.setClassName(app, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** A declared activity: ".WelcomeAc" or a full class name. */
    public static Intent activityIntent(String name) {
        Context app = RuntimeEnvironment.getApplication();
        String cls = name.startsWith(".") ? app.getPackageName() + name : name;
        return new Intent().setClassName(app, cls);
    }

    /**
     * Starts the intent's activity and follows the screens it opens; returns each screen as
     * "Activity" or "Activity/Fragment", in order. prefix names the PNG files.
     */
    public static List<String> run(Intent intent, String prefix) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File("target/screens");
        dir.mkdirs();
        List<String> screens = new ArrayList<>();
        ActivityController<? extends Activity> controller = launch(intent);
        Activity activity = controller.get();
        String screen = null;
        Bitmap look = null;
        long quiet = 0;
        while (activity != null && quiet < QUIET_MS) {
            grantAsked(activity);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            Thread.sleep(20); // lets the network and image threads answer
            quiet += STEP_MS;
            String now = activity.isFinishing() ? null : screenOf(activity);
            if (now != null && !now.equals(screen)) {
                save(dir, prefix, screens.size(), screen, look);
                screen = now;
                screens.add(now);
                System.out.println("screen: " + now);
                quiet = 0;
            }
            if (now != null) {
                look = draw(activity);
            }
            Intent next = nextScreen(app);
            if (next != null) {
                save(dir, prefix, screens.size(), screen, look);
                screen = null;
                look = null;
                // as Android does: the old screen pauses, the new one comes up, the old one stops
                controller.pause();
                ActivityController<? extends Activity> opened = launch(next);
                controller.stop();
                if (activity.isFinishing()) {
                    controller.destroy();
                }
                controller = opened;
                activity = opened.get();
                quiet = 0;
            } else if (activity.isFinishing()) {
                activity = null;
            }
        }
        save(dir, prefix, screens.size(), screen, look);
        return screens;
    }

    /** The next activity the app started, resolved in the manifest; one outside the app is only printed. */
    private static Intent nextScreen(Application app) {
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() == null) {
                ResolveInfo found = app.getPackageManager().resolveActivity(next, 0);
                if (found != null) {
                    next.setClassName(found.activityInfo.packageName, found.activityInfo.name);
                }
            }
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                return next;
            }
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                System.out.println("started outside the app: " + next); // the permission dialog is answered in grantAsked
            }
        }
        return null;
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static ShadowActivity.PermissionsRequest answered;

    /** A runtime permission the screen asks for is granted, as the user tapping "allow". */
    private static void grantAsked(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        if (asked == null || asked == answered) {
            return;
        }
        answered = asked;
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = PackageManager.PERMISSION_GRANTED;
            System.out.println("permission " + asked.requestedPermissions[i] + " granted");
        }
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /** The activity's class and its visible fragments (headless ones, such as Glide's, have no view). */
    public static String screenOf(Activity activity) {
        StringBuilder s = new StringBuilder(activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment f : fragments) {
                    if (f != null && f.isVisible()) {
                        s.append('/').append(f.getClass().getSimpleName());
                    }
                }
            }
        }
        return s.toString();
    }

    private static Bitmap draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            android.util.DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        }
        Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b));
        return b;
    }

    private static void save(File dir, String prefix, int n, String screen, Bitmap look) throws Exception {
        if (screen == null || look == null) {
            return;
        }
        File f = new File(dir, prefix + String.format("%02d-", n) + screen.replace('/', '-') + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            look.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + f.getPath());
    }
}
