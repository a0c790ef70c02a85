package de.elmenex.messeapp.core.schedule.model;

/**
 * Journey handle passed to the repository; it carries no state of its own.
 */
public final class Journey
{
}
