// The device's part of the start (not the app): runs the app's launcher activity under Robolectric
// against the seeded API stand-in, prints each screen (activity name and visible texts) and reads
// commands from standard input: type <id or hint> <text>, tap <id or text>, menu <id>, page <n>, allow, deny,
// back, wait [s], quit.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lannoria.app.shareprefclass.YourService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Start {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private String lastToast;
    private Dialog lastDialog;

    public static void main(String[] args) {
        new JUnitCore().run(Start.class).getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(0);
    }

    @Test
    public void run() throws Exception {
        System.out.println("API stand-in at " + new ApiStandIn().seed().start());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        screens.push(Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup());
        settle(3);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] words = line.trim().split(" ", 3);
            try {
                command(words);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            settle(words[0].equals("wait") && words.length > 1 ? Integer.parseInt(words[1]) : 3);
        }
        System.exit(0);
    }

    private void command(String[] words) {
        Activity top = screens.peek().get();
        View root = lastDialog != null && lastDialog.isShowing() ? lastDialog.getWindow().getDecorView() : top.getWindow().getDecorView();
        switch (words[0]) {
            case "type":
                ((EditText) find(root, top, words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "tap":
                find(root, top, words[1]).performClick();
                break;
            case "menu":
                for (View v : all(top.getWindow().getDecorView())) {
                    if (v instanceof Toolbar && ((Toolbar) v).getMenu().findItem(id(top, words[1])) != null) {
                        ((Toolbar) v).getMenu().performIdentifierAction(id(top, words[1]), 0);
                    }
                }
                break;
            case "page":
                for (View v : all(top.getWindow().getDecorView())) {
                    if (v instanceof androidx.viewpager.widget.ViewPager) {
                        ((androidx.viewpager.widget.ViewPager) v).setCurrentItem(Integer.parseInt(words[1]));
                    } else if (v instanceof androidx.viewpager2.widget.ViewPager2) {
                        ((androidx.viewpager2.widget.ViewPager2) v).setCurrentItem(Integer.parseInt(words[1]));
                    }
                }
                break;
            case "allow":
            case "deny":
                answerPermission(top, words[0].equals("allow"));
                break;
            case "back":
                if (lastDialog != null && lastDialog.isShowing()) {
                    lastDialog.dismiss();
                } else {
                    top.onBackPressed();
                }
                break;
            case "wait":
                break;
            default:
                System.out.println("? commands: type <id> <text>, tap <id or text>, menu <id>, page <n>, allow, deny, back, wait [s], quit");
        }
    }

    private void answerPermission(Activity top, boolean allow) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        if (allow) {
            shadowOf(top.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Lets replies land and timers run for up to the given seconds, opening started screens. */
    private void settle(int seconds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int step = 0; step < seconds * 10; step++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                Robolectric.buildService(YourService.class, service).create().startCommand(0, 1);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
                if (next.getComponent() == null || target == null) {
                    System.out.println("-> outside the app: " + next.getAction() + " " + next.getDataString());
                    continue;
                }
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    screens.clear();
                }
                screens.push(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
            }
            while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
                screens.pop().pause().stop().destroy();
                if (!screens.isEmpty()) {
                    screens.peek().restart().resume();
                }
            }
        }
        print();
    }

    private void print() {
        if (screens.isEmpty()) {
            System.out.println("== the app has closed ==");
            System.exit(0);
        }
        Activity top = screens.peek().get();
        System.out.println("== " + top.getClass().getSimpleName() + " ==");
        show(top, top.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            lastDialog = dialog;
            System.out.println("  [dialog]");
            show(top, dialog.getWindow().getDecorView());
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("  [toast] " + toast);
        }
        lastToast = toast;
    }

    private void show(Activity top, View root) {
        for (View v : all(root)) {
            String name = v.getId() > 0 ? idName(top, v.getId()) : "";
            if (v.getParent() instanceof TableRow) {
                continue;
            }
            if (v instanceof TableRow) {
                StringBuilder row = new StringBuilder(" ");
                for (int c = 0; c < ((TableRow) v).getChildCount(); c++) {
                    row.append(" | ").append(((TextView) ((TableRow) v).getChildAt(c)).getText());
                }
                System.out.println(row);
            } else if (v instanceof WebView) {
                System.out.println("  " + name + ": page " + shadowOf((WebView) v).getLastLoadedUrl());
            } else if (v instanceof TextView && onScreen(v)) {
                TextView text = (TextView) v;
                String shown = text.getText().length() > 0 ? text.getText().toString() : text.getHint() == null ? "" : "(" + text.getHint() + ")";
                if (!shown.isEmpty()) {
                    System.out.println("  " + (name.isEmpty() ? "" : name + ": ") + shown.replace("\n", " | ")
                            + (v instanceof EditText ? "  [field]" : v.hasOnClickListeners() ? "  [tap]" : ""));
                }
            }
        }
    }

    private static java.util.List<View> all(View root) {
        java.util.List<View> views = new java.util.ArrayList<>();
        views.add(root);
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) views.get(i);
                for (int c = 0; c < group.getChildCount(); c++) {
                    views.add(group.getChildAt(c));
                }
            }
        }
        return views;
    }

    /** Shown, and not on a pager page or drawer that is off to the side. */
    private static boolean onScreen(View v) {
        int x = 0;
        for (View c = v; c.getParent() instanceof View; c = (View) c.getParent()) {
            x += c.getLeft() - ((View) c.getParent()).getScrollX();
        }
        return v.isShown() && x >= 0 && x < v.getRootView().getWidth();
    }

    private static int id(Activity top, String name) {
        return top.getResources().getIdentifier(name, "id", top.getPackageName());
    }

    private static String idName(Activity top, int id) {
        try {
            return top.getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return "";
        }
    }

    /** A view by id name, or else the text view on screen whose text is name, or starts with it, or whose hint is name. */
    private static View find(View root, Activity top, String name) {
        View view = name.matches("[0-9].*") ? null : root.findViewById(id(top, name));
        for (View v : all(root)) {
            if (view == null && v instanceof TextView && onScreen(v) && ((TextView) v).getText().toString().equals(name)) {
                view = v;
            }
        }
        for (View v : all(root)) {
            if (view == null && v instanceof TextView && onScreen(v) && (((TextView) v).getText().toString().startsWith(name)
                    || name.equals(String.valueOf(((TextView) v).getHint())))) {
                view = v;
            }
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + name + " on this screen");
        }
        return view;
    }
}
