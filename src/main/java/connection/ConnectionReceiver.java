package connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows or hides a screen's connection message on the "checkingInternet" broadcast. Each screen
 * creates one with its own message view; the receiver registered on a screen always writes to that
 * screen's view, whichever screen created the shared instance last.
 */
public class ConnectionReceiver extends BroadcastReceiver {
    public static BroadcastReceiver instance;
    private static final Map<Context, MaterialTextView> views = new WeakHashMap<>();

    public ConnectionReceiver(MaterialTextView messageView) {
        views.put(messageView.getContext(), messageView);
        instance = this;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MaterialTextView view = views.get(context);
        if (view != null) {
            view.setVisibility(intent.getBooleanExtra("connected", true) ? View.GONE : View.VISIBLE);
        }
    }
}
