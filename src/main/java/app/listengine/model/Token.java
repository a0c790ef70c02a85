/*
 * Model wrapping one final string value set when it is constructed.
 */
package app.listengine.model;

public class Token
{
	public final String value;

	public Token(String value)
	{
		this.value = value;
	}
}
