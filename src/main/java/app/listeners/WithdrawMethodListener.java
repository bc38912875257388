package app.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.lannoria.app.R;
import com.lannoria.app.activityclass.WithdrawNewActivity;

/**
 * Shows the input layout for the chosen withdraw method and stores its key in selectedMethod, which
 * WithdrawClickListener reads when the request is submitted.
 */
public final class WithdrawMethodListener implements RadioGroup.OnCheckedChangeListener {
    public final WithdrawNewActivity activity;

    public WithdrawMethodListener(WithdrawNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Hiding all three layouts and clearing mobileField first keeps a number from the previous
        // method from carrying over.
        activity.layoutOption1.setVisibility(View.GONE);
        activity.layoutOption2.setVisibility(View.GONE);
        activity.layoutOption3.setVisibility(View.GONE);
        activity.mobileField.setText("");
        if (checkedId == R.id.bank) {
            activity.selectedMethod = "bank_name";
            activity.layoutOption1.setVisibility(View.VISIBLE);
            if (activity.userData != null) {
                // This uses the same field mapping as WithdrawDetailsCallback, so both fill the
                // bank form the same way.
                activity.bankNameField.setText(activity.userData.getBank_name());
                activity.holderNameField.setText(activity.userData.getAccount_holder_name());
                activity.accountNoField.setText(activity.userData.getBank_account_no());
                activity.ifscField.setText(activity.userData.getIfsc_code());
            }
            return;
        }
        if (checkedId == R.id.paytm) {
            activity.selectedMethod = "paytm_mobile_no";
            activity.layoutOption2.setVisibility(View.VISIBLE);
            if (activity.userData != null) {
                // Prefilling only happens after WithdrawDetailsCallback has stored userData.
                // Before that, the field stays empty.
                activity.mobileField.setText(activity.userData.getPaytm_mobile_no());
            }
            return;
        }
        if (checkedId == R.id.phonepe) {
            activity.selectedMethod = "phonepe_mobile_no";
            activity.layoutOption2.setVisibility(View.VISIBLE);
            if (activity.userData != null) {
                activity.mobileField.setText(activity.userData.getPhonepe_mobile_no());
            }
            return;
        }
        if (checkedId == R.id.gpay) {
            activity.selectedMethod = "gpay_mobile_no";
            activity.layoutOption2.setVisibility(View.VISIBLE);
            if (activity.userData != null) {
                activity.mobileField.setText(activity.userData.getGpay_mobile_no());
            }
            return;
        }
        // QR only shows its layout and does not touch uploadedQr. An unknown checkedId hides
        // every layout and leaves selectedMethod as it was.
        if (checkedId == R.id.qr) {
            activity.selectedMethod = "qr";
            activity.layoutOption3.setVisibility(View.VISIBLE);
        }
    }
}
