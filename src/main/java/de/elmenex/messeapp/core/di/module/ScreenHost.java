/*
 * Holds a CoreApplication fixed at construction plus a Context, BaseFragment and Toolbar that stay
 * null until their setters run. The getters are package-private, so only code in this package,
 * such as ProvideActivityFactory, reads them.
 */
package de.elmenex.messeapp.core.di.module;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import de.elmenex.messeapp.core.CoreApplication;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.fragments.BaseFragment;

public class ScreenHost {
  private Context context;
  private BaseFragment host;
  private Toolbar toolbar;
  private CoreApplication component;

  public ScreenHost(CoreApplication component) {
    this.component = component;
  }

  @Nullable
  BaseDrawerActivity getActivity() {
    // Null until setContext receives a BaseDrawerActivity; any other Context, or none at all, also
    // yields null.
    return context instanceof BaseDrawerActivity ? (BaseDrawerActivity) context : null;
  }

  CoreApplication getComponent() {
    return component;
  }

  Context getContext() {
    return context;
  }

  ScreenHost self() {
    return this;
  }

  @Nullable
  BaseFragment getHost() {
    return host;
  }

  @Nullable
  Toolbar getToolbar() {
    return toolbar;
  }

  public void setContext(Context context) {
    this.context = context;
  }

  public void setHost(BaseFragment host) {
    this.host = host;
  }

  public void setToolbar(Toolbar toolbar) {
    this.toolbar = toolbar;
  }
}
