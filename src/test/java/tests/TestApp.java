package tests;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lannoria.app.shareprefclass.AppPrefs;

import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.ApiStandIn;

/** The seeded API stand-in, started once per sandbox, and the steps tests share. */
public final class TestApp {
    private static ApiStandIn api;
    private static int users;

    public static synchronized ApiStandIn api() {
        if (api == null) {
            try {
                api = new ApiStandIn().seed();
                api.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return api;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A new signed-in user, stored as the sign-in flow stores one; returns the mobile number. */
    public static String signIn(int balance) {
        String mobile = String.format(Locale.US, "98%08d", ++users);
        AppPrefs.prefs(app()).edit().putString("SignInToken", api().user(mobile, balance)).putBoolean("signinSuccess", true)
                .putString("phoneNumber", mobile).apply();
        return mobile;
    }

    /** Runs the main looper until done holds, for at most 5 seconds of real time. */
    public static boolean until(BooleanSupplier done) {
        for (int i = 0; i < 100; i++) {
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return false;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with the given text. */
    public static boolean toastSays(String text) {
        return until(() -> text.equals(toast()));
    }

    /** The next screen the app starts, waited for while the clock runs on. */
    public static Intent started() {
        Intent[] next = new Intent[1];
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next[0] = shadowOf(app()).getNextStartedActivity();
            while (next[0] != null && next[0].getComponent() == null) {
                next[0] = shadowOf(app()).getNextStartedActivity();
            }
            return next[0] != null;
        });
        return next[0];
    }
}
