// Stand-in for AppCompat's ActionMenuPresenter (R8 name n.j): its menu c and presenter callback e.
package n;

public class j {
    public m.l_2 c;
    public m.w_2 e;

    public j(m.l_2 menu, m.w_2 callback) {
        this.c = menu;
        this.e = callback;
    }
}
