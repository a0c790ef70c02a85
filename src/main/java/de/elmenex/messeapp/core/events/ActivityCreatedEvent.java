/*
 * Class with no fields; instances differ from each other only by type.
 */
package de.elmenex.messeapp.core.events;

public class ActivityCreatedEvent
{
	public ActivityCreatedEvent(String activityName)
	{

	}
}
