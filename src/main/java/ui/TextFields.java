package ui;

import android.widget.TextView;

import java.io.PrintStream;

/**
 * Text field and log helpers.
 */
public final class TextFields {
    /** True when the field holds no text. */
    public static boolean isEmpty(TextView field) {
        return field.getText() == null || field.getText().length() == 0;
    }

    /** The length of the field's text. */
    public static int length(TextView field) {
        return field.getText() == null ? 0 : field.getText().length();
    }

    public static void printError(String prefix, Throwable throwable, PrintStream out) {
        out.println(prefix + throwable);
    }
}
