/*
 * Holds no fields, so every instance is interchangeable with any other one.
 */
package de.elmenex.messeapp.core.events;

public class ActivityPausedEvent
{
	public ActivityPausedEvent(String activityName)
	{

	}
}
