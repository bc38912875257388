package com.lannoria.app.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import api.ApiClient;

import app.ui.ResponseHandler;

import base.BaseActivity;

import com.lannoria.app.R;
import com.lannoria.app.shareprefclass.AppPrefs;

/**
 * Sign-in, first step: the mobile number gets a one-time code (ResponseHandler kind 20); Continue
 * goes on to the PIN.
 */
public class AuthActivity extends BaseActivity {
    public EditText phoneField;
    public Button sendButton;
    public ProgressBar progressBar;
    public CountDownTimer countDownTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        phoneField = findViewById(R.id.phoneField);
        sendButton = findViewById(R.id.sendButton);
        progressBar = findViewById(R.id.progressBar);
        sendButton.setOnClickListener(v -> {
            if (readPhone()) {
                progressBar.setVisibility(View.VISIBLE);
                sendButton.setEnabled(false);
                ApiClient.getApi().sendOtp(phoneField.getText().toString()).enqueue(new ResponseHandler(this, 20));
            }
        });
        findViewById(R.id.nextButton).setOnClickListener(v -> {
            if (readPhone()) {
                startActivity(new Intent(this, SPinActivity.class));
            }
        });
    }

    /** A number of 10 digits is stored as "phoneNumber"; anything else shows a message. */
    private boolean readPhone() {
        String phone = phoneField.getText().toString().trim();
        if (!phone.matches("[0-9]{10}")) {
            Toast.makeText(this, "Enter a 10 digit mobile number", Toast.LENGTH_SHORT).show();
            return false;
        }
        AppPrefs.putString(this, "phoneNumber", phone);
        return true;
    }
}
