// Stand-in for WorkManager's WorkDatabase (a Room database; WorkManager is not a dependency): runs CallbackHandler's queries on an SQLiteDatabase.
package androidx.work.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

public abstract class WorkDatabase {
    public final SQLiteDatabase db;

    protected WorkDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    /** Room's assertNotSuspendingTransaction: no suspending transactions exist here, so nothing can be violated. */
    public void b() {
    }

    /** Runs the query with its bound arguments; the caller closes the cursor. */
    public Cursor m(t0.j query, CancellationSignal signal) {
        return db.rawQueryWithFactory((database, driver, editTable, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, editTable, program);
        }, query.getSql(), new String[0], null, signal);
    }
}
