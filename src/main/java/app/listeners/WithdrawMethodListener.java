package app.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.lannoria.app.R;
import com.lannoria.app.activityclass.WithdrawNewActivity;

/**
 * Shows the input layout for the chosen withdraw method and stores its key in pendingNote, which
 * WithdrawClickListener reads when the request is submitted.
 */
public final class WithdrawMethodListener implements RadioGroup.OnCheckedChangeListener {
    public final WithdrawNewActivity activity;

    public WithdrawMethodListener(WithdrawNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        String string;
        // Hiding all three layouts and clearing noteField first keeps a number from the previous
        // method from carrying over.
        activity.layoutOption1.setVisibility(View.GONE);
        activity.layoutOption2.setVisibility(View.GONE);
        activity.layoutOption3.setVisibility(View.GONE);
        activity.noteField.setText("");
        if (checkedId == R.id.bank) {
            string = "bank_name";
            activity.pendingNote = string;
            activity.layoutOption1.setVisibility(View.VISIBLE);
            if (activity.userData != null) {
                // This uses the same field mapping as WithdrawDetailsCallback, so both fill the
                // bank form the same way.
                activity.accountField.setText(activity.userData.getBank_name());
                activity.amountInput.setText(activity.userData.getAccount_holder_name());
                activity.nameField.setText(activity.userData.getBank_account_no());
                activity.phoneField.setText(activity.userData.getIfsc_code());
            }
            return;
        }
        if (checkedId == R.id.paytm) {
            string = "paytm_mobile_no";
            activity.pendingNote = string;
            activity.layoutOption2.setVisibility(View.VISIBLE);
            if (activity.userData != null) {
                // Prefilling only happens after WithdrawDetailsCallback has stored userData.
                // Before that, the field stays empty.
                activity.noteField.setText(activity.userData.getPaytm_mobile_no());
            }
            return;
        }
        if (checkedId == R.id.phonepe) {
            string = "phonepe_mobile_no";
            activity.pendingNote = string;
            activity.layoutOption2.setVisibility(View.VISIBLE);
            if (activity.userData != null) {
                activity.noteField.setText(activity.userData.getPhonepe_mobile_no());
            }
            return;
        }
        if (checkedId == R.id.gpay) {
            string = "gpay_mobile_no";
            activity.pendingNote = string;
            activity.layoutOption2.setVisibility(View.VISIBLE);
            if (activity.userData != null) {
                activity.noteField.setText(activity.userData.getGpay_mobile_no());
            }
            return;
        }
        // QR only shows its layout and does not touch pendingValue. An unknown checkedId hides
        // every layout and leaves pendingNote as it was.
        if (checkedId == R.id.qr) {
            string = "qr";
            activity.pendingNote = string;
            activity.layoutOption3.setVisibility(View.VISIBLE);
        }
    }
}
