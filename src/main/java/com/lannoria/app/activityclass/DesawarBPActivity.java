/*
 * Collects Desawar bids on one screen and sends them in a single request. Each tap of the add
 * button checks the digit and points fields and appends a {digit, points} map to bidList, which
 * the RecyclerView shows through WonHistoryAdapter. The submit button turns every entry of that
 * list into a JSON array and posts it with the stored token and the game id from the intent.
 * CallbackHandler kind 9 receives the reply.
 */
package com.lannoria.app.activityclass;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.WonHistoryAdapter;

import api.ApiClient;

import app.callback.CallbackHandler;

import base.BaseActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.lannoria.app.R;
import com.lannoria.app.shareprefclass.AppPrefs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Bids on a Desawar game: digits and points are collected in a list and placed together
 * (CallbackHandler kind 9).
 */
public class DesawarBPActivity extends BaseActivity {
    public MaterialToolbar toolbar;
    /**
     * Shared by the adapter and placeBids: the adapter displays this list, and placeBids sends
     * exactly what it holds, in the order the entries were added.
     */
    public final List<Map<String, String>> bidList = new ArrayList<>();
    public RecyclerView.Adapter bidAdapter;
    public View bidLayout;
    public AlertDialog dialog;
    public ProgressBar progressBar;
    public EditText digitField, pointsField;
    public String gameId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_form);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("game_name"));
        gameId = getIntent().getStringExtra("game_id");
        bidLayout = findViewById(R.id.bidLayout);
        progressBar = findViewById(R.id.progressBar);
        digitField = findViewById(R.id.digitField);
        pointsField = findViewById(R.id.pointsField);
        RecyclerView list = findViewById(R.id.bidList);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps a reference to bidList rather than a snapshot, so later adds only need
        // notifyDataSetChanged to appear.
        bidAdapter = new WonHistoryAdapter(this, bidList);
        list.setAdapter(bidAdapter);
        findViewById(R.id.addButton).setOnClickListener(v -> addBid());
        findViewById(R.id.submitButton).setOnClickListener(v -> placeBids());
    }

    /** Adds a digit of one or two figures with its points to the list. */
    public final void addBid() {
        String digit = digitField.getText().toString();
        String points = pointsField.getText().toString();
        // Empty fields and points of zero or below are rejected before parsing matters; for
        // example points "0" or "-5" show the toast and add nothing.
        if (digit.isEmpty() || points.isEmpty() || Integer.parseInt(points) <= 0) {
            Toast.makeText(this, "Enter digit and points", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> bid = new LinkedHashMap<>();
        bid.put("digit", digit);
        bid.put("points", points);
        bidList.add(bid);
        // The list section is shown from the first added bid onward.
        bidAdapter.notifyDataSetChanged();
        bidLayout.setVisibility(View.VISIBLE);
        // Clearing both fields readies the form for the next digit.
        digitField.setText("");
        pointsField.setText("");
    }

    public final void placeBids() {
        JSONArray bids = new JSONArray();
        for (Map<String, String> bid : bidList) {
            // Each map becomes one object, so two entries give a string such as
            // [{"digit":"5","points":"100"},{"digit":"27","points":"50"}].
            bids.put(new JSONObject(bid));
        }
        // The progress bar is shown before the call is queued, and placeBids itself never hides it
        // again.
        progressBar.setVisibility(View.VISIBLE);
        Call call = ApiClient.getApi().desawarPlaceBid(AppPrefs.token(this), gameId, bids.toString());
        call.enqueue(new CallbackHandler(this, this, 9, false));
    }
}
