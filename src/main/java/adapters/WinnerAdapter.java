package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannoria.app.activityclass.WinnerItem;

import java.util.ArrayList;

/**
 * Recent winners, one coloured row each; the colours cycle by position.
 */
public class WinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int[] colors;
    public String[] labels;
    public Context context;
    public ArrayList<WinnerItem> items = new ArrayList<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(WonHistoryAdapter.row(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WinnerItem item = items.get(position);
        TextView row = (TextView) holder.itemView;
        row.setBackgroundColor(colors[position % colors.length]);
        row.setText(item.username + "  " + item.gameCode + "  ₹" + item.amount);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
