package clicks;

import android.app.AlertDialog;
import android.view.View;

import bids.BidGroup;

import com.lannoria.app.activityclass.BidHistoryActivity;
import com.lannoria.app.responseclass.DataGaliBidHistory;

/**
 * A tap on a bid group lists its bids, digit and points, in a dialog.
 */
public final class BidClickListener implements View.OnClickListener {
    public final BidHistoryActivity activity;
    public final int kind;

    public BidClickListener(BidHistoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        BidGroup group = (BidGroup) view.getTag();
        StringBuilder lines = new StringBuilder();
        for (Object item : group.bids) {
            DataGaliBidHistory.Bid bid = (DataGaliBidHistory.Bid) item;
            lines.append(bid.getDigit()).append("  →  ").append(bid.getBid_points()).append('\n');
        }
        new AlertDialog.Builder(activity).setTitle(group.gameName).setMessage(lines.toString().trim())
                .setPositiveButton("OK", null).show();
    }
}
