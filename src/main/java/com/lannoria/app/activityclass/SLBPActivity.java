/*
 * Places a single Starline bid. The shared bid-form layout is reused, with the add button
 * relabeled "Place bid". A tap checks the digit and points, builds a JSON bid, and asks for
 * confirmation. Only the dialog's Confirm button calls CallbackHandler's onConformClick to carry
 * the bid on.
 */
package com.lannoria.app.activityclass;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.callback.CallbackHandler;

import base.BaseActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.lannoria.app.R;

import listeners.ConfirmClickListener;

import org.json.JSONObject;

/**
 * A Starline bid: digit and points, confirmed in a dialog before it is sent.
 */
public class SLBPActivity extends BaseActivity {
    public ProgressBar progressBar;
    public EditText digitField, pointsField;
    public String gameId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_form);
        ((MaterialToolbar) findViewById(R.id.toolbar)).setTitle(getIntent().getStringExtra("game_name"));
        gameId = getIntent().getStringExtra("game_id");
        progressBar = findViewById(R.id.progressBar);
        digitField = findViewById(R.id.digitField);
        pointsField = findViewById(R.id.pointsField);
        Button placeButton = findViewById(R.id.addButton);
        placeButton.setText("Place bid");
        placeButton.setOnClickListener(v -> confirm());
    }

    public final void confirm() {
        String digit = digitField.getText().toString();
        String points = pointsField.getText().toString();
        // Empty fields or points of zero or below show a toast and stop before any dialog is
        // shown.
        if (digit.isEmpty() || points.isEmpty() || Integer.parseInt(points) <= 0) {
            Toast.makeText(this, "Enter digit and points", Toast.LENGTH_SHORT).show();
            return;
        }
        String bid;
        try {
            // Gives {"game_id": id, "digit": digit, "points": points}, with points kept as the
            // typed string. If building fails, the method returns without showing the dialog.
            bid = new JSONObject().put("game_id", gameId).put("digit", digit).put("points", points).toString();
        } catch (Exception e) {
            return;
        }
        // This constructor takes the kind first (0 here), then the bid JSON, then the activity.
        ConfirmClickListener listener = new CallbackHandler(0, bid, this);
        // For digit "5" and points "100" the message reads "100 points on 5". Cancel only closes
        // the dialog, and nothing is sent.
        new AlertDialog.Builder(this).setTitle("Confirm bid").setMessage(points + " points on " + digit)
                .setPositiveButton("Confirm", (d, w) -> listener.onConformClick())
                .setNegativeButton("Cancel", null).show();
    }
}
