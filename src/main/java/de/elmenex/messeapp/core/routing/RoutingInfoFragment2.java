/*
 * Subclass of RoutingInfoFragment that takes no arguments. During onCreate it registers itself on
 * its own view-change notifier, inflates fragment_routing_info when the parent gives no view, and
 * after onViewCreated calls onViewsReady through onViewChanged. The Builder only creates the
 * instance and attaches the bundle.
 */
package de.elmenex.messeapp.core.routing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.LayoutIds;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RoutingInfoFragment2
  extends RoutingInfoFragment
  implements HasViews, OnViewChangedListener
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
    // The fragment's notifier stays current only while the parent's onCreate runs, so this
    // registration goes to it; the earlier notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    registerListener_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // The parent's view takes priority; inflation happens only if it returns null.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(LayoutIds.fragment_routing_info, container, false);
    }
    return contentView_;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Notifying here is what leads to onViewsReady, so it runs after every view creation and never
    // before the view exists.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    contentView_ = null;
  }

  private void registerListener_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Lookups go through contentView_, which is null outside the onCreateView–onDestroyView
    // window.
    return (contentView_ == null)?null:(T) contentView_.findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    onViewsReady();
  }

  public static class Builder
    extends FragmentBuilder<Builder, RoutingInfoFragment>
  {
    @Override
    public RoutingInfoFragment build() {
      // The bundle from the Builder is attached even though no argument keys are defined for it.
      RoutingInfoFragment2 fragment_ = new RoutingInfoFragment2();
      fragment_.setArguments(this.args);
      return fragment_;
    }
  }
}
