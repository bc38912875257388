/*
 * Final sign-in step. It reads the phone number from the intent extra whose key is the
 * R.string.enter text, shows it in the title, and sends it with the typed code to verifyOtp. The
 * progress bar is shown just before ActionCallback kind 15 takes the reply.
 */
package com.lannoria.app.activityclass;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import api.ApiClient;

import base.BaseActivity;

import com.lannoria.app.R;

import listeners.ActionCallback;

/**
 * Sign-in, last step: verifies the one-time code for the number in the R.string.enter extra; a
 * verified code signs the user in (ActionCallback kind 15).
 */
public class OTPActivity extends BaseActivity {
    public EditText otpField;
    public ProgressBar progressBar;
    public String phone;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        phone = getIntent().getStringExtra(getString(R.string.enter));
        ((TextView) findViewById(R.id.titleText)).setText("Enter the code sent to " + phone);
        otpField = findViewById(R.id.codeField);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.submitButton).setOnClickListener(v -> {
            String code = otpField.getText().toString();
            // Only an empty field is refused here; any non-empty text, whatever its length or
            // characters, is sent as the code.
            if (code.isEmpty()) {
                Toast.makeText(this, "Enter the code", Toast.LENGTH_SHORT).show();
                return;
            }
            progressBar.setVisibility(View.VISIBLE);
            ApiClient.getApi().verifyOtp(phone, code).enqueue(new ActionCallback(this, 15));
        });
    }
}
