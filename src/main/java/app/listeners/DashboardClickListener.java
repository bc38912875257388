/*
 * Dispatches clicks on dashboard buttons, drawer entries and dialogs by the action code fixed at
 * construction. Most codes start an activity, move the static view pager, or open or close the
 * activity's drawer, and the drawer entries close it after acting. Other codes work on dialogs the
 * activity holds: the exit confirmation built here, the logout dialog, and the noticeDialog that
 * NoticeTask creates with code 12 on both of its buttons. Code 13 repeats the refresh sequence of
 * DashboardActionListener's onRefresh and adds a spin animation and a manual spinner start.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lannoria.app.R;
import com.lannoria.app.activityclass.AddCoinActivity;
import com.lannoria.app.activityclass.BidHistoryActivity;
import com.lannoria.app.activityclass.ChartActivity;
import com.lannoria.app.activityclass.ContactInfoActivity;
import com.lannoria.app.activityclass.DashboardActivity;
import com.lannoria.app.activityclass.NewPassActivity;
import com.lannoria.app.activityclass.WithdrawNewActivity;
import com.lannoria.app.shareprefclass.AppPrefs;
import com.lannoria.app.shareprefclass.YourService;

/**
 * Dispatches dashboard clicks by action code. Codes 0, 6 and 14 all open ContactInfoActivity, and
 * code 6 also closes the drawer like the other drawer entries.
 */
public final class DashboardClickListener implements View.OnClickListener {

    /**
     * Values not listed in the switch, such as 17 or a negative number, fall to the default branch
     * and open BidHistoryActivity.
     */
    public final int action;

    public final DashboardActivity activity;

    public DashboardClickListener(DashboardActivity dashboardActivity, int action) {
        this.action = action;
        this.activity = dashboardActivity;
    }

    @Override
    public final void onClick(View view) {
        DashboardActivity dashboardActivity = activity;
        switch (this.action) {
            case 0:
                dashboardActivity.startActivity(new Intent(dashboardActivity, ContactInfoActivity.class));
                return;
            case 1: {
                // Index 0 holds the stored phone number and index 1 the SignInToken, and either is
                // null when it was never saved.
                String[] credentials = {AppPrefs.prefs(dashboardActivity).getString("phoneNumber", null),
                        AppPrefs.prefs(dashboardActivity).getString("SignInToken", null)};
                Intent intent = new Intent(dashboardActivity, NewPassActivity.class);
                // NewPassActivity receives mode 1 and the credentials under keys taken from string
                // resources, so sender and receiver must use the same resource strings.
                intent.putExtra(dashboardActivity.getString(R.string.pass_mode_key), 1);
                intent.putExtra(dashboardActivity.getString(R.string.credentials_key), credentials);
                dashboardActivity.startActivity(intent);
                dashboardActivity.drawer.closeDrawers();
                return;
            }
            case 2:
                dashboardActivity.startActivity(new Intent(dashboardActivity, AddCoinActivity.class));
                dashboardActivity.drawer.closeDrawers();
                return;
            case 3:
                dashboardActivity.startActivity(new Intent(dashboardActivity, WithdrawNewActivity.class));
                dashboardActivity.drawer.closeDrawers();
                return;
            case 4:
                DashboardActivity.viewPager.setCurrentItem(2, true);
                dashboardActivity.drawer.closeDrawers();
                return;
            case 5: {
                // The fixed promotional text comes first and the stored share_message is appended
                // after it, with an empty string when none is stored.
                String shareText = "🔥 Download the best gaming app now and earn daily!\n\n🎯 Fast Deposit & Withdrawal\n💰 Daily Winning Chances\n⚡ Smooth & Secure Experience\n\n📲 Download Now:\nhttps://download.example/\n\n"
                        + AppPrefs.prefs(dashboardActivity).getString("share_message", "");
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                intent.setType("text/plain");
                // Wrapping the intent in a chooser makes the system show its app picker on every
                // share.
                dashboardActivity.startActivity(Intent.createChooser(intent, "Share App"));
                dashboardActivity.drawer.closeDrawers();
                return;
            }
            case 6:
                dashboardActivity.startActivity(new Intent(dashboardActivity, ContactInfoActivity.class));
                dashboardActivity.drawer.closeDrawers();
                return;
            case 7:
                // Unlike the other drawer entries this uses close() instead of closeDrawers().
                dashboardActivity.drawer.close();
                return;
            case 8: {
                // The drawer is closed first, so the exit dialog appears over the plain dashboard.
                dashboardActivity.drawer.closeDrawers();
                AlertDialog.Builder builder = new AlertDialog.Builder(dashboardActivity);
                String title = dashboardActivity.getString(R.string.exit);
                builder.setTitle(title);
                builder.setMessage(dashboardActivity.getString(R.string.exittext));
                ConfirmYesListener confirmYesListener = new ConfirmYesListener(dashboardActivity);
                builder.setPositiveButton("YES", confirmYesListener);
                ConfirmNoListener confirmNoListener = new ConfirmNoListener();
                builder.setNegativeButton("NO", confirmNoListener);
                AlertDialog alertDialog = builder.create();
                // The dialog buttons only exist once show() has run, so the styling below has to
                // come after this call.
                alertDialog.show();
                // -2 and -1 are the negative and positive button ids, and -16777216 is opaque
                // black (0xFF000000); both buttons get black bold text.
                alertDialog.getButton(-2).setTextColor(-16777216);
                alertDialog.getButton(-2).setTypeface(Typeface.DEFAULT_BOLD);
                alertDialog.getButton(-1).setTextColor(-16777216);
                alertDialog.getButton(-1).setTypeface(Typeface.DEFAULT_BOLD);
                alertDialog.getWindow().setBackgroundDrawable(dashboardActivity.getDrawable(R.drawable.bg_rounded));
                // The window is fixed at 900 pixels wide, and -2 keeps the height at wrap content.
                alertDialog.getWindow().setLayout(900, -2);
                return;
            }
            case 9:
                dashboardActivity.drawer.open();
                return;
            case 10:
                dashboardActivity.logout.dismiss();
                try {
                    // Opens the app's notification settings, and if that launch throws, the catch
                    // opens the app details screen for the same package instead.
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, dashboardActivity.getPackageName());
                    dashboardActivity.startActivity(intent);
                } catch (Exception e) {
                    Intent detailsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    detailsIntent.setData(Uri.fromParts("package", dashboardActivity.getPackageName(), null));
                    dashboardActivity.startActivity(detailsIntent);
                }
                return;
            case 11:
                // Only dismisses the logout dialog and does nothing else.
                dashboardActivity.logout.dismiss();
                return;
            case 12: {
                // Both the close and the don't-show-again button of the notice dialog reach this
                // branch, so either one saves noticeShown as true in MyPref before the dialog is
                // dismissed.
                SharedPreferences.Editor editor = dashboardActivity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("noticeShown", true);
                editor.apply();

                dashboardActivity.noticeDialog.dismiss();
                return;
            }
            case 13:
                // The icon spins once for 700 ms whether or not the network check below passes.
                view.animate().rotationBy(360f).setDuration(700L).start();
                // A button click does not start the refresh spinner itself, so it is turned on
                // here and turned off again below when there is no network.
                dashboardActivity.refreshLayout.setRefreshing(true);
                if (YourService.isNetworkAvailable(dashboardActivity)) {
                    dashboardActivity.checkUserStatusMethod();
                    dashboardActivity.refreshData();
                    dashboardActivity.fetchProfile(dashboardActivity);
                    dashboardActivity.fetchGames(dashboardActivity);
                    dashboardActivity.fetchSettings(dashboardActivity);
                    dashboardActivity.fetchWallet(dashboardActivity, AppPrefs.prefs(dashboardActivity).getString("SignInToken", null));
                    return;
                }
                Toast.makeText(dashboardActivity, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                dashboardActivity.refreshLayout.setRefreshing(false);
                return;
            case 14:
                dashboardActivity.startActivity(new Intent(dashboardActivity, ContactInfoActivity.class));
                return;
            // Codes 15 and 16 open their activities without touching the drawer.
            case 15:
                dashboardActivity.startActivity(new Intent(dashboardActivity, ChartActivity.class));
                return;
            case 16:
                dashboardActivity.startActivity(new Intent(dashboardActivity, AddCoinActivity.class));
                return;
            default:
                // Catches every code not listed above, including values above 16.
                dashboardActivity.startActivity(new Intent(dashboardActivity, BidHistoryActivity.class));
                return;
        }
    }
}
