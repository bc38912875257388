package com.bumptech.glide;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;

import com.lannoria.app.R;

/**
 * The app's "appName" preferences and session helpers.
 */
public final class f_2 {
    public static SharedPreferences r(Context context) {
        return context.getSharedPreferences("appName", Context.MODE_PRIVATE);
    }

    /** The stored sign-in token, or null. */
    public static String l(Context context) {
        return r(context).getString("SignInToken", null);
    }

    public static void J(Context context, String key, String value) {
        r(context).edit().putString(key, value).apply();
    }

    public static void L(Context context, String key, boolean value) {
        r(context).edit().putBoolean(key, value).apply();
    }

    /** Signs the user out: the session keys are removed, the language choice stays. */
    public static void C(Context context) {
        r(context).edit().remove("SignInToken").remove("signinSuccess").apply();
    }

    /** Confirms a placed bid with a notification naming the game. */
    public static void Q(Context context, String gameName) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("bids", "Bids", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(gameName.hashCode(), new NotificationCompat.Builder(context, "bids")
                .setSmallIcon(R.drawable.arrow)
                .setContentTitle(gameName)
                .setContentText("Your bid on " + gameName + " is placed")
                .build());
    }
}
