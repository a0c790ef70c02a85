/*
 * Model type constructed from a text, with no fields or methods.
 */
package app.listengine.model;

public class Hint
{
	public Hint(String text)
	{
	}
}
