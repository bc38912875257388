// Stand-in for AppCompat's MenuPresenter.Callback (R8 name m.w_2): only the members ResponseHandler implements and calls.
package m;

public interface w_2 {
    void a(l_2 menu, boolean allMenusAreClosing);

    boolean k(l_2 subMenu);
}
