/*
 * Opens a PDF outside the page's fragment area. showPage copies the file at the path set by the
 * builder into the external cache directory, named after the page title, then records a page view
 * and hands the copy to PdfHelper.
 */
package de.elmenex.messeapp.core.pageitem2;

import android.util.Log;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.AnalyticsTracker;
import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.tools.AppUtils;
import de.elmenex.messeapp.core.tools.PdfHelper;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

public class PdfPageItem extends PageItem {
  private String pdfPath;

  @Inject
  PdfPageItem() {}

  @Override
  protected void navigate(Class<? extends BaseDrawerActivity> naviActivityClass) {
    super.navigate(null);
  }

  @Override
  public void showPage(Class<? extends BaseDrawerActivity> activityClass) {
    try {
      File cacheDir = AppUtils.getAppContext().getExternalCacheDir();
      // A page titled "Hall map" gives the file "Hall map.pdf" there, and that file name is also
      // sent as the page view.
      File outputFile = new File(cacheDir, getPageTitle() + ".pdf");

      // Copying comes first; if it throws, tracking and opening are skipped and only the error is
      // logged.
      AppUtils.copyFile(new File(pdfPath), outputFile);
      AnalyticsTracker.getInstance().trackPageView(AnalyticsTracker.PageRoute.PDF, outputFile.getName());
      PdfHelper.getInstance().openPdfFromPath(getActivity2(), outputFile.getAbsolutePath());
    } catch (IOException e) {
      Log.e("PdfPageItem", "Konnte PDF " + getPageId() + " nicht bereitstellen");
      e.printStackTrace();
    }
  }

  @Override
  protected Fragment createFragment() {
    return null; // not needed
  }

  @Override
  protected String getTrackingKey() {
    return null;
  }

  void setFilePath(String filePath) {
    this.pdfPath = filePath;
  }
}
