// Stand-in for AppCompat's merged ViewPropertyAnimatorListenerAdapter (R8 name h.s_2): kind 2 hides the action-mode view once its fade-out ends.
package h;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import app.callback.CallbackHandler;

public class s_2 extends ViewPropertyAnimatorListenerAdapter {
    public final CallbackHandler handler;
    public final int kind;

    public s_2(CallbackHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(View view) {
        if (kind != 2) {
            return;
        }
        A_2 delegate = (A_2) handler.getTarget();
        if (delegate.D != null) {
            delegate.D.setVisibility(View.GONE);
        }
        if (delegate.E != null) {
            delegate.E.dismiss();
        }
        if (delegate.G != null) {
            delegate.G.setListener(null);
            delegate.G = null;
        }
    }
}
