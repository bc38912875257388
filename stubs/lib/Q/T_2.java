// Stand-in for AndroidX core's ViewCompat (R8 name Q.T_2): window-insets apply/dispatch, only what CallbackHandler calls.
package Q;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

public final class T_2 {
    private T_2() {
    }

    /** Lets the view itself apply the insets; returns what it leaves. */
    public static y0_2 i(View view, y0_2 insets) {
        WindowInsets in = toPlatform(insets);
        WindowInsets out = view.onApplyWindowInsets(in);
        return out.equals(in) ? insets : fromPlatform(out);
    }

    /** Dispatches the insets to the view (its listener, if set) and its children; returns what comes back. */
    public static y0_2 b(View view, y0_2 insets) {
        WindowInsets in = toPlatform(insets);
        WindowInsets out = view.dispatchApplyWindowInsets(in);
        return out.equals(in) ? insets : fromPlatform(out);
    }

    private static WindowInsets toPlatform(y0_2 insets) {
        if (insets.a.n()) {
            return WindowInsets.CONSUMED;
        }
        return new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(insets.b(), insets.d(), insets.c(), insets.a()))
                .build();
    }

    private static y0_2 fromPlatform(WindowInsets insets) {
        Insets system = insets.getSystemWindowInsets();
        return new y0_2(system.left, system.top, system.right, system.bottom, insets.isConsumed());
    }
}
