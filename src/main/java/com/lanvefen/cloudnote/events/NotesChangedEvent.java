package com.lanvefen.cloudnote.events;

/**
 * Posted after the notes fetched from the server were saved locally.
 */
public class NotesChangedEvent {

	/**
	 * Carries no data; the event type alone is the signal.
	 */
	public NotesChangedEvent() {
	}
}
