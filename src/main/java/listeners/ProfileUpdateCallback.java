/*
 * Handles the Retrofit reply to saving the profile on a UserInfoActivity. Views are updated
 * through activity and toasts are shown through context. On success the name and email go to
 * preferences, and the form returns to its read-only state with the edit button showing.
 */
package listeners;

import android.view.View;
import android.widget.Toast;

import com.lannoria.app.R;
import com.lannoria.app.activityclass.UserInfoActivity;
import com.lannoria.app.responseclass.DataMain;
import com.lannoria.app.shareprefclass.AppPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The reply to a profile update: on "success" the new name and email are stored and the screen
 * leaves edit mode.
 */
public final class ProfileUpdateCallback implements Callback {
    public final UserInfoActivity context;
    public final UserInfoActivity activity;
    /**
     * The name captured when the request was made. The email, by contrast, is read from the field
     * when the reply arrives.
     */
    public final String userName;

    public ProfileUpdateCallback(UserInfoActivity context, UserInfoActivity activity, String userName) {
        this.context = context;
        this.activity = activity;
        this.userName = userName;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Hidden before any check so every reply path stops the spinner.
        activity.progressBar.setVisibility(View.GONE);
        DataMain reply = (DataMain) response.body();
        if (!response.isSuccessful() || reply == null) {
            Toast.makeText(context, context.getString(R.string.go), Toast.LENGTH_SHORT).show();
            return;
        }
        if ("success".equalsIgnoreCase(reply.getStatus())) {
            // The keys match the ones the dashboard's profile reply writes, so later screens read
            // the updated values.
            AppPrefs.prefs(activity).edit().putString("userName", userName)
                    .putString("ClientMail", activity.emailField.getText().toString()).apply();
            // Disabling the fields and swapping save for edit mirrors what the edit button turns
            // on.
            activity.nameField.setEnabled(false);
            activity.emailField.setEnabled(false);
            activity.saveButton.setVisibility(View.GONE);
            activity.editButton.setVisibility(View.VISIBLE);
        }
        // The server's message is shown for both success and refusal.
        Toast.makeText(context, reply.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // On a network failure the form stays editable, so the user can save again.
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(context, context.getString(R.string.airplane), Toast.LENGTH_SHORT).show();
    }
}
