/*
 * Fetches the FCM token for the configured sender with scope "FCM" and hands it to FcmTokenSaver
 * on the main looper. It is one stateless Function0 instance so it can be passed as a task, and
 * invoke runs requestToken and returns Unit.
 */
package de.elmenex.messeapp.core.gcm;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FcmTokenRequest extends Lambda implements Function0 {
  public static final FcmTokenRequest INSTANCE;
  
  static {
    INSTANCE = new FcmTokenRequest();
  }
  
  FcmTokenRequest() {
    super(0);
  }
  
  @Override
  public Object invoke() {
    this.requestToken();
    Unit unit = Unit.INSTANCE;
    return unit;
  }
  
  public final void requestToken() {
    try {
      final FirebaseInstanceId instance = FirebaseInstanceId.getInstance();
      // getToken performs blocking network I/O, so this must not run on the main thread.
      final String token = instance.getToken("YOUR_FCM_SENDER_ID", "FCM");
      Log.d("FcmListenerService", "fcm token received");
      // store the token on the main thread
      new Handler(Looper.getMainLooper()).post(new FcmTokenSaver(token));
    }
    catch (IOException ex) {
      // On an IOException the error is only logged and the stored token is left unchanged.
      Log.e("FcmListenerService", "failed to request fcm token", ex);
    }
  }
}
