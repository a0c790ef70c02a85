/*
 * Holds one long timestamp set at construction and read through getTimestamp.
 */
package de.elmenex.messeapp.core.events;

public class TimestampEvent
{
	private long timestamp;

	public TimestampEvent(long timestamp)
	{
		this.timestamp = timestamp;
	}

	public long getTimestamp()
	{
		return timestamp;
	}
}
