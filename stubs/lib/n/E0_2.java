// Stand-in for AppCompat's MenuItemHoverListener (R8 name n.E0_2): only the members ResponseHandler implements.
package n;

public interface E0_2 {
    void e(m.l_2 menu, m.n_2 item);

    void h(m.l_2 menu, m.n_2 item);
}
