/*
 * Sets a new 4-digit PIN for an account. The launching intent gives a mode, which only picks the
 * title, and a two-item credentials array: the mobile number at index 0 and the token at index 1.
 * A PIN that passes the check is sent with these, and ActionCallback kind 7 handles the reply.
 */
package com.lannoria.app.activityclass;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import api.ApiClient;

import base.BaseActivity;

import com.lannoria.app.R;

import listeners.ActionCallback;

/**
 * Changes the PIN. The launching intent gives the mode and {mobile number, token}.
 */
public class NewPassActivity extends BaseActivity {
    public EditText pinField;
    public String[] credentials;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        // A missing extra gives 0, so only mode 1 shows the "Choose a new" wording; every other
        // value shows "Set".
        int mode = getIntent().getIntExtra(getString(R.string.pass_mode_key), 0);
        credentials = getIntent().getStringArrayExtra(getString(R.string.credentials_key));
        ((TextView) findViewById(R.id.titleText)).setText(mode == 1 ? "Choose a new 4 digit PIN" : "Set a 4 digit PIN");
        pinField = findViewById(R.id.codeField);
        findViewById(R.id.submitButton).setOnClickListener(v -> {
            String pin = pinField.getText().toString();
            // Requires exactly four ASCII digits: "0427" passes, while "427" or "12a4" are
            // refused.
            if (!pin.matches("[0-9]{4}")) {
                Toast.makeText(this, "Enter a 4 digit PIN", Toast.LENGTH_SHORT).show();
                return;
            }
            // The token (index 1) goes first and the mobile number (index 0) second, matching the
            // order changePin takes its arguments.
            ApiClient.getApi().changePin(credentials[1], credentials[0], pin).enqueue(new ActionCallback(this, 7));
        });
    }
}
