// Stand-in for AppCompat's ActionMenuView.OnMenuItemClickListener (R8 name n.m_2): only the type ResponseHandler casts.
package n;

public interface m_2 {
}
