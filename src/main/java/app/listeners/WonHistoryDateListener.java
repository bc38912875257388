/*
 * Date picker callback for the date range on WonHistoryActivity. Code 0 sets the "to" date, and
 * any other code sets the "from" date. Each one writes the picked year, month and day into the
 * activity's calendar, then updates the matching Date field and label using the activity's
 * displayDateFormat. Setting those three fields leaves the calendars' time of day as it was, so
 * the range comparison also counts any hours stored in them.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import java.util.Calendar;

import com.lannoria.app.activityclass.WonHistoryActivity;

public final class WonHistoryDateListener implements DatePickerDialog.OnDateSetListener {

    /**
     * 0 selects the "to" date, and any other value selects the "from" date.
     */
    public final int action;

    public final WonHistoryActivity activity;

    public WonHistoryDateListener(WonHistoryActivity wonHistoryActivity, int action) {
        this.action = action;
        this.activity = wonHistoryActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch (this.action) {
            case 0:
                WonHistoryActivity wonHistoryActivity = this.activity;
                // The month is zero-based, so March arrives as 2.
                wonHistoryActivity.toCalendar.set(Calendar.YEAR, year);
                wonHistoryActivity.toCalendar.set(Calendar.MONTH, month);
                wonHistoryActivity.toCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Only a "to" date strictly earlier than the "from" date is rejected, and toCalendar
                // goes back to the current end date. The "from" date is never checked against the
                // "to" date.
                if (wonHistoryActivity.toCalendar.getTimeInMillis() < wonHistoryActivity.fromCalendar.getTimeInMillis()) {
                    // endDate still holds the last accepted "to" date, so the rejected pick is
                    // undone and the label stays unchanged.
                    wonHistoryActivity.toCalendar.setTime(wonHistoryActivity.endDate);
                    Toast.makeText(wonHistoryActivity, "To Date can't be smaller then From Date", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The accepted date is copied into endDate, which is also the value used to
                    // undo a later rejected pick.
                    wonHistoryActivity.endDate = wonHistoryActivity.toCalendar.getTime();
                    wonHistoryActivity.toDateText.setText(wonHistoryActivity.displayDateFormat.format(wonHistoryActivity.endDate));
                    return;
                }
            default:
                WonHistoryActivity historyActivity = this.activity;
                historyActivity.fromCalendar.set(Calendar.YEAR, year);
                historyActivity.fromCalendar.set(Calendar.MONTH, month);
                historyActivity.fromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The "from" branch has no range check, so startDate and its label always take the
                // picked date.
                historyActivity.startDate = historyActivity.fromCalendar.getTime();
                historyActivity.fromDateText.setText(historyActivity.displayDateFormat.format(historyActivity.startDate));
                return;
        }
    }
}
