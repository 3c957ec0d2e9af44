/*
 * Sends a background request to delete one note: the stored user id, password and device id, plus
 * the note id, all URL-encoded, are posted to the delete endpoint, and the reply is not read.
 */
package com.lanvefen.cloudnote.apis;

import com.lanvefen.cloudnote.noteutils.HttpUtils;

import android.net.Uri;
import android.os.AsyncTask;

import com.lanvefen.cloudnote.CntValues;

import java.io.IOException;

// Delete note task:
public class DeleteNoteTask extends AsyncTask<String, Integer, Long>{

    @Override
    protected Long doInBackground(String... params) {

        // At least one parameter is required, since params[0] supplies the note id.
        String postStr = "userid=" + Uri.encode(CntValues.STORED_USERID) + "&userpass=" + Uri.encode(CntValues.STORED_PASSWORD) + "&pcid=" + Uri.encode(CntValues.STORED_DEVICEID) + "&nid="+Uri.encode(params[0].toString());

        try {
            HttpUtils.post(CntValues.API_HOST + CntValues.API_DELNOTE, postStr);
        }
        catch (IOException e)
        {
            // A failed request is only printed; nothing is retried and the task still returns
            // null.
            e.printStackTrace();
        }

        return null;
    }
}
