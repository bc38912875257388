/*
 * Tests for the chart, bid history, won-history and recent-winners screens, all backed by the fake
 * API. bid() writes bid rows straight into the fake API's store so the screens have data to load.
 * history() opens the won-history screen for a list type and waits for its first load to finish.
 * Failures come from dropped scripts, removed tokens or replies built by hand and passed to
 * ResponseHandler.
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

import android.content.Intent;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import app.listeners.WonHistoryDateListener;
import app.ui.ResponseHandler;

import bids.BidGroup;

import com.lannoria.app.R;
import com.lannoria.app.activityclass.AuthActivity;
import com.lannoria.app.activityclass.BidHistoryActivity;
import com.lannoria.app.activityclass.ChartActivity;
import com.lannoria.app.activityclass.RecentWinnersActivity;
import com.lannoria.app.activityclass.WonHistoryActivity;
import com.lannoria.app.shareprefclass.AppPrefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import listeners.ActionCallback;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Formatted once with Locale.US so the stored timestamp uses ASCII digits whatever locale a
     * test runs under.
     */
    private static final String NOW = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());

    private static void bid(String mobile, String kind, String game, String digit, String points, String at) {
        Map<String, String> bid = new LinkedHashMap<>();
        // The id is the store size plus one, so ids rise with each insert; every row gets result
        // "42", and the LinkedHashMap keeps the fields in this order.
        for (String[] field : new String[][]{{"id", String.valueOf(api().bids.size() + 1)}, {"game_id", game},
                {"game_name", "Game " + game}, {"digit", digit}, {"points", points}, {"kind", kind}, {"mobile", mobile},
                {"bidded_at", at}, {"result", "42"}}) {
            bid.put(field[0], field[1]);
        }
        api().bids.add(bid);
    }

    private static WonHistoryActivity history(int type) {
        Intent intent = new Intent(app(), WonHistoryActivity.class).putExtra(app().getString(R.string.list_type), type);
        WonHistoryActivity screen = Robolectric.buildActivity(WonHistoryActivity.class, intent).setup().get();
        // Waiting for the spinner to stop ensures the first load has finished before the caller
        // checks the list.
        until(() -> !screen.refreshLayout.isRefreshing());
        return screen;
    }

    @Test
    public void chartShowsThisMonthAndTheChosenMonth() {
        // api() is called first so the fake API is set up before the chart loads; this test does
        // not sign in.
        api();
        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class).setup().get();
        Calendar today = Calendar.getInstance();
        // The title must use the current month's spinner entry and the current year.
        assertEquals("Chart for " + chart.monthSpinner.getItemAtPosition(today.get(Calendar.MONTH)) + " " + today.get(Calendar.YEAR),
                chart.titleView.getText().toString());
        assertTrue(until(() -> chart.tableLayout.getChildCount() == 29));
        TableRow header = (TableRow) chart.tableLayout.getChildAt(0);
        assertEquals("GANG", ((TextView) header.getChildAt(1)).getText().toString());
        assertEquals("XX", ((TextView) ((TableRow) chart.tableLayout.getChildAt(7)).getChildAt(2)).getText().toString());

        // Month index 1 and year index 0 produce "February 2024", so the year list starts at 2024.
        chart.monthSpinner.setSelection(1);
        chart.yearSpinner.setSelection(0);
        // The table is emptied first, so a single new child can only come from the reload.
        chart.tableLayout.removeAllViews();
        chart.actionButton.performClick();
        assertEquals("Chart for February 2024", chart.titleView.getText().toString());
        assertTrue(until(() -> chart.tableLayout.getChildCount() == 1));

        // A reply whose data object is empty must be reported as a parse error.
        new ResponseHandler(chart, 22).onResponse(null, Response.success(ResponseBody.create("{\"data\":{}}", null)));
        assertTrue(toastSays("Parse Error"));
        api().dropPath = "chart.php";
        chart.actionButton.performClick();
        assertTrue(toastSays("API Failed"));
    }

    @Test
    public void bidHistoryGroupsByGameAndMinuteAndCountsBadPointsAsZero() {
        String mobile = TestApp.signIn(0);
        BidHistoryActivity empty = Robolectric.buildActivity(BidHistoryActivity.class).setup().get();
        // An empty history shows a toast and still stops the spinner.
        assertTrue(toastSays("No Record Found"));
        assertFalse(empty.swipeRefresh.isRefreshing());

        // Game 1 at 10:15:05 and 10:15:40 share a minute, 10:16:00 starts a new group, and game 2
        // is separate, giving three groups.
        bid(mobile, "dishawar", "1", "10", "10", "2026-12-01 10:15:05");
        bid(mobile, "dishawar", "1", "11", "abc", "2026-12-01 10:15:40");
        bid(mobile, "dishawar", "1", "12", "5", "2026-12-01 10:16:00");
        bid(mobile, "dishawar", "2", "13", "7", "2026-12-01 10:15:05");
        // Code 11 reloads the bid history with the four new bids.
        new refresh.RefreshListener(empty, 11).onRefresh();
        assertTrue(until(() -> empty.items.size() == 3));
        BidGroup first = (BidGroup) empty.items.get(0);
        // The first group totals 10 + 0 = 10, because "abc" counts as zero points.
        assertEquals(10, first.totalPoints);
        assertEquals(2, first.bids.size());
        // A group keeps the time of its earliest bid.
        assertEquals("2026-12-01 10:15:05", first.biddedAt);
        // The list is measured and laid out at 320×480 so a row view exists to click.
        empty.recyclerView.measure(0, 0);
        empty.recyclerView.layout(0, 0, 320, 480);
        empty.recyclerView.getChildAt(0).performClick();
        // Clicking a group opens a dialog titled with its game name.
        assertEquals("Game 1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void everyHistoryTypeListsItsRowsAndStopsRefreshing() {
        String mobile = TestApp.signIn(0);
        bid(mobile, "dishawar", "1", "42", "10", NOW);
        bid(mobile, "starline", "3", "42", "10", NOW);
        bid(mobile, "desawar", "2", "07", "10", NOW);
        // Expected row counts for list types 100 to 600, read at index type / 100 - 1; type 300
        // reads rows[2] = 1.
        int[] rows = {2, 1, 1, 1, 1, 0};
        for (int type = 100; type <= 600; type += 100) {
            WonHistoryActivity screen = history(type);
            int expected = rows[type / 100 - 1];
            assertTrue("type " + type, until(() -> screen.historyList.getAdapter() != null
                    && screen.historyList.getAdapter().getItemCount() == expected));
            // The empty-data view is shown only when the list has no rows.
            assertEquals(expected == 0 ? View.VISIBLE : View.GONE, screen.noDataView.getVisibility());
            assertFalse(screen.refreshLayout.isRefreshing());
        }

        WonHistoryActivity starline = history(300);
        api().dropPath = "starline_bids.php";
        // With the starline script dropped, a manual submit shows the failure toast and still
        // stops the spinner.
        starline.submitWinHistory(null);
        assertTrue(toastSays(app().getString(R.string.request_failed)));
        assertFalse(starline.refreshLayout.isRefreshing());

        api().tokens.remove(AppPrefs.token(app()));
        // With the token removed, code 6 on refresh signs the user out and clears the stored
        // token.
        new ActionCallback(starline, 6).onRefresh();
        assertEquals(AuthActivity.class.getName(), started().getComponent().getClassName());
        assertNull(AppPrefs.token(app()));
    }

    @Test
    public void rejectedToDateLeavesTheRangeAsItWasAndSubmitLoadsTheNewRange() {
        String mobile = TestApp.signIn(0);
        WonHistoryActivity screen = history(500);
        String shown = screen.toDateText.getText().toString();
        Date end = screen.endDate;
        // Calendar months start at zero, so month 5 is June: listener 1 sets the from date to 10
        // June, then listener 0 tries a to date of 1 June.
        new WonHistoryDateListener(screen, 1).onDateSet(null, 2026, 5, 10);
        new WonHistoryDateListener(screen, 0).onDateSet(null, 2026, 5, 1);
        assertTrue(toastSays("To Date can't be smaller then From Date"));
        // The refused to date leaves both the shown text and the stored calendar as they were.
        assertEquals(shown, screen.toDateText.getText().toString());
        assertEquals(end, screen.toCalendar.getTime());
        // A to date of 20 June is after the from date and is accepted.
        new WonHistoryDateListener(screen, 0).onDateSet(null, 2026, 5, 20);
        assertEquals("20-06-2026", screen.toDateText.getText().toString());
        assertEquals("10-06-2026", screen.fromDateText.getText().toString());
        // A bid on 15 June falls inside the new range, so submitting lists exactly one row.
        bid(mobile, "desawar", "2", "07", "10", "2026-06-15 10:00:00");
        screen.submitWinHistory(null);
        assertTrue(until(() -> screen.historyList.getAdapter() != null
                && screen.historyList.getAdapter().getItemCount() == 1));

        // The spinner is set by hand, and code 6 on refresh must turn it off again.
        screen.refreshLayout.setRefreshing(true);
        new ActionCallback(screen, 6).onRefresh();
        assertFalse(screen.refreshLayout.isRefreshing());
    }

    @Test
    @Config(qualifiers = "fa")
    public void historyDatesAndChartMonthGoOutInAsciiDigitsInAnyLocale() {
        String mobile = TestApp.signIn(0);
        bid(mobile, "desawar", "2", "07", "10", NOW);
        WonHistoryActivity screen = history(500);
        assertTrue(until(() -> screen.historyList.getAdapter() != null
                && screen.historyList.getAdapter().getItemCount() == 1));
        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class).setup().get();
        assertTrue(until(() -> chart.tableLayout.getChildCount() == 29));
        assertEquals("37", ((TextView) ((TableRow) chart.tableLayout.getChildAt(1)).getChildAt(1)).getText().toString());
        // The action button reloads the current month, and the cleared table must refill with the
        // same first cell.
        chart.actionButton.performClick();
        chart.tableLayout.removeAllViews();
        assertTrue(until(() -> chart.tableLayout.getChildCount() == 29));
        assertEquals("37", ((TextView) ((TableRow) chart.tableLayout.getChildAt(1)).getChildAt(1)).getText().toString());
    }

    @Test
    public void recentWinnersFillFromEitherPathAndFailuresShowAMessage() throws Exception {
        api();
        RecentWinnersActivity winners = Robolectric.buildActivity(RecentWinnersActivity.class).setup().get();
        // The first path loads winners through the screen's own request when it opens.
        assertTrue(until(() -> winners.adapter.getItemCount() == api().winners.size()));
        assertEquals("Ravi", winners.list.get(0).username);

        winners.list.clear();
        // The second path sends a plain OkHttp call to winners.php and passes the reply to
        // ResponseHandler with code 0, which refills the cleared list.
        okhttp3.Call call = new OkHttpClient().newCall(new Request.Builder().url(api.ApiConfig.baseUrl() + "winners.php").build());
        ResponseHandler handler = new ResponseHandler(winners, 0);
        handler.onResponse(call, call.execute());
        assertTrue(until(() -> winners.list.size() == 2 && "960".equals(winners.list.get(0).amount)));

        // An HTML body on a 200 reply is reported as a parse error.
        handler.onResponse(call, new okhttp3.Response.Builder().request(call.request()).protocol(okhttp3.Protocol.HTTP_1_1)
                .code(200).message("OK").body(okhttp3.ResponseBody.create("<html>", null)).build());
        assertTrue(toastSays("Parse Error"));
        // With the winners script dropped, a new screen shows a network error toast.
        api().dropPath = "winners.php";
        Robolectric.buildActivity(RecentWinnersActivity.class).setup();
        assertTrue(toastSays("Network error"));
    }
}
