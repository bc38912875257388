// Stand-in for Glide's MultiModelLoaderFactory (R8 name f1.v_2): only the type ResponseHandler takes.
package f1;

public class v_2 {
}
