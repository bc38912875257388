/*
 * Drives the app's real screens under Robolectric through sign-in: welcome, notification
 * permission, phone, PIN and code, then on to the dashboard or update prompt. Network calls reach
 * the in-memory HTTP server from TestApp.api(), whose address start() publishes as the
 * lannoria.api system property. Sign-in codes are read from its codes map. That server is static
 * and outlives each test, so tests use distinct numbers and restore any server setting they
 * change.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tests.TestApp.api;
import static tests.TestApp.app;
import static tests.TestApp.started;
import static tests.TestApp.toastSays;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.lannoria.app.R;
import com.lannoria.app.activityclass.AuthActivity;
import com.lannoria.app.activityclass.DashboardActivity;
import com.lannoria.app.activityclass.NotificationPermissionActivity;
import com.lannoria.app.activityclass.OTPActivity;
import com.lannoria.app.activityclass.SPinActivity;
import com.lannoria.app.activityclass.UPIDActivity;
import com.lannoria.app.activityclass.UpdateActivity;
import com.lannoria.app.activityclass.UserInfoActivity;
import com.lannoria.app.activityclass.WelcomeActivity;
import com.lannoria.app.shareprefclass.AppPrefs;
import com.lannoria.app.shareprefclass.YourService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void firstLaunchStoresEnglishThenAsksForNotifications() {
        // Starts the server before the first screen, so any request the welcome screen makes
        // reaches it.
        api();
        // Without POST_NOTIFICATIONS granted, a first launch stores English and opens the
        // permission screen. After the grant, a second launch goes straight to AuthActivity.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        SharedPreferences prefs = AppPrefs.prefs(app());
        assertEquals("en", prefs.getString("SelectedLanguage", null));
        assertTrue(prefs.getBoolean("IsLanguageSet", false));
        assertEquals(NotificationPermissionActivity.class.getName(), started().getComponent().getClassName());

        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(AuthActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void signedInUserGoesStraightToTheDashboard() {
        AppPrefs.putBoolean(app(), "signinSuccess", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // This is read right after setup without running the clock, so the dashboard start and
        // finish() must happen during setup.
        assertEquals(DashboardActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void newerVersionOpensTheUpdatePromptWhoseButtonOpensItsUrl() {
        // The server reports version 2, above the seeded default of 1. The finally block restores
        // 1 because later tests share this server and would otherwise land on the update prompt.
        api().versionCode = 2;
        try {
            Robolectric.buildActivity(WelcomeActivity.class).setup();
            Intent update = started();
            assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
            // The prompt is built from the same intent, so the button must open its url extra, the
            // server's download.php address.
            UpdateActivity prompt = Robolectric.buildActivity(UpdateActivity.class, update).setup().get();
            prompt.findViewById(R.id.btnUpdate).performClick();
            Intent view = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(update.getStringExtra("url"), view.getDataString());
        } finally {
            api().versionCode = 1;
        }
    }

    @Test
    public void permissionScreenGoesOnToSignInWhenRefused() {
        NotificationPermissionActivity screen = Robolectric.buildActivity(NotificationPermissionActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // The refusal is fed back by hand for the request the screen made during setup.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(AuthActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void sendingTheCodeStartsTheResendCountdown() {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        auth.phoneField.setText("12345");
        auth.sendButton.performClick();
        // The app rejects five digits with its own message, which differs from the server's
        // "Invalid mobile number" reply.
        assertTrue(toastSays("Enter a 10 digit mobile number"));

        auth.phoneField.setText("9123456780");
        auth.sendButton.performClick();
        assertTrue(toastSays("Code sent to 9123456780"));
        assertFalse(auth.sendButton.isEnabled());
        assertEquals("9123456780", AppPrefs.prefs(app()).getString("phoneNumber", null));
        // The button stays disabled until the resend countdown ends, which must happen within 61
        // seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(auth.sendButton.isEnabled());

        // The server breaks only its next send_otp.php reply. This click must then show
        // R.string.airplane and reset the button and progress bar.
        api().dropPath = "send_otp.php";
        auth.sendButton.performClick();
        assertTrue(toastSays(auth.getString(R.string.airplane)));
        assertTrue(auth.sendButton.isEnabled());
        assertEquals(View.GONE, auth.progressBar.getVisibility());
    }

    @Test
    public void pinThenCodeSignTheUserIn() {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        // No other test here uses this number, which matters because the server keeps codes and
        // users between tests.
        auth.phoneField.setText("9123456781");
        auth.sendButton.performClick();
        assertTrue(toastSays("Code sent to 9123456781"));
        auth.findViewById(R.id.nextButton).performClick();
        SPinActivity pin = Robolectric.buildActivity(SPinActivity.class, started()).setup().get();
        pin.pinField.setText("12");
        pin.findViewById(R.id.submitButton).performClick();
        assertTrue(toastSays("Enter a 4 digit PIN"));
        pin.pinField.setText("4321");
        pin.findViewById(R.id.submitButton).performClick();
        Intent code = started();
        // The code screen's intent must carry 400 and the number, under keys taken from the
        // R.string.update and R.string.enter resources.
        assertEquals(400, code.getIntExtra(pin.getString(R.string.update), 0));
        assertEquals("9123456781", code.getStringExtra(pin.getString(R.string.enter)));

        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, code).setup().get();
        // Picks a code sure to be wrong: 111111 if the real code is 000000, otherwise 000000.
        otp.otpField.setText("000000".equals(api().codes.get("9123456781")) ? "111111" : "000000");
        otp.findViewById(R.id.submitButton).performClick();
        assertTrue(toastSays("Wrong code"));
        assertNull(AppPrefs.token(app()));
        // The real code is read before the click, since a successful check removes it from codes.
        otp.otpField.setText(api().codes.get("9123456781"));
        otp.findViewById(R.id.submitButton).performClick();
        assertEquals(DashboardActivity.class.getName(), started().getComponent().getClassName());
        // The token the app stored must be one the server issued for this number.
        assertEquals("9123456781", api().tokens.get(AppPrefs.token(app())));
        assertTrue(AppPrefs.prefs(app()).getBoolean("signinSuccess", false));
    }

    @Test
    public void connectionMessageShowsOnTheScreenInFrontAfterAnotherClosed() {
        ActivityController<UserInfoActivity> first = Robolectric.buildActivity(UserInfoActivity.class).setup();
        // The first screen goes to the background, a second screen opens and is destroyed, and the
        // first returns to the front. The message must reach that front screen.
        first.pause().stop();
        Robolectric.buildActivity(UPIDActivity.class).setup().pause().stop().destroy();
        first.restart().start().resume();

        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildService(YourService.class).create().startCommand(0, 1);
        // Runs what the service posts after finding no active network.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, first.get().findViewById(R.id.tvConnectionMsg).getVisibility());
    }
}
