/*
 * Wraps one Identifiable result fixed at construction and returned unchanged by getResult.
 */
package de.elmenex.messeapp.core.events;

import app.store.Identifiable;

public class ResultEvent
{
	private Identifiable result;

	public ResultEvent(Identifiable result)
	{
		this.result = result;
	}

	public Identifiable getResult()
	{
		return result;
	}
}
