package app.listeners;

import android.os.CountDownTimer;

import com.lannoria.app.activityclass.AuthActivity;

/**
 * The resend countdown: 60 seconds after a code is sent, the send button works again.
 */
public final class CountDownHelper extends CountDownTimer {
    public final AuthActivity activity;

    public CountDownHelper(AuthActivity activity) {
        super(60000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.sendButton.setText("Resend in " + millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        activity.sendButton.setText("Send code");
        activity.sendButton.setEnabled(true);
    }
}
