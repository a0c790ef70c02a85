/*
 * Subclass of TopicDaySelectionFragment that only handles view setup: it inflates
 * fragment_topicday_selection unless the parent supplies a view, and exposes lookups within that
 * view. The class itself registers no listener. While the parent's onCreate runs, its own notifier
 * is current, so any listener registered then is notified from onViewCreated. The Builder creates
 * the instance and attaches its bundle.
 */
package de.elmenex.messeapp.core.routing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.LayoutIds;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TopicDaySelectionFragment2
  extends TopicDaySelectionFragment
  implements HasViews
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;

  public static Builder builder()
  {
    return new Builder();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    setupArguments(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      // Fallback layout used only when the parent's onCreateView returns null.
      contentView_ = inflater.inflate(LayoutIds.fragment_topicday_selection, container, false);
    }
    return contentView_;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Notifies only listeners registered on this notifier while it was current during onCreate.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    contentView_ = null;
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Returns null when no view exists, before onCreateView or after onDestroyView.
    return (contentView_ == null)?null:(T) contentView_.findViewById(id);
  }

  // this fragment has no arguments or listeners to set up
  private void setupArguments(Bundle savedInstanceState)
  {
  }

  public static class Builder
    extends FragmentBuilder<Builder, TopicDaySelectionFragment>
  {
    @Override
    public TopicDaySelectionFragment build() {
      TopicDaySelectionFragment2 fragment_ = new TopicDaySelectionFragment2();
      // The bundle is attached as-is; no argument keys are defined for this fragment.
      fragment_.setArguments(this.args);
      return fragment_;
    }
  }
}
