/*
 * Model holding one final string value, constructed with a value and index.
 */
package app.listengine.model;

public class KeyWithIndex
{
	public final String value;

	public KeyWithIndex(String value, int index)
	{
		this.value = value;
	}
}
