package com.lannoria.app.activityclass;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.listeners.ChartUpdateClickListener;
import app.ui.ResponseHandler;

import com.lannoria.app.R;

import base.BaseActivity;

import java.util.Calendar;
import java.util.Locale;

import api.ApiClient;
import api.ChartApiService;

/**
 * Shows a monthly chart chosen by month and year spinners; the current month's chart loads on
 * open.
 */
public class ChartActivity extends BaseActivity {

    public TableLayout tableLayout;
    public Spinner monthSpinner, yearSpinner;
    public ImageButton actionButton;
    public ChartApiService chartService;
    public TextView titleView;

    /**
     * Fill colours for chart cells, as #RRGGBB strings that Color.parseColor accepts.
     */
    public final String[] chartColors = {
            "#E6D6F5", "#E9E4CC", "#CFE8D3", "#E8F0C9",
            "#CDEED6", "#E8D7D7", "#EFEFD5", "#E6D6D6"
    };



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);

        // UI elements
        tableLayout = findViewById(R.id.chartTable);
        monthSpinner = findViewById(R.id.spinnerMonth);
        yearSpinner = findViewById(R.id.spinnerYear);
        actionButton = findViewById(R.id.dropdownButton);
        titleView = findViewById(R.id.chartTitle);
        chartService = ApiClient.getChartService();
        // Month Spinner
        String[] months = {
                "January", "February", "March", "April", "May", "June",
                "July", "August", "September", "October", "November", "December"
        };
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, months);
        monthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthSpinner.setAdapter(monthAdapter);

        // Year Spinner
        String[] years = {"2024", "2025", "2026", "2027"};
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, years);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearSpinner.setAdapter(yearAdapter);
        // This default year stays selected only when the current year is not one of the list
        // entries.
        yearSpinner.setSelection(2);

        // Set current month and year
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so it indexes the months array directly: July gives 6, the
        // seventh entry.
        int currentMonth = calendar.get(Calendar.MONTH); // 0-based
        int calendarMonth = currentMonth + 1; // Convert to 1-based for API
        int currentYear = calendar.get(Calendar.YEAR);

        monthSpinner.setSelection(currentMonth);
        for (int i = 0; i < yearSpinner.getCount(); i++) {
            if (yearSpinner.getItemAtPosition(i).toString().equals(String.valueOf(currentYear))) {
                yearSpinner.setSelection(i); // select current year
                break;
            }
        }
        // Set chart title for current month and year
        String monthName = monthSpinner.getItemAtPosition(currentMonth).toString();
        titleView.setText("Chart for " + monthName + " " + currentYear);


        // Load current month + year chart
        String monthValue = String.format(Locale.US, "%02d", calendarMonth); // e.g., 07
        String yearValue = String.valueOf(currentYear);
        // The first load uses today's month and year, not the spinner selections, so a year
        // outside the list still loads. The month is 1-based and zero-padded: July gives 6 + 1 =
        // 7, formatted "07".
        chartService.getChart(monthValue, yearValue).enqueue(new ResponseHandler(this, 22));

        actionButton.setOnClickListener(new ChartUpdateClickListener(this, 10));
    }




    /**
     * Builds a bold, centred cell with a fixed light-grey fill; padding and text size match the
     * other cell builders.
     */
    public static TextView createGreyCell(ChartActivity activity, String value) {

        TextView cell = new TextView(activity);
        cell.setText(value);
        cell.setPadding(8, 8, 8, 8);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(10);
        cell.setTypeface(null, Typeface.BOLD);
        cell.setTextColor(Color.BLACK);
        cell.setBackgroundResource(R.drawable.fancy_cell_border);
        // Tint the background layer
        LayerDrawable bg = (LayerDrawable) cell.getBackground();
        // The cast needs fancy_cell_border to be a layer-list. Only layer 0, the fill, is tinted,
        // so the border keeps its own colour.
        Drawable base = bg.getDrawable(0);
        base.setTint(Color.parseColor("#dddddd"));

        // Width 0 with weight 1 splits the row width equally among the cells.
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        cell.setLayoutParams(params);
        return cell;
    }

    /**
     * Same cell as createGreyCell but with a caller-given fill. colorHex must parse with
     * Color.parseColor, e.g. "#E6D6F5", or the call throws IllegalArgumentException.
     */
    public static TextView createTintedCell(ChartActivity activity, String value, String colorHex) {
        TextView cell = new TextView(activity);
        cell.setText(value);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(8, 8, 8, 8);
        cell.setTextSize(10);
        cell.setTypeface(null, Typeface.BOLD);
        cell.setTextColor(Color.BLACK);

        // Apply refined border drawable
        cell.setBackgroundResource(R.drawable.fancy_cell_border);

        // Get LayerDrawable and tint the background layer
        LayerDrawable bg = (LayerDrawable) cell.getBackground();
        Drawable base = bg.getDrawable(0);
        base.setTint(Color.parseColor(colorHex));

        // Set layout
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        cell.setLayoutParams(params);

        return cell;
    }

    /**
     * Builds the same cell as createTintedCell: a layer-list background with layer 0 tinted to
     * colorHex.
     */
    public static TextView createColoredCell(ChartActivity activity, String value, String colorHex) {
        TextView tv = new TextView(activity);
        tv.setText(value);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(8, 8, 8, 8);
        tv.setTextSize(10);
        tv.setTypeface(null, Typeface.BOLD);
        tv.setTextColor(Color.BLACK);

        tv.setBackgroundResource(R.drawable.fancy_cell_border); // sets background and border

        // Tint the base rectangle in the <layer-list>
        LayerDrawable layerDrawable = (LayerDrawable) tv.getBackground();
        Drawable baseRect = layerDrawable.getDrawable(0);
        baseRect.setTint(Color.parseColor(colorHex));

        TableRow.LayoutParams params = new TableRow.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        tv.setLayoutParams(params);
        return tv;
    }
}
