// Stand-in for AppCompat's ActionMenuView with its renamed members I (item click listener) and D (menu builder callback) made public; ResponseHandler's ActionMenuView import points here.
package n;

import android.content.Context;

public class ActionMenuView extends androidx.appcompat.widget.ActionMenuView {
    public m_2 I;
    public m.j D;

    public ActionMenuView(Context context) {
        super(context);
    }
}
