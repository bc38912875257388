/*
 * Acts as the launch screen. It applies the saved language, or English on first run, then sends a
 * signed-in user straight to the dashboard. Otherwise it shows the welcome layout, starts
 * YourService and asks the server for app_version.php, with the reply going to ActionCallback code
 * 4. openNextScreen, which openAfterDelay calls after two seconds, goes to the
 * notification-permission screen on Android 13+ when that permission is missing, and to
 * AuthActivity in every other case. A connection receiver is registered in onResume and
 * unregistered in onPause.
 */
package com.lannoria.app.activityclass;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.google.android.material.textview.MaterialTextView;
import com.lannoria.app.R;
import com.lannoria.app.shareprefclass.AppPrefs;
import com.lannoria.app.shareprefclass.YourService;

import base.BaseActivity;
import base.AppSetup;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.listeners.ReceiverRegistrar;
import listeners.ActionCallback;

import api.ApiConfig;
import connection.ConnectionReceiver;

public class WelcomeActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the single "checkingInternet" action that onResume registers the connection receiver
     * for.
     */
    public IntentFilter intentFilter;

    public ProgressBar ins_prog_wlComeSC;
    public MaterialTextView spt_nfs_wlComeSC;


    /**
     * Static, so it can be called with the activity passed in. The no-argument Handler binds to
     * the calling thread's looper, so it must be called from a thread that has one, such as the
     * main thread. The delay is 2000 ms.
     */
    public static void openAfterDelay(WelcomeActivity self) {
        new Handler().postDelayed(() -> self.openNextScreen(), 2000);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Load saved language or default to English
        SharedPreferences prefs = getSharedPreferences("appName", Context.MODE_PRIVATE);
        // A missing key gives null, which marks a first run.
        String savedLang = prefs.getString("SelectedLanguage", null);

        if (savedLang == null) {
            savedLang = "en"; // Default
            // On first run the default "en" is stored and the language is flagged as set, so later
            // launches take the saved value.
            AppPrefs.putString(this, "SelectedLanguage", savedLang);
            AppPrefs.putBoolean(this, "IsLanguageSet", true);
        }

        // Apply saved language before super.onCreate
        LanguageActivity.setLocale(this, savedLang);
        super.onCreate(savedInstanceState);


        SharedPreferences sharedPreferences = getSharedPreferences("appName", MODE_PRIVATE);
        // A missing key counts as signed out.
        boolean signInSuccess = sharedPreferences.getBoolean("signinSuccess", false);

        if (signInSuccess) {
            Intent i = new Intent(WelcomeActivity.this, DashboardActivity.class);
            // CLEAR_TASK with NEW_TASK leaves the dashboard as the only activity in the task, so
            // Back cannot return to this screen.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
        } else {

            // Runs only on the path where the welcome layout is shown.
            AppSetup.setup();
            setContentView(R.layout.activity_welcome);

            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.defaultBackground));

            ins_prog_wlComeSC = findViewById(R.id.ins_prog_wlComeSC);
            spt_nfs_wlComeSC = findViewById(R.id.spt_nfs_wlComeSC);
            // The new receiver object is not stored. onResume and onPause work with
            // ConnectionReceiver.instance instead.
            new ConnectionReceiver(spt_nfs_wlComeSC);
            intentFilter = new IntentFilter();
            intentFilter.addAction("checkingInternet");


            Intent intent = new Intent(this, YourService.class);
            startService(intent);


            // enqueue makes the version check asynchronous. OkHttp delivers the reply on one of
            // its background threads, not on the main thread.
            OkHttpClient client = new OkHttpClient();
            String url = ApiConfig.baseUrl() + "app_version.php";


            Request request = new Request.Builder()
                    .url(url)
                    .build();

            client.newCall(request).enqueue(new ActionCallback(this, 4));

        }
    }

    public final void openNextScreen() {
        // There are three outcomes. Android 13+ without POST_NOTIFICATIONS goes to the permission
        // screen; Android 13+ with it goes to AuthActivity, and so does every older version. Each
        // outcome clears the task and finishes this activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13+
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, NotificationPermissionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, AuthActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        } else {
            // Android 12 and below, no permission needed
            Intent intent = new Intent(this, AuthActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13+ registers through ReceiverRegistrar; older versions call
            // registerReceiver directly.
            ReceiverRegistrar.registerReceiverCompat(this, ConnectionReceiver.instance, intentFilter);
        } else {
            registerReceiver(ConnectionReceiver.instance, intentFilter);
        }
    }


    @Override
    public final void onPause() {
        super.onPause();


        // This matches the registration in onResume. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(ConnectionReceiver.instance);
    }



}
