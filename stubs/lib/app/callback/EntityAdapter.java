// Stand-in for Room's EntityInsertionAdapter<WorkTag> (merged): inserts worktag rows.
package app.callback;

import androidx.work.impl.WorkDatabase_Impl;

public class EntityAdapter {
    public final WorkDatabase_Impl database;
    public final int kind;

    public EntityAdapter(WorkDatabase_Impl database, int kind) {
        this.database = database;
        this.kind = kind;
    }

    public void insert(String tag, String workSpecId) {
        database.db.execSQL("INSERT INTO worktag(tag, work_spec_id) VALUES(?, ?)", new Object[] {tag, workSpecId});
    }
}
