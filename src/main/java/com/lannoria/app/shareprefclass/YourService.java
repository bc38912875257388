/*
 * Background service that reports network connectivity to the app through a "checkingInternet"
 * broadcast carrying a boolean "connected" extra. On the first start it registers a
 * default-network callback and keeps it in networkCallback. Each start also broadcasts the current
 * state at once. onDestroy unregisters the callback. The static helpers answer the same question
 * from the active network info.
 */
package com.lannoria.app.shareprefclass;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.IBinder;

/**
 * Watches connectivity and broadcasts "checkingInternet" with a "connected" extra whenever it
 * changes, and once when started.
 */
public class YourService extends Service {
    /**
     * Null until the first onStartCommand; the null check there keeps repeated starts from
     * registering a second callback.
     */
    public ConnectivityManager.NetworkCallback networkCallback;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public final void broadcast(boolean connected) {
        // setPackage limits delivery to receivers in this app's own package.
        sendBroadcast(new Intent("checkingInternet").setPackage(getPackageName()).putExtra("connected", connected));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (networkCallback == null) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    broadcast(true);
                }

                @Override
                public void onLost(Network network) {
                    // Losing one network does not mean going offline, so the state is checked
                    // again; if another network is still active, true is sent.
                    broadcast(isNetworkAvailable(YourService.this));
                }
            };
            ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).registerDefaultNetworkCallback(networkCallback);
        }
        // Sent on every start, so a receiver gets the current state without waiting for a change.
        broadcast(isNetworkAvailable(this));
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (networkCallback != null) {
            ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can be started but not bound.
        return null;
    }
}
