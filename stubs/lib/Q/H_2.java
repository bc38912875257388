// Stand-in for AndroidX core's ViewCompat.Api20Impl (R8 name Q.H_2): only requestApplyInsets, which CallbackHandler calls.
package Q;

import android.view.View;

public final class H_2 {
    private H_2() {
    }

    public static void c(View view) {
        view.requestApplyInsets();
    }
}
