// Stand-in for WorkManager's generated WorkDatabase_Impl: opens the database file and creates the worktag table.
package androidx.work.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class WorkDatabase_Impl extends WorkDatabase {
    public WorkDatabase_Impl(Context context) {
        super(open(context));
    }

    private static SQLiteDatabase open(Context context) {
        SQLiteDatabase db = context.openOrCreateDatabase("androidx.work.workdb", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS worktag(tag TEXT, work_spec_id TEXT)");
        return db;
    }
}
