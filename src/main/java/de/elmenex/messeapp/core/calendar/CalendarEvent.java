/*
 * Empty holder type returned by the calendar event lookup; it carries no fields.
 */
package de.elmenex.messeapp.core.calendar;

public class CalendarEvent {
}
