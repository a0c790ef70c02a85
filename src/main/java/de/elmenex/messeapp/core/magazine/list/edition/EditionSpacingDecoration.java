/*
 * Gives each grid item 15 dp of space below it and to its right, converting to pixels for the
 * device on every offset query.
 */
package de.elmenex.messeapp.core.magazine.list.edition;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ByteFormat;

public class EditionSpacingDecoration extends RecyclerView.ItemDecoration
{
	private Context context;
	
	public EditionSpacingDecoration(Context context)
	{
		this.context = context;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		outRect.bottom = ByteFormat.dpToPx(context, 15.0F);
		outRect.right = ByteFormat.dpToPx(context, 15.0F);
	}
}
