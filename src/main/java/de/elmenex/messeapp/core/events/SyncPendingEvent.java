package de.elmenex.messeapp.core.events;

/**
 * Marker event carrying no data: a favorites sync is scheduled or running. Posted sticky and
 * removed when the sync ends.
 */
public class SyncPendingEvent
{

}
