package com.lannoria.app.activityclass;

import android.os.Bundle;
import android.widget.Button;

import com.google.android.material.datepicker.m_2;
import com.lannoria.app.R;

import base.BaseActivity;

/**
 * Update prompt. The target URL comes from the "url" intent extra and is null when that extra is
 * absent.
 */
public class UpdateActivity extends BaseActivity {
    public Button updateButton;
    public String updateUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        updateButton = findViewById(R.id.btnUpdate);
        updateUrl = getIntent().getStringExtra("url");
        updateButton.setOnClickListener(new m_2(this,16));

    }


}
