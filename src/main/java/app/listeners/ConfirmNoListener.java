package app.listeners;

import android.content.DialogInterface;

/**
 * "NO" on the exit dialog closes the dialog.
 */
public final class ConfirmNoListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
