// Stand-in for Room's SharedSQLiteStatement (merged): only the constructor CallbackHandler calls, whose result it discards.
package app.callback;

import androidx.work.impl.WorkDatabase_Impl;

public class SharedStatement {
    public final WorkDatabase_Impl database;
    public final int kind;

    public SharedStatement(WorkDatabase_Impl database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
