/*
 * Drives an app through a scripted session under Robolectric and prints what a user would see.
 * start opens the launcher activity, runs each step of start.actions through act, and settles
 * after every step. settle alternates running main-looper tasks, advancing the looper clock,
 * opening the activities and services the app started (follow) and printing new toasts, dialogs
 * and windows (report). The fields hold the shared session state: the screen in front, every
 * controller opened, and last-seen markers so each toast, dialog, overlay count, finished screen
 * and text is printed only once.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command of an app (not a test: it asserts nothing). Under Robolectric it creates the
 * app from its manifest, opens the launcher activity, follows the activities the app itself
 * starts, prints each screen's visible texts, toasts and dialogs, and writes a PNG of the last
 * screen to target/start.png. -Dstart.actions lists steps separated by ';':
 * type:ID=TEXT (@FILE: the last word of that file), click:ID (ID#N: the N-th view with that id;
 * a view that takes no clicks passes the tap to the nearest one around it), back, wait:SECONDS,
 * launch (the launcher intent again), tap:ID (a touch down and up on a view, also in a window such
 * as an overlay), install:PACKAGE=LABEL@VERSIONNAME/VERSIONCODE (puts an app with a launcher
 * activity and its package file on the phone, and broadcasts PACKAGE_ADDED), remove:PACKAGE (takes
 * it off the phone and broadcasts PACKAGE_REMOVED), overlay (the phone's user allows overlays),
 * broadcast:ACTION,
 * service:CLASS?KEY=INT&KEY=INT (starts the app's service with int extras), clock:SECONDS (the
 * app's clock runs on, second by second), item:ID=POSITION (an item of a list),
 * open:CLASS?KEY=VALUE&... (an activity of the app with string extras; KEY map.key puts key into
 * the HashMap extra map). The app's own started services run; windows it adds outside activities
 * and dialogs are printed. A text that changes on the current screen is printed again with "~".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Every activity controller in the order opened; settle walks it backwards to find the screen
     * to return to when the front one finishes.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The activity in front, used by find, back, printChanges and the final screenshot; null until
     * the first open.
     */
    private Activity current;
    /**
     * How many toasts are already printed, an index into the shadow's growing toast list.
     */
    private int toastsSeen;
    /**
     * The last dialog printed, so report prints each showing dialog once.
     */
    private Dialog dialogSeen;
    /**
     * The finished activity already handled, so settle restores a screen only once per finish.
     */
    private Activity finishedSeen;
    /**
     * Number of non-activity windows at the last report; a line is printed only when it changes.
     */
    private int overlaysSeen;
    /**
     * Last recorded text of each TextView; weak keys let views of dropped screens be collected
     * without removing them here.
     */
    private final Map<TextView, String> shownTexts = new WeakHashMap<>();
    /**
     * Services created so far, keyed by class name, so a second start reuses the same instance.
     */
    private final Map<String, ServiceController<?>> services = new HashMap<>();
    /**
     * Non-activity windows already printed, in the order first seen; find searches them after the
     * dialog and the screen.
     */
    private final List<View> windowsSeen = new ArrayList<>();

    @Test
    public void start() throws Exception {
        // the platform's wall clock reads this machine's time, as a phone's does
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== start " + app.getPackageName() + " (" + app.getClass().getName() + "), backend "
                + System.getProperty("vshare.server"));
        try {
            // the old platform's "Crypto" provider, as the host's platform holds it (stubs/host)
            java.security.Security.addProvider((java.security.Provider) Class.forName(
                    "org.apache.harmony.security.provider.crypto.CryptoProvider").getConstructor().newInstance());
        } catch (ClassNotFoundException e) {
            // the settings app has no such stand-in
        }
        // The launcher activity opens before any step, so the first step already has a screen to
        // act on.
        launch(app);
        String actions = System.getProperty("start.actions", "");
        // Empty entries from doubled or trailing ';' are skipped; each remaining step gets one
        // second of settling so its effects show before the next.
        for (String step : actions.split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("== " + step);
            act(app, step);
            settle(app, 1);
        }
        // No screenshot is written when no activity was ever opened.
        if (current != null) {
            png(current.getWindow().getDecorView(), new File("target/start.png"));
        }
    }

    private void launch(Application app) {
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity from the manifest; open
        // needs its component to load the class.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(intent);
        settle(app, 1);
    }

    private void act(Application app, String step) throws Exception {
        // A step without ':' is a verb alone: "back" gives verb back and an empty arg, while
        // "click:ok" gives verb click and arg ok.
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        // Only the first ':' is removed, so an argument may itself contain colons.
        String arg = step.substring(verb.length()).replaceFirst("^:", "");
        switch (verb) {
            case "type": {
                // Splits at the first '=', so the typed text may contain '='; a step with no '='
                // throws here.
                String id = arg.substring(0, arg.indexOf('='));
                String text = arg.substring(arg.indexOf('=') + 1);
                if (text.startsWith("@")) {
                    // the last word of a file, e.g. the code the backend stand-in printed in its log
                    List<String> lines = Files.readAllLines(Paths.get(text.substring(1)));
                    // Only the last line counts, so a last line "code is 123456" types 123456; an
                    // empty file throws.
                    String last = lines.get(lines.size() - 1).trim();
                    text = last.substring(last.lastIndexOf(' ') + 1);
                }
                ((EditText) find(app, id)).setText(text);
                break;
            }
            case "click": {
                // a tap on a view that takes no clicks goes to the nearest one around it that does
                View view = find(app, arg);
                // Climbs parents until it finds a clickable view or reaches the root; if none is
                // clickable, the root gets performClick.
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                break;
            }
            case "back": {
                // the back key as a device sends it, so a dialog's or a screen's key listener sees it
                Window.Callback shown = topDialog() != null ? topDialog() : current;
                if (shown != null) {
                    shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            }
            case "wait":
                // wait:5 settles for about five seconds more, on top of the one second every step
                // already gets.
                settle(app, Integer.parseInt(arg));
                break;
            case "launch":
                launch(app);
                break;
            case "broadcast":
                // An intent with only an action reaches every receiver registered for it, dynamic
                // ones included.
                app.sendBroadcast(new Intent(arg));
                break;
            case "service": {
                // started as the app would start it; follow() runs it
                String[] parts = arg.split("\\?", 2);
                Intent intent = new Intent().setClassName(app, parts[0]);
                // Extras are ints only: service:pkg.Svc?count=3&mode=1 puts count=3 and mode=1,
                // and a non-integer value throws NumberFormatException.
                for (String extra : parts.length > 1 ? parts[1].split("&") : new String[0]) {
                    intent.putExtra(extra.substring(0, extra.indexOf('=')), Integer.parseInt(extra.substring(extra.indexOf('=') + 1)));
                }
                // Robolectric only records the start; follow() in the next settle creates and runs
                // the service.
                app.startService(intent);
                break;
            }
            case "overlay":
                // Later checks of the draw-over-other-apps permission return true.
                ShadowSettings.setCanDrawOverlays(true);
                break;
            case "clock":
                // Each second is a separate looper step followed by report, so a countdown shows
                // every value it passes.
                for (int i = 0; i < Integer.parseInt(arg); i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    report(app);
                }
                break;
            case "item": {
                AdapterView<?> list = (AdapterView<?>) find(app, arg.substring(0, arg.indexOf('=')));
                int position = Integer.parseInt(arg.substring(arg.indexOf('=') + 1));
                // getChildAt counts only the rows currently laid out, so the position also indexes
                // the visible children.
                list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
                break;
            }
            case "open": {
                // Splitting on both '?' and '&' makes parts[0] the class and the rest KEY=VALUE
                // pairs; a value may contain '=' because only the first one splits.
                String[] parts = arg.split("[?&]");
                Intent intent = new Intent().setClassName(app, parts[0]);
                Map<String, HashMap<String, String>> maps = new HashMap<>();
                for (int i = 1; i < parts.length; i++) {
                    String key = parts[i].substring(0, parts[i].indexOf('='));
                    String value = parts[i].substring(key.length() + 1);
                    if (key.contains(".")) {
                        // map.a=1&map.b=2 gives one HashMap extra "map" holding {a=1, b=2}; keys
                        // without a dot become plain string extras.
                        maps.computeIfAbsent(key.substring(0, key.indexOf('.')), k -> new HashMap<>()).put(key.substring(key.indexOf('.') + 1), value);
                    } else {
                        intent.putExtra(key, value);
                    }
                }
                // Map extras are put after the loop, so each one holds all its keys.
                for (Map.Entry<String, HashMap<String, String>> map : maps.entrySet()) {
                    intent.putExtra(map.getKey(), map.getValue());
                }
                open(intent);
                break;
            }
            case "tap": {
                View view = find(app, arg);
                // The events go to the root of whichever window holds the view, so overlay windows
                // take taps as well as activity screens.
                View root = view.getRootView();
                int[] at = new int[2];
                view.getLocationInWindow(at);
                long now = SystemClock.uptimeMillis();
                // Touches one pixel inside the view's top-left corner in window coordinates, so
                // the hit test lands on the view itself, with the up event 50 ms after the down.
                root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
                root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
                break;
            }
            case "install": {
                // PACKAGE=LABEL@VERSIONNAME/VERSIONCODE (default 1.0/1), with its package file
                String pkg = arg.substring(0, arg.indexOf('='));
                String[] label = arg.substring(arg.indexOf('=') + 1).split("@");
                String[] version = (label.length > 1 ? label[1] : "1.0/1").split("/");
                PackageInfo info = new PackageInfo();
                info.packageName = pkg;
                info.versionName = version[0];
                info.versionCode = version.length > 1 ? Integer.parseInt(version[1]) : 1;
                info.applicationInfo = new ApplicationInfo();
                info.applicationInfo.packageName = pkg;
                info.applicationInfo.nonLocalizedLabel = label[0];
                // A uid from the package name's hash, in 10000 to 19999 and the same on every run
                // for the same name; the broadcast carries it as EXTRA_UID.
                info.applicationInfo.uid = 10000 + Math.abs(pkg.hashCode() % 10000);
                // TestApk writes a package file into the cache, so code that reads sourceDir finds
                // a real file; its main activity name matches the one registered below.
                info.applicationInfo.sourceDir = TestApk.build(app.getCacheDir(), pkg, info.versionCode, info.versionName, pkg + ".Main").getPath();
                shadowOf(app.getPackageManager()).installPackage(info);
                ComponentName main = new ComponentName(pkg, pkg + ".Main");
                shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
                IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
                filter.addCategory(Intent.CATEGORY_LAUNCHER);
                // The MAIN/LAUNCHER filter makes the new package show up in launcher queries.
                shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
                packageBroadcast(app, Intent.ACTION_PACKAGE_ADDED, pkg, info.applicationInfo.uid);
                break;
            }
            case "remove": {
                // The uid is read before removal, while the package manager still knows it; an
                // unknown package throws NameNotFoundException.
                int uid = app.getPackageManager().getApplicationInfo(arg, 0).uid;
                shadowOf(app.getPackageManager()).removePackage(arg);
                packageBroadcast(app, Intent.ACTION_PACKAGE_REMOVED, arg, uid);
                break;
            }
            default:
                // Unknown steps are reported and skipped, and the run goes on.
                System.out.println("   unknown step " + step);
        }
    }

    /** The phone's broadcast of an installed or removed package, to the receivers the manifest names for it. */
    private static void packageBroadcast(Application app, String action, String pkg, int uid) throws Exception {
        // The package: data uri and EXTRA_UID give the intent the shape the platform's own package
        // broadcasts have.
        Intent intent = new Intent(action, Uri.parse("package:" + pkg)).putExtra(Intent.EXTRA_UID, uid);
        // Robolectric registers manifest receivers without their data schemes, so they are resolved here
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            System.out.println("   " + action + " " + pkg + " to " + receiver.activityInfo.name);
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, intent);
        }
    }

    /** ID, or ID#N for the N-th view with that id (e.g. a list's rows), on the top dialog, screen or window. */
    private View find(Application app, String name) {
        // N counts from 1, so "row#3" picks the third match in depth-first order, and a bare id
        // picks the first.
        int nth = name.contains("#") ? Integer.parseInt(name.substring(name.indexOf('#') + 1)) : 1;
        // Only the part before '#' names the id, looked up among the app's own resources.
        int id = app.getResources().getIdentifier(name.replaceFirst("#.*", ""), "id", app.getPackageName());
        List<View> found = new ArrayList<>();
        Dialog dialog = topDialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), id, found);
        }
        // The search stops at the first place with any match: the top dialog, then the current
        // screen, then windows in the order first seen; later places are not searched for a higher
        // N.
        if (found.isEmpty() && current != null) {
            collect(current.getWindow().getDecorView(), id, found);
        }
        for (View window : windowsSeen) {
            if (found.isEmpty()) {
                collect(window, id, found);
            }
        }
        if (found.size() < nth) {
            throw new IllegalStateException("no view " + name + " on the screen");
        }
        return found.get(nth - 1);
    }

    private static void collect(View view, int id, List<View> found) {
        // Depth-first, with each parent before its children, which fixes the order ID#N counts in.
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    private Dialog topDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog counts only while it shows, so after it is dismissed back and find go
        // to the screen.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void open(Intent intent) {
        ActivityController<?> controller;
        try {
            // The component must name a class in this process that extends Activity; asSubclass
            // throws ClassCastException otherwise.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            controller = Robolectric.buildActivity(type, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("== open " + intent.getComponent().getShortClassName() + extras(intent));
        // The screen in front is paused and stopped before the new one comes up, as when one
        // activity starts another; a finishing one is left alone.
        for (ActivityController<?> shown : opened) {
            if (shown.get() == current && !current.isFinishing()) {
                shown.pause().stop();
            }
        }
        opened.add(controller);
        // setup runs create, start, postCreate, resume and visible, so the new screen is laid out
        // before its texts are printed.
        controller.setup();
        current = controller.get();
        print(current.getWindow().getDecorView(), "   ");
    }

    private static String extras(Intent intent) {
        return intent.getExtras() == null ? "" : " " + intent.getExtras();
    }

    /** Lets the main looper and the app's background work run for about the given seconds. */
    private void settle(Application app, int seconds) {
        // Real time bounds the loop and the check comes after the body, so even 0 seconds runs one
        // pass; 1 second gives up to about ten passes of 50 ms looper time plus a 50 ms sleep.
        long end = System.currentTimeMillis() + seconds * 1000L;
        do {
            idle();
            // the main looper's clock moves with the real one, so posted delays and frames come due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow(app);
            report(app);
            try {
                // The real sleep lets the app's background threads make progress between looper
                // passes.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        // A last idle runs whatever the final pass posted, before the report and the check for a
        // finished front screen.
        shadowOf(Looper.getMainLooper()).idle();
        report(app);
        // Each finish is handled once: the newest opened activity that is not finishing is
        // restarted and resumed, as when returning to the screen below.
        if (current != null && current.isFinishing() && current != finishedSeen) {
            finishedSeen = current;
            System.out.println("   (" + current.getLocalClassName() + " finished)");
            for (int i = opened.size() - 1; i >= 0; i--) {
                Activity a = opened.get(i).get();
                if (!a.isFinishing()) {
                    opened.get(i).restart().resume();
                    // Lets the restored screen's posted work run before its texts are printed.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    current = a;
                    System.out.println("== back on " + a.getLocalClassName());
                    print(a.getWindow().getDecorView(), "   ");
                    break;
                }
            }
        }
    }

    /** Runs the main looper's tasks one at a time and prints each text the current screen then changes. */
    private void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Running one task at a time, not idling in one go, lets each text change print between
        // tasks in the order it happened.
        while (!looper.isIdle()) {
            looper.runOneTask();
            if (current != null) {
                printChanges(current.getWindow().getDecorView());
            }
        }
    }

    private void printChanges(View view) {
        if (view instanceof TextView && view.isShown()) {
            String text = ((TextView) view).getText().toString();
            // put returns the previous text, so a text prints only when it differs from what was
            // last recorded for that view and is not empty; a view seen for the first time counts
            // as changed.
            if (!text.equals(shownTexts.put((TextView) view, text)) && !text.isEmpty()) {
                print(view, "   ~ ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printChanges(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void follow(Application app) {
        Intent next;
        // Drains every activity start made since the last pass; only the app's own activities are
        // opened, and the rest are just printed.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            ComponentName component = next.getComponent();
            if (component != null && component.getPackageName().equals(app.getPackageName())) {
                open(next);
            } else {
                System.out.println("== started outside the app: " + next);
            }
        }
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            System.out.println("== started service " + service.getComponent() + extras(service));
            String name = service.getComponent() == null ? null : service.getComponent().getClassName();
            // Services of other packages, or intents with no component, are only printed.
            if (name != null && service.getComponent().getPackageName().equals(app.getPackageName())) {
                if (!services.containsKey(name)) {
                    try {
                        // create runs once per class; later starts reuse that instance.
                        services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), service).create());
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                }
                // Runs onStartCommand with no flags and, as start id, the number of service
                // classes created so far.
                services.get(name).withIntent(service).startCommand(0, services.size());
            }
        }
    }

    private void report(Application app) {
        List<Toast> toasts = shadowOf(app).getShownToasts();
        // toastsSeen catches up to the list's size, printing one line per toast shown since the
        // last report.
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = topDialog();
        if (dialog != null && dialog != dialogSeen) {
            dialogSeen = dialog;
            System.out.println("   dialog " + dialog.getClass().getSimpleName() + ":");
            print(dialog.getWindow().getDecorView(), "     ");
        }
        int overlays = 0;
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            // Activity and dialog windows are DecorView instances printed elsewhere; any other
            // root added to the window manager counts as an overlay.
            if (window.getClass().getSimpleName().equals("DecorView")) {
                continue;
            }
            overlays++;
            // Known windows print only changed texts; a new one is printed in full and from then
            // on searched by find.
            if (windowsSeen.contains(window)) {
                printChanges(window);
            } else {
                windowsSeen.add(window);
                System.out.println("   window " + window.getClass().getSimpleName() + ":");
                print(window, "     ");
            }
        }
        if (overlays != overlaysSeen) {
            overlaysSeen = overlays;
            System.out.println("   overlay windows: " + overlays);
        }
    }

    private void print(View view, String indent) {
        // A hidden view is skipped along with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Records what is printed, so printChanges later reports only differences.
            shownTexts.put(text, text.getText().toString());
            // A view with no id prints with an empty name, and one with a resource id prints its
            // entry name, as in "title: Hello".
            String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            // An empty field prints its hint instead, so input fields show their prompt.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(indent + name + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }

    private static void png(View view, File file) throws Exception {
        // A view never laid out has zero size and no bitmap could be made, so nothing is written
        // then.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates target/ when it is missing; the path is relative to the working directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + file.getAbsolutePath());
    }
}
