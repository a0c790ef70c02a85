/*
 * Turns single taps on grid items into onEditionClick calls on the binder, passing the tapped
 * child view and the edition the adapter holds at that position.
 */
package de.elmenex.messeapp.core.magazine.list.edition;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.elmenex.messeapp.core.magazine.fragments.EditionsGridFragment;
import de.elmenex.messeapp.core.model.magazine.Edition;
import de.elmenex.module.android.listengine.recycler.RecyclerTouchHandler;

/**
 * Forwards single taps on edition items to the binder.
 */
public class EditionTouchListener extends RecyclerTouchHandler<Edition>
{
	private GestureDetector	gestureDetector2;
	private EditionItemBinder	binder;
	private EditionsGridFragment.EditionsAdapter adapter;

	public EditionTouchListener(Context context, EditionItemBinder binder, EditionsGridFragment.EditionsAdapter adapter)
	{
		super(context, null, null);
		this.binder = binder;
		this.adapter = adapter;
		
		// Detects single taps.
		gestureDetector2 = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onSingleTapUp(MotionEvent e)
			{
				return true;
			}
		});
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e)
	{
		// Touches outside any child, or with no binder set, are not intercepted and reach the
		// RecyclerView unchanged.
		View childAtTouch = rv.findChildViewUnder(e.getX(), e.getY());
		if (childAtTouch == null || binder == null)
		{
			return false;
		}

		// The detector reports true when its single-tap callback fires. Other events fall through,
		// so scrolling is left to the list.
		if (!gestureDetector2.onTouchEvent(e))
		{
			return false;
		}

		// Forward the tapped item to the binder.
		int itemPos = rv.getChildAdapterPosition(childAtTouch);
		// A child without a current adapter position has no edition to look up, so the tap is
		// ignored.
		if (itemPos == RecyclerView.NO_POSITION)
		{
			return false;
		}

		this.binder.onEditionClick(childAtTouch, adapter.getEdition(itemPos));
		return true;
	}
}
