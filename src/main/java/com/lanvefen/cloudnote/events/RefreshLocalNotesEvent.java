/*
 * Asks subscribers to reload local notes from the database; it carries no data.
 */
package com.lanvefen.cloudnote.events;

public class RefreshLocalNotesEvent {
	
	public RefreshLocalNotesEvent(){
		
	}
}
