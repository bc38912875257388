// Stand-in for Glide's ModelLoader (R8 name f1.p_2): only the type, which ResponseHandler returns.
package f1;

public interface p_2 {
}
