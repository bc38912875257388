// Stand-in for AppCompat's ActionMode (R8 name l.b_2): only the type CallbackHandler passes on.
package l;

public class b_2 {
}
