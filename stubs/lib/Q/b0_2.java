// Stand-in for CascadingMenuPopup's submenu-hover runnable (R8 name Q.b0_2): closes the menu shown after the hovered one.
package Q;

import app.ui.ResponseHandler;

public class b0_2 implements Runnable {
    public final ResponseHandler owner;
    public final m.e_2 next;
    public final m.n_2 item;
    public final m.l_2 menu;
    public final int kind;

    public b0_2(ResponseHandler owner, m.e_2 next, m.n_2 item, m.l_2 menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (next != null) {
            next.b.c(false);
        }
    }
}
