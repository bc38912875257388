/*
 * Tests for the dashboard and the screens it opens. open() builds the dashboard and waits until
 * profile, games and settings have loaded. Tests then call the click, action and tab listeners
 * directly with an integer code. They check the result through the activity started next, the
 * pager page, the drawer state, dialogs or stored preferences. settle() advances the drawer
 * animation by hand so that its open state can be asserted.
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
import static tests.TestApp.until;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.listeners.DashboardActionListener;
import app.listeners.DashboardClickListener;
import app.listeners.DashboardTabListener;

import com.lannoria.app.R;
import com.lannoria.app.activityclass.*;
import com.lannoria.app.shareprefclass.AppPrefs;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private DashboardActivity open() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The games list, the spinner and the two preference keys fill in asynchronously, and
        // callers read all of them, so all four conditions are awaited.
        until(() -> !dashboard.refreshLayout.isRefreshing() && dashboard.gamesList.getChildCount() > 0
                && AppPrefs.prefs(app()).contains("ClientMail") && AppPrefs.prefs(app()).contains("share_message"));
        return dashboard;
    }

    /** Runs the drawer's slide, which Robolectric does not draw. */
    private static void settle(DashboardActivity dashboard) {
        // 60 frames of 16 ms each advance about a second of main-looper time, and each frame calls
        // computeScroll so the drawer's scroller takes its next step.
        for (int frame = 0; frame < 60; frame++) {
            dashboard.drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void openingLoadsProfileGamesSettingsWalletAndPushToken() {
        String mobile = TestApp.signIn(750);
        DashboardActivity dashboard = open();
        assertEquals("₹750", dashboard.walletText.getText().toString());
        // The fake API returns three games, and each becomes one child row.
        assertEquals(3, dashboard.gamesList.getChildCount());
        assertEquals("500", AppPrefs.prefs(app()).getString("minextractcoins", null));
        assertEquals("23:59:59", AppPrefs.prefs(app()).getString("withdraw_close_time", null));
        assertEquals(mobile, AppPrefs.prefs(app()).getString("phoneNumber", null));
        // The push token the API holds for this number must equal the token saved as synced, which
        // shows registration reached the server.
        assertTrue(until(() -> api().pushTokens.get(mobile) != null
                && api().pushTokens.get(mobile).equals(AppPrefs.prefs(app()).getString("firebaseSyncedToken", null))));
    }

    @Test
    public void refreshReloadsAndOfflineStopsTheSpinner() {
        TestApp.signIn(100);
        DashboardActivity dashboard = open();
        api().settings.put("share_message", "Join today.");
        // Code 13 on the refresh button starts a reload, and the spinner shows at once, before the
        // reply arrives.
        new DashboardClickListener(dashboard, 13).onClick(dashboard.findViewById(R.id.refreshButton));
        assertTrue(dashboard.refreshLayout.isRefreshing());
        // The changed server message only reaches preferences once the reload completes, and the
        // spinner stops at that point.
        assertTrue(until(() -> "Join today.".equals(AppPrefs.prefs(app()).getString("share_message", null))
                && !dashboard.refreshLayout.isRefreshing()));
        api().settings.put("share_message", "Use my code to join.");

        // With no active network, onRefresh shows a toast and turns off the spinner that was set
        // by hand, instead of loading.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        dashboard.refreshLayout.setRefreshing(true);
        new DashboardActionListener(dashboard, 1).onRefresh();
        assertTrue(toastSays("Check Your Internet Connection"));
        assertFalse(dashboard.refreshLayout.isRefreshing());
    }

    @Test
    public void drawerAndButtonCodesOpenTheirScreens() {
        TestApp.signIn(0);
        DashboardActivity dashboard = open();
        Map<Integer, Class<?>> screens = new HashMap<>();
        screens.put(0, ContactInfoActivity.class);
        screens.put(2, AddCoinActivity.class);
        screens.put(3, WithdrawNewActivity.class);
        screens.put(15, ChartActivity.class);
        screens.put(99, BidHistoryActivity.class);
        // Each listener code in the map must start its listed activity; started() returns the most
        // recent one.
        for (Map.Entry<Integer, Class<?>> code : screens.entrySet()) {
            new DashboardClickListener(dashboard, code.getKey()).onClick(null);
            assertEquals(code.getValue().getName(), started().getComponent().getClassName());
        }
        new DashboardClickListener(dashboard, 1).onClick(null);
        Intent pin = started();
        // Code 1 opens the PIN screen with pass mode 1 and the current token as the second
        // credential.
        assertEquals(1, pin.getIntExtra(dashboard.getString(R.string.pass_mode_key), 0));
        assertEquals(AppPrefs.token(app()), pin.getStringArrayExtra(dashboard.getString(R.string.credentials_key))[1]);
        new DashboardClickListener(dashboard, 5).onClick(null);
        // The share is wrapped in a chooser, so the real share intent sits in its EXTRA_INTENT.
        Intent share = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The text is also the failure message, so a mismatch shows the actual share text.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Use my code to join."));
        new DashboardClickListener(dashboard, 4).onClick(null);
        // Code 4 switches the static pager to page 2 instead of starting a screen.
        assertEquals(2, DashboardActivity.viewPager.getCurrentItem());

        // Code 9 opens the drawer and code 7 closes it; each needs settle() before the drawer
        // state is checked.
        new DashboardClickListener(dashboard, 9).onClick(null);
        settle(dashboard);
        assertTrue(dashboard.drawer.isDrawerOpen(Gravity.START));
        new DashboardClickListener(dashboard, 7).onClick(null);
        settle(dashboard);
        assertFalse(dashboard.drawer.isDrawerOpen(Gravity.START));

        // Code 8 asks for confirmation, and its positive button (-1 is BUTTON_POSITIVE) finishes
        // the dashboard.
        new DashboardClickListener(dashboard, 8).onClick(null);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void menuAndTabsSelectPagesAndScreens() {
        TestApp.signIn(0);
        DashboardActivity dashboard = open();
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) dashboard.findViewById(R.id.toolbar)).getMenu();
        // The menu handler returns true for a handled item, and the toolbar's wallet item opens
        // the notification screen.
        assertTrue(new DashboardActionListener(dashboard, 2).onMenuItemClick(menu.findItem(R.id.wallet)));
        assertEquals(NotificationActivity.class.getName(), started().getComponent().getClassName());
        // Tab 1 first selects another page, so the move to page 2 by nav_profile is observable.
        new DashboardTabListener(1).onClick(dashboard.walletText);
        new DashboardActionListener(dashboard, 2).onMenuItemClick(menu.findItem(R.id.nav_profile));
        assertEquals(2, DashboardActivity.viewPager.getCurrentItem());

        android.view.Menu drawerMenu = ((androidx.appcompat.widget.Toolbar) dashboard.findViewById(R.id.drawerToolbar)).getMenu();
        // Tab 1 returns the pager to page 0 before the drawer-menu item moves it back to page 2.
        new DashboardTabListener(1).onClick(dashboard.walletText);
        assertEquals(0, DashboardActivity.viewPager.getCurrentItem());
        assertTrue(new DashboardActionListener(dashboard, 0).onMenuItemClick(drawerMenu.findItem(2131296514)));
        assertEquals(2, DashboardActivity.viewPager.getCurrentItem());
        // Tab 2 starts the recent-winners screen instead of changing the page.
        new DashboardTabListener(2).onClick(dashboard.walletText);
        assertEquals(RecentWinnersActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void noticeShowsUntilClosedAndRefusedNotificationsOfferSettings() {
        TestApp.signIn(0);
        DashboardActivity dashboard = open();
        // The notice dialog appears after loading and shows the notice text from the fake API.
        assertTrue(until(() -> dashboard.noticeDialog != null && dashboard.noticeDialog.isShowing()));
        assertEquals(api().notice, ((TextView) dashboard.noticeDialog.findViewById(R.id.message)).getText().toString());
        dashboard.noticeDialog.findViewById(R.id.closeNoticeId).performClick();
        assertFalse(dashboard.noticeDialog.isShowing());
        // Closing it stores noticeShown in the "MyPref" file, so a second dashboard does not
        // create the dialog at all.
        assertTrue(app().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean("noticeShown", false));
        DashboardActivity again = open();
        assertNull(again.noticeDialog);

        // A false result, meaning notification permission was refused, shows the dialog kept in
        // the logout field with a settings button.
        new DashboardActionListener(again, 0).onActivityResult(false);
        assertTrue(again.logout.isShowing());
        again.logout.findViewById(R.id.settingsButton).performClick();
        // The settings button opens the app's notification settings and dismisses the dialog.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());
        assertFalse(again.logout.isShowing());
    }

    @Test
    public void expiredSessionSignsOutAndKeepsNoPushToken() {
        TestApp.signIn(0);
        // Removing the token from the fake API makes the next dashboard load see an expired
        // session.
        api().tokens.remove(AppPrefs.token(app()));
        Robolectric.buildActivity(DashboardActivity.class).setup();
        assertEquals(AuthActivity.class.getName(), started().getComponent().getClassName());
        assertNull(AppPrefs.token(app()));
        // Signing out also drops the synced push token, so the next sign-in registers again.
        assertFalse(AppPrefs.prefs(app()).contains("firebaseSyncedToken"));
    }

    @Test
    public void newPinAndNotificationsGoThroughTheApi() {
        String mobile = TestApp.signIn(0);
        Map<String, String> withdrawal = new HashMap<>();
        withdrawal.put("user", mobile);
        withdrawal.put("amount", "900");
        // A withdrawal stored for this user is what the notification list shows as its single
        // item.
        api().withdrawals.add(withdrawal);
        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertTrue(until(() -> notifications.list.getAdapter() != null && notifications.list.getAdapter().getItemCount() == 1));

        Intent intent = new Intent(app(), NewPassActivity.class)
                .putExtra(app().getString(R.string.credentials_key), new String[]{mobile, AppPrefs.token(app())});
        NewPassActivity newPin = Robolectric.buildActivity(NewPassActivity.class, intent).setup().get();
        // Two digits are refused with a toast, and the PIN stays unchanged.
        newPin.pinField.setText("12");
        newPin.findViewById(R.id.submitButton).performClick();
        assertTrue(toastSays("Enter a 4 digit PIN"));
        newPin.pinField.setText("5678");
        newPin.findViewById(R.id.submitButton).performClick();
        assertTrue(toastSays("PIN changed"));
        // The accepted PIN is written to the fake user record, and the screen finishes.
        assertEquals("5678", api().users.get(mobile).get("pin"));
        assertTrue(newPin.isFinishing());
    }

    @Test
    public void accountAndHistoryPagesOpenTheirScreens() {
        TestApp.signIn(0);
        DashboardActivity dashboard = open();
        int[] history = {R.id.history100, R.id.history200, R.id.history300, R.id.history400, R.id.history500, R.id.history600};
        for (int i = 0; i < history.length; i++) {
            dashboard.findViewById(history[i]).performClick();
            // The six history buttons pass list types 100 through 600, i.e. 100 × (i + 1), so
            // button 3 passes 300.
            assertEquals(100 * (i + 1), started().getIntExtra(dashboard.getString(R.string.list_type), 0));
        }
        // The account buttons live on page 2, so it is selected before they are clicked.
        DashboardActivity.viewPager.setCurrentItem(2, false);
        int[] upi = {R.id.accountPaytm, R.id.accountPhonePe, R.id.accountGpay};
        for (int i = 0; i < upi.length; i++) {
            dashboard.findViewById(upi[i]).performClick();
            // The three payment-app buttons pass upiKey values 1, 2 and 3 in order.
            assertEquals(i + 1, started().getIntExtra(dashboard.getString(R.string.upiKey), 0));
        }
        dashboard.findViewById(R.id.accountReferral).performClick();
        Intent referral = started();
        assertEquals(dashboard.profile.getReferral_code(), referral.getStringExtra("referral_code"));
        // The referral screen gets the profile's referral code and a commission of "2".
        assertEquals("2", referral.getStringExtra("commission_percent"));
        // The second game row opens the Desawar bid screen.
        View game = dashboard.gamesList.getChildAt(1);
        game.performClick();
        assertEquals(DesawarBPActivity.class.getName(), started().getComponent().getClassName());
    }
}
