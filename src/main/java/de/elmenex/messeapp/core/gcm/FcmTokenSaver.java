/*
 * Stores a fetched FCM token under the "fcmToken" preference, then asks BackendHelper to update
 * the push token.
 */
package de.elmenex.messeapp.core.gcm;

import android.content.SharedPreferences;

import de.elmenex.messeapp.core.match.BackendHelper;
import de.elmenex.messeapp.core.tools.AppUtils;

final class FcmTokenSaver implements Runnable {

  final String token;

  @Override
  public final void run() {
    final SharedPreferences.Editor edit = AppUtils.getPreferences().edit();
    // apply updates the in-memory preferences at once, so updatePushToken sees the new value even
    // though the disk write is asynchronous.
    edit.putString("fcmToken", token).apply();
    BackendHelper.INSTANCE.updatePushToken(null);
  }

  FcmTokenSaver(String token) {
    this.token = token;
  }
}
