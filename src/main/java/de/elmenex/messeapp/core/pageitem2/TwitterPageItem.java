package de.elmenex.messeapp.core.pageitem2;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import de.elmenex.messeapp.core.activities.BaseDrawerActivity;
import de.elmenex.messeapp.core.injection.PageItem;
import de.elmenex.messeapp.core.tools.AppUtils;

import javax.inject.Inject;

public class TwitterPageItem extends PageItem {
  private String account;
  private String hashtag;

  @Inject
  TwitterPageItem() {}

  @Override
  protected void navigate(Class<? extends BaseDrawerActivity> naviActivityClass) {
    super.navigate(null);
  }

  @Override
  protected String getTrackingKey() {
    return null;
  }

  @Override
  protected Fragment createFragment() {
    return null; // not needed
  }

  @Override
  protected void showPage(Class<? extends BaseDrawerActivity> activityClass) {
    Intent twitterIntent = null;

    try {
      // getPackageInfo throws when the package is not installed, which sends control to the web
      // fallback in the catch block.
      AppUtils.getAppContext().getPackageManager().getPackageInfo("com.twitter.android", 0);
      if (account != null) {
        twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + account));
        twitterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      } else { // hashtag != null
        // "%23" is the URL-encoded "#", so hashtag "expo" searches for "#expo".
        twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://search?query=%23" + hashtag));
        twitterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
    } catch (Exception e) {
      if (account != null) {
        twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/intent/user?screen_name=" + account));
      } else { // hashtag != null
        twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/hashtag/" + hashtag));
      }
    }

    AppUtils.startIntent(twitterIntent);
  }

  void setHashOrAccount(String hashOrAccount) {
    if (hashOrAccount.startsWith("@")) {
      account = hashOrAccount.substring(1);
      hashtag = null;
    } else {
      hashtag = hashOrAccount.substring(1);
      account = null;
    }
    getPageArguments().putString("hash_or_account", hashOrAccount);
  }
}
