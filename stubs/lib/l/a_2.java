// Stand-in for AppCompat's ActionMode.Callback (R8 name l.a_2): only the members CallbackHandler implements and calls.
package l;

import android.view.MenuItem;

public interface a_2 {
    boolean b(b_2 mode, MenuItem item);

    boolean c(b_2 mode, m.l_2 menu);

    boolean a(b_2 mode, m.l_2 menu);

    void e(b_2 mode);
}
