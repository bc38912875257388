// Stand-in for AppCompat's MenuItemImpl (R8 name m.n_2): only the type ResponseHandler takes.
package m;

public class n_2 {
}
