/*
 * Serves two roles for two different targets, chosen by the caller. As a refresh listener it
 * reloads a WebView target. As a Retrofit callback it handles the reply to a UPIDActivity's ID
 * update. onRefresh does not check kind, so it must only be registered with a WebView target.
 */
package listeners;

import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannoria.app.R;
import com.lannoria.app.activityclass.UPIDActivity;
import com.lannoria.app.responseclass.DataMain;
import com.lannoria.app.shareprefclass.AppPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Kind 3 reloads the website on pull-to-refresh; kind 2 takes the reply to a UPI ID update.
 */
public final class ActionListener implements SwipeRefreshLayout.OnRefreshListener, Callback {
    public final Object target;
    public final int kind;

    public ActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        ((WebView) target).reload();
    }

    /**
     * A "success" reply stores the new ID under the key of the screen's mode.
     */
    @Override
    public void onResponse(Call call, Response response) {
        UPIDActivity activity = (UPIDActivity) target;
        // Hidden first so the spinner stops on every reply path, including the early return below.
        activity.progressBar.setVisibility(View.GONE);
        DataMain reply = (DataMain) response.body();
        if (!response.isSuccessful() || reply == null) {
            Toast.makeText(activity, activity.getString(R.string.go), Toast.LENGTH_SHORT).show();
            return;
        }
        if ("success".equalsIgnoreCase(reply.getStatus())) {
            // Mode 1 maps to pUPIId and 2 to ppUPIId; any other mode falls to gPayUPIId. The value
            // stored is the field's text when the reply arrives.
            String key = activity.upiMode == 1 ? "pUPIId" : activity.upiMode == 2 ? "ppUPIId" : "gPayUPIId";
            AppPrefs.putString(activity, key, activity.upiIdField.getText().toString());
        }
        // The server's message is shown whether or not the update succeeded.
        Toast.makeText(activity, reply.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // The spinner is hidden here as well, so a failed call does not leave it running.
        UPIDActivity activity = (UPIDActivity) target;
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getString(R.string.airplane), Toast.LENGTH_SHORT).show();
    }
}
