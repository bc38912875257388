package com.lannoria.app.activityclass;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannoria.app.R;

import adapters.WinnerAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.UiRunnable;
import app.ui.ResponseHandler;

import model.WinnerRecord;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiConfig;

public class RecentWinnersActivity extends AppCompatActivity {

    public RecyclerView rv;
    public WinnerAdapter adapter;
    public final ArrayList<WinnerItem> list = new ArrayList<>();
    // Filled by ResponseHandler's winners callback and copied into list on the UI thread.
    public final ArrayList<WinnerRecord> winners = new ArrayList<>();

    private void loadWinners() {

        String url = ApiConfig.baseUrl() + "winners.php";

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();

        client.newCall(request).enqueue(new Callback() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {

                try {
                    String body = response.body().string();
                    JSONObject obj = new JSONObject(body);

                    if ("success".equalsIgnoreCase(obj.optString("status"))) {

                        JSONArray arr = obj.optJSONArray("data");

                        // Only a response with status "success" replaces the rows. Any other status
                        // keeps the previous rows.
                        ArrayList<WinnerItem> rows = new ArrayList<>();

                        // A missing or non-array "data" still triggers a refresh, now showing an
                        // empty list.
                        if (arr != null) {
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject o = arr.optJSONObject(i);
                                rows.add(new WinnerItem(o));
                            }
                        }

                        // OkHttp runs callbacks off the main thread, so the list the RecyclerView
                        // reads is changed and notified on the UI thread.
                        runOnUiThread(() -> {
                            list.clear();
                            list.addAll(rows);
                            adapter.notifyDataSetChanged();
                        });
                    }

                } catch (Exception e) {
                    runOnUiThread(new UiRunnable(new ResponseHandler(RecentWinnersActivity.this, 0), 2));
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                new ResponseHandler(RecentWinnersActivity.this, 0).onFailure(call, e);
            }
        });
    }

    /**
     * Wires the adapter to the shared list before starting the request, so the callback always
     * finds a non-null adapter.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_winners);

        rv = findViewById(R.id.rv_winners);
        rv.setLayoutManager(new LinearLayoutManager(this));

        adapter = new WinnerAdapter();

        adapter.colors = new int[]{
                Color.parseColor("#FF9800"),
                Color.parseColor("#3F7CFF"),
                Color.parseColor("#7C4DFF"),
                Color.parseColor("#00A7D8"),
                Color.parseColor("#B83DFF")
        };

        adapter.labels = new String[]{
                "Jodi",
                "Andar Haruf",
                "Bahar Haruf"
        };
        adapter.context = this;
        // The adapter holds this same list instance, so the clear() and addAll() calls in
        // loadWinners change what it displays; the field is final so that reference never goes stale.
        adapter.items = list;
        rv.setAdapter(adapter);
        loadWinners();
    }
}
