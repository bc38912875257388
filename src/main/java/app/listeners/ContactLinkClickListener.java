/*
 * Opens a contact link for ContactInfoActivity when a view is clicked, and the action code passed
 * to the constructor picks the link. Code 0 builds a wa.me web address from the activity's
 * whatsappNumber. Any other code opens the activity's telegramId as a web link. Each path ends
 * with a short toast when the value is missing or no app accepts the VIEW intent.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.lannoria.app.activityclass.ContactInfoActivity;

public final class ContactLinkClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 means WhatsApp, and every other value means the Telegram
     * link.
     */
    public final int action;
    public final ContactInfoActivity activity;

    public ContactLinkClickListener(ContactInfoActivity contactInfoActivity, int action) {
        this.action = action;
        this.activity = contactInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ContactInfoActivity contactInfoActivity = this.activity;
                // Plus signs and spaces are removed, so "+1 555 0100" becomes "15550100", the
                // digits-only form appended to the wa.me address.
                String replace = contactInfoActivity.whatsappNumber.replace("+", "").replace(" ", "").trim();
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://wa.me/" + replace));
                    contactInfoActivity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    // Reached when startActivity throws, for example when no installed app can
                    // handle the VIEW intent for the wa.me address.
                    Toast.makeText(contactInfoActivity, "WhatsApp not available", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                ContactInfoActivity linkActivity = this.activity;
                String str = linkActivity.telegramId;
                if (str != null && !str.trim().isEmpty()) {
                    String link = linkActivity.telegramId;
                    if (link == null || link.trim().isEmpty()) {
                        Toast.makeText(linkActivity, "Link not available", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String trim = link.trim();
                    if (!trim.startsWith("http")) {
                        trim = "https://".concat(trim);
                    }
                    try {
                        linkActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(trim)));
                        return;
                    } catch (Exception e) {
                        Toast.makeText(linkActivity, "Unable to open link", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Reached when telegramId is null, empty or only whitespace.
                Toast.makeText(linkActivity, "Telegram link not available", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
