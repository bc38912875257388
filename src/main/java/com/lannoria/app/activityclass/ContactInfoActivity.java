package com.lannoria.app.activityclass;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.BaseActivity;

import com.lannoria.app.R;

import app.listeners.ContactInfoLoader;
import app.listeners.ContactLinkClickListener;

/**
 * Shows contact channels, rates and deposit and withdrawal limits; settings are read from the
 * "appName" preferences.
 */
public class ContactInfoActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public TextView statsView, helpText, whatsappNumberView, telegramView;
    public LinearLayout whatsappButton, telegramButton;

    public String whatsappNumber = "";
    public String telegramId = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_info);

        // Initialize views
        statsView = findViewById(R.id.statsView);
        helpText = findViewById(R.id.helpText);
        whatsappNumberView = findViewById(R.id.whatsappNumber);
        telegramView = findViewById(R.id.telegramId);
        whatsappButton = findViewById(R.id.whatsappButton);
        telegramButton = findViewById(R.id.telegramButton);

        // Get WhatsApp number
        SharedPreferences prefs = getSharedPreferences("appName", MODE_PRIVATE);
        String saved = prefs.getString("whtappNumber", null);
        // A null or blank stored number falls back to the built-in one. A non-blank value is shown
        // untrimmed, unlike values from getSetting.
        whatsappNumber = (saved != null && !saved.trim().isEmpty()) ? saved : "+15550100123";
        whatsappNumberView.setText(whatsappNumber);

        // Fixed display label
        telegramView.setText("Telegram");

        // Set HTML text for heading line
        helpText.setText(Html.fromHtml(
                "❓ <b>मदद चाहिए?</b> " +
                        "<font color='#159B22'>WhatsApp</font> या " +
                        "<font color='#078BD6'>Telegram</font> पर मैसेज करें।",
                Html.FROM_HTML_MODE_LEGACY
        ));

        // Get config values
        String jodi = "960";
        // The Jodi and Haruf rates are fixed here, not read from settings; only the limits below
        // come from preferences.
        String haruf = "96";
        String minDeposit = getSetting("minAddamountPoints","500");
        String minWithdrawal = getSetting("minextractcoins","1000");
        String maxWithdrawal = getSetting("maxextractcoins","100000");

        // Build stats HTML
        String statsHtml =
                "<font color='#138A19'>🟢 <b>Jodi Rate:</b> ₹10 → ₹" + jodi + "</font><br>" +
                        "<font color='#138A19'>🟢 <b>Haruf Rate:</b> ₹10 → ₹" + haruf + "</font><br>" +
                        "<font color='#138A19'>🟢 <b>Min Deposit:</b> ₹" + minDeposit + "</font><br>" +
                        "<font color='#F01818'>🔴 <b>Min Withdrawal:</b> ₹" + minWithdrawal + "</font><br>" +
                        "🔝 <b>Max Withdrawal/day:</b> ₹" + maxWithdrawal + "<br>" +
                        "⏰ <b>Time:</b> Loading...<br>" +
                        "🔁 <b>Refer:</b> Loading...";

        // Time and Refer show "Loading..." until something replaces them.
        statsView.setText(Html.fromHtml(statsHtml, Html.FROM_HTML_MODE_LEGACY));

        // Click listeners
        whatsappButton.setOnClickListener(new ContactLinkClickListener(this, 0));

        telegramButton.setOnClickListener(new ContactLinkClickListener(this, 1));

        // Run the loader on a background thread
        new Thread(new ContactInfoLoader(this, 0)).start();

    }

    /**
     * Returns the trimmed stored value, or fallback when the key is missing or blank: "  750 "
     * gives "750", and "   " gives fallback.
     */
    public final String getSetting(String key, String fallback) {
        SharedPreferences prefs = getSharedPreferences("appName", MODE_PRIVATE);
        String value = prefs.getString(key, null);
        return (value != null && !value.trim().isEmpty()) ? value.trim() : fallback;
    }
}
