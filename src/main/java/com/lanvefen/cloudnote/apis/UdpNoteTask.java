/*
 * Uploads locally changed notes as XML and then marks them synced. onPreExecute reads every
 * non-deleted row with commited=0, or, when a note id was given, that one non-deleted row whatever
 * its flag. It serializes the rows into xmlStr and records each id and text in sentNotes.
 * doInBackground posts xmlStr with the stored credentials and field list in the query string.
 * onPostExecute then sets commited=1 on the sent rows, provided the post did not throw.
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

import com.lanvefen.cloudnote.CntValues;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

// Update note task:
public class UdpNoteTask extends AsyncTask<String[], Integer, Long> {

    Context context = null;
    /**
     * An empty string uploads all pending notes; any other value uploads only that id.
     */
    String noteId = "";
    ArrayList<Integer> aryFields = null;

    String resStr ="";

    int logRetCode = CntValues.REQ_UNKNOWNERROR;
    String xmlStr = "";
    /**
     * Set once the post returns without an IOException; the content of the reply is not checked.
     */
    boolean udpSucc = false;
    // id and text of each note put into xmlStr
    HashMap<String, String> sentNotes = new HashMap<String, String>();

    public UdpNoteTask (Context c, String nid, ArrayList<Integer> fields) {

        context = c;
        noteId = nid;
        aryFields = fields;
    }

    /**
     * Serializes the whole document with indentation; any error during the transform is swallowed
     * and null is returned.
     */
    @SuppressLint("NewApi")
    public static String doc2String(Document doc) {

        String s =null;

        try {

            Source source = new DOMSource(doc);
            StringWriter stringWriter = new StringWriter();
            Result result = new StreamResult(stringWriter);
            TransformerFactory factory = TransformerFactory.newInstance();
            Transformer transformer = factory.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(source, result);

            s = stringWriter.getBuffer().toString();

        } catch (Exception e) {

        }

        return s;
    }

    @Override
    protected Long doInBackground(String[]... params) {

        // If no note ,return.
        if (xmlStr.equals(""))
            return null;

        // xmlStr is empty only if onPreExecute could not build the document. With no matching rows
        // it is still an empty NoteList document, and that is posted.
        String upfields = CntValues.GetUploadFieldsStr(aryFields);
        String getStr = "userid=" + Uri.encode(CntValues.STORED_USERID) + "&userpass=" + Uri.encode(CntValues.STORED_PASSWORD) + "&pcid=" + Uri.encode(CntValues.STORED_DEVICEID) + "&os=ANDROID&uploadfields=" + upfields;

        try {

            Log.i("UdpNoteTask", "begin to upload....");

            // This local resStr shadows the field, which stays ""; the reply is only logged.
            String resStr = HttpUtils.post(CntValues.API_HOST + CntValues.API_UDPNOTE+ "?" + getStr, xmlStr);

            Log.i("UdpNoteTask", "Upload retcode: " + resStr);

            udpSucc = true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Long result) {

        if (udpSucc)
        {

            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(CntValues.getAppPath(context), null);
            // only the notes sent, as they were sent: one added or changed meanwhile stays unsent
            for (String sentId : sentNotes.keySet())
                db.execSQL("update notes set commited=1 where id=? and mynote=?", new Object[]{sentId, sentNotes.get(sentId)});
            db.close();
        }

        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {

        DocumentBuilderFactory docBF = DocumentBuilderFactory.newInstance();

        try {
            DocumentBuilder docB = docBF.newDocumentBuilder();

            String blankXmlStr = "<?xml version=\"1.0\"?><NoteList></NoteList>";
            InputStream xmlinputStream = new ByteArrayInputStream(blankXmlStr.getBytes());
            Document docX = null;
            try {
                docX = docB.parse(xmlinputStream);
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (docX != null)
            {

                Element rootNode = docX.getDocumentElement();

                SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(CntValues.getAppPath(context), null);

                Cursor cudp;

                // With a specific id the commited flag is not tested, so an already synced note is
                // sent again.
                if (noteId.equals(""))
                    cudp = db.rawQuery("select * from notes where deleted = 0 and commited=0",null);
                else
                    cudp = db.rawQuery("select * from notes where deleted = 0 and id=?",new String[]{noteId});

                while (cudp.moveToNext()) {
                    Element nItemNode = docX.createElement("NoteItem");
                    // The text recorded here is what onPostExecute compares against before marking
                    // the row committed.
                    sentNotes.put(cudp.getString(cudp.getColumnIndex("id")), cudp.getString(cudp.getColumnIndex("mynote")));

                    // Each column becomes a child element named after it, in cursor order. A NULL
                    // value leaves the element empty, and mynote goes into a CDATA section so its
                    // characters are not escaped.
                    for (int i = 0; i < cudp.getColumnCount(); i++) {
                        Element fldNode = docX.createElement(cudp.getColumnName(i));

                        if (cudp.getString(i)!= null) {
                            if (cudp.getColumnName(i).equals("mynote"))
                                fldNode.appendChild(docX.createCDATASection(cudp.getString(i)));
                            else
                                fldNode.appendChild(docX.createTextNode(cudp.getString(i)));
                        }

                        nItemNode.appendChild(fldNode);
                    }

                    rootNode.appendChild(nItemNode);
                }

                cudp.close();
                db.close();
                xmlStr = doc2String(docX);
            }
        }
        catch (ParserConfigurationException pe)
        {
            pe.printStackTrace();
        }


        super.onPreExecute();
    }
}
