/*
 * Shows the signed-in user's name, phone and email from shared preferences and lets the user
 * change the name and email. onCreate fills the fields and creates the connection receiver, which
 * onResume and onRestart register and onPause unregisters. editBtn puts the screen into edit mode
 * by swapping the edit and save buttons. updatBtn then validates the two editable fields and, when
 * online, sends them with the SignInToken to the profile endpoint, leaving the response to
 * ProfileUpdateCallback.
 */
package com.lannoria.app.activityclass;

import navigation.NavigationClickListener;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.lannoria.app.R;
import com.lannoria.app.shareprefclass.AppPrefs;
import com.lannoria.app.shareprefclass.YourService;

import base.BaseActivity;

import ui.MessageBar;
import ui.TextFields;

import listeners.ProfileUpdateCallback;
import app.listeners.ReceiverRegistrar;

import api.ApiClient;

import connection.ConnectionReceiver;

public class UserInfoActivity extends BaseActivity {
    public MaterialToolbar toolbar;
    /**
     * The phone field is filled but never enabled in this class and is not part of the update
     * request.
     */
    public TextInputEditText nameField, emailField, phoneField;
    public ProgressBar progressBar;
    public MaterialButton editButton,saveButton;
    public IntentFilter intentFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        editButton = findViewById(R.id.btnEdit);
        toolbar = findViewById(R.id.topAppBar);
        nameField = findViewById(R.id.txtInpUsrName);
        emailField = findViewById(R.id.txtInpUsrEmail);
        phoneField = findViewById(R.id.txtInpUsrPhone);
        saveButton = findViewById(R.id.btnSave);
        progressBar = findViewById(R.id.progressBar);
        MaterialTextView txtMsg  = findViewById(R.id.tvConnectionMsg);
        new ConnectionReceiver(txtMsg);
        intentFilter = new IntentFilter();
        intentFilter.addAction("checkingInternet");
        startService(new Intent(this, YourService.class));
        SharedPreferences prefs = getSharedPreferences("appName", MODE_PRIVATE);
        nameField.setText(prefs.getString("userName", null));
        phoneField.setText(prefs.getString("phoneNumber", null));
        emailField.setText(prefs.getString("ClientMail", null));
        // Puts the cursor after the loaded name; with no stored name the text is empty and the
        // cursor goes to 0.
        nameField.setSelection(nameField.getText().length());
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 15));

    }
    @Override
    public final void onResume() {
        super.onResume();
        // API 33 and later registers through ReceiverRegistrar, older versions through the
        // platform call.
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
        // Drops the registration made in onResume while the screen is paused.
        unregisterReceiver(ConnectionReceiver.instance);
    }


    /**
     * Only name and email become editable and focus moves to the name; nothing in this class turns
     * edit mode off again.
     */
    public void editBtn(View view) {
        saveButton.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.GONE);
        nameField.setEnabled(true);
        emailField.setEnabled(true);
        nameField.requestFocus();

    }



    public void updatBtn(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);


        // Checks run in order and stop at the first failure: empty name, empty email, then email
        // format.
        if (TextFields.isEmpty(nameField)) {
            MessageBar.make(view, getString(R.string.label_user_name_hint)).show();
        } else if (TextFields.isEmpty(emailField)) {
            MessageBar.make(view, getString(R.string.label_email_hint)).show();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailField.getText()).matches()){
            MessageBar.make(view, getString(R.string.label_invalid_email)).show();
        } else {
            if (YourService.isConnected(this)) {
                // Text is read only after validation passes and is sent untrimmed.
                String userEmail = emailField.getText().toString();
                String userName = nameField.getText().toString();
                progressBar.setVisibility(View.VISIBLE);
                // Arguments go as token, email, then name; the name is also passed to
                // ProfileUpdateCallback. The token comes through AppPrefs here, while onCreate
                // reads the preferences named appName directly.
                ApiClient.getApi().UpgrdeUserInfo(
                                AppPrefs.prefs(UserInfoActivity.this).getString("SignInToken", null),

                                userEmail, userName)
                        .enqueue(new ProfileUpdateCallback(UserInfoActivity.this,UserInfoActivity.this,userName));

            } else {
                // Offline, nothing is sent and the progress bar is left as it was.
                Toast.makeText(UserInfoActivity.this, getString(R.string.no_internet_message), Toast.LENGTH_SHORT).show();

            }

        }
    }


}
