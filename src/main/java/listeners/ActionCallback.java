/*
 * Routes network replies and a pull-to-refresh to the screen named by kind. It casts activity to
 * that screen's class, so a kind paired with the wrong screen fails at the cast. The OkHttp
 * callbacks serve the version check on the welcome screen. They open the update screen or continue
 * through openAfterDelay, switching to the UI thread because OkHttp calls back on its own thread.
 * The Retrofit callbacks first settle the sign-in-code kind, then stop the wallet spinner. Next
 * they reject failed or empty replies with a generic toast, and finally update the screen or
 * preferences for the remaining kinds.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.WonHistoryAdapter;

import app.ui.ResponseHandler;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannoria.app.R;
import com.lannoria.app.activityclass.AddCoinActivity;
import com.lannoria.app.activityclass.AuthActivity;
import com.lannoria.app.activityclass.DashboardActivity;
import com.lannoria.app.activityclass.NewPassActivity;
import com.lannoria.app.activityclass.NotificationActivity;
import com.lannoria.app.activityclass.OTPActivity;
import com.lannoria.app.activityclass.UpdateActivity;
import com.lannoria.app.activityclass.WebViewActivityqr;
import com.lannoria.app.activityclass.WelcomeActivity;
import com.lannoria.app.activityclass.WithdrawNewActivity;
import com.lannoria.app.activityclass.WonHistoryActivity;
import com.lannoria.app.responseclass.DataLogIN;
import com.lannoria.app.responseclass.DataMain;
import com.lannoria.app.responseclass.DataStarlineWin;
import com.lannoria.app.shareprefclass.AppPrefs;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Replies and refreshes of several screens; kind picks the screen and activity is cast to it.
 * 4 version check, 5 withdraw, 6 history refresh, 7 new PIN, 8 add coins, 9 to 13 the dashboard's
 * settings, wallet, games, profile and user status, 14 notifications, 15 sign-in code.
 */
public final class ActionCallback implements okhttp3.Callback, retrofit2.Callback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Held as Object because its class depends on kind, e.g. WelcomeActivity for the version check
     * or DashboardActivity for kinds 9 to 13.
     */
    public final Object activity;
    public final int kind;

    public ActionCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // A failed version check does not block start-up; the app goes on as if no update existed.
        WelcomeActivity welcome = (WelcomeActivity) activity;
        welcome.runOnUiThread(() -> WelcomeActivity.openAfterDelay(welcome));
    }

    /**
     * A newer "version_code" than the installed one opens the update prompt; otherwise, and for an
     * unreadable reply, the app goes on.
     */
    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        WelcomeActivity welcome = (WelcomeActivity) activity;
        try {
            // A non-JSON body or an unknown package name throws into the catch below, which falls
            // through to the normal start.
            JSONObject reply = new JSONObject(response.body().string());
            long installed = welcome.getPackageManager().getPackageInfo(welcome.getPackageName(), 0).getLongVersionCode();
            // A missing "version_code" reads as 0 and never beats the installed code. With
            // installed 12, a reply of 13 opens the update screen and 12 does not.
            if (reply.optLong("version_code") > installed) {
                Intent intent = new Intent(welcome, UpdateActivity.class);
                intent.putExtra("url", reply.optString("url"));
                welcome.runOnUiThread(() -> {
                    welcome.startActivity(intent);
                    welcome.finish();
                });
                // Returning here skips openAfterDelay below, so the welcome screen does not go on
                // after handing over to the update prompt.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        welcome.runOnUiThread(() -> WelcomeActivity.openAfterDelay(welcome));
    }

    @Override
    public void onRefresh() {
        WonHistoryActivity history = (WonHistoryActivity) activity;
        history.submitWinHistory(history.refreshLayout);
        // For historyType from 100 to 400 inclusive the spinner is left running here, e.g. 250
        // keeps it and 50 stops it.
        if (history.historyType < 100 || history.historyType > 400) {
            history.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
        Context context = (Context) activity;
        Object body = response.body();
        // The sign-in code is handled before the generic success check, so it never shows the
        // generic failure toast from this class. The ResponseHandler with 25 gets the reply first.
        if (kind == 15) {
            new ResponseHandler(activity, 25).onResponse(call, response);
            DataMain reply = (DataMain) body;
            // Only a "success" status stores the token, the signed-in flag and the phone number
            // from the OTP screen.
            if (reply != null && "success".equalsIgnoreCase(reply.getStatus())) {
                OTPActivity otp = (OTPActivity) activity;
                AppPrefs.prefs(otp).edit().putString("SignInToken", reply.getToken()).putBoolean("signinSuccess", true)
                        .putString("phoneNumber", otp.phone).apply();
                Intent intent = new Intent(otp, DashboardActivity.class);
                // Clearing the task means Back from the dashboard cannot return to the sign-in
                // screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                otp.startActivity(intent);
                otp.finish();
            }
            return;
        }
        // Placed before the success check, so the wallet spinner stops on bad replies as well as
        // good ones.
        if (kind == 10) {
            ((DashboardActivity) activity).refreshLayout.setRefreshing(false);
        }
        // Past this point body is non-null, which every case below relies on when it casts and
        // reads it.
        if (!response.isSuccessful() || body == null) {
            Toast.makeText(context, context.getString(R.string.go), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (kind) {
            case 5: {
                DataMain reply = (DataMain) body;
                Toast.makeText(context, reply.getMessage(), Toast.LENGTH_SHORT).show();
                // Clearing the amount only on success keeps the typed value for another try after
                // a refused withdrawal.
                if ("success".equalsIgnoreCase(reply.getStatus())) {
                    ((WithdrawNewActivity) activity).amountField.setText("");
                }
                return;
            }
            case 7: {
                DataMain reply = (DataMain) body;
                Toast.makeText(context, reply.getMessage(), Toast.LENGTH_SHORT).show();
                if ("success".equalsIgnoreCase(reply.getStatus())) {
                    ((NewPassActivity) activity).finish();
                }
                return;
            }
            case 8: {
                JsonObject reply = (JsonObject) body;
                // A missing status reads as "" through text(), which counts as a failure and shows
                // the reply's message.
                if (!"success".equalsIgnoreCase(text(reply, "status"))) {
                    Toast.makeText(context, text(reply, "message"), Toast.LENGTH_SHORT).show();
                    return;
                }
                AddCoinActivity addCoin = (AddCoinActivity) activity;
                Intent intent = new Intent(addCoin, WebViewActivityqr.class);
                intent.putExtra("payment_url", text(reply, "payment_url"));
                // The amount passed on is the field's text as typed, not a value from the reply.
                intent.putExtra("payment_amount", addCoin.amountField.getText().toString());
                intent.putExtra("order_id", text(reply, "order_id"));
                intent.putExtra("gateway", text(reply, "gateway"));
                addCoin.startActivity(intent);
                return;
            }
            case 9: {
                // Every setting is stored under its own name, e.g. "minextractcoins".
                SharedPreferences.Editor editor = AppPrefs.prefs(context).edit();
                // Values are stored as strings, so readers such as AmountTextWatcher parse them,
                // e.g. minextractcoins "500".
                for (Map.Entry<String, JsonElement> setting : ((JsonObject) body).getAsJsonObject("data").entrySet()) {
                    editor.putString(setting.getKey(), setting.getValue().getAsString());
                }
                editor.apply();
                return;
            }
            case 10:
                ((DashboardActivity) activity).walletText.setText("₹" + text((JsonObject) body, "balance"));
                return;
            case 11: {
                DashboardActivity dashboard = (DashboardActivity) activity;
                dashboard.showGames(((DataStarlineWin) body).getData());
                return;
            }
            case 12: {
                DataLogIN reply = (DataLogIN) body;
                // Any status other than "success" leaves the stored profile and the dashboard
                // unchanged.
                if (!"success".equalsIgnoreCase(reply.getStatus())) {
                    return;
                }
                DataLogIN.Data data = reply.getData();
                // These keys are the ones ActionListener writes when a single UPI ID is changed
                // and ProfileUpdateCallback writes for name and email.
                AppPrefs.prefs(context).edit().putString("userName", data.getName()).putString("phoneNumber", data.getMobile())
                        .putString("ClientMail", data.getEmail()).putString("pUPIId", data.getPaytm_upi())
                        .putString("ppUPIId", data.getPhonepe_upi()).putString("gPayUPIId", data.getGpay_upi()).apply();
                DashboardActivity dashboard = (DashboardActivity) activity;
                // The profile is set before refreshData so that the refresh sees the new data.
                dashboard.profile = data;
                dashboard.refreshData();
                return;
            }
            case 13: {
                DataMain reply = (DataMain) body;
                // Only code "505" signs the user out and returns to the sign-in screen; any other
                // code does nothing.
                if ("505".equals(reply.getCode())) {
                    DashboardActivity dashboard = (DashboardActivity) activity;
                    AppPrefs.signOut(dashboard);
                    Toast.makeText(dashboard, reply.getMessage(), Toast.LENGTH_SHORT).show();
                    dashboard.startActivity(new Intent(dashboard, AuthActivity.class));
                    dashboard.finish();
                }
                return;
            }
            // Covers kind 14 and any kind not listed above. A null or empty list shows the empty
            // view, and a non-empty one hides it.
            default: {
                NotificationActivity notifications = (NotificationActivity) activity;
                List rows = ((DataStarlineWin) body).getData();
                notifications.list.setLayoutManager(new LinearLayoutManager(notifications));
                notifications.list.setAdapter(new WonHistoryAdapter(notifications, rows));
                notifications.emptyView.setVisibility(rows == null || rows.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable t) {
        // The sign-in code hands failures to its ResponseHandler and skips the no-connection toast
        // below.
        if (kind == 15) {
            new ResponseHandler(activity, 25).onFailure(call, t);
            return;
        }
        if (kind == 10) {
            ((DashboardActivity) activity).refreshLayout.setRefreshing(false);
        }
        Context context = (Context) activity;
        Toast.makeText(context, context.getString(R.string.airplane), Toast.LENGTH_SHORT).show();
    }

    /** The named member as text, "" when it is missing or null. */
    public static String text(JsonObject object, String name) {
        // Gives "" for a missing member or JSON null, e.g. {"status":null}, so callers can compare
        // or show it without null checks.
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
