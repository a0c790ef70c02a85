/*
 * Marker interface without members; Graph.addAll takes maps of it and handles values that are Node
 * or Edge.
 */
package de.elmenex.messeapp.core.routing3;

public interface GraphElement {

}
