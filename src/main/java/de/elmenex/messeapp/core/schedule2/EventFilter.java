/*
 * Mutable holder for an optional offset and limit, where null means unset;
 * ScheduleRepository.stopEvents takes one as a nullable argument.
 */
package de.elmenex.messeapp.core.schedule2;

import org.jetbrains.annotations.Nullable;

public final class EventFilter
{
	@Nullable
	private Integer offset;
	@Nullable
	private Integer limit;

	public final void setOffset(@Nullable Integer offset)
	{
		this.offset = offset;
	}

	public final void setLimit(@Nullable Integer limit)
	{
		this.limit = limit;
	}

	@Nullable
	public final Integer getOffset()
	{
		return offset;
	}

	@Nullable
	public final Integer getLimit()
	{
		return limit;
	}
}
