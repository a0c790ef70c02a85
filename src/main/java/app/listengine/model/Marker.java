/*
 * Model type declaring no fields, constructors or methods of its own.
 */
package app.listengine.model;

public class Marker
{
}
