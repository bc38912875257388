package callbacks;

import com.lannoria.app.activityclass.WonHistoryActivity;

/**
 * The Desawar bid and win histories; their replies have the same form as the other histories.
 */
public final class DesawarCallback extends HistoryCallback {
    public DesawarCallback(WonHistoryActivity context, WonHistoryActivity activity, int kind) {
        super(context, activity, kind, false);
    }
}
