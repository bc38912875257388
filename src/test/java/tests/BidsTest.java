/*
 * Robolectric tests that drive the bid-placing screens against the fake API that TestApp exposes.
 * Each test signs in with a starting balance, opens a screen with game extras, and types into
 * fields. It then clicks submit and checks toasts, totals, dialogs and the newest bid the fake API
 * recorded. Failures are forced in three ways: by naming a script in api().dropPath, by changing
 * the fake user's data or the stored token, or by removing the active network.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tests.TestApp.api;
import static tests.TestApp.app;
import static tests.TestApp.signIn;
import static tests.TestApp.started;
import static tests.TestApp.toastSays;
import static tests.TestApp.until;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import bids.BidGroup;

import com.lannoria.app.R;
import com.lannoria.app.activityclass.AuthActivity;
import com.lannoria.app.activityclass.BidHistoryActivity;
import com.lannoria.app.activityclass.DesawarBPActivity;
import com.lannoria.app.activityclass.DishawarappActivity;
import com.lannoria.app.activityclass.SLBPActivity;
import com.lannoria.app.activityclass.WonHistoryActivity;
import com.lannoria.app.shareprefclass.AppPrefs;

import api.ApiClient;
import api.ApiService;

import fragments.SharedFragment;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BidsTest {

    /**
     * setup() runs the activity through create, start and resume, so its views and listeners exist
     * when it is returned.
     */
    private static <T extends Activity> T open(Class<T> screen, String id, String name) {
        return Robolectric.buildActivity(screen, new Intent().putExtra("game_id", id).putExtra("game_name", name)).setup().get();
    }

    private static SharedFragment page(DishawarappActivity form) {
        // The fragment for the visible page is found by the tag "f" plus the pager position, so
        // this helper only works for the page currently selected.
        String tag = "f" + form.viewPager.getCurrentItem();
        // Fragments attach after the pager settles, so the lookup is repeated until it finds one
        // before the cast below.
        until(() -> form.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (SharedFragment) form.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static Map<String, String> lastBid() {
        // Index size - 1 is the newest bid, so this throws if the fake API has recorded none yet.
        return api().bids.get(api().bids.size() - 1);
    }

    @Test
    public void dishawarPointsAddUpAndEachPlacedPageClearsViaItsDialog() {
        signIn(1000);
        DishawarappActivity form = open(DishawarappActivity.class, "1", "Ganga");
        // Field 99 is the last input, and its right edge must lie inside the pager once it has a
        // width, so every column fits on the page.
        View lastColumn = page(form).inputFields.get(99);
        assertTrue(until(() -> lastColumn.getWidth() > 0));
        assertTrue(lastColumn.getRight() <= form.viewPager.getWidth());
        page(form).inputFields.get(5).setText("10");
        page(form).inputFields.get(42).setText("15");
        // 10 + 15 = 25, shown both in the activity's amount and in the static total.
        assertEquals("₹25", form.amountText.getText().toString());
        assertEquals("₹25", DishawarappActivity.totalText.getText().toString());
        form.submitButton.performClick();
        assertTrue(toastSays("Bid placed"));
        // A successful placement resets the static total to ₹0.
        assertEquals("₹0", DishawarappActivity.totalText.getText().toString());
        // Page 0 was placed above, so only pages 1 and 2 place a 7-point bid here; every page,
        // including page 0, must then show a dialog whose close view empties that page's entries.
        for (int item = 0; item < 3; item++) {
            form.viewPager.setCurrentItem(item, false);
            SharedFragment page = page(form);
            if (item > 0) {
                page.inputFields.get(3).setText("7");
                form.submitButton.performClick();
                // Waiting for submit to be re-enabled shows the request has finished before its
                // bid is read.
                assertTrue(until(form.submitButton::isEnabled));
                // Page 1 sends type "andar" and page 2 sends "bahar".
                assertEquals(item == 1 ? "andar" : "bahar", lastBid().get("type"));
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.CircularImageVideo).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(page.entries.isEmpty());
        }
    }

    /**
     * The "fa" qualifier runs the screen under a Persian locale, and the digit for field 42 must
     * still go out as ASCII "42".
     */
    @Test
    @Config(qualifiers = "fa")
    public void jodiDigitsGoOutInAsciiDigitsInAnyLocale() {
        signIn(1000);
        DishawarappActivity form = open(DishawarappActivity.class, "1", "Ganga");
        page(form).inputFields.get(42).setText("15");
        form.submitButton.performClick();
        assertTrue(toastSays("Bid placed"));
        assertEquals("42", lastBid().get("digit"));
    }

    @Test
    public void dishawarRefusedOrFailedBidKeepsThePoints() {
        // A balance of 5 is below the 10 points entered, which gives the first refusal.
        String mobile = signIn(5);
        DishawarappActivity form = open(DishawarappActivity.class, "1", "Ganga");
        page(form).inputFields.get(9).setText("10");
        form.submitButton.performClick();
        assertTrue(toastSays("Insufficient balance"));
        api().dropPath = "place_bid.php";
        form.submitButton.performClick();
        assertTrue(toastSays("Network error"));
        // Making the fake user's balance non-numeric turns the next reply into a server error.
        api().users.get(mobile).put("balance", "none");
        form.submitButton.performClick();
        assertTrue(toastSays("Server error"));
        // After all three failures the button is usable again and the ₹10 entry is kept for a
        // retry.
        assertTrue(form.submitButton.isEnabled());
        assertEquals("₹10", form.amountText.getText().toString());
    }

    @Test
    public void desawarBidsArePlacedTogetherAndExpiredSessionSignsOut() {
        signIn(1000);
        DesawarBPActivity form = open(DesawarBPActivity.class, "2", "Desawar");
        // Two 20-point bids are queued before anything is sent, so both go out in one request.
        for (String digit : new String[]{"17", "05"}) {
            form.digitField.setText(digit);
            form.pointsField.setText("20");
            form.findViewById(R.id.addButton).performClick();
        }
        api().dropPath = "desawar_place_bid.php";
        form.placeBids();
        assertTrue(toastSays(form.getString(R.string.request_failed)));
        // A failed request leaves the queued bids and their layout on screen.
        assertEquals(View.VISIBLE, form.bidLayout.getVisibility());
        form.findViewById(R.id.submitButton).performClick();
        assertTrue(toastSays("Bid placed"));
        // "05" was added last and is the newest bid recorded.
        assertEquals("05", lastBid().get("digit"));
        assertTrue(form.bidList.isEmpty());
        assertEquals(View.GONE, form.bidLayout.getVisibility());
        NotificationManager notes = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The success notification takes the game name given to the screen as its title.
        assertEquals("Desawar", shadowOf(notes).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        TextView shown = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("Bid placed successfully", shown.getText().toString());

        // With a token the fake API rejects, placing bids sends the user to sign-in, clears the
        // token and finishes this screen.
        AppPrefs.putString(app(), "SignInToken", "expired");
        form.placeBids();
        assertEquals(AuthActivity.class.getName(), started().getComponent().getClassName());
        assertNull(AppPrefs.token(app()));
        assertTrue(form.isFinishing());
    }

    @Test
    public void starlineBidIsSentOnceConfirmedUnlessOffline() {
        signIn(1000);
        SLBPActivity form = open(SLBPActivity.class, "3", "Starline 10AM");
        form.digitField.setText("5");
        form.pointsField.setText("50");
        form.findViewById(R.id.addButton).performClick();
        api().dropPath = "starline_place_bid.php";
        // The first confirmation hits the dropped script, so only the failure toast appears.
        confirm();
        assertTrue(toastSays(form.getString(R.string.request_failed)));
        // form.confirm() shows the confirmation dialog again, and accepting it sends the same
        // 50-point bid.
        form.confirm();
        confirm();
        assertTrue(toastSays("Bid placed"));
        assertEquals("50", lastBid().get("points"));
        // A successful bid clears the digit field for the next entry.
        assertEquals("", form.digitField.getText().toString());

        form.digitField.setText("6");
        form.pointsField.setText("10");
        form.confirm();
        // The network is removed after the dialog opens, so the offline check happens when the
        // confirmation is accepted.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        confirm();
        assertTrue(toastSays(form.getString(R.string.offline_message)));
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted before the caller checks toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void placedBidsShowInTheHistories() throws Exception {
        signIn(1000);
        String token = AppPrefs.token(app());
        ApiService api = ApiClient.getApi();
        // Bids are placed straight through the API service, so history screens are tested without
        // the bid forms; the jodi bid holds two digits worth 10 + 15 points.
        api.placeBid(token, "1", "{'type':'jodi','bids':{'05':10,'42':15}}").execute();
        api.desawarPlaceBid(token, "2", "[{'digit':'17','points':'20'}]").execute();

        BidHistoryActivity bids = Robolectric.buildActivity(BidHistoryActivity.class).setup().get();
        assertTrue(until(() -> bids.items.size() == 1));
        // Both jodi digits fall in one group, so its total is 25.
        assertEquals(25, ((BidGroup) bids.items.get(0)).totalPoints);
        // List type 500 is the history view that lists the Desawar bid placed above.
        Intent desawar = new Intent().putExtra(app().getString(R.string.list_type), 500);
        WonHistoryActivity history = Robolectric.buildActivity(WonHistoryActivity.class, desawar).setup().get();
        assertTrue(until(() -> !history.refreshLayout.isRefreshing()));
        assertEquals(1, history.historyList.getAdapter().getItemCount());

        // Signing in again gives an account with no bids, so the bid history reports no records.
        signIn(1000);
        Robolectric.buildActivity(BidHistoryActivity.class).setup();
        assertTrue(toastSays("No Record Found"));
    }
}
