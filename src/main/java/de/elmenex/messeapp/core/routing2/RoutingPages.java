/*
 * An empty final class that declares no fields or methods.
 */
package de.elmenex.messeapp.core.routing2;

public final class RoutingPages {
}
