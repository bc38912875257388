// Stand-in for AppCompat's AppCompatCallback (R8 name h.l_2): only the member CallbackHandler calls.
package h;

public interface l_2 {
    void onSupportActionModeFinished(l.b_2 mode);
}
