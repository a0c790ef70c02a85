/*
 * Subclass of RoutingRouteFragment that drives its lifecycle: onCreate installs a private
 * view-change notifier, registers the fragment on it, copies the "initialDate" argument into the
 * field, and only then runs the parent's onCreate. onCreateView falls back to inflating
 * fragment_routing_route, and onViewCreated fires the notifier, which calls back into
 * onViewChanged to bind the bottom sheet and run setupRoute. The nested Builder is the way to
 * create instances with that argument already set.
 */
package de.elmenex.messeapp.core.routing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.view.bottomsheet.RoutingBottomSheet;

import java.util.Date;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GeneratedRoutingRouteFragment
  extends RoutingRouteFragment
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
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The parent may supply its own view; the layout is inflated only when it returns null.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(LayoutIds.fragment_routing_route, container, false);
    }
    return contentView_;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged after the view exists, so the lookups there find children of
    // contentView_.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Drops the view references, so internalFindViewById returns null until the next onCreateView.
    contentView_ = null;
    routeInfoSheet = null;
  }

  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readInitialDate_();
  }

  private void readInitialDate_()
  {
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey("initialDate")) {
        // Runs only if the key exists; a stored null overwrites the default, and a missing key
        // keeps it.
        this.initialDate = ((Date) args.getSerializable("initialDate"));
      }
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return (contentView_ == null)?null:(T) contentView_.findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Must be assigned before setupRoute, which dereferences routeInfoSheet straight away.
    routeInfoSheet = (RoutingBottomSheet) hasViews.internalFindViewById(ViewIds.sheet_route_info);
    setupRoute();
  }

  public static class Builder
    extends FragmentBuilder<Builder, RoutingRouteFragment>
  {
    @Override
    public RoutingRouteFragment build() {
      GeneratedRoutingRouteFragment fragment_ = new GeneratedRoutingRouteFragment();
      fragment_.setArguments(this.args);
      return fragment_;
    }

    public Builder withInitialDate(Date initialDate) {
      // Uses the same key that readInitialDate_ reads back.
      this.args.putSerializable("initialDate", initialDate);
      return this;
    }
  }
}
