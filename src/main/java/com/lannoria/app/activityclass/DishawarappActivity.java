/*
 * Lets the user bid on a Dishawar game through three swipeable pages created by a ViewPager2
 * adapter: SharedFragment, SecondPageFragment and ChartFragment. On submit, the page currently
 * shown is looked up by its fragment tag. Its type and entries are packed into one JSON object and
 * sent with the token and game id, and ResponseHandler kind 24 handles the reply. showTotal writes
 * a rupee total into this screen's amount label and into the static totalText.
 */
package com.lannoria.app.activityclass;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import api.ApiClient;

import app.ui.ResponseHandler;

import base.BaseActivity;

import com.lannoria.app.R;
import com.lannoria.app.shareprefclass.AppPrefs;

import fragments.ChartFragment;
import fragments.SecondPageFragment;
import fragments.SharedFragment;

import org.json.JSONObject;

/**
 * Bids on a Dishawar game: three pages (Jodi, Andar, Bahar) of points fields; the page shown is
 * sent as one bid (ResponseHandler kind 24).
 */
public class DishawarappActivity extends BaseActivity {
    /**
     * Static, so it can be reached without a reference to the activity; showTotal checks it for
     * null before use.
     */
    public static TextView totalText;
    public TextView amountText;
    public Button submitButton;
    public ViewPager2 viewPager;
    public String gameId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dishawar);
        setTitle(getIntent().getStringExtra("game_name"));
        gameId = getIntent().getStringExtra("game_id");
        totalText = findViewById(R.id.totalText);
        amountText = findViewById(R.id.amountText);
        submitButton = findViewById(R.id.submitButton);
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 0 gives SharedFragment, 1 gives SecondPageFragment, and any other
                // position, here only 2, gives ChartFragment.
                return position == 0 ? new SharedFragment() : position == 1 ? new SecondPageFragment() : new ChartFragment();
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        submitButton.setOnClickListener(v -> submit());
    }

    /**
     * Prefixes the rupee sign, so a total of 250 shows as "₹250" in both labels.
     */
    public final void showTotal(int total) {
        amountText.setText("₹" + total);
        if (totalText != null) {
            totalText.setText("₹" + total);
        }
    }

    public final void submit() {
        // FragmentStateAdapter tags each fragment it adds as "f" plus its item id, which by
        // default is the position, so page 1 is found under "f1".
        SharedFragment page = (SharedFragment) getSupportFragmentManager().findFragmentByTag("f" + viewPager.getCurrentItem());
        // A page that has not been created yet, or one with no entries, stops the submit with a
        // toast.
        if (page == null || page.entries.isEmpty()) {
            Toast.makeText(this, "Enter points", Toast.LENGTH_SHORT).show();
            return;
        }
        String bids;
        try {
            // Builds {"type": page type, "bids": entries as an object}. If building fails, the
            // method returns quietly and nothing is sent.
            bids = new JSONObject().put("type", page.type).put("bids", new JSONObject(page.entries)).toString();
        } catch (Exception e) {
            return;
        }
        // Disabled before the request is queued, so further taps send nothing while it is pending.
        submitButton.setEnabled(false);
        ApiClient.getApi().placeBid(AppPrefs.token(this), gameId, bids).enqueue(new ResponseHandler(this, 24));
    }
}
