// Stand-in for Glide's loader built from a converter/opener (R8 name f1.c_2): only the constructor ResponseHandler calls.
package f1;

public class c_2 implements p_2 {
    public final y_2 opener;
    public final int kind;

    public c_2(y_2 opener, int kind) {
        this.opener = opener;
        this.kind = kind;
    }
}
