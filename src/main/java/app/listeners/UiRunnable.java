package app.listeners;

import android.widget.Toast;

import app.ui.ResponseHandler;

import com.lannoria.app.activityclass.RecentWinnersActivity;

/**
 * The recent winners result on the UI thread: 0 the request failed, 1 the winners arrived, 2 the
 * reply could not be read.
 */
public final class UiRunnable implements Runnable {
    public final ResponseHandler handler;
    public final int kind;

    public UiRunnable(ResponseHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        RecentWinnersActivity activity = (RecentWinnersActivity) handler.target;
        switch (kind) {
            case 0:
                Toast.makeText(activity, "Network error", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                activity.list.clear();
                activity.list.addAll(activity.winners);
                activity.adapter.notifyDataSetChanged();
                return;
            default:
                Toast.makeText(activity, "Parse Error", Toast.LENGTH_SHORT).show();
        }
    }
}
