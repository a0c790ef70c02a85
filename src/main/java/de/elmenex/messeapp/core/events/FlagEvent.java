/*
 * Holds one boolean set at construction and read back through getEnabled.
 */
package de.elmenex.messeapp.core.events;

public class FlagEvent
{
	private boolean enabled;

	public FlagEvent(boolean enabled)
	{
		this.enabled = enabled;
	}

	public boolean getEnabled()
	{
		return enabled;
	}
}
