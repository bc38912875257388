// Stand-in for AppCompat's MenuBuilder (R8 name m.l_2): only the members ResponseHandler and CallbackHandler call.
package m;

public class l_2 {
    // Set once c() has closed this menu
    public boolean closed;

    /** The root of this menu's chain; a plain menu is its own root. */
    public l_2 k() {
        return this;
    }

    /** Closes this menu. */
    public void c(boolean allMenusAreClosing) {
        closed = true;
    }
}
