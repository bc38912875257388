// Stand-in for Glide's RequestManagerFragment (R8 name o1.j): only the type ResponseHandler casts to.
package o1;

public class j {
}
