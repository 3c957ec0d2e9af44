package com.lanvefen.cloudnote;

import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * Hands the home-screen widget's list its rows, built from the notes table.
 */
public class NoteWidgetService extends RemoteViewsService {

	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		// A new factory per request; the intent carries the widget id put there in
		// NoteWidgetProvider.onUpdate.
		return new NoteWidgetServiceFactory(getApplicationContext(), intent);
	}
}
