/*
 * Starts one part of the app from system properties and reports what it does. start() splits
 * -Dstart at its first colon into a kind and a target, applies -Dgrant and -Dinstall, fills one
 * intent from -Dextras, then hands it to the activity, service, broadcast or query path. Each path
 * runs the main looper and drains Robolectric's queues of started activities and services, which
 * the helpers share; only the activity path draws the windows at its end.
 */
package com.hihonor.collectcenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.hihonor.brain.BrainAgentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The start command's host part (README, "Start"). Robolectric, the host, has already made the
 * Application that the manifest names and run its onCreate. This starts what -Dstart names, the way
 * Android does: nothing or "activity:CLASS" (the launcher activity by default), "service:CLASS",
 * "broadcast:ACTION" or "query:content://AUTHORITY/PATH", with the intent extras of -Dextras
 * ("key=text,key:int=1,key:long=2,key:bool=true"). It runs the main looper, follows the
 * activities that the app starts itself, prints the texts on screen (or what the service, the
 * receivers or the provider answered) and writes the windows to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartCommand {
    /**
     * Caps the activity chain: an app whose screens keep starting one another stops after five
     * activities.
     */
    private static final int MAX_HOPS = 5;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        String start = System.getProperty("start", "");
        int colon = start.indexOf(':');
        String kind = colon < 0 ? start : start.substring(0, colon);
        String target = colon < 0 ? "" : start.substring(colon + 1);
        String grant = System.getProperty("grant", "");
        if (!grant.isEmpty()) {
            // Names are split on commas without trimming, so "a, b" asks for a permission that
            // begins with a space.
            shadowOf(app).grantPermissions(grant.split(","));
        }
        // Other packages are installed before anything starts, so the app finds them on its first
        // lookup.
        install(app, System.getProperty("install", ""));
        Intent intent = new Intent();
        putExtras(intent, System.getProperty("extras", ""));
        switch (kind) {
            case "":
            case "activity":
                if (target.isEmpty()) {
                    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                    // getLaunchIntentForPackage returns null when no activity has the MAIN action
                    // with the LAUNCHER category.
                    if (launch == null) {
                        throw new IllegalStateException("the manifest names no launcher activity");
                    }
                    target = launch.getComponent().getClassName();
                    intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
                }
                startActivities(app, intent.setClassName(app, target));
                break;
            case "service":
                startService(app, intent.setClassName(app, target));
                break;
            case "broadcast":
                // Limiting the broadcast to this package keeps it to the app's own receivers.
                intent.setAction(target).setPackage(app.getPackageName());
                System.out.println("receivers: " + shadowOf(app).getReceiversForIntent(intent));
                app.sendBroadcast(intent);
                // Receivers run on the main looper, so their work and any activities or services
                // they start appear only after it idles.
                idle();
                printStarted(app);
                break;
            case "query":
                query(app, Uri.parse(target));
                break;
            default:
                throw new IllegalArgumentException("-Dstart: activity:, service:, broadcast: or query:, not " + start);
        }
    }

    /** Starts the activity, then each activity of this app that it starts in turn, like Android's task. */
    private static void startActivities(Application app, Intent intent) throws Exception {
        // Ends when a hop starts no further activity of this app or after MAX_HOPS activities,
        // whichever comes first.
        for (int hop = 0; intent != null && hop < MAX_HOPS; hop++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("activity: " + cls.getName() + " " + intent.getExtras());
            // Like Android, an activity that finishes in onCreate is not started or resumed.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
            if (!controller.get().isFinishing()) {
                controller.start().postCreate(null).resume().visible();
            }
            Activity activity = controller.get();
            idle();
            // Answered after idling, so a request made in onResume or in a posted task is already
            // recorded.
            boolean allowed = answerPermissionRequest(app, activity);
            Intent next = nextOwnActivity(app, activity);
            // Reopening is only for an activity that closed itself after being allowed and started
            // nothing else; the copy counts as one more hop.
            if (next == null && allowed && activity.isFinishing()) {
                // The asking screen closed: the user opens it again, now with the permission.
                System.out.println("allowed; opened again");
                next = new Intent(intent);
            }
            intent = next;
        }
        printWindows();
    }

    /**
     * Prints the permissions that the activity asked for, as the system's dialog would show them;
     * with -Daccept=true the user allows them, and a living activity gets the result. True when allowed.
     */
    private static boolean answerPermissionRequest(Application app, Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the first requested permission decides: if it is already granted, nothing is
        // printed and false is returned, whatever the other permissions are.
        if (request == null || app.checkSelfPermission(request.requestedPermissions[0]) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        System.out.println("permission request: " + String.join(", ", request.requestedPermissions));
        // Boolean.getBoolean is true only when the system property "accept" equals "true",
        // ignoring case.
        if (!Boolean.getBoolean("accept")) {
            return false;
        }
        shadowOf(app).grantPermissions(request.requestedPermissions);
        if (!activity.isFinishing()) {
            // A fresh int array is all zeros, and PERMISSION_GRANTED is 0, so every permission is
            // reported as granted.
            int[] results = new int[request.requestedPermissions.length];
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            idle();
        }
        return true;
    }

    private static Intent nextOwnActivity(Application app, Activity activity) {
        // Each call takes the intent out of its queue; the activity's own queue is read first,
        // then the application's.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next == null) {
            return null;
        }
        // Resolving through the package manager also turns an implicit intent into a component,
        // and gives null when nothing matches.
        ComponentName component = next.resolveActivity(app.getPackageManager());
        if (component == null || !app.getPackageName().equals(component.getPackageName())) {
            System.out.println("started outside the app: " + next);
            return null;
        }
        // Setting the resolved component lets the next hop read getComponent even when the app
        // started it by action alone.
        return next.setComponent(component);
    }

    private static void startService(Application app, Intent intent) throws Exception {
        Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
        Service service = Robolectric.buildService(cls, intent).create().get();
        // Called directly after create, with no flags and start id 1, as the first start would be
        // delivered.
        int startResult = service.onStartCommand(intent, 0, 1);
        IBinder binder = service.onBind(intent);
        idle();
        System.out.println("service: " + cls.getName() + " onStartCommand=" + startResult + " onBind=" + binder);
        printStarted(app);
    }

    private static void query(Application app, Uri uri) {
        // A null cursor is allowed here; try-with-resources closes only a non-null resource.
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor == null) {
                System.out.println("provider answered null");
                return;
            }
            System.out.println(String.join(" | ", cursor.getColumnNames()));
            while (cursor.moveToNext()) {
                List<String> row = new ArrayList<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Blob columns are shown as a marker instead of being read as text.
                    row.add(cursor.getType(i) == Cursor.FIELD_TYPE_BLOB ? "<blob>" : cursor.getString(i));
                }
                System.out.println(String.join(" | ", row));
            }
        }
    }

    private static void printStarted(Application app) {
        // Each call removes the intent it returns, so the loop empties the queue and a second call
        // prints nothing.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("started activity: " + i);
        }
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            System.out.println("started service: " + i);
        }
    }

    private static void idle() {
        // Runs the tasks that are due now without moving the looper's clock, so delayed tasks stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void putExtras(Intent intent, String extras) {
        for (String pair : extras.split(",")) {
            // Splits at the first "=", so "a=b=c" gives key "a" and value "b=c"; a pair with no
            // "=", such as the empty property, is skipped.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            // "count:int=3" gives key "count", type "int" and puts the Integer 3; "name=Ann" has
            // no type and puts the String "Ann". A bad number throws NumberFormatException.
            String[] key = pair.substring(0, eq).trim().split(":");
            String value = pair.substring(eq + 1).trim();
            String type = key.length > 1 ? key[1] : "";
            switch (type) {
                case "int": intent.putExtra(key[0], Integer.parseInt(value)); break;
                case "long": intent.putExtra(key[0], Long.parseLong(value)); break;
                case "bool": intent.putExtra(key[0], Boolean.parseBoolean(value)); break;
                default: intent.putExtra(key[0], value);
            }
        }
    }

    /**
     * Installs the phone's other apps that -Dinstall names ("PACKAGE:key=value,..."), each with the
     * metadata given for it (the key versionCode gives its version), before anything is started;
     * com.hihonor.brain comes with its agent service, the stand-in BrainAgentService. A job's test
     * plays such a phone the same way.
     */
    public static void install(Context app, String install) {
        // Keeps the order in which packages are named; repeating a package merges its pairs, so
        // "p:a=1,p:b=2" installs p once with keys a and b.
        Map<String, Bundle> apps = new LinkedHashMap<>();
        for (String entry : install.split(",")) {
            String[] pkg = entry.trim().split(":", 2);
            Bundle metaData = apps.computeIfAbsent(pkg[0], name -> new Bundle());
            int eq = pkg.length > 1 ? pkg[1].indexOf('=') : -1;
            // An entry with no colon or no key before "=" still installs the package, only without
            // that pair.
            if (eq > 0) {
                metaData.putString(pkg[1].substring(0, eq), pkg[1].substring(eq + 1));
            }
        }
        // An empty property splits into one empty entry, which would otherwise install a package
        // with an empty name.
        apps.remove("");
        for (Map.Entry<String, Bundle> other : apps.entrySet()) {
            PackageInfo info = new PackageInfo();
            info.packageName = other.getKey();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = other.getKey();
            info.applicationInfo.metaData = other.getValue();
            // The key versionCode is the package's version (callers such as the preview check it).
            info.setLongVersionCode(Long.parseLong(other.getValue().getString("versionCode", "0")));
            // Removed before the numeric pass so it is not left in the metadata as a number.
            other.getValue().remove("versionCode");
            // A manifest's numeric meta-data value reaches the app as an Integer (read with getInt).
            for (String key : new ArrayList<>(other.getValue().keySet())) {
                // "-5" becomes the Integer -5, while "1.5" or "07a" stay strings.
                if (other.getValue().getString(key).matches("-?\\d+")) {
                    other.getValue().putInt(key, Integer.parseInt(other.getValue().getString(key)));
                }
            }
            shadowOf(app.getPackageManager()).installPackage(info);
            if (other.getKey().equals("com.hihonor.brain")) {
                // Its agent service (stand-in) is bound as Android binds another app's service.
                Intent bind = new Intent("com.hihonor.brain.action.BIND_BRAIN_AGENT_SERVICE").setPackage(other.getKey())
                        .setClassName(other.getKey(), BrainAgentService.class.getName());
                // After this, the app's bindService for an equal intent connects to the given
                // component and receives the binder that the created service returned from onBind.
                shadowOf((Application) app.getApplicationContext()).setComponentNameAndServiceForBindServiceForIntent(
                        bind, bind.getComponent(), Robolectric.buildService(BrainAgentService.class, bind).create().get().onBind(bind));
            }
            System.out.println("installed: " + other.getKey() + " " + other.getValue());
        }
    }

    /** Prints each window's shown texts, top window last, and draws them all into target/start.png. */
    private static void printWindows() throws Exception {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        List<View> roots = new ArrayList<>();
        for (String name : global.getViewRootNames()) {
            roots.add(global.getRootView(name));
        }
        if (roots.isEmpty()) {
            System.out.println("no window on screen");
            return;
        }
        View screen = roots.get(0);
        // The first window gives the picture its size; the floor of 1 keeps createBitmap from
        // getting a zero width or height before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View root : roots) {
            System.out.println("window: " + ((WindowManager.LayoutParams) root.getLayoutParams()).getTitle());
            printTexts(root);
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // Dims everything drawn so far: dimAmount 0.6 gives alpha 153 black over the lower
                // windows.
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            int vertical = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            // With a 1560 px high picture and a 400 px window, BOTTOM gives dy 1160, TOP gives 0
            // and any other gravity 580; every window is centred across.
            float dy = vertical == Gravity.BOTTOM ? bitmap.getHeight() - root.getHeight()
                    : vertical == Gravity.TOP ? 0 : (bitmap.getHeight() - root.getHeight()) / 2f;
            canvas.save();
            canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, dy);
            root.draw(canvas);
            canvas.restore();
        }
        // The path is relative to the working directory, and the target directory must already
        // exist or the stream cannot be opened.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
