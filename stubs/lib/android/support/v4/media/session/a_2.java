// Stand-in for Kotlin's ResultKt.createFailure (R8 name android.support.v4.media.session.a_2.c): wraps a Throwable as a failed result.
package android.support.v4.media.session;

public final class a_2 {
    private a_2() {
    }

    public static Object c(Throwable exception) {
        return new Failure(exception);
    }

    /** A failed result: the Throwable instead of a value. */
    public static final class Failure {
        public final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
