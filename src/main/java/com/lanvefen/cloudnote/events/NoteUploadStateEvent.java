/*
 * Carries an upload state code; NoteListFragment reloads when it is 2.
 */
package com.lanvefen.cloudnote.events;

public class NoteUploadStateEvent {
	private int state = 1;
	public NoteUploadStateEvent(int state){
		this.state = state;
	}
	public int getState() {
		return state;
	}
	
}
