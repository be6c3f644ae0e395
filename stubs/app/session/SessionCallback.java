// Stand-in for the ad network's full-screen callback: clearSession when the ad fails to show,
// onSessionReset when it is shown, finishSession when it is dismissed.
package app.session;

public abstract class SessionCallback {
   public void clearSession(Session session) {
   }

   public void finishSession() {
   }

   public void onSessionReset() {
   }
}
