package fragments;

/**
 * The Andar Haruf page: digits 0 to 9.
 */
public class SecondPageFragment extends SharedFragment {
    public SecondPageFragment() {
        super("andar", 10);
    }
}
