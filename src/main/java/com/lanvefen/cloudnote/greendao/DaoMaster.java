/*
 * Sets up greenDAO for schema version 1. The constructor wraps a raw SQLiteDatabase and registers
 * NoteBeanDao so its config lands in daoConfigMap, and newSession builds a DaoSession from that
 * map. BaseOpenHelper passes SCHEMA_VERSION to the platform open logic, and UpgradeOpenHelper
 * answers an older stored version by dropping the notes table and running onCreate again.
 */
package com.lanvefen.cloudnote.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Master of DAO (schema version 1): knows all DAOs. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number sends existing databases through UpgradeOpenHelper.onUpgrade, which
     * drops the notes table with its rows.
     */
    public static final int SCHEMA_VERSION = 1;

    public static abstract class BaseOpenHelper extends DatabaseOpenHelper {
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
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // No data is migrated: the notes table is dropped, then onCreate(db) recreates the schema.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            db.execSQL("DROP TABLE IF EXISTS \"notes\"");
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        // This must run in the constructor, before any newSession call, because DaoSession looks
        // up NoteBeanDao's config in daoConfigMap.
        registerDaoClass(NoteBeanDao.class);
    }

    /**
     * Session scope means that within one session, loading the same key returns the same cached
     * NoteBean instance.
     */
    public DaoSession newSession() {
        return newSession(IdentityScopeType.Session);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
 
}
