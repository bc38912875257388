/*
 * Lets the user edit one stored UPI ID and send it to the server. onCreate reads a mode number
 * from the starting intent and fills the field from the preference key for that mode. It also
 * creates the connection receiver, which onResume and onRestart register and onPause unregisters.
 * sUp validates the field and then enqueues the API call for the same mode with the SignInToken,
 * so the mode read in onCreate decides both where the old value comes from and which endpoint gets
 * the new one.
 */
package com.lannoria.app.activityclass;

import navigation.NavigationClickListener;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.lannoria.app.R;
import com.lannoria.app.shareprefclass.YourService;

import base.BaseActivity;

import ui.MessageBar;
import ui.TextFields;

import listeners.ActionListener;
import app.listeners.ReceiverRegistrar;

import api.ApiClient;

import retrofit2.Call;

import connection.ConnectionReceiver;

public class UPIDActivity extends BaseActivity {

    public TextInputEditText upiIdField;
    public MaterialToolbar toolbar;
    public ProgressBar progressBar;
    // 1: Paytm, 2: PhonePe, 3: Google Pay
    public int upiMode = 0;
    /**
     * Each valid sUp with a known mode replaces this before enqueueing, so only the newest call is
     * referenced.
     */
    public Call request;

    public IntentFilter intentFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upidactivity);
        Window window = this.getWindow();

        // The status bar color set below only takes effect while the window draws system bar
        // backgrounds, so this flag comes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// finally change the color
        window.setStatusBarColor(this.getResources().getColor(R.color.black_200));
        upiIdField = findViewById(R.id.txtInpUpiId);
        toolbar = findViewById(R.id.topAppBar);
        progressBar= findViewById(R.id.progressBar);
        MaterialTextView txtMsg  = findViewById(R.id.tvConnectionMsg);
        // The new receiver is not stored here; the lifecycle methods register
        // ConnectionReceiver.instance instead.
        new ConnectionReceiver(txtMsg);
        intentFilter = new IntentFilter();
        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));
        // Any number other than 1, 2 or 3 matches no case below, so the field keeps whatever text
        // the layout gives it.
        upiMode = getIntent().getIntExtra(getString(R.string.upiKey), 0);
        switch (upiMode) {
            case 1: {
                SharedPreferences prefs = getSharedPreferences("appName", MODE_PRIVATE);
                upiIdField.setText(prefs.getString("pUPIId", null));
                break;
            }
            case 2: {
                SharedPreferences prefs = getSharedPreferences("appName", MODE_PRIVATE);
                upiIdField.setText(prefs.getString("ppUPIId", null));
                break;
            }
            case 3: {
                SharedPreferences prefs = getSharedPreferences("appName", MODE_PRIVATE);
                upiIdField.setText(prefs.getString("gPayUPIId", null));
                break;
            }
        }


        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 14));
    }


    @Override
    public final void onResume() {
        super.onResume();
        // API 33 and later goes through ReceiverRegistrar; older versions call the platform
        // registerReceiver directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.registerReceiverCompat(this, ConnectionReceiver.instance, intentFilter);
        } else {
            registerReceiver(ConnectionReceiver.instance, intentFilter);
        }
    }
    @Override
    public final void onRestart() {
        super.onRestart();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.registerReceiverCompat(this, ConnectionReceiver.instance, intentFilter);
        } else {
            registerReceiver(ConnectionReceiver.instance, intentFilter);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Undoes the registration from onResume, so the activity holds no registration while
        // paused.
        unregisterReceiver(ConnectionReceiver.instance);
    }

    /**
     * Public with a single View parameter, the signature a layout onClick attribute needs; the
     * keyboard is hidden before validation.
     */
    public void sUp(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        if (TextFields.isEmpty(upiIdField)) {
            MessageBar.make(view, getString(R.string.msgUpiId)).show();
        } else if (TextFields.length(upiIdField) < 10) {
            MessageBar.make(view, getString(R.string.msgUpiId)).show();
        } else {
            if (YourService.isConnected(this)) {
                progressBar.setVisibility(View.VISIBLE);
                switch (upiMode) {
                    case 1: {
                         // The token is read from preferences on each submit and is null if no
                         // SignInToken was saved; the field text is sent as typed, without
                         // trimming.
                         request = ApiClient.getApi().UpgrdePytm(
                                getSharedPreferences("appName", MODE_PRIVATE).getString("SignInToken", null),

                                upiIdField.getText().toString());
                        break;
                    }
                    case 2: {
                         request = ApiClient.getApi().UpgradePhnePe(
                                getSharedPreferences("appName", MODE_PRIVATE).getString("SignInToken", null),

                                upiIdField.getText().toString());
                        break;
                    }
                    case 3: {
                         request = ApiClient.getApi().upgradeGpay(
                                getSharedPreferences("appName", MODE_PRIVATE).getString("SignInToken", null),
                                upiIdField.getText().toString());
                        break;
                    }
                    default:
                        // Without a mode there is no ID to update.
                        progressBar.setVisibility(View.GONE);
                        // Returning here keeps enqueue from running on a null or leftover request.
                        return;
                }
                // ActionListener handles the response; nothing in this method hides the progress
                // bar once the call is sent.
                request.enqueue(new ActionListener(UPIDActivity.this, 2));

            } else {
                Toast.makeText(UPIDActivity.this, getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();

            }


        }

    }

}
