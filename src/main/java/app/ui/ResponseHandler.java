/*
 * Bundles many unrelated callbacks into one class; the kind and untyped target set at construction
 * decide which role an instance plays. Menu callbacks cast target to n.j, ActionMenuView or m.f_2,
 * the readers b, g, j and l cast it to an InputStream, n reads and writes through it as a c1.f_2,
 * the OkHttp callbacks report to a RecentWinnersActivity, and the Retrofit callbacks switch on
 * kind to update one of several activities. No method checks target's type first, so an instance
 * must only receive calls that match the target it was built with, or a ClassCastException
 * follows.
 */
package app.ui;

import Q.b0_2;

import Z0.h_2;

import bids.BidGroup;

import f1.p_2;
import f1.q_2;
import f1.v_2;
import f1.y_2;

import fragments.ChartFragment;
import fragments.SecondPageFragment;
import fragments.SharedFragment;

import i1.k_2;
import i1.l_2;

import app.listeners.CountDownHelper;
import app.listeners.UiRunnable;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import n.ActionMenuView;
import n.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lannoria.app.R;
import com.lannoria.app.activityclass.AuthActivity;
import com.lannoria.app.activityclass.BidHistoryActivity;
import com.lannoria.app.activityclass.ChartActivity;
import com.lannoria.app.activityclass.DishawarappActivity;
import com.lannoria.app.activityclass.OTPActivity;
import com.lannoria.app.activityclass.RecentWinnersActivity;
import com.lannoria.app.activityclass.SPinActivity;
import com.lannoria.app.responseclass.DataGaliBidHistory;
import com.lannoria.app.responseclass.DataMain;
import com.lannoria.app.shareprefclass.AppPrefs;
import com.lannoria.appm.appm.adapterclass.ClickListener;

import model.WinnerRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import m.D_2;
import m.j;
import m.n_2;
import m.w_2;

import n.E0_2;
import n.V0_2;
import n.m_2;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Callback;

public class ResponseHandler implements q_2, Z0.b_2, l_2, E0_2, w_2, j, ViewPager.OnPageChangeListener, o1.l_2, Callback, okhttp3.Callback {
    // Selects which of the combined callbacks this instance serves
    public final int kind;

    /**
     * Cast by each method to the type it expects; set by every constructor except the (int,
     * boolean) one, which leaves it null.
     */
    public Object target;

    public ResponseHandler(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * For a D_2 menu, first calls c(false) on the object returned by its H.k(); then passes both
     * arguments unchanged to the w_2 held in the n.j target's e field, if that is not null.
     */
    @Override
    public void a(m.l_2 menuBuilder, boolean flag) {
        if (menuBuilder instanceof D_2) {
            ((D_2) menuBuilder).H.k().c(false);
        }
        w_2 callback = ((n.j) target).e;
        if (callback != null) {
            callback.a(menuBuilder, flag);
        }
    }

    /**
     * Skips up to count bytes of the InputStream target and returns how many were passed.
     * InputStream.skip may return 0 before the end, so the loop falls back to reading one byte;
     * only a -1 from read ends it early. Example: count 10 on a stream holding 7 bytes returns 7;
     * a negative count returns 0 without touching the stream.
     */
    @Override // i1.l_2
    public long b(long count) throws IOException {
        if (count < 0) {
            return 0;
        }
        long remaining = count;
        while (remaining > 0) {
            InputStream inputStream = (InputStream) target;
            long skipped = inputStream.skip(remaining);
            if (skipped <= 0) {
                // skip() made no progress; read a single byte to detect the end of the stream
                if (inputStream.read() == -1) {
                    break;
                } else {
                    remaining--;
                }
            } else {
                remaining -= skipped;
            }
        }
        return count - remaining;
    }

    @Override
    public boolean d(m.l_2 menuBuilder, MenuItem menuItem) {
        m_2 toolbarMenuHolder = ((ActionMenuView) target).I;
        if (!(toolbarMenuHolder != null)) {
            return false;
        }
        Toolbar toolbar = ((V0_2) toolbarMenuHolder).a;
        boolean handled = true;
        if (!toolbar.O.a(menuItem)) {
            Toolbar.OnMenuItemClickListener menuItemClickListener = toolbar.Q_3;
            if (!(menuItemClickListener != null ? menuItemClickListener.onMenuItemClick(menuItem) : false)) {
                handled = false;
            }
        }
        return handled;
    }

    /**
     * Cancels everything pending on the target's handler, then finds the entry in q whose b field
     * is this menu. If found, schedules a b0_2 built from this handler, the following entry (null
     * when the menu is last), the selector and the menu, to run 200 ms later; the menu is passed
     * as the message token so h can cancel exactly this post. A menu not in q leaves nothing
     * scheduled.
     */
    @Override
    public void e(m.l_2 menuBuilder, n_2 menuItemSelector) {
        m.f_2 menuDispatcher = (m.f_2) target;
        Handler handler = menuDispatcher.g;
        // A null token clears every pending callback and message on this handler, not just those
        // of this menu.
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = menuDispatcher.q;
        int size = arrayList.size();
        int index = 0;
        while (true) {
            if (index < size) {
                if (menuBuilder == ((m.e_2) arrayList.get(index)).b) {
                    break;
                } else {
                    index++;
                }
            } else {
                index = -1;
                break;
            }
        }
        if (!(index == -1)) {
            int nextIndex = index + 1;
            m.e_2 nextEntry;
            if (nextIndex < arrayList.size()) {
                nextEntry = (m.e_2) arrayList.get(nextIndex);
            } else {
                nextEntry = null;
            }
            b0_2 viewRunnable = new b0_2(this, nextEntry, menuItemSelector, menuBuilder, 2);
            // uptimeMillis is the clock postAtTime measures against, so this is a 200 ms delay
            // from now.
            long postTime = SystemClock.uptimeMillis() + 200;
            menuDispatcher.g.postAtTime(viewRunnable, menuBuilder, postTime);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Reads one byte as an unsigned value 0 to 255, the range InputStream.read returns, and throws
     * k_2 instead of returning -1 at end of stream.
     */
    @Override // i1.l_2
    public short g() throws IOException {
        int value = ((InputStream) target).read();
        if (value == -1) {
            throw new k_2();
        }
        return (short) value;
    }

    /**
     * Removes only the callbacks and messages posted with this menu as token, such as the delayed
     * b0_2 from e, leaving posts for other menus in place.
     */
    @Override
    public void h(m.l_2 menuBuilder, n_2 menuItemSelector) {
        ((m.f_2) target).g.removeCallbacksAndMessages(menuBuilder);
    }

    /**
     * Passes the menu to the j callback in the ActionMenuView target's D field, if one is set.
     */
    @Override
    public void i(m.l_2 menuBuilder) {
        j menuPresenterCallback = ((ActionMenuView) target).D;
        if (menuPresenterCallback != null) {
            menuPresenterCallback.i(menuBuilder);
        }
    }

    /**
     * Combines two bytes big-endian: Java evaluates the left g() first, so it becomes the high
     * byte. Bytes 0x12 then 0x34 give 0x1234, which is 4660; end of stream on either read throws
     * k_2.
     */
    @Override // i1.l_2
    public int j() throws IOException {
        return (g() << 8) | g();
    }

    @Override
    public boolean k(m.l_2 menuBuilder) {
        n.j menuManager = (n.j) target;
        m.l_2 rootMenu = menuManager.c;
        if (menuBuilder == rootMenu) {
            return false;
        }
        ((D_2) menuBuilder).I.getClass();
        menuManager.getClass();
        w_2 menuCallbackListener = menuManager.e;
        if (menuCallbackListener != null) {
            return menuCallbackListener.k(menuBuilder);
        }
        return false;
    }

    /**
     * Fills buffer from index 0 with up to length bytes, looping because a single read may return
     * fewer than asked. It stops at length or end of stream and returns the count; k_2 is thrown
     * only when the stream ended before any byte was read. Example: length 8 with 5 bytes left
     * returns 5, and the next call throws; length 0 returns 0 without reading.
     */
    @Override // i1.l_2
    public int l(int length, byte[] buffer) throws IOException {
        int read = 0;
        int total = 0;
        while (total < length && (read = ((InputStream) target).read(buffer, total, length - total)) != -1) {
            total += read;
        }
        if (total == 0 && read == -1) {
            throw new k_2();
        }
        return total;
    }

    /**
     * Chooses the product by kind alone: kind 3 wraps the target as a y_2 in an f1.c_2 with 1, any
     * other kind wraps it as a ResponseHandler in a g1.a_2. The int constructor makes these casts
     * line up: ResponseHandler(3) gets a y_2(7) target and ResponseHandler(8) a nested
     * ResponseHandler(4), so the cast here matches for either.
     */
    @Override // f1.q_2
    public p_2 m(v_2 requestKey) {
        switch (kind) {
            case 3:
                return new f1.c_2((y_2) this.target, 1);
            default:
                return new g1.a_2((ResponseHandler) this.target);
        }
    }

    /**
     * Copies the whole InputStream to file through a byte array of 65536 entries obtained by c
     * from the c1.f_2 target and handed back with g on every exit path. Returns true after a full
     * copy and false on any IOException, which is logged only when debug logging is enabled for
     * the StreamEncoder tag; any other Throwable is rethrown after closing the file. The input
     * stream is not closed here and stays open for its caller.
     */
    @Override
    public boolean n(Object obj, File file, h_2 options) {
        InputStream inputStream = (InputStream) obj;
        c1.f_2 bufferPool = (c1.f_2) target;
        byte[] buffer = (byte[]) bufferPool.c(65536, byte[].class);
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                } else {
                    outputStream.write(buffer, 0, read);
                }
            }
            outputStream.close();
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            bufferPool.g(buffer);
            return false;
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            bufferPool.g(buffer);
            throw th;
        }
        try {
            outputStream.close();
        } catch (IOException ignored) {
        }
        bufferPool.g(buffer);
        return true;
    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * OkHttp calls this on one of its background threads, so the reaction, UiRunnable kind 0, is
     * posted to the activity's UI thread.
     */
    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException exception) {
        ((RecentWinnersActivity) target).runOnUiThread(new UiRunnable(this, 0));
    }

    /**
     * Reads the body as text and parses it; only a status of success, in any letter case, replaces
     * the activity's winners list with one WinnerRecord per data entry, built from its username,
     * game_code and amount strings, and then posts UiRunnable kind 1. Any other status posts
     * nothing. A JSON error posts kind 2, possibly after the list was cleared and partly refilled;
     * an IOException while reading the body propagates out of this method.
     */
    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) throws IOException {
        RecentWinnersActivity recentWinnersActivity = (RecentWinnersActivity) target;
        String body = response.body().string();
        try {
            JSONObject root = new JSONObject(body);
            if (root.getString("status").equalsIgnoreCase("success")) {
                JSONArray entries = root.getJSONArray("data");
                // The list is cleared and filled here on OkHttp's thread; the UI update is posted
                // only after the loop ends.
                recentWinnersActivity.winners.clear();
                for (int index = 0; index < entries.length(); index++) {
                    JSONObject entry = entries.getJSONObject(index);
                    ArrayList arrayList = recentWinnersActivity.winners;
                    String username = entry.getString("username");
                    String gameCode = entry.getString("game_code");
                    String amount = entry.getString("amount");
                    WinnerRecord winnerRecord = new WinnerRecord();
                    winnerRecord.username = username;
                    winnerRecord.gameCode = gameCode;
                    winnerRecord.amount = amount;
                    arrayList.add(winnerRecord);
                }
                recentWinnersActivity.runOnUiThread(new UiRunnable(this, 1));
            }
        } catch (Exception e) {
            recentWinnersActivity.runOnUiThread(new UiRunnable(this, 2));
        }
    }


    /**
     * Restores the waiting UI of the activity selected by kind and shows a toast: 20 hides
     * progress and re-enables send on AuthActivity, 21 stops the BidHistoryActivity refresh and
     * shows the error message, 22 reports API Failed, 24 re-enables the submit button, 25 prints
     * the error and hides progress on OTPActivity, and any other kind, 23 included, does the same
     * on SPinActivity.
     */
    @Override
    public void onFailure(retrofit2.Call call, Throwable throwable) {
        switch (this.kind) {
        case 20:
            AuthActivity authActivity = (AuthActivity) target;
            authActivity.progressBar.setVisibility(View.GONE);
            authActivity.sendButton.setEnabled(true);
            Toast.makeText(authActivity, authActivity.getString(R.string.airplane), Toast.LENGTH_SHORT).show();
            break;
        case 21:
            BidHistoryActivity bidHistoryActivity = (BidHistoryActivity) target;
            bidHistoryActivity.swipeRefresh.setRefreshing(false);
            Toast.makeText(bidHistoryActivity, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            break;
        case 22:
            Toast.makeText((ChartActivity) target, "API Failed", Toast.LENGTH_LONG).show();
            break;
        case 24:
            DishawarappActivity dishawarappActivity = (DishawarappActivity) target;
            dishawarappActivity.submitButton.setEnabled(true);
            Toast.makeText(dishawarappActivity, "Network error", Toast.LENGTH_SHORT).show();
            break;
        case 25:
            ui.TextFields.printError("verifyUser ", throwable, System.out);
            OTPActivity oTPActivity = (OTPActivity) target;
            Toast.makeText(oTPActivity, oTPActivity.getString(R.string.airplane), Toast.LENGTH_SHORT).show();
            oTPActivity.progressBar.setVisibility(View.GONE);
            break;
        default:
        ui.TextFields.printError("verifyUser ", throwable, System.out);
        SPinActivity sPinActivity = (SPinActivity) target;
        Toast.makeText(sPinActivity, sPinActivity.getString(R.string.airplane), Toast.LENGTH_SHORT).show();
        sPinActivity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response genericApiResponse) {
        // Uses the same kind-to-activity mapping as the Retrofit onFailure. In kinds 20, 21 and 24
        // an inner break after a handled body skips the fallback toast below it, so that toast
        // shows only for an unsuccessful HTTP status or an unusable body.
        switch (kind) {
            case 20:
                AuthActivity authActivity = (AuthActivity) target;
                // Progress and button state are restored first, whatever the outcome.
                authActivity.progressBar.setVisibility(View.GONE);
                authActivity.sendButton.setEnabled(true);
                if (genericApiResponse.raw().isSuccessful()) {
                    DataMain dataMain = (DataMain) genericApiResponse.body();
                    if (dataMain != null) {
                        Toast.makeText(authActivity, dataMain.getMessage(), Toast.LENGTH_SHORT).show();
                        // Send stays disabled while a new CountDownHelper runs; any earlier timer
                        // is cancelled first so only one is tracked in countDownTimer.
                        authActivity.sendButton.setEnabled(false);
                        CountDownTimer countDownTimer = authActivity.countDownTimer;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        authActivity.countDownTimer = new CountDownHelper(authActivity).start();
                        break;
                    }
                }
                Toast.makeText(authActivity, authActivity.getString(R.string.go), Toast.LENGTH_SHORT).show();
                break;
            case 21:
                BidHistoryActivity bidHistoryActivity = (BidHistoryActivity) target;
                bidHistoryActivity.swipeRefresh.setRefreshing(false);
                if (genericApiResponse.raw().isSuccessful()) {
                    DataGaliBidHistory dataGaliBidHistory = (DataGaliBidHistory) genericApiResponse.body();
                    // A null body or a status other than success, in any case, keeps the old items
                    // and ends in the No Record Found toast.
                    if (dataGaliBidHistory != null && dataGaliBidHistory.getStatus().equalsIgnoreCase("success")) {
                        bidHistoryActivity.items.clear();
                        List<DataGaliBidHistory.Bid> bids = new ArrayList<>(dataGaliBidHistory.getData());
                        // Group bids by game and minute, summing their points
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        for (DataGaliBidHistory.Bid bid : bids) {
                            // Keys on the first 16 characters of the timestamp, shorter values as
                            // they are. Example: two bids on game 5 whose timestamps share those
                            // 16 characters, with points "10" and "abc", form one group keyed 5_
                            // plus that prefix, with totalPoints 10 because unparsable points
                            // count as 0, and both bids in its list.
                            String bidded_at = bid.getBidded_at();
                            if (bidded_at.length() >= 16) {
                                bidded_at = bidded_at.substring(0, 16);
                            }
                            String key = bid.getGame_id() + "_" + bidded_at;
                            int points;
                            try {
                                points = Integer.parseInt(bid.getBid_points());
                            } catch (Exception ignored) {
                                points = 0;
                            }
                            // A new group copies name, id and full timestamp from the first bid
                            // with its key; later bids only add points and join the list.
                            // LinkedHashMap keeps the groups in the order their first bid
                            // appeared.
                            if (!linkedHashMap.containsKey(key)) {
                                BidGroup bidGroup = new BidGroup();
                                bidGroup.gameName = bid.getGame_name();
                                bidGroup.id = bid.getId();
                                bidGroup.biddedAt = bid.getBidded_at();
                                bidGroup.totalPoints = 0;
                                bidGroup.bids = new ArrayList();
                                linkedHashMap.put(key, bidGroup);
                            }
                            BidGroup group = (BidGroup) linkedHashMap.get(key);
                            group.totalPoints += points;
                            group.bids.add(bid);
                        }
                        // Items are replaced only after all groups are built, then the adapter is
                        // told the whole set changed.
                        bidHistoryActivity.items.addAll(new ArrayList(linkedHashMap.values()));
                        bidHistoryActivity.adapter.notifyDataSetChanged();
                        break;
                    }
                }
                Toast.makeText(bidHistoryActivity, "No Record Found", Toast.LENGTH_SHORT).show();
                break;
            case 22:
                ChartActivity chartActivity = (ChartActivity) target;
                try {
                    // The body is read as a raw ResponseBody; a null body, missing data, games or
                    // chart, or a day lacking a game's name all land in the catch and show Parse
                    // Error, leaving any rows already added in the table.
                    JSONObject data = new JSONObject(((ResponseBody) genericApiResponse.body()).string()).getJSONObject("data");
                    JSONArray games = data.getJSONArray("games");
                    JSONObject chart = data.getJSONObject("chart");
                    chartActivity.tableLayout.removeAllViews();
                    TableRow tableRow = new TableRow(chartActivity);
                    tableRow.addView(ChartActivity.createColoredCell(chartActivity, "Date", "#EEEEEE"));
                    for (int index = 0; index < games.length(); index++) {
                        String string = games.getJSONObject(index).getString("name");
                        // Header names are cut to 4 characters and upper-cased. Colors cycle by
                        // index, so with 8 colors the ninth game reuses the first.
                        if (string.length() >= 4) {
                            string = string.substring(0, 4).toUpperCase();
                        } else {
                            string = string.toUpperCase();
                        }
                        String[] colors = chartActivity.chartColors;
                        tableRow.addView(ChartActivity.createColoredCell(chartActivity, string, colors[index % colors.length]));
                    }
                    chartActivity.tableLayout.addView(tableRow);
                    // One row per day of the month that has at least one result other than "XX"
                    for (int day = 1; day <= 31; day++) {
                        if (chart.has(String.valueOf(day))) {
                            JSONObject dayResults = chart.getJSONObject(String.valueOf(day));
                            int column = 0;
                            // Scans this day's results left to right only until the first one that
                            // is not XX; that triggers one full row of every game's result, tinted
                            // with its header's color, and the break stops a second row. Example:
                            // XX, XX, 42 yields one row; all XX yields none.
                            while (true) {
                                if (column < games.length()) {
                                    if (!dayResults.getString(games.getJSONObject(column).getString("name")).equalsIgnoreCase("XX")) {
                                        TableRow tableRow2 = new TableRow(chartActivity);
                                        tableRow2.addView(ChartActivity.createGreyCell(chartActivity, String.valueOf(day)));
                                        for (int cell = 0; cell < games.length(); cell++) {
                                            String result = dayResults.getString(games.getJSONObject(cell).getString("name"));
                                            String[] colors2 = chartActivity.chartColors;
                                            tableRow2.addView(ChartActivity.createTintedCell(chartActivity, result, colors2[cell % colors2.length]));
                                        }
                                        chartActivity.tableLayout.addView(tableRow2);
                                        break;
                                    }
                                    column++;
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(chartActivity, "Parse Error", Toast.LENGTH_LONG).show();
                    break;
                }
                break;
            case 24:
                DishawarappActivity dishawarappActivity = (DishawarappActivity) target;
                // The submit button is re-enabled before any other check, on error responses too.
                dishawarappActivity.submitButton.setEnabled(true);
                if (genericApiResponse.raw().isSuccessful()) {
                    DataMain dataMain2 = (DataMain) genericApiResponse.body();
                    if (dataMain2 != null) {
                        Toast.makeText(dishawarappActivity, dataMain2.getMessage(), Toast.LENGTH_SHORT).show();
                        // Only code "100" resets the amount and clears the form; any other code
                        // just shows the server message and stops here without the Server error
                        // toast.
                        if ("100".equals(dataMain2.getCode())) {
                            dishawarappActivity.amountText.setText("₹0");
                            // Pages 0, 1 and 2 look up the fragment tagged f0, f1 or f2, and
                            // nothing more happens if it is missing or not added. Only page 0 also
                            // empties its input fields, its entries and the static total text, and
                            // only its dialog is sized to 700 px wide with height -2, wrap
                            // content. Each dialog's CircularImageVideo view gets a ClickListener
                            // built with a different number, the fragment and the dialog.
                            int currentItem = dishawarappActivity.viewPager.getCurrentItem();
                            if (currentItem == 0) {
                                SharedFragment sharedFragment = (SharedFragment) dishawarappActivity.getSupportFragmentManager().findFragmentByTag("f0");
                                if (sharedFragment != null && sharedFragment.isAdded()) {
                                    Iterator<EditText> it = ((ArrayList<EditText>) sharedFragment.inputFields).iterator();
                                    while (it.hasNext()) {
                                        it.next().setText("");
                                    }
                                    sharedFragment.entries.clear();
                                    // totalText is a static field of DishawarappActivity and may
                                    // be null, hence the check.
                                    TextView textView = DishawarappActivity.totalText;
                                    if (textView != null) {
                                        textView.setText("₹0");
                                    }
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(sharedFragment.requireContext());
                                    View viewInflate = LayoutInflater.from(sharedFragment.requireContext()).inflate(R.layout.dialog_main, null);
                                    alertDialogBuilder.setView(viewInflate);
                                    Dialog dialog = alertDialogBuilder.create();
                                    dialog.show();
                                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.round);
                                    dialog.getWindow().setLayout(700, -2);
                                    viewInflate.findViewById(R.id.CircularImageVideo).setOnClickListener(new ClickListener(10, sharedFragment, dialog));
                                }
                            } else if (currentItem == 1) {
                                Fragment pageFragment = (SecondPageFragment) dishawarappActivity.getSupportFragmentManager().findFragmentByTag("f1");
                                if (pageFragment != null && pageFragment.isAdded()) {
                                    AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(pageFragment.requireContext());
                                    View viewInflate2 = LayoutInflater.from(pageFragment.requireContext()).inflate(R.layout.dialog_main, null);
                                    alertDialogBuilder2.setView(viewInflate2);
                                    Dialog dialog2 = alertDialogBuilder2.create();
                                    dialog2.show();
                                    dialog2.getWindow().setBackgroundDrawableResource(R.drawable.round);
                                    viewInflate2.findViewById(R.id.CircularImageVideo).setOnClickListener(new ClickListener(8, pageFragment, dialog2));
                                }
                            } else if (currentItem == 2) {
                                Fragment chartFragment = (ChartFragment) dishawarappActivity.getSupportFragmentManager().findFragmentByTag("f2");
                                if (chartFragment != null && chartFragment.isAdded()) {
                                    AlertDialog.Builder alertDialogBuilder3 = new AlertDialog.Builder(chartFragment.requireContext());
                                    View viewInflate3 = LayoutInflater.from(chartFragment.requireContext()).inflate(R.layout.dialog_main, null);
                                    alertDialogBuilder3.setView(viewInflate3);
                                    Dialog dialog3 = alertDialogBuilder3.create();
                                    dialog3.show();
                                    dialog3.getWindow().setBackgroundDrawableResource(R.drawable.round);
                                    viewInflate3.findViewById(R.id.CircularImageVideo).setOnClickListener(new ClickListener(7, chartFragment, dialog3));
                                }
                            }
                        }
                        break;
                    }
                }
                Toast.makeText(dishawarappActivity, "Server error", Toast.LENGTH_SHORT).show();
                break;
            case 25:
                // Progress is hidden in both outcomes; success shows the server message, failure
                // the R.string.go text.
                boolean successful = genericApiResponse.raw().isSuccessful();
                OTPActivity oTPActivity = (OTPActivity) target;
                if (successful) {
                    Toast.makeText(oTPActivity, ((DataMain) genericApiResponse.body()).getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(oTPActivity, oTPActivity.getString(R.string.go), Toast.LENGTH_SHORT).show();
                }
                oTPActivity.progressBar.setVisibility(View.GONE);
                break;
            default:
                // On HTTP success the server message is shown, and only a status exactly equal to
                // success, case-sensitive here unlike the check in kind 21, moves on to
                // OTPActivity.
                boolean successful2 = genericApiResponse.raw().isSuccessful();
                SPinActivity sPinActivity = (SPinActivity) target;
                if (!successful2) {
                    Toast.makeText(sPinActivity, sPinActivity.getString(R.string.go), Toast.LENGTH_SHORT).show();
                } else {
                    DataMain dataMain3 = (DataMain) genericApiResponse.body();
                    Toast.makeText(sPinActivity, dataMain3.getMessage(), Toast.LENGTH_SHORT).show();
                    if (dataMain3.getStatus().equals("success")) {
                        // Passes 400 and the phone number stored under phoneNumber, null if
                        // absent, as extras keyed by two string resources; NEW_TASK with
                        // CLEAR_TASK drops the current task so back does not return to this
                        // screen.
                        Intent intent = new Intent(sPinActivity, OTPActivity.class);
                        intent.putExtra(sPinActivity.getString(R.string.update), 400);
                        intent.putExtra(sPinActivity.getString(R.string.enter), AppPrefs.prefs(sPinActivity).getString("phoneNumber", null));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        sPinActivity.startActivity(intent);
                    }
                }
                // Progress is hidden on every path of the default kind.
                sPinActivity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Kinds 18 and 19 append the target, cast to o1.j or o1.p_2, as fragment=...; the cast throws
     * if target has another type. Other kinds use Object's form.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 18:
                return super.toString() + "{fragment=" + (o1.j) target + "}";
            case 19:
                return super.toString() + "{fragment=" + (o1.p_2) target + "}";
            default:
                return super.toString();
        }
    }

    /**
     * General constructor for callers that already hold the target each method will cast.
     */
    public ResponseHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 7 with the view wrapped in a g0.g_2 as target.
     */
    public ResponseHandler(TextView view) {
        this.kind = 7;
        this.target = new g0.g_2(view);
    }

    /**
     * Fixes kind 6 with the edit text wrapped in an S0.l_2.
     */
    public ResponseHandler(EditText editText) {
        this.kind = 6;
        this.target = new S0.l_2(editText);
    }

    /**
     * Builds its own target from the kind: 4 gets f1.m_2(500L), 8 a nested ResponseHandler(4), and
     * every other value a y_2(7). Example: ResponseHandler(8) yields kind 8 holding a kind-4
     * handler whose target is f1.m_2(500L).
     */
    public ResponseHandler(int attribute) {
        this.kind = attribute;
        switch (attribute) {
            case 4:
                this.target = new f1.m_2(500L);
                break;
            case 8:
                this.target = new ResponseHandler(4);
                break;
            default:
                this.target = new y_2(7);
                break;
        }
    }
}
