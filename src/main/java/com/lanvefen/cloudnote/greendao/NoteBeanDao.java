package com.lanvefen.cloudnote.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvefen.cloudnote.beans.NoteBean;

import f.a.a.e_2;

/** 
 * DAO for table "notes".
*/
public class NoteBeanDao extends f.a.a.a<NoteBean, Long> {

    /**
     * The DROP statement in DaoMaster.UpgradeOpenHelper names this table literally, so a rename
     * must change both places.
     */
    public static final String TABLENAME = "notes";

    /**
     * Properties of entity NoteBean, mapping each field to its column name.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 28 must match the cursor offsets read in a(Cursor, int) and, plus one, the
         * bind indexes in both a(..., NoteBean) methods; reordering one without the others shifts
         * every column.
         */
        public final static e_2 Localid = new e_2(0, Long.class, "localid", true, "localid");
        /**
         * The Java name noteId maps to the column "id", while the primary key column is "localid".
         */
        public final static e_2 NoteId = new e_2(1, String.class, "noteId", false, "id");
        public final static e_2 Userid = new e_2(2, int.class, "userid", false, "userid");
        /**
         * The field nnote is stored in the column "mynote".
         */
        public final static e_2 Nnote = new e_2(3, String.class, "nnote", false, "mynote");
        public final static e_2 Ctime = new e_2(4, String.class, "ctime", false, "ctime");
        public final static e_2 FmTrans = new e_2(5, int.class, "fmTrans", false, "form_trans");
        public final static e_2 Fmx = new e_2(6, int.class, "fmx", false, "form_x");
        public final static e_2 Fmy = new e_2(7, int.class, "fmy", false, "form_y");
        public final static e_2 Fmw = new e_2(8, int.class, "fmw", false, "form_w");
        public final static e_2 Fmh = new e_2(9, int.class, "fmh", false, "form_h");
        public final static e_2 Fontcolor = new e_2(10, int.class, "fontcolor", false, "fontcolor");
        public final static e_2 FontSize = new e_2(11, int.class, "fontSize", false, "fontsize");
        public final static e_2 Fontname = new e_2(12, String.class, "fontname", false, "fontname");
        public final static e_2 Fontbold = new e_2(13, int.class, "fontbold", false, "fontbold");
        public final static e_2 ShowNote = new e_2(14, int.class, "showNote", false, "shownote");
        public final static e_2 Bgcolorindex = new e_2(15, int.class, "bgcolorindex", false, "bgcolorindex");
        public final static e_2 Istopmost = new e_2(16, int.class, "istopmost", false, "istopmost");
        public final static e_2 IsListTopMost = new e_2(17, int.class, "isListTopMost", false, "islisttopmost");
        public final static e_2 Showaslist = new e_2(18, int.class, "showaslist", false, "showaslist");
        public final static e_2 Autoheight = new e_2(19, int.class, "autoheight", false, "autoheight");
        public final static e_2 Alerttype = new e_2(20, int.class, "alerttype", false, "alerttype");
        public final static e_2 Alertvalue1 = new e_2(21, String.class, "alertvalue1", false, "alertvalue1");
        public final static e_2 Alertvalue2 = new e_2(22, String.class, "alertvalue2", false, "alertvalue2");
        public final static e_2 Alertvalue3 = new e_2(23, String.class, "alertvalue3", false, "alertvalue3");
        /**
         * The column keeps the spelling "commited"; queries must use it exactly as written.
         */
        public final static e_2 Commited = new e_2(24, int.class, "commited", false, "commited");
        public final static e_2 Modifytime = new e_2(25, String.class, "modifytime", false, "modifytime");
        public final static e_2 Deleted = new e_2(26, int.class, "deleted", false, "deleted");
        public final static e_2 Notetype = new e_2(27, int.class, "notetype", false, "notetype");
        public final static e_2 Filemd5 = new e_2(28, String.class, "filemd5", false, "filemd5");
    }


    public NoteBeanDao(f.a.a.h.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Binds the entity's columns to a SQLite statement. */
    @Override
    protected void a(SQLiteStatement stmt, NoteBean entity) {
        // Null fields are skipped rather than bound, so clearing first keeps a value from a
        // previous entity out of this row; skipped parameters stay SQL NULL.
        stmt.clearBindings();
 
        Long localid = entity.getLocalid();
        // With a null localid the key parameter stays NULL, so SQLite assigns a row id, which
        // a(NoteBean, long) then writes back.
        if (localid != null) {
            stmt.bindLong(1, localid);
        }
 
        String noteId = entity.getNoteId();
        if (noteId != null) {
            stmt.bindString(2, noteId);
        }
        // int fields are always bound, so an unset primitive is stored as 0, never NULL.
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

    /** Reads the primary key from the cursor row. */
    @Override
    public Long b(Cursor cursor, int offset) {
        // Offset lets the key be read from a row where this entity's columns do not start at 0,
        // such as a joined result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Binds the entity's columns to a wrapped database statement. */
    @Override
    protected void a(f.a.a.f.c_2 stmt, NoteBean entity) {
        // This mirrors the SQLiteStatement variant index for index; any column change must be
        // applied to both.
        stmt.a();
 
        Long localid = entity.getLocalid();
        if (localid != null) {
            stmt.a(1, localid.longValue());
        }
 
        String noteId = entity.getNoteId();
        if (noteId != null) {
            stmt.a(2, noteId);
        }
        stmt.a(3, entity.getUserid());
 
        String nnote = entity.getNnote();
        if (nnote != null) {
            stmt.a(4, nnote);
        }
 
        String ctime = entity.getCtime();
        if (ctime != null) {
            stmt.a(5, ctime);
        }
        stmt.a(6, entity.getFmTrans());
        stmt.a(7, entity.getFmx());
        stmt.a(8, entity.getFmy());
        stmt.a(9, entity.getFmw());
        stmt.a(10, entity.getFmh());
        stmt.a(11, entity.getFontcolor());
        stmt.a(12, entity.getFontSize());
 
        String fontname = entity.getFontname();
        if (fontname != null) {
            stmt.a(13, fontname);
        }
        stmt.a(14, entity.getFontbold());
        stmt.a(15, entity.getShowNote());
        stmt.a(16, entity.getBgcolorindex());
        stmt.a(17, entity.getIstopmost());
        stmt.a(18, entity.getIsListTopMost());
        stmt.a(19, entity.getShowaslist());
        stmt.a(20, entity.getAutoheight());
        stmt.a(21, entity.getAlerttype());
 
        String alertvalue1 = entity.getAlertvalue1();
        if (alertvalue1 != null) {
            stmt.a(22, alertvalue1);
        }
 
        String alertvalue2 = entity.getAlertvalue2();
        if (alertvalue2 != null) {
            stmt.a(23, alertvalue2);
        }
 
        String alertvalue3 = entity.getAlertvalue3();
        if (alertvalue3 != null) {
            stmt.a(24, alertvalue3);
        }
        stmt.a(25, entity.getCommited());
 
        String modifytime = entity.getModifytime();
        if (modifytime != null) {
            stmt.a(26, modifytime);
        }
        stmt.a(27, entity.getDeleted());
        stmt.a(28, entity.getNotetype());
 
        String filemd5 = entity.getFilemd5();
        if (filemd5 != null) {
            stmt.a(29, filemd5);
        }
    }

    /** Creates an entity from the cursor row. */
    @Override
    public NoteBean a(Cursor cursor, int offset) {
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
    protected Long a(NoteBean entity, long rowId) {
        // Sets the key in place so the caller's object now matches the inserted row; the same
        // value is returned as the key.
        entity.setLocalid(rowId);
        return rowId;
    }
    
}
