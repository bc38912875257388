package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.ResponseHandler;

import com.lannoria.app.activityclass.ChartActivity;
import com.lannoria.app.activityclass.UpdateActivity;

import java.util.Locale;

/**
 * Click handler of two screens: kind 10 loads the chart of the chosen month and year, kind 16
 * opens the update page.
 */
public final class ChartUpdateClickListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public ChartUpdateClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 10: {
                ChartActivity chart = (ChartActivity) activity;
                String month = String.format(Locale.US, "%02d", chart.monthSpinner.getSelectedItemPosition() + 1);
                String year = chart.yearSpinner.getSelectedItem().toString();
                chart.titleView.setText("Chart for " + chart.monthSpinner.getSelectedItem() + " " + year);
                chart.chartService.getChart(month, year).enqueue(new ResponseHandler(chart, 22));
                return;
            }
            default: {
                UpdateActivity update = (UpdateActivity) activity;
                update.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.updateUrl)));
            }
        }
    }
}
