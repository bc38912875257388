/*
 * On a pull-to-refresh of the bid history, calls the activity's loadBids. Stopping the refresh
 * spinner is not done here.
 */
package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannoria.app.activityclass.BidHistoryActivity;

/**
 * Pull-to-refresh on the bid history reloads the bids.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BidHistoryActivity activity;
    public final int kind;

    public RefreshListener(BidHistoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        activity.loadBids();
    }
}
