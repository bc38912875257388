package fragments;

/**
 * The Bahar Haruf page: digits 0 to 9.
 */
public class ChartFragment extends SharedFragment {
    public ChartFragment() {
        super("bahar", 10);
    }
}
