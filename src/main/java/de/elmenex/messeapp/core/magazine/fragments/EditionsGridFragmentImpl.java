/*
 * Concrete EditionsGridFragment that inflates fragment_editions_grid when the superclass returns
 * no view, binds the grid, header and progress views, and wires a header click to
 * onMostRecentClick. onCreate installs this instance's view notifier around super.onCreate and
 * registers itself with it. onViewCreated fires that notifier, reaching onViewChanged, which binds
 * views and then calls setupViews. There are no bundle arguments to inject, and the builder only
 * attaches whatever arguments it collected.
 */
package de.elmenex.messeapp.core.magazine.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.magazine.list.edition.EditionsGridView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditionsGridFragmentImpl extends EditionsGridFragment implements HasViews, OnViewChangedListener
{

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private View rootView_;

  public static EditionsGridFragmentBuilder builder()
  {
    return new EditionsGridFragmentBuilder();
  }

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	/**
	 * Returns null before a root view exists, or after onDestroyView has cleared it.
	 */
	@Override
	public <T extends View> T internalFindViewById(int id)
	{
		if (rootView_ == null) {
			return null;
		}
		return (T) rootView_.findViewById(id);
	}

	/**
	 * Restores the prior notifier afterwards, so the registration applies only to this instance's
	 * notifier.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View viewFromSuper = super.onCreateView(inflater, container, savedInstanceState);
		if (viewFromSuper == null) {
			rootView_ = inflater.inflate(LayoutIds.fragment_editions_grid, container, false);
		} else {
			rootView_ = viewFromSuper;
		}
		return rootView_;
	}

	/**
	 * Clears the root and each bound view reference after the superclass has detached the observer
	 * and closed the edition manager.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		rootView_ = null;
		gridView = null;
		mostRecentLayout = null;
		subtitleView = null;
		mainTopicView = null;
		downloadSizeView = null;
		progressLayout = null;
	}

	/**
	 * The click listener is attached only when the header layout exists in the inflated view;
	 * setupViews runs last because it attaches the adapter to gridView.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		gridView = (EditionsGridView) hasViews.internalFindViewById( ViewIds.editionsGridView);
		mostRecentLayout = (RelativeLayout) hasViews.internalFindViewById( ViewIds.most_recent_edition);
		subtitleView = (TextView) hasViews.internalFindViewById( ViewIds.subtitle);
		mainTopicView = (TextView) hasViews.internalFindViewById( ViewIds.maintopic);
		downloadSizeView = (TextView) hasViews.internalFindViewById( ViewIds.downloadSize);
		View view_preview_icon = (ImageView) hasViews.internalFindViewById( ViewIds.preview_icon);
		progressLayout = (RelativeLayout) hasViews.internalFindViewById( ViewIds.progress_bar_layout);

		if (mostRecentLayout!= null) {
			mostRecentLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					EditionsGridFragmentImpl.this.onMostRecentClick(view);
				}
			}
			);
		}
		setupViews();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

  public static class EditionsGridFragmentBuilder
      extends FragmentBuilder<EditionsGridFragmentBuilder, EditionsGridFragment>
  {


    /**
     * Declared to return the base type, but the instance is always the concrete subclass with the
     * argument bundle set.
     */
    @Override
    public EditionsGridFragment build() {
      EditionsGridFragmentImpl fragment_ = new EditionsGridFragmentImpl();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
