package app.callback;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lannoria.app.R;
import com.lannoria.app.activityclass.AuthActivity;
import com.lannoria.app.activityclass.SLBPActivity;
import com.lannoria.app.responseclass.DataMain;
import com.lannoria.app.shareprefclass.AppPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The reply to a Starline bid (kind 11): the message is shown, a placed bid clears the form and
 * code "505" signs the user out.
 */
public final class ResponseCallback implements Callback<DataMain> {
    public final SLBPActivity context;
    public final SLBPActivity activity;
    public final int kind;

    public ResponseCallback(SLBPActivity context, SLBPActivity activity, int kind, boolean flag) {
        this.context = context;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<DataMain> call, Response<DataMain> response) {
        activity.progressBar.setVisibility(View.GONE);
        DataMain body = response.body();
        if (!response.isSuccessful() || body == null) {
            Toast.makeText(context, context.getString(R.string.go), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(context, body.getMessage(), Toast.LENGTH_SHORT).show();
        if ("505".equals(body.getCode())) {
            AppPrefs.signOut(activity);
            activity.startActivity(new Intent(activity, AuthActivity.class));
            activity.finish();
        } else if ("success".equalsIgnoreCase(body.getStatus())) {
            activity.digitField.setText("");
            activity.pointsField.setText("");
        }
    }

    @Override
    public void onFailure(Call<DataMain> call, Throwable t) {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(context, context.getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
    }
}
