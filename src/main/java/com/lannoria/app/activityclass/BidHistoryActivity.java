package com.lannoria.app.activityclass;

import clicks.BidClickListener;
import refresh.RefreshListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.ResponseHandler;

import base.BaseActivity;

import com.lannoria.app.R;

import java.util.ArrayList;

import adapters.BidHistoryAdapter;
import api.ApiClient;

/**
 * Lists the signed-in user's bids and reloads them on swipe-to-refresh.
 */
public class BidHistoryActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;

    public static final int INITIAL_PAGE = 0;

    public final ArrayList items = new ArrayList<>();
    public BidHistoryAdapter adapter;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_history);

        recyclerView = findViewById(R.id.bidRecyclerView);
        swipeRefresh = findViewById(R.id.swipeRefresh);

        // The adapter is given this same list instance.
        adapter = new BidHistoryAdapter(this, items, new BidClickListener(this, 24));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(new RefreshListener(this, 11));

        loadBids();
    }
    public final void loadBids() {
        // The spinner turns on before the request starts and stays on until something calls
        // setRefreshing(false).
        swipeRefresh.setRefreshing(true);

        SharedPreferences prefs = getSharedPreferences("appName", Context.MODE_PRIVATE);
        // This is null when no sign-in token is stored, and the request is still sent with it.
        String token = prefs.getString("SignInToken", null);
        String date = "";
        // The empty date and bet type are sent as they are, not left out.
        String betType = "";

        ApiClient.getChartService().getBids(token, date, betType)
                .enqueue(new ResponseHandler(this, 21));
    }



}
