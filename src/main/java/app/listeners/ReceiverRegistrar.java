package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Registers an app-internal receiver. From API 33 a receiver for non-system broadcasts must say
 * whether other apps may reach it.
 */
public final class ReceiverRegistrar {
    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
