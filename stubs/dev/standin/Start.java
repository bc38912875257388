// The device's part of the start (not the app): runs the app's launcher activity under Robolectric
// against the seeded API stand-in, prints each screen (activity name and visible texts) and reads
// commands from standard input: type <id or hint> <text>, tap <id or text>, tap navigation, menu <id>, page <n>,
// pull <id>, pick <id> <item>, date <yyyy-mm-dd>, image <file>, allow, deny, offline, online, back, launch, wait [s], quit.
// It is a phone of 411x2000dp whose frames run while it settles, so scrolls, slides and view animations end.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.lannoria.app.shareprefclass.YourService;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class Start {
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final Set<View> messagesSeen = Collections.newSetFromMap(new WeakHashMap<>());
    private final List<CharSequence> messages = new ArrayList<>();
    private ServiceController<YourService> service;
    private NetworkInfo connected;
    private Network network;
    private int toastsShown;
    private int images;
    /** The image pick that the image command answers. */
    private ShadowActivity.IntentForResult pick;
    private Dialog lastDialog;

    public static void main(String[] args) {
        new JUnitCore().run(Start.class).getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(0);
    }

    @Test
    public void run() throws Exception {
        System.out.println("API stand-in at " + new ApiStandIn().seed().start());
        ShadowView.setUseRealViewAnimations(true);
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        connected = manager.getActiveNetworkInfo();
        network = manager.getActiveNetwork();
        launch();
        settle(3);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] words = line.trim().split(" ", 3);
            try {
                command(words);
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            settle(words[0].equals("wait") && words.length > 1 ? Integer.parseInt(words[1]) : 3);
        }
        System.exit(0);
    }

    private void launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        screens.push(Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup());
    }

    private void command(String[] words) throws Exception {
        if (screens.isEmpty()) {
            if (words[0].equals("launch")) {
                launch();
            }
            return;
        }
        Activity top = screens.peek().get();
        View root = lastDialog != null && lastDialog.isShowing() ? lastDialog.getWindow().getDecorView() : top.getWindow().getDecorView();
        switch (words[0]) {
            case "type":
                ((EditText) target(root, top, words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "tap":
                (words[1].equals("navigation") ? navigation(top) : target(root, top, words[1])).performClick();
                break;
            case "pull":
                pull(find(root, top, words[1]));
                break;
            case "pick":
                Spinner spinner = (Spinner) find(root, top, words[1]);
                for (int i = 0; i < spinner.getCount(); i++) {
                    if (spinner.getItemAtPosition(i).toString().equals(words[2])) {
                        spinner.setSelection(i);
                    }
                }
                break;
            case "date":
                String[] date = words[1].split("-");
                ((DatePickerDialog) lastDialog).updateDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
                break;
            case "image":
                byte[] image = Files.readAllBytes(Paths.get(words.length > 2 ? words[1] + " " + words[2] : words[1]));
                Uri picked = Uri.parse("content://gallery/image/" + ++images);
                shadowOf(top.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(image));
                if (pick == null) {
                    throw new IllegalStateException("no image pick to answer");
                }
                shadowOf(top).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
                pick = null;
                break;
            case "offline":
            case "online":
                ConnectivityManager manager = top.getSystemService(ConnectivityManager.class);
                shadowOf(manager).setActiveNetworkInfo(words[0].equals("online") ? connected : null);
                for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(manager).getNetworkCallbacks())) {
                    if (words[0].equals("online")) {
                        callback.onAvailable(network);
                    } else {
                        callback.onLost(network);
                    }
                }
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
            case "launch":
                break;
            default:
                System.out.println("? commands: type <id> <text>, tap <id or text>, tap navigation, menu <id>, page <n>, pull <id>, pick <id> <item>,"
                        + " date <yyyy-mm-dd>, image <file>, allow, deny, offline, online, back, launch, wait [s], quit");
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

    /** A view of the dialog or, past a dialog that a touch outside closes, of the screen (two taps on a phone). */
    private View target(View root, Activity top, String name) {
        try {
            return find(root, top, name);
        } catch (IllegalArgumentException e) {
            if (root == top.getWindow().getDecorView() || !shadowOf(lastDialog).isCancelable()
                    || !(boolean) ReflectionHelpers.getField(lastDialog.getWindow(), "mCloseOnTouchOutside")) {
                throw e;
            }
            lastDialog.cancel();
            return find(top.getWindow().getDecorView(), top, name);
        }
    }

    /** The pull-down gesture of a finger on the view, from its top. */
    private static void pull(View view) {
        long down = SystemClock.uptimeMillis();
        float step = 100 * view.getResources().getDisplayMetrics().density;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(down, down + 20 * i, actions[i], view.getWidth() / 2f, 10 + step * Math.min(i, 3), 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The navigation button (drawer icon or back arrow) of the screen's toolbar. */
    private static View navigation(Activity top) {
        for (View v : all(top.getWindow().getDecorView())) {
            if (v instanceof ImageButton && v.getParent() instanceof Toolbar && onScreen(v)
                    && ((ImageButton) v).getDrawable() == ((Toolbar) v.getParent()).getNavigationIcon()) {
                return v;
            }
        }
        throw new IllegalArgumentException("no navigation button on this screen");
    }

    /** Draws one frame of the window, as the screen does: scrolls and view animations advance by the clock. */
    private static void frame(View window) {
        Object attachInfo = ReflectionHelpers.getField(window, "mAttachInfo");
        if (attachInfo != null && window.getWidth() > 0) {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            window.draw(new Canvas());
        }
    }

    /** Lets replies land, timers and frames run for up to the given seconds, opening started screens. */
    private void settle(int seconds) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int step = 0; step < seconds * 10; step++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                service = service == null ? Robolectric.buildService(YourService.class, started).create() : service.withIntent(started);
                service.startCommand(0, 1);
            }
            if (!screens.isEmpty()) {
                View window = screens.peek().get().getWindow().getDecorView();
                frame(window);
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    frame(dialog.getWindow().getDecorView());
                }
                int snackbarText = id(screens.peek().get(), "snackbar_text");
                for (View v : all(window)) {
                    if (v.getId() == snackbarText && messagesSeen.add(v)) {
                        messages.add(((TextView) v).getText());
                    }
                }
            }
            ShadowActivity.IntentForResult forResult = screens.isEmpty() ? null : shadowOf(screens.peek().get()).peekNextStartedActivityForResult();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
                if (next.getComponent() == null || target == null) {
                    System.out.println("-> outside the app: " + next.getAction() + " " + next.getDataString());
                    pick = forResult != null && Intent.ACTION_PICK.equals(next.getAction()) ? forResult : pick;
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
            System.out.println("== the app has closed (launch opens it again) ==");
            printToasts();
            return;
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
        printToasts();
        for (CharSequence message : messages) {
            System.out.println("  [message] " + message);
        }
        messages.clear();
    }

    private void printToasts() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            System.out.println("  [toast] " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsShown)), "text"));
        }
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
