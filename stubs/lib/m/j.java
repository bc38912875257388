// Stand-in for AppCompat's MenuBuilder.Callback (R8 name m.j): only the members ResponseHandler implements and calls.
package m;

import android.view.MenuItem;

public interface j {
    boolean d(l_2 menu, MenuItem item);

    void i(l_2 menu);
}
