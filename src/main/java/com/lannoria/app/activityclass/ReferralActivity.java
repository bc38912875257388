/*
 * Shows a referral screen built from the launching Intent: five string extras replace the field
 * defaults, and any missing extra falls back to a fixed value. The commission and app name are
 * spliced into a two-language promo message, and highlightText colours each of its lines. The
 * three share buttons each get a ShareClickListener holding this activity and a distinct index of
 * 0, 1 or 2.
 */
package com.lannoria.app.activityclass;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lannoria.app.R;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ShareClickListener;

public class ReferralActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;



    public  String referralCode = "";
    public  String shareLink = "";
    public  final String appName = "Golden Star";
    public  String shareText = "";
    public  String commissionPercent = "1";
    public  String totalEarned = "0.00";
    public  TextView shareButtonOne;
    public  TextView shareButtonTwo;
    public  TextView shareButtonThree;
    public  TextView referralCodeView;
    public  TextView messageView;
    public  TextView earnedView;

    // Handy helper for highlighting text segments
    public static void highlightText(SpannableString s, String fullText, String part, String color) {
        // Only the first occurrence of part is coloured; when part is absent, indexOf returns -1
        // and the text is left unstyled. The span end is exclusive, so start plus length covers
        // exactly the matched characters.
        int start = fullText.indexOf(part);
        if (start >= 0) {
            int end = start + part.length();
            s.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);

        // --- Bind Views ---
        referralCodeView = findViewById(R.id.txtReferralCode);

         shareButtonOne = findViewById(R.id.btnWhatsApp);
         shareButtonTwo = findViewById(R.id.btnTelegram);
         messageView = findViewById(R.id.txtMessage);
         shareButtonThree = findViewById(R.id.btnOther);
         earnedView = findViewById(R.id.txtTotalEarned);

        // --- Get extras from Intent ---
        Intent intent = getIntent();
        // getStringExtra returns null for a key the Intent lacks, overwriting the field
        // initializers, so the checks below restore the defaults.
        referralCode = intent.getStringExtra("referral_code");
        shareLink = intent.getStringExtra("share_link");
        shareText = intent.getStringExtra("share_text");
        commissionPercent = intent.getStringExtra("commission_percent");
        totalEarned = intent.getStringExtra("total_earned");

        // --- Defaults ---
        if (referralCode == null) referralCode = "";
        if (shareLink == null) shareLink = "";
        if (shareText == null) shareText = "";
        if (commissionPercent == null) commissionPercent = "1";
        if (totalEarned == null) totalEarned = "0.00";

        // --- Set UI values ---
        referralCodeView.setText(referralCode);
        // With no total_earned extra this shows "₹ 0.00".
        earnedView.setText("₹ " + totalEarned);

        // --- Setup message ---
        String msg =
                "Apne dosto ko " + appName + " app share karo,\n"
                        + "Aur lifetime earning karo - " + commissionPercent + "% har deposit par!\n"
                        + "Share " + appName + " app with friends\n"
                        + "Earn " + commissionPercent + "% on every deposit + Lifetime earning!\n"
                        + "Start sharing now and earn unlimited!";

        SpannableString s = new SpannableString(msg);

        // Style the highlights
        highlightText(s, msg, "Apne dosto ko " + appName + " app share karo,", "#078A22");
        // Each search string is built from the same pieces as msg, so it matches whatever
        // commission arrives; with "1" it finds "Aur lifetime earning karo - 1% har deposit par!".
        highlightText(s, msg, "Aur lifetime earning karo - " + commissionPercent + "% har deposit par!", "#FF9800");
        highlightText(s, msg, "Share " + appName + " app with friends", "#24C238");
        highlightText(s, msg, "Earn " + commissionPercent + "% on every deposit + Lifetime earning!", "#FF8C25");
        highlightText(s, msg, "Start sharing now and earn unlimited!", "#8B8B8B");
        messageView.setText(s);

        // The second argument is the only thing that tells the three listeners apart: 0, 1 and 2
        // for the WhatsApp, Telegram and other buttons.
        shareButtonOne.setOnClickListener(new ShareClickListener(this, 0));
        shareButtonTwo.setOnClickListener(new ShareClickListener(this, 1));
        shareButtonThree.setOnClickListener(new ShareClickListener(this, 2));
    }





}
