/*
 * Turns a tap on a row of the NoteListFragment2 list into an action chosen by the row's "notetype"
 * value. The tapped position is shifted down by one to index the fragment's adapter, whose row
 * maps supply the note id and the other extras. Types 3 and 2 and every other value open an
 * activity; type 1 plays a voice note through VoicePlayService instead. For voice notes it reads
 * and rewrites shared playing state: the static NoteListFragment.playingNoteId and the fragment's
 * playerView, playButtonView and trackInfoView fields, which PlayViewsBinder also sets from the
 * adapter side.
 */
package com.lanvefen.cloudnote.fragments;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanvefen.cloudnote.CntValues;
import com.lanvefen.cloudnote.R;
import com.lanvefen.cloudnote.activities.HandNoteActivity;
import com.lanvefen.cloudnote.activities.NoteActivity;
import com.lanvefen.cloudnote.activities.SubNoteActivity;
import com.lanvefen.cloudnote.config.AppConfig;
import com.lanvefen.cloudnote.services.VoicePlayService;

import java.io.File;
import java.util.HashMap;

/**
 * Holds the fragment it serves, so every branch reaches the adapter, the activity and the
 * play-view fields through it.
 */
class NoteItemClickListener implements AdapterView.OnItemClickListener {
    final NoteListFragment2 fragment;

    NoteItemClickListener(NoteListFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Reads the tapped row through getAdapter().getItem(realPos) several times; each read casts
     * the row to HashMap and the values used to String.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list reports positions one higher than the adapter's rows, so tapping list position
        // 3 reads adapter row 2.
        int realPos = position - 1;
        String message = String.format("listview click pos: %d, realpos: %d", new Object[]{Integer.valueOf(position), Integer.valueOf(realPos)});

        Object clickedNoteId = ((HashMap) this.fragment.getAdapter().getItem(realPos)).get("noteid");
        message = String.format("listview click item id: %s", new Object[]{clickedNoteId});
        String noteTypeText = (String) ((HashMap) this.fragment.getAdapter().getItem(realPos)).get("notetype");
        int noteType;
        // A null or non-numeric type makes parseInt throw, and the catch maps it to 0, which lands
        // in the default branch; for example "x" opens the row in NoteActivity.
        try {
            noteType = Integer.parseInt(noteTypeText);
        } catch (Exception e) {
            noteType = 0;
        }
        switch (noteType) {
            // Sub-notes go to SubNoteActivity with the local id, text and note id, using request
            // code 6 on the activity, so the result returns to the activity rather than to the
            // fragment.
            case 3: {
                HashMap subNoteItem = (HashMap) this.fragment.getAdapter().getItem(realPos);
                Intent subNoteIntent = new Intent(this.fragment.getActivity(), SubNoteActivity.class);
                subNoteIntent.putExtra("localid", (String) subNoteItem.get("localid"));
                subNoteIntent.putExtra("mynote", (String) subNoteItem.get("mynote"));
                subNoteIntent.putExtra("noteid", (String) subNoteItem.get("noteid"));
                this.fragment.getActivity().startActivityForResult(subNoteIntent, 6);
                break;
            }
            // Hand notes pass only the note id, with request code 5, also started through the
            // activity.
            case 2: {
                HashMap handNoteItem = (HashMap) this.fragment.getAdapter().getItem(realPos);
                Intent handNoteIntent = new Intent(this.fragment.getActivity(), HandNoteActivity.class);
                handNoteIntent.putExtra("noteid", (String) handNoteItem.get("noteid"));
                this.fragment.getActivity().startActivityForResult(handNoteIntent, 5);
                break;
            }
            case 1: {
                String noteId = (String) ((HashMap) this.fragment.getAdapter().getItem(realPos)).get("noteid");
                TextView playButton = (TextView) view.findViewById(R.id.playbutton);
                this.fragment.trackInfoView = ((TextView) view.findViewById(R.id.trackinfo));
                // The note id is appended straight onto the directory path, with no separator
                // added here.
                String voicePath = AppConfig.getVoiceDirPath(this.fragment.getActivity()) + noteId;
                File voiceFile = new File(voicePath);
                // With no file, the row's track info shows a notice and the method returns before
                // any playing state or the service is touched.
                if (!voiceFile.exists()) {
                    this.fragment.trackInfoView.setVisibility(View.VISIBLE);
                    this.fragment.trackInfoView.setText(R.string.note_voice_file_not_exists);
                    return;
                }
                // another note than the current one: reset the views of the previous item
                if (!NoteListFragment.playingNoteId.equals(((HashMap) this.fragment.getAdapter().getItem(realPos)).get("noteid"))) {
                    // Records the tapped note as the one playing, then puts the previous row's
                    // views back to the play label and icon; those fields stay null until some row
                    // has been played or bound.
                    NoteListFragment.playingNoteId = (String) ((HashMap) this.fragment.getAdapter().getItem(realPos)).get("noteid");
                    if (this.fragment.playerView != null)
                        this.fragment.playerView.setVisibility(View.GONE);
                    Drawable playDrawable;
                    if (this.fragment.playButtonView != null) {
                        this.fragment.playButtonView.setText(this.fragment.getString(R.string.note_button_voiceplay));
                        playDrawable = this.fragment.getResources().getDrawable(R.drawable.rabbitplay);
                        this.fragment.playButtonView.setCompoundDrawablesWithIntrinsicBounds(playDrawable, null, null, null);
                    }
                }
                // The service is sent the note id on every tap of this row, whether or not it is
                // already the playing note.
                Intent playIntent = new Intent(this.fragment.getActivity(), VoicePlayService.class);
                playIntent.putExtra("noteid", (String) ((HashMap) this.fragment.getAdapter().getItem(realPos)).get("noteid"));
                ComponentName service = this.fragment.getActivity().startService(playIntent);
                // startService returns null when no matching service is found, so the pause label
                // and icon are set only after a successful start.
                if (service != null) {
                    playButton.setText(R.string.button_voice_pause);
                    Drawable pauseDrawable = this.fragment.getResources().getDrawable(R.drawable.pause);
                    playButton.setCompoundDrawablesWithIntrinsicBounds(pauseDrawable, null, null, null);
                    this.fragment.trackInfoView.setVisibility(View.VISIBLE);
                }
                // Keeps this row's views so the next tap on a different voice note can reset them.
                this.fragment.playerView = this.fragment.trackInfoView;
                this.fragment.playButtonView = playButton;
                break;
            }
            // Type 0 and any unlisted type open NoteActivity with note action 1, started from the
            // fragment so its own onActivityResult gets ACTIVITYRESULT_REQ_EDITNOTE; the
            // transition animation is overridden right after the start.
            default: {
                HashMap noteItem = (HashMap) this.fragment.getAdapter().getItem(realPos);
                Intent noteIntent = new Intent(this.fragment.getActivity(), NoteActivity.class);
                noteIntent.putExtra("noteid", (String) noteItem.get("noteid"));
                noteIntent.putExtra("com.lanvefen.cloudnote.noteaction", 1);
                this.fragment.startActivityForResult(noteIntent, CntValues.ACTIVITYRESULT_REQ_EDITNOTE);
                this.fragment.getActivity().overridePendingTransition(R.anim.slide_in_top, R.anim.close_exit);
                break;
            }
        }
    }
}
