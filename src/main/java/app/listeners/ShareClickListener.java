package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lannoria.app.activityclass.ReferralActivity;

/**
 * Shares the referral text and link: 0 to WhatsApp, 1 to Telegram, any other value through the
 * chooser.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final ReferralActivity activity;
    public final int kind;

    public ShareClickListener(ReferralActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.shareText + "\n" + activity.shareLink + "\nCode: " + activity.referralCode);
        if (kind == 0 || kind == 1) {
            intent.setPackage(kind == 0 ? "com.whatsapp" : "org.telegram.messenger");
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(activity, (kind == 0 ? "WhatsApp" : "Telegram") + " not installed", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        activity.startActivity(Intent.createChooser(intent, "Share"));
    }
}
