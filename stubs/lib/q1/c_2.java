// Stand-in for Glide's ResourceDecoderRegistry.Entry (R8 name q1.c_2): data class a and resource class b, the fields CallbackHandler reads.
package q1;

public class c_2 {
    public final Class<?> a;
    public final Class<?> b;

    public c_2(Class<?> dataClass, Class<?> resourceClass) {
        this.a = dataClass;
        this.b = resourceClass;
    }
}
