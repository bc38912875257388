/*
 * Requests the signed-in user's notifications with the stored token as soon as the screen is
 * created. The list and its empty-state view are looked up first, so both fields are set before
 * the request is queued. ActionCallback kind 14 receives the reply.
 */
package com.lannoria.app.activityclass;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;

import base.BaseActivity;

import com.lannoria.app.R;
import com.lannoria.app.shareprefclass.AppPrefs;

import listeners.ActionCallback;

/**
 * The user's notifications from the server.
 */
public class NotificationActivity extends BaseActivity {
    public RecyclerView list;
    public TextView emptyView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        list = findViewById(R.id.list);
        emptyView = findViewById(R.id.emptyView);
        ApiClient.getApi().getNotifications(AppPrefs.token(this)).enqueue(new ActionCallback(this, 14));
    }
}
