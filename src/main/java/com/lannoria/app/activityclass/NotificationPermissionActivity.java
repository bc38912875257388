/*
 * Shows a single line of text and at once asks for the notification permission. Whether the user
 * grants or refuses it, the result callback starts the sign-in screen in a fresh task and closes
 * this one.
 */
package com.lannoria.app.activityclass;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import base.BaseActivity;

/**
 * Asks for the notification permission, then goes on to sign-in whatever the answer.
 */
public class NotificationPermissionActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Allow notifications to hear about results and payments.");
        setContentView(text);
        // The launcher is registered during onCreate, which is when the activity-result API
        // requires it, and is launched straight away.
        registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            Intent intent = new Intent(this, AuthActivity.class);
            // CLEAR_TASK together with NEW_TASK removes this screen and any others under it, so
            // pressing back on sign-in cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }).launch(Manifest.permission.POST_NOTIFICATIONS);
    }
}
