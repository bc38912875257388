// Stand-in for Glide's Options (R8 name Z0.h_2): only the type ResponseHandler takes.
package Z0;

public class h_2 {
}
