package com.lannoria.app.activityclass;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import api.ApiClient;

import base.BaseActivity;

import com.lannoria.app.R;
import com.lannoria.app.shareprefclass.AppPrefs;

import listeners.ActionCallback;

/**
 * Adds coins: the amount becomes a payment order, whose page opens in WebViewActivityqr.
 */
public class AddCoinActivity extends BaseActivity {
    public EditText amountField;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_coin);
        amountField = findViewById(R.id.amountField);
        findViewById(R.id.addButton).setOnClickListener(v -> {
            String amount = amountField.getText().toString().trim();
            if (amount.isEmpty()) {
                Toast.makeText(this, "Enter amount", Toast.LENGTH_SHORT).show();
                return;
            }
            ApiClient.getApi().createOrder(AppPrefs.token(this), amount).enqueue(new ActionCallback(this, 8));
        });
    }
}
