/*
 * Model holding one final string value, built from a value and index.
 */
package app.listengine.model;

public class KeyWithFlag
{
	public final String value;

	public KeyWithFlag(String value, int index)
	{
		this.value = value;
	}
}
