/*
 * Model type built from a text; it declares no fields.
 */
package app.listengine.model;

public class Caption
{
	public Caption(String text)
	{
	}
}
