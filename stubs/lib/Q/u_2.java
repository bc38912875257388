// Stand-in for AndroidX core's OnApplyWindowInsetsListener (R8 name Q.u_2): only the member CallbackHandler implements.
package Q;

import android.view.View;

public interface u_2 {
    y0_2 d(View view, y0_2 insets);
}
