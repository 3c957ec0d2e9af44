package com.lanvefen.cloudnote.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/** Master of DAO (schema version 1): knows all DAOs. */
public class DaoMaster extends f.a.a.b_2 {
    /**
     * Passed to the open helper; raising it runs UpgradeOpenHelper, which discards all stored
     * notes.
     */
    public static final int SCHEMA_VERSION = 1;

    public static abstract class BaseOpenHelper extends f.a.a.f.a {
        public BaseOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
    }
    
    /** Drops all tables on upgrade and recreates them. */
    public static class UpgradeOpenHelper extends BaseOpenHelper {

        public UpgradeOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        @Override
        public void a(f.a.a.f.b_2 db, int oldVersion, int newVersion) {
            // No data is migrated: the notes table is dropped, then a(db) recreates the schema.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            db.b("DROP TABLE IF EXISTS \"notes\"");
            a(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(new f.a.a.f.b_2(db), SCHEMA_VERSION);
        // Registers the only DAO; DaoSession reads its config from this map by NoteBeanDao.class.
        a(NoteBeanDao.class);
    }

    public DaoSession newSession(f.a.a.g.d_2 type) {
        // Every session gets its own copy of the registered configs, set to the given type.
        return new DaoSession(a, type, b);
    }
 
}
