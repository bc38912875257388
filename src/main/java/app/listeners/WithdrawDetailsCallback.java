/*
 * Retrofit callback that loads the user's saved payout details into WithdrawNewActivity. A
 * successful body with status "success" has its data stored in the activity's userData, which
 * WithdrawMethodListener reads to refill fields when the method changes. The bank fields are
 * filled right away only when a bank account number is present. Non-2xx responses, empty bodies
 * and network failures change nothing.
 */
package app.listeners;

import android.text.TextUtils;

import com.lannoria.app.activityclass.WithdrawNewActivity;
import com.lannoria.app.responseclass.DataLogIN;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

public final class WithdrawDetailsCallback implements Callback {
    public final WithdrawNewActivity activity;

    public WithdrawDetailsCallback(WithdrawNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Any non-2xx HTTP status leaves the screen unchanged.
        if (!response.raw().isSuccessful()) {
            return;
        }
        DataLogIN body = (DataLogIN) response.body();
        if (body == null) {
            return;
        }
        // The status text is compared without regard to case, so "SUCCESS" also counts.
        if (body.getStatus().equalsIgnoreCase("success")) {
            // userData is stored even when no bank account is saved, so the mobile numbers for the
            // other methods are still available later.
            activity.userData = body.getData();
            if (!TextUtils.isEmpty(activity.userData.getBank_account_no())) {
                activity.bankNameField.setText(activity.userData.getBank_name());
                activity.holderNameField.setText(activity.userData.getAccount_holder_name());
                activity.accountNoField.setText(activity.userData.getBank_account_no());
                activity.ifscField.setText(activity.userData.getIfsc_code());
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // Ignore
    }
}
