/*
 * Empty class declaring no members, so it supplies only a type.
 */
package app.placeholder;

public class Sentinel
{
}
