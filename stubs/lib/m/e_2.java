// Stand-in for AppCompat's CascadingMenuPopup.CascadingMenuInfo (R8 name m.e_2): only its menu b.
package m;

public class e_2 {
    public final l_2 b;

    public e_2(l_2 menu) {
        this.b = menu;
    }
}
