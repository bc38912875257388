/*
 * Handles the buttons of WithdrawNewActivity by action code: code 0 opens an image picker, code 1
 * goes back, and any other code validates and submits a withdrawal. Submission checks run in a
 * fixed order: amount entered, amount within the stored minimum and maximum, current time inside
 * the withdraw window, method selected, then that method's fields. The first failing check shows a
 * toast and stops. A passing request calls the activity's requestWithdrawal with the fields the
 * method needs and null in the other slots.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lannoria.app.activityclass.WithdrawNewActivity;
import com.lannoria.app.shareprefclass.AppPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class WithdrawClickListener implements View.OnClickListener {
    public final int action;
    public final WithdrawNewActivity activity;

    public WithdrawClickListener(WithdrawNewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Pick a QR code image from the gallery
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                // The picked image comes back to the activity's result handling under request code
                // 101.
                activity.startActivityForResult(intent, 101);
                return;
            }
            case 1:
                activity.onBackPressed();
                return;
            default:
                break;
        }
        Toast message;
        String amountText = activity.amountField.getText().toString().trim();
        if (TextUtils.isEmpty(amountText)) {
            message = Toast.makeText(activity, "Enter amount", Toast.LENGTH_SHORT);
            message.show();
            return;
        }
        // parseInt throws NumberFormatException for text that is not a whole number or is outside
        // int range, and nothing in this method catches it.
        int amount = Integer.parseInt(amountText);
        // The limits are stored as strings, with defaults of 1000 and 100000. Both bounds are
        // inclusive, so with the defaults 1000 passes while 999 and 100001 are rejected.
        int minextractcoins = Integer.parseInt(AppPrefs.prefs(activity).getString("minextractcoins", "1000"));
        int maxextractcoins = Integer.parseInt(AppPrefs.prefs(activity).getString("maxextractcoins", "100000"));
        if (amount < minextractcoins) {
            message = Toast.makeText(activity, "Minimum withdraw is " + minextractcoins, Toast.LENGTH_SHORT);
            message.show();
            return;
        }
        if (amount > maxextractcoins) {
            message = Toast.makeText(activity, "Maximum withdraw is " + maxextractcoins, Toast.LENGTH_SHORT);
            message.show();
            return;
        }
        try {
            String startTime = AppPrefs.prefs(activity).getString("withdraw_open_time", null);
            String endTime = AppPrefs.prefs(activity).getString("withdraw_close_time", null);
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
            // The current time is formatted and parsed back with the same HH:mm:ss pattern, so it
            // lands on the same base day as the parsed limits and only the time of day is
            // compared. For example, with a window of 10:00:00 to 18:00:00, 18:00:01 is rejected
            // and 18:00:00 passes.
            Date currentTime = timeFormat.parse(new SimpleDateFormat("HH:mm:ss").format(new Date()));
            Date startTimeParsed = timeFormat.parse(startTime);
            Date endTimeParsed = timeFormat.parse(endTime);
            if (currentTime.before(startTimeParsed) || currentTime.after(endTimeParsed)) {
                Toast.makeText(activity, "Withdraw time is not active", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            // Any failure here, including a missing open or close time, is only printed, so the
            // time check is skipped and validation goes on.
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(activity.selectedMethod)) {
            message = Toast.makeText(activity, "Select withdraw method", Toast.LENGTH_SHORT);
            message.show();
            return;
        }
        // "bank_name" is the key WithdrawMethodListener sets for the bank option. The holder name
        // field is neither checked nor passed.
        if (activity.selectedMethod.equals("bank_name")) {
            if (TextUtils.isEmpty(activity.bankNameField.getText()) || TextUtils.isEmpty(activity.accountNoField.getText()) || TextUtils.isEmpty(activity.ifscField.getText())) {
                Toast.makeText(activity, "Enter complete bank details", Toast.LENGTH_SHORT).show();
                return;
            }
            // Arguments go in this order: amount text, method, bank name, account number, IFSC,
            // mobile number, QR value.
            activity.requestWithdrawal(
                    amountText,
                    activity.selectedMethod,
                    activity.bankNameField.getText().toString(),
                    activity.accountNoField.getText().toString(),
                    activity.ifscField.getText().toString(),
                    null,
                    null
            );
            return;
        }
        if (activity.selectedMethod.equals("qr")) {
            // uploadedQr must already be set by the activity's image handling, and an empty or
            // null value stops submission.
            if (TextUtils.isEmpty(activity.uploadedQr)) {
                Toast.makeText(activity, "Please upload QR Code", Toast.LENGTH_SHORT).show();
                return;
            }
            activity.requestWithdrawal(
                    amountText,
                    activity.selectedMethod,
                    null,
                    null,
                    null,
                    null,
                    activity.uploadedQr
            );
            return;
        }
        // Every other method key, including the paytm, phonepe and gpay keys, is treated as a
        // mobile-number method.
        if (TextUtils.isEmpty(activity.mobileField.getText())) {
            Toast.makeText(activity, "Enter mobile number", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.requestWithdrawal(
                amountText,
                activity.selectedMethod,
                null,
                null,
                null,
                activity.mobileField.getText().toString(),
                null
        );
    }
}
