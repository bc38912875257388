// Stand-in for AppCompat's CascadingMenuPopup (R8 name m.f_2): its submenu-hover handler g and showing menus q.
package m;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class f_2 {
    public final Handler g = new Handler(Looper.getMainLooper());
    // The showing menus, each an e_2, outermost first
    public final ArrayList<e_2> q = new ArrayList<>();
}
