/*
 * Lists bid or win history for a date range. The list type comes from an intent extra: 100 and 200
 * call HistoryOfWins and HistoryOfBids, 300 and 400 the star-line bid APIs, and 500 and 600 the
 * desawar bid and win APIs. Both ends of the range start at today. fromDate and toDate open
 * pickers whose WonHistoryDateListener instances take the chosen days, and submitWinHistory
 * reloads. Each load turns whole days into API timestamps, shows the refresh spinner and enqueues
 * a call whose callback gets this activity. The connection receiver is registered in onResume and
 * onRestart and unregistered in onPause.
 */
package com.lannoria.app.activityclass;

import callbacks.HistoryCallback;
import callbacks.DesawarCallback;
import app.callback.CallbackHandler;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.lannoria.app.R;
import com.lannoria.app.shareprefclass.AppPrefs;
import com.lannoria.app.shareprefclass.YourService;

import base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.listeners.ReceiverRegistrar;
import listeners.ActionCallback;
import app.listeners.WonHistoryDateListener;

import api.ApiClient;

import retrofit2.Call;

import connection.ConnectionReceiver;

public class WonHistoryActivity extends BaseActivity {
    /**
     * Display uses day-month-year in the device's default locale. The API uses year-month-day in
     * ASCII digits, whatever the device's locale.
     */
    public final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    public final SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * All three are set to the moment the activity object is built. The from and to calendars seed
     * the pickers' first dates, and maxCalendar stops either picker going past that moment.
     */
    public final Calendar fromCalendar = Calendar.getInstance();
    public final Calendar toCalendar = Calendar.getInstance();
    public final Calendar maxCalendar = Calendar.getInstance();

    /**
     * These are the bounds every load uses. onCreate sets both to now, so the first load covers
     * today only.
     */
    public Date startDate;
    public Date endDate;
    /**
     * When the extra is missing the value stays 0. Then no load starts and the toolbar shows the
     * bids title.
     */
    public int historyType = 0;

    public IntentFilter intentFilter;

    // Listeners to handle date picking
    public final DatePickerDialog.OnDateSetListener toDateListener = new WonHistoryDateListener(this, 0);
    public final DatePickerDialog.OnDateSetListener fromDateListener = new WonHistoryDateListener(this, 1);

    // Views
    public MaterialToolbar toolbar;
    public MaterialTextView fromDateText;
    public MaterialTextView toDateText;
    public RecyclerView historyList;
    public ShapeableImageView avatarImage;
    public SwipeRefreshLayout refreshLayout;
    public View noDataView;

    // API calls / data
    public List bidList = new ArrayList<>();
    public List winList = new ArrayList<>();
    public List starLineList = new ArrayList<>();
    /**
     * There is one Call field per API family, and each load replaces its field with a new call
     * before enqueuing it.
     */
    public Call historyCall;
    public Call starLineHistoryCall;
    public Call desawarCall;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_won_history);

        // Status bar color
        Window window = getWindow();

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.defaultBackground));

        // Setup views
        toolbar = findViewById(R.id.topMaterial);
        fromDateText = findViewById(R.id.fromDateText);
        toDateText = findViewById(R.id.toDateText);
        historyList = findViewById(R.id.historyList);
        avatarImage = findViewById(R.id.avatarImage);
        refreshLayout = findViewById(R.id.refreshLayout);
        noDataView = findViewById(R.id.noDataView);

        // Uses the same view id as the welcome screen's connection text. The receiver object is
        // not kept; the lifecycle methods use ConnectionReceiver.instance.
        MaterialTextView ts_wonHC = findViewById(R.id.spt_nfs_wlComeSC);
        new ConnectionReceiver(ts_wonHC);

        intentFilter = new IntentFilter();
        intentFilter.addAction("checkingInternet");


        Intent intent = new Intent(this, YourService.class);
        startService(intent);

        // Dates setup
        startDate = Calendar.getInstance().getTime();
        endDate = Calendar.getInstance().getTime();
        fromDateText.setText(displayDateFormat.format(startDate));
        toDateText.setText(displayDateFormat.format(endDate));

        // Intent type
        historyType = getIntent().getIntExtra(getString(R.string.list_type), historyType);

        // Initial load
        if (historyType == 100 || historyType == 200) loadHistory(this, startDate, endDate);
        // The three ranges of types do not overlap, so at most one load starts.
        if (historyType ==300 || historyType ==400) loadStarLineHistory(this, startDate, endDate);

        if (historyType ==500 || historyType ==600) loadDesawarHistory(this, startDate, endDate);


        // 100 and 600 get the win title. Every other type shows the bids title.
        if (historyType == 100 /*Win*/ || historyType == 600) {
            // Toolbar title

            toolbar.setTitle(getString(R.string.win_history_title));

        } else {
            // Toolbar title

            toolbar.setTitle(getString(R.string.bids_history_title));

        }

        // Navigation just finishes this activity, which returns to the previous screen.
        toolbar.setNavigationOnClickListener(v -> finish());

        // Swipe-to-refresh
        refreshLayout.setOnRefreshListener(new ActionCallback(this, 6));

    }

    private void loadDesawarHistory(WonHistoryActivity self, Date s, Date e) {
        // Each range covers whole days. If start and end are the same day D, the request runs from
        // "D 00:00:00" to "D 23:59:59", with D written as yyyy-MM-dd.
        String dateFrom = apiDateFormat.format(s) + " 00:00:00";
        String dateTill = apiDateFormat.format(e) + " 23:59:59";

        // The spinner is turned on before the request, and nothing in this method turns it off.
        refreshLayout.setRefreshing(true);

        if (historyType == 500) {
            // Here the token comes straight from "SignInToken" in AppPrefs.prefs and is null if
            // nothing is stored. The other loaders use AppPrefs.token.
            desawarCall = ApiClient.getApi().deasawarBidHistory(AppPrefs.prefs(this).getString("SignInToken", null), dateFrom, dateTill);

        }


        if (historyType == 600) {

            desawarCall = ApiClient.getApi().desawarWinHistory(AppPrefs.prefs(this).getString("SignInToken", null), dateFrom, dateTill);

        }



        // onCreate and submitWinHistory reach this only for 500 or 600, so one of the two branches
        // above has assigned desawarCall.
        desawarCall.enqueue(new DesawarCallback(this, self, 12));
    }

    public void fromDate(View view) {
        // Called from the layout with the tapped view. The dialog opens on fromCalendar's date and
        // is shown once, then capped at maxCalendar in epoch milliseconds and styled, and then
        // show is called again.
        DatePickerDialog picker = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Panel, this.fromDateListener, this.fromCalendar.get(Calendar.YEAR), this.fromCalendar.get(Calendar.MONTH), this.fromCalendar.get(Calendar.DAY_OF_MONTH));
        picker.show();
        picker.getDatePicker().setMaxDate(this.maxCalendar.getTime().getTime());
        picker.setCanceledOnTouchOutside(true);
        picker.getDatePicker().setBackgroundColor(getResources().getColor(R.color.datepicker_bg));
        picker.show();

    }

    /**
     * Reloads the current range with the API that the list type picks.
     */
    public void submitWinHistory(View view) {
        // Only the date fields are reused, so a reload after a picker change queries the new
        // range.
        if (historyType == 100 || historyType == 200) loadHistory(this, startDate, endDate);
        if (historyType ==300 || historyType ==400) loadStarLineHistory(this, startDate, endDate);
        if (historyType ==500 || historyType ==600) loadDesawarHistory(this, startDate, endDate);

    }

    public void toDate(View view) {
        // Works the same way as fromDate but opens on toCalendar's date with the to-date listener.
        DatePickerDialog picker = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Panel, this.toDateListener, this.toCalendar.get(Calendar.YEAR), this.toCalendar.get(Calendar.MONTH), this.toCalendar.get(Calendar.DAY_OF_MONTH));
        picker.show();
        picker.getDatePicker().setMaxDate(this.maxCalendar.getTime().getTime());
        picker.setCanceledOnTouchOutside(true);
        picker.getDatePicker().setBackgroundColor(getResources().getColor(R.color.datepicker_bg));
        picker.show();
    }

    /**
     * Every call in this file passes this activity as the activity argument. Only types 100 and
     * 200 reach here, so one of the branches below always assigns historyCall.
     */
    public final void loadHistory(WonHistoryActivity activity, Date s, Date e) {
        String dateFrom = apiDateFormat.format(s) + " 00:00:00";
        String dateTill = apiDateFormat.format(e) + " 23:59:59";

        refreshLayout.setRefreshing(true);

        if (historyType == 100) {
            historyCall = ApiClient.getApi().HistoryOfWins(AppPrefs.token(activity), dateFrom, dateTill);
        }else if (historyType == 200) {
            historyCall = ApiClient.getApi().HistoryOfBids(AppPrefs.token(activity), dateFrom, dateTill);

        }
        // HistoryCallback gets this activity as both arguments, code 12 and false.
        historyCall.enqueue(new HistoryCallback(this, activity, 12, false));
    }

    /**
     * Reached only for types 300 and 400, so starLineHistoryCall is always assigned before it is
     * enqueued.
     */
    public final void loadStarLineHistory (WonHistoryActivity activity, Date s, Date e) {
        String dateFrom = apiDateFormat.format(s) + " 00:00:00";
        String dateTill = apiDateFormat.format(e) + " 23:59:59";

        refreshLayout.setRefreshing(true);

        if (historyType == 300) {
            starLineHistoryCall = ApiClient.getApi().HistorySLBids(AppPrefs.token(activity), dateFrom, dateTill);
        }else if (historyType == 400) {
            starLineHistoryCall = ApiClient.getApi().starLineBidHistory(AppPrefs.token(activity), dateFrom, dateTill);

        }
        // The reply goes to CallbackHandler code 11 with the same arguments as the other loaders.
        starLineHistoryCall.enqueue(new CallbackHandler(this, activity, 11, false));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Registers the same receiver and filter the same way as the welcome screen.
            ReceiverRegistrar.registerReceiverCompat(this, ConnectionReceiver.instance, intentFilter);
        } else {
            registerReceiver(ConnectionReceiver.instance, intentFilter);
        }
    }


    @Override
    public final void onPause() {
        super.onPause();


        // This balances the registration in onResume.
        unregisterReceiver(ConnectionReceiver.instance);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // onRestart is followed by onStart and onResume, and onResume registers the same receiver
        // with the same filter again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.registerReceiverCompat(this, ConnectionReceiver.instance, intentFilter);
        }else{
            registerReceiver(ConnectionReceiver.instance,intentFilter);
        }
    }
}
