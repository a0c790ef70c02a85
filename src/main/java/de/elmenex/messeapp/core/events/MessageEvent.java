/*
 * Carries a message string fixed at construction; getMessage may return null.
 */
package de.elmenex.messeapp.core.events;

import androidx.annotation.Nullable;

import app.store.Identifiable;

public class MessageEvent
{
	private String message;

	public MessageEvent(Identifiable targetObject, String message)
	{
		this.message = message;
	}

	@Nullable
	public String getMessage()
	{
		return message;
	}
}
