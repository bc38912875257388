// Stand-in for Room's RoomSQLiteQuery (R8 name t0.j): an SQL string and its bound arguments, only the members CallbackHandler calls.
package t0;

import android.database.sqlite.SQLiteProgram;

import java.util.Arrays;

public final class j {
    private final String sql;
    // Argument i (1-based) is args[i - 1]; null binds SQL NULL
    private final String[] args;

    private j(String sql, int argCount) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static j f(int argCount, String sql) {
        return new j(sql, argCount);
    }

    public void v(int index) {
        args[index - 1] = null;
    }

    public void l(int index, String value) {
        args[index - 1] = value;
    }

    /** Drops the bound arguments. */
    public void release() {
        Arrays.fill(args, null);
    }

    public String getSql() {
        return sql;
    }

    public void bindTo(SQLiteProgram program) {
        for (int index = 1; index <= args.length; index++) {
            String value = args[index - 1];
            if (value == null) {
                program.bindNull(index);
            } else {
                program.bindString(index, value);
            }
        }
    }
}
