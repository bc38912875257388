// Stand-in for AndroidX core's ViewCompat (R8 name Q.T_2): view animators and window-insets apply/dispatch, only what CallbackHandler calls.
package Q;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class T_2 {
    // One animator per view, so repeated a(view) calls share it
    public static final WeakHashMap<View, ViewAnimator> a = new WeakHashMap<>();

    private T_2() {
    }

    public static ViewAnimator a(View view) {
        ViewAnimator animator = a.get(view);
        if (animator == null) {
            animator = new ViewAnimator(view);
            a.put(view, animator);
        }
        return animator;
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
