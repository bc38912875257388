/*
 * Shows an update screen: the url extra of the starting intent goes into the public updateUrl
 * field, null when absent, before the button gets a ChartUpdateClickListener with this activity.
 */
package com.lannoria.app.activityclass;

import android.os.Bundle;
import android.widget.Button;

import com.lannoria.app.R;

import app.listeners.ChartUpdateClickListener;

import base.BaseActivity;

public class UpdateActivity extends BaseActivity {
    public Button updateButton;
    public String updateUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        updateButton = findViewById(R.id.btnUpdate);
        updateUrl = getIntent().getStringExtra("url");
        updateButton.setOnClickListener(new ChartUpdateClickListener(this,16));

    }


}
