/*
 * Does all its work once, in the static initializer when the class is loaded: it sets
 * INITIAL_INDEX to 0 and builds a marker frame and two class names as locals.
 */
package coroutine;

import A4.g_2;

public abstract class StackTraceUtils {
    public static final int INITIAL_INDEX;

    // Builds the marker frame and resolves the continuation and recovery class names,
    // falling back to the fixed names when the lookup fails.
    static {
        INITIAL_INDEX = 0;

        Throwable throwable = new Exception();
        String artificialFramesCollapseMarker = "_COROUTINE." + a.a_2.class.getSimpleName();

        // Element 0 of a freshly created Exception is the frame that created it, this initializer,
        // so the marker frame borrows this file's name and line, with method name _.
        StackTraceElement stackTracePlaceholder = throwable.getStackTrace()[0];
        StackTraceElement stackTracePlaceholderA1 = new StackTraceElement(
                artificialFramesCollapseMarker,
                "_",
                stackTracePlaceholder.getFileName(),
                stackTracePlaceholder.getLineNumber()
        );
        Object simpleCanonicCorContinuationName;

        try {
            simpleCanonicCorContinuationName = kotlin.coroutines.jvm.internal.BaseContinuationImpl.class.getCanonicalName();
        } catch (Throwable e) {
            simpleCanonicCorContinuationName = android.support.v4.media.session.a_2.c(e);
        }

        String simplecorContinuationName;

        // Only a null from g_2.a accepts the looked-up value as a String; any other result selects
        // the fixed name.
        if (g_2.a(simpleCanonicCorContinuationName) == null) {
            simplecorContinuationName = (String) simpleCanonicCorContinuationName;
        } else {
            simplecorContinuationName = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        }

        Object stackTracePlaceholderE2;

        try {
            stackTracePlaceholderE2 = StackTraceUtils.class.getCanonicalName();
        } catch (Throwable e) {
            stackTracePlaceholderE2 = android.support.v4.media.session.a_2.c(e);
        }

        String stackTracePlaceholder3;

        // Same rule for this class's own canonical name, with its own fixed fallback.
        if (g_2.a(stackTracePlaceholderE2) == null) {
            stackTracePlaceholder3 = (String) stackTracePlaceholderE2;
        } else {
            stackTracePlaceholder3 = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        }

    }
}
