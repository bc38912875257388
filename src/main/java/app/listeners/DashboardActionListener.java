/*
 * Serves three DashboardActivity callbacks in one class: a permission result, a swipe-to-refresh,
 * and toolbar menu clicks. The action code changes only how menu items are handled. A denied
 * permission calls the activity's onPermissionDenied. A refresh starts the activity's status check
 * and fetch calls when the network is up, and otherwise stops the spinner with a toast. Page
 * switches go through the static DashboardActivity.viewPager rather than the held activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannoria.app.R;
import com.lannoria.app.activityclass.DashboardActivity;
import com.lannoria.app.activityclass.NotificationActivity;
import com.lannoria.app.shareprefclass.AppPrefs;
import com.lannoria.app.shareprefclass.YourService;


public final class DashboardActionListener implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener {

    /**
     * Used only by onMenuItemClick, where 2 selects the toolbar variant and any other value
     * selects the default item handling.
     */
    public final int action;

    public final DashboardActivity activity;

    public DashboardActionListener(DashboardActivity dashboardActivity, int action) {
        this.action = action;
        this.activity = dashboardActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        // The result is cast to Boolean and unboxed on the next check, so it has to be a non-null
        // Boolean.
        Boolean granted = (Boolean) obj;
        DashboardActivity dashboardActivity = activity;
        if (granted) {
            return;
        }
        dashboardActivity.onPermissionDenied();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        DashboardActivity dashboardActivity = activity;
        // Code 2 returns true for every item, including unmatched ones, while the default branch
        // returns false for items it does not know.
        switch (action) {
            case 2:
                if (menuItem.getItemId() == R.id.wallet) {
                    // The wallet item opens NotificationActivity in both branches.
                    dashboardActivity.startActivity(new Intent(dashboardActivity, NotificationActivity.class));
                } else if (menuItem.getItemId() == R.id.nav_profile) {
                    DashboardActivity.viewPager.setCurrentItem(2, true);
                }
                return true;
            default:
                int itemId = menuItem.getItemId();
                // Items nav_account and nav_profile go to page 2. Other items return false
                // and are not consumed.
                if (itemId != R.id.nav_account) {
                    if (itemId == R.id.wallet) {
                        dashboardActivity.startActivity(new Intent(dashboardActivity, NotificationActivity.class));
                        return true;
                    }
                    if (itemId != R.id.nav_profile) {
                        return false;
                    }
                }
                DashboardActivity.viewPager.setCurrentItem(2, true);
                return true;
        }
    }

    @Override
    public void onRefresh() {
        DashboardActivity dashboardActivity = activity;
        // With a network, six calls run in this order, and fetchWallet receives the stored
        // SignInToken, which is null if none was saved.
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
        // Without a network no refresh work is started, so the spinner the swipe turned on is
        // switched off here.
        dashboardActivity.refreshLayout.setRefreshing(false);
    }
}
