/*
 * Model wrapping one final string value set at construction time.
 */
package app.listengine.model;

public class Label
{
	public final String value;

	public Label(String value)
	{
		this.value = value;
	}
}
