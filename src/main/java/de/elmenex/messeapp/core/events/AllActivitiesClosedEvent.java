/*
 * Empty class without members; only its type can distinguish its instances.
 */
package de.elmenex.messeapp.core.events;

public class AllActivitiesClosedEvent
{

}
