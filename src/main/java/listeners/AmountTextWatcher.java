/*
 * Reruns on every edit of the withdraw amount field and compares the amount with the minimum
 * stored in preferences under "minextractcoins". A lower amount gets an inline error; otherwise
 * the error is removed.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.lannoria.app.activityclass.WithdrawNewActivity;
import com.lannoria.app.shareprefclass.AppPrefs;

/**
 * Marks the withdraw amount while it is below the stored minimum.
 */
public final class AmountTextWatcher implements TextWatcher {
    public final WithdrawNewActivity activity;
    public final int kind;

    public AmountTextWatcher(WithdrawNewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Read on each edit, so a minimum stored later by the dashboard settings reply takes
        // effect on the next keystroke. It is null when nothing is stored.
        String min = AppPrefs.prefs(activity).getString("minextractcoins", null);
        try {
            // With a minimum of "500", typing 100 gives "Minimum withdraw is 500". Empty text
            // skips parsing and clears the error.
            boolean below = s.length() > 0 && Long.parseLong(s.toString()) < Long.parseLong(min);
            activity.amountField.setError(below ? "Minimum withdraw is " + min : null);
        } catch (NumberFormatException e) {
            activity.amountField.setError(null);
        }
    }
}
