/*
 * Runs an action in place of a fragment. showPage passes the page id, kind and params to
 * ActionHandler.INSTANCE, which skips the base class's login check, screen tracking and fragment
 * transaction.
 */
package de.elmenex.messeapp.core.injection;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.tools.ActionHandler;

import javax.inject.Inject;

public class ActionPage extends PageItem {

  private String kind;
  private String[] params;

  @Inject
  ActionPage() {

  }

  @Override protected String getTrackingKey() {
    return null;
  }

  @Override protected void showPage(final Class<? extends BaseDrawerActivity> activityClass) {

    // Reached from the base navigate path right after runBeforeDisplay. Kind and params come from
    // ActionPageBuilder.build.
    ActionHandler.INSTANCE.reactOnActionKind(getPageId(), kind, params);
  }

  @Override protected Fragment createFragment() {
    return null;
  }

  public void setKind(final String kind) {
    this.kind = kind;
  }

  public void setParams(final String... params) {
    this.params = params;
  }
}
