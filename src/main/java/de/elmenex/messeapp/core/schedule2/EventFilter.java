package de.elmenex.messeapp.core.schedule2;

import org.jetbrains.annotations.Nullable;

/**
 * Paging options for a stop event query.
 */
public final class EventFilter
{

	public final void setOffset(@Nullable Integer offset)
	{
	}

	/**
	 * A null limit clears the bound.
	 */
	public final void setLimit(@Nullable Integer limit)
	{
	}
}
