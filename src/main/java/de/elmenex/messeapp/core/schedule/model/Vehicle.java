package de.elmenex.messeapp.core.schedule.model;

/**
 * The vehicle serving a journey, as JourneyInfo.getVehicle hands it out; none of its contents are
 * read yet.
 */
public final class Vehicle
{
}
