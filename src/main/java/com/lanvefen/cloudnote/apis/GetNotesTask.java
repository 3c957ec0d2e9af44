/*
 * Pulls the user's notes from the server and merges them into local state. doInBackground posts
 * the stored credentials and keeps the raw XML reply in resStr. onPostExecute then runs on the UI
 * thread and fills a NoteBean from each NOTEITEM child of the root. A kept note is written into
 * the notes table and the shared notelist, and its alarm is set. A deleted or hidden note has its
 * alarm cancelled, is dropped from notelist, and has its row flagged deleted. Afterwards the grid
 * adapter and the widget are told the data changed.
 */
package com.lanvefen.cloudnote.apis;

import com.lanvefen.cloudnote.noteutils.HttpUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.lanvefen.cloudnote.AlertSetup;
import com.lanvefen.cloudnote.CntValues;
import com.lanvefen.cloudnote.providers.NoteWidgetProvider;
import com.lanvefen.cloudnote.beans.NoteBean;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

// Get notes task:
public class GetNotesTask extends AsyncTask<String[], Integer, Long>{

    /**
     * Written in doInBackground and parsed in onPostExecute. If the request throws, it stays "",
     * which makes the parse throw, so no note is handled.
     */
    String resStr = "";
    int logRetCode = CntValues.REQ_UNKNOWNERROR;
    GridView lvnotes =null;
    Context context = null;
    ArrayList<HashMap<String, String>> notelist = null;

    /**
     * A null grid skips the adapter refresh and a null list skips every list edit. Context is
     * null-checked only around the deleted-note branch and the widget update.
     */
    public GetNotesTask(Context c, GridView lv, ArrayList<HashMap<String, String>> nlist ) {
        lvnotes = lv;
        context = c;
        notelist = nlist;
    }


    /**
     * params are not read; the request carries only the stored user id, password and device id,
     * each URL-encoded.
     */
    @Override
    protected Long doInBackground(String[]... params) {

        String postStr = "userid=" + Uri.encode(CntValues.STORED_USERID) + "&userpass=" + Uri.encode(CntValues.STORED_PASSWORD) + "&pcid=" + Uri.encode(CntValues.STORED_DEVICEID);
        Log.i("GetNotesTask","Getting notes.");

        try {
            resStr = HttpUtils.post(CntValues.API_HOST + CntValues.API_GETNOTE, postStr);
        }
        catch (IOException e)
        {
            // A failed request is only printed, leaving resStr unchanged.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    @SuppressLint("NewApi")
    protected void onPostExecute(Long result) {

        DocumentBuilderFactory docBF = DocumentBuilderFactory.newInstance();

        try {

            DocumentBuilder docB = docBF.newDocumentBuilder();
            // The reply string is turned back into bytes with the platform default charset before
            // parsing.
            InputStream inputStream = new ByteArrayInputStream(resStr.getBytes());
            Document doc = docB.parse(inputStream);

            // One bean is reused for every NOTEITEM, so a field missing from an item keeps the
            // value set by the item before it.
            NoteBean noteItem = NoteBean.createEmptyNoteBean();

            Element rootNode = doc.getDocumentElement();
            NodeList uNodeList = rootNode.getChildNodes();

            // The count covers all child nodes of the root, including whitespace text between
            // elements, so it can be larger than the number of notes.
            Log.i("GetNotesTask", String.format("Got %d notes.", uNodeList.getLength()));

            for (int i =0;i< uNodeList.getLength();i++) {

                // Only direct children of the root named exactly NOTEITEM are read; the name match
                // is case-sensitive and any other node is skipped.
                if (uNodeList.item(i).getNodeName().equals("NOTEITEM")) {

                    Node cNode = uNodeList.item(i).getFirstChild();
                    while (cNode != null) {

                        // Text and other non-element nodes between the fields are skipped.
                        if (cNode.getNodeType() == Node.ELEMENT_NODE) {

                            // Every field's text is first tried as an int, and only the numeric
                            // setters use the result. Text that does not parse leaves 0:
                            // <FontSize>12</FontSize> gives 12, while "big" or " 12" (with a
                            // leading space) give 0.
                            int nodeInt = 0;
                            try {
                                nodeInt = Integer.parseInt(cNode.getTextContent());
                            }
                            catch (Exception ee)
                            {
                            }

                            // Unknown element names are ignored; ID, the note text, the font name
                            // and the three alert values are kept as strings.
                            if (cNode.getNodeName().equals("ID")) {

                                noteItem.setNoteId(cNode.getTextContent());
                            } else if (cNode.getNodeName().equals("MyNote")) {

                                noteItem.setNnote(cNode.getTextContent());
                            } else if (cNode.getNodeName().equals("FormTrans")) {

                                noteItem.setFmTrans(nodeInt);
                            } else if (cNode.getNodeName().equals("FormW")) {

                                noteItem.setFmw(nodeInt);
                            } else if (cNode.getNodeName().equals("FormH")) {

                                noteItem.setFmh(nodeInt);
                            } else if (cNode.getNodeName().equals("FormX")) {

                                noteItem.setFmx(nodeInt);
                            } else if (cNode.getNodeName().equals("FormY")) {

                                noteItem.setFmy(nodeInt);
                            } else if (cNode.getNodeName().equals("deleted")) {

                                noteItem.setDeleted(nodeInt);
                            } else if (cNode.getNodeName().equals("shownote")) {

                                noteItem.setShowNote(nodeInt);
                            } else if (cNode.getNodeName().equals("FontColor")) {

                                noteItem.setFontColor(nodeInt);
                            } else if (cNode.getNodeName().equals("FontSize")) {

                                noteItem.setFontSize(nodeInt);
                            } else if (cNode.getNodeName().equals("FontBold")) {

                                noteItem.setFontbold(nodeInt);
                            } else if (cNode.getNodeName().equals("FontName")) {

                                noteItem.setFontname(cNode.getTextContent());
                            } else if (cNode.getNodeName().equals("BGColorIndex")) {

                                noteItem.setBgcolorindex(nodeInt);
                            } else if (cNode.getNodeName().equals("IsTopMost")) {

                                noteItem.setIstopmost(nodeInt);
                            } else if (cNode.getNodeName().equals("ShowAsList")) {

                                noteItem.setShowaslist(nodeInt);
                            } else if (cNode.getNodeName().equals("AlertType")) {

                                noteItem.setAlerttype(nodeInt);
                            } else if (cNode.getNodeName().equals("AlertValue1")) {

                                noteItem.setAlertvalue1(cNode.getTextContent());
                            } else if (cNode.getNodeName().equals("AlertValue2")) {

                                noteItem.setAlertvalue2(cNode.getTextContent());
                            } else if (cNode.getNodeName().equals("AlertValue3")) {

                                noteItem.setAlertvalue3(cNode.getTextContent());
                            }

                        }

                        cNode = cNode.getNextSibling();
                    }

                    // Store the note locally, or remove it if deleted or hidden.
                    if (noteItem.getDeleted() != 1 && noteItem.getShowNote() != 0)
                    {

                        // The note is kept when deleted is not 1 and shownote is not 0: deleted=0
                        // with shownote=1 is stored, while deleted=1 or shownote=0 goes to the
                        // else branch. The database is opened afresh for each kept note and closed
                        // after the write.
                        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(CntValues.getAppPath(context), null);

                        // A non-empty result means the id already exists locally, which chooses
                        // update over insert.
                        Cursor cursor = db.rawQuery("select id from notes where id=?", new String[]{String.valueOf(noteItem.getNoteId())});

                        if (cursor.getCount()!=0)
                        {
                            // update note in database
                            String udpSql = "update notes set mynote=?,shownote=?,form_x=?" +
                                    ",form_y=?,form_w=?,form_h=?,form_trans=?" +
                                    ",fontcolor=?,fontname=?,fontsize=?,fontbold=?,bgcolorindex=?" +
                                    ",istopmost=?,showaslist=?,alerttype=?,alertvalue1=?" +
                                    ",alertvalue2=?,alertvalue3=?, commited=1  where id=?";
                            // The 19 arguments follow placeholder order: 18 SET columns, then the
                            // id for WHERE. commited=1 means UdpNoteTask, which uploads rows with
                            // commited=0, will not send this row back.
                            db.execSQL(udpSql, new Object[]{noteItem.getNnote(), noteItem.getShowNote(), noteItem.getFmx(),
                                    noteItem.getFmy(), noteItem.getFmw(), noteItem.getFmh(), noteItem.getFmTrans(),
                                    noteItem.getFontColor(), noteItem.getFontname(), noteItem.getFontSize(), noteItem.getFontbold(), noteItem.getBgcolorindex(),
                                    noteItem.getIstopmost(), noteItem.getShowaslist(), noteItem.getAlerttype(), noteItem.getAlertvalue1(),
                                    noteItem.getAlertvalue2(), noteItem.getAlertvalue3(), noteItem.getNoteId()});
                            if (notelist!= null)
                            {
                                int i1;
                                // This is a linear search by id; only the first matching map is
                                // refreshed, and only the display fields below are copied. If no
                                // map matches, the list stays without this note.
                                for (i1=0;i1<notelist.size();i1++)
                                {
                                    if (notelist.get(i1).get(CntValues.MAP_FIELD_ID).equals(noteItem.getNoteId())) {

                                        notelist.get(i1).put(CntValues.MAP_FIELD_NOTE,noteItem.getNnote());
                                        notelist.get(i1).put(CntValues.MAP_FIELD_ALERTTYPE,String.valueOf(noteItem.getAlerttype()));
                                        notelist.get(i1).put(CntValues.MAP_FIELD_ALERTVALUE1,noteItem.getAlertvalue1());
                                        notelist.get(i1).put(CntValues.MAP_FIELD_ALERTVALUE2,noteItem.getAlertvalue2());
                                        notelist.get(i1).put(CntValues.MAP_FIELD_ALERTVALUE3,noteItem.getAlertvalue3());
                                        notelist.get(i1).put(CntValues.MAP_FIELD_BGCOLORINDEX,String.valueOf(noteItem.getBgcolorindex()));
                                        notelist.get(i1).put(CntValues.MAP_FIELD_FONTCOLOR,String.valueOf(noteItem.getFontColor()));
                                        notelist.get(i1).put(CntValues.MAP_FIELD_LISTSTYLE,String.valueOf(noteItem.getShowaslist()));
                                        break;
                                    }
                                }
                            }

                            // set alarm here.
                            AlertSetup.setupAlert(context,noteItem.getNoteId());
                        }
                        else
                        {
                            // insert new note into database.
                            String insertSql = "insert into notes(id, mynote, ctime, shownote, form_x, form_y, form_w, form_h, form_trans, fontcolor, fontname, fontsize, fontbold," +
                                    "bgcolorindex, istopmost, showaslist, alerttype, alertvalue1, alertvalue2, alertvalue3, deleted, commited) values (" +
                                    "?,?,'', ?,?,?,?,?,?" +
                                    ",?,?,?,?,?" +
                                    ",?,?,?,? ,?,? , 0, 1)";
                            // ctime is stored as an empty string, and deleted=0 and commited=1 are
                            // literals. That leaves 19 placeholders for 19 arguments, in column
                            // order starting with id and skipping ctime.
                            db.execSQL(insertSql, new Object[]{noteItem.getNoteId(), noteItem.getNnote(), noteItem.getShowNote(), noteItem.getFmx(), noteItem.getFmy(), noteItem.getFmw(), noteItem.getFmh(), noteItem.getFmTrans(),
                                    noteItem.getFontColor(), noteItem.getFontname(), noteItem.getFontSize(), noteItem.getFontbold(), noteItem.getBgcolorindex(),
                                    noteItem.getIstopmost(), noteItem.getShowaslist(), noteItem.getAlerttype(), noteItem.getAlertvalue1(), noteItem.getAlertvalue2(), noteItem.getAlertvalue3()});

                            if (notelist!= null)
                            {

                                // The new map carries the same keys that the update path
                                // refreshes, with numbers as decimal strings: alert type 2 is
                                // stored as "2".
                                HashMap<String, String> mapItem = new HashMap<String, String>();

                                mapItem.put(CntValues.MAP_FIELD_ID, noteItem.getNoteId());
                                mapItem.put(CntValues.MAP_FIELD_NOTE, noteItem.getNnote());

                                mapItem.put(CntValues.MAP_FIELD_ALERTTYPE,String.valueOf(noteItem.getAlerttype()));
                                mapItem.put(CntValues.MAP_FIELD_ALERTVALUE1,noteItem.getAlertvalue1());
                                mapItem.put(CntValues.MAP_FIELD_ALERTVALUE2,noteItem.getAlertvalue2());
                                mapItem.put(CntValues.MAP_FIELD_ALERTVALUE3,noteItem.getAlertvalue3());
                                mapItem.put(CntValues.MAP_FIELD_BGCOLORINDEX,String.valueOf(noteItem.getBgcolorindex()));
                                mapItem.put(CntValues.MAP_FIELD_FONTCOLOR,String.valueOf(noteItem.getFontColor()));
                                mapItem.put(CntValues.MAP_FIELD_LISTSTYLE,String.valueOf(noteItem.getShowaslist()));

                                notelist.add(mapItem);
                            }

                            // set alarm here.
                            AlertSetup.setupAlert(context,noteItem.getNoteId());

                        }
                        // Both are closed only on this branch; the delete branch opens and closes
                        // its own handle.
                        cursor.close();
                        db.close();

                    }
                    else
                    {
                        if (context != null) {

                            // delete alert here.
                            AlertSetup.cancelAlert(context, noteItem.getNoteId());

                            // delete note from list and database.
                            if (notelist != null) {

                                // The loop walks backwards so that removing index j does not shift
                                // the entries still to be checked. Every map with this id is
                                // removed, not just the first.
                                for (int j = notelist.size() - 1; j >= 0; j--) {

                                    if (notelist.get(j).get(CntValues.MAP_FIELD_ID).toString().equals(noteItem.getNoteId())) {

                                        notelist.remove(j);

                                    }

                                }

                            }

                            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(CntValues.getAppPath(context), null);
                            // The row is kept and only flagged, so UdpNoteTask's deleted = 0
                            // filters leave it out of uploads. An id with no local row changes
                            // nothing.
                            db.execSQL("update notes set deleted=1 where id=?", new Object[]{noteItem.getNoteId()});
                            db.close();
                        }
                    }
                }

            }
        }
        catch (ParserConfigurationException pce)
        {
            // A parse failure abandons the remaining notes, while notes already handled keep their
            // changes. The refresh below still runs.
            pce.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (lvnotes != null) {
            // The grid's adapter must be a SimpleAdapter or the cast throws; notifyDataSetChanged
            // asks it to redraw after notelist was edited above.
            SimpleAdapter adpt = (SimpleAdapter) lvnotes.getAdapter();
            adpt.notifyDataSetChanged();
        }

        if (context != null) {

            // Update widget.
            NoteWidgetProvider.notifyDataChanged(context);
        }

        super.onPostExecute(result);
    }

    public String mergeNote(String lnote, String snote)
    {
        return "";
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
