package app.listeners;

import android.text.SpannableStringBuilder;

import api.ApiClient;

import com.google.gson.JsonObject;
import com.lannoria.app.activityclass.ContactInfoActivity;
import com.lannoria.app.shareprefclass.AppPrefs;

import listeners.ActionCallback;

/**
 * Runs off the main thread: loads the settings and fills the "Time" and "Refer" lines and the
 * Telegram link of the contact screen.
 */
public final class ContactInfoLoader implements Runnable {
    public final ContactInfoActivity activity;
    public final int kind;

    public ContactInfoLoader(ContactInfoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        JsonObject settings;
        try {
            settings = ApiClient.getApi().getSettings(AppPrefs.token(activity)).execute().body().getAsJsonObject("data");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String time = ActionCallback.text(settings, "withdraw_open_time") + " - " + ActionCallback.text(settings, "withdraw_close_time");
        String refer = ActionCallback.text(settings, "commission_percent") + "% on every deposit";
        String telegram = ActionCallback.text(settings, "telegram");
        activity.runOnUiThread(() -> {
            SpannableStringBuilder stats = new SpannableStringBuilder(activity.statsView.getText());
            for (String line : new String[]{time, refer}) {
                int at = stats.toString().indexOf("Loading...");
                stats.replace(at, at + "Loading...".length(), line);
            }
            activity.statsView.setText(stats);
            activity.telegramId = telegram;
        });
    }
}
