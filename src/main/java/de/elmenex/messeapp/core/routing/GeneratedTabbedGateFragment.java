/*
 * Subclass of TabbedGateFragment that reads the "initGateType" and "date" arguments into their
 * fields during onCreate, before the parent's onCreate runs. While that happens, a private
 * notifier is installed so the listener registration attaches to it. onCreateView inflates
 * fixed_tabbed_viewpager unless the parent returns a view, and onViewCreated triggers
 * onViewChanged, which calls initViews2. The Builder writes both arguments under the keys read
 * back here; the parent throws if either field is still null when its tabs are built.
 */
package de.elmenex.messeapp.core.routing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.elmenex.messeapp.core.LayoutIds;
import de.elmenex.messeapp.core.routing2.GatePickerPage;

import java.util.Date;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GeneratedTabbedGateFragment
  extends TabbedGateFragment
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
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(LayoutIds.fixed_tabbed_viewpager, container, false);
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
  }

  private void init_(Bundle savedInstanceState)
  {
    // Fields are filled before registration and before super.onCreate, so the parent already sees
    // the argument values.
    readArguments_();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  private void readArguments_()
  {
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey("initGateType")) {
        // A present key with a null value leaves initGateType null, which getInitialPage in the
        // parent turns into an exception.
        this.initGateType = ((GatePickerPage.GateType) args.getSerializable("initGateType"));
      }
      if (args.containsKey("date")) {
        this.date = ((Date) args.getSerializable("date"));
      }
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Returns null before onCreateView and after onDestroyView; the cast to T is unchecked.
    return (contentView_ == null)?null:(T) contentView_.findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Runs once per view creation, because onViewCreated notifies each time a view is made.
    initViews2();
  }

  public static class Builder
    extends FragmentBuilder<Builder, TabbedGateFragment>
  {
    @Override
    public TabbedGateFragment build() {
      GeneratedTabbedGateFragment fragment_ = new GeneratedTabbedGateFragment();
      fragment_.setArguments(this.args);
      return fragment_;
    }

    /**
     * Both withDate and withInitGateType must be called; the parent throws when either field is
     * missing.
     */
    public Builder withDate(Date date) {
      this.args.putSerializable("date", date);
      return this;
    }

    public Builder withInitGateType(GatePickerPage.GateType initGateType) {
      this.args.putSerializable("initGateType", initGateType);
      return this;
    }
  }
}
