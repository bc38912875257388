// Stand-in for AndroidX core's ViewPropertyAnimatorCompat (R8 name unknown; the type Q.T_2.a(View) returns): wraps View.animate().
package Q;

import android.animation.Animator;
import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimator {
    private final WeakReference<View> view;

    public ViewAnimator(View view) {
        this.view = new WeakReference<>(view);
    }

    /** Animates the view's alpha to value. */
    public ViewAnimator a(float value) {
        View target = view.get();
        if (target != null) {
            target.animate().alpha(value);
        }
        return this;
    }

    /** Sets (or, with null, clears) the listener of the view's animation. */
    public ViewAnimator d(Animator.AnimatorListener listener) {
        View target = view.get();
        if (target != null) {
            target.animate().setListener(listener);
        }
        return this;
    }

    /** Cancels the running animation. */
    public void b() {
        View target = view.get();
        if (target != null) {
            target.animate().cancel();
        }
    }
}
