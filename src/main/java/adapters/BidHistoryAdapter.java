package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bids.BidGroup;

import clicks.BidClickListener;

import java.util.ArrayList;

/**
 * Bid groups: game, time and total points; a tap shows the group's bids.
 */
public class BidHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList items;
    public final BidClickListener listener;

    public BidHistoryAdapter(Context context, ArrayList items, BidClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(WonHistoryAdapter.row(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BidGroup group = (BidGroup) items.get(position);
        TextView row = (TextView) holder.itemView;
        row.setText(group.gameName + "\n" + group.biddedAt + "\nTotal points: " + group.totalPoints);
        row.setTag(group);
        row.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
