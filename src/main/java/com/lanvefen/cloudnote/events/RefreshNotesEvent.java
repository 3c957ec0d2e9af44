/*
 * Carries an action code: 0 refreshes online notes and 2 reloads.
 */
package com.lanvefen.cloudnote.events;

public class RefreshNotesEvent {
	public int action = 0;
	
	public RefreshNotesEvent(int action){
		this.action = action;
	}
}
