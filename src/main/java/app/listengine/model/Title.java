/*
 * Model holding one final string value supplied to its constructor.
 */
package app.listengine.model;

public class Title
{
	public final String value;

	public Title(String value)
	{
		this.value = value;
	}
}
