// Stand-in for Glide's merged converter/opener factory (R8 name f1.y_2): only the constructor ResponseHandler calls.
package f1;

public class y_2 {
    // Which merged role this factory plays
    public final int kind;

    public y_2(int kind) {
        this.kind = kind;
    }
}
