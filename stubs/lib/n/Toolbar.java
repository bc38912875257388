// Stand-in for AppCompat's Toolbar with its renamed members O (menu host) and Q_3 (item click listener) made public; ResponseHandler's Toolbar import points here.
package n;

import android.content.Context;
import android.view.MenuItem;

import java.util.ArrayList;

public class Toolbar extends androidx.appcompat.widget.Toolbar {
    public final MenuHost O = new MenuHost();
    public OnMenuItemClickListener Q_3;

    public Toolbar(Context context) {
        super(context);
    }

    /** The toolbar's menu providers; a(item) offers the item to each until one takes it. */
    public static final class MenuHost {
        public final ArrayList<OnMenuItemClickListener> providers = new ArrayList<>();

        public boolean a(MenuItem item) {
            for (OnMenuItemClickListener provider : providers) {
                if (provider.onMenuItemClick(item)) {
                    return true;
                }
            }
            return false;
        }
    }
}
