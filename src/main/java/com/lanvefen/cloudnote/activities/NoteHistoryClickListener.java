/*
 * Opens the history screen for the note being edited, passing its id as the "noteid" extra, but
 * only when NoteConfig reports a logged-in user. Otherwise it shows a long toast asking the user
 * to log in.
 */
package com.lanvefen.cloudnote.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.noteutils.NoteConfig;

class NoteHistoryClickListener implements View.OnClickListener {

    final NoteActivity activity;

    NoteHistoryClickListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (!NoteConfig.getInstance(activity.context).isLoggedIn()) {
            Toast.makeText(activity.context, activity.getString(R.string.please_login), Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(activity.context, NoteHistoryActivity.class);
            intent.putExtra("noteid", activity.noteBean.getNoteId());
            activity.startActivity(intent);
        }
    }
}
