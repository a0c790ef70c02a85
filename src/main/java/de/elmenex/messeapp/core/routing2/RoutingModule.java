/*
 * Declares an empty final class with no fields or methods.
 */
package de.elmenex.messeapp.core.routing2;

public final class RoutingModule {
}
