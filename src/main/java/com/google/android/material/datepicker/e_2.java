package com.google.android.material.datepicker;

import android.widget.TextView;

import java.io.PrintStream;

/**
 * Text field and log helpers.
 */
public final class e_2 {
    /** True when the field holds no text. */
    public static boolean j(TextView field) {
        return field.getText() == null || field.getText().length() == 0;
    }

    /** The length of the field's text. */
    public static int b(TextView field) {
        return field.getText() == null ? 0 : field.getText().length();
    }

    public static void i(String prefix, Throwable throwable, PrintStream out) {
        out.println(prefix + throwable);
    }
}
