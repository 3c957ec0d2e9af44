/*
 * Lists the sub-notes of one parent note and lets the user add, edit and soft-delete them, while
 * the parent's title stays editable. Each step opens the SQLite database at AppConfig.getDbPath,
 * uses it and closes it again. subNotes is the single in-memory copy: loadSubNotes refills it in
 * place and SubNoteAdapter reads it directly, so a refresh only needs notifyDataSetChanged. On
 * leaving, onPause stores the title, and finish starts a sync when a network is available.
 */
package com.lanvefen.cloudnote.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.handmark.pulltorefresh.library.NetworkUtils;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.activity.BaseCompatActivity;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.dialogs.NoteEditDialog;
import com.lanvefen.cloudnote.network.NoteSyncApi;
import com.lanvefen.cloudnote.noteutils.NoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 子笔记arrayList键值：
 * subnotes.localid:本地子笔记id
 * subnotes.id: 子笔记id
 * subnotes.modifytime
 * subnotes.ctime_short:04-03
 * subnotes.ctime:创建时间
 * subnotes.fontcolor:字体颜色
 * subnotes.notestatus:代办状态
 * subnotes.enddate:截止日期
 * subnotes.progress:进度条百分比
 * subnotes.subnote:子笔记内容
 */
public class SubNoteActivity extends BaseCompatActivity implements NoteEditDialog.OnNoteSavedListener {

    /**
     * Holds one map per sub-note, keyed as listed above. The adapter holds this same list object,
     * so it must be cleared and refilled, never reassigned.
     */
    private ArrayList<HashMap<String, String>> subNotes = new ArrayList<>();

    private ListView noteList;

    private String noteTitle = "";
    /**
     * Local row id of the parent note, which onPause uses to write the title back; it is 0 when
     * the extra is missing or not a number.
     */
    private int localNoteId = 0;
    /**
     * Parent id, matched against subnotes.pntid in loadSubNotes and passed to NoteEditDialog as
     * the parent.
     */
    private String noteId = "";
    private LinearLayout layoutNoteTitle = null;//母笔记标题布局
    private EditText edittxtNoteTitle = null;//母笔记标题

    private SubNoteAdapter adapter;

    private String TAG = "SubNoteActivity";


    /**
     * Binds text the plain SimpleAdapter way and adds a status icon. position indexes subNotes
     * directly, which holds because the adapter was built over that same list.
     */
    class SubNoteAdapter extends SimpleAdapter {

        public SubNoteAdapter(Context context, List<? extends Map<String, ?>> data,
                              int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);

            ImageView img = view.findViewById(R.id.subnote_divider);

            // A notestatus of "1" shows the selected icon; any other value, null included, shows
            // not_selected. Both branches set the icon because rows are recycled.
            if ("1".equals(subNotes.get(position).get("subnotes.notestatus")))
                img.setImageResource(R.drawable.selected);
            else
                img.setImageResource(R.drawable.not_selected);
            return view;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sub_note);
        Intent intent = getIntent();
        String localid = intent.getStringExtra("localid");
        try {
            localNoteId = Integer.parseInt(localid);
        } catch (Exception e) {
            localNoteId = 0;
        }

        noteId = intent.getStringExtra("noteid");
        // When the launch intent has no id, the one saved in onSaveInstanceState is used instead.
        if (noteId == null || noteId.isEmpty()) {
            if (savedInstanceState != null)
                noteId = savedInstanceState.getString("noteid");
        }

        noteTitle = getIntent().getStringExtra("mynote");
        if (noteTitle == null || noteTitle.isEmpty())
            if (savedInstanceState != null)
                noteTitle = savedInstanceState.getString("notetitle");


        edittxtNoteTitle = findViewById(R.id.ed_notetitle);
        edittxtNoteTitle.setText(noteTitle);

        noteList = findViewById(R.id.sub_note_list);
        registerForContextMenu(noteList);

        layoutNoteTitle = findViewById(R.id.layoutNoteTitle);
        // The title editor starts hidden unless the title equals the default note name;
        // onBtnShowTitleClick can still open it.
        if (!getString(R.string.default_note_name).equals(noteTitle)) {
            layoutNoteTitle.setVisibility(View.GONE);
        }

        // Fills subNotes before the adapter exists, so the first draw already has rows without a
        // notify call.
        loadSubNotes(noteId);

        // Only the content and the short creation time are bound by key; getView supplies the
        // status icon.
        adapter = new SubNoteAdapter(this, subNotes, R.layout.subnote_row,
                new String[]{"subnotes.subnote", "subnotes.ctime_short"},
                new int[]{R.id.txt_sub_note, R.id.txt_subnote_modfiytime});

        noteList.setAdapter(adapter);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.sub_note_edit: {
                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                int pos = info.position;

                NoteEditDialog dialog = new NoteEditDialog();
                dialog.setListener(this);
                // Giving an id plus a parent opens the dialog on an existing sub-note, while
                // onAddSubNoteClick sets only the parent to create a new one.
                dialog.setNoteId(subNotes.get(pos).get("subnotes.id"));
                dialog.setPntId(noteId);
                dialog.show(getFragmentManager(), null);
            }
            break;
            case R.id.sub_note_del: {
                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                int pos = info.position;

                String subnoteid = subNotes.get(pos).get("subnotes.id");
                // Deletion is soft: the row stays with deleted=1 and commited=0, so loadSubNotes
                // no longer returns it and it counts as not yet committed.
                SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(AppConfig.getDbPath(this), null);
                String sql = "update subnotes set deleted=1, commited=0 where id=? ";
                db.execSQL(sql, new String[]{subnoteid});
                db.close();

                // Removes the in-memory row directly instead of reloading, which keeps list
                // positions aligned with the database without a query.
                subNotes.remove(pos);
                adapter.notifyDataSetChanged();
            }
            break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.subnote_menu, menu);
    }

    @Override
    public void onNoteSaved(String subnoteId) {
        // Reloads every sub-note rather than patching one row, so a new or edited entry lands in
        // its sorted place.
        loadSubNotes(noteId);
        adapter.notifyDataSetChanged();
    }


    public void loadSubNotes(String noteId) {
        // Clearing first keeps the same list object the adapter reads, so a reload replaces rows
        // rather than appending them.
        subNotes.clear();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(AppConfig.getDbPath(this), null);

        // Rows sort by ascending notestatus, so status "1" comes after status "0"; within a
        // status, the newest creation time comes first.
        String sql = "Select * from subnotes where pntid=? and deleted=0 order by notestatus asc, ctime desc";

        Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(noteId)});
        while (cur.moveToNext()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("subnotes.localid", cur.getString(cur.getColumnIndex("localid")));
            map.put("subnotes.modifytime", cur.getString(cur.getColumnIndex("modifytime")));//子笔记修改时间
            map.put("subnotes.ctime", cur.getString(cur.getColumnIndex("ctime")));//子笔记创建时间
            // Keeps the five characters at indexes 5 to 9 of ctime, the month-day part shown in
            // the list. ctime must be at least 10 characters long, or substring throws.
            map.put("subnotes.ctime_short", cur.getString(cur.getColumnIndex("ctime")).substring(5, 10));//04-03
            map.put("subnotes.fontcolor", cur.getString(cur.getColumnIndex("fontcolor")));
            map.put("subnotes.notestatus", cur.getString(cur.getColumnIndex("notestatus")));
            map.put("subnotes.enddate", cur.getString(cur.getColumnIndex("enddate")));//截止日期
            map.put("subnotes.progress", cur.getString(cur.getColumnIndex("progress")));//进度条百分比
            map.put("subnotes.subnote", cur.getString(cur.getColumnIndex("subnote")));//子笔记内容
            map.put("subnotes.id", cur.getString(cur.getColumnIndex("id")));
            subNotes.add(map);
        }
        cur.close();
        db.close();
    }


    @Override
    public void finish() {
        // A sync is started only when a network is available; with none, finish proceeds without
        // syncing.
        if (NetworkUtils.isNetworkAvailable(this)) {
            NoteConfig config = NoteConfig.getInstance(this);
            NoteSyncApi.syncNotes(this, config.getApiAuthInfo(), "Android", null);
        }
        // RESULT_OK is set on every exit, including the back button path through onbtnBackClick.
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Opens the editor for a new sub-note under this parent; the list refreshes through
     * onNoteSaved.
     */
    public void onAddSubNoteClick(View v) {

        NoteEditDialog dialog = new NoteEditDialog();
        dialog.setListener(this);
        dialog.setPntId(noteId);
        dialog.show(getFragmentManager(), null);
    }

    public void onBtnShowTitleClick(View v) {

        if (layoutNoteTitle.getVisibility() == View.GONE) {
            layoutNoteTitle.setVisibility(View.VISIBLE);
        } else
            layoutNoteTitle.setVisibility(View.GONE);
    }

    public void onbtnClearTitleClick(View v) {

        layoutNoteTitle.setVisibility(View.GONE);
    }

    public void onbtnBackClick(View v) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(AppConfig.getDbPath(this), null);
        // Writes the title back on every pause, even when unchanged, and sets commited=0 on the
        // parent row.
        String sql = "update notes set mynote=?, commited=0 where localid=?";
        db.execSQL(sql, new String[]{edittxtNoteTitle.getText().toString(), String.valueOf(localNoteId)});
        db.close();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("notetitle", noteTitle);
        outState.putInt("localnoteid", localNoteId);
        outState.putString("noteid", noteId);
    }
}
