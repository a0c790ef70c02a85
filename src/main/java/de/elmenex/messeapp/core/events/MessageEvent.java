package de.elmenex.messeapp.core.events;

import androidx.annotation.Nullable;

import shared.core.data.store.model.Identifiable;

/**
 * Only the message text is kept; the target object is dropped.
 */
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
