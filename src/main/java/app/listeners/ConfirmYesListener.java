package app.listeners;

import android.content.DialogInterface;

import com.lannoria.app.activityclass.DashboardActivity;

/**
 * "YES" on the exit dialog closes the app.
 */
public final class ConfirmYesListener implements DialogInterface.OnClickListener {
    public final DashboardActivity activity;

    public ConfirmYesListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishAffinity();
    }
}
