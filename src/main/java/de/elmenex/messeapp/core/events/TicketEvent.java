/*
 * Empty class; an instance holds no data and conveys only its type.
 */
package de.elmenex.messeapp.core.events;

public class TicketEvent
{

}
