// Stand-in for ViewPager's OnPageChangeListener (R8 name n.V_2): only the members ResponseHandler implements.
package n;

public interface V_2 {
    void f(int state);

    void o(int position);

    void p(int position, float offset);
}
