package connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows or hides the connection message on the "checkingInternet" broadcast. Each screen creates
 * one with its own message view. The connection is the same for every screen, so a broadcast
 * updates the message view of every screen still alive, whichever screen's receiver hears it.
 */
public class ConnectionReceiver extends BroadcastReceiver {
    public static BroadcastReceiver instance;
    private static final Map<MaterialTextView, Boolean> views = new WeakHashMap<>();

    public ConnectionReceiver(MaterialTextView messageView) {
        views.put(messageView, true);
        instance = this;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        for (MaterialTextView view : views.keySet()) {
            view.setVisibility(intent.getBooleanExtra("connected", true) ? View.GONE : View.VISIBLE);
        }
    }
}
