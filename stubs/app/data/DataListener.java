// Stand-in for the ad network's interstitial load callback; the real SDK is not served here.
package app.data;

import app.session.SessionError;

public abstract class DataListener {
   public abstract void onSuccess(Object result);

   public abstract void onError(SessionError error);
}
