/*
 * No fields are kept, so each instance carries nothing beyond its type.
 */
package de.elmenex.messeapp.core.events;

public class ActivityStartedEvent
{
	public ActivityStartedEvent(String activityName)
	{

	}
}
