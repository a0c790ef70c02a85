package de.elmenex.messeapp.core.events;

/**
 * Marker event carrying no data: a favorites sync did not run or did not succeed.
 */
public class SyncFailedEvent
{

}
