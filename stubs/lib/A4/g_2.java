// Stand-in for Kotlin's Result.exceptionOrNull (R8 name A4.g_2.a): the Throwable of a failed result, or null.
package A4;

import android.support.v4.media.session.a_2;

public final class g_2 {
    private g_2() {
    }

    public static Throwable a(Object result) {
        return result instanceof a_2.Failure ? ((a_2.Failure) result).exception : null;
    }
}
