package de.elmenex.messeapp.core.events;

/**
 * Posted when the backend no longer accepts this device's login, so the user has to log in again.
 */
public final class InvalidAppDeviceEvent {
}
