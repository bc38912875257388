/*
 * Robolectric tests that drive account screens against a backend object from api(), reached
 * through TestApp helpers. open() starts a screen, and until() reports whether an asynchronous
 * condition came true. Other helpers read toasts, sign-in state and started intents. Each test
 * acts on the real views and then checks both what the screen shows and what reached the backend
 * or preferences. storeSettings copies the backend's settings into preferences, as a dashboard
 * visit would. offline() makes later network actions see no connection.
 */
package tests;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tests.TestApp.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ApiConfig;

import com.lannoria.app.R;
import com.lannoria.app.activityclass.*;
import com.lannoria.app.shareprefclass.AppPrefs;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * api() is called before setup so the backend is in place when the activity is driven to
     * resumed and sends its first requests.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        api();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Copies each backend setting into preferences under its own key, e.g. the minimum withdrawal
     * the amount watcher reads.
     */
    private static void storeSettings() {
        api().settings.forEach((key, value) -> AppPrefs.putString(app(), key, value));
    }

    /**
     * Removing the active network makes the screen's connectivity check fail, so tests expect the
     * no-internet toast afterwards.
     */
    private static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * The found list persists across retries, so once the snackbar text appears in the window the
     * check stays true.
     */
    private static boolean snackSays(Activity screen, int text) {
        ArrayList<View> found = new ArrayList<>();
        return until(() -> {
            screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(text), View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
    }

    /**
     * Each call sets the amount, taps Next and checks the resulting toast, so the caller can test
     * one validation step at a time.
     */
    private static boolean submitSays(WithdrawNewActivity form, String amount, String text) {
        form.amountField.setText(amount);
        form.findViewById(R.id.btnNext).performClick();
        return toastSays(text);
    }

    /**
     * The most recent withdrawal recorded by the backend, read by field name.
     */
    private static String lastWithdrawal(String field) {
        return api().withdrawals.get(api().withdrawals.size() - 1).get(field);
    }

    @Test
    public void contactScreenShowsNumberLimitsAndLoadedLinesAndOpensLinks() {
        // Without a Telegram entry and with nothing stored, the screen falls back to its own
        // number and reports the link as unavailable.
        api().settings.remove("telegram");
        var bare = open(ContactInfoActivity.class, null);
        assertEquals("+15550100123", bare.whatsappNumberView.getText().toString());
        boolean loaded = until(() -> !bare.statsView.getText().toString().contains("Loading"));
        // Put back before storeSettings so the second screen has a Telegram link to open.
        api().settings.put("telegram", "t.me/lannoria_help");
        assertTrue(loaded);
        bare.telegramButton.performClick();
        assertTrue(toastSays("Telegram link not available"));

        storeSettings();
        var contact = open(ContactInfoActivity.class, null);
        assertEquals("+15550100200", contact.whatsappNumberView.getText().toString());
        assertTrue(until(() -> contact.statsView.getText().toString().contains("Min Deposit: ₹100\n🔴 Min Withdrawal: ₹500\n🔝 "
                + "Max Withdrawal/day: ₹50000\n⏰ Time: 00:00:00 - 23:59:59\n🔁 Refer: 2% on every deposit")));
        contact.whatsappButton.performClick();
        // The link is built from the number with its leading plus removed.
        assertEquals("https://wa.me/15550100200", shadowOf(app()).getNextStartedActivity().getDataString());
        contact.telegramButton.performClick();
        assertEquals("https://t.me/lannoria_help", shadowOf(app()).getNextStartedActivity().getDataString());
    }

    @Test
    public void referralOpensFromTheDashboardAndSharesTextAndLink() {
        // The expected referral code is "R" followed by the signed-in mobile from its seventh
        // character on.
        String code = "R" + signIn(0).substring(6);
        var dashboard = open(DashboardActivity.class, null);
        assertTrue(until(() -> dashboard.profile != null && AppPrefs.prefs(app()).contains("share_message")));
        dashboard.findViewById(R.id.tabAccount).performClick();
        assertTrue(until(() -> dashboard.findViewById(R.id.accountReferral) != null));
        dashboard.findViewById(R.id.accountReferral).performClick();
        // Opens the referral screen with the intent the dashboard started, so the tab's wiring is
        // checked too.
        var referral = open(ReferralActivity.class, started());
        assertEquals(code + " ₹ 0.00", referral.referralCodeView.getText() + " " + referral.earnedView.getText());
        assertTrue(referral.messageView.getText().toString().contains("Earn 2% on every deposit"));

        String shared = "Use my code to join.\n" + api().server.url("/download.php?ref=" + code) + "\nCode: " + code;
        String[] apps = {"com.whatsapp", "org.telegram.messenger", null};
        View[] buttons = {referral.shareButtonOne, referral.shareButtonTwo, referral.shareButtonThree};
        for (int i = 0; i < 3; i++) {
            buttons[i].performClick();
            Intent sent = shadowOf(app()).getNextStartedActivity();
            // The third button sends through a chooser, so its text and lack of a package sit on
            // the wrapped EXTRA_INTENT.
            sent = i < 2 ? sent : sent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(apps[i] + " " + shared, sent.getPackage() + " " + sent.getStringExtra(Intent.EXTRA_TEXT));
        }
        // With activity checking on, an intent for an app that is not installed fails to start,
        // and the screen shows its own toast instead.
        shadowOf(app()).checkActivities(true);
        referral.shareButtonOne.performClick();
        assertTrue(toastSays("WhatsApp not installed"));
    }

    @Test
    public void upiIdIsPrefilledCheckedAndSavedForEachMode() {
        String mobile = signIn(0);
        String[] keys = {"pUPIId", "ppUPIId", "gPayUPIId"};
        // Each mode must save to the key ActionListener picks for it, and both preferences and the
        // backend user must hold the new ID.
        for (int mode = 1; mode <= 3; mode++) {
            String key = keys[mode - 1], id = "new" + mode + "@okbank";
            AppPrefs.putString(app(), key, "old@okbank");
            var upi = open(UPIDActivity.class, new Intent().putExtra(app().getString(R.string.upiKey), mode));
            assertEquals("old@okbank", upi.upiIdField.getText().toString());
            upi.upiIdField.setText(id);
            upi.sUp(upi.upiIdField);
            assertTrue(until(() -> id.equals(AppPrefs.prefs(app()).getString(key, null))));
            assertEquals(id + " UPI ID updated", api().users.get(mobile).get(key) + " " + toast());
            assertEquals(GONE, upi.progressBar.getVisibility());
        }

        // Without a mode extra, an empty field shows a snackbar, a too-short ID stops before the
        // spinner shows, and a valid ID sends no request.
        var none = open(UPIDActivity.class, null);
        none.sUp(none.upiIdField);
        assertTrue(snackSays(none, R.string.msgUpiId));
        none.upiIdField.setText("ab@okbank");
        none.sUp(none.upiIdField);
        assertEquals(GONE, none.progressBar.getVisibility());
        none.upiIdField.setText("nomode@okbank");
        none.sUp(none.upiIdField);
        assertNull(none.request);
        offline();
        none.sUp(none.upiIdField);
        assertTrue(toastSays(none.getString(R.string.no_internet_message)));
    }

    @Test
    public void profileEditChecksNameAndEmailThenSavesThem() {
        String mobile = signIn(0);
        var info = open(UserInfoActivity.class, null);
        info.editButton.performClick();
        assertTrue(info.nameField.isEnabled() && info.emailField.isEnabled());
        String[] emails = {"", "", "ravi.mail"};
        int[] messages = {R.string.label_user_name_hint, R.string.label_email_hint, R.string.label_invalid_email};
        // The checks run in order: an empty name, then an empty email, then a malformed email,
        // each with its own snackbar.
        for (int i = 0; i < 3; i++) {
            info.nameField.setText(i == 0 ? "" : "Ravi");
            info.emailField.setText(emails[i]);
            info.saveButton.performClick();
            assertTrue(snackSays(info, messages[i]));
        }
        info.emailField.setText("ravi@example.com");
        info.saveButton.performClick();
        assertTrue(toastSays("Profile updated"));
        // Preferences get the values through ProfileUpdateCallback once the server reports
        // success.
        assertEquals("Ravi ravi@example.com", AppPrefs.prefs(app()).getString("userName", "") + " " + AppPrefs.prefs(app()).getString("ClientMail", ""));
        assertEquals("ravi@example.com", api().users.get(mobile).get("email"));
        assertFalse(info.nameField.isEnabled() || info.emailField.isEnabled());
        assertEquals(VISIBLE, info.editButton.getVisibility());
        offline();
        info.saveButton.performClick();
        assertTrue(toastSays(info.getString(R.string.no_internet_message)));
    }

    @Test
    public void withdrawalChecksRunInOrderThenTheRequestIsSent() {
        // Signs in with a balance of 5000 and gives the user bank and GPay details for the later
        // checks.
        Map<String, String> user = api().users.get(signIn(5000));
        user.put("bank_name", "City Bank");
        user.put("bank_account_no", "00112233");
        user.put("gpay_mobile_no", "9000000001");
        var form = open(WithdrawNewActivity.class, null);
        assertTrue(until(() -> "00112233".equals(form.accountNoField.getText().toString())));
        assertTrue(submitSays(form, "", "Enter amount"));
        // Before any settings are stored, the screen checks against a minimum of 1000 and a
        // maximum of 100000.
        assertTrue(submitSays(form, "50", "Minimum withdraw is 1000"));
        assertTrue(submitSays(form, "200000", "Maximum withdraw is 100000"));
        storeSettings();
        form.amountField.setText("100");
        // After storeSettings the watcher reads the stored minimum of 500 while the amount is
        // still being typed.
        assertEquals("Minimum withdraw is 500", form.amountField.getError().toString());
        // An opening time after the closing time leaves no active window at any hour; the next
        // storeSettings restores the real times.
        AppPrefs.putString(app(), "withdraw_open_time", "23:59:59");
        AppPrefs.putString(app(), "withdraw_close_time", "00:00:00");
        assertTrue(submitSays(form, "600", "Withdraw time is not active"));
        storeSettings();
        assertTrue(submitSays(form, "600", "Select withdraw method"));
        form.paymentGroup.check(R.id.bank);
        // Choosing bank with only a bank name and an account number is refused as incomplete.
        assertTrue(submitSays(form, "600", "Enter complete bank details"));
        form.paymentGroup.check(R.id.gpay);
        assertEquals("9000000001", form.mobileField.getText().toString());
        assertTrue(submitSays(form, "600", "Withdrawal requested"));
        // The balance drops by the amount requested: 5000 - 600 = 4400. The method is recorded as
        // the GPay mobile field.
        assertEquals("600 gpay_mobile_no 4400", lastWithdrawal("amount") + " " + lastWithdrawal("method") + " " + user.get("balance"));
        // The success reply clears the amount field.
        assertEquals("", form.amountField.getText().toString());
    }

    @Test
    public void qrWithdrawalUploadsThePickedImageFirst() {
        signIn(5000);
        storeSettings();
        var form = open(WithdrawNewActivity.class, null);
        form.paymentGroup.check(R.id.qr);
        assertEquals(VISIBLE, form.layoutOption3.getVisibility());
        assertTrue(submitSays(form, "700", "Please upload QR Code"));
        // Tapping the upload area starts an image pick, and the registered content URI supplies
        // the image bytes.
        form.layoutOption4.performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri image = Uri.parse("content://gallery.test/qr/1");
        shadowOf(app().getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream("qr".getBytes()));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        // Waits for the upload to finish and checks that the backend stored an image under the key
        // the form kept.
        assertTrue(until(() -> api().uploads.containsKey(form.uploadedQr)));
        assertTrue(submitSays(form, "700", "Withdrawal requested"));
        assertEquals("qr " + form.uploadedQr, lastWithdrawal("method") + " " + lastWithdrawal("qr_value"));
    }

    @Test
    public void websiteLoadsReloadsOnPullAndClosesOnBack() {
        var site = open(WebViewActivity.class, null);
        WebView page = site.findViewById(R.id.webView);
        assertEquals(ApiConfig.getWebsiteUrl(), shadowOf(page).getLastLoadedUrl());
        WebViewActivity.swipeRefresh.setRefreshing(true);
        // The refresh listener has no public getter, so it is read from SwipeRefreshLayout's
        // private field and called directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(WebViewActivity.swipeRefresh, "mListener").onRefresh();
        assertEquals(1, shadowOf(page).getReloadInvocations());
        shadowOf(page).getWebViewClient().onPageFinished(page, ApiConfig.getWebsiteUrl());
        // Finishing the page load also stops the pull-to-refresh indicator.
        assertFalse(WebViewActivity.swipeRefresh.isRefreshing());
        site.findViewById(R.id.btnBack).performClick();
        assertTrue(site.isFinishing());
    }

    @Test
    public void addCoinsCreatesAnOrderAndOpensItsPaymentPage() {
        signIn(0);
        var add = open(AddCoinActivity.class, null);
        add.findViewById(R.id.addButton).performClick();
        assertTrue(toastSays("Enter amount"));
        add.amountField.setText("250");
        add.findViewById(R.id.addButton).performClick();
        Intent pay = started();
        assertEquals(WebViewActivityqr.class.getName(), pay.getComponent().getClassName());
        // The payment URL comes from the backend and embeds the same order ID passed alongside it.
        assertEquals(api().server.url("/pay.php?order=" + pay.getStringExtra("order_id")).toString(), pay.getStringExtra("payment_url"));
        // The amount is the text typed in the field, and the gateway is the one the backend
        // returned.
        assertEquals("250 upi", pay.getStringExtra("payment_amount") + " " + pay.getStringExtra("gateway"));
        var qr = open(WebViewActivityqr.class, pay);
        assertEquals(qr.paymentUrl, shadowOf(qr.webView).getLastLoadedUrl());
        shadowOf(qr.webView).getWebViewClient().onPageFinished(qr.webView, qr.paymentUrl);
        // The progress bar is hidden by WebViewClientListener once the payment page finishes
        // loading.
        assertEquals(GONE, qr.progressBar.getVisibility());
    }
}
