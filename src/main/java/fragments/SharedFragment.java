/*
 * Builds a scrollable five-column grid with one numeric field per digit and keeps entries in step
 * with what is typed. Each edit updates entries and recomputes the total, which is pushed to the
 * hosting activity. That activity must be a DishawarappActivity, because showTotal casts to it.
 * clear() empties every field and entry and shows a zero total. Subclasses pass their own type and
 * digit count. The no-argument form is the 100-digit page, whose labels are zero-padded.
 */
package fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.lannoria.app.activityclass.DishawarappActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * A bid page: one points field a digit. This page is Jodi, the digits 00 to 99; entries holds the
 * digits that have points.
 */
public class SharedFragment extends Fragment {
    /**
     * Rebuilt on each onCreateView, so after a view is recreated, clear() reaches only the current
     * fields.
     */
    public final ArrayList<EditText> inputFields = new ArrayList<>();
    /**
     * Insertion order is the order in which digits first got points. Re-entering points for a
     * digit keeps its place, and setting it back to zero or empty removes it.
     */
    public final LinkedHashMap<String, Integer> entries = new LinkedHashMap<>();
    public final String type;
    public final int digits;

    /**
     * Used when the fragment is created without arguments: 100 digits, labelled 00 to 99.
     */
    public SharedFragment() {
        this("jodi", 100);
    }

    protected SharedFragment(String type, int digits) {
        this.type = type;
        this.digits = digits;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridLayout grid = new GridLayout(requireContext());
        grid.setColumnCount(5);
        inputFields.clear();
        for (int i = 0; i < digits; i++) {
            // With 100 digits the label is padded to two places, e.g. 7 becomes "07". Otherwise it
            // stays "7". The same string is both the hint and the key in entries.
            String digit = digits == 100 ? String.format(Locale.US, "%02d", i) : String.valueOf(i);
            EditText field = new EditText(requireContext());
            field.setHint(digit);
            field.setInputType(InputType.TYPE_CLASS_NUMBER);
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text counts as 0, so deleting a field's text drops its digit from
                    // entries instead of storing a zero.
                    int points = s.length() == 0 ? 0 : Integer.parseInt(s.toString());
                    if (points > 0) {
                        entries.put(digit, points);
                    } else {
                        entries.remove(digit);
                    }
                    showTotal();
                }
            });
            inputFields.add(field);
            // Width 0 with column weight 1 makes the five columns share the row width equally
            // instead of sizing to their text.
            GridLayout.LayoutParams cell = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            cell.width = 0;
            grid.addView(field, cell);
        }
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(grid);
        return scroll;
    }

    /**
     * Sums all stored points, e.g. 00 with 10 and 45 with 25 gives 35. requireActivity needs the
     * fragment to be attached.
     */
    public final void showTotal() {
        int total = 0;
        for (int points : entries.values()) {
            total += points;
        }
        ((DishawarappActivity) requireActivity()).showTotal(total);
    }

    /**
     * Each setText("") fires that field's watcher, which removes the digit and reshows the total.
     * The explicit clear and showTotal still leave entries empty and show 0 when no view was ever
     * created.
     */
    public final void clear() {
        for (EditText field : inputFields) {
            field.setText("");
        }
        entries.clear();
        showTotal();
    }
}
