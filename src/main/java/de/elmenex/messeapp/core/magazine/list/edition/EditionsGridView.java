/*
 * Grid RecyclerView that reads its column count from an integer resource at construction and adds
 * the 15 dp spacing decoration. The two-argument constructor delegates to the three-argument one.
 */
package de.elmenex.messeapp.core.magazine.list.edition;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.elmenex.messeapp.core.DimenResIds;

public class EditionsGridView extends RecyclerView
{
	public EditionsGridView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	public EditionsGridView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		int columnCount = context.getResources().getInteger(DimenResIds.magazine_grid_columns);
		setLayoutManager(new GridLayoutManager(context, columnCount));
		
		addItemDecoration(new EditionSpacingDecoration(context));
	}
}
