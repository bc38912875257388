/*
 * Sign-in step that sets a 4-digit PIN. The phone number is read from the "phoneNumber" key of the
 * app preferences and sent with the PIN to verifyUser. The progress bar is shown first, and
 * ResponseHandler with kind 0 handles the reply.
 */
package com.lannoria.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import api.ApiClient;

import app.ui.ResponseHandler;

import base.BaseActivity;

import com.lannoria.app.R;
import com.lannoria.app.shareprefclass.AppPrefs;

/**
 * Sign-in, second step: sets the 4-digit PIN for the stored number; the reply (ResponseHandler's
 * default kind) opens the code screen.
 */
public class SPinActivity extends BaseActivity {
    public EditText pinField;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        ((TextView) findViewById(R.id.titleText)).setText("Set a 4 digit PIN");
        pinField = findViewById(R.id.codeField);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.submitButton).setOnClickListener(v -> {
            String pin = pinField.getText().toString();
            // Exactly four ASCII digits are accepted; "123" or "12 4" are refused with a toast.
            if (!pin.matches("[0-9]{4}")) {
                Toast.makeText(this, "Enter a 4 digit PIN", Toast.LENGTH_SHORT).show();
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            // If "phoneNumber" was never stored, getString returns the null default and null is
            // sent as the number.
            ApiClient.getApi().verifyUser(AppPrefs.prefs(this).getString("phoneNumber", null), pin).enqueue(new ResponseHandler(this, 0));
        });
    }
}
