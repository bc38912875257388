package com.lannoria.app.shareprefclass;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;

import com.lannoria.app.R;

/**
 * The app's "appName" preferences and session helpers.
 */
public final class AppPrefs {
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("appName", Context.MODE_PRIVATE);
    }

    /** The stored sign-in token, or null. */
    public static String token(Context context) {
        return prefs(context).getString("SignInToken", null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Signs the user out: the session keys are removed, the language choice stays. */
    public static void signOut(Context context) {
        prefs(context).edit().remove("SignInToken").remove("signinSuccess").apply();
    }

    /** Confirms a placed bid with a notification naming the game. */
    public static void notifyBidPlaced(Context context, String gameName) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("bids", "Bids", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(gameName.hashCode(), new NotificationCompat.Builder(context, "bids")
                .setSmallIcon(R.drawable.arrow)
                .setContentTitle(gameName)
                .setContentText("Your bid on " + gameName + " is placed")
                .build());
    }
}
