/*
 * Responds to pulls on the fragment's list: a pull down does nothing, and a pull up starts a fetch
 * of the online notes when syncing is possible. Without sync it only closes the refresh indicator
 * after one second, so the indicator does not stay open.
 */
package com.lanvefen.cloudnote.fragments;

import android.os.Handler;
import android.widget.ListView;

import com.lanvefen.cloudnote.network.NoteSyncApi;
import com.lanvefen.cloudnote.noteutils.NoteConfig;

class RefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {

    final NoteListFragment2 fragment;

    RefreshListener(NoteListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshBase) {
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshBase) {
        // On the fetch path the indicator is not closed here; it stays open until something else
        // calls onRefreshComplete.
        if (com.handmark.pulltorefresh.library.NetworkUtils.isSyncAvailable(this.fragment.getActivity())) {
            NoteConfig noteConfig = NoteConfig.getInstance(this.fragment.getActivity());
            // The stored user id is a string parsed as an int, so a non-numeric value throws
            // NumberFormatException here.
            NoteSyncApi.fetchNoteDetail(this.fragment.getActivity(), Integer.parseInt(noteConfig.getUserId()), noteConfig.getUserToken(), noteConfig.getDeviceId());
            return;
        }
        // The Handler binds to the current thread's looper, so the close runs on that thread 1000
        // ms later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                RefreshListener.this.fragment.refreshView.onRefreshComplete();
            }
        }, 1000L);
    }
}
