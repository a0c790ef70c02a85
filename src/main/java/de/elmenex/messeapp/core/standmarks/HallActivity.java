/*
 * Decides what to open when the hall-plan page is requested. showPage first looks for an SVG named
 * after the hallName argument in app storage. If it exists, the normal activity route runs.
 * Otherwise it falls back to a local hallplanOverview.html web page carrying the extraParams
 * bundle as a query string, then to a single hall's plan or the halls list. The
 * hallplanUnavailable flag set during showPage also selects the analytics key.
 */
package de.elmenex.messeapp.core.standmarks;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.StringResourceIds;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.injection.PageManager;
import de.elmenex.messeapp.core.halllists.HallListBuilder;
import de.elmenex.messeapp.core.injection.web.WebPageBuilder;
import de.elmenex.messeapp.core.list.adapters.HallItemBinder;
import de.elmenex.messeapp.core.stand.Hall;
import de.elmenex.messeapp.core.tools.AppUtils;

import io.realm.RealmResults;

import java.io.File;

import javax.inject.Inject;

public class HallActivity extends PageItem {

  private PageManager fragmentFactory;
  /**
   * Defaults to false, so getTrackingKey reports the hall route until showPage has run
   * checkHallAvailability.
   */
  private boolean hallplanUnavailable;

  @Inject
  HallActivity(PageManager fragmentFactory) {
    this.fragmentFactory = fragmentFactory;
  }

  /**
   * Joins entries as key=value with "&" after a leading "?", e.g. {a:"1", b:"2"} gives "?a=1&b=2"
   * in keySet order; cutting the last character makes an empty bundle yield "" instead of "?".
   */
  private String buildQueryString(Bundle urlParams) {
    String queryString = "";
    if(urlParams != null) {
      StringBuilder query = new StringBuilder();
      query.append("?");
      for(String key: urlParams.keySet()) {
        query.append(key);
        query.append("=");
        String value = urlParams.getString(key);
        query.append(value);
        query.append("&");
      }
      queryString = query.substring(0, query.length() - 1);
    }
    return queryString;
  }

  /**
   * Checks whether a Hallplan file is available for the given hallName.
   * If there is no hallplan file available shows a dialog "unavailable".
   */
  private void checkHallAvailability() {
    String hallName = getPageArguments().getString("hallName");
    // Without a hall name there is no file to look for, so it counts as unavailable and no dialog
    // is shown.
    if (hallName == null) {
        hallplanUnavailable = true;
        return;
    }
    // The directory string is used as a prefix with no separator added, e.g. directory + "A1" +
    // ".svg".
    File svgFile = new File(AppUtils.getStorageDirectory() + hallName + ".svg");
    if (svgFile.exists()) {
      hallplanUnavailable = false;
    } else {
      new AlertDialog.Builder(getActivity2())
          .setTitle(StringResourceIds.hall_not_available_title)
          .setMessage(StringResourceIds.hall_not_available_message)
          .setNeutralButton(android.R.string.ok, null)
          .setIconAttribute(android.R.attr.dialogIcon)
          .show();
      hallplanUnavailable = true;
    }
  }

  /**
   * Simply opens the hall if there is exactly one. Opens the list of all halls else.
   */
  private void openHallTarget() {
    RealmResults<Hall> halls = getActivity2().getRealm().where(Hall.class).findAll();
    // Exactly one hall opens its plan directly; zero or several halls fall through to the list in
    // hall-plan click mode.
    if (halls.size() == 1) {
      HallplanBuilder hallplanBuilder = fragmentFactory.createHallplanPageItem();
      hallplanBuilder.withHallName(halls.get(0).getHallNumber());
      showPage(hallplanBuilder.build());
    } else {
      HallListBuilder hallListBuilder = fragmentFactory.createHallsListPageItem();
      hallListBuilder.setTitle(getPageTitle()).withMode(HallItemBinder.ClickTarget.HALLPLAN);
      showPage(hallListBuilder.build());
    }
  }

  /**
   * Looks for the file "hallplanOverview.html" and opens it if present.
   *
   * @return {@code true} if the overview was opened, {@code false} if it is not present in storage.
   */
  private boolean openOverviewIfPresent() {
    String storageDirectory = AppUtils.getStorageDirectory();
    String overviewPath = storageDirectory + "hallplanOverview.html";
    if (new File(overviewPath).exists()) {
      // A missing extraParams bundle gives an empty suffix, so the URL is just the file name.
      String urlParams = buildQueryString(getPageArguments().getBundle("extraParams"));
      WebPageBuilder pageBuilder = fragmentFactory.createInfoPageItem();
      pageBuilder.setUrl("hallplanOverview.html" + urlParams);
      pageBuilder.setTitle(getPageTitle());
      pageBuilder.disableCaching();
      PageItem page = pageBuilder.build();
      page.setPageId("hallplan");
      fragmentFactory.registerPageItem(page);
      showPage(page);
      return true;
    }
    return false;
  }

  private void showPage(PageItem pageItem) {
    // The replacement page opens as a new root when this item is a root page, otherwise on top of
    // the current one.
    if (isRootPage()) {
      pageItem.openAsRoot();
    } else {
      pageItem.displayPage();
    }
  }

  @Override
  protected void showPage(Class<? extends BaseDrawerActivity> activityClass) {
    // Must run first, since the branch below reads the flag it sets.
    checkHallAvailability();
    if (hallplanUnavailable) {
      if (!openOverviewIfPresent())
        openHallTarget();
    } else {
      super.showPage(activityClass);
    }
  }

  void setCategoryIdsArg(String categoryIdsString) {
    if(categoryIdsString != null) {
      // For example, "3,7" becomes {"3","7"}; a null string leaves the argument unset.
      getPageArguments().putStringArray("categoryIds", categoryIdsString.split(","));
    }
  }

  void setHallName(String hallName) {
    getPageArguments().putString("hallName", hallName);
  }

  void setSelectedTopicDayId(String selectedTopicDayId) {
    getPageArguments().putString("selectedTopicDayId", selectedTopicDayId);
  }

  void setMarkedStandName(String markedStandName) {
    getPageArguments().putString("markedStandName", markedStandName);
  }

  void setWhereAmIStandId(String whereAmIStandId) {
    // Null or empty ids are skipped, unlike the other setters, which store even null.
    if(!AppUtils.isNullOrEmpty(whereAmIStandId)) {
      getPageArguments().putString("whereAmIStandId", whereAmIStandId);
    }
  }

  @Override
  protected String getTrackingKey() {
    if (hallplanUnavailable) {
      return AnalyticsTracker.PageRoute.HALLPLAN_OVERVIEW.toString();
    } else {
      return AnalyticsTracker.PageRoute.HALLPLAN_HALL + getPageArguments().getString("hallName");
    }
  }

  @Override
  protected Fragment createFragment() {
    // HallFragment reads the same argument keys these setters write: hallName, markedStandName,
    // whereAmIStandId, selectedTopicDayId and categoryIds.
    return new HallFragment();
  }

  @Override
  public String getPageTitle() {
    // A null or empty title falls back to the tab_hall string.
    if (AppUtils.isNullOrEmpty(super.getPageTitle())) {
      return AppUtils.getString(StringResourceIds.tab_hall);
    } else
      return super.getPageTitle();
  }
}
