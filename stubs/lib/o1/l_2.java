// Stand-in for Glide's RequestManagerTreeNode (R8 name o1.l_2): only the type ResponseHandler implements.
package o1;

public interface l_2 {
}
