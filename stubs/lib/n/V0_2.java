// Stand-in for Toolbar's menu-view item click listener (R8 name n.V0_2): only its toolbar a, which ResponseHandler reads.
package n;

public class V0_2 implements m_2 {
    public final Toolbar a;

    public V0_2(Toolbar toolbar) {
        this.a = toolbar;
    }
}
