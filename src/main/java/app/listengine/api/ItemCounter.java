/*
 * Computes a total count from either a fixed base or a list of labelled entries. Either add method
 * creates the entry list on first use. total() returns baseCount only while no entry exists and
 * ignores it once there is one.
 */
package app.listengine.api;

import java.util.ArrayList;
import java.util.List;

public class ItemCounter
{
	public int baseCount;
	public List<CountedEntry> entries;
	public boolean hasMore = false;

	public static class CountedEntry
	{
		public String label;
		public int count;

		private CountedEntry(String label, int count)
		{
			this.label = label;
			this.count = count;
		}
	}

	public ItemCounter()
	{
	}

	public void insertEntry(int index, String label, int count)
	{
		if (this.entries == null)
		{
			this.entries = new ArrayList<>();
		}
		this.entries.add(index, new CountedEntry(label, count));
	}

	public void addEntry(String label, int count)
	{
		if (this.entries == null)
		{
			this.entries = new ArrayList<>();
		}
		this.entries.add(new CountedEntry(label, count));
	}

	/**
	 * Gibt die Gesamtanzahl zurück
	 */
	public int total()
	{
		if (!hasEntries())
		{
			return baseCount;
		}
		// Each entry adds one for itself plus its own count, so entries with counts 2 and 3 give 2
		// + 5 = 7.
		int amount = this.entries.size(); // add amount of 1
		for (CountedEntry entry : entries)
		{
			amount += entry.count;
		}
		return amount;
	}

	public boolean hasEntries()
	{
		return this.entries != null && !this.entries.isEmpty();
	}

}
