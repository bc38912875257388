// Stand-in for kotlinx.coroutines' JobKt (R8 name Y4.w_2): only ensureActive(context), which CallbackHandler calls.
package Y4;

import kotlin.coroutines.CoroutineContext;

import java.util.Objects;

public final class w_2 {
    private w_2() {
    }

    /** Without kotlinx.coroutines no Job can be in the context, so there is nothing to cancel; only the context is checked. */
    public static void f(CoroutineContext context) {
        Objects.requireNonNull(context, "context");
    }
}
