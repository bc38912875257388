// Stand-in for AppCompat's SubMenuBuilder (R8 name m.D_2): parent menu H and item I, the fields ResponseHandler reads.
package m;

public class D_2 extends l_2 {
    public final l_2 H;
    public final Object I;

    public D_2(l_2 parent, Object item) {
        this.H = parent;
        this.I = item;
    }

    /** A submenu's root is its parent's root. */
    @Override
    public l_2 k() {
        return H.k();
    }
}
