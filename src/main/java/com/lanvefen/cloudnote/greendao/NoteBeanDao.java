/*
 * Maps NoteBean objects to rows of the notes table for greenDAO. Writes go through the two
 * bindValues overloads, which bind 29 parameters by position and leave a null key or null strings
 * unbound. Reads go through readEntity, which builds a NoteBean from 29 consecutive cursor columns
 * starting at an offset. After an insert, updateKeyAfterInsert stores the new row id in localid,
 * which getKey and hasKey then use to tell stored entities from new ones.
 */
package com.lanvefen.cloudnote.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvefen.cloudnote.beans.NoteBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "notes".
*/
public class NoteBeanDao extends AbstractDao<NoteBean, Long> {

    /**
     * UpgradeOpenHelper drops the table by this same name as a literal string, so renaming the
     * table means changing both places.
     */
    public static final String TABLENAME = "notes";

    /**
     * Properties of entity NoteBean, mapping each field to its column name.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 28 must match the cursor offsets read in readEntity(Cursor, int) and, plus one, the
         * bind indexes in both bindValues(..., NoteBean) methods; reordering one without the others shifts
         * every column.
         */
        public final static Property Localid = new Property(0, Long.class, "localid", true, "localid");
        /**
         * Here the Java name differs from the column: noteId is stored in column id, and nnote
         * (below) in mynote. Raw SQL must use the column names, while Property-based queries map
         * them automatically.
         */
        public final static Property NoteId = new Property(1, String.class, "noteId", false, "id");
        /**
         * Properties typed int.class are bound on every write, so a default value of 0 is stored
         * as 0 rather than NULL.
         */
        public final static Property Userid = new Property(2, int.class, "userid", false, "userid");
        public final static Property Nnote = new Property(3, String.class, "nnote", false, "mynote");
        public final static Property Ctime = new Property(4, String.class, "ctime", false, "ctime");
        public final static Property FmTrans = new Property(5, int.class, "fmTrans", false, "form_trans");
        public final static Property Fmx = new Property(6, int.class, "fmx", false, "form_x");
        public final static Property Fmy = new Property(7, int.class, "fmy", false, "form_y");
        public final static Property Fmw = new Property(8, int.class, "fmw", false, "form_w");
        public final static Property Fmh = new Property(9, int.class, "fmh", false, "form_h");
        public final static Property Fontcolor = new Property(10, int.class, "fontcolor", false, "fontcolor");
        public final static Property FontSize = new Property(11, int.class, "fontSize", false, "fontsize");
        public final static Property Fontname = new Property(12, String.class, "fontname", false, "fontname");
        public final static Property Fontbold = new Property(13, int.class, "fontbold", false, "fontbold");
        public final static Property ShowNote = new Property(14, int.class, "showNote", false, "shownote");
        public final static Property Bgcolorindex = new Property(15, int.class, "bgcolorindex", false, "bgcolorindex");
        public final static Property Istopmost = new Property(16, int.class, "istopmost", false, "istopmost");
        public final static Property IsListTopMost = new Property(17, int.class, "isListTopMost", false, "islisttopmost");
        public final static Property Showaslist = new Property(18, int.class, "showaslist", false, "showaslist");
        public final static Property Autoheight = new Property(19, int.class, "autoheight", false, "autoheight");
        public final static Property Alerttype = new Property(20, int.class, "alerttype", false, "alerttype");
        public final static Property Alertvalue1 = new Property(21, String.class, "alertvalue1", false, "alertvalue1");
        public final static Property Alertvalue2 = new Property(22, String.class, "alertvalue2", false, "alertvalue2");
        public final static Property Alertvalue3 = new Property(23, String.class, "alertvalue3", false, "alertvalue3");
        public final static Property Commited = new Property(24, int.class, "commited", false, "commited");
        public final static Property Modifytime = new Property(25, String.class, "modifytime", false, "modifytime");
        public final static Property Deleted = new Property(26, int.class, "deleted", false, "deleted");
        public final static Property Notetype = new Property(27, int.class, "notetype", false, "notetype");
        public final static Property Filemd5 = new Property(28, String.class, "filemd5", false, "filemd5");
    }


    /**
     * The config comes from DaoSession and already carries that session's identity scope.
     */
    public NoteBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Binds the entity's columns to a SQLite statement. */
    @Override
    protected void bindValues(SQLiteStatement stmt, NoteBean entity) {
        // Compiled statements can be reused, and a null field skips its bind. Without this clear,
        // that parameter would keep the previous entity's value.
        stmt.clearBindings();
 
        Long localid = entity.getLocalid();
        // With a null localid the key parameter stays NULL, so SQLite assigns a row id, which
        // updateKeyAfterInsert(NoteBean, long) then writes back.
        if (localid != null) {
            stmt.bindLong(1, localid);
        }
 
        String noteId = entity.getNoteId();
        if (noteId != null) {
            // A null noteId leaves parameter 2 NULL, and readEntity turns the NULL id column back
            // into null.
            stmt.bindString(2, noteId);
        }
        // Userid is an int property, so it is bound without a null check.
        stmt.bindLong(3, entity.getUserid());
 
        String nnote = entity.getNnote();
        if (nnote != null) {
            stmt.bindString(4, nnote);
        }
 
        String ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindString(5, ctime);
        }
        // Parameters 6 to 12 (form position, size and font values) are ints and always bound.
        stmt.bindLong(6, entity.getFmTrans());
        stmt.bindLong(7, entity.getFmx());
        stmt.bindLong(8, entity.getFmy());
        stmt.bindLong(9, entity.getFmw());
        stmt.bindLong(10, entity.getFmh());
        stmt.bindLong(11, entity.getFontcolor());
        stmt.bindLong(12, entity.getFontSize());
 
        String fontname = entity.getFontname();
        if (fontname != null) {
            stmt.bindString(13, fontname);
        }
        stmt.bindLong(14, entity.getFontbold());
        stmt.bindLong(15, entity.getShowNote());
        stmt.bindLong(16, entity.getBgcolorindex());
        stmt.bindLong(17, entity.getIstopmost());
        stmt.bindLong(18, entity.getIsListTopMost());
        stmt.bindLong(19, entity.getShowaslist());
        stmt.bindLong(20, entity.getAutoheight());
        stmt.bindLong(21, entity.getAlerttype());
 
        String alertvalue1 = entity.getAlertvalue1();
        if (alertvalue1 != null) {
            stmt.bindString(22, alertvalue1);
        }
 
        String alertvalue2 = entity.getAlertvalue2();
        if (alertvalue2 != null) {
            stmt.bindString(23, alertvalue2);
        }
 
        String alertvalue3 = entity.getAlertvalue3();
        if (alertvalue3 != null) {
            stmt.bindString(24, alertvalue3);
        }
        // The int flags commited, deleted and notetype are bound at 25, 27 and 28, around the
        // nullable modifytime at 26.
        stmt.bindLong(25, entity.getCommited());
 
        String modifytime = entity.getModifytime();
        if (modifytime != null) {
            stmt.bindString(26, modifytime);
        }
        stmt.bindLong(27, entity.getDeleted());
        stmt.bindLong(28, entity.getNotetype());
 
        String filemd5 = entity.getFilemd5();
        if (filemd5 != null) {
            // Parameter 29 is the last one, so the statement must have exactly 29 placeholders in
            // Properties order.
            stmt.bindString(29, filemd5);
        }
    }

    /** Reads the primary key from the cursor row. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset allows NoteBean's columns to start anywhere in the cursor; with offset 3 the
        // key is read from column 3. A NULL key comes back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Binds the entity's columns to a wrapped database statement. */
    @Override
    protected void bindValues(DatabaseStatement stmt, NoteBean entity) {
        // This has the same bindings as the SQLiteStatement overload and is used when greenDAO
        // goes through its Database wrapper. Any change to column order or null handling must be
        // made in both overloads.
        stmt.clearBindings();
 
        Long localid = entity.getLocalid();
        if (localid != null) {
            // The null check above makes this unboxing safe. A null localid leaves parameter 1
            // NULL so that the database assigns the key.
            stmt.bindLong(1, localid.longValue());
        }
 
        String noteId = entity.getNoteId();
        if (noteId != null) {
            stmt.bindString(2, noteId);
        }
        stmt.bindLong(3, entity.getUserid());
 
        String nnote = entity.getNnote();
        if (nnote != null) {
            stmt.bindString(4, nnote);
        }
 
        String ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindString(5, ctime);
        }
        stmt.bindLong(6, entity.getFmTrans());
        stmt.bindLong(7, entity.getFmx());
        stmt.bindLong(8, entity.getFmy());
        stmt.bindLong(9, entity.getFmw());
        stmt.bindLong(10, entity.getFmh());
        stmt.bindLong(11, entity.getFontcolor());
        stmt.bindLong(12, entity.getFontSize());
 
        String fontname = entity.getFontname();
        if (fontname != null) {
            stmt.bindString(13, fontname);
        }
        stmt.bindLong(14, entity.getFontbold());
        stmt.bindLong(15, entity.getShowNote());
        stmt.bindLong(16, entity.getBgcolorindex());
        stmt.bindLong(17, entity.getIstopmost());
        stmt.bindLong(18, entity.getIsListTopMost());
        stmt.bindLong(19, entity.getShowaslist());
        stmt.bindLong(20, entity.getAutoheight());
        stmt.bindLong(21, entity.getAlerttype());
 
        String alertvalue1 = entity.getAlertvalue1();
        if (alertvalue1 != null) {
            stmt.bindString(22, alertvalue1);
        }
 
        String alertvalue2 = entity.getAlertvalue2();
        if (alertvalue2 != null) {
            stmt.bindString(23, alertvalue2);
        }
 
        String alertvalue3 = entity.getAlertvalue3();
        if (alertvalue3 != null) {
            stmt.bindString(24, alertvalue3);
        }
        stmt.bindLong(25, entity.getCommited());
 
        String modifytime = entity.getModifytime();
        if (modifytime != null) {
            stmt.bindString(26, modifytime);
        }
        stmt.bindLong(27, entity.getDeleted());
        stmt.bindLong(28, entity.getNotetype());
 
        String filemd5 = entity.getFilemd5();
        if (filemd5 != null) {
            stmt.bindString(29, filemd5);
        }
    }

    /** Creates an entity from the cursor row. */
    @Override
    public NoteBean readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so with offset 0 filemd5 comes from
        // column 28 and with offset 5 from column 33. The key and string columns test isNull first
        // so that NULL becomes a Java null. Int columns use getInt directly, so a NULL in them is
        // read as 0.
        NoteBean entity = new NoteBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // noteId
            cursor.getInt(offset + 2), // userid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nnote
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ctime
            cursor.getInt(offset + 5), // fmTrans
            cursor.getInt(offset + 6), // fmx
            cursor.getInt(offset + 7), // fmy
            cursor.getInt(offset + 8), // fmw
            cursor.getInt(offset + 9), // fmh
            cursor.getInt(offset + 10), // fontcolor
            cursor.getInt(offset + 11), // fontSize
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // fontname
            cursor.getInt(offset + 13), // fontbold
            cursor.getInt(offset + 14), // showNote
            cursor.getInt(offset + 15), // bgcolorindex
            cursor.getInt(offset + 16), // istopmost
            cursor.getInt(offset + 17), // isListTopMost
            cursor.getInt(offset + 18), // showaslist
            cursor.getInt(offset + 19), // autoheight
            cursor.getInt(offset + 20), // alerttype
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // alertvalue1
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // alertvalue2
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // alertvalue3
            cursor.getInt(offset + 24), // commited
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // modifytime
            cursor.getInt(offset + 26), // deleted
            cursor.getInt(offset + 27), // notetype
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // filemd5
        );
        return entity;
    }
    
    /** Stores the row id assigned on insert as the entity's key. */
    @Override
    protected Long updateKeyAfterInsert(NoteBean entity, long rowId) {
        // Writing the row id back gives the entity a key, so later update or delete calls can find
        // its row and hasKey returns true.
        entity.setLocalid(rowId);
        return rowId;
    }

    @Override
    protected void readEntity(Cursor cursor, NoteBean entity, int offset) {
        // This builds a temporary NoteBean and copies each of its 29 fields into the caller's
        // instance, so existing references to that object see the values from the database row.
        // The copy order does not matter, but a field left out here would keep its old value.
        NoteBean read = readEntity(cursor, offset);
        entity.setLocalid(read.getLocalid());
        entity.setNoteId(read.getNoteId());
        entity.setUserid(read.getUserid());
        entity.setNnote(read.getNnote());
        entity.setCtime(read.getCtime());
        entity.setFmTrans(read.getFmTrans());
        entity.setFmx(read.getFmx());
        entity.setFmy(read.getFmy());
        entity.setFmw(read.getFmw());
        entity.setFmh(read.getFmh());
        entity.setFontcolor(read.getFontcolor());
        entity.setFontSize(read.getFontSize());
        entity.setFontname(read.getFontname());
        entity.setFontbold(read.getFontbold());
        entity.setShowNote(read.getShowNote());
        entity.setBgcolorindex(read.getBgcolorindex());
        entity.setIstopmost(read.getIstopmost());
        entity.setIsListTopMost(read.getIsListTopMost());
        entity.setShowaslist(read.getShowaslist());
        entity.setAutoheight(read.getAutoheight());
        entity.setAlerttype(read.getAlerttype());
        entity.setAlertvalue1(read.getAlertvalue1());
        entity.setAlertvalue2(read.getAlertvalue2());
        entity.setAlertvalue3(read.getAlertvalue3());
        entity.setCommited(read.getCommited());
        entity.setModifytime(read.getModifytime());
        entity.setDeleted(read.getDeleted());
        entity.setNotetype(read.getNotetype());
        entity.setFilemd5(read.getFilemd5());
    }

    @Override
    public Long getKey(NoteBean entity) {
        // A null entity, or one whose localid is still null, yields a null key, which greenDAO
        // treats as not stored yet.
        return entity != null ? entity.getLocalid() : null;
    }

    @Override
    public boolean hasKey(NoteBean entity) {
        // The entity must be non-null here. It counts as having a key as soon as localid is set,
        // either by the caller or by updateKeyAfterInsert.
        return entity.getLocalid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // This tells greenDAO that NoteBean's fields can be changed after construction, which the
        // key write-back and the in-place readEntity above depend on.
        return true;
    }
    
}
