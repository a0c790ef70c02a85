/*
 * Model wrapping a single final string value given at construction.
 */
package app.listengine.model;

public class Name
{
	public final String value;

	public Name(String value)
	{
		this.value = value;
	}
}
