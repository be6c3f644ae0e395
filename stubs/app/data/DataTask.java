// Stand-in for the ad network's loaded interstitial ad: loading always succeeds, and showing tells
// the callback that the ad was shown, then dismissed. No ad is fetched or drawn.
package app.data;

import android.app.Activity;
import android.content.Context;

import app.session.SessionCallback;

public class DataTask {
   public SessionCallback callback;

   public static void load(Context context, DataListener listener) {
      listener.onSuccess(new DataTask());
   }

   // Sets the callback that hears about the full-screen ad
   public void start(SessionCallback callback) {
      this.callback = callback;
   }

   public void show(Activity activity) {
      this.callback.onSessionReset();
      this.callback.finishSession();
   }
}
