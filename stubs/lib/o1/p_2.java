// Stand-in for Glide's SupportRequestManagerFragment (R8 name o1.p_2): only the type ResponseHandler casts to.
package o1;

public class p_2 {
}
