// Stand-in for Glide's ModelLoaderFactory (R8 name f1.q_2): only the member ResponseHandler implements.
package f1;

public interface q_2 {
    p_2 m(v_2 multiFactory);
}
