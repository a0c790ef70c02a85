/*
 * Class with no state; all instances are alike apart from identity.
 */
package de.elmenex.messeapp.core.events;

public class ActivityStoppedEvent
{
	public ActivityStoppedEvent(String activityName)
	{

	}
}
