/*
 * Subclass of RoutingGatePickerFragment that copies the "gateType" and "date" arguments into
 * fields during onCreate. A private notifier is installed for that step so this fragment's
 * listener registration attaches to it. onCreateView inflates fragment_routing_gate_picker unless
 * the parent returns a view. onViewCreated fires the notifier, so onViewChanged resolves
 * contentLayout from the new view and then calls loadGates. The Builder stores both values under
 * the same keys that readArguments_ reads.
 */
package de.elmenex.messeapp.core.routing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.ViewIds;
import de.elmenex.messeapp.core.routing2.GatePickerPage;

import java.util.Date;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RoutingGatePickerFragment2
  extends RoutingGatePickerFragment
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
    // Swapping in this notifier means the registration in init_ is tied to this instance, not to
    // whichever notifier was current; the old one is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      // This is the fallback inflation, used only when the parent's onCreateView returns null.
      contentView_ = inflater.inflate(LayoutIds.fragment_routing_gate_picker, container, false);
    }
    return contentView_;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    contentView_ = null;
    // Clears the view field along with contentView_, so no child view of the destroyed layout
    // stays referenced.
    contentLayout = null;
  }

  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readArguments_();
  }

  private void readArguments_()
  {
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey("gateType")) {
        // Each key is read independently; a missing key leaves its field at the parent's default
        // value.
        this.gateType = ((GatePickerPage.GateType) args.getSerializable("gateType"));
      }
      if (args.containsKey("date")) {
        this.date = ((Date) args.getSerializable("date"));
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
    // The generic return type is inferred from the contentLayout field, and the lookup must happen
    // before loadGates so that method sees the new view.
    contentLayout = hasViews.internalFindViewById(ViewIds.content_layout);
    loadGates();
  }

  public static class Builder
    extends FragmentBuilder<Builder, RoutingGatePickerFragment>
  {
    @Override
    public RoutingGatePickerFragment build() {
      RoutingGatePickerFragment2 fragment_ = new RoutingGatePickerFragment2();
      fragment_.setArguments(this.args);
      return fragment_;
    }

    public Builder withDate(Date date) {
      // The key "date" matches readArguments_; a different key would leave date unset.
      this.args.putSerializable("date", date);
      return this;
    }

    public Builder withGateType(GatePickerPage.GateType gateType) {
      this.args.putSerializable("gateType", gateType);
      return this;
    }
  }
}
