package callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.WonHistoryAdapter;

import com.lannoria.app.R;
import com.lannoria.app.activityclass.AuthActivity;
import com.lannoria.app.activityclass.WonHistoryActivity;
import com.lannoria.app.responseclass.DataStarlineWin;
import com.lannoria.app.shareprefclass.AppPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the history list from a win or bid history reply. Code "505" signs the user out.
 */
public class HistoryCallback implements Callback {
    public final WonHistoryActivity context;
    public final WonHistoryActivity activity;
    public final int kind;

    public HistoryCallback(WonHistoryActivity context, WonHistoryActivity activity, int kind, boolean flag) {
        this.context = context;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        activity.refreshLayout.setRefreshing(false);
        DataStarlineWin body = (DataStarlineWin) response.body();
        if (!response.isSuccessful() || body == null) {
            Toast.makeText(context, context.getString(R.string.go), Toast.LENGTH_SHORT).show();
            return;
        }
        if ("505".equals(body.getCode())) {
            AppPrefs.signOut(activity);
            Toast.makeText(context, body.getMessage(), Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity, AuthActivity.class));
            activity.finish();
            return;
        }
        boolean found = "success".equalsIgnoreCase(body.getStatus()) && body.getData() != null;
        activity.winList = found ? body.getData() : new java.util.ArrayList<>();
        activity.historyList.setLayoutManager(new LinearLayoutManager(context));
        activity.historyList.setAdapter(new WonHistoryAdapter(context, activity.winList));
        activity.noDataView.setVisibility(found && !activity.winList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        activity.refreshLayout.setRefreshing(false);
        Toast.makeText(context, context.getString(R.string.airplane), Toast.LENGTH_SHORT).show();
    }
}
