// Stand-in for AppCompat's AppCompatDelegateImpl (R8 name h.A_2): only the action-mode fields and K() that CallbackHandler uses.
package h;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

public class A_2 {
    public final Window t;
    // The sub-decor view whose insets are re-requested
    public final View I;
    // The AppCompatCallback (an h.l_2) told when an action mode ends
    public final Object v;
    // Shows the action-mode popup E
    public final Runnable F_3;
    public PopupWindow E;
    // The action-mode view
    public View D;
    public androidx.core.view.ViewPropertyAnimatorCompat G;
    public l.b_2 C;
    // Whether back should end the action mode, as K() last set it
    public boolean backEndsActionMode;

    public A_2(Window window, Object appCompatCallback) {
        this.t = window;
        this.I = window.getDecorView();
        this.v = appCompatCallback;
        this.F_3 = () -> {
            if (E != null && D != null) {
                E.showAtLocation(t.getDecorView(), Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
            }
        };
    }

    /** Back ends the action mode while one is active. */
    public void K() {
        backEndsActionMode = C != null;
    }
}
