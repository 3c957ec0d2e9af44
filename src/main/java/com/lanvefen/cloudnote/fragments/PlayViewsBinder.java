/*
 * Passes a row's play button and track info views from the adapter's callback into the fragment's
 * play-state fields, the same fields NoteItemClickListener reads and writes.
 */
package com.lanvefen.cloudnote.fragments;

import android.widget.TextView;

class PlayViewsBinder implements PlayViewsCallback
{
  final NoteListFragment2 fragment;

  PlayViewsBinder(NoteListFragment2 fragment)
  {
	 this.fragment = fragment;
  }

  @Override
  public void setPlayViews(TextView playButtonView, TextView trackInfoView)
  {
	 this.fragment.playButtonView = playButtonView;
	 this.fragment.trackInfoView = trackInfoView;
	 // playerView and trackInfoView end up on the same view, as the click listener also leaves
	 // them after starting playback.
	 this.fragment.playerView = trackInfoView;
  }
}
