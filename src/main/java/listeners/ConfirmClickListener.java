package listeners;

/**
 * The confirm step of a dialog.
 */
public interface ConfirmClickListener {
    void onConformClick();
}
