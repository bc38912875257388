/*
 * Switches dashboard tabs by action code: 0 moves the static DashboardActivity.viewPager to page
 * 2, 1 moves it to page 0, and any other code opens RecentWinnersActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.lannoria.app.activityclass.DashboardActivity;
import com.lannoria.app.activityclass.RecentWinnersActivity;

public final class DashboardTabListener implements View.OnClickListener {

    public final int action;

    public DashboardTabListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DashboardActivity.viewPager.setCurrentItem(2, true);
                return;
            case 1:
                DashboardActivity.viewPager.setCurrentItem(0, true);
                return;
            default:
                // No activity is held, so the clicked view's context is used to start the new
                // screen.
                Intent intent = new Intent(view.getContext(), RecentWinnersActivity.class);
                view.getContext().startActivity(intent);
                return;
        }
    }
}
